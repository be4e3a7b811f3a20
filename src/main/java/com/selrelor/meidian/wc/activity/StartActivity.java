/*
 * Splash screen that starts the location service, fetches the startup config and then moves on to
 * either an ad page or the main entry. On success it saves the config as JSON, opens its voice
 * route if set and fetches the guide image when it is not yet cached. Whether the request succeeds
 * or fails, the next screen opens no sooner than 2000 ms after the request began. A failed request
 * always leads to the main entry. An instance that is not the task root finishes at once without
 * doing any of this.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.elvishew.xlog.XLog;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.StartupCfg;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.utils.ImageSaver;
import com.selrelor.meidian.wc.utils.MaterialRouter;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.io.File;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
        } else {
            LocationService.start(this);
            loadStartupConfig();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left before it routes onward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    private void loadStartupConfig() {
        final long startTime = System.currentTimeMillis();
        ApiClient.getStartupConfig(new ResponseCallback<BaseRspBean<StartupCfg>>(this) {
            @Override
            public void onSuccess(BaseRspBean<StartupCfg> response) {
                StartupCfg config = response.data;
                // A non-empty voice value is opened as a route straight away, before the delayed
                // ad-or-main navigation.
                if (!TextUtils.isEmpty(config.voice)) {
                    RouteBuilder.create(config.voice).open(StartActivity.this);
                }
                UserPrefs.getInstance().setConfigJson(JSON.toJSONString(config));
                if (config.guide_picture != null && !TextUtils.isEmpty(config.guide_picture.img_url)) {
                    if (!isImageCached(config.guide_picture.img_url)) {
                        String cacheKey = ImageSaver.toCacheKey(config.guide_picture.img_url);
                        ImageSaver.downloadImage(WCApplication.getContext(),
                                config.guide_picture.img_url, cacheKey);
                    } else {
                        XLog.d("文件已存在于缓存：" + config.guide_picture.img_url);
                    }
                }
                // This keeps the splash on screen for at least 2000 ms from the start of the
                // request. A reply after 500 ms waits another 1500 ms, and one after 2500 ms moves
                // on immediately.
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime < 2000L) {
                    openAdOrMainDelayed(2000L - costTime);
                } else {
                    openAdOrMainDelayed(0L);
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime < 2000L) {
                    openMainDelayed(2000L - costTime);
                } else {
                    openMainDelayed(0L);
                }
            }
        });
    }

    private void openAdOrMainDelayed(long delay) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads back the config saved in the success path. The ad opens only if the guide
                // image file exists when this runnable runs, so a download that has not finished
                // by then leads to the main entry.
                String configStr = UserPrefs.getInstance().getConfigJson();
                if (!TextUtils.isEmpty(configStr)) {
                    StartupCfg config = JSON.parseObject(configStr, StartupCfg.class);
                    if (config != null && config.guide_picture != null
                            && !TextUtils.isEmpty(config.guide_picture.img_url)
                            && isImageCached(config.guide_picture.img_url)) {
                        openAdPage(config.guide_picture);
                    } else {
                        goToMain();
                    }
                } else {
                    goToMain();
                }
            }
        }, delay);
    }

    private void openMainDelayed(long delay) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMain();
            }
        }, delay);
    }

    /**
     * The cache check is only whether a file named by ImageSaver's cache key for the URL exists in
     * the app's files directory.
     */
    private boolean isImageCached(String imgUrl) {
        String cacheKey = ImageSaver.toCacheKey(imgUrl);
        File file = ImageSaver.getFilesDirFile(WCApplication.getContext(), cacheKey);
        return file.exists();
    }

    private void goToMain() {
        MaterialRouter.routeEntry(this);
        // Finishing removes the splash from the back stack. openAdPage does the same after
        // routing.
        finish();
    }

    private void openAdPage(StartupCfg.GuidePicture guidePicture) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("guide_picture", guidePicture);
        RouteBuilder.create("meidianwc://page/ads")
                .putExtras(bundle)
                .open(this);
        finish();
    }
}
