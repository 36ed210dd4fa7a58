/*
 * Handles a tap on an advertisement. It posts a click record and, without waiting for that reply,
 * branches on the ad's type to dial, open a page, or request the advertiser's card before opening
 * it. The two form POSTs share one shape: each adds a bearer Authorization header only when the
 * application holds a non-empty token, and each callback logs the outcome.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.config.ClassificationModule;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.paraffin.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.callevo.paraffin.ui.activity.other.AdClickActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告点击
 * Records the click, then acts by the ad's type: 1 dials the advertiser, 2 opens the advertiser's
 * business card, 3 opens the link in AdClickActivity, 4 opens the company page; 0 does nothing.
 */
public class AdClickUitls {

    /**
     * bean must be non-null, since getId is read first; the click is recorded for every type,
     * including ones that then do nothing.
     */
    public static void AdvertisementBean(Activity activity, AdvertisementBean bean) {
        // Asynchronous: the request is only queued here, so navigation below happens whether or
        // not the record reaches the server.
        addClickRecord(bean.getId());
        switch (bean.getType()) {
            case ClassificationModule.CALL:
                // An empty or missing phone skips dialling silently.
                if (StringUtils.isNotEmpty(bean.getMemberPhone())) {
                    CallPhoneUtils.DIALPhone(activity, bean.getMemberPhone());
                }
                break;
            case ClassificationModule.TURN_2_CARD:
                // Opening the card waits on a second network round trip; the screen opens only
                // from that callback.
                getCardDetail(activity, bean.getUserId());
                break;
            case ClassificationModule.OUT_LINK:
                // Without a URL nothing opens; the title goes in as the page name and may be null.
                if (StringUtils.isNotEmpty(bean.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", bean.getTitle());
                    bundle.putString("url", bean.getUrl());
                    UiManager.startActivity(activity, AdClickActivity.class, bundle);
                }
                break;
            // This branch checks nothing and passes userId through as is, even when it is empty.
            case ClassificationModule.CompanyDetail:
                Bundle bundle = new Bundle();
                bundle.putString("userId", bean.getUserId());
                UiManager.startActivity(activity, RecommendCompanyDetailActivity.class, bundle);
                break;
            // Any unlisted type falls here and does nothing beyond the click record already sent.
            default:
        }
    }

    /**
     * 添加广告点击记录
     */
    private static void addClickRecord(String adId) {
        Map<String, String> map = new HashMap<>();
        map.put("adId", adId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.AD_ADD_CLICK_RECORD))
                .params(map);
        // With an empty token, the request goes out with no Authorization header at all rather
        // than an empty one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // Failures are only logged; the caller never learns whether the record was stored.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告点击记录" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告点击记录" + response);
            }
        });
    }

    /**
     * 广告对应的名片详情
     */
    private static void getCardDetail(Activity activity, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CARD_GET_AD_DETAIL))
                .params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告名片详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告名片详情" + response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                // The screen opens only when the parsed code equals "000"; any other code leaves
                // the tap with no visible result beyond the log.
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    // Launched from the network callback with the activity captured at tap time,
                    // handing over both the userId and the parsed bean.
                    UiManager.startActivity(activity, BusinessCardDetailsActivity.class, bundle);
                }
            }
        });
    }
}
