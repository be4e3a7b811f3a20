/*
 * Shows the user header. The constructor inflates view_menu_top into this FrameLayout, and
 * ButterKnife binds its child views to the annotated fields. bindData then fills avatar, name and
 * phone from My.user and passes the certification block to bindCertification. The certification
 * red point appears only when the data flags it and the UserPrefs flag isRedVerify is set. Tapping
 * the status area routes to the certification url, reports the click and clears that flag.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.CircleCropTransformation;
import com.selrelor.meidian.wc.utils.UserPrefs;

/**
 * Description：顶部
 */
public class MenuTopView extends FrameLayout {

    public MenuTopView(@NonNull Context context) {
        this(context, null);
    }

    public MenuTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated without attaching, so binding runs against the view before it is added as the
        // only child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_menu_top, this, false);
        ButterKnife.bind(this, view);

        addView(view);
    }

    Context context;

    @BindView(R.id.iv_mtv_avatar)
    ImageView ivMtvAvatar;
    @BindView(R.id.tv_mtv_name)
    TextView tvMtvName;
    @BindView(R.id.tv_mtv_phone)
    TextView tvMtvPhone;
    @BindView(R.id.rl_mtv_status)
    RelativeLayout rlMtvStatus;
    @BindView(R.id.iv_mtv_status)
    ImageView ivMtvStatus;
    @BindView(R.id.tv_mtv_status)
    TextView tvMtvStatus;
    @BindView(R.id.rpv_mtv_red_point)
    RedPointView rpvMtvRedPoint;

    /**
     * Missing user data passes null instead of skipping the calls, so the text views are emptied
     * and values from an earlier bind are overwritten.
     */
    public void bindData(My my) {
        Glide.with(context).load(my == null || my.user == null ? null : my.user.avatar_small)
                .transform(new CircleCropTransformation(context))
                .into(ivMtvAvatar);
        tvMtvName.setText(my == null || my.user == null ? null : my.user.name);
        tvMtvPhone.setText(my == null || my.user == null ? null : my.user.mobile);

        // A null anywhere along my.menu.top.certification falls back to a null certification,
        // which bindCertification shows with no status text.
        if (my != null && my.menu != null && my.menu.top != null && my.menu.top.certification != null)
            bindCertification(my.menu.top.certification);
        else
            bindCertification(null);

    }

    //审核状态
    private void bindCertification(final My.Menu.Top.Certification certification) {
        Glide.with(context).load(certification == null ? null : certification.icon).into(ivMtvStatus);
        tvMtvStatus.setText(certification == null ? null : certification.cert_name);
        // The point needs both conditions: show_red_point equal to 1 in the data and isRedVerify
        // true in UserPrefs.
        if (certification == null || certification.show_red_point != 1)
            rpvMtvRedPoint.setVisibility(GONE);//小红点
        else {
            //红点是否已经显示过
            if (UserPrefs.getInstance().isRedVerify()) {
                rpvMtvRedPoint.setVisibility(VISIBLE);
            } else {
                rpvMtvRedPoint.setVisibility(GONE);
            }
        }
        // Set on every bind, replacing the earlier listener; it captures this call's
        // certification, so with null only the reporting and flag clearing run.
        rlMtvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (certification != null)
                    RouteBuilder.create(certification.url).open(context);
                if (UserPrefs.getInstance().isRedVerify()) {
                    EventReporter.reportAuthentication(context, "");
                } else {
                    EventReporter.reportAuthentication(context, "");
                }
                AnalyticsManager.trackEvent(getContext(), "uc_authentication");//点击上报
                // Clearing the flag hides the point only at the next bindCertification; the
                // current visibility is not changed here.
                UserPrefs.getInstance().setRedVerify(false);//点击过后红点不再显示
            }
        });
    }
}
