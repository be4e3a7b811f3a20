/*
 * Drives the home screen through its pop-up notices against a stubbed home answer. Each dialog
 * activity must start only after the previous one is closed, in a fixed order:
 * MultiDriverDialogActivity, NeedDepositDialogActivity, NongxinDialogActivity, then
 * RushOrderDialogActivity. The shared close helper taps a dialog's view, tears the dialog down and
 * resumes home, and that is what lets the next notice appear. Once all four have shown, nothing
 * more starts until SwitchState is enabled and home is resumed again, which brings up
 * DepositSuccDialogActivity.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DepositSuccDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.MultiDriverDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.NeedDepositDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.NongxinDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.RushOrderDialogActivity;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.SwitchState;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNoticesTest {

    /**
     * Robolectric's application; its shadow queues every started activity, so
     * getNextStartedActivity hands them back in the order they were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /** Taps the dialog's view with that id; the dialog closes and home comes back to the front. */
    private void close(ActivityController<? extends Activity> dialog, int id, ActivityController<?> home) {
        dialog.get().findViewById(id).performClick();
        // A click that does not finish the dialog fails here, before any teardown, so a button
        // wired to the wrong action is caught.
        assertTrue(dialog.get().isFinishing());
        // Robolectric controllers do not run lifecycle callbacks when an activity finishes, so the
        // dialog is driven through pause, stop and destroy by hand before home is resumed in front
        // of it.
        dialog.pause().stop().destroy();
        home.resume();
        // Gives home's resume work time to queue the next notice before the caller looks for it.
        AppRun.settle(3000);
    }

    @Test
    public void noticesShowOneAtATimeInOrderEachUnderItsRule() throws Exception {
        // The fields is_single_user 0, deposit_status "0", nong_shim_pop_up and
        // nanjing_red_bill_pop_up are the values the four notices below depend on.
        AppRun.backend().answer("V3/Home/Index", "{\"code\":\"0\",\"message\":\"\",\"data\":{"
                + "\"user\":{\"uid\":\"1024\",\"is_single_user\":0,\"deposit_status\":\"0\"},\"area\":{\"city_name\":\"南京\"},\"nong_shim_pop_up\":true,"
                + "\"nanjing_red_bill_pop_up\":{\"url\":\"meidianwc://page/reward_list\"}}}");
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        RouteBuilder.create("meidianwc://page/home").open(app);
        // Home's own intent comes off the started-activity queue first; the first notice is queued
        // behind it.
        ActivityController<? extends Activity> home = AppRun.controller(shadowOf(app).getNextStartedActivity());

        ActivityController<? extends Activity> dialog = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.get() instanceof MultiDriverDialogActivity);
        String screen = AppRun.screen(dialog.get());
        // The plate, name and phone checked here appear nowhere in the home answer above, so the
        // dialog gets them from elsewhere.
        assertTrue(screen, screen.contains("苏A12345") && screen.contains("李师傅") && screen.contains("13900005678"));
        // Home is paused before each close so that the resume inside close is a real
        // pause-to-resume transition.
        home.pause();
        close(dialog, R.id.bt_confirm, home);

        dialog = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.get() instanceof NeedDepositDialogActivity);
        home.pause();
        close(dialog, R.id.rl_bottom, home);

        dialog = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.get() instanceof NongxinDialogActivity);
        home.pause();
        close(dialog, R.id.iv_nongxin, home);

        dialog = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.get() instanceof RushOrderDialogActivity);
        home.pause();
        // The rush-order button follows the nanjing_red_bill_pop_up url, which routes to
        // RewardListActivity; the dialog stays open and is then closed through its own close view.
        dialog.get().findViewById(R.id.iv_btn).performClick();
        assertEquals(RewardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        close(dialog, R.id.iv_close, home);
        // every notice has had its turn today: the next load shows none
        assertNull(shadowOf(app).getNextStartedActivity());

        // Enabling the switch and cycling home through pause and resume triggers another pass,
        // whose result is the deposit-success dialog the first pass never showed.
        SwitchState.getInstance().setEnabled(true);
        home.pause().resume();
        AppRun.settle(3000);
        dialog = AppRun.controller(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.get() instanceof DepositSuccDialogActivity);
        close(dialog, R.id.rl_bottom, home);
    }
}
