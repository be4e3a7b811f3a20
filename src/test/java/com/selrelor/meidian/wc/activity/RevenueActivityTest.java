/*
 * Drives the revenue screen through the RevenueList requests it sends to the backend. Each test
 * opens the page by its route, reads the form body of the latest RevenueList POST through
 * revenueQuery, and asserts on its sub_type and page fields and on the text on screen. The
 * category picker is a multi-select grid in rl_multi_select: pick taps one cell, and btn_commit
 * sends a new request. All tests share one backend, so open drains requests left by an earlier
 * test, and tests that swap in an answer call reset afterwards.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class RevenueActivityTest {

    @Test
    public void showsRevenueFiltersByCategoryPagesAndOpensWallet() throws Exception {
        RevenueActivity revenue = open();
        // The request sent on opening asks for every category on page 1, with no search_type field
        // at all.
        HttpUrl query = revenueQuery();
        assertEquals("all", query.queryParameter("sub_type"));
        assertNull(query.queryParameter("search_type"));
        assertEquals("1", query.queryParameter("page"));
        String screen = AppRun.screen(revenue);
        for (String s : new String[]{"收益查询", "128.50", "支出 ¥ 20.00     收入笔数 3", "订单收入", "88.50", "-20.00", "2018-06"}) {
            assertTrue(screen, screen.contains(s));
        }

        // Two categories; then "all", which drops the others.
        revenue.findViewById(R.id.rl_category).performClick();
        // The picker is given time to show before its grid cells are looked up by adapter
        // position.
        AppRun.settle(500);
        // In the default answer, position 1 is order and position 2 is reward, so picking both
        // commits "order,reward", joined by a comma in picking order.
        pick(revenue, 1);
        pick(revenue, 2);
        revenue.findViewById(R.id.btn_commit).performClick();
        AppRun.settle(1000);
        assertEquals("order,reward", revenueQuery().queryParameter("sub_type"));
        revenue.findViewById(R.id.rl_category).performClick();
        AppRun.settle(500);
        // Position 0 is "all", and picking it after the two others must clear them, so the next
        // request carries "all" alone.
        pick(revenue, 0);
        revenue.findViewById(R.id.btn_commit).performClick();
        AppRun.settle(1000);
        assertEquals("all", revenueQuery().queryParameter("sub_type"));

        // The next page is appended.
        AppRun.backend().answer("Base/Wallet/RevenueList", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"list\":{"
                + "\"rows\":[{\"sub_type_text\":\"奖励\",\"date_time\":\"2018-06-01 08:00\",\"amount\":\"5.00\",\"type\":\"income\"}],"
                + "\"current_page\":2,\"total_page\":2}}}");
        // The answer is swapped before load-more so that page 2 of 2 brings one reward row. The
        // adapter should then hold 5 items: the first page's items plus that row.
        revenue.mNormalRecyclerView.getSmartRefreshLayout().autoLoadMore();
        AppRun.settle(1000);
        // The swapped answer is dropped at once, so any later request in this test gets the
        // default reply.
        AppRun.backend().reset();
        assertEquals("2", revenueQuery().queryParameter("page"));
        assertEquals(5, revenue.mNormalRecyclerView.getRecyclerView().getAdapter().getItemCount());
        // Now that current_page 2 equals total_page 2, the asserts expect no further load, so
        // autoLoadMore returns false.
        assertFalse(revenue.mNormalRecyclerView.getSmartRefreshLayout().autoLoadMore());

        // The pay button opens the wallet and tags it with page_source "revenue", so the wallet
        // knows which page opened it.
        revenue.findViewById(R.id.btn_go_pay).performClick();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("revenue", wallet.getStringExtra("page_source"));
    }

    @Test
    public void reorderedCategoriesKeepOnlyWhatIsChosen() throws Exception {
        RevenueActivity revenue = open();
        // This consumes the request sent on opening, so the next revenueQuery reads the request
        // sent by the commit.
        revenueQuery();
        String json = AppRun.backend().json("Base/Wallet/RevenueList");
        // The first replace removes the "all" entry and its trailing comma from the front of the
        // category list. The second puts it back just before the reward entry.
        AppRun.backend().answer("Base/Wallet/RevenueList", json.replace("{\"name\":\"全部\",\"sub_type\":\"all\"},", "")
                .replace("{\"name\":\"奖励\"", "{\"name\":\"全部\",\"sub_type\":\"all\"},{\"name\":\"奖励\""));
        revenue.findViewById(R.id.rl_category).performClick();
        AppRun.settle(500);
        // Committing with nothing picked still sends "all".
        revenue.findViewById(R.id.btn_commit).performClick();
        AppRun.settle(1000);
        // The reordered answer stays in place for only one reply; the backend goes back to its
        // defaults before the next request.
        AppRun.backend().reset();
        assertEquals("all", revenueQuery().queryParameter("sub_type"));

        // The list came back as order, all, reward, supply: only "all" is chosen.
        revenue.findViewById(R.id.rl_category).performClick();
        AppRun.settle(500);
        RecyclerView grid = revenue.findViewById(R.id.rl_multi_select);
        // After reordering, position 0 holds order, which must not be marked selected just because
        // "all" used to sit there.
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_check).isSelected());
        revenue.findViewById(R.id.btn_commit).performClick();
        AppRun.settle(1000);
        assertEquals("all", revenueQuery().queryParameter("sub_type"));
    }

    @Test
    public void emptyListShowsNoRecordsLine() throws Exception {
        AppRun.backend().answer("Base/Wallet/RevenueList", "{\"code\":\"0\",\"message\":\"\",\"data\":{"
                + "\"total_amount\":{\"income\":\"0.00\",\"outgo\":\"0.00\"},\"count_stat\":{\"income_count\":\"0\"},"
                + "\"list\":{\"rows\":[],\"current_page\":1,\"total_page\":1}}}");
        // The screen text is captured first, and the empty answer is dropped only after that, so
        // it cannot leak into the other tests.
        String screen = AppRun.screen(open());
        AppRun.backend().reset();
        assertTrue(screen, screen.contains("没有相关记录"));
    }

    private static RevenueActivity open() throws Exception {
        // takeRequest returns null after 100 ms with nothing queued, which ends the drain.
        while (AppRun.backend().server().takeRequest(100, TimeUnit.MILLISECONDS) != null) {
            // requests of an earlier test
        }
        return (RevenueActivity) AppRun.open("meidianwc://page/revenue");
    }

    private static void pick(RevenueActivity revenue, int position) {
        RecyclerView grid = revenue.findViewById(R.id.rl_multi_select);
        // Each tap toggles the cell's btn_check, and the short settle lets the grid update before
        // the next tap or commit.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_check).performClick();
        AppRun.settle(100);
    }

    /** The form of the latest RevenueList request as a query. */
    static HttpUrl revenueQuery() throws InterruptedException {
        RecordedRequest r;
        // Requests to other paths are skipped. If nothing arrives within 5 s, r is null and
        // getPath throws, which fails the test.
        do {
            r = AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        } while (!r.getPath().endsWith("Base/Wallet/RevenueList"));
        // The body is a URL-encoded form, and prefixing it with a dummy URL lets HttpUrl parse its
        // fields. For example, "sub_type=all&page=1" gives queryParameter("page") the value "1".
        return HttpUrl.get("http://x/?" + r.getBody().readUtf8());
    }
}
