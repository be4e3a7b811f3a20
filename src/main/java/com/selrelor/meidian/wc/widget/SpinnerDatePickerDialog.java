/*
 * Passes its arguments straight to DatePickerDialog, whose month argument is zero-based, so 0
 * means January and 11 means December.
 */
package com.selrelor.meidian.wc.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date dialog; spinner mode comes from the Holo theme of the context the caller passes.
 */
public class SpinnerDatePickerDialog extends DatePickerDialog {
    public SpinnerDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
