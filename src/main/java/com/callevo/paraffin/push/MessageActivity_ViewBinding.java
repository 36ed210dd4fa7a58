/*
 * Binds MessageActivity's rlv and smRefresh fields to views found under the activity's decor view,
 * or under a given root, and sets them back to null on unbind.
 */
package com.callevo.paraffin.push;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking R.id.rlv or R.id.smart fails at bind time.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smRefresh = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smRefresh = null;
  }
}
