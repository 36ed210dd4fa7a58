/*
 * Forwards to the framework library's dialler helper, so app code can reach it through this
 * package.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;

/**
 * 拨打电话，与 framelibrary 的 CallPhoneUtils 相同
 */
public class CallPhoneUtils {

    /**
     * 打开拨号界面，号码已填好
     */
    public static void DIALPhone(Context context, String phone) {
        com.elvaza.framelibrary.utils.CallPhoneUtils.DIALPhone(context, phone);
    }
}
