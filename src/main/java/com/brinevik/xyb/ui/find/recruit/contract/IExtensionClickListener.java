/*
 * A text watcher that also receives touch events from a voice input toggle view.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import android.text.TextWatcher;
import android.view.MotionEvent;

public interface IExtensionClickListener extends TextWatcher {
    void onVoiceInputToggleTouch(android.view.View v, MotionEvent event);
}
