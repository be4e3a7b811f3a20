/*
 * Tests the share sheet reached through the share action route, which carries title, description,
 * thumb and web_url in its query. open() also checks that the router produced a
 * ShareDialogActivity. Copy puts web_url on the clipboard, toasts, and closes after settling.
 * WeChat closes at once and hides the sheet. Cancel, a tap on rl_share and back all slide out
 * first and finish only after settling.
 */
package com.selrelor.meidian.wc.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share sheet opened by meidianwc://action/share. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {
    private static final String PAGE = "https://p.app-host.example/#/invite";

    private static Activity open() throws Exception {
        // The page URL goes through Uri.encode so that its '#' and slashes survive as one query
        // value.
        RouteBuilder.create("meidianwc://action/share?title=%E9%82%80%E8%AF%B7%E5%A5%BD%E5%8F%8B&description=d"
                + "&thumb=https%3A%2F%2Fp.app-host.example%2Fimg%2Fs.png&web_url=" + Uri.encode(PAGE))
                .open(RuntimeEnvironment.getApplication());
        Activity sheet = AppRun.follow(null);
        assertTrue(sheet instanceof ShareDialogActivity);
        return sheet;
    }

    @Test
    public void copyLinkPutsThePageOnTheClipboard() throws Exception {
        Activity sheet = open();
        assertEquals(PAGE, ((ShareDialogActivity) sheet).getWebUrl());
        sheet.findViewById(R.id.lay_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        AppRun.settle(1000);
        // The sheet finishes only after the settle, not at the moment of the copy.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void weChatShareCancelOutsideTapAndBackClose() throws Exception {
        Activity sheet = open();
        sheet.findViewById(R.id.lay_wenxin).performClick();
        assertTrue("WeChat accepts the share: the sheet closes", sheet.isFinishing());
        // Accepting the share hides rl_share and raises no toast.
        assertEquals(View.GONE, sheet.findViewById(R.id.rl_share).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // 0 stands for the back key rather than a view id.
        int[] closers = {R.id.btn_cancel, R.id.rl_share, 0};
        for (int closer : closers) {
            sheet = open();
            if (closer == 0) {
                // True means back is consumed, so the sheet animates out instead of finishing at
                // once.
                assertTrue(sheet.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            } else {
                sheet.findViewById(closer).performClick();
            }
            assertFalse("it slides out first", sheet.isFinishing());
            AppRun.settle(1000);
            assertTrue(sheet.isFinishing());
        }
    }
}
