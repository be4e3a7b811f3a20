/*
 * Shows a list of strings in a dialog that spans the screen width, sits at the bottom and has an
 * optional title bar. The constructor only stores the context, list, title and listener. Views are
 * found and wired in initViews, which onCreate calls after setContentView, so none of the layout
 * exists before the dialog is first shown. Tapping a row passes the tap to the caller's listener
 * and then dismisses the dialog, with dismiss guarded against exceptions.
 */
package com.selrelor.meidian.wc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出列表
 */

public class ListDialog extends Dialog{

    /**
     * This is the context passed to the constructor, not the themed one returned by getContext().
     * ItemAdapter uses it to inflate rows and onCreate uses it to inflate the content view.
     */
    Context context;

    /**
     * Never null after construction, because the constructor turns a null list into an empty one.
     */
    @Nullable
    List<String> items;

    TextView titleView;

    LinearLayout titleLayout;

    ListView listView;

    /**
     * Only initViews reads this, so a change made after the dialog is first created does not reach
     * the title bar.
     */
    String title;

    /**
     * May be null; the click handler in initViews checks it before calling it.
     */
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Reads the caller's list directly; the constructor stores the reference without copying it.
     */
    class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the row positions, so they equal the position handed to the click listener.
            return position;
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup viewGroup) {
            TextView textView = null;
            // A new row stores its TextView as the tag, and a recycled row reads it back instead
            // of searching again.
            if (convertView == null) {
                // Rows are inflated with a null parent, so the layout params on the item layout's
                // root are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.social_list_item_simple_textview, null);
                textView = convertView.findViewById(R.id.textview_content);
            } else {
                textView = (TextView)convertView.getTag();
            }
            textView.setText(items.get(position));
            convertView.setTag(textView);
            // Only the last row gets the fafafa background; with 3 items only position 2 is
            // tinted. Both branches set a colour so recycled rows are reset.
            if (position == getCount() - 1) {
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.color_fafafa));
            } else {
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
            }
            return convertView;
        }
    }

    public ListDialog(@NonNull Context context, @Nullable List<String> items, String title, AdapterView.OnItemClickListener itemClickListener) {
        // The style sets the window's look; onCreate then overrides its width and gravity.
        super(context, R.style.dialog_translucent_appupdate);
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<String>();
        }
        this.title = title;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflater.inflate(R.layout.social_pop_window_listview_layout, null));

        Window dialogWindow = getWindow();
        // Reads the window's current attributes, so only the width changes and height and the
        // other fields keep their values.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is as wide as the screen and anchored to the bottom.
        lp.width = DisplayUtils.getScreenWidth();

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initViews();
    }

    protected void initViews() {
        // These ids must exist in social_pop_window_listview_layout, which was set as content just
        // before; findViewById returns null for ids outside it.
        titleView = findViewById(R.id.title);
        titleLayout = findViewById(R.id.linearlayout_title);
        // A null or empty title hides the whole title bar, not just the text.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        listView = findViewById(R.id.listview_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener is optional, and the dialog closes after any item tap either way.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
                // This calls the guarded dismiss override below.
                dismiss();
            }
        });
        listView.setAdapter(new ItemAdapter());
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing are printed and swallowed, so they never reach callers,
        // including the item-click path.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
