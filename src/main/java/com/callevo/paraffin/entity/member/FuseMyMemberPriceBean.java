/*
 * Carries one membership price-template record as private fields with a plain getter and setter
 * for each. No accessor touches more than one field, so an instance has no shared state and no
 * required call order. Unset ints and the long read as 0, booleans as false and Strings as null.
 */
package com.callevo.paraffin.entity.member;

/**
 * Has only the implicit no-argument constructor and is not Serializable. Unlike PriceTemplateBean
 * in the same package, id is an int here, and there are no memberFuseDesc, manufactor or order
 * fields. Copying between the two types therefore needs the id converted and those three fields
 * dropped or filled.
 */
public class FuseMyMemberPriceBean {

    private int id;
    private String createTime;
    private String memberFuseName;
    /**
     * The underscore stays in the accessor names getPublish_man and setPublish_man, so bean-style
     * mapping sees a property named publish_man.
     */
    private int publish_man;
    private String publish_manName;
    /**
     * Each flag (price, supply, demand) sits beside a String category id, but the class doesn't
     * link them. A false flag can still carry a category id.
     */
    private boolean price;
    private String priceCategoryId;
    private boolean supply;
    private String supplyCategoryId;
    private boolean demand;
    private String demandCategoryId;
    private boolean card;
    private boolean client;
    /**
     * status and statusDesc are set separately, so nothing keeps the text matching the number.
     */
    private int status;
    private String statusDesc;
    private int updateMan;
    private String updateManName;
    /**
     * updateTime is a long while createTime is a String, so the two times need converting before
     * they can be compared.
     */
    private long updateTime;
    /**
     * A plain int with no lower bound; a negative value is stored as given.
     */
    private int cardFreeNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public int getPublish_man() {
        return publish_man;
    }

    public void setPublish_man(int publish_man) {
        this.publish_man = publish_man;
    }

    public String getPublish_manName() {
        return publish_manName;
    }

    public void setPublish_manName(String publish_manName) {
        this.publish_manName = publish_manName;
    }

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public String getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(String priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    public boolean isSupply() {
        return supply;
    }

    public void setSupply(boolean supply) {
        this.supply = supply;
    }

    public String getSupplyCategoryId() {
        return supplyCategoryId;
    }

    public void setSupplyCategoryId(String supplyCategoryId) {
        this.supplyCategoryId = supplyCategoryId;
    }

    public boolean isDemand() {
        return demand;
    }

    public void setDemand(boolean demand) {
        this.demand = demand;
    }

    public String getDemandCategoryId() {
        return demandCategoryId;
    }

    public void setDemandCategoryId(String demandCategoryId) {
        this.demandCategoryId = demandCategoryId;
    }

    public boolean isCard() {
        return card;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public boolean isClient() {
        return client;
    }

    public void setClient(boolean client) {
        this.client = client;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(int updateMan) {
        this.updateMan = updateMan;
    }

    public String getUpdateManName() {
        return updateManName;
    }

    public void setUpdateManName(String updateManName) {
        this.updateManName = updateManName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCardFreeNum() {
        return cardFreeNum;
    }

    public void setCardFreeNum(int cardFreeNum) {
        this.cardFreeNum = cardFreeNum;
    }
}
