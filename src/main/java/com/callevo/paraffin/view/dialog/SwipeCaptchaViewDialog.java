/*
 * Shows a slide-to-verify puzzle in a dialog and tells a listener when the user drags the piece
 * into place. A SeekBar drives the SwipeCaptchaView: each progress change moves the piece, and
 * releasing the thumb asks the view to check the match. Its callback either closes the dialog and
 * notifies the listener, or shows a toast and puts the puzzle back to the start. The picture is
 * loaded and the puzzle generated shortly after construction, and again whenever the refresh icon
 * is tapped.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.view.SwipeCaptchaView;

public class SwipeCaptchaViewDialog extends Dialog {
    /**
     * Set through setOnSuccessClickListener; the field shares its name with the interface, so the
     * setter writes the parameter type with the outer class name.
     */
    OnSuccessClickListener OnSuccessClickListener;

    private Context mContext;
    private View mContentView;
    private SwipeCaptchaView mSwipeCaptchaView;
    private SeekBar mSeekBar;
    private ImageView mCureIv;
    private ImageView mRefreshIv;


    public SwipeCaptchaViewDialog(Context context, int theme) {
        super(context, R.style.custom_dialog);
        mContext = context;
        initView(context);
    }

    public SwipeCaptchaViewDialog(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_slide_code, null);
        mSwipeCaptchaView = (SwipeCaptchaView) mContentView.findViewById(R.id.swipeCaptchaView);
        mSeekBar = (SeekBar) mContentView.findViewById(R.id.dragBar);
        mCureIv = (ImageView) mContentView.findViewById(R.id.dialog_slide_code_cure);
        mRefreshIv = (ImageView) mContentView.findViewById(R.id.dialog_slide_code_refresh);

        // The no-title feature has to be requested before content is set on the window, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(mContentView);
        setCanceledOnTouchOutside(true);

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // Disabling the bar stops further drags from moving the piece once it has matched.
                mSeekBar.setEnabled(false);
                SwipeCaptchaViewDialog.this.dismiss();
                if (null != OnSuccessClickListener) {
                    OnSuccessClickListener.OnSuccessClickListener();
                }
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(mContext, "您有80%的可能是机器人,请重新验证!", Toast.LENGTH_SHORT).show();
                // Resetting the view and zeroing the bar lets the user drag again from the start.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting the bar's maximum to the view's largest swipe value on each touch makes
                // progress equal swipe value, e.g. with a maximum of 300, a progress of 150 moves
                // the piece halfway.
                int maxSwipeValue = mSwipeCaptchaView.getMaxSwipeValue();
                mSeekBar.setMax(maxSwipeValue);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSwipeCaptchaView.matchCaptcha();
            }
        });

        // Loading the picture and creating the puzzle are posted 100 ms later on a Handler bound
        // to the constructing thread's looper, so they run after the constructor returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_slide_code));
                mSwipeCaptchaView.createCaptcha();
            }
        }, 100);

        mCureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeCaptchaViewDialog.this.dismiss();
            }
        });

        // Refresh loads the picture again, creates a new puzzle, and returns both the view and the
        // bar to the start.
        mRefreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_slide_code));
                mSwipeCaptchaView.createCaptcha();
                mSwipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });
    }

    public void setOnSuccessClickListener(SwipeCaptchaViewDialog.OnSuccessClickListener listener) {
        this.OnSuccessClickListener = listener;
    }

    public interface OnSuccessClickListener {
        void OnSuccessClickListener();
    }
}
