/*
 * Copies the six views of OpenMemberActivity, four RecyclerViews and two labels, from a layout
 * root into its fields, and clears them on unbind.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Without a root, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or its view is
    // not of the given class.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.rlv_close = Utils.findRequiredViewAsType(source, R.id.rlv_close, "field 'rlv_close'", RecyclerView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.rlvFuse = Utils.findRequiredViewAsType(source, R.id.rlv_fuse, "field 'rlvFuse'", RecyclerView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.rlvCloseFuse = Utils.findRequiredViewAsType(source, R.id.rlv_close_fuse, "field 'rlvCloseFuse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.rlv_close = null;
    target.tvOpen = null;
    target.rlvFuse = null;
    target.tvClose = null;
    target.rlvCloseFuse = null;
  }
}
