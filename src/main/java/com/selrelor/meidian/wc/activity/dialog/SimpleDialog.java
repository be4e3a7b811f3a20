/*
 * Shows a popup described by a SimpleDialogBean, either a single image or a text card with icon,
 * title, subtitle, body and button, and tracks analytics for each close and click. create stores
 * the bean before the dialog is shown. onCreate then records in UserPrefs that the popup was
 * shown, under a key built by DialogQueue, and builds the content view for the bean's type. It
 * dismisses the dialog when the bean, its type or its payload cannot produce a view. Each tap on
 * the image, body or button opens that element's jump URL through RouteBuilder, dismisses the
 * dialog and tracks the event. onStop always calls DialogQueue.unlock.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.SimpleDialogBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DialogQueue;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class SimpleDialog extends Dialog {

    /**
     * Set only through create. When it is null, onCreate dismisses the dialog before anything is
     * recorded or inflated.
     */
    private SimpleDialogBean bean;

    public static SimpleDialog create(Context context, SimpleDialogBean bean) {
        SimpleDialog dialog = new SimpleDialog(context);
        dialog.setBean(bean);
        return dialog;
    }

    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // A window feature must be requested before content is set, which is why this call is in
        // the constructor and setContentView comes later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        setCancelable(true);
        // Tapping outside cancels the dialog only when background_close is exactly 1. A null bean
        // gives false here and is dismissed just below.
        setCanceledOnTouchOutside(bean != null && bean.background_close == 1);
        if (bean == null) {
            dismiss();
            return;
        }
        // Remember that this dialog has been shown: once-only or with the time it was shown
        if (bean.frequency == 0) {
            // Both branches write to the same key. A negative frequency records nothing at all.
            UserPrefs.getInstance().putBooleanValue(DialogQueue.getInstance().buildKey(bean), true);
        } else if (bean.frequency > 0) {
            UserPrefs.getInstance().putLongValue(DialogQueue.getInstance().buildKey(bean), System.currentTimeMillis());
        }
        View view = createContentView();
        // createContentView returns null when the type is neither "image" nor "text", or when the
        // matching payload is missing, and the dialog then closes without showing content.
        if (view != null) {
            setContentView(view);
        } else {
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A Dialog receives touches here only when no view in its window consumed them, so an
        // ACTION_DOWN here means a tap on an empty area or outside the content. It is tracked
        // before super decides, from canceledOnTouchOutside, whether the dialog actually cancels.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bean != null) {
                    if ("image".equals(bean.type)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "image");
                        AnalyticsManager.track(getContext(), "popup_close_otherarea", map);
                    } else if ("text".equals(bean.type)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "text");
                        AnalyticsManager.track(getContext(), "popup_close_otherarea", map);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setBean(SimpleDialogBean bean) {
        this.bean = bean;
    }

    /**
     * Builds and wires the layout for the bean's type. It returns null for an unknown type or a
     * missing image or text payload.
     */
    private View createContentView() {
        if (bean == null) {
            dismiss();
        }

        View root = null;
        if ("image".equals(bean.type)) {
            root = View.inflate(getContext(), R.layout.image_only_activity_dialog, null);
            final ImageView ivClose = root.findViewById(R.id.iv_close);
            ImageView ivImage = root.findViewById(R.id.iv_image);
            final SimpleDialogBean.Image image = bean.getImage();
            // The layout is already inflated, but it is discarded by returning null, which makes
            // onCreate dismiss the dialog.
            if (image == null) {
                root = null;
            } else {
                // A custom ImageViewTarget is used so that the close-button setup in setResource
                // runs only when Glide delivers the image.
                Glide.with(getContext()).load(image.image).into(new ImageViewTarget<GlideDrawable>(ivImage) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        Drawable drawable = resource.getCurrent();
                        this.view.setImageDrawable(drawable);
                        // The close button only appears once the image has loaded
                        if (bean.icon_x_close == 1) {
                            ivClose.setVisibility(View.VISIBLE);
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "image");
                                    AnalyticsManager.track(getContext(), "popup_close_button", map);
                                }
                            });
                        } else {
                            ivClose.setVisibility(View.GONE);
                        }
                    }
                });
                // The image click is wired at once, independent of the load. It opens the jump
                // URL, closes the dialog and tracks popup_click.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteBuilder.create(image.image_jump_url).open(getContext());
                        dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "image");
                        // An empty or null jump URL is reported as "0", for example popup_url=0
                        // when image_jump_url is "".
                        map.put("popup_url", TextUtils.isEmpty(image.image_jump_url) ? "0" : image.image_jump_url);
                        AnalyticsManager.track(getContext(), "popup_click", map);
                    }
                });
            }
        } else if ("text".equals(bean.type)) {
            // Unlike the image layout, the close button is wired immediately here, before the
            // payload is checked.
            root = View.inflate(getContext(), R.layout.text_only_activity_dialog, null);
            ImageView ivClose = root.findViewById(R.id.iv_close);
            View llBody = root.findViewById(R.id.body);
            ImageView ivIcon = root.findViewById(R.id.iv_image);
            TextView tvTitle = root.findViewById(R.id.tv_title);
            TextView tvSubTitle = root.findViewById(R.id.tv_sub_title);
            TextView tvContent = root.findViewById(R.id.tv_content);
            Button button = root.findViewById(R.id.button);
            // Only the value 1 keeps the close button. Any other value hides it with GONE.
            if (bean.icon_x_close == 1) {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "text");
                        AnalyticsManager.track(getContext(), "popup_close_button", map);
                    }
                });
            } else {
                ivClose.setVisibility(View.GONE);
            }
            final SimpleDialogBean.Text text = bean.getText();
            // With no text payload the inflated view is dropped and onCreate dismisses the dialog.
            if (text == null) {
                root = null;
            } else {
                Glide.with(getContext()).load(text.icon).into(ivIcon);
                tvTitle.setText(text.title);
                tvSubTitle.setText(text.sub_title);
                tvContent.setText(text.body);

                // Tapping the body and tapping the button each use their own URL and their own
                // event name: popup_click for the body and popup_button_click for the button.
                llBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteBuilder.create(text.body_jump_url).open(getContext());
                        dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "text");
                        map.put("popup_url", TextUtils.isEmpty(text.body_jump_url) ? "0" : text.body_jump_url);
                        AnalyticsManager.track(getContext(), "popup_click", map);
                    }
                });
                button.setText(text.button_name);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteBuilder.create(text.button_jump_url).open(getContext());
                        dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "text");
                        map.put("popup_url", TextUtils.isEmpty(text.button_jump_url) ? "0" : text.button_jump_url);
                        AnalyticsManager.track(getContext(), "popup_button_click", map);
                    }
                });
            }
        }
        // Null when bean.type matched neither branch.
        return root;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including after the early dismiss calls in onCreate.
        DialogQueue.getInstance().unlock();
    }
}
