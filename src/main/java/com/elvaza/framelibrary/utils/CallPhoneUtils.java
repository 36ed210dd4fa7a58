package com.elvaza.framelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话: opens the dialer with the number filled in; the user still places the call.
 */
public class CallPhoneUtils {

    public static void DIALPhone(Context context, String phone) {
        // ACTION_DIAL needs no CALL_PHONE permission, because it only opens the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // startActivity from a non-Activity context throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
