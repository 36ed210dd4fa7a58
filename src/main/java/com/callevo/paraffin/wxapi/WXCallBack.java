/*
 * Plain static fields shared across the whole process. Each value stays until some code overwrites
 * it, and is lost when the process ends, so a reader sees whatever the last writer stored.
 */
package com.callevo.paraffin.wxapi;

/**
 * 支付、分享过程中的全局状态，由发起页面写入，支付结果页和分享记录读取
 */
public class WXCallBack {

    /**
     * 开通介绍
     */
    public static String openIntroduce;

    /**
     * 购买类型："0" 会员/复合会员，"3" 单条报价，"4" 单条名片
     */
    public static String mark;

    /**
     * 订单号
     */
    public static String outTradeNo;

    /**
     * 单条购买对应的id
     */
    public static String foreignId;

    /**
     * 分享的详情id
     */
    public static String detailsId;

    /**
     * 分享的模块类型
     */
    public static String moduleType;

    /**
     * 分享去向：微信好友、微信朋友圈、QQ好友、QQ空间
     */
    public static String shareTarget;

    public static String shareDesc;
    public static String shareType;
    public static String shareTitle;
    public static String shareUrl;
}
