/*
 * Glide loaders that take an explicit Context: circular head images with a chosen or default
 * avatar placeholder, and center-cropped images with a placeholder the caller gives, both cached
 * on disk.
 */
package com.selviro.zd.server.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.selviro.zd.server.R;

public class ImageUtils {

    public static void loadHead(Context context, String icon, ImageView iv) {
        loadHead(context, icon, iv, R.mipmap.icon_default_avatar);
    }

    public static void loadHead(Context context, String icon, ImageView iv, int resId) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(resId).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Appending an empty string turns a null icon into the text null, so Glide always receives
        // a string model.
        Glide.with(context).load(icon + "").apply(requestOptions).into(iv);
    }

    public static void showImage(Context context, ImageView iv, String url, int placeHolder) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder) //设置占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
        Glide.with(context).load(url).apply(requestOptions).into(iv);
    }
}
