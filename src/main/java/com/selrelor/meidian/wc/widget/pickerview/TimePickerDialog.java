/*
 * Builds a bottom dialog in code: a cancel/confirm bar above three wheels, with the day wheel
 * twice as wide as the hour and minute wheels. The Builder writes its settings straight into one
 * dialog instance, and onCreateView reads them when it builds the views, so themeColor, cyclic and
 * days must be set before the dialog is shown. Confirm turns the wheel positions into epoch millis
 * through getSelectedMillis, hands them to the callback and dismisses.
 */
package com.selrelor.meidian.wc.widget.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.widget.pickerview.data.TimeType;
import com.selrelor.meidian.wc.widget.pickerview.listener.TimeSelectListener;
import com.selrelor.meidian.wc.widget.pickerview.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with a day wheel (the given "yyyy-MM-dd" days), an hour wheel and a minute wheel.
 * Confirm passes the epoch millis of the chosen day, hour and minute to the listener.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Used for the confirm text and for each wheel's selected row and lines.
     */
    private int themeColor = Color.BLACK;
    private boolean cyclic;
    private TimeSelectListener callback;
    private List<String> days = new ArrayList<>();

    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel only dismisses; the callback is not told.
        TextView cancel = createButton("取消", Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = createButton("确定", themeColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss; without a callback, confirm just closes.
                if (callback != null) {
                    callback.onTimeSelected(TimePickerDialog.this, getSelectedMillis());
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        Calendar now = Calendar.getInstance();
        // The day wheel never wraps, whatever cyclic says; with no days it is empty and
        // getSelectedMillis falls back to today.
        dayWheel = createWheel(days.toArray(new String[0]), false);
        // Hour rows are 00时 to 23时, so a row's index is its hour and getSelectedMillis can use it
        // directly.
        hourWheel = createWheel(numbers(24, "时"), cyclic);
        // setItems inside createWheel resets the wheel to row 0, so the current hour and minute
        // are applied after it; they are read when the view is built.
        hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = createWheel(numbers(60, "分"), cyclic);
        minuteWheel.setCurrentItem(now.get(Calendar.MINUTE));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        wheels.addView(hourWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minuteWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here, once the dialog exists, to span the full width at the bottom
        // of the screen with its content's height.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(getContext());
        int padding = DisplayUtils.dpToPx(14);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    private WheelView createWheel(String[] items, boolean cyclic) {
        WheelView wheel = new WheelView(getContext());
        wheel.setItems(items);
        wheel.setCyclic(cyclic);
        wheel.setSelectedColor(themeColor);
        return wheel;
    }

    /**
     * Zero-padded index plus unit, e.g. count 60 and unit 分 give 00分 through 59分.
     */
    private static String[] numbers(int count, String unit) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format(Locale.CHINA, "%02d%s", i, unit);
        }
        return items;
    }

    /**
     * The chosen day at the chosen hour and minute. Without a parsable day, today is used.
     */
    private long getSelectedMillis() {
        // A successful parse replaces the calendar's date and sets the time to midnight; hour and
        // minute are then overwritten and seconds and millis cleared. For example, day row 2 with
        // 14时 and 05分 gives that day at 14:05:00.000 local time.
        Calendar calendar = Calendar.getInstance();
        if (!days.isEmpty()) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Indexes days by the day wheel's row, which lines up because the wheel was built
                // from this same list.
                calendar.setTime(format.parse(days.get(dayWheel.getCurrentItem())));
            } catch (ParseException ignored) {
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static class Builder {
        /**
         * Each Builder wraps one dialog, so build returns that same instance every time.
         */
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setCallback(TimeSelectListener callback) {
            dialog.callback = callback;
            return this;
        }

        /**
         * Only DAY_HOUR_MIN exists, and it is what the dialog shows.
         */
        public Builder setType(TimeType type) {
            return this;
        }

        public Builder setDays(List<String> days) {
            // Copies the list, so later changes to the caller's list do not reach the wheel; null
            // becomes an empty list.
            dialog.days = days != null ? new ArrayList<>(days) : new ArrayList<String>();
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
