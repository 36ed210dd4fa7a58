/*
 * Holds one coupon's id, amount, use threshold, validity instant and use status, all as text
 * behind plain accessors.
 */
package com.callevo.paraffin.entity.mine;

/**
 * A coupon. termOfValidity is epoch milliseconds as text; useStatus "0" means usable.
 */
public class DiscountBean {

    private String id;
    /**
     * Amount and threshold are strings, so comparing an order total with the threshold needs both
     * parsed as numbers.
     */
    private String amountOfMoney;
    private String useThreshold;
    /**
     * Parsing this with Long.parseLong throws NumberFormatException on null or non-digit text.
     */
    private String termOfValidity;
    private String useStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
