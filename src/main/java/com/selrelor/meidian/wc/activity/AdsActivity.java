/*
 * Shows a startup advertisement image passed in the guide_picture intent extra, loading it from a
 * local file keyed by ImageSaver.toCacheKey, with a per-second skip countdown. The page leaves
 * through closeAds when the countdown ends, when the skip label is tapped, or when the image is
 * tapped; the image tap also opens the ad's redirect route. With no extra or an empty image URL it
 * leaves at once. View, click and skip actions are each reported to AnalyticsManager with the
 * redirect URL as openpage_url.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.StartupCfg;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.ImageSaver;
import com.selrelor.meidian.wc.utils.MaterialRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告页
 */

public class AdsActivity extends BaseActivity {

    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private int countdown = 0;
    /**
     * True only between onResume and onPause, so a view is counted only when the image finishes
     * loading while the page is visible.
     */
    private boolean isResumed = false;
    /**
     * Kept for the skip event, since onClickTimer has no access to the GuidePicture.
     */
    private String redirectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAdOrLeave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads;
    }

    private void showAdOrLeave() {
        StartupCfg.GuidePicture guidePicture = (StartupCfg.GuidePicture) getIntent().getSerializableExtra("guide_picture");
        if (guidePicture == null || TextUtils.isEmpty(guidePicture.img_url)) {
            // Leaving without an image still routes to the entry page through closeAds; no tick
            // has been queued on this path, so its removeMessages has nothing to cancel.
            closeAds();
            finish();
        } else {
            redirectUrl = guidePicture.redirect_url;
            showGuidePicture(guidePicture);
            startCountdown(guidePicture);
        }
    }

    private void showGuidePicture(final StartupCfg.GuidePicture guidePicture) {
        final String key = ImageSaver.toCacheKey(guidePicture.img_url);
        Glide.with(AdsActivity.this)
                .load(ImageSaver.getFilesDirFile(AdsActivity.this, key))
                .into(new GlideDrawableImageViewTarget(ivAds) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Skips the view event when the image arrives while the page is finishing
                        // or paused.
                        if (!isFinishing() && isResumed) {
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("openpage_url", guidePicture.redirect_url);
                            AnalyticsManager.track(AdsActivity.this, "openpage_view", properties);
                        }
                    }
                });
        if (!TextUtils.isEmpty(guidePicture.redirect_url)) {
            ivAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("openpage_url", guidePicture.redirect_url);
                    AnalyticsManager.track(AdsActivity.this, "openpage_check", properties);
                    // closeAds routes to the entry page and finishes before the redirect route
                    // opens, so the redirect page is started after the entry page.
                    closeAds();
                    RouteBuilder.create(guidePicture.redirect_url).open(AdsActivity.this);
                }
            });
        }
    }

    /**
     * Each 1111 message is one elapsed second: it decrements the count, updates the label and
     * either closes or queues the next tick. With timeout 3 the label reads 3, then 2 and 1 after
     * one and two seconds, and at three seconds it reaches 0 and closes. A timeout of 0 or less
     * closes on the first tick, one second in.
     */
    Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            tvTimer.setText("跳过 " + countdown);
            if (countdown <= 0) {
                closeAds();
            } else {
                timerHandler.sendEmptyMessageDelayed(1111, 1000);
            }
        }
    };

    private void startCountdown(StartupCfg.GuidePicture guidePicture) {
        countdown = guidePicture.timeout;
        tvTimer.setText("跳过 " + countdown);
        timerHandler.sendEmptyMessageDelayed(1111, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the handler no longer updates the label or routes after the
        // page is gone.
        timerHandler.removeMessages(1111);
        timerHandler = null;
    }

    @OnClick(R.id.tv_timer)
    public void onClickTimer() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("openpage_url", redirectUrl);
        AnalyticsManager.track(AdsActivity.this, "openpage_skip", properties);
        closeAds();
    }

    /**
     * Every exit from this page goes here: stop the countdown, start the entry route, then finish.
     */
    private void closeAds() {
        timerHandler.removeMessages(1111);
        MaterialRouter.routeEntry(this);
        finish();
    }
}
