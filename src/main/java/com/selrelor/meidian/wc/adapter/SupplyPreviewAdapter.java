/*
 * Pages through a list of supply images shown in zoomable photo views, loading each image by URL.
 * Each page is inflated when the pager asks for it and removed when the pager drops it. A tap on
 * or outside the photo goes to one optional listener that takes no arguments and is set after
 * construction.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.SearchSupply;

import java.util.List;

public class SupplyPreviewAdapter extends PagerAdapter {

    private List<SearchSupply.Image> images;

    public interface OnPreviewTapListener {
        void onTap();
    }

    private OnPreviewTapListener listener;

    public SupplyPreviewAdapter(List<SearchSupply.Image> images) {
        this.images = images;
    }

    public void setListener(OnPreviewTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null image list counts as zero pages, so instantiateItem is never asked for a position
        // in that case.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.layout_supply_preview, null);
        view.setId(position);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (listener != null) {
                    listener.onTap();
                }
            }
        });
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                if (listener != null) {
                    listener.onTap();
                }
            }
        });
        SearchSupply.Image image = images.get(position);
        // A null entry still yields a page, just with an empty photo view.
        if (image != null) {
            Glide.with(container.getContext()).load(image.url).into(photoView);
        }
        // The page must be added to the container here, since the pager only tracks the returned
        // key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
