/*
 * A bottom comment box built on PopupWindow, one sixth of the screen tall, that slides up and
 * keeps the soft keyboard open. A TextWatcher caps input at 50 characters and shows the remaining
 * count in a red HTML label. Callers set a type value, a hint or reply target and a listener, then
 * call show. Tapping the button passes the trimmed text and the type to the listener. dismiss
 * resets the window alpha and clears the text and hint.
 */
package com.elvaza.framelibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvaza.framelibrary.R;
import com.elvaza.framelibrary.utils.ToastUtil;

/**
 * 带输入框的评论
 */
public class ShowCommentPopupWindows extends PopupWindow {

    /**
     * Caller-chosen value, handed back unchanged as the third argument of onItemClick.
     */
    int Type;
    Activity mContext;
    EditText commentEdit;
    TextView mControlInputTv;
    OnItemClickListener OnItemClickListener;

    public ShowCommentPopupWindows(Activity context) {
        mContext = context;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        // Integer division after the multiply, so a 1920-pixel-tall display gives a 320-pixel
        // popup.
        int height = defaultDisplay.getHeight() * 1 / 6;


        // Starts the content one popup-height lower and moves it to its place, so the box slides
        // up over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0f);
        animation.setDuration(500);
        View view = View.inflate(mContext, R.layout.dialog_input_comment, null);
        // 设置弹框的宽高
        setHeight(height);
        setWidth(width);

        // A non-null background is what lets the outside-touch setting close the popup on taps
        // outside it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        update();
        setTouchable(true);
        // The popup must be focusable for the EditText inside it to receive keyboard input.
        setFocusable(true);

        setContentView(view);

        view.setAnimation(animation);
        view.startAnimation(animation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentEdit = view.findViewById(R.id.commentEdit);
        mControlInputTv = view.findViewById(R.id.id_tv_circle_release_input_num);

        // The starting count equals MAX_LENGTH, since the box starts empty.
        mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + 50 + "</font>字"));

        commentEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本
            private int editStart;
            private int editEnd;
            private int MAX_LENGTH = 50;//限定可以输入的最大字符数
            private int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the count from the previous edit; the new value is computed in
                // onTextChanged.
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the live EditText length, so 12 characters gives 50 - 12 = 38.
                Rest_Length = MAX_LENGTH - commentEdit.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                editStart = commentEdit.getSelectionStart();
                editEnd = commentEdit.getSelectionEnd();
                // temp holds the CharSequence received in beforeTextChanged; the branch runs only
                // when its length is over 50.
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(context, "你输入的字数已经超过了限制！");
                    // Removes the range from one before the selection start up to the selection
                    // end, which is the character just typed when nothing is selected.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Writing the text back fires this watcher again, this time with the shortened
                    // text.
                    commentEdit.setText(s);
                    commentEdit.setSelection(tempSelection);
                }
            }
        });


        commentEdit.setHint("评论：(限制50字)");

        Button commentButton = view.findViewById(R.id.commentButton);


        // setOnItemClickListener must be called before the button is tapped, because the field is
        // used without a null check.
        commentButton.setOnClickListener(v -> OnItemClickListener.onItemClick(v, commentEdit.getText().toString().trim(), Type));
    }


    public void setType(int type) {
        Type = type;
    }


    public void setHint(String msg) {
        commentEdit.setHint(msg);
    }

    /**
     * For example, "Tom" becomes the hint "回复：Tom (限制50字)".
     */
    public void setReply(String msg) {
        commentEdit.setHint("回复：" + msg + " (限制50字)");
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public void show(View parent, int gravity, int x, int y) {
        // A second call while the popup is open does nothing.
        if (!isShowing()) {
            WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
            params.alpha = 1f;
            mContext.getWindow().setAttributes(params);

            showAtLocation(parent, gravity, x, y);

            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            // Focusing the field, together with the always-visible soft input mode, brings up the
            // keyboard.
            commentEdit.requestFocus();
        }
    }

    @Override
    public void dismiss() {
        //恢复背景透明度
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 1f;

        mContext.getWindow().setAttributes(params);
        commentEdit.setText("");
        // The constructor's default hint is gone after the first dismiss, so call setHint or
        // setReply before showing again.
        commentEdit.setHint("");
        super.dismiss();
    }

    public interface OnItemClickListener {
        /**
         * The third argument receives the value given to setType, not a list position.
         */
        void onItemClick(View v, String commnet, int position);
    }
}
