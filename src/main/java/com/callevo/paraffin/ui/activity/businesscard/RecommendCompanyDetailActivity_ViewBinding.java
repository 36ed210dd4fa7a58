/*
 * Connects RecommendCompanyDetailActivity's @BindView fields to their views through ButterKnife.
 * The constructor looks each id up under a root view and assigns it to the matching field, and
 * unbind sets every field back to null. The one-argument constructor uses the activity window's
 * decor view as that root, so the layout must already be set when it runs. Binding and unbinding
 * pair up: unbind can run only once, after which target is cleared.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.youth.banner.Banner;

public class RecommendCompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private RecommendCompanyDetailActivity target;

    public RecommendCompanyDetailActivity_ViewBinding(RecommendCompanyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendCompanyDetailActivity_ViewBinding(RecommendCompanyDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // field name appears in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner1'", Banner.class);
        target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.mUserImageView, "field 'mUserImageView'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.mCompanyImageView = Utils.findRequiredViewAsType(source, R.id.mCompanyImageView, "field 'mCompanyImageView'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
        target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.clBanner1 = Utils.findRequiredViewAsType(source, R.id.clBanner1, "field 'clBanner1'", ConstraintLayout.class);
        target.clChanPin = Utils.findRequiredViewAsType(source, R.id.clChanPin, "field 'clChanPin'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RecommendCompanyDetailActivity target = this.target;
        // A second call throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the views; any later use of
        // them in the activity sees null.
        target.mBanner = null;
        target.mBanner1 = null;
        target.mUserImageView = null;
        target.tvName = null;
        target.tvPosition = null;
        target.tvPhone = null;
        target.mCompanyImageView = null;
        target.tvCompanyName = null;
        target.tvCompanyAddress = null;
        target.tvCompanyBusiness = null;
        target.tvCompanyDetails = null;
        target.mRecyclerView = null;
        target.mConstraintLayout = null;
        target.clBanner1 = null;
        target.clChanPin = null;
    }
}
