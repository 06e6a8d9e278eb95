// Stand-in for CJT2325 CameraLibrary's JCameraView (not served by any reachable registry). The camera is a device
// this machine lacks: the shutter hands back a plain grey frame of the view's size, there is no recorder, and the
// back button calls the left click listener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener jCameraListener;
    private View.OnClickListener leftClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        addButton("返回", Gravity.BOTTOM | Gravity.START).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) leftClickListener.onClick(v);
            }
        });
        View shutter = addButton("拍照", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutter.setId(com.brinevik.xyb.R.id.camera_shutter);
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                // Called at once on the tap, unlike CameraLibrary, which first shows the photo
                // with confirm and cancel buttons and calls captureSuccess only on confirm.
                if (jCameraListener != null) jCameraListener.captureSuccess(frame);
            }
        });
    }

    private TextView addButton(String text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setPadding(40, 40, 40, 40);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }
}
