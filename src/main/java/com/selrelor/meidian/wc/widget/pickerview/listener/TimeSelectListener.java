/*
 * Called from TimePickerDialog's confirm button before the dialog dismisses, with seconds and
 * milliseconds zeroed.
 */
package com.selrelor.meidian.wc.widget.pickerview.listener;

import com.selrelor.meidian.wc.widget.pickerview.TimePickerDialog;

/**
 * Receives the picked time as epoch millis when the picker is confirmed.
 */
public interface TimeSelectListener {
    void onTimeSelected(TimePickerDialog dialog, long millis);
}
