/*
 * Shows one step of a first-use guide as a full-screen dimmed overlay added to the Activity's
 * decor view. The tip layout is placed just below or just above the target view, using the
 * target's position in the window. A skip text in the top corner removes the overlay and calls
 * onSkip. A tap anywhere else calls onClick, and the caller removes the overlay and shows the next
 * step. The target must already be laid out, or its position and height read as zero.
 */
package com.brinevik.xyb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 新手引导: 在界面上盖一层半透明的遮罩, 把引导说明 (layoutId) 放在要介绍的控件 (view) 的上方或下方;
 * 点遮罩进入下一步 (ClickListener.onClick), 点 "跳过" 结束引导 (onSkip)
 */
public class GuideUserView extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM
    }

    public interface ClickListener {
        /**
         * layout 为遮罩所在的界面根布局, 由调用方把遮罩移走
         */
        void onClick(FrameLayout layout, GuideUserView view);

        void onSkip();
    }

    /**
     * 一步引导: 要介绍的控件, 说明的布局和说明的位置
     */
    public static class ViewEntity {
        private View view;
        private int layoutId;
        private Direction direction;

        public ViewEntity(View view, int layoutId, Direction direction) {
            this.view = view;
            this.layoutId = layoutId;
            this.direction = direction;
        }
    }

    public GuideUserView(Context context) {
        super(context);
    }

    public static void show(final ClickListener listener, Context context, ViewEntity entity) {
        // Any non-Activity context, such as the application context, makes this return silently
        // with nothing shown.
        if (!(context instanceof Activity)) return;
        // The decor view on Android is a FrameLayout, so the overlay covers the whole window,
        // status bar area included.
        final FrameLayout root = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        final GuideUserView guide = new GuideUserView(context);
        guide.setBackgroundColor(Color.parseColor("#99000000"));

        int[] location = new int[2];
        // A null view leaves the location at {0, 0}.
        if (entity.view != null) entity.view.getLocationInWindow(location);
        // Inflated with the overlay as parent only to resolve layout attributes; attachToRoot is
        // false and tipParams is used instead.
        View tip = LayoutInflater.from(context).inflate(entity.layoutId, guide, false);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (entity.direction == Direction.BOTTOM) {
            // The tip's top goes to the target's bottom edge: a target at y 400 with height 120
            // puts the tip at y 520.
            tipParams.topMargin = location[1] + (entity.view == null ? 0 : entity.view.getHeight());
        } else {
            tipParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The tip's bottom goes to the target's top edge: with root height 1920 and target top
            // 600 the bottom margin is 1320; max(0, …) keeps it from going negative when root
            // height is still 0.
            tipParams.bottomMargin = Math.max(0, root.getHeight() - location[1]);
        }
        guide.addView(tip, tipParams);

        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        // Padding and top margin are raw pixels, not dp, so their size on screen depends on
        // density.
        skip.setPadding(30, 30, 30, 30);
        LayoutParams skipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.TOP | Gravity.END;
        skipParams.topMargin = 60;
        guide.addView(skip, skipParams);
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip removes the overlay itself before notifying, unlike a tap on the overlay.
                root.removeView(guide);
                listener.onSkip();
            }
        });
        // A click listener makes the overlay clickable, so it takes all touches and the screen
        // below cannot be used while it is shown.
        guide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(root, guide);
            }
        });
        // Added last to the decor view, so it draws above all existing content.
        root.addView(guide, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
