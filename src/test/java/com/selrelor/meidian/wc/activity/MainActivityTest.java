/*
 * Exercises the home screen against the stub backend's default answers. It covers what the
 * dashboard shows, the requests made on open, refresh and load-more, and the retry view after a
 * failed load. It also covers surviving a bad reward color and a detach/reattach, the refresh
 * header's highlight, and banner exposure reporting. openHome empties the request log through
 * requests() before routing, so each later requests() call returns exactly what the app asked for
 * since the previous call. Many checks read package-visible fields of MainActivity such as
 * hcvHome, mRedPackageView and mEmptyView.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.TopBarUpdater;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.HomeHeader;
import com.selrelor.meidian.wc.widget.LooperViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final BackendServer backend = AppRun.backend();
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openHome() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"u1\"}");
        UserPrefs.getInstance().setLoginPhone("13800001234");
        // Discards earlier requests, so the first requests() call after opening sees only home's
        // own calls.
        requests();
        return (MainActivity) AppRun.open("meidianwc://page/home");
    }

    /** The paths (and forms) the app requested since the last call, one per line. */
    private String requests() throws InterruptedException {
        StringBuilder out = new StringBuilder();
        RecordedRequest r;
        // Polls until 200 ms pass with nothing new. Paths under /img/ are left out, so expected
        // strings list only API calls. Each line is path, a space and then the body, so a bodiless
        // call reads as "/V3/Home/Index " with a trailing space.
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
        // Home asks for the index and then for the first income page, in that order; the index
        // line ends in a space because its body is empty.
        assertEquals("/V3/Home/Index \n/Base/Income/Flow page=1\n", requests());
        // banner carousel with both banners, red-packet badge with its count
        View banner = home.findViewById(R.id.vp_home_banner);
        // The carousel's visibility is checked on the view two levels above the pager rather than
        // on the pager itself.
        assertEquals(View.VISIBLE, ((View) banner.getParent().getParent()).getVisibility());
        assertEquals(View.VISIBLE, home.mRedPackageView.getVisibility());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_red_package_count)).getText().toString());
        assertTrue(home.mRedPackageView.isPackageShown());
        // side effects: prefs, shop status, geo config to the location service
        assertEquals("5001", UserPrefs.getInstance().getUserShopId());
        assertEquals("60", UserPrefs.getInstance().getGeoRate());
        assertEquals("disable", UserPrefs.getInstance().getShopStatus());
        Intent service;
        // Other services may start first, so started-service intents are skipped until the
        // CHANGE_CFG action appears. If none ever does, the queue returns null and getAction
        // throws.
        do service = shadowOf(app).getNextStartedService();
        while (!"com.meidian.wc.service.LocationService.CHANGE_CFG".equals(service.getAction()));
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());

        // the income row under the header
        RecyclerView list = home.hcvHome.mNR.getRecyclerView();
        // Scrolling to position 2 binds the row carrying the income entry, so its text reaches the
        // screen.
        list.scrollToPosition(2);
        AppRun.settle(300);
        screen = AppRun.screen(home);
        assertTrue(screen, screen.contains("售出商品 +8.50") && screen.contains("订单收入") && screen.contains("今天 10:24"));

        SmartRefreshLayout refresh = home.hcvHome.mNR.getSmartRefreshLayout();
        // autoRefresh returning true means a refresh began; it must reload both the index and page
        // 1, while load-more then asks for page 2 alone.
        assertTrue(refresh.autoRefresh());
        AppRun.settle(2000);
        assertEquals("/V3/Home/Index \n/Base/Income/Flow page=1\n", requests());
        assertTrue(refresh.autoLoadMore());
        AppRun.settle(2000);
        assertEquals("/Base/Income/Flow page=2\n", requests());
    }

    @Test
    public void failedHomeShowsRetryAndRetryReloads() throws Exception {
        // A code of 1 with action toast must drop home to the retry view and hide the bottom bar.
        backend.answer("V3/Home/Index", "{\"code\":\"1\",\"action\":\"toast\",\"message\":\"服务繁忙\",\"data\":{}}");
        MainActivity home = openHome();
        String screen = AppRun.screen(home);
        assertTrue(screen, screen.contains("网络未连接，请检查网络设置") && screen.contains("重新加载"));
        assertEquals(View.GONE, home.mBottomLayout.getVisibility());

        // Restores the default answers so that the retry's reload succeeds.
        backend.reset();
        home.mEmptyView.findViewById(R.id.button).performClick();
        AppRun.settle(2000);
        assertEquals(View.GONE, home.mEmptyView.getVisibility());
        assertTrue(AppRun.screen(home).contains("128.50"));
    }

    @Test
    public void homeSurvivesABadRewardColorAndComesBackWhenReattached() throws Exception {
        // Only the reward color in the default answer is swapped for a string that is not a color;
        // the reward text must still show.
        backend.answer("V3/Home/Index", backend.json("V3/Home/Index").replace("\"color\":\"#FF8225\"", "\"color\":\"orange-ish\""));
        MainActivity home = openHome();
        backend.reset();
        assertTrue(AppRun.screen(home).contains("本周奖励 30元"));

        // The home list is taken off the window and put back, as a pager or tab switch does.
        ViewGroup parent = (ViewGroup) home.hcvHome.getParent();
        // Removing and re-adding the view at the same index detaches and reattaches hcvHome
        // without changing the sibling order.
        int at = parent.indexOfChild(home.hcvHome);
        parent.removeView(home.hcvHome);
        parent.addView(home.hcvHome, at);
        AppRun.settle(500);
        assertTrue(AppRun.screen(home).contains("128.50"));
        // A top-bar update sent after the reattach must still reach the screen.
        TopBarUpdater.getInstance().sendUpdate(home, "补货奖励翻倍", null, null, null);
        AppRun.settle(300);
        assertTrue(AppRun.screen(home).contains("补货奖励翻倍"));
    }

    @Test
    public void pullingAgainKeepsOneHighlightMoving() throws Exception {
        SmartRefreshLayout refresh = openHome().hcvHome.mNR.getSmartRefreshLayout();
        HomeHeader header = null;
        // The header is found among the refresh layout's children by type. If none is a
        // HomeHeader, header stays null and the calls below throw.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof HomeHeader) header = (HomeHeader) refresh.getChildAt(i);
        }
        // A pull dragged back without refreshing, then a second pull.
        header.onStateChanged(refresh, RefreshState.None, RefreshState.PullDownToRefresh);
        header.onStateChanged(refresh, RefreshState.PullDownToRefresh, RefreshState.None);
        header.onStateChanged(refresh, RefreshState.None, RefreshState.PullDownToRefresh);
        AppRun.settle(400);
        // One step every 400 ms: the highlight is on the second dot.
        assertEquals(0xFFFFFFFF, (int) ReflectionHelpers.getField(header.findViewById(1), "color"));
    }

    @Test
    public void bannersSetAgainReportADragOnce() throws Exception {
        ViewPager pager = openHome().findViewById(R.id.vp_home_banner);
        View banner = pager;
        while (!(banner instanceof LooperViewPager)) banner = (View) banner.getParent();
        List<HomeIndex.ActivityBanner> banners = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HomeIndex.ActivityBanner b = new HomeIndex.ActivityBanner();
            // Image urls point at the stub host under /img/.
            b.image_url = backend.host() + "/img/home.png";
            b.url = "meidianwc://page/reward_list";
            banners.add(b);
        }
        ((LooperViewPager) banner).setBannerData(banners);
        AppRun.settle(3000);
        SensorsDataAPI.sharedInstance().events.clear();
        pager.beginFakeDrag();
        int exposures = 0;
        for (Object[] event : SensorsDataAPI.sharedInstance().events) {
            if ("home_activity_banner_exposure".equals(event[0])) exposures++;
        }
        // A single drag must report exactly one exposure, not one for each time the banners were
        // set.
        assertEquals(1, exposures);
    }
}
