/*
 * Hosts a QR scanning screen with two flows, chosen by the "type" intent extra: "supply" confirms
 * a restock sheet, and any other value or no extra at all records attendance. onCreate reads the
 * extra into scanType, then one setup method styles the title bar and places a CaptureFragment
 * wired to scanListener. When a code decodes, the listener shows loading and sends the text to the
 * submit method that matches scanType, checked again at that point. Both submit methods hide the
 * loading before deciding whether to close the screen.
 */
package com.selrelor.meidian.wc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.SupScanBean;
import com.selrelor.meidian.wc.bean.WorkTwoCodeScanBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanTwoCodeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Set once in onCreate from the intent; null when the extra is absent, which selects the
     * attendance flow.
     */
    private String scanType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_two_code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getStringExtra("type");
        }

        // The emptiness check comes first, so a null scanType falls to the else branch instead of
        // reaching equals.
        if (!TextUtils.isEmpty(scanType) && scanType.equals("supply")) {
            setupSupplyScan();
        } else {
            setupAttendScan();
        }
    }

    private void setupAttendScan() {

        mTitleBar.setTitle("打卡营业");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CaptureFragment captureFragment = CaptureFragment.newInstance("扫描车内货架二维码\n关联店铺",
                "没有货架二维码?", "获取货架二维码", "车内货架安装时附带二维码\n请前往公司安装", "我知道了");
        // scanListener is already non-null here because field initializers run when the activity
        // is constructed, before onCreate.
        captureFragment.setAnalyzeCallback(scanListener);

        // 替换我们的扫描控制器
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container,
                captureFragment).commit();
    }

    private void setupSupplyScan() {
        mTitleBar.setTitle("补货确认");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftText("");
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same fragment setup as the attendance flow but with the restock texts, and the third
        // text argument is empty in this flow.
        CaptureFragment captureFragment = CaptureFragment.newInstance("扫描补货单的二维码\n确认补货",
                "没有补货单？", "", "请前往补货点，找补货人员\n查看补货单并进行补货", "我知道了");
        captureFragment.setAnalyzeCallback(scanListener);

        // 替换我们的扫描控制器
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container,
                captureFragment).commit();
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // Loading is shown here and hidden only inside the submit callbacks, so every callback
            // path of both submit methods calls hideLoading.
            showLoading();
            if (!TextUtils.isEmpty(scanType) && scanType.equals("supply")) {
                submitSupply(result);
            } else {
                submitAttend(result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A decode failure closes the screen and then shows a toast; finish only schedules the
            // close, so the toast call still runs.
            finish();
            ToastUtils.show("扫描失败");
        }
    };

    private void submitAttend(String result) {
        // Sends the fixed action "attend" with the raw scanned text; the returned
        // WorkTwoCodeScanBean is not read, and success and failure both close the screen.
        ApiClient.switchCheckin("attend", result, new ResponseCallback<BaseRspBean<WorkTwoCodeScanBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WorkTwoCodeScanBean> response) {
                hideLoading();
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                finish();
            }
        });

    }

    private void submitSupply(String result) {
        ApiClient.completeScan(result, new ResponseCallback<BaseRspBean<SupScanBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<SupScanBean> response) {
                hideLoading();
                // The screen closes only when the server returns a non-empty url, which is opened
                // as a route first; with an empty url or on failure, loading is hidden and the
                // activity stays open.
                if (!TextUtils.isEmpty(response.data.url)) {
                    RouteBuilder.create(response.data.url).open(ScanTwoCodeActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        });
    }
}
