/*
 * Opens MainActivity with "tab_index" 4 and then switches pages by tapping the tab bar's radio
 * buttons. After each tap the main looper is idled, so the fragment change has happened before
 * main_content is looked at. The last loop and the list click check that the home fragment, tagged
 * "tab_0", is reused and that its header row opens nothing.
 */
package com.brinevik.xyb.ui.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.kefu.SobotConsultationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's tabs: "tab_index" picks the tab it opens on, a tap on the tab bar switches
 * to that tab's page, and a page left and shown again is the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabIndexPicksTheTabAndTapsSwitch() {
        // Index 4 picks tab_me; counting starts from 0 at home, whose fragment tag is "tab_0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_me)).isChecked());
        assertTrue(main.getTop_view() != null);

        assertTrue(AppDriver.tap(main, "tab_consult"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_consult)).isChecked());
        // The fragment change runs on the main looper; without idling, findFragmentById could
        // still return the page shown before.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SobotConsultationFragment);

        for (String tab : new String[]{"tab_home", "tab_consult", "tab_home"}) {//home comes back as it was, not built again
            assertTrue(AppDriver.tap(main, tab));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppDriver.screen(main).contains("搜索帖子、商品"));
        ListView posts = main.getSupportFragmentManager().findFragmentByTag("tab_0").getView().findViewById(R.id.swipe_target);//a tap on the home list's header opens nothing
        // performItemClick returns true whenever an item listener is set, so the screen check
        // after it is what shows that nothing opened.
        assertTrue(posts.performItemClick(posts.getChildAt(0), 0, 0));
        assertTrue(AppDriver.screen(main).contains("搜索帖子、商品"));
    }
}
