/*
 * Shows alert dialogs on a live Activity only when DialogManager reports empty and DialogQueue is
 * not busy; otherwise each call does nothing. showConfirmDialog builds the dialog and colours its
 * buttons, and showSimpleDialog and showDialog forward to it with fewer arguments, relying on its
 * defaults.
 */
package com.selrelor.meidian.wc.activity.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.support.v7.app.AlertDialog
import android.text.TextUtils

import com.selrelor.meidian.wc.utils.DialogManager
import com.selrelor.meidian.wc.utils.DialogQueue
import com.tencent.bugly.beta.ui.BetaActivity

/**
 * Dialog的工具类
 */
object DialogUtils {
    /**
     * Default positive-button action. It closes the dialog that was clicked and does nothing else,
     * and is shared by every confirm dialog that passes no listener.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * 显示一个“简单”的Dialog，包括标题，内容，确定和取消按钮
     *
     * @param title               标题，为空时不显示
     * @param message             消息内容
     * @param positiveText        确定按钮的文字
     * @param positiveListener    确定按钮回调，默认为仅仅取消Dialog
     * @param negativeButtonText  取消按钮的文字，默认为空，为空时不显示该按钮
     * @param negativeListener    取消按钮回调，默认为空
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String?, message: String,
                          positiveText: String = "", positiveListener: DialogInterface.OnClickListener = DialogUtils.DismissListener,
                          negativeButtonText: String? = null, negativeListener: DialogInterface.OnClickListener? = null) {
        // Both checks must pass, so no dialog is shown while DialogManager holds another dialog or
        // the queue is busy.
        if (DialogManager.getInstance().isEmpty && !DialogQueue.getInstance().isBusy) {
            // A plain Context, a BetaActivity or a finishing Activity gets no dialog.
            if (context is Activity && context !is BetaActivity && !context.isFinishing) {
                val dialogBuilder = AlertDialog.Builder(context)
                // TextUtils.isEmpty is true for both null and "", so either one leaves the dialog
                // without a title.
                if (!TextUtils.isEmpty(title)) {
                    dialogBuilder.setTitle(title)
                }
                dialogBuilder.setMessage(message)
                dialogBuilder.setPositiveButton(positiveText, positiveListener)
                // The negative button is added only with non-empty text, so the defaults (null
                // text, null listener) give a one-button dialog.
                if (!TextUtils.isEmpty(negativeButtonText)) {
                    dialogBuilder.setNegativeButton(negativeButtonText, negativeListener)
                }
                // Buttons are looked up only after show(), because AlertDialog creates its button
                // views when it is shown; positive is then set red and negative gray.
                val dialog = dialogBuilder.show()
                val posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                posButton.setTextColor(Color.RED)
                val negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                negButton.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * 显示一个单选列表的Dialog
     */
    @JvmStatic
    fun showSingleChoiceDialog(context: Context, title: String?, items: Array<String>,
                               checkedItem: Int, listener: DialogInterface.OnClickListener) {
        // Same guards as showConfirmDialog, except that BetaActivity is not excluded.
        if (DialogManager.getInstance().isEmpty && !DialogQueue.getInstance().isBusy) {
            if (context is Activity && !context.isFinishing) {
                // Uses the platform AlertDialog and passes the title even when it is null;
                // listener receives the tapped item's index as which, e.g. 0 for items[0].
                val dialog = android.app.AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checkedItem, listener).show()
                val posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                posButton.setTextColor(Color.RED)
                val negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                negButton.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * 显示一个“简单”的Dialog，包括标题，内容，确定
     *
     * @param title              标题，为空时不显示
     * @param message            消息内容
     * @param positiveButtonText 确定按钮的文字
     */
    @JvmStatic
    fun showSimpleDialog(context: Context, title: String?, message: String, positiveButtonText: String) {
        // Forwards with the default DismissListener and no negative button, giving one button that
        // only closes the dialog.
        showConfirmDialog(context, title, message, positiveButtonText)
    }

    /**
     * 显示一个“简单”的Dialog，包括标题，内容，确定
     *
     * @param title              标题，为空时不显示
     * @param message            消息内容
     * @param positiveButtonText 确定按钮的文字
     * @param positiveListener   确定按钮回调
     */
    @JvmStatic
    fun showDialog(context: Context, title: String?, message: String, positiveButtonText: String,
                   positiveListener: DialogInterface.OnClickListener) {
        // Same as showSimpleDialog, but the positive button runs a caller-supplied action.
        showConfirmDialog(context, title, message, positiveButtonText, positiveListener)
    }
}
