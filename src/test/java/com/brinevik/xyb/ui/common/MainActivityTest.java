package com.brinevik.xyb.ui.common;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's tabs: "tab_index" picks the tab it opens on, a tap on the tab bar switches.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabIndexPicksTheTabAndTapsSwitch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_me)).isChecked());
        assertTrue(main.getTop_view() != null);

        assertTrue(AppDriver.tap(main, "tab_car"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_car)).isChecked());
    }
}
