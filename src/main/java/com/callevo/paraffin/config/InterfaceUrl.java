/*
 * Collects server endpoint paths as string constants and builds request addresses and query
 * strings from them. getInterfaceUrl joins a path to a base address, and a system property can
 * replace the built-in base. getSplicing turns a key-value map into a query string whose values
 * are URL-encoded by encodeValue. The two helpers work independently, and neither calls the other.
 */
package com.callevo.paraffin.config;

import com.elvaza.framelibrary.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class InterfaceUrl {
    /**
     * Default base address. Each relative path below begins with "/", and this value has no
     * trailing slash.
     */
    public static final String BASE_URL_NEW = "https://api.wax-app.example/waxapi";
    /**
     * Upper-case names mostly mirror the path with slashes as underscores, as
     * VIDEO_GET_RANDOM_VIDEO for /video/getRandomVideo; camel-case names keep the last path word,
     * as confirm for /mine/fuseOrder/confirm.
     */
    public static final String VIDEO_GET_RANDOM_VIDEO = "/video/getRandomVideo";//开始视频
    public static final String ADDRESS_BOOK_ADD_ADDRESS_BOOKS = "/addressBook/addAddressBooks";//上传通讯录
    public static final String getVideoList = "/mine/getVideoList";//获取视频集合
    public static final String confirm = "/mine/fuseOrder/confirm";//复合确认购买
    public static final String getFuseOrderDetail = "/mine/getFuseOrderDetail";//复合询底价详情
    public static final String VIDEO_GET_TOP_VIDEO = "/video/getTopVideo";//视频推荐轮播
    public static final String getMemberFuseOrderList = "/mine/getMemberFuseOrderList";//复合会员会员接入订单
    public static final String CARD_GET_FABRICANT_DETAIL = "/card/getFabricantDetail";//厂商详情
    /**
     * Holds the same path as CARD_GET_FABRICANT_DETAIL, so either constant reaches the same
     * endpoint.
     */
    public static final String getFabricantDetail = "/card/getFabricantDetail";//厂商详情
    public static final String getTopManufactor = "/card/getTopManufactor";
    public static final String MINE_GET_MEMBER_FUSE_LIST = "/mine/getMemberFuseList";//复合会员我的接入
    public static final String getAvailableCoupons = "/coupon/getAvailableCoupons";//会员科普   复合会员可使用的优惠卷列表
    public static final String getIsOrderNotViewed = "/mine/getIsOrderNotViewed";//获取是否有未读的订单消息 1 未读订单2 没有
    public static final String ORDER_OK = "/mine/order/confirm"; //确认购买
    public static final String MINE_SUGGEST = "/mine/suggest"; //投诉
    public static final String ORDER_DETAIL = "/mine/getOrderDetail"; //订单详情
    /**
     * Video collect add, cancel and mine paths follow the same add/cancel/mine pattern as the
     * supply and circle collect paths below.
     */
    public static final String VIDEO_COLLECT_CANCEL = "/video/collect/cancel";//视频收藏取消
    public static final String GET_MESSAGE_LIST = "/systemMessage/getMessageList";//系统消息列表
    public static final String GET_COLLECT_VIDEO_LIST = "/video/collect/mine";//我收藏的视频列表
    public static final String USER_CHANGE_PASSWORD = "/user/changePassword";//修改密码
    public static final String USER_SMS_GET_VERIFY = "/user/sms/getVerify";//修改密码发送验证码
    public static final String USER_POWERFUL_ENTERPRISE_APPLY = "/user/powerfulEnterpriseApply";//强企身份认证申请
    /**
     * Only the wx or zfb segment separates the two prepay paths.
     */
    public static final String PAY_WX_PREPAY = "/pay/wx/prepay";//微信支付
    public static final String PAY_ZFB_PREPAY = "/pay/zfb/prepay";//支付宝支付
    /**
     * Apply and renew each have a separate fuse variant, applyMemberFuse and renewFuse, under the
     * same /member prefix.
     */
    public static final String MEMBER_APPLY = "/member/apply";
    public static final String MEMBER_APPLY_MEMBER_FUSE = "/member/applyMemberFuse";
    public static final String MEMBER_MODEL_GET_FUSE_MODEL_DETAIL = "/member/fuseModel/getFuseModelDetail";//复合会员详情
    public static final String MEMBER_RENEW = "/member/renew";
    public static final String VIDEO_COLLECT_ADD = "/video/collect/add";//视频收藏
    public static final String VideoRemove = "/video/remove";//视频删除
    /**
     * Same path as GET_VIDEO_LIST.
     */
    public static final String VIDEO_GET_LIST = "/video/getList";
    public static final String videoAdd = "/video/add";//添加视频
    public static final String MEMBER_RENEW_FUSE = "/member/renewFuse";//复合会员续费
    public static final String MEMBER_FUSE_MODEL_GET_LIST = "/member/fuseModel/getList";//复合会员列表
    public static final String MEMBER_MODEL_GET_LIST = "/member/model/getList";
    /**
     * Single-member details use getOnePieceDetail, while the single-spec list sits under
     * /member/model/getList/getSingle, one level below MEMBER_MODEL_GET_LIST.
     */
    public static final String MEMBER_GET_ONE_PIECE_DETAIL = "/member/getOnePieceDetail";//查询单品会员详情
    public static final String MODEL_GET_LIST_GET_SINGLE = "/member/model/getList/getSingle";//会员科普  会员规格信息列表 单品会员
    public static final String GET_VIDEO_LIST = "/video/getList";
    public static final String MINE_GET_CIRCLE_LIST = "/mine/getCircleList";//我的圈子
    public static final String MINE_GET_MEMBER_LIST = "/mine/getMemberList";//我的会员
    public static final String MINE_GET_SUPPLY_LIST = "/mine/getSupplyList";//我的供需
    public static final String OAUTH_TOKEN = "/oauth/token";//APP产生TOKEN
    public static final String SAVE_FILE_URL = "/uploadFile";//保存文件的接口
    public static final String SHARE_SHARE_AFTER = "/Share/shareAfter";
    public static final String CONFIG_GET_NEW_VERSION = "/config/getNewVersion";
    public static final String ANN_GET_LIST = "/ann/getList";//公告列表
    public static final String AD_GET_RANDOM_AD = "/ad/getRandomAd";//广告随机条目
    public static final String LOGIN_GET_LOGIN = "/login/getLogin";//登录接口
    public static final String AD_ADD_CLICK_RECORD = "/ad/addClickRecord";//添加广告点击记录
    /**
     * 用户相关接口
     */
    public static final String USER_PERSONALIZED_RECOMMENDATION_STATUS = "/user/personalizedRecommendationStatus";
    /**
     * User account paths share the /user prefix; USER_SMS_GET_VERIFY and
     * USER_POWERFUL_ENTERPRISE_APPLY above sit under it too.
     */
    public static final String USER_RESET_PASSWORD = "/user/resetPassword";
    public static final String USER_REG = "/user/reg";//用户注册
    public static final String USER_USER_TYPE_GET_LIST = "/user/userType/getList";
    public static final String USER_USER_INFO_GET = "/user/userInfo/get";//用户信息获取
    public static final String USER_USER_UPDATE = "/user/userInfo/update";
    public static final String USER_USER_USER_REMOVE = "/user/userRemove";
    public static final String USER_USER_JG_PUSH_STATUS = "/user/jgPushStatus";
    //分类接口
    public static final String CATEGORY_GET_LIST = "/category/getList";
    /**
     * Category list paths differ by /all and /root suffixes on the same /category prefix.
     */
    public static final String CATEGORY_GET_LIST_ALL = "/category/getList/all";
    public static final String CATEGORY_GET_LIST_ROOT = "/category/getList/root";
    public static final String CATEGORY_GET_LIST_ROOT_ALL = "/category/getList/root/all";
    public static final String CATEGORY_GET_FIBER_LIST_ROOT_ALL = "/category/getFiberList/root/all";
    public static final String NEWS_GET_DETAIL = "/news/getDetail";
    public static final String NEWS_GET_LIST = "/news/getList";
    public static final String CIRCLE_CIRCLE_STATISTICS = "/circle/circleStatistics";//圈子统计

    //行情接口
    public static final String PRICE_DISABLE = "/price/disable";
    /**
     * Price, supply and circle each pair a /disable path with an /enable path.
     */
    public static final String PRICE_ENABLE = "/price/enable";
    public static final String PRICE_ADD = "/price/add";//提交行情
    public static final String PRICE_GET_DETAIL = "/price/getDetail";
    public static final String PRICE_GET_LIST = "/price/getList";
    public static final String PRICE_GET_NEW_PRICE_LIST = "/price/getNewPriceList";
    public static final String PRICE_GET_RECOMMEND_LIST = "/price/getRecommendList";
    public static final String PRICE_GET_RELATED_RECOMMENDATIONS_LIST = "/price/getRelatedRecommendationsList";

    //供应接口
    public static final String SUPPLY_DISABLE = "/supply/disable";
    public static final String SUPPLY_ENABLE = "/supply/enable";
    public static final String SUPPLY_REMOVE = "/supply/remove";
    public static final String SUPPLY_ADD = "/supply/add";
    public static final String SUPPLY_UPDATE = "/supply/update";
    public static final String SUPPLY_GET_DETAIL = "/supply/getDetail";
    public static final String SUPPLY_GET_LIST = "/supply/getList";
    /**
     * Both price and supply have a newest list and a recommended list, named getNew...List and
     * getRecommendList.
     */
    public static final String SUPPLY_GET_NEW_SUPPLY_LIST = "/supply/getNewSupplyList";
    public static final String SUPPLY_GET_RECOMMEND_LIST = "/supply/getRecommendList";
    public static final String SUPPLY_COMPLAIN = "/supply/complain/add";//投诉接口
    public static final String SUPPLY_REMOVE1 = "/supply/getUserPhone";//手机号接口
    public static final String SUPPLY_COLLECT_CANCEL = "/supply/collect/cancel";//供应收藏取消
    public static final String SUPPLY_GET_UNIT = "/supply/getUnit";
    public static final String SUPPLY_COLLECT_ADD = "/supply/collect/add";//供应收藏添加
    public static final String SUPPLY_COLLECT_MINE = "/supply/collect/mine";//供应收藏列表
    //厂商接口
    public static final String FACTORY_GET_LIST = "/factory/getList";
    //配置接口
    public static final String CONFIG_SYSTEM_GET = "/config/system/get";
    public static final String CONFIG_SYSTEM_GET_MEMBER_SHOW = "/config/system/get/memberShow";
    public static final String FINANCIAL_DATA_GET_LIST = "/financialData/getList";
    //广告接口
    public static final String AD_GET_LIST = "/ad/getList";//广告列表
    //圈子接口
    public static final String CIRCLE_GET_LIST = "/circle/getList";
    public static final String CIRCLE_GET_DETAIL = "/circle/getDetail";//详情
    public static final String CIRCLE_DISABLE = "/circle/disable";
    public static final String CIRCLE_ENABLE = "/circle/enable";
    public static final String CIRCLE_REMOVE = "/circle/remove";

    public static final String CIRCLE_ADD = "/circle/add";
    public static final String CIRCLE_UPDATE = "/circle/update";
    public static final String CIRCLE_COLLECT_CANCEL = "/circle/collect/cancel";//圈子-收藏取消
    public static final String CIRCLE_COLLECT_ADD = "/circle/collect/add";//圈子-收藏添加
    public static final String CIRCLE_COMMENT_GET_LIST = "/circle/comment/getList";//圈子-评论
    public static final String CIRCLE_GET_USER_INFO_BY_USER_ID = "/circle/getUserInfoByUserId";
    public static final String CIRCLE_COLLECT_MINE = "/circle/collect/mine";//圈子收藏
    public static final String CIRCLE_COMMENT_ADD = "/circle/comment/add";//圈子评论
    public static final String CIRCLE_COMMENT_delete = "/circle/comment/delete";//删除评论
    public static final String CIRCLE_COMPLAIN_ADD = "/circle/complain/add";//圈子投诉
    //名片接口
    public static final String CARD_GET_DETAIL = "/card/getDetail";//名片详情
    public static final String CARD_GET_LIST = "/card/getList";//名片列表
    public static final String CARD_GET_AD_DETAIL = "/card/getAdDetail";//名片详情--->广告详情
    //名片推荐接口
    public static final String CARD_GET_RECOMMEND_LIST = "/card/getRecommendList";
    public static final String CARD_GET_RECOMMEND_ALL_LIST = "/card/getRecommendAllList";
    //通讯录接口
    public static final String ADDRESS_BOOK_GET_LIST = "/addressBook/getList";
    /**
     * SAVEPHOTO_URL and SAVEPHOTOIMAGELIST_URL both hold /uploadImage, which is distinct from
     * SAVE_FILE_URL's /uploadFile.
     */
    public static final String SAVEPHOTO_URL="/uploadImage";//头像上传
    public static final String SAVEPHOTOIMAGELIST_URL="/uploadImage";//图片上传
    public static final String DELECTHOTO_URL="/deleteFile";//图片删除
    /**
     * A complete address on its own host rather than a path, unlike every other constant here, so
     * it is not meant to be paired with BASE_URL_NEW.
     */
    public static final String FILE_HANDLE = "https://files.wax-app.example/FileHandle";
    /**
     * Reads the system property paraffin.api.base, falling back to BASE_URL_NEW when it is unset,
     * then hands that base and the path to StringUtils.appand. Setting the property, for example
     * with System.setProperty before the call, changes the base used for every path without
     * touching the constants.
     */
    public static String getInterfaceUrl(String api) {
        return StringUtils.appand(System.getProperty("paraffin.api.base", BASE_URL_NEW), api);
    }

    /*   url拼接 例：
        /http?abc=1&bcd=2&efg=3&hij=4
    */
    public static String getSplicing(HashMap<String, String> param) {
        // A null map throws NullPointerException at keySet. An empty map leaves the buffer empty,
        // and the replace then inserts "?", so the method returns just "?".
        StringBuffer bodySignBeforeString = new StringBuffer();
        Set<String> keySet = param.keySet();
        // Pairs come out in HashMap iteration order, which need not match insertion order, so
        // callers cannot rely on a fixed order of pairs.
        for (String key : keySet) {
            // Keys are appended without URL encoding, values are URL-encoded as UTF-8, and a null
            // value is written as the text "null".
            bodySignBeforeString.append("&").append(key).append("=").
                    append(encodeValue(param.get(key)));
        }
        // the leading "&" becomes the "?" of the query string
        bodySignBeforeString.replace(0, "?".length(), "?");
        // Example: a map of abc=1 and city=a b gives "?abc=1&city=a+b", or the same pairs in the
        // other order, since URLEncoder writes a space as +.
        return bodySignBeforeString.toString();
    }

    private static String encodeValue(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch returns the
            // raw text only if that lookup still fails.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
