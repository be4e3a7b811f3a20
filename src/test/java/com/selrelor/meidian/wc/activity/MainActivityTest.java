package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final BackendServer backend = AppRun.backend();
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openHome() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        requests();
        return (MainActivity) AppRun.open("meidianwc://page/home");
    }

    /** The paths (and forms) the app requested since the last call, one per line. */
    private String requests() throws InterruptedException {
        StringBuilder out = new StringBuilder();
        RecordedRequest r;
        while ((r = backend.server().takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            if (!r.getPath().startsWith("/img/")) out.append(r.getPath()).append(' ').append(r.getBody().readUtf8()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void homeShowsDashboardIncomeAndRefreshes() throws Exception {
        MainActivity home = openHome();
        String screen = AppRun.screen(home);
        for (String text : new String[]{"我的汪汪", "货架库存不足，请及时补货", "128.50", "今日订单", "本周奖励 30元",
                "钱包", "王师傅", "未营业", "扫码营业"}) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
        assertEquals("/V3/Home/Index \n/Base/Income/Flow page=1\n", requests());
        // banner carousel with both banners, red-packet badge with its count
        View banner = home.findViewById(R.id.vp_home_banner);
        assertEquals(View.VISIBLE, ((View) banner.getParent().getParent()).getVisibility());
        assertEquals(View.VISIBLE, home.mRedPackageView.getVisibility());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_red_package_count)).getText().toString());
        assertTrue(home.mRedPackageView.isPackageShown());
        // side effects: prefs, shop status, geo config to the location service
        assertEquals("5001", UserPrefs.getInstance().getUserShopId());
        assertEquals("60", UserPrefs.getInstance().getGeoRate());
        assertEquals("disable", UserPrefs.getInstance().getShopStatus());
        Intent service;
        do service = shadowOf(app).getNextStartedService();
        while (!"com.meidian.wc.service.LocationService.CHANGE_CFG".equals(service.getAction()));
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());

        // the income row under the header
        RecyclerView list = home.hcvHome.mNR.getRecyclerView();
        list.scrollToPosition(2);
        AppRun.settle(300);
        screen = AppRun.screen(home);
        assertTrue(screen, screen.contains("售出商品 +8.50") && screen.contains("订单收入") && screen.contains("今天 10:24"));

        SmartRefreshLayout refresh = home.hcvHome.mNR.getSmartRefreshLayout();
        assertTrue(refresh.j());
        AppRun.settle(2000);
        assertEquals("/V3/Home/Index \n/Base/Income/Flow page=1\n", requests());
        assertTrue(refresh.autoLoadMore());
        AppRun.settle(2000);
        assertEquals("/Base/Income/Flow page=2\n", requests());
    }

    @Test
    public void failedHomeShowsRetryAndRetryReloads() throws Exception {
        backend.answer("V3/Home/Index", "{\"code\":\"1\",\"action\":\"toast\",\"message\":\"服务繁忙\",\"data\":{}}");
        MainActivity home = openHome();
        String screen = AppRun.screen(home);
        assertTrue(screen, screen.contains("网络未连接，请检查网络设置") && screen.contains("重新加载"));
        assertEquals(View.GONE, home.mBottomLayout.getVisibility());

        backend.reset();
        home.mEmptyView.findViewById(R.id.button).performClick();
        AppRun.settle(2000);
        assertEquals(View.GONE, home.mEmptyView.getVisibility());
        assertTrue(AppRun.screen(home).contains("128.50"));
    }
}
