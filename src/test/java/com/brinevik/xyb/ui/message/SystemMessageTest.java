package com.brinevik.xyb.ui.message;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A system notice the server holds shows in the system messages, and deleting it (long press,
 * 删除) takes it off; a forum message shows with its title. (No screen of the app opens the
 * system messages, so the test starts it with the extras it reads.)
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    @Test
    public void aNoticeShowsAndDeletingRemovesIt() throws Exception {
        // Notices come from the platform; the app sends none: put one in through the stand-in.
        SystemMessageActivity screen = open("xyb/xybNotice", 1, "系统通知", "您的帖子已通过审核");

        ListView rows = screen.findViewById(R.id.swipe_target);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue(AppDriver.runUntil(() -> !AppDriver.screen(screen).contains("您的帖子已通过审核")));
        assertTrue(AppDriver.server().kept("xyb/xybNotice").isEmpty());
    }

    @Test
    public void aForumMessageShowsItsTitle() throws Exception {
        SystemMessageActivity screen = open("xyb/xybPostMessage", 3, "有人回答了你的帖子", "用氧净泡");
        assertTrue(AppDriver.screen(screen).contains("有人回答了你的帖子"));
    }

    /** Puts a message of that kind into the stand-in and opens its list (type 1 system, 3 forum). */
    private static SystemMessageActivity open(String coll, int type, String title, String content) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("relateType", 1);
        message.addProperty("relateId", "42");
        AppDriver.server().addRecord(coll, message);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class)
                .putExtra("type", type).putExtra("title", "消息");
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.screen(screen).contains(content)));
        return screen;
    }
}
