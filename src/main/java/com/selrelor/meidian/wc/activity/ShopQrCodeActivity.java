/*
 * Shows a QR code generated from the "content" intent extra, above a title styled from a JSON
 * list, and can save a printable poster of that code to the shared Pictures folder. onCreate reads
 * the extras into fields in initViews and then calls loadQrCode, which has Glide turn the content
 * string into a Bitmap through the QrCodeModelLoader pieces. When that bitmap arrives, the save
 * button gets a listener holding it. Saving inflates an offscreen poster layout at a fixed size
 * and waits for its background image through Glide. It then writes a PNG snapshot on an I/O
 * thread, registers it with the media scanner and reports the result in a toast on the main
 * thread.
 */
package com.selrelor.meidian.wc.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.QrTitle;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.utils.QrCodeModelLoader;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ShopQrCodeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_qr_title)
    TextView mTvQrTitle;

    @BindView(R.id.rl_qr_code)
    RelativeLayout mQrCodeLayout;

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindView(R.id.tv_number)
    TextView mPlateNumber;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.tv_print_tip)
    TextView mTvPrintTip;

    /**
     * Text encoded into the QR image; when empty, loadQrCode starts no load, so the image stays
     * blank and the save button never gets a listener.
     */
    private String content;

    /**
     * Non-empty value makes the save button and print tip visible; buildPrintView also returns at
     * once when it is empty.
     */
    private String printText;

    /**
     * Background for the saved poster; when empty, the bundled bg_qr_code drawable is loaded
     * instead.
     */
    private String bgImageUrl;

    /**
     * Shown both under the on-screen code and on the saved poster.
     */
    private String tip;

    /**
     * Exact measure size of the offscreen poster: 360 by 526 dp, converted through DisplayUtils
     * once, when the class is initialised.
     */
    private static final int QR_WIDTH = DisplayUtils.dpToPx(360.0F);

    private static final int QR_HEIGHT = DisplayUtils.dpToPx(526.0F);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must run first because it fills content, which loadQrCode checks.
        loadQrCode();
    }

    @Override
    public String getPageName() {
        return "PAGE_QRcode";
    }

    @Override
    public HashMap<String, Object> getExtraProperties() {
        // The value is null when the launching intent has no "page_source" extra, and it is stored
        // as null under "source".
        String pageSource = getIntent().getStringExtra("page_source");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("source", pageSource);
        return properties;
    }

    private void initViews() {
        mTitleBar.setTitle("店铺二维码");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String qrTitle = intent.getStringExtra("qr_title");
        content = intent.getStringExtra("content");
        printText = intent.getStringExtra("print_text");
        bgImageUrl = intent.getStringExtra("bg_img_url");
        tip = intent.getStringExtra("tip");

        // qr_title is a JSON array of QrTitle pieces that are joined into one title. Each piece
        // gets its own color, size and typeface style over its own range.
        if (!TextUtils.isEmpty(qrTitle)) {
            try {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<List<QrTitle>>() {
                }.getType();
                List<QrTitle> titleList = gson.fromJson(qrTitle, jsonType);
                if (titleList != null) {
                    SpannableStringBuilder spannableTitle = new SpannableStringBuilder();
                    for (int i = 0; i < titleList.size(); i++) {
                        QrTitle titleItem = titleList.get(i);
                        if (titleItem != null) {
                            // Each span starts where the previous piece ended. For pieces "AB"
                            // then "CDE", the first is styled over 0–2 and the second over 2–5.
                            int start = spannableTitle.length();
                            spannableTitle.append(titleItem.text);
                            spannableTitle.setSpan(
                                    new ForegroundColorSpan(Color.parseColor(titleItem.color)),
                                    start, start + titleItem.text.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The true flag makes the size unit dp rather than pixels.
                            spannableTitle.setSpan(new AbsoluteSizeSpan(titleItem.size, true),
                                    start, start + titleItem.text.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableTitle.setSpan(new StyleSpan(titleItem.type_face), start,
                                    start + titleItem.text.length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    // The text is only set after the whole loop. An exception from any piece, such
                    // as bad JSON or an unparsable color, skips this line, and the catch below
                    // swallows it.
                    mTvQrTitle.setText(spannableTitle);
                }
            } catch (Exception jsonException) {
            }
        }

        // The save button and the print tip are shown or hidden together, both driven only by
        // printText.
        if (TextUtils.isEmpty(printText)) {
            mBtnSave.setVisibility(View.GONE);
            mTvPrintTip.setVisibility(View.GONE);
        } else {
            mBtnSave.setVisibility(View.VISIBLE);
            mTvPrintTip.setVisibility(View.VISIBLE);
            mTvPrintTip.setText(printText);
        }

        mPlateNumber.setText(tip);
    }

    private void loadQrCode() {
        if (!TextUtils.isEmpty(content)) {
            // The decode callbacks wrap showLoading and hideLoading in runOnUiThread, so the
            // loading indicator is only touched on the UI thread whatever thread the loader calls
            // from.
            Glide.with(this)
                    .using(new QrCodeModelLoader(new QrCodeModelLoader.QrCodeCallback() {
                        @Override
                        public void onDecodeStart() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoading();
                                }
                            });
                        }

                        @Override
                        public void onDecodeEnd() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            });
                        }
                    }), Bitmap.class)
                    .load(content)
                    .as(Bitmap.class)
                    .decoder(new QrCodeModelLoader.QrBitmapDecoder(this))
                    .cacheDecoder(new QrCodeModelLoader.QrCacheFileDecoder(this))
                    .encoder(new QrCodeModelLoader.QrCodeEncoder())
                    .into(new BitmapImageViewTarget(mIvQrCode) {
                        @Override
                        public void onResourceReady(final Bitmap resource,
                                      GlideAnimation<? super Bitmap> glideAnimation) {
                            // The save listener is attached only here, so taps before the QR
                            // bitmap is delivered do nothing. The final resource is captured for
                            // buildPrintView.
                            super.onResourceReady(resource, glideAnimation);
                            mBtnSave.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    buildPrintView(resource);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Builds a poster from the already-decoded QR bitmap plus tip and background, then hands the
     * laid-out view to saveViewToAlbum once the background has loaded.
     */
    private void buildPrintView(final Bitmap qrBitmap) {
        if (TextUtils.isEmpty(printText)) {
            return;
        }
        if (qrBitmap == null) {
            ToastUtils.show("保存到相册失败");
            return;
        }
        // Lay out the printable view offscreen at a fixed size
        final View printView = View.inflate(this, R.layout.view_qr_code, null);
        // The view is never attached to a window, so it gets its size only from these EXACTLY
        // specs and the explicit layout call. Without them it would have zero size and no drawing
        // cache to snapshot.
        printView.measure(View.MeasureSpec.makeMeasureSpec(QR_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(QR_HEIGHT, View.MeasureSpec.EXACTLY));
        printView.layout(0, 0, printView.getMeasuredWidth(), printView.getMeasuredHeight());

        ImageView ivQrCode = printView.findViewById(R.id.iv_qr_code);
        ivQrCode.setImageBitmap(qrBitmap);

        TextView tvPlate = printView.findViewById(R.id.tv_plate);
        tvPlate.setText(tip);

        ImageView ivBg = printView.findViewById(R.id.iv_background);
        // The snapshot waits for onResourceReady so that the background is already drawn into the
        // poster. On a load failure only the failure toast appears and no file is written.
        Glide.with(this)
                .load(TextUtils.isEmpty(bgImageUrl) ? R.drawable.bg_qr_code : bgImageUrl)
                .asBitmap()
                .into(new BitmapImageViewTarget(ivBg) {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                  GlideAnimation<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        saveViewToAlbum(printView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtils.show("保存到相册失败");
                    }
                });
    }

    /**
     * Snapshots the view into a bitmap on the calling thread, then writes the file off the main
     * thread and reports back on it.
     */
    private void saveViewToAlbum(View view) {
        view.buildDrawingCache();
        final Bitmap bitmap = view.getDrawingCache();
        // A null cache, for example from a view without a usable size, ends the save with the
        // failure toast before any file work starts.
        if (bitmap == null) {
            ToastUtils.show("保存到相册失败");
            return;
        }
        // The subscribe body runs on an io() thread and the observer runs on the main thread. Any
        // exception thrown while creating or writing the file goes to onError.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The name uses the current time in milliseconds and the .png extension. Two saves
                // in the same millisecond would write to the same file.
                String picName = "qr_code_" + System.currentTimeMillis() + ".png";
                File imageFile = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picName);
                FileOutputStream fos = new FileOutputStream(imageFile);
                // The finally block closes the stream even when compress throws. The exception
                // still propagates to onError.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }
                // Only the absolute path is emitted. It is what the media scanner needs to index
                // the new file.
                emitter.onNext(imageFile.getAbsolutePath());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                onSaved((String) value);
            }

            public void onSaved(String path) {
                // Scanning registers the PNG with the media store so that gallery apps list it.
                // The completion callback arrives off the main thread, so the success toast is
                // posted with runOnUiThread.
                MediaScannerConnection.scanFile(ShopQrCodeActivity.this,
                        new String[]{path}, new String[]{"image/png"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("已保存到相册");
                                    }
                                });
                            }
                        });
            }

            // Reached for failures inside the subscribe body, such as an unwritable Pictures
            // directory. It runs on the main thread because of observeOn.
            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show("保存到相册失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
