/*
 * A share screen. onCreate reads the title, description, thumbnail and link from the intent
 * extras, wires the click targets and animates the content in. A share target hands the data to
 * ShareLauncher and exits from its callback, and copy puts the link on the clipboard. Cancel, a
 * tap on rl_share and Back all go through exitWithAnimation, which finishes once the slide-out
 * ends.
 */
package com.selrelor.meidian.wc.activity.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.selrelor.meidian.wc.R
import com.selrelor.meidian.wc.share.ShareLauncher
import com.selrelor.meidian.wc.utils.ClipboardUtils
import com.selrelor.meidian.wc.utils.DialogManager
import com.selrelor.meidian.wc.utils.ToastUtils

open class ShareDialogActivity : DialogActivity() {
    private var title: String? = null
    private var description: String? = null
    private var thumbUrl: String? = null
    /**
     * Readable from outside, but set only from the web_url extra in onCreate.
     */
    var webUrl: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Without extras, all four fields stay null and are passed on as null.
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            title = bundle.getString("title")
            description = bundle.getString("description")
            thumbUrl = bundle.getString("thumb")
            webUrl = bundle.getString("web_url")
        }
        bindClickListeners()
        startEntryAnimations()
    }

    private fun startEntryAnimations() {
        findViewById<View>(R.id.ll_content).startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_in_bottom))
        findViewById<View>(R.id.rl_share).startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.anim_alpha_in))
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.rl_share)
                .setOnClickListener(View.OnClickListener { exitWithAnimation() })
        findViewById<View>(R.id.btn_cancel)
                .setOnClickListener(View.OnClickListener { exitWithAnimation() })
        // 1 and 2 are the share types that ShareLauncher receives for these two targets.
        findViewById<View>(R.id.lay_wenxin).setOnClickListener { shareTo(1) }
        findViewById<View>(R.id.lay_friend).setOnClickListener { shareTo(2) }
        findViewById<View>(R.id.lay_copy).setOnClickListener {
            // webUrl may be null when the extra was absent; after copying, a toast confirms and
            // the screen exits.
            ClipboardUtils.copyText(this, webUrl)
            ToastUtils.show("已复制到剪切板")
            exitWithAnimation()
        }
    }

    /**
     * Overrides the base-class hook that names this screen's dialog type.
     */
    override fun getDialogType(): DialogManager.DialogType {
        return DialogManager.DialogType.SHARE_DIALOG
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_share
    }

    private fun shareTo(shareType: Int) {
        showLoading()

        val wholeView = findViewById<View>(R.id.rl_share)
        // Hiding rl_share makes the later exitWithAnimation take its else branch and finish at
        // once, without the fade and slide.
        wholeView.visibility = View.GONE

        val launcher = ShareLauncher(this)
        // Success and failure both hide the loading indicator and exit, so the screen closes
        // either way.
        launcher.launch(this, shareType, title, description, webUrl, thumbUrl, object : ShareLauncher.ShareCallback {
            override fun onShareSuccess() {
                hideLoading()
                exitWithAnimation()
            }

            override fun onShareFailed() {
                hideLoading()
                ToastUtils.show("")
                exitWithAnimation()
            }
        })
    }

    private fun exitWithAnimation() {
        val wholeView = findViewById<View>(R.id.rl_share)
        // Visibility decides the exit: when rl_share is visible the animations play, and when it
        // is GONE, as after shareTo, the activity finishes immediately.
        if (wholeView.visibility == View.VISIBLE) {
            // Running entry animations are cleared first, so the exit animations replace them.
            findViewById<View>(R.id.ll_content).clearAnimation()
            findViewById<View>(R.id.rl_share).clearAnimation()
            findViewById<View>(R.id.rl_share).startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.anim_alpha_out))

            val exitAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
            exitAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                // finish() waits only for the slide-out on ll_content, not for the fade on
                // rl_share.
                override fun onAnimationEnd(animation: Animation) {
                    finish()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })

            findViewById<View>(R.id.ll_content).startAnimation(exitAnim)
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and runs the animated exit; all other keys go to the base handler.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
