/*
 * Shows a list of server-supplied dialogs one at a time, applying display-frequency limits stored
 * in UserPrefs. enqueue replaces the queue and calls showNext, which polls beans and skips those
 * whose frequency rule blocks them, recursing once per skipped bean. A chosen bean sets busy, and
 * then opens a dialog page by route at once for text or after a Glide download for image. busy
 * stays set until unlock() is called or the image download fails, and while it is set new lists
 * are ignored.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.bean.SimpleDialogBean;
import com.selrelor.meidian.wc.router.RouteBuilder;

import java.io.File;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 弹框队列及显示频次控制
 */
public class DialogQueue {

    private static DialogQueue instance = new DialogQueue();
    /**
     * The no-argument PriorityQueue orders beans by their natural ordering, so poll returns the
     * smallest by SimpleDialogBean's compareTo.
     */
    private PriorityQueue<SimpleDialogBean> queue = new PriorityQueue<>();
    private boolean busy = false;

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        return instance;
    }

    public void enqueue(Context context, List<SimpleDialogBean> dialogs) {
        // A list that arrives while a dialog is busy is dropped, not kept for later.
        if (busy) {
            return;
        }
        if (dialogs == null) {
            return;
        }
        // Entries left from an earlier list are discarded; null beans are skipped.
        queue.clear();
        for (SimpleDialogBean bean : dialogs) {
            if (bean != null) {
                queue.add(bean);
            }
        }
        showNext(context);
    }

    /**
     * Clears the lock without showing the next bean; the remaining entries wait until an enqueue,
     * which clears them.
     */
    public void unlock() {
        busy = false;
    }

    public boolean isBusy() {
        return busy;
    }

    private void showNext(final Context context) {
        if (busy) {
            return;
        }
        final SimpleDialogBean bean = queue.poll();
        // An empty queue ends the chain with busy unchanged.
        if (bean == null) {
            return;
        }
        // Frequency -1 always shows, and first resets the stored flag to false and the time to 0
        // under its "_time" key.
        if (bean.frequency == -1) {
            busy = true;
            // 无频次限制，每次都显示，清除显示记录
            UserPrefs userPrefs = UserPrefs.getInstance();
            String key = buildKey(bean);
            userPrefs.putBooleanValue(key, false);
            userPrefs.putLongValue(key, 0);
            showBean(context, bean);
        } else if (bean.frequency == 0) {
            // 终身
            boolean shown = UserPrefs.getInstance().getBooleanValue(buildKey(bean));
            if (shown) {
                busy = false;
                showNext(context);
            } else {
                busy = true;
                showBean(context, bean);
            }
        } else if (bean.frequency > 0) {
            // 指定天数内
            long lastShownTime = UserPrefs.getInstance().getLongValue(buildKey(bean));
            // With frequency 7, a record from 3 days ago falls inside the window and the bean is
            // skipped; one from 8 days ago is outside, so it is shown.
            if (!DateUtils.isWithinDays(lastShownTime, bean.frequency)) {
                busy = true;
                // 不在指定天数内
                showBean(context, bean);
            } else {
                busy = false;
                showNext(context);
            }
        } else {
            // frequency 异常
            busy = false;
            showNext(context);
        }
    }

    /**
     * 生成存储记录key
     */
    public String buildKey(SimpleDialogBean bean) {
        // Records are per login phone: phone "p" and id 5 give "p_5" for frequency 0 and
        // "p_5_time" for any other frequency.
        String phone = UserPrefs.getInstance().getLoginPhone();
        String key;
        if (bean.frequency == 0) {
            key = phone + "_" + bean.id;
        } else {
            key = phone + "_" + bean.id + "_time";
        }
        return key;
    }

    private void showBean(final Context context, SimpleDialogBean bean) {
        // An image bean with no image or an empty URL is skipped and the lock released.
        if ("image".equals(bean.type)) {
            SimpleDialogBean.Image image = bean.getImage();
            if (image == null) {
                busy = false;
                showNext(context);
            } else {
                String url = image.image;
                if (TextUtils.isEmpty(url)) {
                    busy = false;
                    showNext(context);
                } else {
                    loadImageThenShow(context, bean, url);
                }
            }
        } else if ("text".equals(bean.type)) {
            // 文本类型直接显示
            openDialogPage(context, bean);
        } else {
            // 未知类型跳过
            busy = false;
            showNext(context);
        }
    }

    private void loadImageThenShow(final Context context, final SimpleDialogBean bean, String url) {
        // Loading through the application context keeps the download from being tied to a screen's
        // lifecycle; the page opens only after the file is in Glide's cache.
        Glide.with(WCApplication.getContext()).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // 图片下载完成，再显示
                openDialogPage(context, bean);
            }

            // A failed download frees the lock but does not move on to the next bean.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // 下载失败，解除锁定
                busy = false;
            }
        });
    }

    private void openDialogPage(Context context, SimpleDialogBean bean) {
        Bundle bundle = new Bundle();
        // The whole bean travels as a Serializable extra under "simple_dialog_bean".
        bundle.putSerializable("simple_dialog_bean", bean);
        RouteBuilder.create("meidianwc://page/dialog_action").putExtras(bundle).open(context);
    }
}
