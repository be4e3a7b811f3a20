/*
 * Covers withdrawing to a bank card: card lookup, choosing a bank, the tip dialogs, withdraw-all,
 * and the input checks made before apply. The static helpers open, type, tap and text are shared
 * with the other withdrawal tests. open drains the requests made while the page opens, so a
 * caller's later form call sees only its own requests.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawBankActivityTest {

    public static Activity open() throws Exception {
        Activity bank = AppRun.open("meidianwc://page/withdraw_bank");
        WalletActivityTest.form("-");
        return bank;
    }

    /** Types text key by key at the end of field, as a keyboard would. */
    public static void type(Activity a, int field, String text) {
        // Appending one character at a time runs the text watchers once per key, as typing would;
        // setText would deliver the whole number at once.
        for (char c : text.toCharArray()) ((EditText) a.findViewById(field)).getText().append(c);
        AppRun.settle(1000);
    }

    /** A tap, then the looper runs (ButterKnife lets the next tap through only after that). */
    public static void tap(View view) {
        view.performClick();
        AppRun.settle(300);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Dismisses the dialog before its message is read, so that the next tip finds its own dialog
     * as the latest.
     */
    private static String tip(Activity page, int icon) {
        tap(page.findViewById(icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void cardLookupBankChoiceTipsAndWithdrawAllApplyAndOpenTheResult() throws Exception {
        Activity page = open();
        String screen = AppRun.screen(page);
        assertTrue(screen, screen.contains("提现到银行卡") && screen.contains("王建国") && screen.contains("每月可提现3次，单笔10-5000元"));
        // With every field empty, confirm starts disabled.
        assertFalse(page.findViewById(R.id.bt_confirm_withdraw).isEnabled());

        type(page, R.id.et_card_num, "6225880112345678901");
        // The 19 digits are shown in groups of four: 4, 4, 4, 4 and then 3.
        assertEquals("6225 8801 1234 5678 901", text(page, R.id.et_card_num));
        // While typing, the last lookup sends only the six-digit prefix, whereas a paste sends the
        // whole number.
        assertEquals("622588", WalletActivityTest.form("Base/Wallet/MatchBankByCardNo").queryParameter("bank_card_no"));
        assertEquals("招商银行", text(page, R.id.tv_bank));

        tap(page.findViewById(R.id.ll_bank));
        Activity banks = AppRun.follow(page);
        RecyclerView rows = banks.findViewById(R.id.rv_bank);
        // The bank list marks the current bank, which is the first row.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        rows.getChildAt(1).performClick();
        // The chosen bank comes back to the page through the bank list's result.
        shadowOf(page).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("工商银行", text(page, R.id.tv_bank));

        assertEquals("持卡人须为司机本人", tip(page, R.id.iv_name_tip));
        assertEquals("请填写银行预留手机号", tip(page, R.id.iv_mobile_tip));

        // Withdraw-all fills in the whole withdrawable balance.
        tap(page.findViewById(R.id.tv_all_withdraw));
        assertEquals("1200.00", text(page, R.id.et_money));
        tap(page.findViewById(R.id.bt_confirm_withdraw));
        AppRun.settle(1000);
        HttpUrl apply = WalletActivityTest.form("Base/Wallet/WithdrawlApply");
        // The bank page's own apply sends the chosen bank and type=bank.
        assertEquals("bank_user_name=王建国&bank_name=工商银行&card_no=6225880112345678901&amount=1200.00&mobile=13812345678&type=bank",
                apply.query());

        Activity result = AppRun.follow(page);
        assertTrue(page.isFinishing());
        // The result page is told which channel was used.
        assertEquals("bank_card", result.getIntent().getStringExtra("withdraw_channel"));
    }

    @Test
    public void aPastedCardNumberLooksUpItsBank() throws Exception {
        Activity page = open();
        ((EditText) page.findViewById(R.id.et_card_num)).setText("6225880112345678901");
        AppRun.settle(1000);
        // A pasted number is looked up whole, not cut to a prefix.
        assertEquals("6225880112345678901", WalletActivityTest.form("Base/Wallet/MatchBankByCardNo").queryParameter("bank_card_no"));
        assertEquals("招商银行", text(page, R.id.tv_bank));
    }

    @Test
    public void harmlessMistakesGetTheCodesOwnAnswers() throws Exception {
        Activity page = open();
        // Eleven digits are too short for the card check made on tap.
        type(page, R.id.et_card_num, "62258801123");
        ((EditText) page.findViewById(R.id.et_money)).setText("100");
        tap(page.findViewById(R.id.bt_confirm_withdraw));
        assertEquals("银行卡号过短，请核对", ShadowToast.getTextOfLatestToast());

        // One more key makes twelve digits, which passes; the ten-digit mobile then fails instead.
        type(page, R.id.et_card_num, "4");
        ((EditText) page.findViewById(R.id.et_mobile)).setText("1381234567");
        tap(page.findViewById(R.id.bt_confirm_withdraw));
        assertEquals("手机号不正确，请核对", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap sent an apply.
        assertNull(WalletActivityTest.form("Base/Wallet/WithdrawlApply"));

        ((EditText) page.findViewById(R.id.et_money)).setText("5");
        // 5 is below the range of 10 to 5000 shown on the page.
        assertEquals("输入金额不在可提现范围", text(page, R.id.tv_hint));
        assertFalse(page.findViewById(R.id.bt_confirm_withdraw).isEnabled());
        ((EditText) page.findViewById(R.id.et_money)).setText("12.345");
        // A third decimal is cut off, not rounded: 12.345 becomes 12.34, not 12.35.
        assertEquals("12.34", text(page, R.id.et_money));
        assertEquals("", text(page, R.id.tv_hint));
        // Confirm enables even though the mobile is still short, because the card and mobile
        // checks run only on tap.
        assertTrue(page.findViewById(R.id.bt_confirm_withdraw).isEnabled());
    }
}
