/*
 * Holds one system message: its title, text, picture, creation time and read flag. It is the
 * element type of the list in SysMsgDto.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 系统消息
 */
public class JPushMsgDto implements Serializable {
    private String id;
    private String informTitle;
    private String informContent;
    private String informPictureUrl;
    private String createTime;
    /**
     * 1 marks a message still unread.
     */
    private int isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformTitle() {
        return informTitle;
    }

    public String getInformContent() {
        return informContent;
    }

    public String getInformPictureUrl() {
        return informPictureUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * As an int, the flag reads 0 when the server leaves it out, and 0 does not mark the message
     * as unread.
     */
    public int getIsRead() {
        return isRead;
    }
}
