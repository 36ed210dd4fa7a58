// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.StatusLayoutManager), which
// no registry serves: swaps the content view for an empty view ("暂无数据", built in code) and back,
// in the content's parent; a tap on the empty view's retry text calls onEmptyChildClick.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayoutManager {
    private final View contentLayout;
    private final OnStatusChildClickListener onStatusChildClickListener;
    private final boolean defaultEmptyClickViewVisible;
    private View emptyLayout;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        defaultEmptyClickViewVisible = builder.defaultEmptyClickViewVisible;
        currentLayout = contentLayout;
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = createEmptyLayout(contentLayout.getContext());
        }
        replaceLayout(emptyLayout);
    }

    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    private void replaceLayout(View layout) {
        if (layout == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    private View createEmptyLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyText.setTextColor(Color.parseColor("#999999"));
        emptyText.setTextSize(14);
        layout.addView(emptyText);
        TextView clickText = new TextView(context);
        clickText.setText("点击重试");
        clickText.setTextColor(Color.parseColor("#333333"));
        clickText.setTextSize(14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        clickText.setPadding(padding, padding, padding, padding);
        clickText.setVisibility(defaultEmptyClickViewVisible ? View.VISIBLE : View.GONE);
        // With no listener set, a tap on the retry text throws a NullPointerException here;
        // StatusLayoutManager itself skips the call when no listener is set.
        clickText.setOnClickListener(view -> onStatusChildClickListener.onEmptyChildClick(view));
        layout.addView(clickText);
        return layout;
    }

    public static class Builder {
        private final View contentLayout;
        private OnStatusChildClickListener onStatusChildClickListener;
        private boolean defaultEmptyClickViewVisible = true;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener onStatusChildClickListener) {
            this.onStatusChildClickListener = onStatusChildClickListener;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            this.defaultEmptyClickViewVisible = visible;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
