/*
 * Tests backend-driven popups on the review-status page. The page's request is answered with a
 * popup_windows list, and each popup must show as a SimpleDialog once ever, on every visit, or
 * again after a number of days, by its frequency field. pageWithPopup logs the same user in,
 * serves the answer, opens the page, waits for that request, settles, follows what the page
 * started and returns the latest dialog. Getting the same dialog object back means no new popup
 * was shown. Shown times are stored in UserPrefs per phone and popup id, and one test backdates
 * them to pass a waiting period.
 */
package com.selrelor.meidian.wc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.WebActivity;
import com.selrelor.meidian.wc.activity.dialog.SimpleDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

    /** Opens the review-status page, whose answer carries popup; returns the latest dialog then. */
    private static Dialog pageWithPopup(String popup) throws Exception {
        BackendServer backend = AppRun.backend();
        UserPrefs.getInstance().setLoginPhone("13812345678");
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        UserPrefs.getInstance().setUserType("person");
        // {host} in the popup is replaced with the live backend address, so jump and image URLs
        // point at it.
        backend.answer("Base/Apply/GetPersonDriverApplyInfo", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"status\":0},"
                + "\"popup_windows\":[" + popup.replace("{host}", backend.host()) + "]}");
        // The loop after opening skips other requests until the page's own one arrives;
        // takeRequest returns null after five seconds, so a page that never asks fails on getPath
        // rather than waiting forever.
        Activity page = AppRun.open("meidianwc://page/material_status");
        while (!"/Base/Apply/GetPersonDriverApplyInfo".equals(backend.server().takeRequest(5, TimeUnit.SECONDS).getPath())) ;
        backend.reset();
        AppRun.settle(1000);
        AppRun.follow(page);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void textPopupShowsOnceEverAndItsButtonOpensItsLink() throws Exception {
        // With frequency 0 the popup is expected only once ever: the second call at the end must
        // get the old dialog back.
        String popup = "{\"id\":7,\"type\":\"text\",\"frequency\":0,\"background_close\":1,\"icon_x_close\":1,"
                + "\"content\":{\"title\":\"春节补货安排\",\"body\":\"节日期间补货站营业时间调整\","
                + "\"button_name\":\"查看详情\",\"button_jump_url\":\"{host}/notice/spring\"}}";
        Dialog dialog = pageWithPopup(popup);
        assertTrue(dialog instanceof SimpleDialog && dialog.isShowing());
        assertEquals("春节补货安排", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("节日期间补货站营业时间调整", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // The button closes the dialog and opens its button_jump_url in WebActivity.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        // Started activities are popped until the WebActivity one, since the page may have started
        // others first.
        Intent web;
        do web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!WebActivity.class.getName().equals(web.getComponent().getClassName()));
        assertEquals(AppRun.backend().host() + "/notice/spring", web.getStringExtra("web_url"));

        // The same dialog back means the second visit showed nothing new.
        assertSame(dialog, pageWithPopup(popup));
    }

    @Test
    public void imagePopupsFollowTheirFrequency() throws Exception {
        // frequency -1 means every visit; the image has no jump URL.
        String everyTime = "{\"id\":8,\"type\":\"image\",\"frequency\":-1,\"icon_x_close\":1,"
                + "\"content\":{\"image\":\"{host}/img/popup\",\"image_jump_url\":\"\"}}";
        Dialog first = pageWithPopup(everyTime);
        assertTrue(first instanceof SimpleDialog && first.isShowing());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_close).getVisibility());
        // The close icon must be visible, and it is used to close the first dialog.
        first.findViewById(R.id.iv_close).performClick();
        Dialog again = pageWithPopup(everyTime);
        assertTrue(again != first && again.isShowing());
        again.dismiss();

        // The copy gets its own id, 9, and frequency 2 in place of -1, so its shown time is
        // tracked apart from popup 8.
        String everyTwoDays = everyTime.replace("\"id\":8", "\"id\":9").replace("-1", "2");
        Dialog shown = pageWithPopup(everyTwoDays);
        assertTrue(shown != again && shown.isShowing());
        shown.dismiss();
        // Right after it has shown, the two-day popup is not shown again.
        assertSame(shown, pageWithPopup(everyTwoDays));
        // Backdates the stored time of popup 9 for this phone by three days, more than its two, so
        // the next visit shows it again; the key joins phone, popup id and "time".
        UserPrefs.getInstance().putLongValue("13812345678_9_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        Dialog later = pageWithPopup(everyTwoDays);
        assertTrue(later != shown && later.isShowing());
        later.dismiss();
    }
}
