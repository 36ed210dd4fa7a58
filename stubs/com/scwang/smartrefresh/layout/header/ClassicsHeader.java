// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.header.ClassicsHeader: a line of
// text that SmartRefreshLayout shows at its top while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Fixed text only; the real header changes its text and icon with the pull state.
        setText("正在刷新...");
    }
}
