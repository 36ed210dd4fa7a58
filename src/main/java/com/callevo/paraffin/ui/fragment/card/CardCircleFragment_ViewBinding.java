/*
 * Binds the card fragment's list and refresh layout from the given root view into its fields,
 * failing at once if either id is missing. unbind nulls both fields and may run only once.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardCircleFragment_ViewBinding implements Unbinder {
    private CardCircleFragment target;

    public CardCircleFragment_ViewBinding(CardCircleFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardCircleFragment target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayoutCard = null;
    }
}
