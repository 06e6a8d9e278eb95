/*
 * Puts a PhotoViewAttacher on an image view so taps on the picture can be reported, while the view
 * keeps its normal click and long-press handling.
 */
package com.brinevik.xyb.ui.common.photochoose.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 预览的一张图片: 图片整张居中显示, 点图片回调 OnPhotoTapListener, 长按照常走 OnLongClickListener.
 */
public class EasePhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
        // Made clickable so the view accepts the first touch of each gesture. Otherwise the later
        // events of the tap never reach onTouchEvent and no tap is reported.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The attacher sees every event first and super still gets it, so long clicks keep
        // working.
        attacher.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
