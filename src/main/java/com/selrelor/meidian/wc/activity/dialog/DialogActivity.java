package com.selrelor.meidian.wc.activity.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.utils.DialogManager;

/**
 * Base for the dialog-style activities. Subclasses supply a layout and a DialogType.
 */
public abstract class DialogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This must come before super.onCreate. A window feature has to be requested before
        // content is set, and subclasses use bound views as soon as super returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A touch outside the window does not close it; the layout's buttons or back must do so.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void setupStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry for getDialogType(), so that method must return the same type
        // for the whole life of the activity.
        DialogManager.getInstance().remove(getDialogType());
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0,0 after finish turns off the exit animation.
        overridePendingTransition(0,0);
    }

    public abstract DialogManager.DialogType getDialogType();
}
