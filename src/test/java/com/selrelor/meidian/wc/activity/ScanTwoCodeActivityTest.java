package com.selrelor.meidian.wc.activity;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J42: confirm a restock by scanning the supply order. */
@RunWith(RobolectricTestRunner.class)
public class ScanTwoCodeActivityTest {

    private static CaptureFragment capture(Activity scan) {
        return (CaptureFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    @Test
    public void aScannedOrderIsConfirmedAndItsPageOpens() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity scan = route("meidianwc://page/qr_scan?type=supply");
        String screen = AppRun.screen(scan);
        assertTrue(screen, screen.contains("补货确认") && screen.contains("扫描补货单的二维码\n确认补货"));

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
        AppRun.backend().answer("Base/Supply/CompleteScan", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"url\":\"\"}}");
        Activity scan = route("meidianwc://page/qr_scan?type=supply");
        capture(scan).onDecoded("SUPPLY-R20261216009");
        AppRun.settle(1000);
        assertFalse(scan.isFinishing());

        capture(scan).onDecodeFailed();
        assertTrue(scan.isFinishing());
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        AppRun.backend().reset();
    }
}
