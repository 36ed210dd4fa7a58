/*
 * Binds ImagePreActivity's two title TextViews and its HackyViewPager, and sends clicks on the
 * return icon to onViewClicked. Every view is required and is looked up under source. The return
 * icon is kept here only to detach its listener later. unbind clears the three fields and that
 * listener once, and throws if it is called again.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.widget.HackyViewPager;

public class ImagePreActivity_ViewBinding implements Unbinder {
    private ImagePreActivity target;

    /**
     * The return icon has no field on the activity; it is stored only so unbind can remove its
     * listener.
     */
    private View ivReturnView;

    public ImagePreActivity_ViewBinding(ImagePreActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ImagePreActivity_ViewBinding(ImagePreActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the view with that id is missing or has a different type.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'tvActionBarTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
        target.mMainPreImage = Utils.findRequiredViewAsType(source, R.id.vp_main_preImage, "field 'mMainPreImage'", HackyViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_iv_return, "method 'onViewClicked'");
        this.ivReturnView = view;
        // The no-argument onViewClicked is called, because the activity's handler does not take
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ImagePreActivity target = this.target;
        // The first unbind nulls target, so any later call reports the bindings as already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.mTvTitle = null;
        target.mMainPreImage = null;

        // Removing the listener releases the activity captured by the click handler.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
