/*
 * Holds one trace entry's station and time as Strings, each with a getter and setter; Remark is
 * declared with neither.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

public class TracesDto implements Serializable {

    private String AcceptStation;
    private String Remark;
    private String AcceptTime;

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }


}
