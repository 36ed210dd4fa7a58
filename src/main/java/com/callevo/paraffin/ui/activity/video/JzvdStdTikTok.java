/*
 * Subclasses the JZVideo standard player without adding behaviour; both constructors only forward,
 * the two-argument one being what XML inflation calls.
 */
package com.callevo.paraffin.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 短视频页的播放器：一页一个视频，布局里以 R.id.jz_video 出现，适配器通过 posterImageView 设封面、setUp 设地址。
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
