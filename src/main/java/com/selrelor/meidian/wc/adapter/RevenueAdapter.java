/*
 * Shows a revenue statement as one summary header followed by one row per revenue entry. Position
 * 0 is always the header (view type 0), and positions 1 to n map to rows 0 to n-1, so the item
 * count is the row count plus one. Each holder binds itself from the adapter's shared fields: the
 * header reads the totals given to setSummary, and entry rows read the rows list. setSummary and
 * clear do not notify; addRows does.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.selrelor.meidian.wc.bean.Revenue;

import java.util.ArrayList;
import java.util.List;

public class RevenueAdapter extends RecyclerView.Adapter<RevenueAdapter.RevenueBaseHolder> {
    private Context context;
    private List<Revenue.RevenueList.Row> rows;
    /**
     * Null until setSummary is called. While it is null, the header binds nothing and keeps its
     * existing text.
     */
    private Revenue.TotalAmount totalAmount;
    private Revenue.CountStat     countStat;

    public RevenueAdapter(Context context){
        this.context = context;
        this.rows =  new ArrayList<>();
    }

    /**
     * Only stores the values, so the header shows them on its next bind, for example after addRows
     * notifies.
     */
    public void setSummary(Revenue.TotalAmount totalAmount, Revenue.CountStat countStat) {
        this.totalAmount = totalAmount;
        this.countStat = countStat;
    }


    /**
     * Does not notify. Calling addRows next, even with null, redraws the list.
     */
    public void clear(){
        rows.clear();
    }

    public void addRows(final List<Revenue.RevenueList.Row> newRows){
        if(newRows != null) rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public RevenueBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RevenueBaseHolder holder = null;
        // getItemViewType returns 1 for every position above 0 and 0 only for position 0.
        if (viewType == 1) { //list
            View view = LayoutInflater.from(context).inflate( R.layout.view_revenue_item,parent,false);
            holder = new RevenueNormolHolder(view);
        } else { //0
            View view = LayoutInflater.from(context).inflate( R.layout.item_revenue_money,parent,false);
            holder = new RevenueHeaderHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RevenueBaseHolder holder, int position) {
        // Each holder type fills itself through its own bind, so this method needs no type check.
        holder.bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }

    public abstract class RevenueBaseHolder extends RecyclerView.ViewHolder {
        public RevenueBaseHolder(View itemView) {
            super(itemView);
            // Views are bound in the base constructor, so the subclass @BindView fields are set
            // before the subclass constructor body runs.
            ButterKnife.bind(this,itemView);
        }
        public abstract void bind(int position);
    }

    public class RevenueNormolHolder extends RevenueBaseHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_type)
        TextView  tvType;
        @BindView(R.id.tv_date_time)
        TextView  tvDateTime;
        @BindView(R.id.tv_amount)
        TextView  tvAmount;

        public RevenueNormolHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            if(position>=1){
                // Shifts the index by one for the header, so position 3 reads rows.get(2).
                Revenue.RevenueList.Row row = rows.get(position-1);
                Glide.with(context).load(row.icon).into(ivIcon);
                tvType.setText(row.sub_type_text);
                tvDateTime.setText(row.date_time);
                // An entry of type "outgo" gets a minus sign and an orange color. Any other type,
                // including null, is shown unchanged in grey. The color is set in both branches so
                // a recycled row never keeps the previous color.
                if(TextUtils.equals("outgo",row.type)){
                    tvAmount.setTextColor(Color.parseColor("#FF8225"));
                    tvAmount.setText("-"+row.amount);
                }else{
                    tvAmount.setTextColor(Color.parseColor("#555555"));
                    tvAmount.setText(row.amount);
                }

            }
        }
    }


    public class RevenueHeaderHolder extends RevenueBaseHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public RevenueHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            if (totalAmount != null) {
                tvMoney.setText(totalAmount.income);
                StringBuilder sb = new StringBuilder();
                // The detail line puts the outgo total after a label and a yen sign, then a run of
                // spaces, then the income count after its own label.
                sb.append("支出 \u00a5 " + totalAmount.outgo);
                sb.append("     收入笔数 " + countStat.income_count);
                tvDetail.setText(sb);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes one slot for the header, so with no rows the count is 1 and only the header
        // shows.
        return rows.size()+1;
    }


}
