/*
 * Carries the full detail of one goods item: shop, title, sale state, sales and price, pictures
 * and descriptions, parameters, category, coupon and member flags, freight templates and size
 * specifications. Freight templates appear twice, as the comma-joined ids in ftIds and as the
 * objects in ftList, and nothing in this class keeps the two in step. Numbers are wrappers, so any
 * of them can be null when the server leaves it out.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 单个商品详情
 */
public class OneGoodsDto implements Serializable {
    private String id;
    private String shopId;
    /**
     * Freight template ids, joined by commas.
     */
    private String ftIds;
    private String title;
    /**
     * 0 on sale, 1 in the warehouse.
     */
    private Integer goodsState;
    private Integer sales;
    /**
     * A Double, so unboxing a missing price throws NullPointerException; GoodsDto holds the same
     * price as a primitive that defaults to 0.0.
     */
    private Double goodsPrice;
    private String imageUrl;
    private String tryImages;
    private String imageDescribe;
    private String goodsInformation;
    private String goodsDescribe;
    private String parameters;
    /**
     * Id and name of the second-level category, matching the pair in GoodsClassificationTwoDto.
     */
    private String categorySecondId;
    private String categorySecondName;
    /**
     * "Y" or "N".
     */
    private String isUseCoupon;
    /**
     * "Y" or "N".
     */
    private String isMenber;
    /**
     * Template objects for the ids listed in ftIds; calling setFtIds leaves this list as it was.
     */
    private List<FreightTemplateDto> ftList;
    private List<GoodsSpecificationDto> gsfList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFtIds() {
        return ftIds;
    }

    public void setFtIds(String ftIds) {
        this.ftIds = ftIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the state was left out, which is neither 0 nor 1; a comparison such as
     * getGoodsState() == 0 unboxes the value and throws NullPointerException in that case.
     */
    public Integer getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(Integer goodsState) {
        this.goodsState = goodsState;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Has no setter, like imageDescribe, ftList and gsfList, so only a deserializer that writes
     * fields directly fills it.
     */
    public String getTryImages() {
        return tryImages;
    }

    public String getImageDescribe() {
        return imageDescribe;
    }

    public String getGoodsInformation() {
        return goodsInformation;
    }

    public void setGoodsInformation(String goodsInformation) {
        this.goodsInformation = goodsInformation;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getCategorySecondId() {
        return categorySecondId;
    }

    public void setCategorySecondId(String categorySecondId) {
        this.categorySecondId = categorySecondId;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public String getIsMenber() {
        return isMenber;
    }

    public void setIsMenber(String isMenber) {
        this.isMenber = isMenber;
    }

    public List<FreightTemplateDto> getFtList() {
        return ftList;
    }

    public List<GoodsSpecificationDto> getGsfList() {
        return gsfList;
    }
}
