/*
 * Holds one business card record as private mutable fields, each with its own getter and setter,
 * plus a toString that prints the record on one line. No method reads or writes more than one
 * field. Instances therefore share no state, and there is no required order of calls. A field that
 * is never set keeps the Java default: null for Strings, 0 for ints, 0L for longs and false for
 * booleans.
 */
package com.callevo.paraffin.entity.businesscard;

/**
 * Has only the implicit no-argument constructor, so a card is built empty and then filled one
 * setter at a time. No setter checks for null, empty text, ranges or agreement between fields, so
 * any combination of values can be stored.
 */
public class BusinessCardBean {
    private String id;
    /**
     * createTime and regTime are kept as Strings, while recommendTime and addCardTime further down
     * are longs. The two groups can't be compared or swapped without converting, and this class
     * does no parsing or formatting of either kind.
     */
    private String createTime;
    private String userId;
    /**
     * role and status are raw ints with no range check. An unset value reads back as 0, which
     * can't be told apart from an explicit 0.
     */
    private int role;
    private String name;
    private String phone;
    private String userType;
    private String membershipStr;
    private String regTime;
    private String district;
    private String companyName;
    private String regChannel;
    /**
     * The boolean fields default to false, and their getters use the "is" prefix. Bean-style
     * mapping therefore sees properties named addCard, addressBook, hidden and recommend.
     */
    private boolean addCard;
    private boolean addressBook;
    private int status;
    private String avatarUrl;
    private String supplyInfo;
    private String demandInfo;
    private boolean hidden;
    /**
     * Defaults to 0L when never set. It is stored independently of the recommend flag below, so a
     * true flag can sit beside a zero time and the other way round.
     */
    private long recommendTime;
    private String jgUserName;
    private String jgPassword;
    private String authenticaDesc;
    private String authenticaStatus;
    private String authenticaDealStatus;
    /**
     * Defaults to 0L, and nothing keeps it in step with addCard. Setting one leaves the other
     * unchanged.
     */
    private long addCardTime;
    private String mainBusiness;
    private String companyDetails;
    private String companyPic;
    private String productPic;
    private String publish;
    private boolean recommend;

    /**
     * These two image-related Strings are read and written only through the first four accessors
     * below.
     */
    private String factoryLogo;
    private String factoryPic;

    public String getFactoryPic() {
        return factoryPic;
    }

    public void setFactoryPic(String factoryPic) {
        this.factoryPic = factoryPic;
    }

    public String getFactoryLogo() {
        return factoryLogo;
    }

    public void setFactoryLogo(String factoryLogo) {
        this.factoryLogo = factoryLogo;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores whatever String is passed, including null or an empty string, with no uniqueness
     * check against other cards.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMembershipStr() {
        return membershipStr;
    }

    public void setMembershipStr(String membershipStr) {
        this.membershipStr = membershipStr;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegChannel() {
        return regChannel;
    }

    public void setRegChannel(String regChannel) {
        this.regChannel = regChannel;
    }

    /**
     * Returns the stored flag as-is; it is not derived from addCardTime being non-zero.
     */
    public boolean isAddCard() {
        return addCard;
    }

    public void setAddCard(boolean addCard) {
        this.addCard = addCard;
    }

    public boolean isAddressBook() {
        return addressBook;
    }

    public void setAddressBook(boolean addressBook) {
        this.addressBook = addressBook;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    /**
     * Returns the stored flag as-is; no other field or method reads it inside this class.
     */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns 0 for a card whose recommend time was never set.
     */
    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getJgUserName() {
        return jgUserName;
    }

    public void setJgUserName(String jgUserName) {
        this.jgUserName = jgUserName;
    }

    public String getJgPassword() {
        return jgPassword;
    }

    public void setJgPassword(String jgPassword) {
        this.jgPassword = jgPassword;
    }

    public String getAuthenticaDesc() {
        return authenticaDesc;
    }

    public void setAuthenticaDesc(String authenticaDesc) {
        this.authenticaDesc = authenticaDesc;
    }

    public String getAuthenticaStatus() {
        return authenticaStatus;
    }

    public void setAuthenticaStatus(String authenticaStatus) {
        this.authenticaStatus = authenticaStatus;
    }

    public String getAuthenticaDealStatus() {
        return authenticaDealStatus;
    }

    public void setAuthenticaDealStatus(String authenticaDealStatus) {
        this.authenticaDealStatus = authenticaDealStatus;
    }

    public long getAddCardTime() {
        return addCardTime;
    }

    public void setAddCardTime(long addCardTime) {
        this.addCardTime = addCardTime;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getCompanyDetails() {
        return companyDetails;
    }

    public void setCompanyDetails(String companyDetails) {
        this.companyDetails = companyDetails;
    }

    public String getCompanyPic() {
        return companyPic;
    }

    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    /**
     * Reads only the flag itself; recommendTime is not consulted.
     */
    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    @Override
    public String toString() {
        // Builds a single line such as BusinessCardBean{id='a1', createTime='null', role=0, ...}.
        // String fields are wrapped in single quotes and print as 'null' when unset through string
        // concatenation. Ints, longs and booleans print bare, for example role=0, addCard=false,
        // recommendTime=0.
        return "BusinessCardBean{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userId='" + userId + '\'' +
                ", role=" + role +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", userType='" + userType + '\'' +
                ", membershipStr='" + membershipStr + '\'' +
                ", regTime='" + regTime + '\'' +
                ", district='" + district + '\'' +
                ", companyName='" + companyName + '\'' +
                ", regChannel='" + regChannel + '\'' +
                ", addCard=" + addCard +
                ", addressBook=" + addressBook +
                ", status=" + status +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", supplyInfo='" + supplyInfo + '\'' +
                ", demandInfo='" + demandInfo + '\'' +
                ", hidden=" + hidden +
                ", recommendTime=" + recommendTime +
                ", jgUserName='" + jgUserName + '\'' +
                ", jgPassword='" + jgPassword + '\'' +
                ", authenticaDesc='" + authenticaDesc + '\'' +
                ", authenticaStatus='" + authenticaStatus + '\'' +
                ", authenticaDealStatus='" + authenticaDealStatus + '\'' +
                ", addCardTime=" + addCardTime +
                ", mainBusiness='" + mainBusiness + '\'' +
                ", companyDetails='" + companyDetails + '\'' +
                ", companyPic='" + companyPic + '\'' +
                ", productPic='" + productPic + '\'' +
                ", publish='" + publish + '\'' +
                ", recommend=" + recommend +
                '}';
    }
}
