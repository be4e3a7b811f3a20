/*
 * Checks the punch page. With the default GetPunchInfo answer it shows plate, driver, a reminder
 * and a scan button that starts ScanTwoCodeActivity. With a failed answer, each of those views
 * stays INVISIBLE.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PunchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void punchShowsBusinessStatusAndItsButtonOpensTheScanner() throws Exception {
        // Cookies are stored before the route, so the page opens with them already in place.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        Activity punch = AppRun.open("meidianwc://page/punch");
        String screen = AppRun.screen(punch);
        for (String text : new String[]{"打卡", "车牌 苏A12345", "营业司机 王师傅", "【 小汪提醒 】",
                "营业前请扫描车内货架二维码", "扫码营业"}) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
        punch.findViewById(R.id.btn_punch).performClick();
        assertEquals(ScanTwoCodeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPunchInfoHidesEverything() throws Exception {
        AppRun.backend().answer("V1/User/GetPunchInfo", "{\"code\":\"1\",\"action\":\"toast\",\"message\":\"服务繁忙\",\"data\":{}}");
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        Activity punch = AppRun.open("meidianwc://page/punch");
        // INVISIBLE rather than GONE is expected for every listed view, so their layout space
        // stays reserved.
        for (int id : new int[]{R.id.tv_plate, R.id.tv_driver, R.id.btn_punch, R.id.iv_punch, R.id.tv_tip_title, R.id.tv_tip}) {
            assertEquals(android.view.View.INVISIBLE, punch.findViewById(id).getVisibility());
        }
        // Puts the default answers back after the custom failure answer.
        AppRun.backend().reset();
    }
}
