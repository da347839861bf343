/*
 * Loads images into ImageView widgets through Glide, building one or two RequestOptions sets per
 * call and applying them before the load. Avatar loads use the avatar drawable as placeholder and
 * error image, and other loads use the generic default drawable. Every load here asks Glide to
 * cache on disk with DiskCacheStrategy.ALL. The overloads without a URL load the default drawable
 * resource itself, so a view can be reset to the stock picture with the same styling.
 */
package com.selviro.zd.server.utils;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selviro.zd.server.R;

public class ImageLoadUtils {

    /**
     * The placeholder and error settings come from the first options set, and the transform and
     * disk caching come from the second, applied in that order onto one request.
     */
    public static void displayCircle(ImageView imageView, String url) {
        // String.valueOf prints a null url as the text null instead of throwing.
        Log.e("++++++++++++",String.valueOf(url));
        RequestOptions placeholderOptions = new RequestOptions();
        placeholderOptions.centerCrop()
                .error(R.mipmap.icon_default_avatar)
                .placeholder(R.mipmap.icon_default_avatar);
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .transform(new GlideCircleTransform(imageView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(url).apply(placeholderOptions).apply(requestOptions).into(imageView);
    }

    public static void displayRound(ImageView imageView, String url) {
        RequestOptions placeholderOptions = new RequestOptions();
        placeholderOptions.centerCrop()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        // Same two-step build as the avatar loader, but with the generic default drawable and the
        // round transform.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .transform(new GlideRoundTransform(imageView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(url).apply(placeholderOptions).apply(requestOptions).into(imageView);
    }

    public static void displayRound(ImageView imageView) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .transform(new GlideRoundTransform(imageView.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // No placeholder or error image is set because the source is the default drawable itself.
        Glide.with(imageView.getContext()).load(R.mipmap.icon_default).apply(requestOptions).into(imageView);
    }

    public static void displayNormal(ImageView imageView, String url){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(url).apply(requestOptions).into(imageView);
    }

    public static void displayNormal(ImageView imageView){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(R.mipmap.icon_default).apply(requestOptions).into(imageView);
    }
}
