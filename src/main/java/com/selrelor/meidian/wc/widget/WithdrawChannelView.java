/*
 * Inflates the shared row layout into itself and fills it from a WithdrawChannel.Channel:
 * bindChannel stores the key, loads the icon with Glide, sets the name and marks the check. A
 * parent holding several rows can call setSelect on each one to move the check, and getKey to read
 * which channel a row stands for.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.WithdrawChannel;

/**
 * One selectable withdraw channel row (icon, name, check mark), built from PaymentView's row
 * layout. It remembers its channel key.
 */
public class WithdrawChannelView extends FrameLayout {
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvCheck;
    private String key;

    public WithdrawChannelView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pay_method, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvCheck = findViewById(R.id.tv_check);
    }

    public void bindChannel(WithdrawChannel.Channel channel) {
        key = channel.key;
        Glide.with(getContext()).load(channel.icon).into(ivIcon);
        tvName.setText(channel.name);
        // Only checked == 1 counts as selected; any other value shows the unchecked background.
        setSelect(channel.checked == 1);
    }

    public String getKey() {
        return key;
    }

    public void setSelect(boolean selected) {
        tvCheck.setBackgroundResource(selected ? R.drawable.bg_check : R.drawable.bg_check_no);
    }
}
