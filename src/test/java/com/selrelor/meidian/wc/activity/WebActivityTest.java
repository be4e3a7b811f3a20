/*
 * Exercises the web page screen. The page is opened from the wallet toolbar or by URL, then the
 * test checks its load URL, user agent and cookies. ShadowWebView runs no page, so the test pushes
 * history entries, page start and finish callbacks and bridge calls by hand, in the order a
 * browser and the page would emit them. web() takes the WebView as the first child of the web_view
 * container. CookieAtLoad replaces the WebView shadow in one test to record the cookie present at
 * loadUrl time.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.ShareDialogActivity;
import com.selrelor.meidian.wc.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** An H5 page in the X5 stand-in, with its cookies, bridge, links, back, reload and refresh. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static WebView web(Activity page) {
        // The cast fails if the container's first child is not a WebView.
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
    }

    @Test
    public void walletFaqLoadsWithCookiesAndTalksThroughTheBridge() throws Exception {
        // Cookies are stored as a JSON object of names to values; the page writes each one for its
        // URL before loading.
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13800138000\"}");
        Activity wallet = AppRun.open("meidianwc://page/wallet");
        ((ViewGroup) ((ViewGroup) wallet.findViewById(R.id.tb_title)).getChildAt(2)).getChildAt(0).performClick();
        // The toolbar's share-area button starts the web page; follow() returns that started
        // activity.
        Activity page = AppRun.follow(wallet);
        assertTrue(page instanceof WebActivity);

        String url = AppRun.backend().host() + "/h5/wallet_faq";
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The app's own tag is appended to the WebView's default user agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" Wangwang_Android v1.381"));
        assertEquals("md_user=13800138000", CookieManager.getInstance().getCookie(url));

        // The page loads and calls the bridge as h5/wallet_faq.html does.
        WebViewClient client = shadow.getWebViewClient();
        // The entry is pushed before onPageStarted, so the page sees a history of one and keeps
        // the close button hidden.
        shadow.pushEntryToHistory(url);
        client.onPageStarted(web, url, null);
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadow.getJavascriptInterface("bridge");
        bridge.showTitle("钱包常见问题");
        bridge.configShareData("{\"show\":true,\"title\":\"钱包常见问题\",\"description\":\"提现到账时间与次数\",\"thumb\":\"\",\"url\":\"\"}");
        client.onPageFinished(web, url);
        AppRun.settle(100);
        assertTrue(AppRun.screen(page).contains("钱包常见问题"));
        assertEquals(View.GONE, page.findViewById(R.id.img_close).getVisibility());
        page.findViewById(R.id.img_share).performClick();
        // The share button passes the current page URL to the share sheet.
        assertEquals(url, ((ShareDialogActivity) AppRun.follow(page)).getWebUrl());
        // h5ToShare starts a share directly with the URL the page supplies, without going through
        // the share button.
        bridge.h5ToShare("{\"show\":true,\"title\":\"邀请好友\",\"url\":\"https://p.app-host.example/#/invite\"}");
        AppRun.settle(100);
        assertEquals("https://p.app-host.example/#/invite", shadowOf(app).getNextStartedActivity().getStringExtra("web_url"));

        // Links: the app's own go to the router, other schemes to the system, web links stay here.
        assertTrue(client.shouldOverrideUrlLoading(web, "meidianwc://action/telephone?phone=4008001234"));
        assertEquals("tel:4008001234", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        String next = AppRun.backend().host() + "/h5/wallet_faq#withdraw";
        // False lets the WebView load an ordinary web link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, next));
        shadow.pushEntryToHistory(next);
        client.onPageStarted(web, next, null);
        client.onPageFinished(web, next);
        // With a second history entry the close button appears, giving a way out without walking
        // back.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_close).getVisibility());

        // Reload pulls to refresh until the page turns that off; then it reloads directly.
        SmartRefreshLayout refresh = page.findViewById(R.id.srl_web);
        page.findViewById(R.id.img_reload).performClick();
        // The first reload goes through the pull-to-refresh, which still ends in one WebView
        // reload.
        assertEquals(1, shadow.getReloadInvocations());
        // Page finish is sent again to end the refresh that the first reload started.
        client.onPageFinished(web, next);
        bridge.disablePullDownRefresh();
        AppRun.settle(100);
        // autoRefresh() returning false shows that the pull refresh no longer starts.
        assertFalse(refresh.autoRefresh());
        page.findViewById(R.id.img_reload).performClick();
        assertEquals(2, shadow.getReloadInvocations());

        // Back walks the web history, then closes the page.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is consumed while history remains, and goBack returns to the first URL.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        // With no history left, back finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    /** The system WebView, noting the cookie that its last page load went out with. */
    @Implements(WebView.class)
    public static class CookieAtLoad extends ShadowWebView {
        /**
         * Static, so it keeps its value after the activity is gone; only the test that installs
         * this shadow reads it.
         */
        static String cookie;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Read before super.loadUrl, so it records the cookies that were already set when the
            // load began.
            cookie = CookieManager.getInstance().getCookie(url);
            super.loadUrl(url);
        }
    }

    @Test
    @Config(shadows = CookieAtLoad.class)
    public void thePageLoadGoesOutWithTheStoredCookies() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13800138000\"}");
        AppRun.open(AppRun.backend().host() + "/h5/wallet_faq");
        assertEquals("md_user=13800138000", CookieAtLoad.cookie);
    }

    @Test
    public void emptyWebUrlShowsABlankPage() throws Exception {
        // An empty web_url loads nothing and adds no bridge, yet the page stays open and shows the
        // decoded web_title as its title.
        Activity page = AppRun.open("meidianwc://page/webview?web_url=&web_title=%E5%B8%AE%E5%8A%A9");
        ShadowWebView shadow = shadowOf(web(page));
        assertNull(shadow.getLastLoadedUrl());
        assertNull(shadow.getJavascriptInterface("bridge"));
        assertFalse(page.isFinishing());
        assertTrue(AppRun.screen(page).contains("帮助"));
    }
}
