/*
 * Shows a year-and-month picker by looking up the platform picker's day column by its system id
 * and hiding it.
 */
package com.selrelor.meidian.wc.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * A spinner date dialog (Holo theme from the caller's context) with the day column hidden.
 */
public class YearMonthPickerDialog extends DatePickerDialog {
    public YearMonthPickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        // getIdentifier returns 0 when the id is absent, and a picker layout without that view
        // leaves the day column visible.
        View day = dayId == 0 ? null : getDatePicker().findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
