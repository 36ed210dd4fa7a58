// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.footer.ClassicsFooter: a line of
// text that SmartRefreshLayout shows at its bottom while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Fixed text only; the real footer changes its text and icon with the pull and load state.
        setText("正在加载...");
    }
}
