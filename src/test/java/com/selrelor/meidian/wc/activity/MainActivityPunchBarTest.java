/*
 * Checks the punch bar at the bottom of the home screen while business is open. Tapping its button
 * raises a confirm dialog whose text depends on punch_is_self. Confirming either reports the
 * driver absent and reloads home, or opens the scanner at the answer's url. tapPunchButton stubs
 * the answer, opens home, drains every recorded request and only then taps, so the tests can read
 * the confirm's own requests as the first ones after it.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPunchBarTest {

    /**
     * The stub server shared through AppRun; takeRequest consumes its recorded requests strictly
     * in arrival order.
     */
    private final BackendServer backend = AppRun.backend();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens home with the bottom bar in business, run by me or by a partner, and taps its button. */
    private AlertDialog tapPunchButton(int punchIsSelf) throws Exception {
        // punch_is_self chooses the confirm text: 1 gives the stop-business question, 0 the
        // take-over question that names the partner from punch_name.
        backend.answer("V3/Home/Index", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"user\":{\"uid\":\"1024\",\"is_single_user\":1},"
                + "\"area\":{\"city_name\":\"南京\"},\"check_in_info\":{\"punch_status\":\"enable\",\"punch_status_text\":\"营业中\","
                + "\"punch_is_self\":" + punchIsSelf + ",\"punch_name\":\"李师傅\",\"punch_button_text\":\"停止营业\","
                + "\"url\":\"meidianwc://page/qr_scan\"}}}");
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        MainActivity home = (MainActivity) AppRun.open("meidianwc://page/home");
        assertTrue(AppRun.screen(home).contains("营业中"));
        while (backend.server().takeRequest(200, TimeUnit.MILLISECONDS) != null) ;
        home.tvTakeOver.performClick();
        // The confirm is taken as the newest dialog Robolectric has seen, so no other dialog may
        // appear between the tap and this line.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the view in which AlertDialog places its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void stopBusinessAsksThenReportsAbsentAndReloadsHome() throws Exception {
        AlertDialog confirm = tapPunchButton(1);
        assertEquals("确定不使用车载二维码接单营业吗？", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(2000);
        RecordedRequest absent = backend.server().takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/Base/User/CheckinSwitch", absent.getPath());
        // The form body must be exactly type=absent, and the home index must be the very next
        // request, which shows the page reloads after the switch.
        assertEquals("type=absent", absent.getBody().readUtf8());
        assertEquals("/V3/Home/Index", backend.server().takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void takeOverFromPartnerAsksThenOpensTheServerUrl() throws Exception {
        AlertDialog confirm = tapPunchButton(0);
        assertEquals("您的合伙人（李师傅）正在使用车载二维码营业，确认接管营业吗？", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(500);
        assertEquals(ScanTwoCodeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
