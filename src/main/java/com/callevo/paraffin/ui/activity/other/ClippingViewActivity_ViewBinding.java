/*
 * Binds ClippingViewActivity's crop view field and sends the confirm and cancel clicks to its
 * onViewClicked. Both buttons are found as required views under source and wrapped in
 * DebouncingOnClickListener. Only my_cavas is stored on the activity; the buttons are kept here
 * just so unbind can detach their listeners. unbind works once, then throws.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.widget.badge.BitmapClippingView;

public class ClippingViewActivity_ViewBinding implements Unbinder {
    private ClippingViewActivity target;

    /**
     * Held only for unbind; the activity has no field for either button.
     */
    private View determineView;
    private View cancellationView;

    public ClippingViewActivity_ViewBinding(ClippingViewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ClippingViewActivity_ViewBinding(ClippingViewActivity target, View source) {
        this.target = target;

        target.my_cavas = Utils.findRequiredViewAsType(source, R.id.my_cavas, "field 'my_cavas'", BitmapClippingView.class);
        View view;
        // Both buttons share onViewClicked, which switches on the clicked view's id to tell
        // confirm from cancel.
        view = Utils.findRequiredView(source, R.id.mTvDetermine, "method 'onViewClicked'");
        this.determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancellation, "method 'onViewClicked'");
        this.cancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClippingViewActivity target = this.target;
        // target is nulled on the first pass, so a repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_cavas = null;

        // Clearing each listener releases the activity reference captured by its click handler.
        determineView.setOnClickListener(null);
        determineView = null;
        cancellationView.setOnClickListener(null);
        cancellationView = null;

    }

}
