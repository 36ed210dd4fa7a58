/*
 * Binds the report screen's edit box and reasons list to fields of SupplyDemandReportActivity and
 * sends clicks on the submit button to its no-argument onViewClicked(). unbind() clears those
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * <p>供求举报页面</p>
 */
public class SupplyDemandReportActivity_ViewBinding implements Unbinder {
  private SupplyDemandReportActivity target;

  private View confirmSubmissionView;

  public SupplyDemandReportActivity_ViewBinding(SupplyDemandReportActivity target) {
    // Views are searched under the window's decor view, so both ids must be in this activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandReportActivity_ViewBinding(final SupplyDemandReportActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here at bind time.
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtReleaseContent'", EditText.class);
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
    confirmSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReleaseContent = null;
    target.mReportLv = null;

    // The listener is removed so the button no longer refers to the activity.
    confirmSubmissionView.setOnClickListener(null);
    confirmSubmissionView = null;
  }
}
