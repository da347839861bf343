/*
 * Runs a first-launch guide. onCreate sets the Hawk first-login flag. initView then looks up the
 * pager, the point row and the start button, and initData builds one full-size page image and one
 * indicator point per entry in IMAGES before attaching the adapter and the page listener.
 * GuideAdapter serves the prebuilt page views from mImageDatas, and GuidePagerListener moves the
 * focus point while scrolling and shows the start button only on the last page. The start button
 * leads to LoginActivity when the privacy-policy flag in SPHelper is true, otherwise to
 * PrivacyPolicyActivity, and finishes this screen either way.
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.Constans;
import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Guide images in page order; the array's length sets both the number of pages and the number
     * of indicator points.
     */
    private int IMAGES[] = {
            R.mipmap.icon_guide1,
            R.mipmap.icon_guide2,
            R.mipmap.icon_guide3,
            R.mipmap.icon_guide4
    };
    private ViewPager mViewPager;
    private LinearLayout mPointContainer;
    private List<ImageView> mImageDatas;
    /**
     * Pixel step between neighbouring indicator points, read by onPageScrolled to place the focus
     * point.
     */
    private int mPointSpace;
    private ImageView mIvPointFocus;
    private Button mBtnStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title and full-screen settings come before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Hawk.put("com.selviro.zd.server.utils.Constants_First_login_state", true);
        // initView must run first: initData adds points to mPointContainer and sets the adapter on
        // mViewPager, and both views are looked up there.
        initView();
        initData();
    }

    private void initData() {
        //viewpager的设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageDatas = new ArrayList<>();
        // Each pass builds one page view and one matching indicator point, so pages and points
        // stay equal in number.
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(IMAGES[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageDatas.add(iv);
            //加点
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置边距
            if (i != 0) {
                // Every point after the first gets a 30 px left margin, so four images give three
                // gaps.
                pointParams.leftMargin = 30;
            }
            mPointContainer.addView(point, pointParams);
        }
        //设置viewpager的适配器
        mViewPager.setAdapter(new GuideAdapter());
        // The listener moves the focus point during scrolling and toggles the start button when a
        // page is selected.
        mViewPager.setOnPageChangeListener(new GuidePagerListener());
    }

    private void initView() {
        mViewPager = findViewById(R.id.guide_viewpager);
        mPointContainer = findViewById(R.id.guide_point_container);
        mBtnStart = findViewById(R.id.guide_btn_start);

        mBtnStart.setOnClickListener(this);
    }

    /**
     * 第一次启动APP以及停留到此界面
     */
    @Override
    protected void onPause() {
        super.onPause();
        Hawk.put("com.selviro.zd.server.utils.Constants_First_login_state", true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.guide_btn_start) {
            enterlogin();
        }
    }

    private void enterlogin() {
        // Makes sure the first-login key exists before this screen is left.
        if (!Hawk.contains("com.selviro.zd.server.utils.Constants_First_login_state")) {
            Hawk.put("com.selviro.zd.server.utils.Constants_First_login_state", true);
        }
        // SPHelper defaults to false, so until the policy has been accepted the user goes to
        // PrivacyPolicyActivity; finish keeps the guide out of the back stack in both branches.
        if (SPHelper.get(Constans.SPHELPER_APP_PRIVACY_POLICY, false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            finish();
        }

    }

    /**
     * @Description 数据适配器
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 while mImageDatas is still null, that is, before initData has built the
            // pages.
            return mImageDatas != null ? mImageDatas.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the page view built for this position; destroyItem removes it from the
            // container so it can be added again later, since a view can have only one parent.
            ImageView imageView = mImageDatas.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }
    }

    /**
     * @Description 监听类
     */
    private class GuidePagerListener implements ViewPager.OnPageChangeListener {

        /**
         * @param position             当前位置
         * @param positionOffset       页面滚动的百分比,偏移量
         * @param positionOffsetPixels 当前滚动的像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //计算小圆点的左边间距
            int leftPointDistance = (int) (mPointSpace * positionOffset + position * mPointSpace + 0.5f);

            //移动修改小圆点的左外边距
            if (mIvPointFocus != null) {
                // The cast assumes the focus point sits in a RelativeLayout. The margin is space ×
                // offset + position × space, rounded by adding 0.5 before truncation: with a 40 px
                // space, position 1 and offset 0.5 give 20 + 40 + 0.5 = 60.5, so a 60 px margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvPointFocus.getLayoutParams();
                params.leftMargin = leftPointDistance;
                mIvPointFocus.setLayoutParams(params);
            }

        }

        /**
         * With four images the button is visible only at position 3 and is GONE, taking no space,
         * on every other page.
         */
        @Override
        public void onPageSelected(int position) {
            //显示开始体验按钮
            //界面选中的图片为最后一张时，显示按钮
            //其他情况，隐藏按钮
            mBtnStart.setVisibility(position == mImageDatas.size() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
}
