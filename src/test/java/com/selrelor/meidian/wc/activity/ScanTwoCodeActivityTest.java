/*
 * Tests the QR scanner screen in its two uses: checking in from home, and confirming supply when
 * opened with the route type=supply. No camera is used. Each test calls onDecoded or
 * onDecodeFailed directly on the CaptureFragment held in fl_my_container, then checks the request
 * sent to the backend and whether the scanner finishes. The posted helper comes from the static
 * import of SupplyActivityTest.
 */
package com.selrelor.meidian.wc.activity;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTwoCodeActivityTest {

    /**
     * One backend is shared by every test in the class, and its answers are reset by a test only
     * after that test swaps one in.
     */
    private final BackendServer backend = AppRun.backend();

    /** Home's bottom button, while not in business, opens the scanner. */
    private Activity scannerFromHome() throws Exception {
        // Home is opened with a stored md_user cookie and a login phone.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        MainActivity home = (MainActivity) AppRun.open("meidianwc://page/home");
        home.tvTakeOver.performClick();
        // follow returns the activity that home started on the tap.
        Activity scanner = AppRun.follow(home);
        assertTrue(scanner instanceof ScanTwoCodeActivity);
        return scanner;
    }

    private static CaptureFragment capture(Activity scanner) {
        return (CaptureFragment) ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    @Test
    public void scanningTheShelfCodeStartsBusinessAndCloses() throws Exception {
        Activity scanner = scannerFromHome();
        String screen = AppRun.screen(scanner);
        assertTrue(screen, screen.contains("打卡营业") && screen.contains("扫描车内货架二维码\n关联店铺"));
        while (backend.server().takeRequest(200, TimeUnit.MILLISECONDS) != null) ;

        // The drain just before this leaves the check-in as the next recorded request. The decoded
        // text is posted as qr_code together with type=attend, and the scanner then finishes.
        capture(scanner).onDecoded("WC-SHELF-5001");
        AppRun.settle(2000);
        RecordedRequest attend = backend.server().takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/Base/User/CheckinSwitch", attend.getPath());
        assertEquals("type=attend&qr_code=WC-SHELF-5001", attend.getBody().readUtf8());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScannedOrderIsConfirmedAndItsPageOpens() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity scan = AppRun.open("meidianwc://page/qr_scan?type=supply");
        String screen = AppRun.screen(scan);
        assertTrue(screen, screen.contains("补货确认") && screen.contains("扫描补货单的二维码\n确认补货"));

        // The scanned code is posted as qr_code. The detail opens with R20261216001, not the
        // scanned ...009, so the number comes from the CompleteScan answer.
        capture(scan).onDecoded("SUPPLY-R20261216009");
        AppRun.settle(1000);
        assertEquals("qr_code=SUPPLY-R20261216009", posted(backend, "Base/Supply/CompleteScan"));
        assertTrue(scan.isFinishing());
        Activity detail = AppRun.follow(scan);
        assertTrue(detail instanceof SupplyDetailActivity);
        assertEquals("R20261216001", detail.getIntent().getStringExtra("replenishment_no"));
    }

    @Test
    public void noUrlKeepsTheScreenAndAScanErrorClosesIt() throws Exception {
        // An answer with an empty url leaves the scanner open after a decode.
        AppRun.backend().answer("Base/Supply/CompleteScan", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"url\":\"\"}}");
        Activity scan = AppRun.open("meidianwc://page/qr_scan?type=supply");
        capture(scan).onDecoded("SUPPLY-R20261216009");
        AppRun.settle(1000);
        assertFalse(scan.isFinishing());

        // A failed decode closes the scanner at once and shows the "扫描失败" toast.
        capture(scan).onDecodeFailed();
        assertTrue(scan.isFinishing());
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        AppRun.backend().reset();
    }
}
