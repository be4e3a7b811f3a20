/*
 * A captcha dialog with an image and an input box. On show it clears the input and asks Glide to
 * load the captcha image from RetrofitClient.baseUrl plus fixed query parameters, sending the
 * stored cookies as a Cookie header and skipping both caches, so each load fetches a new image.
 * Tapping the image or the change-code text reloads it. Sure hands the trimmed, non-empty entry to
 * the callback but leaves the dialog open, so the caller closes it with dismissDialog. ButterKnife
 * binds the views in onCreate, which Dialog runs on the first show.
 */
package com.selrelor.meidian.wc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.RetrofitClient;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImgCodeDialog extends Dialog {
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.sure)
    TextView tvSure;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.tv_change_code)
    TextView tvChangeCode;
    /**
     * May be null, in which case Sure only reads and checks the input.
     */
    private ImgCodeCallback callback;
    /**
     * Holds the last trimmed entry and is written only by onClickSure.
     */
    private String code = "";
    /**
     * Kept for Glide.with, which ties image loading to this context.
     */
    private Context context;

    public interface ImgCodeCallback {
        public void onCodeEntered(String code);
    }

    public ImgCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        // After this call the @BindView fields are non-null, until the binding is unbound.
        ButterKnife.bind(this);

    }

    @Override
    public void show() {
        // super.show() must come first, because on the first show it runs onCreate, which binds
        // etImgCode; calling setText before it would hit a null field.
        super.show();
        etImgCode.setText("");
        // The phone and show_type values are empty, so the URL ends in "&mobile=&show_type=".
        String from = "app_dynamic_login";
        String phone = "";
        String show_type = "";
        loadCaptcha(from, phone, show_type);
    }

    private void loadCaptcha(String from, String phone, String show_type) {
        // Cookies are stored as one JSON object string; an empty or null string gives an empty
        // map, and so an empty Cookie header.
        String cookiesStr = UserPrefs.getInstance().getCookies();
        Map<String, String> cookies;
        if (TextUtils.isEmpty(cookiesStr)) {
            cookies = new HashMap<>();
        } else {
            cookies = JSON.parseObject(cookiesStr, Map.class);
        }
        // Joins each entry as "key=value;", so {a:1, b:2} becomes "a=1;b=2;" before the trailing
        // ';' is removed. The order follows the map fastjson returns.
        Iterator<Map.Entry<String, String>> it = cookies.entrySet().iterator();
        StringBuilder cookieHeader = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            cookieHeader.append(key + "=" + value + ";");
        }
        // drop the trailing separator, if any cookie was written
        if (cookieHeader.length() > 0) {
            cookieHeader.deleteCharAt(cookieHeader.length() - 1);
        }

        // The header is attached to this single Glide request only.
        GlideUrl glideUrl = new GlideUrl(buildCaptchaUrl(from, phone, show_type), new LazyHeaders.Builder()
                .addHeader("Cookie", cookieHeader.toString())
                .build());
        Glide.with(context)
                .load(glideUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivImgCode);
    }

    /**
     * Appends the values as given, giving for example baseUrl +
     * "/ImageVerifyCode/Show?platform=android&client_v=1.381&from=app_dynamic_login&mobile=&show_type=".
     */
    private String buildCaptchaUrl(String from, String phone, String show_type) {
        StringBuilder url = new StringBuilder();
        url.append(RetrofitClient.baseUrl);
        url.append("/ImageVerifyCode/Show");
        url.append("?platform=android");
        url.append("&client_v=1.381");
        url.append("&from=" + from);
        url.append("&mobile=" + phone);
        url.append("&show_type=" + show_type);
        Log.e("ww", "ImgCodeUrl:" + url.toString());
        return url.toString();
    }

    public void dismissDialog() {
        super.dismiss();
    }

    @OnClick(R.id.sure)
    public void onClickSure() {
        // After trimming, input made only of whitespace counts as empty.
        code = etImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // On empty input only a toast is shown and the callback is not called.
            ToastUtils.show("输入图形验证码");
        } else {
            if (callback != null) {
                // The dialog stays open here; the callback decides whether to call dismissDialog.
                callback.onCodeEntered(code);
            }
        }
    }

    @OnClick(R.id.cancel)
    public void onClickCancel() {
        dismissDialog();
    }

    @OnClick(R.id.iv_img_code)
    public void onClickImgCode() {
        String from = "app_dynamic_login";
        String phone = "";
        String show_type = "";
        loadCaptcha(from, phone, show_type);
    }

    @OnClick(R.id.tv_change_code)
    public void onClickChangeCode() {
        String from = "app_dynamic_login";
        String phone = "";
        String show_type = "";
        loadCaptcha(from, phone, show_type);
    }

    /**
     * Passing null stops Sure from delivering codes.
     */
    public void setCallback(ImgCodeCallback callback) {
        this.callback = callback;
    }
}
