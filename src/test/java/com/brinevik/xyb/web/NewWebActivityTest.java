package com.brinevik.xyb.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An advert's web page (jumpType 2) opens in the web screen at the address it names, here a page of
 * the stand-in; the page's links open the screen they name, or share the page (a sheet that the
 * system restores closes).
 */
@RunWith(RobolectricTestRunner.class)
public class NewWebActivityTest {

    @Test
    public void aPageOpensAndItsJumpOpensTheGoodsList() throws Exception {
        String page = System.getProperty("xyb.server") + "/h5/activity.html";
        NewWebActivity web = open(page);
        WebView view = (WebView) web.webView.getView();
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(page + "?userId="));

        follow(web, "jumpxyt:{\"range\":\"1\",\"jumpTo\":\"12\"}");//range 1: a category's goods
        Intent jump = shadowOf(web).getNextStartedActivity();
        assertEquals(MallListActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("12", jump.getStringExtra("type_id"));
    }

    @Test
    public void sharingThePageWithoutWeChatOrQQ() throws Exception {
        NewWebActivity web = open(System.getProperty("xyb.server") + "/h5/activity.html");
        follow(web, "share:1");
        assertTrue(tapText("微信好友"));
        AppDriver.run(500);
        //the WeChat SDK hands the share to WeChat's screen, another app that is not here; the app says nothing
        assertEquals("com.tencent.mm", shadowOf(web).getNextStartedActivity().getComponent().getPackageName());
        assertNull(ShadowToast.getTextOfLatestToast());

        follow(web, "share:1");
        assertTrue(tapText("QQ"));
        AppDriver.run(500);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        //the system recreates the screen (a rotation) with the sheet open: a restored sheet has lost its share, so it closes
        follow(web, "share:1");
        web.recreate();
        AppDriver.run(500);
        assertNull(AppDriver.dialog());
    }

    /** A screen shows the advert, as the home's and the mall's adverts do. */
    private static NewWebActivity open(String page) throws Exception {
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HttpDialogBean advert = new HttpDialogBean();
        advert.setJumpType("2");
        advert.setJumpTo(page);
        advert.setTitle("洗涤剂特卖");
        AppUtils.toAdv(host, advert);
        NewWebActivity web = (NewWebActivity) AppDriver.follow(host);
        assertTrue(AppDriver.screen(web).contains("洗涤剂特卖"));
        return web;
    }

    /** The page's script follows a link. */
    private static void follow(NewWebActivity web, String url) throws InterruptedException {
        WebView view = (WebView) web.webView.getView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        AppDriver.run(300);
    }

    private static boolean tapText(String text) {
        View v = withText(AppDriver.dialog().getWindow().getDecorView(), text);
        return v != null && v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
