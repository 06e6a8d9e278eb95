/*
 * Builds two identically styled red "新" badges on target views, keeps them in public fields, and
 * starts an endlessly repeating tada animation on each after two seconds. Both remind methods
 * share startTada, which ties the animation to the badge's window attachment.
 */
package com.brinevik.xyb.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.brinevik.xyb.view.BadgeView;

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
    	badge_main.hide();
    	// The no-argument Handler uses the calling thread's Looper, so the caller needs one. The
    	// runnable reads badge_main when it runs, so two calls within two seconds both animate the
    	// newer badge.
    	new Handler().postDelayed(new Runnable(){
    		public void run() {
    			startTada(badge_main);
    		}
    	},2000);
	}

	private void startTada(BadgeView badge) {
		final ObjectAnimator tada = AppUtils.tada(badge);
		// A repeat count of -1 is ObjectAnimator's infinite value, so the animation never
		// stops by itself; it is cancelled when the badge leaves the window.
		tada.setRepeatCount(-1);
		// Restarts the animation on each reattach and cancels it on each detach.
		badge.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
				tada.start();
			}
			public void onViewDetachedFromWindow(View v) {
				tada.cancel();
			}
		});
		// A non-null window token means the badge is already attached, so the listener will not
		// fire for this attachment; start it here.
		if (badge.getWindowToken() != null) {
			tada.start();
		}
	}
	
	/**
	 * Same setup and delay as remind_main, but stored in badge_header.
	 */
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
    			startTada(badge_header);
    		}
    	},2000);
	}
	
}
