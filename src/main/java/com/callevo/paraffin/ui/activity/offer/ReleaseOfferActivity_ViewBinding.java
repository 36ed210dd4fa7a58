/*
 * Connects ReleaseOfferActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the activity's field with a checked type, and sends eight
 * clickable views to onViewClicked through debouncing listeners. unbind undoes all of this. The
 * one-argument constructor searches from the window's decor view, so the layout must already be
 * set when it runs.
 */
package com.callevo.paraffin.ui.activity.offer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.view.RichEditor;

public class ReleaseOfferActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings have been cleared.
   */
  private ReleaseOfferActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View classificationView;

  private View imageBtnView;

  private View boldBtnView;

  private View listOlBtnView;

  private View listUlBtnView;

  private View underlineBtnView;

  private View richUndoBtnView;

  private View richDoBtnView;

  public ReleaseOfferActivity_ViewBinding(ReleaseOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * description string names the field or method in that error.
   */
  public ReleaseOfferActivity_ViewBinding(final ReleaseOfferActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title field, editor and radio buttons have no click handler, so they only need a typed
    // lookup.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_btn_image, "field 'mIvBtnImage' and method 'onViewClicked'");
    target.mIvBtnImage = Utils.castView(view, R.id.id_iv_btn_image, "field 'mIvBtnImage'", ImageView.class);
    imageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_btn_bold, "field 'mIvBtnBold' and method 'onViewClicked'");
    target.mIvBtnBold = Utils.castView(view, R.id.id_iv_btn_bold, "field 'mIvBtnBold'", ImageView.class);
    boldBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_btn_list_ol, "field 'mIvBtnListOl' and method 'onViewClicked'");
    target.mIvBtnListOl = Utils.castView(view, R.id.id_iv_btn_list_ol, "field 'mIvBtnListOl'", ImageView.class);
    listOlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_btn_list_ul, "field 'mIvBtnListUl' and method 'onViewClicked'");
    target.mIvBtnListUl = Utils.castView(view, R.id.id_iv_btn_list_ul, "field 'mIvBtnListUl'", ImageView.class);
    listUlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_btn_underline, "field 'mIvBtnUnderline' and method 'onViewClicked'");
    target.mIvBtnUnderline = Utils.castView(view, R.id.id_iv_btn_underline, "field 'mIvBtnUnderline'", ImageView.class);
    underlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.re_main_editor, "field 'mEditor'", RichEditor.class);
    target.mRbUnchanged = Utils.findRequiredViewAsType(source, R.id.id_rb_unchanged, "field 'mRbUnchanged'", RadioButton.class);
    target.mRbIncrease = Utils.findRequiredViewAsType(source, R.id.id_rb_increase, "field 'mRbIncrease'", RadioButton.class);
    target.mRbFalling = Utils.findRequiredViewAsType(source, R.id.id_rb_falling, "field 'mRbFalling'", RadioButton.class);
    // Undo and redo have no field in the activity; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.id_iv_btn_rich_undo, "method 'onViewClicked'");
    richUndoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_btn_rich_do, "method 'onViewClicked'");
    richDoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null. The activity's fields are cleared
    // first, then each listener is detached so the views no longer point back at the activity.
    ReleaseOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassification = null;
    target.mEtTitle = null;
    target.mIvBtnImage = null;
    target.mIvBtnBold = null;
    target.mIvBtnListOl = null;
    target.mIvBtnListUl = null;
    target.mIvBtnUnderline = null;
    target.mEditor = null;
    target.mRbUnchanged = null;
    target.mRbIncrease = null;
    target.mRbFalling = null;

    classificationView.setOnClickListener(null);
    classificationView = null;
    imageBtnView.setOnClickListener(null);
    imageBtnView = null;
    boldBtnView.setOnClickListener(null);
    boldBtnView = null;
    listOlBtnView.setOnClickListener(null);
    listOlBtnView = null;
    listUlBtnView.setOnClickListener(null);
    listUlBtnView = null;
    underlineBtnView.setOnClickListener(null);
    underlineBtnView = null;
    richUndoBtnView.setOnClickListener(null);
    richUndoBtnView = null;
    richDoBtnView.setOnClickListener(null);
    richDoBtnView = null;
  }
}
