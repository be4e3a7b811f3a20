/*
 * Opens the return-deposit page by its route and checks that the deposit amount and the rights
 * lost on return are shown. It then taps the return button, reads the dialog that opens, and
 * confirms the dialog to check that a dial intent to customer service is started.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReturnDepositActivityTest {

    @Test
    public void showsDepositAndRightsAndReturnButtonDialsCustomerService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = AppRun.open("meidianwc://page/return_deposit");
        String screen = AppRun.screen(activity);
        for (String s : new String[]{"300.00", "可接单营业", "可预约补货", "可提现收益", "退还保证金后将无法接单营业"}) {
            assertTrue(screen, screen.contains(s));
        }

        // The return button does not leave the page. It opens an AlertDialog, which ShadowDialog
        // reports as the latest dialog shown.
        activity.findViewById(R.id.bt_return_deposit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请联系客服办理退还", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The button labels are blank in the code, so the confirm button is not drawn; it still dials.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialing happens after the click's own work has run, so queued work is settled before the
        // next started activity is read.
        AppRun.settle(100);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
