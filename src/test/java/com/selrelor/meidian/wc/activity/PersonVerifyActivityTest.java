/*
 * Checks that tapping the certification badge in the personal center opens PersonVerifyActivity,
 * which shows the real-name data with a masked id number. It also checks that the first colored
 * span in the notice covers exactly the service phone, and that tapping the notice starts a dial
 * intent for that number.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonVerifyActivityTest {

    @Test
    public void theCertificationBadgeOpensTheRealNameInfoWhoseCsPhoneDials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity center = AppRun.open("meidianwc://page/personal_center");
        center.findViewById(R.id.rl_mtv_status).performClick();
        // Read right after the tap and before following the started activity, so the flag is
        // checked as the tap leaves it.
        assertFalse(UserPrefs.getInstance().isRedVerify());

        Activity verify = AppRun.follow(center);
        assertTrue(verify instanceof PersonVerifyActivity);
        String screen = AppRun.screen(verify);
        for (String text : new String[]{"实名认证", "张师傅", "13800005678", "110101********1234",
                "如需修改实名信息，请联系客服 400-820-5678"}) {
            assertTrue(text, screen.contains(text));
        }
        TextView desc = verify.findViewById(R.id.tv_desc);
        Spanned notice = (Spanned) desc.getText();
        // Index 0 relies on the phone's span being the first ForegroundColorSpan found across the
        // whole text.
        ForegroundColorSpan phone = notice.getSpans(0, notice.length(), ForegroundColorSpan.class)[0];
        assertEquals("400-820-5678", notice.subSequence(notice.getSpanStart(phone), notice.getSpanEnd(phone)).toString());

        desc.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, hyphens kept in the tel: URI,
        // without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-5678", dial.getDataString());
    }
}
