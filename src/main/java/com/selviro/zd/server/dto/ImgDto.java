/*
 * Wraps the list of image entries returned by an image status query, each entry giving the image's
 * key.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 图片状态查询结果
 */
public class ImgDto implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static, so a deserializer can create entries without an enclosing ImgDto.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Path of the image under the image host.
         */
        private String key;

        public String getKey() {
            return key;
        }
    }
}
