/*
 * Copies the six views of MyMoreMemberListActivity from a layout root into its fields, and clears
 * them again on unbind.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.widget.MyListView;

public class MyMoreMemberListActivity_ViewBinding implements Unbinder {
  private MyMoreMemberListActivity target;

  public MyMoreMemberListActivity_ViewBinding(MyMoreMemberListActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoreMemberListActivity_ViewBinding(MyMoreMemberListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view is not of the
    // given class. The quoted field name goes into that error message.
    target.mOpenListHint = Utils.findRequiredViewAsType(source, R.id.activity_open_member_list_hint, "field 'mOpenListHint'", TextView.class);
    target.mNoOpenListHint = Utils.findRequiredViewAsType(source, R.id.activity_no_opening_list_hint, "field 'mNoOpenListHint'", TextView.class);
    target.mOpenList = Utils.findRequiredViewAsType(source, R.id.activity_open_member_list, "field 'mOpenList'", MyListView.class);
    target.mNoOpenList = Utils.findRequiredViewAsType(source, R.id.activity_no_opening_list, "field 'mNoOpenList'", MyListView.class);
    target.mFuseOpenList = Utils.findRequiredViewAsType(source, R.id.activity_open_fuse_member_list, "field 'mFuseOpenList'", MyListView.class);
    target.mFuseNoOpenList = Utils.findRequiredViewAsType(source, R.id.activity_no_fuse_opening_list, "field 'mFuseNoOpenList'", MyListView.class);
  }

  @Override
  public void unbind() {
    MyMoreMemberListActivity target = this.target;
    // unbind works only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenListHint = null;
    target.mNoOpenListHint = null;
    target.mOpenList = null;
    target.mNoOpenList = null;
    target.mFuseOpenList = null;
    target.mFuseNoOpenList = null;
  }
}
