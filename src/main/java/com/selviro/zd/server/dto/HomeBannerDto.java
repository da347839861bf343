/*
 * Describes one home-page banner slide by id, image address and video address.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 首页轮播
 */
public class HomeBannerDto implements Serializable {
    private String id;
    /**
     * Image shown in the banner.
     */
    private String newsImgAdd;
    /**
     * Video address for the slide; read-only, with no setter.
     */
    private String newsVideo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsImgAdd() {
        return newsImgAdd;
    }

    public String getNewsVideo() {
        return newsVideo;
    }
}
