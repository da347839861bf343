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

    public SgBean getSg() {
        return sg;
    }

    /**
     * The buyer's request the quote answers: the same fields as a listed request.
     */
    public static class SgBean extends FindGoodsDto {
    }
}
