/*
 * Holds one membership template's viewing permissions as private fields, each with a plain getter
 * and setter. The category-id Strings keep their brand lists exactly as given, with no splitting
 * or validation. The class implements Serializable, and every field is a String or a primitive, so
 * a whole instance can be written with Java serialization. No accessor touches more than one
 * field, and there is no required call order.
 */
package com.callevo.paraffin.entity.member;

import java.io.Serializable;

/**
 * Has only the implicit no-argument constructor, so templates start empty and are filled through
 * setters.
 */
public class PriceTemplateBean implements Serializable{
    /**
     * id is a String here, whereas FuseMyMemberPriceBean uses an int for the same name.
     */
    private String id;
    private String createTime;
    /**
     * 会员字符串描述
     */
    private String memberFuseDesc;
    private String memberFuseName;
    /**
     * The underscore carries into getPublish_man and setPublish_man, so bean-style mapping sees a
     * property named publish_man.
     */
    private int publish_man;
    private String publish_manName;
    /**
     * 是否查看价格列表
     */
    private boolean price;
    /**
     * 价格员可查看哪些品牌的报价
     * 0-所有，多个品牌用逗号分隔
     */
    private String priceCategoryId;
    /**
     * 是否查看供应列表
     */
    private boolean supply;
    /**
     * 供应可查看的品牌，0-所有品牌，多个品牌用逗号分隔
     */
    private String supplyCategoryId;
    /**
     * 是否查看需求列表
     */
    private boolean demand;
    /**
     * 需求可查看的品牌，0-所有品牌，多个品牌用逗号分隔
     */
    private String demandCategoryId;
    /**
     * 是否查看名片夹
     */
    private boolean card;
    /**
     * Defaults to false, and bean-style mapping reads it through isManufactor. No other field
     * depends on it.
     */
    private boolean manufactor;
    /**
     * 是否可保存为通讯录
     */
    private boolean client;
    /**
     * status and statusDesc are stored separately, so the class doesn't keep the text in step with
     * the number.
     */
    private int status;
    private String statusDesc;
    private int updateMan;
    private String updateManName;
    /**
     * A long time value, unlike createTime, which is a String; it defaults to 0 when never set.
     */
    private long updateTime;
    /**
     * A plain int that defaults to 0. The class neither sorts by it nor checks it for uniqueness
     * across templates.
     */
    private int order;
    private int cardFreeNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberFuseDesc() {
        return memberFuseDesc;
    }

    public void setMemberFuseDesc(String memberFuseDesc) {
        this.memberFuseDesc = memberFuseDesc;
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

    /**
     * Returns the raw string, for example "0" or "3,7", without splitting it, so callers must
     * split on commas themselves. A null is returned when the field was never set.
     */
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

    public boolean isManufactor() {
        return manufactor;
    }

    public void setManufactor(boolean manufactor) {
        this.manufactor = manufactor;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the stored count unchanged; it can be 0 or negative, because setCardFreeNum applies
     * no bound.
     */
    public int getCardFreeNum() {
        return cardFreeNum;
    }

    public void setCardFreeNum(int cardFreeNum) {
        this.cardFreeNum = cardFreeNum;
    }
}
