/*
 * Binds CircleReportActivity to its layout. It finds the report list and the content edit box and
 * stores them in the activity's fields, then routes clicks on the confirm button to the activity's
 * no-argument onViewClicked. unbind clears those fields and detaches the listener, and throws if
 * called a second time.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * <p>圈子举报页面</p>
 */
public class CircleReportActivity_ViewBinding implements Unbinder {
  private CircleReportActivity target;

  private View btnSureReportView;

  public CircleReportActivity_ViewBinding(CircleReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleReportActivity_ViewBinding(final CircleReportActivity target, View source) {
    this.target = target;

    View view;
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEtReleaseContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_sure_report, "method 'onViewClicked'");
    btnSureReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, because only one button is bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportLv = null;
    target.mEtReleaseContent = null;

    // Detaching the listener stops the button from keeping the target reachable.
    btnSureReportView.setOnClickListener(null);
    btnSureReportView = null;
  }
}
