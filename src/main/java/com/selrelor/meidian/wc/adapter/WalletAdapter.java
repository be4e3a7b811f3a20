/*
 * Feeds a wallet screen list in which position 0 is always a header and each later position shows
 * one transaction. The header shows the balance, an optional deposit notice and an
 * empty-transactions message. Callers set the balance and append pages of transactions, and each
 * of those calls refreshes the whole list, while clearItems only empties the list. An empty page
 * turns on the header's empty message instead of adding rows. Taps on a transaction row go to the
 * listener, the deposit notice opens its own URL, and the withdraw button opens the withdraw page
 * and reports analytics events.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.Balance;
import com.selrelor.meidian.wc.bean.Trans;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * True after the latest addItems call received an empty list; the header reads it to show or
     * hide the no-transactions message.
     */
    boolean showEmpty = false;
    List<Trans.TransItem> transItems;
    Balance balance;
    OnTransClickListener listener;

    public interface OnTransClickListener {
        void onTransClick(Trans.TransItem item);
    }

    public WalletAdapter(Context context, OnTransClickListener listener) {
        this.context = context;
        transItems = new ArrayList<>();
        this.listener = listener;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Doesn't notify the adapter; the change appears once a later addItems or setBalance call
        // refreshes the list.
        transItems.clear();
    }

    public void addItems(List<Trans.TransItem> transItems) {
        // An empty page only turns the empty message on, so rows already loaded stay on screen
        // unless clearItems ran first.
        if (transItems.isEmpty()) {
            showEmpty = true;
        } else {
            showEmpty = false;
            this.transItems.addAll(transItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_wallet_header, parent, false);
            // Tag 0 marks a header view and tag 1 a transaction row, matching the view types.
            view.setTag(0);
            vh = new HeaderVH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_wallet_item, parent, false);
            view.setTag(1);
            vh = new ItemVH(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            bindHeader((HeaderVH) holder);
        } else {
            // The header takes position 0, so transaction i sits at position i + 1; position 3
            // binds transItems.get(2).
            bindItem((ItemVH) holder, transItems.get(position - 1));
        }
    }

    private void bindHeader(HeaderVH holder) {
        // Without a balance, the notice is hidden and the amount views keep whatever text they
        // already had.
        if (balance != null) {
            holder.tvTotal.setText(balance.total);
            holder.tvWithdraw.setText(balance.withdraw);
            if (balance.notice != null) {
                holder.rlDeposit.setVisibility(View.VISIBLE);
                holder.tvDepositMessage.setText(balance.notice.message);
                holder.tvDepositButton.setText(balance.notice.button);
                holder.rlDeposit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteBuilder.create(balance.notice.url).open(context);
                    }
                });
                // Color.parseColor throws IllegalArgumentException on a string it can't parse, so
                // notice colors must be #RRGGBB, #AARRGGBB or a known color name.
                if (!TextUtils.isEmpty(balance.notice.bg_color)) {
                    holder.rlDeposit.setBackgroundColor(Color.parseColor(balance.notice.bg_color));
                }
                if (!TextUtils.isEmpty(balance.notice.font_color)) {
                    holder.tvDepositMessage.setTextColor(Color.parseColor(balance.notice.font_color));
                    holder.tvDepositButton.setTextColor(Color.parseColor(balance.notice.font_color));
                }
                Drawable arrow;
                // paid == 1 picks the black arrow; any other value picks the white one.
                if (balance.notice.paid == 1) {
                    arrow = context.getResources().getDrawable(R.drawable.icon_sel_next_black);
                } else {
                    arrow = context.getResources().getDrawable(R.drawable.icon_sel_next_white);
                }
                // Drawables set with setCompoundDrawables need explicit bounds; here the arrow is
                // 5dp wide and 9dp tall.
                arrow.setBounds(0, 0, DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(9.0F));
                holder.tvDepositButton.setCompoundDrawables(null, null, arrow, null);
                holder.tvDepositButton.setCompoundDrawablePadding(DisplayUtils.dpToPx(4.0F));
            } else {
                holder.rlDeposit.setVisibility(View.GONE);
            }
        } else {
            holder.rlDeposit.setVisibility(View.GONE);
        }
        // Set on every header bind, since the header is rebound after each addItems refresh.
        if (showEmpty) {
            holder.tvNoTrans.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoTrans.setVisibility(View.GONE);
        }
    }

    private void bindItem(ItemVH holder, final Trans.TransItem item) {
        if (item != null) {
            holder.tvTime.setText(item.date_time);
            holder.tvType.setText(item.sub_type_text);
            holder.tvMoney.setText(item.amount);
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTransClick(item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a transaction row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty transaction list still shows one row.
        return transItems.size() + 1;
    }

    public static class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_withdraw)
        TextView tvWithdraw;
        @BindView(R.id.tv_withdraw_now)
        TextView tvWithdrawNow;
        @BindView(R.id.rl_deposit)
        RelativeLayout rlDeposit;
        @BindView(R.id.tv_deposit_message)
        TextView tvDepositMessage;
        @BindView(R.id.tv_deposit_button)
        TextView tvDepositButton;
        @BindView(R.id.tv_no_trans)
        TextView tvNoTrans;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_withdraw_now)
        public void onClickWithdraw() {
            RouteBuilder.create("meidianwc://page/withdraw").open(itemView.getContext());
            // The amounts are read back from the header's text, not from balance.
            String total = tvTotal.getText().toString();
            String withdraw = tvWithdraw.getText().toString();
            // isDigitsOnly rejects a decimal point or a sign, so "120" and "0" report "1" and "0",
            // while "12.50" skips the report; the analytics event below is tracked either way.
            if (!TextUtils.isEmpty(total) && TextUtils.isDigitsOnly(total) && !TextUtils.isEmpty(withdraw)
                    && TextUtils.isDigitsOnly(withdraw)) {
                EventReporter.reportWithdraw(itemView.getContext(), Double.valueOf(total) > 0 ? "1" : "0",
                        Double.valueOf(withdraw) > 0 ? "1" : "0");
            }
            AnalyticsManager.trackEvent(itemView.getContext(), "wallet_withdraw");
        }
    }

    public static class ItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
