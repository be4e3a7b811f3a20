/*
 * Checks the deposit page end to end through the static PayUtils.paid flag, which decides whether
 * a payment succeeds. open() starts the backend, builds DepositActivity from the route's started
 * intent and settles 3 s for the page data. submitted() skips requests until Deposit/Submit to
 * read the method that was posted. The SwitchState singleton carries a successful deposit over to
 * MainActivity, which clears it when it starts DepositSuccDialogActivity. @After resets the flag
 * so that the next test starts unpaid.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DepositSuccDialogActivity;
import com.selrelor.meidian.wc.pay.PayUtils;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.SwitchState;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    @After
    public void unpaid() {
        // The flag is static and set to true mid-test, so it is put back after every test.
        PayUtils.paid = false;
    }

    @Test
    public void unpaidDepositFailsThenPaidDepositClosesAndFlagsHome() throws Exception {
        ActivityController<DepositActivity> c = open();
        DepositActivity deposit = c.get();
        Application app = RuntimeEnvironment.getApplication();
        String screen = AppRun.screen(deposit);
        for (String s : new String[]{"缴纳保证金", "300.00", "支付宝", "微信支付", "支付遇到问题请联系客服"}) {
            // Passing the whole screen text as the message shows the full screen when a string is
            // missing.
            assertTrue(screen, screen.contains(s));
        }

        // The billing stand-in answers unpaid; the user comes back from the payment screen.
        deposit.findViewById(R.id.bt_pay).performClick();
        AppRun.settle(1000);
        // No method has been tapped yet, so the first one, alipay, is posted.
        assertEquals("payment_method=alipay", submitted().getBody().readUtf8());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Pause and resume stand for the return from the payment screen; afterwards no dialog
        // shows, the page stays open and the switch stays off.
        c.pause().resume();
        AppRun.settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(deposit.isFinishing());
        assertFalse(SwitchState.getInstance().isEnabled());

        // Paid, with the second method chosen: success arrives by the deposit broadcast.
        PayUtils.paid = true;
        // Child 1 is the second method, which posts as weixin.
        deposit.pvMethod.getChildAt(1).performClick();
        deposit.findViewById(R.id.bt_pay).performClick();
        AppRun.settle(1000);
        assertEquals("payment_method=weixin", submitted().getBody().readUtf8());
        assertTrue(deposit.isFinishing());
        // A paid deposit finishes the page and turns the switch on for the home page.
        assertTrue(SwitchState.getInstance().isEnabled());

        // The home then shows the deposit-success dialog; its bottom closes it.
        AppRun.start(new Intent(app, MainActivity.class));
        Intent next;
        // Skips intents without a component, and any other activities, until the dialog activity's
        // intent comes up.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next.getComponent() == null
                || !DepositSuccDialogActivity.class.getName().equals(next.getComponent().getClassName()));
        DepositSuccDialogActivity dialog = (DepositSuccDialogActivity) AppRun.start(next);
        // Starting the dialog has already turned the switch off, so the dialog comes once per
        // deposit.
        assertFalse(SwitchState.getInstance().isEnabled());
        dialog.findViewById(R.id.rl_bottom).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void payButtonDoesNothingWithoutPaymentMethods() throws Exception {
        // An empty payment_methods list leaves the page with nothing to pay with.
        AppRun.backend().answer("Base/Deposit/Select", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"title\":\"缴纳保证金\",\"amount\":\"300.00\",\"payment_methods\":[]}}");
        DepositActivity deposit = open().get();
        deposit.findViewById(R.id.bt_pay).performClick();
        AppRun.settle(1000);
        RecordedRequest r;
        // Drains every request that arrives within 200 ms of the last one; none of them may be a
        // submit.
        while ((r = AppRun.backend().server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            assertFalse(r.getPath().endsWith("Base/Deposit/Submit"));
        }
        // Puts back the default answers for later tests.
        AppRun.backend().reset();
    }

    private static ActivityController<DepositActivity> open() {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        RouteBuilder.create("meidianwc://page/deposit").open(app);
        ActivityController<DepositActivity> c = Robolectric.buildActivity(DepositActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        AppRun.settle(3000);
        return c;
    }

    private static RecordedRequest submitted() throws InterruptedException {
        RecordedRequest r;
        do {
            // Waits up to 5 s for each request and discards those that are not the submit.
            r = AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        } while (!r.getPath().endsWith("Base/Deposit/Submit"));
        return r;
    }
}
