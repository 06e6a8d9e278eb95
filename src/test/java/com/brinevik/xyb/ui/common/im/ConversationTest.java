/*
 * Stores one like of circle 9 by user 77, opens FansListActivitu for that circle and clicks its
 * only row to reach ConversationActivity. The chat partner is read from the targetId query
 * parameter of the chat intent's data URI. The test then sends one message, tries a
 * whitespace-only one and an empty one, and at the end counts the private messages RongIM holds
 * for that partner.
 */
package com.brinevik.xyb.ui.common.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.group.FansListActivitu;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A circle post's likers list opens the conversation with a liker; a message typed there shows in
 * it, and a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void aTypedMessageShowsAndABlankOneIsNotSent() throws Exception {
        // A circle post's likers list opens a chat with a liker; the likes are other users': put
        // one in through the stand-in.
        JsonObject like = new JsonObject();
        like.addProperty("circleId", 9);
        like.addProperty("userId", 77);
        like.addProperty("userName", "王师傅");
        AppDriver.server().addRecord("xyb/xybCircleLike", like);

        // 9L is a long and names the same circle as circleId 9 above.
        Intent likers = new Intent(RuntimeEnvironment.getApplication(), FansListActivitu.class).putExtra("position", 9L);
        Activity list = Robolectric.buildActivity(FansListActivitu.class, likers).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The one stored like gives exactly one row, so a row count of 1 shows that the list has
        // loaded.
        assertTrue(AppDriver.runUntil(() -> rows.getChildCount() == 1));
        assertTrue(rows.getChildAt(0).performClick());
        Activity chat = AppDriver.follow(list);
        assertTrue(chat instanceof ConversationActivity);
        String target = chat.getIntent().getData().getQueryParameter("targetId");
        assertEquals("77", target);
        assertTrue(AppDriver.screen(chat).contains("王师傅"));

        assertTrue(AppDriver.type(chat, "rc_edit_text", "明天上午来取衣服"));
        assertTrue(AppDriver.tap(chat, "rc_send_toggle"));
        AppDriver.run(300);
        assertTrue(AppDriver.screen(chat).contains("明天上午来取衣服"));

        // Whitespace-only text still lets the send toggle be tapped, while an empty field makes
        // the tap return false; neither may store a second message.
        assertTrue(AppDriver.type(chat, "rc_edit_text", "   "));
        assertTrue(AppDriver.tap(chat, "rc_send_toggle"));
        assertTrue(AppDriver.type(chat, "rc_edit_text", ""));
        assertFalse(AppDriver.tap(chat, "rc_send_toggle"));
        AppDriver.run(300);
        // One message in all: the one typed above. The blank attempts added none.
        assertEquals(1, RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, target).size());
    }
}
