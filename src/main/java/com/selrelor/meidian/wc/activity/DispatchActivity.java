/*
 * Entry point for links: it takes a URL from the "target_url" extra, or failing that from the
 * intent data. It forwards the URL as "ext_url" to the home page if the user is logged in, or to
 * the login page if not, then closes itself. With no URL at all it just finishes.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.UserPrefs;

public class DispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String targetUrl = getIntent().getStringExtra("target_url");
        if (TextUtils.isEmpty(targetUrl)) {
            // Falls back to the intent's data URI when no target_url extra was supplied.
            targetUrl = getIntent().getDataString();
        }
        XLog.i("target_url =" + targetUrl);

        if (TextUtils.isEmpty(targetUrl)) {
            finish();
            return;
        }

        final String url = targetUrl;
        // Routing is posted to the decor view so that it runs on the UI thread after onCreate
        // returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                Bundle extras = new Bundle();
                extras.putString("ext_url", url);

                // Both routes carry the same extras, so the login page also receives the link.
                if (UserPrefs.getInstance().isLoggedIn()) {
                    RouteBuilder.create("meidianwc://page/home").putExtras(extras).open(DispatchActivity.this);
                } else {
                    RouteBuilder.create("meidianwc://page/login").putExtras(extras).open(DispatchActivity.this);
                }

                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch;
    }
}
