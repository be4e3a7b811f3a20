/*
 * One row of a menu built from a My.Menu.Bottom. The constructor inflates the row layout, binds
 * its views with ButterKnife, and fills in the name, icon and red dot. For type "sub_menu" the
 * right side shows a text tip with an optional color. For "voice_sub_menu" it shows a switch whose
 * starting state comes from voiceSwitch and which is toggled through ApiClient.switchVoice. Other
 * types leave the right-side views as the layout defines them. switchOn is the state the switch
 * currently shows, shared between the constructor and the click callbacks.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.bean.VoiceSwitchBean;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.utils.UserPrefs;

public class MenuBottomItem extends RelativeLayout {

    private View rootView;

    /**
     * 1 when the voice switch shows on, 0 when off; it is set only for the "voice_sub_menu" type.
     */
    private int switchOn = 0;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R.id.rpv_point)
    RedPointView rpvPoint;

    public MenuBottomItem(final Context context, final My.Menu.Bottom menu,String voiceSwitch) {
        super(context);
        // Inflated with a null root, so the layout root's layout_* attributes are dropped; addView
        // then gives it default RelativeLayout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_menu_bottom_item, null);
        addView(rootView);
        // Binding must come after addView, because the lookups search for the ids inside this
        // view; a missing view makes the binding throw.
        ButterKnife.bind(this);
        tvName.setText(menu.name);
        // Only the value 1 shows the red dot; any other value hides it.
        if (menu.show_red_point == 1) {
            rpvPoint.setVisibility(VISIBLE);
        } else {
            rpvPoint.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(menu.icon)) {
            Glide.with(context).load(menu.icon).into(ivIcon);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(GONE);
        }
        if ("sub_menu".equals(menu.type)) {
            tvValue.setVisibility(VISIBLE);
            ivSwitch.setVisibility(GONE);
            // A null right_tip hides the text. An empty text or color keeps the layout's own
            // value, and a color that Color.parseColor cannot read throws
            // IllegalArgumentException.
            if (menu.right_tip != null) {
                if (!TextUtils.isEmpty(menu.right_tip.text)) {
                    tvValue.setText(menu.right_tip.text);
                }
                if (!TextUtils.isEmpty(menu.right_tip.color)) {
                    tvValue.setTextColor(Color.parseColor(menu.right_tip.color));
                }
            } else {
                tvValue.setVisibility(GONE);
            }
        } else if ("voice_sub_menu".equals(menu.type)) {
            tvValue.setVisibility(GONE);
            ivSwitch.setVisibility(VISIBLE);
            // Only the exact string "enable" counts as on; null or any other value starts the
            // switch off.
            if ("enable".equals(voiceSwitch)) {
                switchOn = 1;
                ivSwitch.setImageResource(R.drawable.icon_switch_open);
            } else {
                switchOn = 0;
                ivSwitch.setImageResource(R.drawable.icon_switch_close);
            }
            ivSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for the opposite state. switchOn and the icon take the state asked for
                    // only after the server answers code "0" and a cached My exists; that My is
                    // then saved. Failures leave the switch as it was.
                    final int enable = switchOn == 1 ? 0 : 1;
                    ApiClient.switchVoice(enable, new ResponseCallback<BaseRspBean<VoiceSwitchBean>>(getContext()) {
                        @Override
                        public void onFailure(Throwable throwable) {

                        }

                        @Override
                        public void onSuccess(BaseRspBean<VoiceSwitchBean> response) {
                            if ("0".equals(response.code)) {
                                My my = UserPrefs.getInstance().getMy();
                                if (my != null) {
                                    if (enable == 0) {
                                        ivSwitch.setImageResource(R.drawable.icon_switch_close);
                                        switchOn = 0;
                                        my.voice_switch = "disable";
                                        // Reports "0" for off and "1" for on, matching the state
                                        // just applied.
                                        EventReporter.reportIncomeVoiceSwitch(context, "0");
                                    } else {
                                        ivSwitch.setImageResource(R.drawable.icon_switch_open);
                                        switchOn = 1;
                                        my.voice_switch = "enable";
                                        EventReporter.reportIncomeVoiceSwitch(context, "1");
                                    }
                                    // Saves the cached My with its updated voice_switch.
                                    UserPrefs.getInstance().setMy(my);
                                }
                            } else {
                                // A code other than "0" shows the server's message and leaves the
                                // switch unchanged.
                                ToastUtils.show(response.message);
                            }
                        }
                    });
                    // Tracked on every tap of a row whose key is "receive_voice", before and
                    // regardless of the server's answer.
                    if ("receive_voice".equals(menu.key)) {
                        AnalyticsManager.trackEvent(getContext(), "uc_voice");
                    }
                }
            });
        }
    }

    /**
     * Gives callers the red dot so they can change its visibility after the row is built.
     */
    public RedPointView getRedView() {
        return rpvPoint;
    }
}
