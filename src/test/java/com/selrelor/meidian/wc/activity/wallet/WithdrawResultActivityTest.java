/*
 * Opens the withdrawal result from the channel page, which makes that page close. Pausing and
 * resuming the wallet by hand then shows the reload rule. Finishing the result page makes the
 * wallet reload its balance on its next resume, and a later resume with no new finish loads
 * nothing.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The withdrawal result. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawResultActivityTest {

    @Test
    public void resultClosesTheChannelPageAndItsFinishReloadsTheWalletOnce() throws Exception {
        Activity wallet = AppRun.open("meidianwc://page/wallet");
        WithdrawBankActivityTest.tap(wallet.findViewById(R.id.tv_withdraw_now));
        Activity withdraw = AppRun.follow(wallet);

        Bundle channel = new Bundle();
        channel.putString("withdraw_channel", "bank_card");
        // Routing from the channel page lets follow(withdraw) find the result page.
        RouteBuilder.create("meidianwc://page/withdraw_result").putExtras(channel).open(withdraw);
        Activity result = AppRun.follow(withdraw);
        String screen = AppRun.screen(result);
        assertTrue(screen, screen.contains("提现成功") && screen.contains("预计1-3个工作日到账\n请到钱包查看提现进度"));
        assertTrue(withdraw.isFinishing());

        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // The wallet is paused as if it were under the result page, and the log is drained so that
        // only resume-time requests count.
        android.callActivityOnPause(wallet);
        WalletActivityTest.form("-");
        WithdrawBankActivityTest.tap(result.findViewById(R.id.bt_finish));
        assertTrue(result.isFinishing());
        android.callActivityOnResume(wallet);
        AppRun.settle(2000);
        // The finish tap marked the wallet, so this resume requests the balance.
        assertNotNull(WalletActivityTest.form("Base/Wallet/Balance"));

        android.callActivityOnPause(wallet);
        android.callActivityOnResume(wallet);
        AppRun.settle(2000);
        // The mark was used up by the first resume, so this one sends no balance request.
        assertNull(WalletActivityTest.form("Base/Wallet/Balance"));
    }
}
