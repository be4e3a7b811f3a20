/*
 * Tests the reward activity list, which has two tabs: one fragment per tab, each with a "type"
 * argument of valid or expired, and each loading pages from Base/Activity/List. The page helper
 * builds an answer for a given current page. listBodies drains every recorded request and keeps
 * only the bodies sent to the list. The list helper finds one tab's NormalRecyclerView through its
 * fragment argument. Each test swaps in its own answer and resets the backend at the end.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardListActivityTest {
    /**
     * Matched as a path suffix, since recorded paths start with a slash.
     */
    private static final String LIST = "Base/Activity/List";

    /**
     * Each row takes its name's hashCode as its id, and every row shares the same time text and
     * url. total_page is always 2. For example, page(2, "周末冲单奖") answers page 2 of 2 with one row,
     * while page(1) with no names gives an empty rows array.
     */
    private static String page(int current, String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":\"").append(name.hashCode())
                    .append("\",\"activity_name\":\"").append(name)
                    .append("\",\"effective_time_text\":\"05.01-05.31\",\"url\":\"https://p.app-host.example/#/a\"}");
        }
        return "{\"code\":\"0\",\"message\":\"\",\"data\":{\"current_page\":" + current
                + ",\"total_page\":2,\"rows\":[" + rows + "]}}";
    }

    private static List<String> listBodies(BackendServer backend) throws InterruptedException {
        List<String> bodies = new ArrayList<>();
        RecordedRequest r;
        // Collecting stops once no request arrives for 200 ms, and bodies are kept in arrival
        // order.
        while ((r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().endsWith(LIST)) bodies.add(r.getBody().readUtf8());
        }
        return bodies;
    }

    private static NormalRecyclerView list(Activity activity, String type) {
        for (Fragment f : ((RewardListActivity) activity).getSupportFragmentManager().getFragments()) {
            // Each fragment must carry arguments. If no fragment has the asked type, the
            // AssertionError names that type.
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.nr_reward_list);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void tabsLoadPagesGreyHistoryAndOpenTheRowUrl() throws Exception {
        BackendServer backend = AppRun.backend();
        backend.answer(LIST, page(1, "新人补货奖励"));
        Activity activity = AppRun.open("meidianwc://page/reward_list");
        String screen = AppRun.screen(activity);
        assertTrue(screen, screen.contains("奖励活动") && screen.contains("进行中")
                && screen.contains("历史活动") && screen.contains("新人补货奖励"));
        List<String> bodies = listBodies(backend);
        // Both tabs ask for page 1 on opening. contains is used because the order of the two
        // requests is not fixed.
        assertTrue(bodies.toString(), bodies.contains("type=valid&page=1&page_size=20")
                && bodies.contains("type=expired&page=1&page_size=20"));

        RecyclerView expired = list(activity, "expired").getRecyclerView();
        TextView oldName = expired.getChildAt(0).findViewById(R.id.tv_reward_name);
        // Rows in the expired tab are drawn grey, #9B9B9B.
        assertEquals(Color.parseColor("#9B9B9B"), oldName.getCurrentTextColor());

        NormalRecyclerView valid = list(activity, "valid");
        // The answer is swapped before load-more, so the valid tab's page 2 brings one more row,
        // giving 2 items in all.
        backend.answer(LIST, page(2, "周末冲单奖"));
        assertTrue(valid.getSmartRefreshLayout().autoLoadMore());
        AppRun.settle(1000);
        // Exactly one request must follow, for valid page 2, so loading more in one tab does not
        // reload the other tab.
        assertEquals("[type=valid&page=2&page_size=20]", listBodies(backend).toString());
        assertEquals(2, valid.getRecyclerView().getAdapter().getItemCount());

        // Tapping a row opens WebActivity with that row's url as web_url.
        valid.getRecyclerView().getChildAt(0).findViewById(R.id.ll_reward_item).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://p.app-host.example/#/a", web.getStringExtra("web_url"));
        backend.reset();
    }

    @Test
    public void emptyListShowsNoActivities() throws Exception {
        AppRun.backend().answer(LIST, page(1));
        String screen = AppRun.screen(AppRun.open("meidianwc://page/reward_list"));
        assertTrue(screen, screen.contains("暂无活动"));
        AppRun.backend().reset();
    }
}
