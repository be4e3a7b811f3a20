/*
 * Hosts a web page in an embedded WebView, under a toolbar with back, close, reload and share
 * buttons, inside a pull-to-refresh layout. onCreate reads the URL and title from the launching
 * Intent and wires the toolbar in initViews. It then calls initWebView, which copies saved cookies
 * into the cookie store before loading the page. The page calls back through JsBridge, exposed as
 * "bridge", to set the title, supply or open sharing, or turn off pull-down refresh; these write
 * fields such as pullDownEnabled and the share strings, which the page callbacks and buttons read
 * later. Links that are not http or https leave the WebView for the app router or another app.
 */
package com.selrelor.meidian.wc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

    static final String TAG = "WebLog";
    /**
     * Intent extra key for the page URL; the title is read from the literal extra "web_title".
     */
    static final String KEY_WEB_URL = "web_url";

    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.img_close)
    ImageView mCancel;
    @BindView(R.id.img_reload)
    ImageView mReload;
    @BindView(R.id.img_share)
    ImageView mShare;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.srl_web)
    SmartRefreshLayout mSR;
    /**
     * Both start empty but are overwritten from the Intent, which yields null for a missing extra,
     * so every reader checks them with TextUtils.isEmpty.
     */
    private String webUrl = "", webTitle = "";

    /**
     * Filled by configShareData and sent by the share button; shareUrl falls back to webUrl when
     * the page gives no url.
     */
    private String shareTitle, shareDescription, shareThumb, shareUrl;

    /**
     * Whether pull-to-refresh is turned on when the current page finishes; reset to true at every
     * page start and cleared by disablePullDownRefresh. The reload button also uses it to choose
     * between an animated refresh and a plain reload.
     */
    private Boolean pullDownEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before initViews and initWebView because both use webTitle and webUrl.
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra(KEY_WEB_URL);
            webTitle = intent.getStringExtra("web_title");
        }
        initViews();

        // Only pull-down is used: load-more is off and its callback is empty, while a pull reloads
        // the WebView and onPageFinished ends the animation with finishRefresh.
        mSR.setEnableLoadMore(false);
        mSR.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mWebView.reload();
            }
        });
        initWebView();
    }

    /**
     * 初始化 WebView、加载页面并同步 cookie
     */
    private void initWebView() {
        // A top margin of -1 px shifts the WebView up by one pixel; this is skipped when the view
        // has no layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mWebView.getLayoutParams();
        if (null != lp) {
            lp.topMargin = -1;
            mWebView.setLayoutParams(lp);
        }
        // The cookies are set before the page load, so its first request carries them.
        syncCookies();

        // With no URL nothing is configured or loaded, so the page stays blank and the bridge is
        // never attached.
        if (!TextUtils.isEmpty(webUrl)) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Exposes JsBridge's @JavascriptInterface methods to page scripts as window.bridge.
            mWebView.addJavascriptInterface(new JsBridge(), "bridge");
            configureWebSettings();
            // Appends an app marker to the default user agent string, which every request from the
            // page then carries.
            mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " Wangwang_Android v1.381");
            mWebView.loadUrl(webUrl);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    // Each new navigation hides share and disables refresh until the page finishes
                    // and, if it chooses, sends share data again; pullDownEnabled goes back to
                    // true so one page's opt-out does not carry over to the next.
                    super.onPageStarted(webView, url, bitmap);
                    pullDownEnabled = true;
                    mShare.setVisibility(View.GONE);
                    mSR.setEnableRefresh(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                    boolean result = true;
                    try {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            if (url.startsWith("meidianwc://")) {
                                RouteBuilder.create(url)
                                        .open(WebActivity.this);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        } else {
                            result = false;
                        }

                    } catch (Exception e) {
                    }

                    return result;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    mProgressBar.setVisibility(View.GONE);
                    // Refresh is re-enabled only if the page did not opt out during this load, and
                    // any running pull animation is ended.
                    mSR.setEnableRefresh(pullDownEnabled);
                    mSR.finishRefresh();
                    // Close is shown only while the WebView has history; without history, back
                    // already finishes the activity.
                    if (!mWebView.canGoBack()) {
                        if (mBack != null) {
                            mCancel.setVisibility(View.GONE);
                        }
                    } else {
                        if (mCancel != null) {
                            mCancel.setVisibility(View.VISIBLE);
                        }
                    }
                }


            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    // At 100 the bar is hidden; any lower value shows the bar and is passed
                    // straight to setProgress.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            });
        }
    }


    /**
     * views
     */
    private void initViews() {
        // The Intent title is shown only if non-empty; the page may replace it later through
        // showTitle.
        if (!TextUtils.isEmpty(webTitle)) {
            mTitle.setText(webTitle);
        }
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Close and share start hidden; onPageFinished and configShareData reveal them.
        mCancel.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", shareTitle);
                bundle.putString("description", shareDescription);
                bundle.putString("thumb", shareThumb);
                bundle.putString("web_url", shareUrl);
                RouteBuilder.create("meidianwc://action/share")
                        .putExtras(bundle)
                        .setAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                        .open(WebActivity.this);
            }
        });

        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When pull refresh is allowed, autoRefresh plays the pull animation and its
                // onRefresh does the reload; otherwise the page reloads with no animation.
                if (pullDownEnabled) {
                    mSR.autoRefresh();
                } else {
                    mWebView.reload();
                }
            }
        });
    }


    private void configureWebSettings() {

        mWebView.getSettings().setDomStorageEnabled(true);

        // 8 * 1024 * 1024 gives an 8 MiB app cache, stored under the application's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024L);
        //设置缓存路径
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * 同步cookies
     */
    private void syncCookies() {
        // createInstance must run before CookieSyncManager.getInstance().sync() below.
        CookieSyncManager.createInstance(WCApplication.getContext());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        Map<String, String> cookies;

        // Saved cookies are a JSON object mapping names to values; an empty preference gives an
        // empty map, so no cookie is set.
        String sCookies = UserPrefs.getInstance().getCookies();
        if (TextUtils.isEmpty(sCookies)) {
            cookies = new HashMap<>();
        } else {
            cookies = JSON.parseObject(sCookies, Map.class);
        }

        String domain = null;
        // The environment picks the domain and path suffix added to each cookie; environments 1
        // and 2 share one domain.
        switch (UserPrefs.getInstance().getEnvironment()) {
            case 0:
                domain = "; domain=site-one.example;path=/";
                break;
            case 1:
                domain = "; domain=site-two.example;path=/";
                break;
            case 2:
                domain = "; domain=site-two.example;path=/";
                break;
        }
        // Each pair is set against webUrl as "name=value; domain=...;path=/", and sync then
        // flushes the store. With no URL nothing is written.
        if (!TextUtils.isEmpty(webUrl)) {
            for (String key : cookies.keySet()) {
                String value = cookies.get(key);
                cookieManager.setCookie(webUrl, key + "=" + value + domain);
            }
            CookieSyncManager.getInstance().sync();
        }
    }


    /**
     * 重写手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: WebView history is walked first, and the activity
        // finishes only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮执行的事件
     */
    private void goBack() {

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing true also clears cached files on disk; the WebView is destroyed before the
        // superclass teardown.
        mWebView.clearCache(true);
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * H5 交互时执行的方法
     */
    public class JsBridge {

        /**
         * Called by page scripts off the UI thread, so view changes are posted to mTitle's queue.
         * Expects JSON such as {"show":true,"title":"T","url":""}, where an empty url makes
         * shareUrl fall back to webUrl. When show is false, the stored share data and button stay
         * as they were; parse errors are only logged.
         */
        @JavascriptInterface
        public void configShareData(String jsonStr) {

            Log.i(TAG, "the json value : " + jsonStr);

            try {

                JSONObject json = JSONObject.parseObject(jsonStr);
                Boolean hasDisplay = json.getBoolean("show");
                if (hasDisplay) {
                    shareTitle = json.getString("title");
                    shareDescription = json.getString("description");
                    shareThumb = json.getString("thumb");
                    if (!TextUtils.isEmpty(json.getString("url"))) {
                        shareUrl = json.getString("url");
                    } else {
                        shareUrl = webUrl;
                    }
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            mShare.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void h5ToShare(String jsonStr) {

            Log.i(TAG, "the json value : " + jsonStr);
            try {

                final JSONObject json = JSONObject.parseObject(jsonStr);
                Boolean hasDisplay = json.getBoolean("show");
                // Unlike configShareData, this stores nothing and opens the share screen at once;
                // it needs show to be true and a non-empty url.
                if (hasDisplay && !TextUtils.isEmpty(json.getString("url"))) {

                    // The routing runs on the UI thread and reads the captured final json there.
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", json.getString("title"));
                            bundle.putString("description", json.getString("description"));
                            bundle.putString("thumb", json.getString("thumb"));
                            bundle.putString("web_url", json.getString("url"));
                            RouteBuilder.create("meidianwc://action/share")
                                    .putExtras(bundle)
                                    .setAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                                    .open(WebActivity.this);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 设置页面标题
         */
        @JavascriptInterface
        public void showTitle(String title) {

            if (!TextUtils.isEmpty(title)) {
                // webTitle is written on the bridge thread and read in the posted runnable; the UI
                // update is skipped once the activity is finishing.
                webTitle = title;

                if (!isFinishing()) {
                    // 在UI线程中
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            mTitle.setText(webTitle);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void disablePullDownRefresh() {
            // The flag is set at once so a later onPageFinished keeps refresh off; the layout
            // change itself is posted to the UI thread. It lasts until the next onPageStarted
            // resets it.
            pullDownEnabled = false;
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mSR.setEnableRefresh(pullDownEnabled);
                }
            });
        }
    }
}
