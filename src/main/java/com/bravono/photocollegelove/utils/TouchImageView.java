/*
 * An image view for a collage frame that draws its drawable through two matrices. base is rebuilt
 * on every layout to centre-crop the drawable; user holds the accumulated pinch and pan.
 * updateMatrix multiplies the two into the image matrix after either changes. Every touch feeds
 * both gesture detectors, and a tap ends in performClick, so an OnClickListener set by the owner
 * still fires.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** The photo in a collage frame: centre-cropped, the user's pan and zoom (1x to 5x) on top; a tap clicks it. */
public class TouchImageView extends ImageView {

    /**
     * Depends only on the view and drawable sizes; gestures never edit it.
     */
    private final Matrix base = new Matrix();
    /**
     * Applied after the base crop, so its translation is in view pixels and its scale is the zoom
     * factor over the crop.
     */
    private final Matrix user = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix from setImageMatrix instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // mapRadius(1) reads the uniform scale of the user matrix, which is the current
                // zoom. At zoom 4 with a factor of 1.5, the product 6 is clamped to 5, so f = 5 /
                // 4 = 1.25.
                float zoom = user.mapRadius(1);
                float f = Math.max(1, Math.min(5, zoom * detector.getScaleFactor())) / zoom;
                // Scaling about the pinch focus keeps the point under the fingers fixed. postScale
                // applies the change on top of the existing user transform.
                user.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Clicks come only from taps, since onTouchEvent never calls super.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, hence
                // the negation that makes the image follow the finger. Pans are not limited to the
                // frame's edges.
                user.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }
        });
    }

    /** Keeps the MATRIX scale type, which ImageView switches to FIT_CENTER here. */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        super.setAdjustViewBounds(adjustViewBounds);
        setScaleType(ScaleType.MATRIX);
    }

    /** Drops the user's pan and zoom. */
    public void resetZoom() {
        user.reset();
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, so a pinch and a scroll can both change the matrix
        // within one gesture. Returning true keeps the gesture's later events coming.
        return true;
    }

    /** Recomputes the centre-crop base matrix; identity when the view wraps its drawable. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        base.reset();
        Drawable d = getDrawable();
        if (d != null) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            // The larger ratio covers the view on both axes and crops the other. A 400 x 200
            // drawable in a 300 x 300 view gives s = max(0.75, 1.5) = 1.5, a 600 x 300 image
            // shifted by -150 horizontally to centre it.
            float s = Math.max(getWidth() / dw, getHeight() / dh);
            base.setScale(s, s);
            base.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        }
        // Reapplied on each layout, so a size change keeps the user's pan and zoom on top of the
        // new crop.
        updateMatrix();
    }

    private void updateMatrix() {
        Matrix shown = new Matrix(base);
        shown.postConcat(user);
        setImageMatrix(shown);
    }
}
