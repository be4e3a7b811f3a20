/*
 * Checks the current-reservation panel of the supply screen against LastReserveReplenishment
 * replies built by SupplyActivityTest's last() from a number and a link; its open, tap, started,
 * posted and RESERVED helpers are imported statically. With last(2, "") the first test checks the
 * station title on the map, the dial intent, and the scan intent of the main button. It then
 * cancels through the confirm dialog, which must post the replenishment number and bring the
 * address field back. The second test shows the main button's target changing with the number: 1
 * opens MainActivity, 2 with a link opens the detail page, and 21 disables the button. Each test
 * clears the backend overrides only at its end, so a failed assertion leaves them in place.
 */
package com.selrelor.meidian.wc.widget.reserve;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.MainActivity;
import com.selrelor.meidian.wc.activity.ScanTwoCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The current reservation on the supply screen. */
@RunWith(RobolectricTestRunner.class)
public class ReservingViewTest {

    @Test
    public void showsTheReservationCallsScansAndCancels() throws Exception {
        BackendServer backend = AppRun.backend();
        backend.answer("Base/Supply/LastReserveReplenishment", last(2, ""));
        Activity supply = open();
        // RESERVED is the marker text, shared with SupplyActivityTest, that the reserved panel
        // must show.
        assertTrue(AppRun.screen(supply).contains(RESERVED));
        // The station is marked on the map.
        assertEquals("静安补货点", ((TextView) supply.findViewById(R.id.map_view).findViewById(R.id.title)).getText().toString());

        tap(supply, R.id.iv_call, 300);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-50001001", dial.getDataString());

        tap(supply, R.id.btn_sure, 300);
        Intent scan = started();
        assertEquals(ScanTwoCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("supply", scan.getStringExtra("type"));

        posted(backend, "");
        // After the cancel, the reservation query answers with empty data. That is the reply under
        // which the address field is expected to show again.
        backend.answer("Base/Supply/LastReserveReplenishment", "{\"code\":\"0\",\"message\":\"\",\"data\":{}}");
        tap(supply, R.id.btn_cancel, 300);
        // The dialog's texts are blanked in the code; its positive button still confirms.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(1000);
        // The cancel posts the reservation's number as a form field.
        assertEquals("replenishment_no=R20261216009", posted(backend, "Base/Supply/CancelReplenishment"));
        assertTrue(supply.findViewById(R.id.et_addr).isShown());
        backend.reset();
    }

    @Test
    public void mainButtonFollowsTheState() throws Exception {
        BackendServer backend = AppRun.backend();
        backend.answer("Base/Supply/LastReserveReplenishment", last(1, ""));
        Activity supply = open();
        tap(supply, R.id.btn_sure, 300);
        assertEquals(MainActivity.class.getName(),
                started().getComponent().getClassName());

        // The link carries the replenishment number, and the detail intent's extra is checked
        // against it below.
        backend.answer("Base/Supply/LastReserveReplenishment", last(2, "meidianwc://page/refilling_detail?replenishment_no=R20261216009"));
        reload(supply);
        tap(supply, R.id.btn_sure, 300);
        Intent detail = started();
        assertEquals("R20261216009", detail.getStringExtra("replenishment_no"));

        // With 21 the main button is disabled, so no tap is tried.
        backend.answer("Base/Supply/LastReserveReplenishment", last(21, ""));
        reload(supply);
        assertFalse(supply.findViewById(R.id.btn_sure).isEnabled());
        backend.reset();
    }

    /** The screen is left and resumed, which reloads the reservation. */
    private static void reload(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Gives the reload's request time to be answered before the caller checks the screen.
        AppRun.settle(1000);
    }
}
