/*
 * Covers withdrawing to WeChat. The page receives a code extra and sends it to
 * WithdrawInfoForWeixin, then shows the user, checks the amount and applies with type weixin
 * before opening the result. The private open helper routes straight to the page from the
 * application with a fixed code. The second test uses it to show that an expired authorisation
 * answer on apply, or a failed info load on open, closes the page.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to WeChat with the auth code the channel page receives from the WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawWxActivityTest {

    private static Activity open() throws Exception {
        AppRun.backend();
        Bundle code = new Bundle();
        code.putString("code", "081AbCdE");
        // The page is routed from the application rather than an activity, so follow(null) finds
        // it.
        RouteBuilder.create("meidianwc://page/withdraw_wx").putExtras(code).open(RuntimeEnvironment.getApplication());
        return AppRun.follow(null);
    }

    @Test
    public void fromTheWalletWeChatSignInLeadsToTheUserThenTheAmountIsCheckedAndApplied() throws Exception {
        Activity wallet = AppRun.open("meidianwc://page/wallet?page_source=menu");
        wallet.findViewById(R.id.tv_withdraw_now).performClick();
        Activity withdraw = AppRun.follow(wallet);
        ((ViewGroup) withdraw.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        withdraw.findViewById(R.id.btn_next).performClick();
        // the WeChat stand-in answers through the app's WXEntryActivity, whose broadcast opens the page
        Activity page = AppRun.follow(withdraw);
        assertTrue(page instanceof WithdrawWxActivity);
        String code = page.getIntent().getStringExtra("code");
        assertFalse(code.isEmpty());
        // The code the page received is the one it sends to WithdrawInfoForWeixin.
        assertEquals(code, WalletActivityTest.form("Base/Wallet/WithdrawInfoForWeixin").queryParameter("code"));
        String screen = AppRun.screen(page);
        assertTrue(screen, screen.contains("提现到微信") && screen.contains("建国") && screen.contains("提现到微信零钱，2小时内到账"));
        // The avatar is drawn with a rounded bitmap.
        assertTrue(((ImageView) page.findViewById(R.id.iv_avatar)).getDrawable() instanceof RoundedBitmapDrawable);
        assertFalse(page.findViewById(R.id.bt_confirm_withdraw).isEnabled());

        EditText money = page.findViewById(R.id.et_money);
        money.setText("0.5");
        // 0.5 is outside the withdrawable range.
        assertEquals("输入金额不在可提现范围", WithdrawBankActivityTest.text(page, R.id.tv_hint));
        assertFalse(page.findViewById(R.id.bt_confirm_withdraw).isEnabled());
        money.setText("88.888");
        // The amount is cut to two decimals, so 88.888 becomes 88.88.
        assertEquals("88.88", money.getText().toString());
        WithdrawBankActivityTest.tap(page.findViewById(R.id.tv_all_withdraw));
        // Withdraw-all replaces the typed amount with the full balance.
        assertEquals("1200.00", money.getText().toString());

        WithdrawBankActivityTest.tap(page.findViewById(R.id.bt_confirm_withdraw));
        AppRun.settle(1000);
        HttpUrl apply = WalletActivityTest.form("Base/Wallet/WithdrawlApply");
        // The apply sends an openid that differs from the auth code, along with type weixin.
        assertEquals("amount=1200.00&type=weixin&openid=oX3Fz5c1Ab2CdE3fG4hI5jK6lM7n", apply.query());
        Activity result = AppRun.follow(page);
        assertTrue(page.isFinishing());
        assertEquals("weixin", result.getIntent().getStringExtra("withdraw_channel"));
        // The result text follows the channel: WeChat shows two hours.
        assertTrue(AppRun.screen(result).contains("预计2小时内到账"));
    }

    @Test
    public void expiredAuthorisationOrMissingInfoClosesThePage() throws Exception {
        // 10203 is queued before the page opens, so the first apply receives it.
        AppRun.backend().answer("Base/Wallet/WithdrawlApply", "{\"code\":\"10203\",\"message\":\"\",\"data\":{}}");
        Activity page = open();
        ((EditText) page.findViewById(R.id.et_money)).setText("100");
        WithdrawBankActivityTest.tap(page.findViewById(R.id.bt_confirm_withdraw));
        AppRun.settle(1000);
        assertEquals("微信授权信息已经失效，请返回重新授权", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // The page only toasts and closes; it starts no other page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppRun.backend().answer("Base/Wallet/WithdrawInfoForWeixin", "{\"code\":\"1\",\"message\":\"授权失败\",\"action\":\"toast\",\"data\":{}}");
        // A failed info load closes the page at open.
        assertTrue(open().isFinishing());
        AppRun.backend().reset();
    }
}
