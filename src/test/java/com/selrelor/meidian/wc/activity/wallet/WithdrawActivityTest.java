/*
 * Covers choosing a withdrawal channel. With the default channels the bank card is preselected,
 * next opens the bank page, and a local finish broadcast closes the page. When no channel is
 * checked, next stays disabled until a tap on a row picks one, marks it and updates the summary
 * line.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a withdrawal channel. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preselectedBankCardGoesOnAndTheFinishBroadcastCloses() throws Exception {
        Activity withdraw = AppRun.open("meidianwc://page/withdraw");
        String screen = AppRun.screen(withdraw);
        // Because the default answer preselects the bank card, next works without a tap.
        assertTrue(screen, screen.contains("提现\n  当前选择提现到银行卡\n  银行卡\n  微信\n  下一步"));
        withdraw.findViewById(R.id.btn_next).performClick();
        assertEquals(WithdrawBankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The page closes on this local action whoever sends it; settle lets the receiver run.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.selrelor.meidian.wc.action_finish"));
        AppRun.settle(500);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void nextWaitsForAChoiceThatATapMakes() throws Exception {
        // Neither channel is checked, so the page has no choice yet.
        AppRun.backend().answer("Base/Wallet/WithdrawChannels", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"list\":["
                + "{\"checked\":0,\"key\":\"bank_card\",\"name\":\"银行卡\"},{\"checked\":0,\"key\":\"weixin\",\"name\":\"微信\"}]}}");
        Activity withdraw = AppRun.open("meidianwc://page/withdraw");
        assertFalse(withdraw.findViewById(R.id.btn_next).isEnabled());

        ViewGroup rows = withdraw.findViewById(R.id.ll_container);
        // The second row is WeChat.
        rows.getChildAt(1).performClick();
        assertTrue(AppRun.screen(withdraw).contains("当前选择提现到微信"));
        // The chosen row's check mark uses the bg_check background.
        assertEquals(R.drawable.bg_check, shadowOf(rows.getChildAt(1).findViewById(R.id.tv_check).getBackground()).getCreatedFromResId());
        assertTrue(withdraw.findViewById(R.id.btn_next).isEnabled());
        // Clears the queued channel answer so that it does not reach later calls.
        AppRun.backend().reset();
    }
}
