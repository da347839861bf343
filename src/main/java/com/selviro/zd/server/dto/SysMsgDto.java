/*
 * Wraps a list of system messages under data; the list is null until it is set or filled by a
 * deserializer.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 */
public class SysMsgDto implements Serializable {
    private List<JPushMsgDto> data;

    public List<JPushMsgDto> getData() {
        return data;
    }

    public void setData(List<JPushMsgDto> data) {
        this.data = data;
    }
}
