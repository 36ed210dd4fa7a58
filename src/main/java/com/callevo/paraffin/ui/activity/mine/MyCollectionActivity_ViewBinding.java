/*
 * Binds MyCollectionActivity's tab layout and view pager to its fields by looking them up by id in
 * a source view, which defaults to the activity window's decor view, and sets both fields back to
 * null on unbind. A view that is missing or of the wrong type fails at lookup with a message
 * naming the field.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.id_tab_classification, "field 'mTabClassification'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Unbinding a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabClassification = null;
    target.mViewPager = null;
  }
}
