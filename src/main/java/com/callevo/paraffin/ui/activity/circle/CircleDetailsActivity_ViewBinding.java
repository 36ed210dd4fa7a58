/*
 * Binds the views of CircleDetailsActivity to its fields under a given root view. It also sends
 * clicks on five rows (collect, comment, delete, share, general) to the activity's one
 * onViewClicked handler. The constructor fills the fields and installs the listeners. unbind
 * clears them in the same way and then forgets the target, so calling unbind a second time throws.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>圈子详情页面</p>
 */
public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterward marks the bindings as cleared.
   */
  private CircleDetailsActivity target;

  /**
   * Each of these row views is kept only so that unbind can remove its click listener.
   */
  private View llCollectView;

  private View llCommentView;

  private View llDeleteView;

  private View llShareView;

  private View llGeneralView;

  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the quoted text names the
    // failing field.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
    target.mTvUserCompany = Utils.findRequiredViewAsType(source, R.id.id_tv_user_company, "field 'mTvUserCompany'", TextView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.id_tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.id_tv_collect_num, "field 'mTvCollectNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.id_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mSmartRefreshLayoutComment = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_comment, "field 'mSmartRefreshLayoutComment'", SmartRefreshLayout.class);
    target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
    // Looked up as a View, cast for the field, and kept for unbind, so one object serves all three
    // uses.
    view = Utils.findRequiredView(source, R.id.id_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = Utils.castView(view, R.id.id_ll_collect, "field 'mLlCollect'", LinearLayout.class);
    llCollectView = view;
    // Clicks arriving in quick succession are dropped. All five rows share onViewClicked, which
    // has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.id_ll_comment, "field 'mLlComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = Utils.castView(view, R.id.id_ll_delete, "field 'mLlDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.id_ll_share, "field 'mLlShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the administration screen, the general row here is clickable, so it gets a listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_ll_general, "field 'mLlGeneral' and method 'onViewClicked'");
    target.mLlGeneral = Utils.castView(view, R.id.id_ll_general, "field 'mLlGeneral'", LinearLayout.class);
    llGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups need no listener, so they are not kept for unbind.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.id_ll_location, "field 'mLlLocation'", LinearLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'mTvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleDetailsActivity target = this.target;
    // Guards against a repeated unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that any later call hits the guard above.
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvReleaseTime = null;
    target.mTvContent = null;
    target.mRecyclerViewPicture = null;
    target.mTvUserCompany = null;
    target.mTvShareNum = null;
    target.mTvCollectNum = null;
    target.mTvCommentNum = null;
    target.mSmartRefreshLayoutComment = null;
    target.mRecyclerViewComment = null;
    target.mLlCollect = null;
    target.mLlComment = null;
    target.mLlDelete = null;
    target.mLlShare = null;
    target.mLlGeneral = null;
    target.mIvCollect = null;
    target.mLlLocation = null;
    target.mTvLocation = null;

    // Detaching the listeners stops the rows from holding the activity through them after unbind.
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    // The general row is the fifth listener and is cleared like the other four.
    llGeneralView.setOnClickListener(null);
    llGeneralView = null;
  }
}
