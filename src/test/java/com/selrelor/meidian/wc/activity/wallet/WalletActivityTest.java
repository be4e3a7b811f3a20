/*
 * Checks the wallet page: balance, deposit notice, paged rows, the three links, a failed load-more
 * and retrying after a failed balance load. The form helper reads the mock server's request log
 * without waiting and parses the body of the last request whose path ends with the given suffix.
 * Reading the log removes those requests, so each call sees only what came after the previous one;
 * other wallet tests share this helper.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.DepositActivity;
import com.selrelor.meidian.wc.activity.WebActivity;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Used to read which activity a click started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The form of the last request for path since the previous call, or null. */
    public static HttpUrl form(String path) throws InterruptedException {
        RecordedRequest r;
        HttpUrl found = null;
        // A zero timeout returns null as soon as the log is empty, so the loop drains every
        // recorded request and never blocks.
        while ((r = AppRun.backend().server().takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            // The form body is placed after a URL prefix so that HttpUrl parses it as a query; a
            // later match overwrites an earlier one, so the last request wins.
            if (r.getPath().endsWith(path)) found = HttpUrl.get("http://x/?" + r.getBody().readUtf8());
        }
        return found;
    }

    @Test
    public void showsBalanceNoticeAndPagedRowsAndOpensItsLinks() throws Exception {
        Activity wallet = AppRun.open("meidianwc://page/wallet?page_source=menu");
        String screen = AppRun.screen(wallet);
        assertTrue(screen, screen.contains("钱包\n  去缴纳\n  押金未缴纳，缴纳后可接单\n  1280.50\n  1200.00")
                && screen.contains("补货收入\n  2019-06-01 10:20\n  +35.00"));
        // The first load asks for page 1 with 20 rows.
        assertEquals("page=1&page_size=20", form("Base/Wallet/BalanceTransList").query());

        // load more: page 2 comes back empty and last, so the "no transactions" line shows
        AppRun.backend().answer("Base/Wallet/BalanceTransList",
                "{\"code\":\"0\",\"message\":\"\",\"data\":{\"is_last_page\":1,\"list\":[]}}");
        ((NormalRecyclerView) wallet.findViewById(R.id.nr_wallet)).getSmartRefreshLayout().autoLoadMore();
        AppRun.settle(2000);
        // Load-more asks for the next page, and the empty last page brings up the no-transactions
        // line.
        assertEquals("page=2&page_size=20", form("Base/Wallet/BalanceTransList").query());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_no_trans).getVisibility());
        AppRun.backend().reset();

        // the notice strip, the FAQ icon and withdraw-now each open their page
        wallet.findViewById(R.id.rl_deposit).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The title bar's third child holds the action icons, and the FAQ icon is the first of
        // them.
        ViewGroup actions = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.tb_title)).getChildAt(2);
        actions.getChildAt(0).performClick();
        Intent faq = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ link is built on the backend's host.
        assertEquals(AppRun.backend().host() + "/h5/wallet_faq", faq.getStringExtra("web_url"));
        wallet.findViewById(R.id.tv_withdraw_now).performClick();
        assertTrue(AppRun.follow(wallet) instanceof WithdrawActivity);
    }

    @Test
    public void aFailedLoadMoreLetsTheNextOneRun() throws Exception {
        Activity wallet = AppRun.open("meidianwc://page/wallet?page_source=menu");
        // Drops the requests made on open so that only the load-more request is checked.
        form("-");
        AppRun.backend().answer("Base/Wallet/BalanceTransList",
                "{\"code\":\"1\",\"message\":\"系统繁忙\",\"action\":\"toast\",\"data\":{}}");
        NormalRecyclerView rows = wallet.findViewById(R.id.nr_wallet);
        // autoLoadMore returns true when it starts a load.
        assertTrue(rows.getSmartRefreshLayout().autoLoadMore());
        AppRun.settle(1000);
        assertEquals("page=2&page_size=20", form("Base/Wallet/BalanceTransList").query());
        AppRun.backend().reset();
        assertTrue(rows.getSmartRefreshLayout().autoLoadMore());
        AppRun.settle(1000);
        // After a failed load the next load-more asks for page 2 again, so a failure neither
        // advances the page nor blocks later loads.
        assertEquals("page=2&page_size=20", form("Base/Wallet/BalanceTransList").query());
    }

    @Test
    public void balanceFailureShowsRetryThatReloads() throws Exception {
        AppRun.backend().answer("Base/Wallet/Balance",
                "{\"code\":\"1\",\"message\":\"系统繁忙\",\"action\":\"toast\",\"data\":{}}");
        Activity wallet = AppRun.open("meidianwc://page/wallet?page_source=menu");
        // The retry button sits inside the list's error view.
        View retry = wallet.findViewById(R.id.ev_nor_rv).findViewById(R.id.button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // When the balance fails, the transaction list is never requested.
        assertEquals(null, form("Base/Wallet/BalanceTransList"));

        AppRun.backend().reset();
        retry.performClick();
        AppRun.settle(2000);
        // A successful retry hides the error view and shows the balance.
        assertEquals(View.GONE, wallet.findViewById(R.id.ev_nor_rv).getVisibility());
        assertTrue(AppRun.screen(wallet).contains("1280.50"));
    }
}
