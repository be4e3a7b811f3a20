/*
 * Lists red packages by their bonus_name, and each row has an open control that reports the
 * package's bonus_id to a listener. The adapter owns its list, which starts empty. Callers fill it
 * with addPackages, empty it with clear, and drop a single entry by id with removePackage.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.RedEnvelope;

import java.util.ArrayList;
import java.util.List;

public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.ViewHolder> {
    Context context;
    List<RedEnvelope.RedPackage> packages;
    OnRedPackageOpenListener listener;

    /**
     * Does not notify, so a following addPackages call supplies the one redraw. For example, clear
     * followed by addPackages(page) shows only that page.
     */
    public void clear(){
        packages.clear();
    }

    /**
     * A null argument adds nothing but still notifies, so this call also refreshes the list after
     * clear.
     */
    public void addPackages(List<RedEnvelope.RedPackage> newPackages){
        if(newPackages!=null){
            packages.addAll(newPackages);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans for the first entry whose bonus_id equals id. With duplicate ids only the first entry
     * is removed, and an unknown id changes neither the list nor the view.
     */
    public void removePackage(String id){
        RedEnvelope.RedPackage selectPackage = null;
        for(int i = 0; i < packages.size(); i++){
            if(TextUtils.equals(id, packages.get(i).bonus_id)){
                selectPackage = packages.get(i);
                break;
            }
        }
        if(selectPackage!=null){
            packages.remove(selectPackage);
            notifyDataSetChanged();
        }
    }

    public RedPackageAdapter(Context context, OnRedPackageOpenListener listener){
        this.context = context;
        this.packages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_red_package_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RedEnvelope.RedPackage redPackage = packages.get(position);
        holder.tvType.setText(redPackage.bonus_name);

        // The listener is replaced on every bind so a recycled row reports its current package.
        // The null check happens at tap time, so a null listener makes taps do nothing.
        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onRedPackageOpen(redPackage.bonus_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_open)
        TextView tvOpen;
        @BindView(R.id.tv_type)
        TextView tvType;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnRedPackageOpenListener{
        /**
         * Receives the package's bonus_id.
         */
        void onRedPackageOpen(String bonusId);
    }
}
