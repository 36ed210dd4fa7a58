/*
 * Shows a dimmed consent dialog with agree and disagree buttons and a privacy-policy link. Each
 * constructor passes its arguments to Dialog and then calls initView, so the whole layout exists
 * as soon as the object is made. Disagree only dismisses. Agree is handed to the registered
 * OnAuthorityClickListener, which decides whether the dialog closes. The privacy link opens
 * MyWebActivity through the stored context.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;

/**
 * 隐私政策弹窗
 */
public class AuthorityDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so the privacy link's click handler can start an activity after construction.
     */
    private Context mContext;

    public AuthorityDialog(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public AuthorityDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView(context);
    }

    protected AuthorityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_authority, null);


        TextView mTvNoAgree = inflate.findViewById(R.id.id_tv_no_agree);
        TextView mTvAgree = inflate.findViewById(R.id.id_tv_agree);
        mTvNoAgree.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        //去掉dialog标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature above has to be requested before this call, because Android rejects
        // feature requests once a window has content.
        this.getWindow().setContentView(inflate);
        //点击屏幕是否消失
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Plain assignment leaves FLAG_DIM_BEHIND as the window's only flag; with dimAmount 0.4
        // the screen behind the dialog is darkened to 40 percent.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Dialog.findViewById searches the window content set above, so this lookup depends on
        // setContentView having run first.
        findViewById(R.id.id_tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击多次，取一次
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Passes a page title and a page address under the extras "name" and "url" for the
                // web activity to load.
                mContext.startActivity(new Intent(mContext, MyWebActivity.class)
                        .putExtra("name", "极光隐私政策")
                        .putExtra("url", "https://www.jiguang.cn/license/privacy"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_no_agree:
                // Disagree closes the dialog without notifying the listener.
                this.dismiss();
                break;
            case R.id.id_tv_agree:
                //同意
                if (onAuthorityClickListener != null) {
                    // Agree does not dismiss here; with no listener set the tap does nothing.
                    onAuthorityClickListener.OnAuthorityClickListener();
                }
                break;
            default:
                break;
        }
    }


    private OnAuthorityClickListener onAuthorityClickListener;

    public void setOnAuthorityClickListener(OnAuthorityClickListener onAuthorityClickListener) {
        this.onAuthorityClickListener = onAuthorityClickListener;
    }


    public interface OnAuthorityClickListener {
        void OnAuthorityClickListener();
    }

}
