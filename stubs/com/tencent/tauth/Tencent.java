// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent, which no registry serves: there is no QQ
// app to share through, so every share is reported as cancelled (listener.onCancel() on the main
// thread).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }

    /** No share result ever comes back from QQ here, so there is nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
