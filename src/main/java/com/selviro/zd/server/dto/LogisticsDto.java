/*
 * Holds a logistics tracking result: business and order identifiers, shipper and tracking codes, a
 * success flag, a state, a reason text, a callback value and a list of trace entries. Every field
 * is set and read through plain accessors, with no validation.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class LogisticsDto implements Serializable {

    /**
     * Field names start with a capital letter, which the accessor names reflect, for example
     * getEBusinessID and isSuccess.
     */
    private String EBusinessID;
    private String OrderCode;
    private String ShipperCode;
    /**
     * Defaults to false until set.
     */
    private boolean Success;
    private String LogisticCode;
    private String State;
    private String Reason;
    private String CallBack;
    /**
     * Null until setTraces is called.
     */
    private List<TracesDto> Traces;

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getCallBack() {
        return CallBack;
    }

    public void setCallBack(String callBack) {
        CallBack = callBack;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. In the other setters the
     * lowercase parameter differs from the field, so a plain assignment reaches it.
     */
    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public List<TracesDto> getTraces() {
        return Traces;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list are seen
     * through getTraces.
     */
    public void setTraces(List<TracesDto> traces) {
        Traces = traces;
    }
}
