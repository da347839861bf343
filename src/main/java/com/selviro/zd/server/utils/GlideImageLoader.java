/*
 * Lets the banner library load its images with Glide: each call centre-crops the image into the
 * view and shows the default icon while loading and when loading fails.
 */
package com.selviro.zd.server.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selviro.zd.server.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载图片（地址、文件或资源）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
