/*
 * Connects SubmitMaterialActivity's annotated view fields and click handlers to views found under
 * a given root, and later undoes that connection. The constructor looks up each required view by
 * id, casts it to the field's type, and attaches debouncing click listeners that call
 * onClickSubmit and onClickGender. It keeps those two clickable views so that unbind can detach
 * their listeners. unbind may run once: it drops the target, nulls every view field and removes
 * both listeners.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class SubmitMaterialActivity_ViewBinding implements Unbinder {
    private SubmitMaterialActivity target;
    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View                   viewBtSubmit;
    private View                   viewLlGender;

    @UiThread
    public SubmitMaterialActivity_ViewBinding(final SubmitMaterialActivity target, View source) {
        this.target = target;
        View view;
        // A missing id or a view of the wrong type makes the lookup fail at once; the description
        // string names the field in that error.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        // The submit button is looked up once and serves both as the field and as the click
        // source, so the description names both.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClickSubmit'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        viewBtSubmit = view;
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // rapid taps do not fire onClickSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClickSubmit();
            }
        });
        // ll_gender has no field on the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onClickGender'");
        viewLlGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClickGender();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitMaterialActivity target = this.target;
        // target is cleared on the first call, so any later call throws.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tbTitle = null;
        target.tvHeader = null;
        target.etName = null;
        target.tvGender = null;
        target.etMessage = null;
        target.btSubmit = null;

        // Removing the listeners drops the anonymous classes that still reference the activity
        // through the final target parameter.
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
        viewLlGender.setOnClickListener(null);
        viewLlGender = null;
    }
}
