/*
 * Copies plain text to the system clipboard under the label "text" and confirms with a short
 * toast.
 */
package com.callevo.paraffin.utlis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elvaza.framelibrary.utils.ToastUtil;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever the primary clip held before.
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtil.showShort(context, "复制成功");
    }
}
