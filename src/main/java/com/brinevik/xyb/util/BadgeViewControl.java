package com.brinevik.xyb.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.brinevik.xyb.view.BadgeView;

/**
 * Builds a "新" badge on a target view and, after a 2000 ms delay, starts an endlessly repeating
 * tada animation on it.
 */
public class BadgeViewControl {
	public BadgeView badge_main;
	public BadgeView badge_header;

	public void remind_main(Context context, View target) {
		badge_main = new BadgeView(context, target);
		badge_main.setText("新");
    	badge_main.setBadgePosition(2);
    	badge_main.setTextColor(Color.WHITE);
    	badge_main.setBadgeBackgroundColor(0xFFFF0000);
    	badge_main.setTextSize(8);
    	badge_main.setBadgeMargin(0, 0);
    	// The badge starts hidden; the delayed animation runs on it whether or not it is ever
    	// shown.
    	badge_main.hide();
    	// A no-argument Handler binds to the calling thread's Looper, so these methods must be
    	// called from a thread that has one.
    	new Handler().postDelayed(new Runnable(){
    		public void run() {
    			ObjectAnimator tada = AppUtils.tada(badge_main);
    			// A repeat count of -1 is ObjectAnimator's infinite value, so the animation never
    			// stops by itself.
    			tada.setRepeatCount(-1);
    			tada.start();
    		}
    	},2000);
	}
	
	public void remind_header(Context context, View target) {
		badge_header = new BadgeView(context, target);
		badge_header.setText("新");
		badge_header.setBadgePosition(2);
		badge_header.setTextColor(Color.WHITE);
		badge_header.setBadgeBackgroundColor(0xFFFF0000);
		badge_header.setTextSize(8);
		badge_header.setBadgeMargin(0, 0);
		badge_header.hide();
		new Handler().postDelayed(new Runnable(){
    		public void run() {
    			ObjectAnimator tada = AppUtils.tada(badge_header);
    			tada.setRepeatCount(-1);
    			tada.start();
    		}
    	},2000);
	}
	
}
