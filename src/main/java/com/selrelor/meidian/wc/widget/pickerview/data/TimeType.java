/*
 * Single-value choice of picker wheels, passed to TimePickerDialog.Builder.setType.
 */
package com.selrelor.meidian.wc.widget.pickerview.data;

/**
 * Which wheels the time picker shows. DAY_HOUR_MIN: the given days, then hour and minute.
 */
public enum TimeType {
    DAY_HOUR_MIN
}
