/*
 * Shows a full-screen pager of images from the intent's "list" extra, with a "current/total"
 * label, and takes part in a shared-element transition. createContentView builds the pager, its
 * SupplyPreviewAdapter and the label. The enter callback set in onCreate reads the pager when the
 * transition maps its elements. A tap on a preview and the back key both leave through
 * onBackPressed.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.adapter.SupplyPreviewAdapter;

import java.util.List;
import java.util.Map;

public class MultiImagePreviewActivity extends FragmentActivity {
    private TextView indexView;
    private ViewPager viewPager;
    private SupplyPreviewAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        setContentView(contentView);
        // At mapping time the element named "image" is set to the PhotoView on the page now shown,
        // so after swiping, the transition targets the image being viewed.
        ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                int index = viewPager.getCurrentItem();
                // Finds the page by matching a view id to the page index, so this relies on each
                // page view carrying its position as its id.
                View currentView = viewPager.findViewById(index);
                PhotoView imageView = currentView.findViewById(R.id.photo_view);
                sharedElements.put("image", imageView);
            }
        });
    }

    private View createContentView() {
        @SuppressLint("InflateParams")
        View mainView = View.inflate(this, R.layout.dialog_supply_preview, null);
        indexView = mainView.findViewById(R.id.tv_index);
        viewPager = mainView.findViewById(R.id.view_pager);
        List list = (List) getIntent().getSerializableExtra("list");
        adapter = new SupplyPreviewAdapter(list);
        adapter.setListener(new SupplyPreviewAdapter.OnPreviewTapListener() {
            @Override
            public void onTap() {
                onBackPressed();
            }
        });
        viewPager.setAdapter(adapter);
        // The label counts from 1: with 5 images it starts at "1/5", and selecting position 2
        // shows "3/5".
        indexView.setText("1" + "/" + adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MultiImagePreviewActivity.this.indexView.setText((position + 1) + "/" + adapter.getCount());
            }
        });
        return mainView;
    }

    @Override
    public void onBackPressed() {
        // Result code 333 is set whenever the preview is closed through back or a tap, before
        // finishing, which hands the result to the caller.
        setResult(333);
        super.onBackPressed();
    }
}
