/*
 * Holds shared code constants: string module codes, int codes for member slots in each module, and
 * small int codes for review, action and coupon states.
 */
package com.callevo.paraffin.config;

/**
 * 模块字段
 */

public class ClassificationModule {
    /**
     * Module codes run as strings from "1" to "8". The three-digit slot codes below begin with the
     * digit of their module, as 2xx for supply and 4xx for demand.
     */
    public static final String MODULE_PRICE = "1";//行情模块
    public static final String MODULE_SUPPLY = "2";//供应模块
    public static final String MODULE_CARD = "3";//名片模块
    public static final String MODULE_DEMADN = "4";//需求模块
    public static final String MODULE_CIRCLE = "5";//圈子模块
    public static final String MODULE_SUP_DEM = "6";//供需模块
    public static final String MODULE_INDEX = "7";//首页模块
    public static final String MODULE_HELLO = "8";//会员中心



    /**
     * Slot codes join a module digit and a slot suffix: 11 for the carousel card, 12 for the
     * notice, 14 for the advert, 16 for the top publish button, 17 for pinned and 28 for a single
     * member. For example, 212 is the supply notice.
     */
    public static final int OFFER_MEMBER = 111;//轮播卡片
    public static final int OFFER_MEMBER_NOTICE = 112;//公告
    public static final int OFFER_MEMBER_ADVERTISEMENT = 114;//广告
    public static final int OFFER_MEMBER_ADD = 116;//顶部发布按钮
    public static final int OFFER_MEMBER_SINGLE = 128;//单独会员

    public static final int SUPPLY_MEMBER = 211;//轮播卡片
    public static final int SUPPLY_MEMBER_NOTICE = 212;//公告
    public static final int SUPPLY_MEMBER_ADVERTISEMENT = 214;//广告
    public static final int SUPPLY_MEMBER_ADD = 216;//顶部发布按钮
    public static final int SUPPLY_MEMBER_ROOF = 217;//恭喜置顶

    public static final int BUSINESS_CARD_MEMBER = 321;//名片
    public static final int BUSINESS_CARD_MEMBER_NOTICE = 312;//公告
    public static final int BUSINESS_CARD_MEMBER_ADVERTISEMENT = 314;//广告
    public static final int BUSINESS_CARD_MEMBER_SINGLE = 328;//广告


    public static final int SUPPLY_DEMAND_MEMBER = 611;//轮播
    public static final int SUPPLY_DEMAND_MEMBER_NOTICE = 612;//公告
    public static final int SUPPLY_DEMAND_MEMBER_ADVERTISEMENT = 614;//广告
    public static final int SUPPLY_DEMAND_MEMBER_ADD = 616;//顶部发布按钮
    public static final int SUPPLY_DEMAND_MEMBER_ROOF = 617;//轮播

    public static final int DEMAND_MEMBER = 411;//轮播
    public static final int DEMAND_MEMBER_NOTICE = 412;//公告
    public static final int DEMAND_MEMBER_ADVERTISEMENT = 414;//广告
    public static final int DEMAND_MEMBER_ADD = 416;//顶部发布按钮
    public static final int DEMAND_MEMBER_ROOF = 417;//轮播


    public static final int CIRCLE_MEMBER = 511;//轮播
    public static final int CIRCLE_MEMBER_NOTICE = 512;//公告
    public static final int CIRCLE_MEMBER_ADVERTISEMENT = 514;//广告
    public static final int CIRCLE_MEMBER_ADD = 516;//顶部发布按钮
    public static final int CIRCLE_MEMBER_ROOF = 517;//轮播


    /**
     * Fuse codes use the same suffixes after a leading 12, such as 1216 for its top publish
     * button.
     */
    public static final int FUSE_MEMBER = 1211;//轮播
    public static final int FUSE_MEMBER_NOTICE = 1212;//公告
    public static final int FUSE_MEMBER_ADVERTISEMENT = 1214;//广告
    public static final int FUSE_MEMBER_ADD = 1216;//顶部发布按钮
    public static final int FUSE_MEMBER_ROOF = 1217;//轮播


    public static final String VIP_STATE_OPEN = "1";//打开
    public static final String VIP_STATE_CLOSE = "2";//关闭


    /**
     * APPROVED and NO share the value 0, so a test for one also matches the other, and the two
     * cannot both be case labels in one switch.
     */
    public static final int APPROVED = 0;//已同意
    public static final int NO = 0;//关闭
    public static final int CALL = 1;//电话
    public static final int OUT_LINK = 3;//外跳
    public static final int CompanyDetail = 4;//公司免费推广

    /**
     * Together with NO, CALL, OUT_LINK and CompanyDetail, this fills the action codes 0 to 4, with
     * 2 opening card details.
     */
    public static final int TURN_2_CARD = 2;//跳转名片详情


    /**
     * Review states are REJECT -1, APPROVED 0 and NOT_APPROVED 32.
     */
    public static final int REJECT = -1;//已拒绝
    public static final int NOT_APPROVED = 32;//未审核


    /**
     * Coupon states are 0 for unused and 2 for expired; no constant here names 1.
     */
    public static final int DISCOUNT_NO_USE = 0;//未使用
    public static final int DISCOUNT_LOSE = 2;//已过期


}
