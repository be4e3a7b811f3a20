/*
 * Shows the state of a submitted application and moves the user elsewhere once it is no longer
 * under review. onCreate sets up the title bar with a logout action and asks the server for the
 * applicant's info. The response first saves its status code to user prefs and then decides
 * whether this screen stays. Only the IS_CHECKING status keeps the user here, and it may show a
 * modify link that opens the submission page.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.ApplyInfo;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ConfigHelper;
import com.selrelor.meidian.wc.utils.MaterialRouter;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.TitleBar;

/**
 * 资料提交 状态设置界面
 */
public class MaterialStatusActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_modify)
    TextView tvModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews also starts the network request, so the status is fetched once each time the
        // activity is created.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_status;
    }

    private void initViews() {
        tbTitle.setTitle("\u63d0\u4ea4\u8d44\u6599");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setActionTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.addAction(new TitleBar.TitleBarAction("\u9000\u51fa") {
            @Override
            public void onClick(View view) {
                // The login page is opened before the config is cleared and this screen finishes.
                RouteBuilder.create("meidianwc://page/login").open(MaterialStatusActivity.this);
                ConfigHelper.clearConfig();
                MaterialStatusActivity.this.finish();
            }
        });
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        ApiClient.getPersonDriverApplyInfo(new ResponseCallback<BaseRspBean<ApplyInfo>>(this) {
            @Override
            public void onSuccess(BaseRspBean<ApplyInfo> rsp) {
                ApplyInfo data = rsp.data;
                updateStatus(data);
            }

            // A failed request leaves the header and status texts as the layout set them, and
            // offers no retry.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void updateStatus(ApplyInfo data) {
        // Saved before branching, so the status is stored even when routeEntry navigates away
        // below.
        UserPrefs.getInstance().setCheckStatus(data.status);
        MaterialRouter.MaterialStatus status = MaterialRouter.fromCode(data.status);
        if (status == MaterialRouter.MaterialStatus.IS_CHECKING) {
            tvHeader.setText(data.notice);
            tvStatus.setText("\u8d44\u6599\u5df2\u63d0\u4ea4");
            // Only a can_modify value of exactly 1 shows the link; any other value hides it.
            if (data.can_modify == 1) {
                tvModify.setVisibility(View.VISIBLE);
            } else {
                tvModify.setVisibility(View.GONE);
            }
        } else {
            // Any other status hands navigation to MaterialRouter.routeEntry; this method does not
            // finish the screen itself.
            MaterialRouter.routeEntry(this);
        }
    }

    @OnClick(R.id.tv_modify)
    public void onClickModify() {
        RouteBuilder.create("meidianwc://page/submit_material").open(this);
        // Finishing takes this screen off the back stack, so pressing back from the submission
        // page does not return to it.
        finish();
    }
}
