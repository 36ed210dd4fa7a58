/*
 * Reports a finished share to the server. The three static fields held by WXCallBack are copied
 * into a form POST, which carries the stored access token in the Authorization header. The fields
 * are read when share() runs, so they must already be set for that share. Both the reply and any
 * error are only logged, and nothing is retried.
 */
package com.callevo.paraffin.utlis.share;

import android.app.Activity;

import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 分享后记录分享结果: sends what was shared (WXCallBack.detailsId, moduleType) and where to
 * (WXCallBack.shareTarget). The reply only goes to the log.
 */
public class SaveShareResultUtil {

    public static void share(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("detailsId", WXCallBack.detailsId);
        map.put("moduleType", WXCallBack.moduleType);
        map.put("shareTarget", WXCallBack.shareTarget);
        LogUtils.i("分享记录" + map.toString());
        // The map is posted as form parameters, and the request runs asynchronously, so share()
        // returns before the server answers.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.SHARE_SHARE_AFTER))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("分享记录" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("分享记录" + response);
                    }
                });
    }
}
