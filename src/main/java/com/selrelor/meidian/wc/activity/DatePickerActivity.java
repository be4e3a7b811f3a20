/*
 * Runs a screen for choosing a revenue query range, either a single month or a start date, end
 * date, start time and end time, and returns the choice to the calling activity. A radio group
 * switches between the two layouts, and isMonthMode reads that same radio state again at submit
 * time. Each picker button pre-fills its dialog from its own current text, and the dialog writes
 * the formatted choice back into that text. submitResult checks the texts, orders them and applies
 * the optional day limit before it sets the result and finishes. The clear icon empties only the
 * fields of the mode that is showing.
 */
package com.selrelor.meidian.wc.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DateUtils;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.SpinnerDatePickerDialog;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.selrelor.meidian.wc.widget.YearMonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.tv_month)
    RadioButton tvMonth;
    @BindView(R.id.rb_start_date)
    RadioButton rbStartDate;
    @BindView(R.id.rb_end_date)
    RadioButton rbEndDate;
    @BindView(R.id.rb_start_time)
    RadioButton rbStartTime;
    @BindView(R.id.rb_end_time)
    RadioButton rbEndTime;

    /**
     * Holds the five picker buttons in a fixed order so highlightButton can restyle all of them in
     * one pass; it is filled once in initDateButtons.
     */
    List<RadioButton> dateButtons = new ArrayList<>();
    /**
     * Maximum span in days for the day-mode range, read from the "day_limit" extra; the default of
     * -1, and any value of 0 or below, turn the check in submitResult off.
     */
    int dayLimit = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Every init step below touches bound views, so the views must already be bound when init
        // runs.
        dayLimit = getIntent().getIntExtra("day_limit", -1);
        initTitleBar();
        initTypeSelector();
        initDateButtons();
    }

    private void initTitleBar() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbTitle.setTitle("收益查询");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setActionTextColor(Color.parseColor("#ff8225"));
        // This action is the only caller of submitResult, so no result is returned until the user
        // taps it.
        tbTitle.addAction(new TitleBar.TitleBarAction("完成") {
            @Override
            public void onClick(View view) {
                submitResult();
            }
        });
    }

    private void initTypeSelector() {
        // The listener is registered before the default check below, so when that check changes
        // the selection it goes through showMonthMode and logs the month event.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_month == checkedId) {
                    showMonthMode();
                    AnalyticsManager.trackEvent(DatePickerActivity.this, "revenue_date_month");
                } else if (R.id.rb_day == checkedId) {
                    showDayMode();
                    AnalyticsManager.trackEvent(DatePickerActivity.this, "revenue_date_day");
                }
            }
        });
        rbMonth.setChecked(true);
    }

    /**
     * The mode buttons get their text colours set directly, and the layout that is not used is set
     * to GONE so that it takes no space.
     */
    private void showMonthMode() {
        rbMonth.setTextColor(Color.parseColor("#FFFFFF"));
        rbDay.setTextColor(Color.parseColor("#686868"));
        llMonth.setVisibility(View.VISIBLE);
        llDay.setVisibility(View.GONE);
    }

    private void showDayMode() {
        rbMonth.setTextColor(Color.parseColor("#686868"));
        rbDay.setTextColor(Color.parseColor("#FFFFFF"));
        llMonth.setVisibility(View.GONE);
        llDay.setVisibility(View.VISIBLE);
    }

    /**
     * Both date fields start on today, and the time fields start on the full day from 00:00 to
     * 23:59, so submitting at once queries the whole of today.
     */
    private void initDateButtons() {

        dateButtons.add(tvMonth);
        dateButtons.add(rbStartDate);
        dateButtons.add(rbEndDate);
        dateButtons.add(rbStartTime);
        dateButtons.add(rbEndTime);

        Calendar actualCalendar = Calendar.getInstance();
        tvMonth.setText(DateUtils.formatCalendar(actualCalendar, "yyyy-MM"));
        rbStartDate.setText(DateUtils.formatCalendar(actualCalendar, "yyyy-MM-dd"));
        rbEndDate.setText(DateUtils.formatCalendar(actualCalendar, "yyyy-MM-dd"));
        rbStartTime.setText("00:00");
        rbEndTime.setText("23:59");

        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMonth(tvMonth);
            }
        });
        rbStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(rbStartDate);
            }
        });
        rbEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(rbEndDate);
            }
        });
        rbStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(rbStartTime);
            }
        });
        rbEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(rbEndTime);
            }
        });
    }

    /**
     * The button is highlighted even when the picker is refused, so the user can see which field
     * the error message refers to.
     */
    private void pickMonth(RadioButton monthButton) {
        highlightButton(monthButton);
        if (isSystemTimeValid()) {
            showMonthPicker(monthButton);
        } else {
            ToastUtils.show("当前系统时间错误，请选择2018-01-01之后的时间");
        }
    }

    private void pickDate(RadioButton dateButton) {
        highlightButton(dateButton);
        if (isSystemTimeValid()) {
            showDatePicker(dateButton);
        } else {
            ToastUtils.show("当前系统时间错误，请选择2018-01-01之后的时间");
        }
    }

    /**
     * Every other button is unchecked and greyed, but the target is never checked here; its
     * checked state comes from its own click, as it is a RadioButton.
     */
    private void highlightButton(RadioButton targetButton) {
        for (int i = 0; i < dateButtons.size(); i++) {
            if (targetButton == dateButtons.get(i)) {
                dateButtons.get(i).setTextColor(Color.parseColor("#FF8225"));
            } else {
                dateButtons.get(i).setChecked(false);
                dateButtons.get(i).setTextColor(Color.parseColor("#313131"));
            }
        }
    }

    /**
     * Date pickers are refused when the device clock is earlier than the minimum date that the
     * dialogs also use, because a max date before the min date would leave nothing to pick.
     */
    private boolean isSystemTimeValid() {
        Date currentDate = new Date();
        Calendar minEdge = Calendar.getInstance();
        // set(year, month, day) leaves the hour, minute and second fields at the current values,
        // so the edge is the minimum day at the present time of day and not at midnight.
        minEdge.set(2018, 0, 1);
        if (currentDate.before(minEdge.getTime())) {
            return false;
        }
        return true;
    }

    /**
     * Opens a year-month dialog that starts on the month already shown in the button, or on the
     * current month if the text is empty, for example after a clear.
     */
    private void showMonthPicker(final RadioButton button) {
        String passed = button.getText().toString();
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);    // 获取系统的年
        int cMonth = calendar.get(Calendar.MONTH);      // 获取系统的月
        if (!TextUtils.isEmpty(passed)) {
            Date date = DateUtils.parseDate("yyyy-MM", passed);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            cYear = c.get(Calendar.YEAR);
            cMonth = c.get(Calendar.MONTH);
        }

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        // 日期选择器对话框
        YearMonthPickerDialog monthPickerDialog = new YearMonthPickerDialog(contextThemeWrapper, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // The day passed in is only used to build the calendar; the yyyy-MM format drops
                // it, so only year and month reach the button.
                c.set(year, monthOfYear, dayOfMonth);
                button.setText(DateUtils.formatCalendar(c, "yyyy-MM"));
            }
        }, cYear, cMonth, 0);

        Calendar c1 = Calendar.getInstance();
        // The hour, minute and second are zeroed so the whole first allowed day can be chosen; the
        // maximum is the current moment, so future dates are blocked.
        c1.set(2018, 0, 1, 0, 0, 0);
        monthPickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        monthPickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        monthPickerDialog.show();
    }

    /**
     * Works like showMonthPicker but with full yyyy-MM-dd dates and the same lower and upper
     * bounds, so start and end dates can never lie in the future.
     */
    private void showDatePicker(final RadioButton button) {
        String passed = button.getText().toString();
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);    // 获取系统的年
        int cMonth = calendar.get(Calendar.MONTH);      // 获取系统的月
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);    // 获取系统的日
        if (!TextUtils.isEmpty(passed)) {
            Date date = DateUtils.parseDate("yyyy-MM-dd", passed);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            cYear = c.get(Calendar.YEAR);
            cMonth = c.get(Calendar.MONTH);
            cDay = c.get(Calendar.DAY_OF_MONTH);
        }


        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        // 日期选择器对话框
        SpinnerDatePickerDialog datePickerDialog = new SpinnerDatePickerDialog(contextThemeWrapper, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                button.setText(DateUtils.formatCalendar(c, "yyyy-MM-dd"));
            }
        }, cYear, cMonth, cDay);

        Calendar c1 = Calendar.getInstance();
        c1.set(2018, 0, 1, 0, 0, 0);
        datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        datePickerDialog.show();
    }

    private void pickTime(RadioButton timeButton) {
        highlightButton(timeButton);
        showTimePicker(timeButton);
    }

    /**
     * Starts the dialog on the time parsed from the button, or on 00:00 when the text is empty; no
     * system-time check is needed here because time-of-day has no date bounds.
     */
    private void showTimePicker(final RadioButton button) {
        String passed = button.getText().toString();
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(passed)) {
            Date date = DateUtils.parseDate("HH:mm", passed);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }

        // The final true sets 24-hour mode, which matches the HH:mm format used to read and write
        // the text.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                // The date part is arbitrary, because only hour and minute survive the HH:mm
                // formatting.
                calendar.set(2017, 1, 1, hourOfDay, minute);
                button.setText(DateUtils.formatCalendar(calendar, "HH:mm"));
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Month mode needs only the month text, and day mode needs all four texts to be non-empty. Any
     * empty field shows a message and keeps the screen open.
     */
    private void submitResult() {
        if (isMonthMode()) {
            if (!TextUtils.isEmpty(getButtonText(tvMonth))) {
                Intent intent = new Intent();
                intent.putExtra("month", getButtonText(tvMonth));
                // Both modes use the same result code, so the caller has to tell them apart by
                // which extras are present ("month", or the four range keys).
                setResult(546, intent);
                finish();
            } else {
                ToastUtils.show("请选择日期");
            }
        } else {
            if (TextUtils.isEmpty(getButtonText(rbStartDate)) || TextUtils.isEmpty(getButtonText(rbEndDate))
                    || TextUtils.isEmpty(getButtonText(rbStartTime)) || TextUtils.isEmpty(getButtonText(rbEndTime))) {
                ToastUtils.show("选择不能为空");
            } else {
                String startDate = getButtonText(rbStartDate);
                String endDate = getButtonText(rbEndDate);
                String startTime = getButtonText(rbStartTime);
                String endTime = getButtonText(rbEndTime);

                // Dates are swapped whenever start is not strictly before end; equal dates swap
                // into the same values, so nothing changes for them.
                if (!isDateBefore(startDate, endDate)) {
                    String temp = startDate;
                    startDate = endDate;
                    endDate = temp;
                }
                // Times are ordered on their own, apart from the dates; for example a start of
                // 23:59 and an end of 00:00 become 00:00 and 23:59, even when the two dates
                // differ.
                if (!isTimeBefore(startTime, endTime)) {
                    String temp = startTime;
                    startTime = endTime;
                    endTime = temp;
                }

                if (dayLimit > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtils.parseDate("yyyy-MM-dd", endDate));
                    // The earliest start allowed is endDate minus (dayLimit - 1) days. With
                    // dayLimit 7 and end day D, the boundary is D-6, so a start of D-6 passes (7
                    // days inclusive) and a start of D-7 is before it and is rejected.
                    calendar.add(Calendar.DATE, dayLimit * -1 + 1);
                    if (isDateBefore(startDate, DateUtils.formatDate("yyyy-MM-dd", calendar.getTime()))) {
                        ToastUtils.show("时间间隔不能大于" + dayLimit + "天");
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("start_date", startDate);
                intent.putExtra("end_date", endDate);
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                setResult(546, intent);
                finish();
            }

        }
    }

    private String getButtonText(RadioButton button) {
        return button.getText().toString();
    }

    /**
     * Compares only at day precision after parsing; this is a strict comparison, so the same day
     * returns false.
     */
    private boolean isDateBefore(String date1, String date2) {
        Date d1 = DateUtils.parseDate("yyyy-MM-dd", date1);
        Date d2 = DateUtils.parseDate("yyyy-MM-dd", date2);
        return d1.before(d2);
    }

    private boolean isTimeBefore(String time1, String time2) {
        Date t1 = DateUtils.parseDate("HH:mm", time1);
        Date t2 = DateUtils.parseDate("HH:mm", time2);
        return t1.before(t2);
    }

    /**
     * After a clear, submitResult in the same mode shows its empty-selection message until the
     * user picks new values, and the next picker opens on today or on 00:00.
     */
    @OnClick(R.id.iv_clear)
    public void onClickClear() {
        if (isMonthMode()) {
            tvMonth.setText(null);
        } else {
            rbStartDate.setText(null);
            rbEndDate.setText(null);
            rbStartTime.setText(null);
            rbEndTime.setText(null);
        }

        AnalyticsManager.trackEvent(this, "revenue_date_delete");
    }

    /**
     * The mode is read from the radio button itself, not from which layout is visible, so it stays
     * correct for any path that checks rbMonth or rbDay.
     */
    private boolean isMonthMode() {
        return rbMonth.isChecked();
    }
}
