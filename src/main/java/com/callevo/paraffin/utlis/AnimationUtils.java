/*
 * Builds translate animations that move a view one full parent height, measured relative to its
 * parent, either up into its place or down out of sight. Neither sets a duration, and neither
 * reads the context argument.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 从底部滑入 / 滑出的动画，时长由调用方设置
 */
public class AnimationUtils {

    /**
     * 从底部滑入
     */
    public static Animation inFromBottomAnimation(Context context) {
        // Y runs from 1.0, one parent height below, to 0.0, the laid-out position.
        return new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    }

    /**
     * 滑出到底部
     */
    public static Animation outToBottomAnimation(Context context) {
        // This is the reverse path: from the laid-out position down to one parent height below.
        return new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
    }
}
