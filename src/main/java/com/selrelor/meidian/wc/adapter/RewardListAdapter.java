/*
 * Lists reward activities. Each row shows a name, an optional description and an effective-time
 * text; the first row gets extra top padding and the last row has no divider. The status passed to
 * the constructor applies to every row: anything other than "valid" greys the texts and selects
 * which analytics event a tap records. Rows with a url open it through RouteBuilder when tapped,
 * and if the item has an id, the tap is also tracked with that id.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.Reward;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {

    private Context context;
    private List<Reward.RewardItem> items;
    /**
     * Stays "valid" when the constructor receives null or empty text, so it is never null.
     */
    private String status = "valid";


    public RewardListAdapter(Context context, String status){
        this.context = context;
        this.items = new ArrayList<>();
        if(!TextUtils.isEmpty(status))
            this.status = status;
    }

    /**
     * Does not notify; a following addItems call redraws the list.
     */
    public void clear(){
        items.clear();
    }

    /**
     * A null argument adds nothing but still redraws the whole list.
     */
    public void addItems(List<Reward.RewardItem> newItems){
        if(newItems!=null){
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }


    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward,parent,false);
        return new RewardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Padding is recalculated on every bind, so a recycled first-row holder used at another
        // position goes back to zero top padding.
        int paddingTop = 0;
        if (position == 0)
            paddingTop = (int) context.getResources().getDimension(R.dimen.item_reward_padding_first_top);
        // Only the last position hides its divider. With 3 items, position 2 hides it while
        // positions 0 and 1 show it. When addItems appends more items, the full redraw makes the
        // previous last row show its divider again.
        if(position == (getItemCount()-1)) {
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.root.setPadding(0,paddingTop,0,0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_reward_name)
        TextView tvName;
        @BindView(R.id.tv_reward_name_des)
        TextView tvNameDes;
        @BindView(R.id.tv_reward_time)
        TextView tvTime;
        @BindView(R.id.tv_go)
        TextView tvGo;
        @BindView(R.id.ll_reward_item)
        LinearLayout linearLayout;

        @BindView(R.id.ll_reward_root)
        LinearLayout  root;
        @BindView(R.id.ll_divider)
        LinearLayout  divider;


        public RewardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final Reward.RewardItem item){
            tvName.setText(item.activity_name);
            tvTime.setText(item.effective_time_text);
            // Visibility is set in both branches so a recycled row never shows a previous item's
            // description.
            if (!TextUtils.isEmpty(item.activity_name_desc)){
                tvNameDes.setText(item.activity_name_desc);
                tvNameDes.setVisibility(View.VISIBLE);
            }else {
                tvNameDes.setVisibility(View.GONE);
            }
            // status is never null here because the constructor keeps the default unless given
            // non-empty text.
            if(!status.equals("valid")){
                tvName.setTextColor(Color.parseColor("#9B9B9B"));
                tvGo.setTextColor(Color.parseColor("#9B9B9B"));
                tvNameDes.setTextColor(Color.parseColor("#9B9B9B"));
            }
            if(!TextUtils.isEmpty(item.url)){
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation happens before tracking. The event name follows status, and
                        // an item without an id is opened but not tracked.
                        RouteBuilder.create(item.url).open(context);
                        if(!TextUtils.isEmpty(item.id)){
                            Map<String, String> map = new HashMap<>();
                            map.put("activity_id",item.id);
                            if(status.equals("valid")){
                                AnalyticsManager.track(context,"activity_ongoing_list",map);
                            }else{
                                AnalyticsManager.track(context,"activity_history_list",map);
                            }
                        }

                    }
                });
            }else {
                // a recycled view may still carry the listener of an earlier item
                linearLayout.setOnClickListener(null);
            }
        }
    }
}
