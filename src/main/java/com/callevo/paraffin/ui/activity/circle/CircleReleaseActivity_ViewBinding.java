/*
 * Connects CircleReleaseActivity to its layout: looks up each bound view by ID, stores it in the
 * matching field, and attaches debouncing click listeners to the video image and the release
 * button that call onViewClicked. unbind reverses this and may run only once.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
  private CircleReleaseActivity target;

  private View view2131231171;

  private View view2131231245;

  public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
    // With no source view given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view2131231245 = view;
    // The debouncing listener forwards to onViewClicked, which tells the two views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleReleaseActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mControlInputTv = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;

    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}
