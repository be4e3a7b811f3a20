/*
 * Checks the restock detail page opened by deep link. It posts the record number, renders the
 * order with its products in a two-column grid, dials the station, and recovers from a failed load
 * through the empty view's retry button. Both tests rely on the backend's default answer for the
 * detail request.
 */
package com.selrelor.meidian.wc.activity;

import static com.selrelor.meidian.wc.activity.SupplyActivityTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Restock detail. */
@RunWith(RobolectricTestRunner.class)
public class SupplyDetailActivityTest {

    private static Activity openDetail() throws Exception {
        // The record number travels in the route's query, and the page posts it back as its only
        // form field.
        return AppRun.open("meidianwc://page/refilling_detail?replenishment_no=R20261216001");
    }

    @Test
    public void showsTheOrderAndItsProductsAndDialsTheStation() throws Exception {
        BackendServer backend = AppRun.backend();
        Activity detail = openDetail();
        assertEquals("replenishment_no=R20261216001", posted(backend, "Base/Supply/GetReplenishmentRecordDetail"));
        String screen = AppRun.screen(detail);
        assertTrue(screen, screen.contains("补货详情\n  补货单状态： 已完成\n  静安补货点\n  创建时间： 2026-12-15 10:20\n"
                + "  上海市静安区南京西路1000号\n  联系补货点： 021-50001001\n  共补商品  5件\n  矿泉水 550ml\n  数量 3\n  苏打饼干\n  数量 2"));
        RecyclerView grid = detail.findViewById(R.id.recycler_view);
        // The grid is laid out two products per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        detail.findViewById(R.id.tv_phone).performClick();
        // The phone tap opens the dialer with a tel: URI rather than placing the call.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-50001001", dial.getDataString());
    }

    @Test
    public void aFailureOffersARetry() throws Exception {
        BackendServer backend = AppRun.backend();
        backend.answer("Base/Supply/GetReplenishmentRecordDetail", "{\"code\":\"1\",\"message\":\"补货单不存在\",\"action\":\"toast\",\"data\":{}}");
        Activity detail = openDetail();
        View empty = detail.findViewById(R.id.empty_view);
        assertTrue(empty.isShown());
        // Reset before the retry so the retry gets the default successful answer and the empty
        // view hides.
        backend.reset();
        empty.findViewById(R.id.button).performClick();
        AppRun.settle(1000);
        assertFalse(empty.isShown());
        assertTrue(AppRun.screen(detail).contains("补货单状态： 已完成"));
    }
}
