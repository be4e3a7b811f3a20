/*
 * Runs a red packet dialog with two panels: an unopened one filled from the bonus in the intent,
 * and an opened one showing the received amount. Tapping the open icon logs an event and starts a
 * looping flip on that icon. Then, 800 ms later, it asks the server to receive the bonus. Success
 * stops the flip, swaps to the opened panel, sets the confirm button to share or close, and
 * broadcasts the bonus id for removal. Failure only stops the flip. onDestroy also clears the
 * flip.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.ReceiveRedEnvelope;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.BonusRemovalBroadcast;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.utils.FlipAnimation;

public class RedPackageDialogActivity extends DialogActivity {

    @BindView(R.id.rl_not_open)
    View mViewNotOpen;

    @BindView(R.id.tv_bonus_title)
    TextView mTvBonusTitle;
    @BindView(R.id.tv_bonus_name)
    TextView mTvBonusName;
    @BindView(R.id.tv_bonus_sub_title)
    TextView mTvBonusSubTitle;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;

    @BindView(R.id.rl_opened)
    View mViewOpened;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_bonus_receive_title)
    TextView mTvBonusReceiveTitle;
    @BindView(R.id.tv_encourage_desc)
    TextView mTvEncourageDesc;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.RED_PACKAGE_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package_dialog;
    }

    private void initViews() {
        Intent intent = getIntent();
        // Without a bonus extra neither panel's visibility is set and the open icon gets no
        // listener, so only the close icon acts.
        final UnReceiveBonus bonus = (UnReceiveBonus) intent.getSerializableExtra("unreceive_bonus");
        if (bonus != null) {
            mViewNotOpen.setVisibility(View.VISIBLE);
            mViewOpened.setVisibility(View.GONE);
            mTvBonusTitle.setText(bonus.bonus_title);
            mTvBonusName.setText(bonus.bonus_name);
            mTvBonusSubTitle.setText(bonus.bonus_sub_title);
            mIvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.trackEvent(RedPackageDialogActivity.this, "client_open_unreceived_package");
                    // The bonus id is captured from the extra; an empty id makes the tap do
                    // nothing beyond the logged event.
                    openRedPackage(bonus.bonus_id);
                }
            });
        }
    }

    private void openRedPackage(final String bonusId) {
        if (!TextUtils.isEmpty(bonusId)) {
            startOpenAnimation();
            // Posted to the open icon, so the request is sent on the UI thread 800 ms after the
            // flip starts and the flip shows for at least that long.
            mIvOpen.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestReceive(bonusId);
                }
            }, 800);
        }
    }

    private void requestReceive(String bonusId) {
        // Both outcomes stop the flip; on failure the unopened panel stays up and its open
        // listener is still set, so the icon can be tapped again.
        ApiClient.receiveRedEnvelope(bonusId, new ResponseCallback<BaseRspBean<ReceiveRedEnvelope>>(this) {
            @Override
            public void onSuccess(BaseRspBean<ReceiveRedEnvelope> response) {
                stopOpenAnimation();
                // data may be null, in which case showReceiveResult leaves the screen as it was.
                ReceiveRedEnvelope data = response.data;
                showReceiveResult(data);
            }

            @Override
            public void onFailure(Throwable e) {
                stopOpenAnimation();
            }
        });
    }

    private void showReceiveResult(final ReceiveRedEnvelope envelope) {
        if (envelope != null) {
            mViewNotOpen.setVisibility(View.GONE);
            mViewOpened.setVisibility(View.VISIBLE);
            // A null or empty amount yields null text for the money view.
            mTvMoney.setText(formatAmount(envelope.amount));
            mTvBonusReceiveTitle.setText(envelope.bonus_receive_title);
            mBtnConfirm.setText(envelope.encourage_text);
            mTvEncourageDesc.setText(envelope.encourage_desc);
            // With share data, confirm opens the share route with title, description, thumbnail
            // and link extras. Without it, confirm logs a different event and closes the dialog.
            if (envelope.share != null) {
                mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.trackEvent(RedPackageDialogActivity.this, "client_open_share_unreceived_package");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", envelope.share.title);
                        bundle.putString("description", envelope.share.desc);
                        bundle.putString("thumb", envelope.share.img);
                        bundle.putString("web_url", envelope.share.url);
                        RouteBuilder.create("meidianwc://action/share")
                                .putExtras(bundle)
                                .setAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                                .open(RedPackageDialogActivity.this);
                    }
                });
            } else {
                mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.trackEvent(RedPackageDialogActivity.this, "client_open_chongdan_unreceived_package");
                        finish();
                    }
                });
            }
            // Sent once per successful result, before the user presses either button, carrying the
            // id from the response rather than the one from the intent.
            BonusRemovalBroadcast.getInstance().sendBonusRemoval(this, envelope.bonus_id);
        }
    }

    // Bold amount behind a smaller currency sign
    private SpannableString formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        } else {
            // Example: amount 12.5 gives ¥12.5. The sign at index 0 is drawn at 0.42 of the text
            // size, and indexes 1 to 5, the 12.5, are bold.
            SpannableString spannableString = new SpannableString("¥" + amount);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.42f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    private void startOpenAnimation() {
        FlipAnimation animation = new FlipAnimation();
        // Loops until clearAnimation in stopOpenAnimation, which success, failure and onDestroy
        // each call.
        animation.setRepeatCount(Animation.INFINITE);
        mIvOpen.startAnimation(animation);
    }

    private void stopOpenAnimation() {
        mIvOpen.clearAnimation();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flip if the dialog closes while a request is still pending.
        stopOpenAnimation();
    }
}
