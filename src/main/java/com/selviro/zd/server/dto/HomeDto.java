/*
 * A serializable container for per-period statistics: money totals, average amounts, order counts,
 * paid-order counts and read counts, for day, yesterday, week and month. Each value is stored and
 * returned as given. No field is computed from another, so totals, counts and averages stay
 * consistent only if whoever fills the object sets them that way.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

public class HomeDto implements Serializable {
    /**
     * Amounts are binary floating point, so a value such as 0.1 is held only approximately, and
     * formatting it for display needs explicit rounding.
     */
    private double dayTotalMoney;
    private double yesterdayTotalMoney;
    private double weekdayTotalMoney;
    private double monthTotalMoney;

    /**
     * Averages are stored, not derived: a day total of 100.0 with 4 orders yields 25.0 here only
     * if the setter is given 25.0.
     */
    private double dayAvgMoney;
    private double yesterdayAvgMoney;

    /**
     * Order counts are ints that default to 0 when never set, so an unset count reads the same as
     * zero orders.
     */
    private int dayOrdersNum;
    private int yesterdayOrdersNum;
    private int weekdayOrdersNum;
    private int monthOrdersNum;

    /**
     * Paid-order counts exist only for day and yesterday, with no week or month counterparts.
     */
    private int dayOrdersPayNum;
    private int yesterdayOrdersPayNum;

    /**
     * The read-count fields use the lowercase "reads" spelling, and their accessors
     * (getDayreadsNum and the others) keep it, so any rename must cover field, getter and setter
     * together.
     */
    private int dayreadsNum;
    private int yesterdayreadsNum;
    private int weekdayreadsNum;
    private int monthreadsNum;

    /**
     * Getters and setters pass values through without checks, so negative amounts or counts are
     * accepted.
     */
    public double getDayTotalMoney() {
        return dayTotalMoney;
    }

    public void setDayTotalMoney(double dayTotalMoney) {
        this.dayTotalMoney = dayTotalMoney;
    }

    public double getYesterdayTotalMoney() {
        return yesterdayTotalMoney;
    }

    public void setYesterdayTotalMoney(double yesterdayTotalMoney) {
        this.yesterdayTotalMoney = yesterdayTotalMoney;
    }

    public double getWeekdayTotalMoney() {
        return weekdayTotalMoney;
    }

    public void setWeekdayTotalMoney(double weekdayTotalMoney) {
        this.weekdayTotalMoney = weekdayTotalMoney;
    }

    public double getMonthTotalMoney() {
        return monthTotalMoney;
    }

    public void setMonthTotalMoney(double monthTotalMoney) {
        this.monthTotalMoney = monthTotalMoney;
    }

    public double getDayAvgMoney() {
        return dayAvgMoney;
    }

    public void setDayAvgMoney(double dayAvgMoney) {
        this.dayAvgMoney = dayAvgMoney;
    }

    public double getYesterdayAvgMoney() {
        return yesterdayAvgMoney;
    }

    public void setYesterdayAvgMoney(double yesterdayAvgMoney) {
        this.yesterdayAvgMoney = yesterdayAvgMoney;
    }

    public int getDayOrdersNum() {
        return dayOrdersNum;
    }

    public void setDayOrdersNum(int dayOrdersNum) {
        this.dayOrdersNum = dayOrdersNum;
    }

    public int getYesterdayOrdersNum() {
        return yesterdayOrdersNum;
    }

    public void setYesterdayOrdersNum(int yesterdayOrdersNum) {
        this.yesterdayOrdersNum = yesterdayOrdersNum;
    }

    public int getWeekdayOrdersNum() {
        return weekdayOrdersNum;
    }

    public void setWeekdayOrdersNum(int weekdayOrdersNum) {
        this.weekdayOrdersNum = weekdayOrdersNum;
    }

    public int getMonthOrdersNum() {
        return monthOrdersNum;
    }

    public void setMonthOrdersNum(int monthOrdersNum) {
        this.monthOrdersNum = monthOrdersNum;
    }

    public int getDayOrdersPayNum() {
        return dayOrdersPayNum;
    }

    public void setDayOrdersPayNum(int dayOrdersPayNum) {
        this.dayOrdersPayNum = dayOrdersPayNum;
    }

    public int getYesterdayOrdersPayNum() {
        return yesterdayOrdersPayNum;
    }

    public void setYesterdayOrdersPayNum(int yesterdayOrdersPayNum) {
        this.yesterdayOrdersPayNum = yesterdayOrdersPayNum;
    }

    public int getDayreadsNum() {
        return dayreadsNum;
    }

    public void setDayreadsNum(int dayreadsNum) {
        this.dayreadsNum = dayreadsNum;
    }

    public int getYesterdayreadsNum() {
        return yesterdayreadsNum;
    }

    public void setYesterdayreadsNum(int yesterdayreadsNum) {
        this.yesterdayreadsNum = yesterdayreadsNum;
    }

    public int getWeekdayreadsNum() {
        return weekdayreadsNum;
    }

    public void setWeekdayreadsNum(int weekdayreadsNum) {
        this.weekdayreadsNum = weekdayreadsNum;
    }

    public int getMonthreadsNum() {
        return monthreadsNum;
    }

    public void setMonthreadsNum(int monthreadsNum) {
        this.monthreadsNum = monthreadsNum;
    }
}
