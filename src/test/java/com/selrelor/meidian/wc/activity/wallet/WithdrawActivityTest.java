package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J27: choosing a withdrawal channel. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open() throws Exception {
        AppRun.backend();
        RouteBuilder.create("meidianwc://page/withdraw").open(app);
        return AppRun.follow(null);
    }

    @Test
    public void preselectedBankCardGoesOnAndTheBroadcastsLeadOnOrClose() throws Exception {
        Activity withdraw = open();
        String screen = AppRun.screen(withdraw);
        assertTrue(screen, screen.contains("提现\n  当前选择提现到银行卡\n  银行卡\n  微信\n  下一步"));
        withdraw.findViewById(R.id.btn_next).performClick();
        assertEquals(WithdrawBankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the WeChat entry activity is absent: its broadcast with the auth code is sent here
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.sendBroadcast(new Intent("com.selrelor.meidian.wc.action_snsapi_user_info_code")
                .putExtra("snsapi_userinfo_code", "081AbCdE"));
        AppRun.settle(500);
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawWxActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("081AbCdE", wx.getStringExtra("code"));

        broadcasts.sendBroadcast(new Intent("com.selrelor.meidian.wc.action_finish"));
        AppRun.settle(500);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void nextWaitsForAChoiceAndWeixinWithoutWeChatSaysInstallIt() throws Exception {
        AppRun.backend().answer("Base/Wallet/WithdrawChannels", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"list\":["
                + "{\"checked\":0,\"key\":\"bank_card\",\"name\":\"银行卡\"},{\"checked\":0,\"key\":\"weixin\",\"name\":\"微信\"}]}}");
        Activity withdraw = open();
        assertFalse(withdraw.findViewById(R.id.btn_next).isEnabled());

        ViewGroup rows = withdraw.findViewById(R.id.ll_container);
        rows.getChildAt(1).performClick();
        assertTrue(AppRun.screen(withdraw).contains("当前选择提现到微信"));
        assertEquals(R.drawable.bg_check, shadowOf(rows.getChildAt(1).findViewById(R.id.tv_check).getBackground()).getCreatedFromResId());
        assertTrue(withdraw.findViewById(R.id.btn_next).isEnabled());

        withdraw.findViewById(R.id.btn_next).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        AppRun.backend().reset();
    }
}
