/*
 * Draws a random code as coloured text with random noise lines on top. refresh chooses the
 * characters, gives each one its own colour span, and rolls new line ends and colours. Line ends
 * are stored as fractions, so onDraw scales them to the current size and they follow any resize.
 * Callers read the code with getCodeText and compare it themselves.
 */
package com.elvaza.framelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * 图形验证码: shows a random 4-character code in mixed colours crossed by noise lines; a tap (or
 * {@link #refresh()}) makes a new one. The code is checked on the device only, case-sensitively.
 */
public class VerifyCodeView extends AppCompatTextView {

    /**
     * Digits and letters without the look-alikes 0/O/o, 1/I/l.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz";
    /**
     * The code is always this many characters long, and one colour span is set per character.
     */
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;

    private final Random mRandom = new Random();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each noise line as x1, y1, x2, y2 in fractions of the view size, plus a colour.
     */
    private final float[][] mLines = new float[LINE_COUNT][4];
    private final int[] mLineColors = new int[LINE_COUNT];
    /**
     * Empty only until the constructor's refresh call; after that it always holds CODE_LENGTH
     * characters.
     */
    private String mCode = "";

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        // Passing textViewStyle instead of 0 keeps the theme's default TextView styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
        setLetterSpacing(0.2f);
        // A background set in XML or in a style is kept; the grey fill is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Any tap replaces the code, so a caller holding an older value must read getCodeText
        // again.
        setOnClickListener(v -> refresh());
        refresh();
    }

    /**
     * 当前验证码
     */
    public String getCodeText() {
        return mCode;
    }

    /**
     * 刷新验证码
     */
    public void refresh() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // nextInt(length) returns 0 to length - 1, so every index is a valid character.
            builder.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        mCode = builder.toString();
        SpannableString text = new SpannableString(mCode);
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each span covers exactly one character, i to i + 1.
            text.setSpan(new ForegroundColorSpan(randomDarkColor()), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < LINE_COUNT; i++) {
            for (int j = 0; j < 4; j++) {
                // nextFloat is in [0, 1), so every end point lands inside the view at whatever
                // size it has.
                mLines[i][j] = mRandom.nextFloat();
            }
            mLineColors[i] = randomDarkColor();
        }
        setText(text);
        invalidate();
    }

    private int randomDarkColor() {
        // Each channel is below 150, which keeps every colour dark enough to read against a pale
        // background.
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the noise lines cross over the characters.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < LINE_COUNT; i++) {
            mLinePaint.setColor(mLineColors[i]);
            canvas.drawLine(mLines[i][0] * width, mLines[i][1] * height,
                    mLines[i][2] * width, mLines[i][3] * height, mLinePaint);
        }
    }
}
