/*
 * Base for the app's activities. A subclass supplies its layout through getLayoutId, and onCreate
 * sets that layout, binds views, builds a loading dialog and colors the status bar. onResume and
 * onPause bracket each visible period for analytics, using the simple class name as the page URL.
 * They pass it through the shared PageReferrer so that the next page's events carry this one as
 * $referrer.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.PageTracker;
import com.selrelor.meidian.wc.dialog.LoadingDialog;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.tracking.PageReferrer;
import com.selrelor.meidian.wc.utils.DialogHelper;
import com.selrelor.meidian.wc.utils.DialogUtils;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends FragmentActivity implements ScreenAutoTracker {

    /**
     * False until the first onPause. The first timer-end event of an instance reports is_return 0,
     * because collectProperties runs before this flag is set; every later one reports 1.
     */
    protected boolean returning = false;
    private LoadingDialog loadingDialog;

    @Override
    public String getScreenUrl() {
        return getPageName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return new JSONObject();
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialogStyle);

        setupStatusBar();
        PageReferrer.getInstance().currentUrl = getScreenUrl();
    }

    protected void setupStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    protected abstract int getLayoutId();

    public void showLoading() {
        DialogUtils.show(loadingDialog);
    }

    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because another page may have overwritten the shared value while this one
        // was in the background.
        PageReferrer.getInstance().currentUrl = getScreenUrl();
        PageTracker.trackPageStart(this);
        // Start, ads and dispatch pages show no pending dialogs and begin no page timer.
        if (!(this instanceof StartActivity) && !(this instanceof AdsActivity) && !(this instanceof DispatchActivity)) {
            DialogHelper.showPending(this);

            AnalyticsManager.trackTimerBegin(getPageName());
        }
    }

    protected HashMap<String, Object> collectProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        // Common properties go in first, so a key returned by getExtraProperties, such as $url,
        // replaces the common value.
        if (getCommonProperties().size() != 0) {
            properties.putAll(getCommonProperties());
        }
        if (getExtraProperties() != null && getExtraProperties().size() != 0) {
            properties.putAll(getExtraProperties());
        }
        return properties;
    }

    private HashMap<String, Object> getCommonProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("is_return", returning ? "1" : "0");
        if (!TextUtils.isEmpty(PageReferrer.getInstance().referrer)) {
            properties.put("$referrer", PageReferrer.getInstance().referrer);
        }
        if (!TextUtils.isEmpty(PageReferrer.getInstance().currentUrl)) {
            properties.put("$url", PageReferrer.getInstance().currentUrl);
        }
        return properties;
    }

    /**
     * Subclasses override this to add page-specific properties; null or an empty map adds nothing.
     */
    public HashMap<String, Object> getExtraProperties() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.trackPageEnd(this);
        AnalyticsManager.trackTimerEnd(this, getPageName(), collectProperties());
        // Written after collectProperties, so the event just ended still carries the previous page
        // as $referrer, while the next page will see this one.
        PageReferrer.getInstance().referrer = getScreenUrl();
        returning = true;
    }
}
