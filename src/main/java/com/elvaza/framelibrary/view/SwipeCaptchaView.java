package com.elvaza.framelibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * 滑动拼图验证码: createCaptcha cuts a puzzle piece out of the shown picture at a random place and
 * leaves its shadow there; the piece starts at the left edge and moves right with
 * setCurrentSwipeValue (0 .. getMaxSwipeValue()). matchCaptcha reports through the callback whether
 * the piece now sits on its shadow.
 */
public class SwipeCaptchaView extends AppCompatImageView {

    /**
     * How far (in dp) the piece may be from its shadow and still match.
     */
    private static final float MATCH_DEVIATION_DP = 4f;

    private final Random mRandom = new Random();
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPiecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Piece outline with its top-left corner at 0,0.
     */
    private final Path mPiecePath = new Path();
    private int mPieceWidth;
    private int mPieceHeight;
    private Bitmap mPieceBitmap;
    private int mTargetX;
    private int mTargetY;
    private int mSwipeValue;
    private boolean mCaptchaReady;
    private boolean mCreatePending;

    private OnCaptchaMatchCallback mOnCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Semi-transparent black marks the hole. The white outline around the moving piece is 1 dp
        // wide.
        mShadowPaint.setColor(Color.parseColor("#99000000"));
        mOutlinePaint.setColor(Color.WHITE);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        mOnCaptchaMatchCallback = callback;
    }

    /**
     * 生成验证码 from the picture now shown; when the view has no size yet it is made as soon as it
     * is laid out.
     */
    public void createCaptcha() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            mCreatePending = true;
            return;
        }
        mCreatePending = false;

        // The square side is a quarter of the shorter view side, and each tab is a sixth of that.
        // A 600×400 view gives side 100, tab 16 and a 116×116 piece.
        int side = Math.min(width, height) / 4;
        int tab = side / 6;
        buildPiecePath(side, tab);
        // The top tab rises tab above the square and the right tab reaches tab past it, so the
        // outline spans side + tab in both directions.
        mPieceWidth = side + tab;
        mPieceHeight = side + tab;

        // The shadow is never at the start, so an untouched slider cannot match.
        int minX = Math.min(mPieceWidth, width - mPieceWidth);
        // max(1, …) keeps nextInt from receiving zero or less, which throws. For a width of 600
        // and a 116 piece, minX is 116 and mTargetX falls in 116..483, within the largest swipe of
        // 484.
        int rangeX = Math.max(1, width - mPieceWidth - minX);
        mTargetX = minX + mRandom.nextInt(rangeX);
        // The shadow and the moving piece share this row, so only x decides a match.
        mTargetY = mRandom.nextInt(Math.max(1, height - mPieceHeight));

        // What the view shows, drawn at view size, then cut along the piece outline.
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas shownCanvas = new Canvas(shown);
        // Uses the same padding offset and image matrix as ImageView when it draws, so the cut
        // pixels are the ones under the shadow. The translate has to come before concat.
        shownCanvas.translate(getPaddingLeft(), getPaddingTop());
        shownCanvas.concat(getImageMatrix());
        drawable.draw(shownCanvas);

        mPieceBitmap = Bitmap.createBitmap(mPieceWidth, mPieceHeight, Bitmap.Config.ARGB_8888);
        Canvas pieceCanvas = new Canvas(mPieceBitmap);
        // Clipping comes first so the piece bitmap stays transparent outside the outline.
        pieceCanvas.clipPath(mPiecePath);
        // The negative offset moves the target area onto the bitmap's origin.
        pieceCanvas.drawBitmap(shown, -mTargetX, -mTargetY, mPiecePaint);
        shown.recycle();

        mSwipeValue = 0;
        mCaptchaReady = true;
        invalidate();
    }

    /**
     * A square with a round tab on its top and right sides.
     */
    private void buildPiecePath(int side, int tab) {
        mPiecePath.reset();
        mPiecePath.moveTo(0, tab);
        mPiecePath.lineTo(side / 2f - tab, tab);
        mPiecePath.arcTo(new RectF(side / 2f - tab, 0, side / 2f + tab, 2 * tab), 180, 180);
        mPiecePath.lineTo(side, tab);
        mPiecePath.lineTo(side, tab + side / 2f - tab);
        mPiecePath.arcTo(new RectF(side - tab, side / 2f, side + tab, side / 2f + 2 * tab), 270, 180);
        mPiecePath.lineTo(side, tab + side);
        mPiecePath.lineTo(0, tab + side);
        mPiecePath.close();
    }

    /**
     * 重置: the piece goes back to the left edge; the puzzle stays the same.
     */
    public void resetCaptcha() {
        mSwipeValue = 0;
        invalidate();
    }

    /**
     * The largest value setCurrentSwipeValue takes: the piece then touches the right edge.
     */
    public int getMaxSwipeValue() {
        // Before the first createCaptcha the piece width is still 0, so this returns the full view
        // width.
        return Math.max(0, getWidth() - mPieceWidth);
    }

    public void setCurrentSwipeValue(int value) {
        mSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /**
     * 校验: calls matchSuccess when the piece is on its shadow, otherwise matchFailed.
     */
    public void matchCaptcha() {
        // With no callback, or before a captcha exists, nothing is reported at all: neither
        // success nor failure.
        if (mOnCaptchaMatchCallback == null || !mCaptchaReady) {
            return;
        }
        // At density 3, 4 dp gives a window of 12 px on either side of the shadow.
        float deviation = MATCH_DEVIATION_DP * getResources().getDisplayMetrics().density;
        if (Math.abs(mSwipeValue - mTargetX) <= deviation) {
            mOnCaptchaMatchCallback.matchSuccess(this);
        } else {
            mOnCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCreatePending) {
            // Posted, so createCaptcha runs after the current layout step instead of inside it.
            post(this::createCaptcha);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCaptchaReady) {
            return;
        }
        // The shadow is drawn first so the piece covers it wherever they overlap.
        canvas.save();
        canvas.translate(mTargetX, mTargetY);
        canvas.drawPath(mPiecePath, mShadowPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(mSwipeValue, mTargetY);
        canvas.drawBitmap(mPieceBitmap, 0, 0, mPiecePaint);
        canvas.drawPath(mPiecePath, mOutlinePaint);
        canvas.restore();
    }

    /**
     * 验证结果回调
     */
    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
