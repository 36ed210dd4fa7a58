/*
 * Shows a bitmap under a centred crop frame whose sides keep the given ratio. One matrix maps
 * bitmap pixels to view coordinates and is the shared state: layoutFrame resets it to the smallest
 * covering scale, drags and pinches add to it, keepFrameCovered pulls it back after each change,
 * and getBitmap inverts it to find the frame's pixels. setBitmap can come before the view is
 * measured, because onSizeChanged runs layoutFrame again once a size is known.
 */
package com.elvaza.framelibrary.widget.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 图片裁剪View: shows a picture under a fixed crop frame of a given aspect ratio. The picture can be
 * dragged with one finger and zoomed with two, and always covers the whole frame; getBitmap
 * returns the part inside the frame.
 */
public class BitmapClippingView extends View {

    /**
     * Share of the view's width (or height) the frame may take.
     */
    private static final float FRAME_FILL = 0.9f;
    /**
     * The picture can be zoomed up to this many times its smallest (frame-covering) scale.
     */
    private static final float MAX_ZOOM = 5f;

    /**
     * The caller's bitmap is held as given and cut from in getBitmap.
     */
    private Bitmap mBitmap;
    /**
     * Always at least 1 after setBitmap, so the divisions in layoutFrame never divide by zero.
     */
    private int mRatioW = 1;
    private int mRatioH = 1;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    /**
     * The scale at which the bitmap just covers the frame; zoom never goes below it.
     */
    private float mMinScale = 1f;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mShadePath = new Path();

    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * Only this finger drags the picture; other fingers count only for pinching.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public BitmapClippingView(Context context) {
        this(context, null);
    }

    public BitmapClippingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapClippingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the last scale event, so zoom multiplies it into
                // the current scale.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * 设置图片和裁剪框的宽高比 (ratioW : ratioH)
     */
    public void setBitmap(Bitmap bitmap, int ratioW, int ratioH) {
        mBitmap = bitmap;
        // A ratio of 0 or less becomes 1, so 0 : 5 is treated as 1 : 5.
        mRatioW = Math.max(1, ratioW);
        mRatioH = Math.max(1, ratioH);
        // This resets the matrix, so any earlier drag or zoom is lost; with no view size yet it
        // returns early and onSizeChanged lays out later.
        layoutFrame();
        invalidate();
    }

    /**
     * 获取裁剪后的图片: the part of the picture inside the frame, at the picture's own resolution
     * multiplied by multipleW across and multipleH down (1, 1 keeps it). Null when no picture is
     * set.
     */
    public Bitmap getBitmap(Context context, int multipleW, int multipleH) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        // The frame is in view coordinates, so the inverse matrix turns it into bitmap pixels; for
        // example, at scale 0.5 a 720-wide frame covers 1440 bitmap pixels.
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF source = new RectF(mFrame);
        inverse.mapRect(source);
        // Clamping keeps the rectangle inside the bitmap and at least one pixel wide and tall, so
        // rounding at an edge cannot produce a zero or out-of-range size for createBitmap.
        int left = clamp(Math.round(source.left), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round(source.top), 0, mBitmap.getHeight() - 1);
        int right = clamp(Math.round(source.right), left + 1, mBitmap.getWidth());
        int bottom = clamp(Math.round(source.bottom), top + 1, mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
        if (multipleW == 1 && multipleH == 1) {
            return cropped;
        }
        // A 300 by 200 crop with multiples 2 and 3 becomes 600 by 600; a zero or negative multiple
        // leaves 1 pixel on that side.
        int width = Math.max(1, cropped.getWidth() * multipleW);
        int height = Math.max(1, cropped.getHeight() * multipleH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /**
     * Centres the largest frame of the ratio that fits, and scales the picture to just cover it.
     */
    private void layoutFrame() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Worked case: a 1000 by 800 view at 16 : 9 gives 900 by 506.25, which fits; at 1 : 1 the
        // height 900 exceeds 720, so the frame becomes 720 by 720.
        float frameW = width * FRAME_FILL;
        float frameH = frameW * mRatioH / mRatioW;
        if (frameH > height * FRAME_FILL) {
            frameH = height * FRAME_FILL;
            frameW = frameH * mRatioW / mRatioH;
        }
        mFrame.set((width - frameW) / 2, (height - frameH) / 2, (width + frameW) / 2, (height + frameH) / 2);
        if (mBitmap == null) {
            return;
        }
        // Taking the larger ratio makes both sides cover the frame; a 2000 by 1000 bitmap on a 720
        // frame gives max(0.36, 0.72) = 0.72, which is 1440 by 720.
        mMinScale = Math.max(frameW / mBitmap.getWidth(), frameH / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Centres the scaled bitmap on the frame centre, so equal amounts overflow on each side.
        mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * mMinScale / 2,
                mFrame.centerY() - mBitmap.getHeight() * mMinScale / 2);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only uniform scales and translations are applied to the matrix, so MSCALE_X is the whole
        // current scale.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (mBitmap == null) {
            return;
        }
        float scale = currentScale();
        // The result stays between the covering scale and MAX_ZOOM times it, whatever factor the
        // gesture reports.
        float target = Math.max(mMinScale, Math.min(mMinScale * MAX_ZOOM, scale * factor));
        // Scaling about the focus point keeps the spot between the fingers still on screen.
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        // Zooming out around an off-centre focus can pull an edge inside the frame, so the picture
        // is shifted back.
        keepFrameCovered();
        invalidate();
    }

    /**
     * Moves the picture back so that no part of the frame shows past its edges.
     */
    private void keepFrameCovered() {
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        // The scale never drops below mMinScale, so the image is at least as wide as the frame and
        // only one side can be inside it at a time; for example, image.left 120 with frame.left 50
        // gives dx -70.
        if (image.left > mFrame.left) {
            dx = mFrame.left - image.left;
        } else if (image.right < mFrame.right) {
            dx = mFrame.right - image.right;
        }
        if (image.top > mFrame.top) {
            dy = mFrame.top - image.top;
        } else if (image.bottom < mFrame.bottom) {
            dy = mFrame.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // The detector sees every event first, so it can track the second finger even while this
        // method handles dragging.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                // findPointerIndex returns -1 when the tracked pointer is not in this event, for
                // example after INVALID_POINTER_ID was set.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // Dragging is skipped during a pinch, but the last position is still updated so
                // the picture does not jump when the pinch ends.
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepFrameCovered();
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, carry on with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == mActivePointerId) {
                    // The remaining finger at index 0 or 1 takes over, and its position becomes
                    // the new drag start.
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        }
        if (mFrame.isEmpty()) {
            return;
        }
        mShadePath.reset();
        // With even-odd filling, the area inside both rectangles is left empty, so only the part
        // outside the frame is shaded.
        mShadePath.setFillType(Path.FillType.EVEN_ODD);
        mShadePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mShadePath.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mShadePath, mShadePaint);
        // The frame border is drawn last, on top of the shade.
        canvas.drawRect(mFrame, mFramePaint);
    }
}
