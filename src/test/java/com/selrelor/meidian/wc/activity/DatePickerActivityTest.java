/*
 * Drives the date picker from the revenue page and checks the query that the revenue page reloads
 * with. openPicker taps the calendar, checks the 31-day limit extra and follows the started intent
 * to the picker. finish() taps 完成 and takes the result, which has code 546. returnTo delivers that
 * result to revenue and lets it reload, and RevenueActivityTest.revenueQuery reads the reload. The
 * second test opens the picker directly with a 7-day limit and reads refusals through refused().
 * Each dialog pick is followed by a short settle so the picker's fields update before the next
 * tap.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.widget.SpinnerDatePickerDialog;
import com.selrelor.meidian.wc.widget.YearMonthPickerDialog;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {

    @Test
    public void pickedMonthAndDayRangeGoBackToRevenueAndReloadIt() throws Exception {
        RevenueActivity revenue = (RevenueActivity) AppRun.open("meidianwc://page/revenue");
        // Takes the revenue page's first query, so that the revenueQuery call after returnTo reads
        // the reload and not the initial load.
        RevenueActivityTest.revenueQuery();

        // Month mode: June 2018 from the month picker.
        DatePickerActivity picker = openPicker(revenue);
        picker.findViewById(R.id.tv_month).performClick();
        YearMonthPickerDialog month = (YearMonthPickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 5 gives the "-06" seen in the result.
        month.updateDate(2018, 5, 1);
        month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        Intent result = finish(picker);
        assertEquals("2018-06", result.getStringExtra("month"));
        // The month extra travels back unchanged and becomes search_type=month with month=2018-06.
        returnTo(revenue, result);
        HttpUrl query = RevenueActivityTest.revenueQuery();
        assertEquals("month", query.queryParameter("search_type"));
        assertEquals("2018-06", query.queryParameter("month"));

        // Day mode: the range is picked backwards and comes back in order.
        picker = openPicker(revenue);
        picker.findViewById(R.id.rb_day).performClick();
        // Start is set to the 10th and end to the 1st, start time to 20:00 and end time to 08:00;
        // the query then reads 01 to 10 and 08:00 to 20:00.
        pickDate(picker, R.id.rb_start_date, 10);
        pickDate(picker, R.id.rb_end_date, 1);
        pickTime(picker, R.id.rb_start_time, 20);
        pickTime(picker, R.id.rb_end_time, 8);
        returnTo(revenue, finish(picker));
        query = RevenueActivityTest.revenueQuery();
        assertEquals("day", query.queryParameter("search_type"));
        // queryParameter gives null for a parameter the URL lacks, so day mode sends no month at
        // all.
        assertEquals(null, query.queryParameter("month"));
        assertEquals("2018-06-01 2018-06-10 08:00 20:00", query.queryParameter("start_date") + " "
                + query.queryParameter("end_date") + " " + query.queryParameter("start_time") + " "
                + query.queryParameter("end_time"));
    }

    @Test
    public void emptyFieldsAndLongSpanAreRefused() throws Exception {
        AppRun.backend();
        Bundle limit = new Bundle();
        limit.putInt("day_limit", 7);
        // Opens the route with day_limit 7 instead of revenue's 31; follow(null) is used because
        // no activity started the picker.
        RouteBuilder.create("meidianwc://page/date_picker").putExtras(limit).open(RuntimeEnvironment.getApplication());
        DatePickerActivity picker = (DatePickerActivity) AppRun.follow(null);

        picker.findViewById(R.id.iv_clear).performClick();
        // Month mode with its field cleared is refused with 请选择日期, and the picker stays open.
        assertEquals("请选择日期", refused(picker));

        picker.findViewById(R.id.rb_day).performClick();
        pickDate(picker, R.id.rb_start_date, 1);
        // A range from the 1st to the 8th is already refused under a limit of 7.
        pickDate(picker, R.id.rb_end_date, 8);
        assertEquals("时间间隔不能大于7天", refused(picker));
        picker.findViewById(R.id.iv_clear).performClick();
        // Clearing in day mode empties the range, which gives a different message from month
        // mode's.
        assertEquals("选择不能为空", refused(picker));
    }

    private static DatePickerActivity openPicker(RevenueActivity revenue) throws Exception {
        revenue.findViewById(R.id.fl_calendar).performClick();
        // peek leaves the intent queued, so AppRun.follow can still take it and start the picker.
        Intent intent = shadowOf(revenue).peekNextStartedActivityForResult().intent;
        assertEquals(31, intent.getIntExtra("day_limit", 0));
        return (DatePickerActivity) AppRun.follow(revenue);
    }

    private static void returnTo(RevenueActivity revenue, Intent result) {
        // 546 is the result code that finish() asserts the picker finishes with; the settle gives
        // revenue time to send its reload.
        shadowOf(revenue).receiveResult(new Intent(revenue, DatePickerActivity.class), 546, result);
        AppRun.settle(1000);
    }

    /** Taps 完成; the result the picker finishes with. */
    private static Intent finish(DatePickerActivity picker) {
        tapDone(picker);
        // A 完成 tap that is accepted finishes the picker with a result.
        assertTrue(picker.isFinishing());
        assertEquals(546, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** Taps 完成; the toast that refuses it. */
    private static String refused(DatePickerActivity picker) {
        tapDone(picker);
        // A refused tap leaves the picker open, and the latest toast gives the reason.
        assertFalse(picker.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void tapDone(DatePickerActivity picker) {
        ArrayList<View> done = new ArrayList<>();
        // Searches only the title bar, so another view showing 完成 cannot be tapped by mistake;
        // get(0) throws if the bar has no such view.
        picker.findViewById(R.id.tb_title).findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
    }

    private static void pickDate(DatePickerActivity picker, int field, int dayOfJune2018) {
        picker.findViewById(field).performClick();
        // The cast also checks that the date fields open the spinner dialog.
        DatePickerDialog dialog = (SpinnerDatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2018, 5, dayOfJune2018);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
    }

    private static void pickTime(DatePickerActivity picker, int field, int hour) {
        picker.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 0, so every picked time reads HH:00.
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
    }
}
