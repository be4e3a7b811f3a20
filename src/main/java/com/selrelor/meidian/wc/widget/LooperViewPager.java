/*
 * An endless, self-advancing banner carousel made of an inflated ViewPager and a LooperIndicator,
 * fed through setBannerData. The inner adapter reports Integer.MAX_VALUE pages when there are at
 * least two banners and maps each page onto one of two copies of the banner image views by modulo.
 * When the view is attached it jumps to position banner count × 1000, tries to report an exposure
 * and starts a Handler loop that moves one page forward after 5 s and then every 6 s. Detaching or
 * the screen going off stops the loop. Exposure events reach AnalyticsManager only when the view
 * is attached, the host MainActivity is resumed, the image has loaded and headerUpdateTag is not
 * suppressing one report.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.MainActivity;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LooperViewPager extends FrameLayout {

    Context context;
    LooperIndicator indicator;
    ViewPager viewPager;
    Handler autoScrollHandler;

    private boolean attached = false;
    /**
     * When false, the next exposure call is swallowed and sets this back to true, so exactly one
     * report is skipped.
     */
    private boolean headerUpdateTag = true;

    public void setHeaderUpdateTag(boolean headerUpdateTag) {
        this.headerUpdateTag = headerUpdateTag;
    }

    LooperPagerAdapter adapter;

    public LooperViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LooperViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attached to this view (third argument true), so the layout's children become children of
        // this FrameLayout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_looper_view_pager, this, true);
        viewPager = view.findViewById(R.id.vp_home_banner);
        indicator = view.findViewById(R.id.ll_home_banner_indicator);
        adapter = new LooperPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    /**
     * banners must not be null, since setBanners copies it with addAll.
     */
    public void setBannerData(List<HomeIndex.ActivityBanner> banners) {
        // The adapter is filled first so the indicator reads the new banner count.
        adapter.setBanners(banners);
        indicator.bindViewPager(viewPager);
        // The listener of an earlier call goes first, so each drag is reported once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // On drag start, the page after the current one is reported; it is skipped
                    // when the current page is the last, so position + 1 stays below getCount.
                    if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                        trackBannerExposure(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        });
    }

    private void trackBannerExposure(int position) {
        if (!headerUpdateTag) {
            headerUpdateTag = true;
            return;
        }
        // With no banners, or while the view is not attached, nothing is reported.
        if (adapter.getBannerCount() < 1 || !attached) {
            return;
        }
        // Null until the image for that position has loaded, because the view tag is set only in
        // setResource.
        String url = adapter.getBannerUrl(position);
        // Empty tags are skipped, and so are tags whose text starts with "#" or with the Glide
        // package name.
        if (TextUtils.isEmpty(url) || url.startsWith("#") || url.startsWith("com.bumptech.glide")) {
            return;
        }
        // Reports only when the view lives in a MainActivity whose resumed flag is true; any other
        // context reports nothing.
        if (context instanceof MainActivity) {
            if (!((MainActivity) context).resumed) {
                return;
            }
        } else {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("banner_url", adapter.getBannerUrl(position));
        AnalyticsManager.track(context, "home_activity_banner_exposure", properties);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Example: 3 banners give item 3000; 3000 % 3 = 0 selects the first dot and 3000 % 6 views
        // selects the first copy of the first banner, leaving many pages to scroll back through.
        if (adapter.getBannerCount() > 1) {
            viewPager.setCurrentItem(adapter.getBannerCount() * 1000);
        } else {
            viewPager.setCurrentItem(0);
        }
        // On a fresh attach the image may not have loaded yet, in which case the url check returns
        // without reporting.
        trackBannerExposure(viewPager.getCurrentItem());
        // Also called from onScreenStateChanged; each start replaces any loop already running.
        startAutoScroll();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (screenState == View.SCREEN_STATE_ON) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        attached = false;
    }

    private void startAutoScroll() {
        // Removing the task from the old handler first keeps two loops from ever running at once.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
        // A Handler bound to the calling thread's looper, which for these view callbacks is the UI
        // thread.
        autoScrollHandler = new Handler();
        autoScrollHandler.postDelayed(autoScrollTask, 5000);
    }

    private void stopAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
        // null marks the loop as stopped; startAutoScroll creates a fresh handler.
        autoScrollHandler = null;
    }

    /**
     * The first step comes 5000 ms after start and each later step 6000 ms after the one before;
     * the task reposts itself after every step.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            int pos = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(pos, true);
            autoScrollHandler.postDelayed(this, 6000);
        }
    };

    /**
     * Adapter that backs the looping pager. banners holds the data and views holds the image
     * pages; getCount and the position % views.size() lookups turn any pager position into one of
     * those views.
     */
    public class LooperPagerAdapter extends PagerAdapter {

        List<HomeIndex.ActivityBanner> banners = new ArrayList<>();
        /**
         * Holds two ImageViews per banner. With two banners, the current page and its two
         * neighbours kept by ViewPager by default then map to three different views.
         */
        List<ImageView> views = new ArrayList<>();

        public int getBannerCount() {
            return banners.size();
        }

        public String getBannerUrl(int pos) {
            if (views.size() == 0) {
                return null;
            }
            // the tag is only set once the image has loaded
            Object tag = views.get(pos % views.size()).getTag();
            return tag == null ? null : tag.toString();
        }

        public void setBanners(List<HomeIndex.ActivityBanner> data) {
            banners.clear();
            banners.addAll(data);
            views.clear();
            // Two separate copies, each with its own Glide load and click listener, filled in the
            // same order as banners.
            views.addAll(createViews(banners));
            views.addAll(createViews(banners));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Two or more banners give an effectively endless pager; otherwise the real count of 0
            // or 1 is used, so a single banner cannot be swiped.
            return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position % views.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it is taken out of any container it is still in
            // before being added here; without this, addView throws.
            ImageView view = views.get(position % views.size());
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
            return view;
        }

        private List<ImageView> createViews(List<HomeIndex.ActivityBanner> data) {
            List<ImageView> result = new ArrayList<>();

            for (final HomeIndex.ActivityBanner banner : data) {
                ImageView imageView = createImageView(context);
                bindBanner(imageView, banner);
                result.add(imageView);
            }
            return result;
        }

        private ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            // Default ViewPager.LayoutParams make the image fill the page, and FIT_XY stretches it
            // to that size.
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        private void bindBanner(ImageView imageView, final HomeIndex.ActivityBanner banner) {
            final String url = banner.url;
            String image_url = banner.image_url;
            // A banner without image_url gets a blank page with no image, no tag and no click
            // listener.
            if (!TextUtils.isEmpty(image_url)) {
                Glide.with(context).load(image_url).into(new ImageViewTarget<GlideDrawable>(imageView) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        Drawable drawable = resource.getCurrent();
                        view.setImageDrawable(drawable);
                        // The url becomes the view tag only once the image is shown; getBannerUrl
                        // and the exposure report read it from here.
                        view.setTag(url);

                    }
                });

            } else {
                return;
            }

            // Only banners with a url are clickable: a click opens the url through RouteBuilder,
            // reports the banner click and tracks the event.
            if (!TextUtils.isEmpty(url)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteBuilder.create(url)
                                .open(context);
                        // indexOf returns the first matching position, so both copies of a banner
                        // report the same index, turned into a String by concatenation.
                        EventReporter.reportBannerClick(context, banners.indexOf(banner) + "", banner.title, url);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("banner_url", url);
                        AnalyticsManager.track(context, "home_activity_banner", properties);
                    }
                });
            }
        }
    }
}
