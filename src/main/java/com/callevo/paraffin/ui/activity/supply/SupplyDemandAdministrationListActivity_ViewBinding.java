/*
 * Connects the list activity's view fields to its layout and routes clicks on the search button
 * and the three filter rows to onViewClicked. The constructor looks up every view and fails,
 * naming the quoted field or method, if a view is absent or of the wrong type. It keeps the four
 * clicked views so that unbind can later detach their listeners. unbind clears the activity's view
 * fields and those listeners; calling it a second time throws.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplyDemandAdministrationListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SupplyDemandAdministrationListActivity target;

    /**
     * These views are kept only so their click listeners can be removed in unbind.
     */
    private View tvSearchView;
    private View rlSelectTypeView;
    private View rlSelectClassifyView;
    private View rlSelectSelectionStateView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public SupplyDemandAdministrationListActivity_ViewBinding(SupplyDemandAdministrationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandAdministrationListActivity_ViewBinding(final SupplyDemandAdministrationListActivity target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        // The search view is both a field and a click target, so one lookup serves both and the
        // error text names both.
        View view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        // DebouncingOnClickListener drops a click that closely follows another before calling
        // doClick. This is separate from the NoDoubleClickUtils check that onViewClicked makes for
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSelectClassify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mTvSelectClassify'", TextView.class);
        target.mIvSelectClassify = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIvSelectClassify'", ImageView.class);
        target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
        target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
        target.mRecyclerViewSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_seek_administration, "field 'mRecyclerViewSupplySeekAdministration'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply_seek_administration, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'mTvSelectType'", TextView.class);
        target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
        // The three filter rows have no fields; they are looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.id_rl_select_type, "method 'onViewClicked'");
        rlSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
        rlSelectClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
        rlSelectSelectionStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandAdministrationListActivity target = this.target;
        // A second call finds target already null and fails instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvSearch = null;
        target.mTvSelectClassify = null;
        target.mIvSelectClassify = null;
        target.mTvSelectSelectionState = null;
        target.mIvSelectSelectionState = null;
        target.mRecyclerViewSupplySeekAdministration = null;
        target.mSmartRefreshLayout = null;
        target.mTvSelectType = null;
        target.mIvSelectType = null;

        // Removing the listeners stops them from calling onViewClicked on an activity whose view
        // fields are now null.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        rlSelectTypeView.setOnClickListener(null);
        rlSelectTypeView = null;
        rlSelectClassifyView.setOnClickListener(null);
        rlSelectClassifyView = null;
        rlSelectSelectionStateView.setOnClickListener(null);
        rlSelectSelectionStateView = null;
    }
}
