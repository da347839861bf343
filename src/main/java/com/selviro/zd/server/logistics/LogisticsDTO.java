/*
 * Serializable record of one partner logistics company: its id, company name and default flag,
 * with a setter only for the id.
 */
package com.selviro.zd.server.logistics;

import java.io.Serializable;

/**
 * 合作物流公司
 */
public class LogisticsDTO implements Serializable {
    private String id;
    private String companyName;
    /**
     * "Y" for the default company, "N" otherwise.
     */
    private String tacitly;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTacitly() {
        return tacitly;
    }
}
