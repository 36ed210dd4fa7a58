/*
 * Requests the coupons available for one member record as a GET to /coupon/getAvailableCoupons,
 * sending the id as customizeMemberFuseId and the current access token in the Authorization
 * header. The response goes straight to the caller's callback.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;

import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.elvaza.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class GetCanUseDiscountUtil1 {
    public static void getCanUseDiscount(Activity activity, String meansId, StringCallback stringCallback) {
        // The token is read from JGApplication at call time, so this must run after a login has
        // stored one.
        HashMap<String, String> map = new HashMap<>();
        map.put("customizeMemberFuseId", meansId);
        LogUtils.e(map.toString());
        LogUtils.e(InterfaceUrl.getInterfaceUrl("/coupon/getAvailableCoupons"));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/coupon/getAvailableCoupons"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(stringCallback);
    }
}
