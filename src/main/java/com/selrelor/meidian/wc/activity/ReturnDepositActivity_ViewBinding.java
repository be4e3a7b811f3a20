/*
 * Binds ReturnDepositActivity's view fields and connects the return button to clickReturnDeposit
 * in the ButterKnife style. The constructor assigns each typed view into the activity and keeps
 * the button's raw view so that unbind can later detach its click listener. After unbind, the
 * fields are null and taps no longer reach the activity.
 */
package com.selrelor.meidian.wc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.widget.TitleBar;

public class ReturnDepositActivity_ViewBinding implements Unbinder {
    private ReturnDepositActivity target;

    /**
     * Kept so that unbind can clear the listener. Otherwise the button would keep calling into the
     * activity after unbinding.
     */
    private View clickView;

    @UiThread
    public ReturnDepositActivity_ViewBinding(ReturnDepositActivity target, View view) {
        this.target = target;
        target.tbTitle = Utils.findRequiredViewAsType(view, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.tvDeposit = Utils.findRequiredViewAsType(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "", TextView.class);
        target.llRights = Utils.findRequiredViewAsType(view, R.id.ll_rights, "field 'llRights'", LinearLayout.class);
        // Looked up as a plain View first because the same view is needed both for the typed field
        // and for attaching the listener. The description text names both the field and the method
        // for the error message.
        View view2 = Utils.findRequiredView(view, R.id.bt_return_deposit, "field 'btReturnDeposit' and method 'clickReturnDeposit'");
        target.btReturnDeposit = Utils.castView(view2, R.id.bt_return_deposit, "field 'btReturnDeposit'", Button.class);
        clickView = view2;
        // ButterKnife's DebouncingOnClickListener drops taps that follow another too closely, so a
        // quick double tap does not open two confirm dialogs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickReturnDeposit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnDepositActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tbTitle = null;
        target.tvDeposit = null;
        target.tvTip = null;
        target.llRights = null;
        target.btReturnDeposit = null;
        // Removing the listener breaks the button's reference to the activity through the
        // anonymous listener.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
