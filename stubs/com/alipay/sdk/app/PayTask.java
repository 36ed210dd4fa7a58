// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry serves. Payment is a
// billing service, so this stand-in never pays: payV2 answers "6001" (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：本地替代实现不进行支付");
        return result;
    }
}
