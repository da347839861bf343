/*
 * Shows a list of image sources as full-screen pages with a "current/total" counter. onCreate
 * reads the extras, forces the start page into range, then wires the ImagePagerAdapter and this
 * activity as the page listener. The adapter builds each page as a bare ImageView that Glide fills
 * from images. Each page change runs through onPageSelected into showIndex, the only writer of the
 * counter text.
 */
package com.selviro.zd.server.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selviro.zd.server.R;

import java.util.ArrayList;

/**
 * Shows images full screen, one page each: the String list of the "imageuri" extra (urls or local
 * paths), starting at the optional int extra "position". Swiping pages through them; a tap closes
 * the screen.
 */
public class ViewBigImageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    private ViewPager vpImages;
    private TextView tvIndex;
    /**
     * Starts empty so getCount and showIndex still work when no extras or no list are passed;
     * otherwise it is replaced by the extra's list.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image);
        vpImages = findViewById(R.id.vp_big_image);
        tvIndex = findViewById(R.id.tv_big_image_index);

        int position = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ArrayList<String> list = extras.getStringArrayList("imageuri");
            if (list != null) {
                images = list;
            }
            position = extras.getInt("position", 0);
        }
        // An out-of-range start falls back to the first page: position 5 with 3 images becomes 0,
        // and any position becomes 0 for an empty list.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }

        vpImages.setAdapter(new ImagePagerAdapter());
        vpImages.addOnPageChangeListener(this);
        vpImages.setCurrentItem(position);
        // The counter for the start page is set here directly rather than waiting for a
        // page-selected callback.
        showIndex(position);
    }

    private void showIndex(int position) {
        if (images.size() == 0) {
            tvIndex.setText("");
        } else {
            // The counter is 1-based: page index 2 of 5 images shows "3/5".
            tvIndex.setText((position + 1) + "/" + images.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView that instantiateItem returns, so an identity
            // comparison matches a view to its page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page gets a new view with no recycling; tapping it finishes the activity.
            ImageView imageView = new ImageView(ViewBigImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view joins the pager before Glide starts loading into it, and it is returned as
            // that page's key.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ViewBigImageActivity.this).load(images.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page's view, so it can be cast and removed directly when the
            // pager drops the page.
            container.removeView((View) object);
        }
    }
}
