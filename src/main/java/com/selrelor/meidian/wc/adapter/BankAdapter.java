/*
 * Shows a list of withdrawal banks as rows with a Glide-loaded icon, the bank name and a check
 * mark. The check mark appears on each row whose name equals the selected name. The caller
 * supplies the list and an optional listener, and a tap on a row hands that row's Bank to the
 * listener. setSelectedName only stores the name, so check marks move only when rows are bound
 * again.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.WithDrawInfo;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.VH> {

    Context context;
    List<WithDrawInfo.Bank> banks;
    /**
     * Compared with TextUtils.equals, so a null value marks only banks whose name is also null.
     */
    String selectedName;
    OnBankSelectedListener listener;

    public BankAdapter(Context context, List<WithDrawInfo.Bank> banks, OnBankSelectedListener listener){
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list for the new check mark to
     * show.
     */
    public void setSelectedName(String name){
        selectedName = name;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bank_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final WithDrawInfo.Bank bank = banks.get(position);
        Glide.with(context).load(bank.icon).into(holder.ivIcon);
        holder.tvBank.setText(bank.name);
        // Visibility is set in both branches so a recycled holder never keeps the previous row's
        // check mark.
        if(TextUtils.equals(bank.name,selectedName)){
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else{
            holder.ivCheck.setVisibility(View.GONE);
        }
        // With a null listener no click handler is attached, and rows do nothing when tapped.
        if (listener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBankSelected(bank);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }


    public static class VH extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnBankSelectedListener{
        void onBankSelected(WithDrawInfo.Bank bank);
    }
}
