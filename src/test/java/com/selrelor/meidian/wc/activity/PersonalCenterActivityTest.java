/*
 * Checks the personal center in three cases: the menus built from the default V1/User/My answer, a
 * failed load that falls back to the disk-cached body under the retry view, and a truncated cache
 * entry that the network answer replaces. The second and third tests open the page once first, so
 * the response cache holds a full body. They then clear the JSON kept in prefs, so only the disk
 * cache can supply data. The third test reaches the ResponseCache through the private fields
 * loader and responseCache by reflection, so renaming either field breaks it.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.CachedRequestLoader;
import com.selrelor.meidian.wc.api.ResponseCache;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.io.File;
import java.lang.reflect.Field;

import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Test
    public void showsTheMenusOfMyAndOpensARowsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity center = AppRun.open("meidianwc://page/personal_center");
        String screen = AppRun.screen(center);
        assertTrue(center instanceof PersonalCenterActivity);
        for (String text : new String[]{"个人中心", "张师傅", "13800005678", "已实名", "我的店铺", "合伙人", "奖励",
                "我的钱包", "余额 128.00", "收款语音提醒", "我的店铺二维码"}) {
            assertTrue(text, screen.contains(text));
        }
        assertFalse(screen.contains("不显示"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.rpv_mtv_red_point).getVisibility());
        // Opening the page stores the answer's uid in prefs.
        assertEquals("10086", UserPrefs.getInstance().getUid());

        // Rows in their order: the divider, then the wallet (order 1) before the voice row.
        ViewGroup bottom = center.findViewById(R.id.mbv_bottom);
        assertEquals(3, bottom.getChildCount());
        // Index 1 must start WalletActivity; if the rows were not sorted by their order value, the
        // voice row would sit there instead.
        bottom.getChildAt(1).performClick();
        assertEquals(WalletActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestShowsTheDiskCachedBodyUnderTheRetryViewAndRetryReloads() throws Exception {
        // This first open fills the disk cache with a complete answer for V1/User/My.
        AppRun.open("meidianwc://page/personal_center").finish();

        // Nothing kept in prefs: what shows now comes from the disk cache of the first answer.
        UserPrefs.getInstance().setMyJson("");
        // A code of 1 makes the request fail, so the name checked below can only come from the
        // cached body.
        AppRun.backend().answer("V1/User/My", "{\"code\":\"1\",\"message\":\"系统繁忙\"}");
        Activity center = AppRun.open("meidianwc://page/personal_center");
        View emptyView = center.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertTrue(AppRun.screen(center).contains("重新加载"));
        assertEquals("张师傅", ((TextView) center.findViewById(R.id.tv_mtv_name)).getText().toString());

        AppRun.backend().reset();
        // Once reset, the retry succeeds, hides the empty view and writes the fresh body back into
        // prefs.
        emptyView.findViewById(R.id.button).performClick();
        AppRun.settle(3000);
        assertEquals(View.GONE, emptyView.getVisibility());
        assertTrue(UserPrefs.getInstance().getMyJson().contains("张师傅"));
    }

    @Test
    public void aTruncatedCachedBodyGivesWayToTheNetworkAndReadsLeaveNoFileOpen() throws Exception {
        AppRun.open("meidianwc://page/personal_center").finish();
        Field loader = ApiClient.class.getDeclaredField("loader");
        Field responseCache = CachedRequestLoader.class.getDeclaredField("responseCache");
        loader.setAccessible(true);
        responseCache.setAccessible(true);
        // loader is static on ApiClient, hence get(null); responseCache is the cache instance the
        // app reads from.
        ResponseCache cache = (ResponseCache) responseCache.get(loader.get(null));
        Request my = new Request.Builder().url(AppRun.backend().host() + "/V1/User/My").build();
        // The entry is keyed by a request built for the same URL the page asks for.
        String whole = new String(cache.getCachedBody(my), "UTF-8");

        // The entry on disk is cut short; the network's body shows and takes its place.
        cache.putCachedBody(whole.substring(0, whole.length() / 2).getBytes("UTF-8"), my);
        UserPrefs.getInstance().setMyJson("");
        Activity center = AppRun.open("meidianwc://page/personal_center");
        assertEquals("张师傅", ((TextView) center.findViewById(R.id.tv_mtv_name)).getText().toString());
        // After the open, the cache holds the full body again, taken from the network response.
        assertEquals(whole, new String(cache.getCachedBody(my), "UTF-8"));

        // Each cache hit closes the entry it read: no file stays open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) cache.getCachedBody(my);
        assertTrue(new File("/proc/self/fd").list().length - open < 10);
    }
}
