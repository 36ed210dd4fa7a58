/*
 * Shows a message with contact service, share and purchase member buttons and a close icon, and
 * forwards a button press to a Callback before closing. setMessage and setBtnShareVisibility may
 * be called before the dialog is shown: the values are stored in fields and applied in init once
 * onCreate has found the views. When the views already exist, the values are applied at once.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.utils.StringUtils;

public class ViewPermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so that a message set before onCreate can be shown once the text view exists.
     */
    private String message;
    private ImageView mIvClose;
    private TextView mTvMessage;
    private Button mBtnContactService;
    private Button mBtnShare;
    private Button mBtnPurchaseMember;
    /**
     * False by default, so the share button is hidden unless setBtnShareVisibility(true) is
     * called.
     */
    private boolean showBtnShare;
    private Callback callback;

    public interface Callback {
        void contactService();

        void share();

        void purchaseMember();
    }

    public ViewPermissionDialog(Context context) {
        super(context);
    }

    public ViewPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ViewPermissionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A message that fails StringUtils.isNotEmpty is stored but leaves the text view's current
     * text in place.
     */
    public void setMessage(String message) {
        this.message = message;
        if (StringUtils.isNotEmpty(message)) {
            if (null != mTvMessage) {
                mTvMessage.setText(message);
            }
        }
    }

    public void setBtnShareVisibility(boolean visibility) {
        this.showBtnShare = visibility;
        shoeBtn();
    }

    /**
     * Does nothing before onCreate because mBtnShare is still null; init calls it again to apply
     * the stored flag.
     */
    private void shoeBtn() {
        if (null != mBtnShare) {
            if (showBtnShare) {
                mBtnShare.setVisibility(View.VISIBLE);
            } else {
                mBtnShare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除Title
        setContentView(R.layout.dialog_layout_view_permission);
        // Touching outside does not close the dialog; the close icon and the buttons do.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
        setListener();
    }

    private void init() {
        mIvClose = (ImageView) findViewById(R.id.id_tv_close);
        mTvMessage = (TextView) findViewById(R.id.id_tv_message);
        mBtnContactService = (Button) findViewById(R.id.id_btn_contact_service);
        mBtnShare = (Button) findViewById(R.id.id_btn_share);
        mBtnPurchaseMember = (Button) findViewById(R.id.id_btn_purchase_member);
        shoeBtn();

        if (StringUtils.isNotEmpty(message)) {
            if (null != mTvMessage) {
                mTvMessage.setText(message);
            }
        }
    }

    private void setListener() {
        mIvClose.setOnClickListener(this);
        mBtnContactService.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnPurchaseMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action button calls its callback method when a callback is set and closes the
        // dialog either way; the close icon only closes it.
        switch (v.getId()) {
            case R.id.id_tv_close:
                dismiss();
                break;
            case R.id.id_btn_contact_service:
                if (null != callback) {
                    callback.contactService();
                }
                dismiss();
                break;
            case R.id.id_btn_share:
                if (null != callback) {
                    callback.share();
                }
                dismiss();
                break;
            case R.id.id_btn_purchase_member:
                if (null != callback) {
                    callback.purchaseMember();
                }
                dismiss();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


}
