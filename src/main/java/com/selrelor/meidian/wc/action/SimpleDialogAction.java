/*
 * Shows a SimpleDialog built from the serialized "simple_dialog_bean" extra and, when the context
 * is an Activity, stretches it to the full screen width and centres it.
 */
package com.selrelor.meidian.wc.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.selrelor.meidian.wc.activity.dialog.SimpleDialog;
import com.selrelor.meidian.wc.bean.SimpleDialogBean;
import com.lzh.nonview.router.route.ActionSupport;

public class SimpleDialogAction extends ActionSupport {
    @Override
    public void onRouteTrigger(Context context, Bundle extras) {
        SimpleDialogBean simpleDialogBean = (SimpleDialogBean) extras.getSerializable("simple_dialog_bean");
        SimpleDialog dialog = SimpleDialog.create(context, simpleDialogBean);
        dialog.show();

        // Other contexts skip the resize, so the dialog keeps its default width.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            // Changed after show() and written back with setAttributes, which makes the new width
            // and gravity take effect on the showing window.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            lp.width = display.getWidth(); // 设置宽度
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp); // 设置生效
        }
    }

}
