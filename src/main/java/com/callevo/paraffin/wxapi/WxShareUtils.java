/*
 * Shares a web page link to WeChat, with a title, a description and an optional thumbnail. Both
 * public methods call shareWeb and differ only in the scene: a single chat or the timeline.
 * shareWeb creates the API for the given app id, stops with a toast when WeChat is not installed,
 * builds the message and sends the request.
 */
package com.callevo.paraffin.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvaza.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信网页分享（好友 / 朋友圈）
 */
public class WxShareUtils {

    /**
     * 缩略图边长，微信要求缩略图小于32K
     */
    private static final int THUMB_SIZE = 120;

    /**
     * 分享网页到微信好友
     */
    public static void shareWXSceneSessionWeb(Context context, String appId, String webpageUrl, String title,
                                              String content, Bitmap bitmap) {
        shareWeb(context, appId, webpageUrl, title, content, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享网页到微信朋友圈
     */
    public static void shareWXSceneTimelineWeb(Context context, String appId, String webpageUrl, String title,
                                               String content, Bitmap bitmap) {
        shareWeb(context, appId, webpageUrl, title, content, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareWeb(Context context, String appId, String webpageUrl, String title,
                                 String content, Bitmap bitmap, int scene) {
        // The true argument turns on the SDK's check of the app signature.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId, true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShort(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            // Always scaled to 120 by 120, so a picture that is not square gets stretched; the
            // caller's bitmap itself is not changed.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current time in milliseconds, which
        // keeps each request's tag distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }
}
