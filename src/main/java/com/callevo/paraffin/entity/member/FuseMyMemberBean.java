/*
 * Describes one combined membership of the user: ids and name, a String openStatus, start and
 * expiry times as long values, and a client flag. Values are stored and returned unchanged.
 */
package com.callevo.paraffin.entity.member;

/**
 * A combined membership of the user. openStatus "1" is open, "2" not open; times are epoch milliseconds.
 */
public class FuseMyMemberBean {

    private String id;
    private String memberFuseId;
    private String memberFuseName;
    /**
     * Text, so compare it with equals, e.g. "1".equals(openStatus), which returns false instead of
     * throwing when openStatus is null.
     */
    private String openStatus;
    /**
     * Primitive longs read 0 when unset; a check such as expireTime > System.currentTimeMillis()
     * then evaluates to false.
     */
    private long startTime;
    private long expireTime;
    /**
     * Primitive boolean with an isClient accessor; reads false when unset.
     */
    private boolean client;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberFuseId() {
        return memberFuseId;
    }

    public void setMemberFuseId(String memberFuseId) {
        this.memberFuseId = memberFuseId;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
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

    public boolean isClient() {
        return client;
    }

    public void setClient(boolean client) {
        this.client = client;
    }
}
