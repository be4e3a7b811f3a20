/*
 * Tests the "my shop" screen, reached from the personal center. It checks the plate, the status,
 * the total stock and each product's stock from V1/User/MyStoreProducts. It also checks that
 * empty_view appears when that request fails or returns an empty list, and that the view's retry
 * button reloads. openShop is static and package-visible, so other tests can use it.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void myShopFromThePersonalCenterShowsPlateStatusAndStock() throws Exception {
        Activity shop = openShop();
        assertTrue(shop instanceof ShopActivity);
        String screen = AppRun.screen(shop);
        for (String text : new String[]{"我的店铺", "苏A12345", "营业中", "总计 35件",
                "农夫山泉 550ml", "库存 24", "康师傅红烧牛肉面", "库存 11"}) {
            assertTrue(text, screen.contains(text));
        }
        // Once the products load, the empty view is gone.
        assertEquals(View.GONE, shop.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void failedOrEmptyStockShowsTheEmptyViewWhoseRetryReloads() throws Exception {
        // An answer with code "1" counts as a failure, which brings up the empty view with its
        // "重新加载" retry.
        AppRun.backend().answer("V1/User/MyStoreProducts", "{\"code\":\"1\",\"message\":\"系统繁忙\"}");
        Activity shop = openShop();
        View emptyView = shop.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertTrue(AppRun.screen(shop).contains("重新加载"));

        // The default answer is restored before retrying, so the reload brings the products back,
        // among them "库存 24".
        AppRun.backend().reset();
        emptyView.findViewById(R.id.button).performClick();
        AppRun.settle(2000);
        assertEquals(View.GONE, emptyView.getVisibility());
        assertTrue(AppRun.screen(shop).contains("库存 24"));

        AppRun.backend().answer("V1/User/MyStoreProducts", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"total_stock\":0,\"list\":[]}}");
        // Opening the route again starts a new shop screen, which follow returns; its zero-stock,
        // empty-list answer shows the empty view.
        RouteBuilder.create("meidianwc://page/shop").open(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, AppRun.follow(shop).findViewById(R.id.empty_view).getVisibility());
    }

    /** Opens the personal center and taps its first middle item, "我的店铺". */
    static Activity openShop() throws Exception {
        Activity center = AppRun.open("meidianwc://page/personal_center");
        // The item sits under mmv_middle's first child, then that child's first child's first
        // child, so changing the layout's nesting changes this path.
        ViewGroup group = (ViewGroup) ((ViewGroup) center.findViewById(R.id.mmv_middle)).getChildAt(0);
        ((ViewGroup) group.getChildAt(0)).getChildAt(0).performClick();
        return AppRun.follow(center);
    }
}
