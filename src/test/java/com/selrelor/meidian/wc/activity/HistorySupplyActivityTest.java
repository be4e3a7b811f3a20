/*
 * Checks the restock history list against backend answers. The static import of SupplyActivityTest
 * supplies posted(), which gives the body sent to a path, and started(), which gives the next
 * started intent. The first test reads the default first page, answers page 2 of 2 for load-more,
 * checks that paging stops and opens a row's detail. The other tests replace the list answer to
 * show the empty state and the to-top button. Each test resets the backend so that the default
 * answers return for later tests.
 */
package com.selrelor.meidian.wc.activity;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Restock history. */
@RunWith(RobolectricTestRunner.class)
public class HistorySupplyActivityTest {

    @Test
    public void listsRecordsPageByPageAndOpensOne() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity history = AppRun.open("meidianwc://page/refilling_history");
        String screen = AppRun.screen(history);
        // The row text in the screen dump is indented by two spaces under the shop name.
        assertTrue(screen, screen.contains("补货记录\n") && screen.contains("静安补货点\n  2026-12-15 10:20\n  共补商品5件\n  状态： 已完成"));
        // The first load asks for page 1 with ten rows per page.
        assertEquals("page=1&page_size=10", posted(backend, "Base/Supply/GetReplenishmentRecordList"));

        // Page 2 of 2 with one row, so this load is the last one.
        backend.answer("Base/Supply/GetReplenishmentRecordList", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"current_page\":2,\"total_page\":2,"
                + "\"rows\":[{\"replenishment_no\":\"R20261201003\",\"supply_shop_name\":\"静安补货点\",\"create_time\":\"2026-12-01 09:45\","
                + "\"real_quantity\":4,\"schedule_text\":\"已取消\"}]}}");
        NormalRecyclerView list = history.findViewById(R.id.nr_his_supply);
        list.getSmartRefreshLayout().autoLoadMore();
        AppRun.settle(1000);
        assertEquals("page=2&page_size=10", posted(backend, "Base/Supply/GetReplenishmentRecordList"));
        // Three rows: the two from the first page plus the one just loaded.
        assertEquals(3, list.getRecyclerView().getAdapter().getItemCount());
        // autoLoadMore returns false once current_page has reached total_page.
        assertFalse(list.getSmartRefreshLayout().autoLoadMore()); // the last page is reached

        list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the first default row, and its replenishment_no is passed to the detail page.
        assertEquals("R20261216001", detail.getStringExtra("replenishment_no"));
        backend.reset();
    }

    @Test
    public void noRecordsSaysSo() throws Exception {
        AppRun.backend().answer("Base/Supply/GetReplenishmentRecordList",
                "{\"code\":\"0\",\"message\":\"\",\"data\":{\"current_page\":1,\"total_page\":1,\"rows\":[]}}");
        assertTrue(AppRun.screen(AppRun.open("meidianwc://page/refilling_history")).contains("暂无记录"));
        AppRun.backend().reset();
    }

    @Test
    public void topButtonShowsPastTheItemPositionSet() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Twelve rows on a single page, enough to scroll the list.
        for (int i = 0; i < 12; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"replenishment_no\":\"R").append(i)
                    .append("\",\"supply_shop_name\":\"静安补货点\",\"create_time\":\"2026-12-15 10:20\",\"real_quantity\":5,\"schedule_text\":\"已完成\"}");
        }
        AppRun.backend().answer("Base/Supply/GetReplenishmentRecordList",
                "{\"code\":\"0\",\"message\":\"\",\"data\":{\"current_page\":1,\"total_page\":1,\"rows\":[" + rows + "]}}");
        Activity history = AppRun.open("meidianwc://page/refilling_history");
        // The page has already loaded, so the default answers can come back at once.
        AppRun.backend().reset();
        NormalRecyclerView list = history.findViewById(R.id.nr_his_supply);
        list.setPolicy(0);
        // Sets the position past which the top button is shown to 1.
        list.setShowTopPosition(1);
        // Scrolled by less than a list height, with the second row wholly in view.
        list.getRecyclerView().scrollBy(0, 200);
        AppRun.settle(300);
        // img_nor_rv is the to-top button, which the 200 px scroll has shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_nor_rv).getVisibility());
    }
}
