/*
 * Stacks a list, a progress bar and an empty message with retry in a vertical layout, and setList
 * decides which of the three shows. Stations are copied into the adapter's own list and drawn as
 * rows of thumbnail, bold name, address and distance. Row, thumbnail and retry taps go to the
 * SearchItemListener, and a row tap then closes the popup given by setPopupWindow. setReserveView
 * registers this view with ReserveView, and onDetachedFromWindow removes it again.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.bean.SearchSupply;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Content of ReserveView's drop-down: the nearby or searched stations, a progress bar while the
 * list is null, or the empty message with a retry. While shown it listens to ReserveView for new
 * lists. Picking a station closes the popup.
 */
public class SearchResultView extends LinearLayout implements SearchDisplay {

    private final ListView listView;
    private final ProgressBar progressBar;
    private final LinearLayout emptyLayout;
    private final TextView messageView;
    private final StationAdapter adapter = new StationAdapter();

    /**
     * Kept so that detaching unregisters from the same ReserveView.
     */
    private ReserveView reserveView;
    private SearchItemListener listener;
    private PopupWindow popupWindow;

    public SearchResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The station goes to the listener first and then the popup closes; with no
                    // popup set, the list stays open.
                    listener.onStationClick(adapter.getItem(position));
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The list is MATCH_PARENT tall, so when it shows, setList has hidden the other two parts
        // and it takes the whole height.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressParams.topMargin = DisplayUtils.dpToPx(20);
        addView(progressBar, progressParams);

        emptyLayout = new LinearLayout(context);
        emptyLayout.setOrientation(VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtils.dpToPx(20);
        emptyLayout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        emptyLayout.addView(messageView);
        TextView retryView = new TextView(context);
        retryView.setTextSize(14);
        retryView.setText("重新加载");
        retryView.setPadding(padding, DisplayUtils.dpToPx(10), padding, DisplayUtils.dpToPx(10));
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only forwards the tap; the view stays on the message until a new list
                    // arrives or setList(null) brings back the progress bar.
                    listener.onEmptyRetry();
                }
            }
        });
        emptyLayout.addView(retryView);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Starts in the loading state: progress shown, list and message hidden.
        setList(null);
    }

    /**
     * Registers this view for the lists the ReserveView loads until it is detached.
     */
    public void setReserveView(ReserveView reserveView) {
        this.reserveView = reserveView;
        if (reserveView != null) {
            reserveView.addListener(this);
        }
    }

    public void setOnSearchItemClickListener(SearchItemListener listener) {
        this.listener = listener;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Null shows the progress bar, an empty list the message and retry.
     */
    public void setList(List<SearchSupply.SupplyStation> list) {
        // Clears before copying, so the adapter never holds the caller's list object and null
        // leaves it empty.
        adapter.stations.clear();
        if (list != null) {
            adapter.stations.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Exactly one part shows: null gives the progress bar, an empty list gives the message,
        // and three stations, for example, give the list alone.
        listView.setVisibility(adapter.stations.isEmpty() ? GONE : VISIBLE);
        progressBar.setVisibility(list == null ? VISIBLE : GONE);
        emptyLayout.setVisibility(list != null && list.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public void showStations(List<SearchSupply.SupplyStation> stations) {
        // A null list is shown as empty, with the message and retry, rather than as loading.
        setList(stations != null ? stations : new ArrayList<SearchSupply.SupplyStation>());
    }

    @Override
    public void showEmpty() {
        setList(new ArrayList<SearchSupply.SupplyStation>());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (reserveView != null) {
            // Unregisters so ReserveView no longer pushes lists into a view that has left the
            // screen.
            reserveView.removeListener(this);
        }
    }

    /**
     * Zero or negative gives an empty label. Below 1000 the metres are truncated, e.g. 850.7 gives
     * 850m. From 1000 one decimal of km is shown, e.g. 1234 gives 1.2km.
     */
    private static String formatDistance(float meters) {
        if (meters <= 0) {
            return "";
        }
        return meters < 1000 ? String.format(Locale.CHINA, "%dm", (int) meters)
                : String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * Caches a row's views in its tag so getView need not look them up again.
     */
    private static class RowHolder {
        ImageView image;
        TextView name;
        TextView address;
        TextView distance;
    }

    private class StationAdapter extends BaseAdapter {
        /**
         * The adapter's own copy of the rows; only setList changes it.
         */
        final List<SearchSupply.SupplyStation> stations = new ArrayList<>();

        @Override
        public int getCount() {
            return stations.size();
        }

        @Override
        public SearchSupply.SupplyStation getItem(int position) {
            return stations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; the adapter does not declare stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            if (convertView == null) {
                // New rows come from createRow, which stores the holder in the tag read next.
                convertView = createRow(parent.getContext());
            }
            holder = (RowHolder) convertView.getTag();
            // final so the thumbnail's click listener can use this row's station.
            final SearchSupply.SupplyStation station = getItem(position);
            holder.name.setText(station.shop_name);
            holder.address.setText(station.shop_address);
            holder.distance.setText(formatDistance(station.calcDistance));
            // Only the first image is loaded as the thumbnail; the whole list goes to the preview
            // together with the tapped view.
            if (station.images != null && !station.images.isEmpty()) {
                final ImageView image = holder.image;
                image.setVisibility(VISIBLE);
                Glide.with(getContext()).load(station.images.get(0).url).into(image);
                // Set on every bind, so a recycled row never keeps the previous station's click.
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImagePreview(station.images, image);
                        }
                    }
                });
            } else {
                holder.image.setVisibility(GONE);
                // Cleared so a recycled row without images has no leftover click.
                holder.image.setOnClickListener(null);
            }
            return convertView;
        }

        private View createRow(Context context) {
            RowHolder holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtils.dpToPx(12);
            row.setPadding(padding, padding, padding, padding);

            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The preview opens with a shared-element transition named "image".
            ViewCompat.setTransitionName(holder.image, "image");
            int size = DisplayUtils.dpToPx(56);
            LayoutParams imageParams = new LayoutParams(size, size);
            imageParams.rightMargin = padding;
            row.addView(holder.image, imageParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            holder.name = new TextView(context);
            holder.name.setTextSize(15);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The name stays on one ellipsized line, while the address may wrap.
            holder.name.setSingleLine(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(holder.name);
            holder.address = new TextView(context);
            holder.address.setTextSize(13);
            holder.address.setTextColor(Color.GRAY);
            texts.addView(holder.address);
            // Weight 1 lets the name and address take the remaining width, keeping the distance at
            // the right edge.
            row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            holder.distance = new TextView(context);
            holder.distance.setTextSize(12);
            holder.distance.setTextColor(Color.GRAY);
            holder.distance.setPadding(padding, 0, 0, 0);
            row.addView(holder.distance);

            row.setTag(holder);
            return row;
        }
    }
}
