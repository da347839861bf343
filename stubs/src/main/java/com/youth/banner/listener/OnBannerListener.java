// Stand-in for the image-carousel library's tap listener: told the 0-based position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
