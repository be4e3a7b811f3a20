/*
 * Shows a list of strings as fixed-height, centered text rows and reports which row was tapped.
 * Each row is built in code as a bare TextView that the holder keeps. Binding sets the row's text
 * and a click handler that passes the row's position, not its string, to the activity's listener,
 * so the listener must map positions back onto the same list it gave the adapter.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.meidian.wc.activity.DeveloperActivity;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.List;

public class DeveloperAdapter extends RecyclerView.Adapter<DeveloperAdapter.TextHolder> {

    Context context;
    List<String> items;
    DeveloperActivity.EnvSelectListener listener;

    public DeveloperAdapter(Context context, List<String> items, DeveloperActivity.EnvSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The 50dp height is converted to pixels so rows keep the same physical size on every
        // screen density.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50.0F)));
        textView.setTextColor(Color.parseColor("#555555"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        return new TextHolder(textView);
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps pass the bound position; with no listener set, they do nothing.
                    listener.onEnvSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

    }
}
