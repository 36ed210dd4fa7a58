/*
 * Stores one membership record: its type description, limit kind, start and expiry instants, and
 * total and remaining use counts, each behind a plain accessor.
 */
package com.callevo.paraffin.entity.member;

/**
 * A membership of the user. limitType "1" is time-limited, "2" count-limited; times are epoch milliseconds.
 */
public class MyMemberBean {

    private String id;
    private String openStatus;
    private String memberTypeDesc;
    /**
     * Held as a String code rather than an enum, so any text can be stored and nothing here
     * rejects an unknown value.
     */
    private String limitType;
    /**
     * Primitive longs default to 0, so a record never given a start or expiry reads as the epoch
     * itself.
     */
    private long startTime;
    private long expireTime;
    /**
     * Counts are kept as text, so a caller computing the uses spent, for example "10" total and
     * "3" remaining giving 7, must parse both strings first.
     */
    private String totalTimes;
    private String remainTimes;
    /**
     * A primitive int, so a record without a module reads as 0.
     */
    private int module;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(String remainTimes) {
        this.remainTimes = remainTimes;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }
}
