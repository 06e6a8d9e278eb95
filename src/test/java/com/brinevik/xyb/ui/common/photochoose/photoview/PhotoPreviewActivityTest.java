/*
 * Starts PhotoPreviewActivity with three paths and start position 1, then checks the pager and the
 * counter text. Paging to the last photo updates the counter. A down and an up event on that
 * page's EasePhotoView make a tap, and the tap closes the screen.
 */
package com.brinevik.xyb.ui.common.photochoose.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo preview shows the photos handed to it from the position asked for, pages between
 * them, and closes on a tap on the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void showsTheHandedPhotosAndPagesBetweenThem() throws Exception {
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putStringArrayListExtra("photos_path", photos).putExtra("position", 1);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.view_pager);
        TextView position = preview.findViewById(R.id.pic_position_text);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter counts from 1: position 1 of 3 photos reads "2/3", and position 2 reads
        // "3/3".
        assertEquals("2/3", position.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", position.getText().toString());

        EasePhotoView photo = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.image);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a single tap and not a drag; the screen
        // may close later, so isFinishing is polled.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(AppDriver.runUntil(preview::isFinishing));
    }
}
