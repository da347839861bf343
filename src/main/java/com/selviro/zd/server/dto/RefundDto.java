/*
 * Holds one refund or return request as a serializable bean: amount, reason and state codes, time
 * strings, ids of the shop, user and order, and the related ShopsOrderDto. Its natural ordering,
 * from compareTo, puts entries with no order time first. The remaining entries are ordered by
 * order time, newest first, as converted by CommonUtils.dateToStamp.
 */
package com.selviro.zd.server.dto;

import android.support.annotation.NonNull;

import com.selviro.zd.server.utils.CommonUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.io.Serializable;

public class RefundDto implements Serializable, Comparable<RefundDto> {
    private String id;
    /**
     * A primitive double, so an unset amount reads as 0.0 rather than null.
     */
    private double returnMoney;
    private String refundsReson;
    /**
     * Java serialization of a RefundDto also writes this order, so a non-null order must be of a
     * Serializable type or writing fails with NotSerializableException.
     */
    private ShopsOrderDto order;
    private String refundTime;
    private String refundEndDate;
    private String returnTime;
    private String retrunType;
    /**
     * createTime and the other time fields are plain Strings; compareTo uses none of them, only
     * the order's time.
     */
    private String createTime;

    public String getRetrunType() {
        return retrunType;
    }

    public void setRetrunType(String retrunType) {
        this.retrunType = retrunType;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    private String createBy;
    private String orderId;
    private String shopId;
    private String shopUserId;
    private String remark;
    /**
     * Both state fields are ints that read as 0 until set; this class attaches no meaning to the
     * numbers.
     */
    private int returnState;
    private String images;
    private int refundsState;

    public int getRefundsState() {
        return refundsState;
    }

    public void setRefundsState(int refundsState) {
        this.refundsState = refundsState;
    }

    public String getRefundsReson() {
        return refundsReson;
    }

    public void setRefundsReson(String refundsReson) {
        this.refundsReson = refundsReson;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundEndDate() {
        return refundEndDate;
    }

    public void setRefundEndDate(String refundEndDate) {
        this.refundEndDate = refundEndDate;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReturnState() {
        return returnState;
    }

    public void setReturnState(int returnState) {
        this.returnState = returnState;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public ShopsOrderDto getOrder() {
        return order;
    }

    public void setOrder(ShopsOrderDto order) {
        this.order = order;
    }


    // Newer orders first; the difference of the order times is taken in seconds
    @Override
    public int compareTo(@NonNull RefundDto o) {
        // An entry whose order or order time is missing sorts ahead: -1 against an entry with a
        // time, 0 against another without one.
        if (getOrder() == null || (getOrder() != null && StringUtils.isEmpty(getOrder().getOrdertime())))
            return o.getOrder() == null || StringUtils.isEmpty(o.getOrder().getOrdertime()) ? 0 : -1;
        // Only reached when this entry has an order time. A missing one on o gives 1, which
        // places o first.
        if (o.getOrder() == null || (o.getOrder() != null && StringUtils.isEmpty(o.getOrder().getOrdertime())))
            return 1;
        // Both times go through the same conversion, so only their difference matters below.
        long otherStamp = CommonUtils.dateToStamp(o.getOrder().getOrdertime());
        long thisStamp = CommonUtils.dateToStamp(getOrder().getOrdertime());
        // Worked example: if o's stamp is 10000 ms and this one's is 4000 ms, the result is (10000
        // - 4000) / 1000 = 6, which is positive, so this entry sorts after the newer o.
        // Differences under one second truncate to 0, making the two entries compare equal.
        return (int) ((otherStamp - thisStamp) / 1000);
    }
}
