/*
 * Drives a bank withdrawal through the SMS-code dialog from start to finish. The bank page
 * applies, and the 10200 answer opens a dialog that shows the styled tips and counts down. The
 * dialog resends the same apply form, keeps itself open on a code the server rejects, and on
 * acceptance returns result 900. That result makes the bank page open the result page and finish.
 * Every step shares one backend, so each answer is queued before the tap that sends its request,
 * and form("-") empties the request log before a request is checked.
 */
package com.selrelor.meidian.wc.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.wallet.WalletActivityTest;
import com.selrelor.meidian.wc.activity.wallet.WithdrawBankActivityTest;
import com.selrelor.meidian.wc.activity.wallet.WithdrawResultActivity;

import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bank withdrawal that asks for an SMS code (answer 10200). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawVerifyMobileDialogActivityTest {

    @Test
    public void styledTipsCountdownResendAndConfirmLeadToTheResult() throws Exception {
        Activity page = WithdrawBankActivityTest.open();
        WithdrawBankActivityTest.type(page, R.id.et_card_num, "6225880112345678901");
        ((EditText) page.findViewById(R.id.et_money)).setText("200");
        AppRun.backend().answer("Base/Wallet/WithdrawlApply", "{\"code\":\"10200\",\"message\":\"\",\"data\":"
                + "{\"trade_no\":\"W1\",\"tips\":[{\"text\":\"验证码已发送至\",\"color\":\"#333333\",\"font_size\":\"14\"},"
                + "{\"text\":\"138****5678\",\"color\":\"#FF8225\",\"font_size\":\"16\"}]}}");
        WithdrawBankActivityTest.tap(page.findViewById(R.id.bt_confirm_withdraw));
        AppRun.settle(1000);
        Activity dialog = AppRun.follow(page);

        TextView msg = dialog.findViewById(R.id.tv_msg);
        assertEquals("验证码已发送至138****5678", msg.getText().toString());
        // The first tip is seven characters long, so the phone part starts at index 7 and the
        // range 8 to 9 falls inside it; more than one span can cover that range.
        ForegroundColorSpan[] colors = ((Spanned) msg.getText()).getSpans(8, 9, ForegroundColorSpan.class);
        assertEquals(0xFFFF8225, colors[colors.length - 1].getForegroundColor()); // the last span set wins
        TextView resend = dialog.findViewById(R.id.acquire_captcha_btn);
        assertEquals("57s", resend.getText().toString());

        EditText sms = dialog.findViewById(R.id.et_sms);
        assertFalse(dialog.findViewById(R.id.bt_confirm).isEnabled());
        // Five digits are too few, and confirm stays disabled; it enables only at six, as 123450
        // shows further down.
        sms.setText("12345");
        assertFalse(dialog.findViewById(R.id.bt_confirm).isEnabled());

        // Running well past the countdown turns the resend button back on.
        AppRun.settle(60000);
        assertTrue(resend.isEnabled());
        // The resent apply gets a new trade_no, W2, and the final verify must carry W2 rather than
        // W1.
        AppRun.backend().answer("Base/Wallet/WithdrawlApply",
                "{\"code\":\"10200\",\"message\":\"\",\"data\":{\"trade_no\":\"W2\"}}");
        // Empties the request log so that the next form call sees only the resend.
        WalletActivityTest.form("-");
        WithdrawBankActivityTest.tap(resend);
        AppRun.settle(1000);
        HttpUrl again = WalletActivityTest.form("Base/Wallet/WithdrawlApply");
        // The resend repeats the bank page's holder, bank, card, amount and mobile; the bank name
        // is the one the card lookup filled in.
        assertEquals("bank_user_name=王建国&bank_name=招商银行&card_no=6225880112345678901&amount=200&mobile=13812345678",
                again.query());

        // a wrong code: the server says so and the dialog stays
        AppRun.backend().answer("Base/Wallet/WithdrawlVerifyAndApply",
                "{\"code\":\"1\",\"message\":\"验证码错误\",\"action\":\"toast\",\"data\":{}}");
        // Six digits enable confirm, and the queued error with action toast makes the dialog show
        // the message and stay open.
        sms.setText("123450");
        assertTrue(dialog.findViewById(R.id.bt_confirm).isEnabled());
        WithdrawBankActivityTest.tap(dialog.findViewById(R.id.bt_confirm));
        AppRun.settle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        // With the queued answers cleared, the verify call succeeds, as the result code 900 below
        // shows.
        AppRun.backend().reset();
        sms.setText("123456");
        WithdrawBankActivityTest.tap(dialog.findViewById(R.id.bt_confirm));
        AppRun.settle(1000);
        HttpUrl verify = WalletActivityTest.form("Base/Wallet/WithdrawlVerifyAndApply");
        // The verify request sends the amount, the latest trade_no and the typed code.
        assertEquals("amount=200&trade_no=W2&sms_code=123456", verify.query());
        assertEquals(900, shadowOf(dialog).getResultCode());

        // The dialog's result has to be handed to the bank page here; the page reacts to 900 by
        // starting the result page and finishing itself.
        shadowOf(page).receiveResult(dialog.getIntent(), 900, null);
        Activity result = AppRun.follow(page);
        assertTrue(result instanceof WithdrawResultActivity);
        assertTrue(page.isFinishing());
    }
}
