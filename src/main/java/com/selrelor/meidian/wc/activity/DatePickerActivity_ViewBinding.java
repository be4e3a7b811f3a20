/*
 * Links a DatePickerActivity to its inflated view tree. The constructor looks up each required
 * view by id, casts it to its field's type and assigns it to the activity. The clear icon also
 * gets a click handler that calls onClickClear. unbind reverses all of this once: it clears every
 * field and removes that handler.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class DatePickerActivity_ViewBinding implements Unbinder {
    private DatePickerActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's field has already
     * been set to null.
     */
    private View clearView;

    @UiThread
    public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
        target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClickClear'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap runs onClickClear and its analytics event only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClear();
            }
        });
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", RadioButton.class);
        target.rbStartDate = Utils.findRequiredViewAsType(source, R.id.rb_start_date, "field 'rbStartDate'", RadioButton.class);
        target.rbEndDate = Utils.findRequiredViewAsType(source, R.id.rb_end_date, "field 'rbEndDate'", RadioButton.class);
        target.rbStartTime = Utils.findRequiredViewAsType(source, R.id.rb_start_time, "field 'rbStartTime'", RadioButton.class);
        target.rbEndTime = Utils.findRequiredViewAsType(source, R.id.rb_end_time, "field 'rbEndTime'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerActivity target = this.target;
        // A second unbind call fails at once instead of running on a target that was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.rgType = null;
        target.rbMonth = null;
        target.rbDay = null;
        target.ivClear = null;
        target.llMonth = null;
        target.llDay = null;
        target.tvMonth = null;
        target.rbStartDate = null;
        target.rbEndDate = null;
        target.rbStartTime = null;
        target.rbEndTime = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
