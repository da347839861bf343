package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class UpdatedVersionDTO implements Serializable {
    private String versionName;
    private String url;
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
