/*
 * Opens a transaction detail in two ways. Tapping a wallet row sends that row's txn_id to
 * BalanceTransDetail and shows the returned fields, including the status. Routing straight to
 * trans_detail with a txn_id extra, against a queued answer that has no status, leaves the status
 * row hidden.
 */
package com.selrelor.meidian.wc.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wallet row opens its transaction detail. */
@RunWith(RobolectricTestRunner.class)
public class TransDetailActivityTest {

    @Test
    public void walletRowOpensItsDetailAndAnEmptyStatusHidesTheRow() throws Exception {
        Activity wallet = AppRun.open("meidianwc://page/wallet");
        // Empties the log of the wallet's own requests so that the next form call finds only the
        // detail request.
        WalletActivityTest.form("Base/Wallet/BalanceTransList");
        RecyclerView rows = wallet.findViewById(R.id.rv_nor_rv);
        rows.getChildAt(2).performClick(); // header, then the rows: the second row is the withdrawal

        Activity detail = AppRun.follow(wallet);
        // The detail page asks for the txn_id of the tapped row.
        assertEquals("T20190531002", WalletActivityTest.form("Base/Wallet/BalanceTransDetail").queryParameter("txn_id"));
        String screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("明细\n  提现\n  -200.00\n  T20190531002\n  提现中\n  2019-05-31 18:05\n  提现到招商银行(尾号0128)"));

        // This answer leaves out any status field, which is the case that hides the status row.
        AppRun.backend().answer("Base/Wallet/BalanceTransDetail", "{\"code\":\"0\",\"message\":\"\",\"data\":"
                + "{\"txn_id\":\"T20190601001\",\"sub_type_text\":\"补货收入\",\"amount\":\"+35.00\",\"date_time\":\"2019-06-01 10:20\"}}");
        Bundle txn = new Bundle();
        txn.putString("txn_id", "T20190601001");
        // The route is opened from the wallet, so follow(wallet) finds the detail page it started.
        RouteBuilder.create("meidianwc://page/trans_detail").putExtras(txn).open(wallet);
        Activity income = AppRun.follow(wallet);
        assertEquals(View.GONE, income.findViewById(R.id.rl_status).getVisibility());
        assertTrue(AppRun.screen(income).contains("+35.00"));
    }
}
