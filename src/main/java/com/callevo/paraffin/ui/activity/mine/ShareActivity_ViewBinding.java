/*
 * Wires ShareActivity's annotated fields and its onViewClicked handler to the views of its layout.
 * The constructor looks up each view by id, casts it and stores it in the activity's field. It
 * gives the four share buttons and the hint text a DebouncingOnClickListener that forwards the
 * click to onViewClicked. unbind undoes all of this once, clearing the fields and detaching the
 * listeners.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private ShareActivity target;

    /**
     * These views are kept only so unbind can detach the click listeners installed on them.
     */
    private View view2131231835;
    private View view2131231837;
    private View view2131231831;
    private View view2131231833;
    private View view2131231829;

    /**
     * With no explicit source view, the lookups search the activity window's decor view.
     */
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'mWxTv' and method 'onViewClicked'");
        target.mWxTv = Utils.castView(view, R.id.share_wx_tv, "field 'mWxTv'", TextView.class);
        view2131231835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxcircle_tv, "field 'mWxCircleTv' and method 'onViewClicked'");
        target.mWxCircleTv = Utils.castView(view, R.id.share_wxcircle_tv, "field 'mWxCircleTv'", TextView.class);
        view2131231837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_tv, "field 'mQQTv' and method 'onViewClicked'");
        target.mQQTv = Utils.castView(view, R.id.share_qq_tv, "field 'mQQTv'", TextView.class);
        view2131231831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone_tv, "field 'mQZoneTv' and method 'onViewClicked'");
        target.mQZoneTv = Utils.castView(view, R.id.share_qzone_tv, "field 'mQZoneTv'", TextView.class);
        view2131231833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The QR block and image get no click listener, so they are looked up by type and not kept
        // in a view field.
        target.mZXingLl = Utils.findRequiredViewAsType(source, R.id.share_zxing_ll, "field 'mZXingLl'", LinearLayout.class);
        target.mZXingIv = Utils.findRequiredViewAsType(source, R.id.share_zxing_iv, "field 'mZXingIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_hint_tv, "field 'mHintTv' and method 'onViewClicked'");
        target.mHintTv = Utils.castView(view, R.id.share_hint_tv, "field 'mHintTv'", TextView.class);
        view2131231829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxTv = null;
        target.mWxCircleTv = null;
        target.mQQTv = null;
        target.mQZoneTv = null;
        target.mZXingLl = null;
        target.mZXingIv = null;
        target.mHintTv = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held
        // through target.
        view2131231835.setOnClickListener(null);
        view2131231835 = null;
        view2131231837.setOnClickListener(null);
        view2131231837 = null;
        view2131231831.setOnClickListener(null);
        view2131231831 = null;
        view2131231833.setOnClickListener(null);
        view2131231833 = null;
        view2131231829.setOnClickListener(null);
        view2131231829 = null;
    }
}
