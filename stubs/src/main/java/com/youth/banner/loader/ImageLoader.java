// Stand-in for the image-carousel library's image loader: makes the ImageView for one image and
// shows the image (a URL, file or resource, as the app's subclass loads it) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
