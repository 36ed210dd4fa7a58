/*
 * Draws a thin progress line with the progress number in the gap between the filled and unfilled
 * parts. onMeasure stores the width inside the padding in mRealWidth, and onDraw uses it to place
 * the text at the filled fraction. Sizes and colours are fixed constants, turned into pixels when
 * the view is built.
 */
package com.callevo.paraffin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 带数字的水平进度条
 * Draws the reached part, the percentage text and the unreached part on one line.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_TEXT_COLOR = 0XFFFC00D1;
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFd3d6da;
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 10;

    private final Paint mPaint = new Paint();
    private final int mTextColor = DEFAULT_TEXT_COLOR;
    /**
     * Field initialisers run after the ProgressBar constructor returns, so getResources() is
     * already usable for these conversions.
     */
    private final int mTextSize = sp2px(DEFAULT_TEXT_SIZE);
    private final int mTextOffset = dp2px(DEFAULT_SIZE_TEXT_OFFSET);
    private final int mReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
    private final int mReachedBarColor = DEFAULT_TEXT_COLOR;
    private final int mUnReachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;
    private final int mUnReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);

    /**
     * Width available for drawing, set in onMeasure and zero until the first measure.
     */
    private int mRealWidth;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec as given, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An exact height is used unchanged. Otherwise the height is the padding plus the larger
        // of the bar thickness and the text height, capped by an AT_MOST limit.
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        float textHeight = (mPaint.descent() - mPaint.ascent());
        int result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                Math.max(mReachedProgressBarHeight, mUnReachedProgressBarHeight), Math.abs(textHeight)));
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the left padding and the vertical middle lets both lines be drawn
        // at y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;
        // A max of 0 gives a ratio of 0 rather than a division by zero.
        float radio = getMax() > 0 ? getProgress() * 1.0f / getMax() : 0;
        float progressPosX = (int) (mRealWidth * radio);
        String text = getProgress() + "%";
        float textWidth = mPaint.measureText(text);
        // Half of ascent plus descent is negative, and putting the baseline at its negation
        // centres the text on the line.
        float textHeight = (mPaint.descent() + mPaint.ascent()) / 2;

        // Near the end the text would run past the width, so it is pinned to the right edge and
        // the unfilled line is skipped. With a 300 px width and 24 px text, progress 98 puts the
        // text at 294; 294+24 > 300, so it moves to 276.
        if (progressPosX + textWidth > mRealWidth) {
            progressPosX = mRealWidth - textWidth;
            noNeedBg = true;
        }

        // 已完成部分
        float endX = progressPosX - mTextOffset / 2;
        // mTextOffset / 2 uses integer division. The filled line stops half that gap before the
        // text and is not drawn when its end is at or left of 0.
        if (endX > 0) {
            mPaint.setColor(mReachedBarColor);
            mPaint.setStrokeWidth(mReachedProgressBarHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }
        // 进度文字
        mPaint.setColor(mTextColor);
        canvas.drawText(text, progressPosX, -textHeight, mPaint);

        // 未完成部分
        if (!noNeedBg) {
            // The unfilled line starts half the gap after the text's right end.
            float start = progressPosX + mTextOffset / 2 + textWidth;
            mPaint.setColor(mUnReachedBarColor);
            mPaint.setStrokeWidth(mUnReachedProgressBarHeight);
            canvas.drawLine(start, 0, mRealWidth, 0, mPaint);
        }
        canvas.restore();
    }

    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }

    private int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                getResources().getDisplayMetrics());
    }
}
