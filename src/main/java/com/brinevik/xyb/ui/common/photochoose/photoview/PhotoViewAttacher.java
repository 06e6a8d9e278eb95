/*
 * Feeds the view's touch events into a GestureDetector that calls back this listener, and turns
 * each confirmed single tap into coordinates relative to the view for OnPhotoTapListener.
 */
package com.brinevik.xyb.ui.common.photochoose.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches on an EasePhotoView and reports a single tap, with the tap's place as a
 * fraction (0 to 1) of the view's width and height.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final View view;
    private final GestureDetector detector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(View view) {
        this.view = view;
        // This object is both the owner and the listener of the detector, so only the callbacks
        // overridden here do anything.
        detector = new GestureDetector(view.getContext(), this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed means no second tap followed in time, so a double tap never reports. Without a
        // listener this returns false.
        if (photoTapListener == null) {
            return false;
        }
        // Example: a tap at x 540 on a 1080-pixel-wide view gives 0.5.
        photoTapListener.onPhotoTap(view, e.getX() / view.getWidth(), e.getY() / view.getHeight());
        return true;
    }
}
