/*
 * A full-screen DialogFragment that pages images in a ViewPager and shows a 1-based
 * "current/total" label. onCreateDialog builds the view through createContentView, which takes the
 * adapter and start position from the state field and adds a page listener that keeps the label
 * current. onResume stretches the dialog window, and onDestroyView empties the cache map.
 */
package com.selrelor.meidian.wc.activity.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.selrelor.meidian.wc.R

/**
 * 多张图片的预览控件
 */
class MultiImagePreviewDialog : DialogFragment() {
    /**
     * 图片List View
     */
    private var viewPager: ViewPager? = null
    /**
     * 图片index Text
     */
    private var indexText: TextView? = null
    /**
     * 初始状态信息
     */
    private var state: PagerState? = null
    /**
     * 缓存
     */
    private var cache: HashMap<*, *>? = null

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Does nothing while cache is null; otherwise it empties the map and keeps the same
        // instance.
        if (null != cache) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so cache entries are cleared together with the views.
        clearCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 改变键盘的弹出方式
        if (null != activity && null != activity!!.window) {
            // Changes the host activity's window, not the dialog's, so the soft keyboard stays
            // hidden there; skipped when there is no activity or window.
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        val window = dialog.window
        // Re-applied on every resume: MATCH_PARENT in both directions makes the preview cover the
        // screen, and a null window is skipped.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
                activity, R.style.Dialog_NoTitle_Preview)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Both Back and a touch outside the content cancel the dialog.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // 设置componentview
        val contentView = createContentView()
        dialog.setContentView(contentView)
        return dialog
    }

    /**
     * 创建预览控件视图
     *
     * @return 预览控件视图
     */
    private fun createContentView(): View {
        val contentView = View.inflate(activity, R.layout.dialog_supply_preview, null)
        indexText = contentView.findViewById(R.id.tv_index)
        viewPager = contentView.findViewById(R.id.view_pager)
        viewPager?.adapter = state?.adapter
        // With no state, the pager starts at page 0.
        val selPosition = state?.position ?: 0
        viewPager?.currentItem = selPosition
        // The label is set only when the adapter reports at least one page; e.g. position 2 with 5
        // pages shows "3/5".
        if (state?.adapter?.count != null && state!!.adapter!!.count > 0) {
            indexText?.text = (selPosition + 1).toString()+"/"+state?.adapter?.count
        }
        viewPager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Converts the 0-based page to 1-based on each selection, so moving from the first of
            // 4 pages to the second shows "2/4". Here state is the outer field, not the parameter
            // of onPageScrollStateChanged.
            override fun onPageSelected(position: Int) {
                indexText?.text = (position + 1).toString()+"/"+state?.adapter?.count
            }
        })

        return contentView
    }

    /**
     * 状态类，主要记录了ViewPager的Adapter以及当前Item的Index
     */
    class PagerState {
        /**
         * ViewPager的适配器
         */
        var adapter: PagerAdapter? = null
            /**
             * The setters are private, so adapter and position can only be assigned from inside
             * PagerState.
             */
            private set
        /**
         * 当前选中的item的index
         */
        var position: Int = 0
            private set
    }

    companion object
}
