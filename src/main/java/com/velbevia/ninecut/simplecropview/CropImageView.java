/*
 * Keeps the crop frame in mFrame in bitmap pixels. It is mapped onto the view only when drawing or
 * when a touch starts, through updateMatrix. Every change of bitmap or ratio goes through
 * fitFrame, which centres the frame again and so discards any drag. onTouchEvent converts finger
 * moves from view pixels to bitmap pixels by dividing by mScale, and moveFrame clamps them.
 * getCroppedBitmap cuts from the current bitmap, so after a rotation the next crop comes from the
 * turned image.
 */
package com.velbevia.ninecut.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view under a crop frame of a set width:height ratio: the largest
 * frame of that ratio on the image, centred. Dragging moves the frame within the image; its size
 * stays. The frame is kept in the bitmap's own pixels, and so is the part that getCroppedBitmap
 * returns.
 */
public class CropImageView extends View {

    /**
     * Only one mode exists. While mHandleShowMode is still null, its starting value, no corner
     * handles are drawn.
     */
    public enum ShowMode {
        SHOW_ALWAYS
    }

    /**
     * A quarter turn is the only rotation offered; its value is the angle passed to
     * Matrix.postRotate.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mOverlayPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * The frame in bitmap pixels, with whole-number edges after fitFrame and fractional ones after
     * a drag.
     */
    private final RectF mFrame = new RectF();
    /**
     * mViewFrame and mViewImage are in view pixels and are valid only after updateMatrix.
     */
    private final RectF mViewFrame = new RectF();
    private final RectF mViewImage = new RectF();
    private final float mDensity;
    private Bitmap mBitmap;
    private ShowMode mHandleShowMode;
    private int mRatioX = 1;
    private int mRatioY = 1;
    /**
     * View pixels per bitmap pixel, as set by the last updateMatrix call.
     */
    private float mScale = 1;
    /**
     * The previous event's position, so each move is measured from the last event rather than from
     * the touch-down point.
     */
    private float mLastX, mLastY;
    private boolean mDragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mOverlayPaint.setColor(0xAA000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * mDensity);
        mHandlePaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // The frame is refitted with the ratio already stored, so setCustomRatio may be called
        // before a bitmap is set.
        fitFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        mHandleShowMode = mode;
        invalidate();
    }

    /**
     * Neither ratio value may be 0: fitFrame divides by each in long arithmetic, and a 0 would
     * throw ArithmeticException.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        mRatioX = ratioX;
        mRatioY = ratioY;
        fitFrame();
    }

    /**
     * Turns the image clockwise and fits the frame on the turned image again.
     */
    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        // Replaces mBitmap with a turned copy; the width and height swap for a quarter turn.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), rotation, true);
        fitFrame();
    }

    /**
     * The part of the image under the frame, or null while there is no image.
     */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int width = Math.round(mFrame.width());
        int height = Math.round(mFrame.height());
        // Clamps the rounded origin so that left + width and top + height never pass the bitmap's
        // edge, even if float drift from dragging rounds the frame one pixel too far.
        int left = Math.min(Math.round(mFrame.left), mBitmap.getWidth() - width);
        int top = Math.min(Math.round(mFrame.top), mBitmap.getHeight() - height);
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    private void fitFrame() {
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int frameWidth = width;
            // The long cast keeps width * ratioY from overflowing an int. With 90 x 180 and 3:5,
            // the frame height is 90 * 5 / 3 = 150.
            int frameHeight = (int) ((long) width * mRatioY / mRatioX);
            // If the frame is too tall, it takes the full height instead. With 180 x 90 and 1:1,
            // the height would be 180 > 90, so the frame becomes 90 x 90.
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = (int) ((long) height * mRatioX / mRatioY);
            }
            // Centres the frame. For 90 x 150 on 180 rows, top = (180 - 150) / 2 = 15; for 90 x 90
            // on a 180-wide image, left = 45.
            int left = (width - frameWidth) / 2;
            int top = (height - frameHeight) / 2;
            mFrame.set(left, top, left + frameWidth, top + frameHeight);
        }
        // Redraws even without a bitmap, so the view is cleared or updated either way.
        invalidate();
    }

    /**
     * Fits the image in the view, centred, and maps the image and the frame onto the view.
     */
    private void updateMatrix() {
        // For a 360 x 540 view and a 90 x 180 image, the scale is min(4, 3) = 3. The image is
        // drawn 270 x 540, offset by (360 - 270) / 2 = 45 across, and a frame of (0, 45, 90, 135)
        // maps to (45, 135, 315, 405).
        mScale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * mScale) / 2,
                (getHeight() - mBitmap.getHeight() * mScale) / 2);
        mViewImage.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(mViewImage);
        // This is the only place the view rectangles are refreshed, which is why both onDraw and
        // ACTION_DOWN call it first.
        mMatrix.mapRect(mViewFrame, mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        // dims the image around the frame
        canvas.drawRect(mViewImage.left, mViewImage.top, mViewImage.right, mViewFrame.top, mOverlayPaint);
        // The left and right bands span only the frame's height, so they do not overlap the top
        // and bottom bands.
        canvas.drawRect(mViewImage.left, mViewFrame.bottom, mViewImage.right, mViewImage.bottom, mOverlayPaint);
        canvas.drawRect(mViewImage.left, mViewFrame.top, mViewFrame.left, mViewFrame.bottom, mOverlayPaint);
        canvas.drawRect(mViewFrame.right, mViewFrame.top, mViewImage.right, mViewFrame.bottom, mOverlayPaint);
        canvas.drawRect(mViewFrame, mFramePaint);
        // Handles are drawn only for SHOW_ALWAYS; a null mode leaves only the outline.
        if (mHandleShowMode == ShowMode.SHOW_ALWAYS) {
            float radius = 6 * mDensity;
            canvas.drawCircle(mViewFrame.left, mViewFrame.top, radius, mHandlePaint);
            canvas.drawCircle(mViewFrame.right, mViewFrame.top, radius, mHandlePaint);
            canvas.drawCircle(mViewFrame.left, mViewFrame.bottom, radius, mHandlePaint);
            canvas.drawCircle(mViewFrame.right, mViewFrame.bottom, radius, mHandlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The matrix is refreshed first, so the hit test uses the frame's current place
                // even if it has not been drawn yet.
                updateMatrix();
                // A touch that starts outside the frame returns false, so the view gets no further
                // events from that gesture.
                mDragging = mViewFrame.contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Dividing by mScale turns view pixels into bitmap pixels: with a scale of 3,
                    // a 45 px finger move shifts the frame by 15 bitmap pixels.
                    moveFrame((event.getX() - mLastX) / mScale, (event.getY() - mLastY) / mScale);
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                mDragging = false;
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        // The event is consumed only while a drag is in progress.
        return mDragging;
    }

    /**
     * Moves the frame by the given bitmap pixels, no further than the image's edges.
     */
    private void moveFrame(float dx, float dy) {
        // The move is clamped to the room left on each side. On a 180-row image with the frame at
        // rows 60 to 150, any downward move stops at 30, putting top at 90.
        dx = Math.max(-mFrame.left, Math.min(dx, mBitmap.getWidth() - mFrame.right));
        dy = Math.max(-mFrame.top, Math.min(dy, mBitmap.getHeight() - mFrame.bottom));
        mFrame.offset(dx, dy);
        invalidate();
    }
}
