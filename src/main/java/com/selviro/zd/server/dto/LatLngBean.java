/*
 * Records a place chosen on a map: its name, a description, coordinates and city.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 地图上选中的地点
 */
public class LatLngBean implements Serializable {
    private String locName;
    private String locDesc;
    private double latitude;
    private double longitude;
    private String city;

    /**
     * The no-argument constructor lets reflection-based deserializers build an empty instance.
     */
    public LatLngBean() {
    }

    /**
     * Sets only the name and description; latitude and longitude stay 0.0 and city stays null
     * until their setters run.
     */
    public LatLngBean(String locName, String locDesc) {
        this.locName = locName;
        this.locDesc = locDesc;
    }

    public String getLocName() {
        return locName;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
