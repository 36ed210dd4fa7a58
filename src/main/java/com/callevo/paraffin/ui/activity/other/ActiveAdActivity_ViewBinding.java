/*
 * Binds ActiveAdActivity's views to its fields and routes three clicks to its onViewClicked. The
 * constructor finds each required view by id under source and casts it to the field type. The skip
 * button, the close button and the tvOnclick area each get a DebouncingOnClickListener that
 * forwards the clicked view. unbind reverses all of this once: it nulls the target's fields,
 * detaches the three listeners and rejects a second call.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.banner.BannerView;

public class ActiveAdActivity_ViewBinding implements Unbinder {
    private ActiveAdActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener after the target's fields
     * are cleared.
     */
    private View skipView;
    private View closeView;
    private View tvOnclickView;

    public ActiveAdActivity_ViewBinding(ActiveAdActivity activity) {
        // Lookups start at the window's decor view, which covers the whole inflated layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public ActiveAdActivity_ViewBinding(ActiveAdActivity target, View source) {
        this.target = target;

        target.mViewPagerSlide = Utils.findRequiredViewAsType(source, R.id.id_view_pager_slide, "field 'mViewPagerSlide'", BannerView.class);
        View view;
        // The skip button fills the mBtnSkip field and also sends its clicks, passed through the
        // debouncing listener, to onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.id_btn_skip, "field 'mBtnSkip'", TextView.class);
        this.skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_close, "field 'mBtnClose' and method 'onViewClicked'");
        target.mBtnClose = Utils.castView(view, R.id.id_btn_close, "field 'mBtnClose'", TextView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvOnclick is only a click target and has no field on the activity, so only the listener
        // is stored.
        view = Utils.findRequiredView(source, R.id.tvOnclick, "method 'onViewClicked'");
        this.tvOnclickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


    @Override
    public void unbind() {
        ActiveAdActivity target = this.target;
        // target is nulled on the first call, so calling unbind again throws instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerSlide = null;
        target.mBtnSkip = null;
        target.mBtnClose = null;

        // Removing the listeners drops their references to the activity along with the cleared
        // fields.
        skipView.setOnClickListener(null);
        skipView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        tvOnclickView.setOnClickListener(null);
        tvOnclickView = null;

    }

}
