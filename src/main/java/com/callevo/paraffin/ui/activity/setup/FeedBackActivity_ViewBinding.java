/*
 * Connects FeedBackActivity to its layout. The constructor looks up the title and content fields
 * and assigns them to the activity. It sends clicks on the submit button and the call row to the
 * activity's onViewClicked. unbind undoes all of this once; a second call throws.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * Binds the feedback title and content fields and routes the submit and call clicks to
 * onViewClicked.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View feedbackCommitBtView;

  private View feedbackCallLlView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
    // quoted text names the field in that error.
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.feedback_title_et, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_commit_bt, "method 'onViewClicked'");
    feedbackCommitBtView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onViewClicked, so the activity has to branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_call_ll, "method 'onViewClicked'");
    feedbackCallLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target marks an already cleared binding, so a repeated unbind fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields and listeners removes the references between the views and the activity.
    target.mTitleEt = null;
    target.mContentEt = null;

    feedbackCommitBtView.setOnClickListener(null);
    feedbackCommitBtView = null;
    feedbackCallLlView.setOnClickListener(null);
    feedbackCallLlView = null;
  }
}
