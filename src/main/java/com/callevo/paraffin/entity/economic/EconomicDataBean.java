/*
 * Holds one financial index as text fields for name, value, change and time, plus an int status,
 * with no conversion or checks.
 */
package com.callevo.paraffin.entity.economic;

/**
 * One financial index. riseFallStatus 1 is drawn green, any other value red; createTime is shown as sent.
 */
public class EconomicDataBean {

    private String name;
    /**
     * index and riseFall are Strings, so whatever number format was set is kept as is and must be
     * parsed before any arithmetic.
     */
    private String index;
    private String riseFall;
    /**
     * Primitive int, so an unset status reads 0.
     */
    private int riseFallStatus;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getRiseFall() {
        return riseFall;
    }

    public void setRiseFall(String riseFall) {
        this.riseFall = riseFall;
    }

    public int getRiseFallStatus() {
        return riseFallStatus;
    }

    public void setRiseFallStatus(int riseFallStatus) {
        this.riseFallStatus = riseFallStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
