/*
 * Holds one order's identifiers, membership names, limit data, three instants, four price strings,
 * service and status text, buyer details and two flags, all behind plain accessors with no logic.
 */
package com.callevo.paraffin.entity.mine;

/**
 * A membership order. Times are epoch milliseconds; prices are decimal text. type is set on
 * the client (1 single membership, 2 combined membership).
 */
public class OrderBean {

    private String id;
    /**
     * Primitive int defaulting to 0, which matches neither value named in the class comment, so an
     * order whose type was never set falls into neither case.
     */
    private int type;
    /**
     * orderNo is separate from id; both are strings and either may be null.
     */
    private String orderNo;
    /**
     * memberTypeDesc and memberFuseName both name a membership; the bean keeps them side by side
     * and never chooses between them.
     */
    private String memberTypeDesc;
    private String memberFuseName;
    /**
     * limitType and times are text, as in MyMemberBean, and nothing here ties the count in times
     * to the limit kind.
     */
    private String limitType;
    private String times;
    /**
     * All three instants are primitive longs defaulting to 0, so an order without a confirmTime
     * reads as time 0 rather than as absent.
     */
    private long startTime;
    private long expireTime;
    private long confirmTime;
    /**
     * Nothing here checks that the four prices agree with one another; a caller relating them, for
     * example 100 less a 20 coupon giving 80, must parse each string first, and parsing throws on
     * null or non-numeric text.
     */
    private String priceOrig;
    private String priceDisc;
    private String couponPrice;
    private String paidPrice;
    private String serviceContent;
    private String dealStatusDesc;
    /**
     * Buyer name and phone are stored exactly as given, with no format check.
     */
    private String userName;
    private String userPhone;
    /**
     * Both flags default to false, so an order reads as unconfirmed and not using coupons until
     * they are set.
     */
    private boolean confirm;
    private boolean useCoupons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getDealStatusDesc() {
        return dealStatusDesc;
    }

    public void setDealStatusDesc(String dealStatusDesc) {
        this.dealStatusDesc = dealStatusDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isUseCoupons() {
        return useCoupons;
    }

    public void setUseCoupons(boolean useCoupons) {
        this.useCoupons = useCoupons;
    }
}
