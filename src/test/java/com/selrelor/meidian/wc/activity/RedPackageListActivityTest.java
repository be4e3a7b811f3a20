/*
 * Checks the list of unreceived red packets. Reached from the home badge, it loads page 1, loads
 * page 2 on demand, opens a packet through GetOneUnReceiveBonus and its dialog, and then drops
 * that row. A failed load-more must be asked for again with the same page number. received()
 * drains the stub server's log into strings of the form path-without-slash, '?', body. Each call
 * therefore returns only the requests since the last one, and their order is compared exactly.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.RedPackageDialogActivity;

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
public class RedPackageListActivityTest {
    /**
     * Written without a leading slash, so the same string serves as an answer key and matches
     * received() entries, which strip the first character.
     */
    private static final String LIST = "Base/RedEnvelope/GetUnReceiveRedEnvelopeList";

    private static List<String> received(BackendServer backend) throws InterruptedException {
        List<String> out = new ArrayList<>();
        RecordedRequest r;
        // For example, a request to /Base/RedEnvelope/GetUnReceiveRedEnvelopeList with body page=1
        // becomes LIST?page=1.
        while ((r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            out.add(r.getPath().substring(1) + "?" + r.getBody().readUtf8());
        }
        return out;
    }

    @Test
    public void listLoadsMoreOpensAPacketAndDropsItOnceOpened() throws Exception {
        BackendServer backend = AppRun.backend();
        backend.answer(LIST, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"is_last_page\":false,"
                + "\"list\":[{\"bonus_id\":\"5001\",\"bonus_name\":\"补货奖励红包\"}]}}");
        // The float layer's icon, count 2 and an action routing to the list are what put the badge
        // on home.
        backend.answer("V3/Home/Index", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"user\":{\"is_single_user\":1},"
                + "\"activity_float_layer\":{\"icon\":\"" + backend.host() + "/img/bonus.png\",\"count\":\"2\","
                + "\"action\":\"meidianwc://page/red_package_list\"}}}");
        Activity home = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View badge = home.findViewById(R.id.red_package);
        assertTrue(AppRun.screen(home).contains("2"));
        assertTrue(((ImageView) badge.findViewById(R.id.iv_red_package)).getDrawable() != null);
        // Clears the requests made while home loaded, so the list's own calls are the only ones
        // seen later.
        received(backend);
        badge.findViewById(R.id.red_package).performClick();
        RedPackageListActivity list = (RedPackageListActivity) AppRun.follow(home);
        String screen = AppRun.screen(list);
        assertTrue(screen, screen.contains("今日未领取红包") && screen.contains("补货奖励红包"));

        // Swapping the answer after page 1 means the next request, for page 2, receives the last
        // page.
        backend.answer(LIST, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"is_last_page\":true,"
                + "\"list\":[{\"bonus_id\":\"5002\",\"bonus_name\":\"冲单红包\"}]}}");
        assertTrue(list.srlRedPackage.autoLoadMore());
        AppRun.settle(1000);
        RecyclerView rows = list.rvRedPackage;
        // Two rows: the page-2 row is appended to the page-1 row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(AppRun.screen(list).contains("冲单红包"));
        assertEquals("[" + LIST + "?page=1, " + LIST + "?page=2]", received(backend).toString());

        // Opening the first row asks for that packet by its bonus_id before the dialog starts.
        rows.getChildAt(0).findViewById(R.id.tv_open).performClick();
        AppRun.settle(1000);
        assertEquals("[Base/RedEnvelope/GetOneUnReceiveBonus?bonus_id=5001]", received(backend).toString());
        Activity dialog = AppRun.follow(list);
        assertTrue(dialog instanceof RedPackageDialogActivity);
        dialog.findViewById(R.id.iv_open).performClick();
        AppRun.settle(2000);
        // After the dialog's open button, the opened packet's row is removed and only the page-2
        // row remains.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(AppRun.screen(list).contains("冲单红包") && !AppRun.screen(list).contains("补货奖励红包"));
        backend.reset();
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        BackendServer backend = AppRun.backend();
        // Drains requests left over from earlier work so the final comparison starts clean.
        received(backend);
        backend.answer(LIST, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"is_last_page\":false,"
                + "\"list\":[{\"bonus_id\":\"5001\",\"bonus_name\":\"补货奖励红包\"}]}}");
        RedPackageListActivity list = (RedPackageListActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), RedPackageListActivity.class));
        // This failing answer makes the first load-more fail. The page number must not advance, so
        // the next attempt asks for page 2 again.
        backend.answer(LIST, "{\"code\":\"1\",\"message\":\"系统繁忙\",\"action\":\"toast\",\"data\":{}}");
        assertTrue(list.srlRedPackage.autoLoadMore());
        AppRun.settle(1000);
        backend.answer(LIST, "{\"code\":\"0\",\"message\":\"\",\"data\":{\"is_last_page\":true,"
                + "\"list\":[{\"bonus_id\":\"5002\",\"bonus_name\":\"冲单红包\"}]}}");
        assertTrue(list.srlRedPackage.autoLoadMore());
        AppRun.settle(1000);
        // Reset happens before reading the log; the log must show page 2 requested twice.
        backend.reset();
        assertEquals("[" + LIST + "?page=1, " + LIST + "?page=2, " + LIST + "?page=2]", received(backend).toString());
        // The failed attempt adds no rows: one row from page 1 plus one from the retried page 2.
        assertEquals(2, list.rvRedPackage.getAdapter().getItemCount());
    }
}
