/*
 * Holds one order as the server describes it: number and state, count, total and delivery cost,
 * the time of each step, a name, phone, province and address, user and shop user ids, logistics
 * details, and the ordered goods with its buyer, size and colour. The numbers are primitives, so
 * any value left out reads as 0. Many fields have getters only and are filled only by a
 * deserializer that writes fields directly.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 订单
 * Times are strings as the server sends them, e.g. "2019-05-01 10:00:00".
 */
public class ShopsOrderDto implements Serializable {
    private String id;
    private String orderNo;
    /**
     * NOT_PAY, PAY, LOGISTICS, FINISH or CANCEL.
     */
    private String state;
    /**
     * Cooperation logistics state of a paid order (0 to 3).
     */
    private int niulalaStatus;
    private int count;
    private double total;
    /**
     * Delivery cost; 0 means free delivery.
     */
    private double cost;
    /**
     * The five time fields stay as strings and are never parsed here, so a caller that compares or
     * orders them must parse them first.
     */
    private String createTime;
    private String ordertime;
    private String payTime;
    private String shippingTime;
    private String sysTime;
    private String name;
    private String phone;
    private String province;
    private String addr;
    private String remark;
    private String closeReason;
    private String modifiedBy;
    private String userId;
    private String shopUserId;
    private String ftName;
    /**
     * logisticsId, shipperCode and logisticName describe the shipment together; only shipperCode
     * has a setter, so the carrier code can be changed without touching the other two.
     */
    private String logisticsId;
    private String shipperCode;
    private String logisticName;
    private GoodsDto goods;
    /**
     * Buyer details nested in the order; the field is null when the server sends none.
     */
    private UserInfoDto userDto;
    /**
     * The size and colour the order was placed for. GoodsColorDto keeps price and count as
     * wrappers, so those can be null even when this object is present.
     */
    private GoodsSpecificationDto goodsSpecification;
    private GoodsColorDto goodsColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getNiulalaStatus() {
        return niulalaStatus;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Reads 0 both for free delivery and for a cost the server left out; the two cannot be told
     * apart.
     */
    public double getCost() {
        return cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public String getAddr() {
        return addr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getFtName() {
        return ftName;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getLogisticName() {
        return logisticName;
    }

    public GoodsDto getGoods() {
        return goods;
    }

    public UserInfoDto getUserDto() {
        return userDto;
    }

    public GoodsSpecificationDto getGoodsSpecification() {
        return goodsSpecification;
    }

    public GoodsColorDto getGoodsColor() {
        return goodsColor;
    }
}
