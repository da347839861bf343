package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 我的报价
 * isAggreed: N 未同意, Y 同意, C 订单完成.
 */
public class BargainDto implements Serializable {
    /**
     * Images of the quote, joined by commas.
     */
    private String imageUrl;
    private String isAggreed;
    /**
     * The purchase request the quote was made on.
     */
    private SgBean sg;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsAggreed() {
        return isAggreed;
    }

    public void setIsAggreed(String isAggreed) {
        this.isAggreed = isAggreed;
    }

    public SgBean getSg() {
        return sg;
    }

    public void setSg(SgBean sg) {
        this.sg = sg;
    }

    public static class SgBean implements Serializable {
        private String title;
        private String imageUrl;
        /**
         * 1 现货, 2 定制.
         */
        private int attribute;
        private int giveNum;
        private String goodsDescribe;
        private int nums;
        private String unit;
        private String color;
        private String address;
        private String isInvoice;
        private String finishTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getAttribute() {
            return attribute;
        }

        public void setAttribute(int attribute) {
            this.attribute = attribute;
        }

        public int getGiveNum() {
            return giveNum;
        }

        public void setGiveNum(int giveNum) {
            this.giveNum = giveNum;
        }

        public String getGoodsDescribe() {
            return goodsDescribe;
        }

        public void setGoodsDescribe(String goodsDescribe) {
            this.goodsDescribe = goodsDescribe;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }
    }
}
