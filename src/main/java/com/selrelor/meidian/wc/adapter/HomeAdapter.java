/*
 * Feeds a RecyclerView home screen: position 0 is a header built from a HomeIndex, position 1 a
 * row shown exactly as its layout defines it, then either one empty-state row or one row per
 * IncomeFlow.Row. setHomeIndex and appendRows change the data and call notifyDataSetChanged;
 * onCreateViewHolder then picks a holder by getItemViewType, and onBindViewHolder hands the
 * position to that holder's bind. The header holder gives its reward text view to the adapter as
 * noticeView, which a TopBarUpdater listener, registered while the adapter is attached to a list,
 * rewrites with pushed notices. headerUpdateTag records whether the last change came from
 * setHomeIndex or appendRows and is passed on to the banner pager.
 */
package com.selrelor.meidian.wc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.bean.IncomeFlow;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.utils.LayoutHelper;
import com.selrelor.meidian.wc.utils.TextColorUtils;
import com.selrelor.meidian.wc.utils.TopBarUpdater;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.LooperViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; createHolder's switch sends ITEM_TYPE_DATA, and
     * any other unlisted code, to the default item layout.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_DATA = 2;
    private static final int ITEM_TYPE_HEAD_TAG = 3;

    private static final int ITEM_TYPE_EMPTY = 4;

    /**
     * Used for inflation, Glide loads, routing and analytics, and as the key under which the
     * top-bar listener is registered and unregistered.
     */
    Context context;

    /**
     * Null until setHomeIndex; while null the header binds nothing and its views keep what they
     * showed before.
     */
    HomeIndex homeIndex;

    /**
     * Rows shown from position 2 on; created empty in the constructor, grown by appendRows and
     * emptied by clearRows.
     */
    List<IncomeFlow.Row> rows;

    /**
     * Set to the header's tvRewardMessage when a header holder is created, so showNotice does
     * nothing before that; bindRewardMessage writes the same view, so whichever runs later decides
     * its text.
     */
    TextView noticeView;

    private EmptyView.EmptyViewCallback emptyCallback;

    public HomeAdapter(Context context) {
        this.context = context;
        rows = new ArrayList<>();
    }

    public boolean isEmpty() {
        return rows == null || rows.isEmpty();
    }

    /**
     * Does not call notifyDataSetChanged, so the list shows the cleared rows only after a later
     * setHomeIndex or non-empty appendRows.
     */
    public void clearRows() {
        rows.clear();
    }

    /**
     * Null or empty input changes nothing, not even headerUpdateTag; otherwise headerUpdateTag
     * goes false, so the header rebind caused by this refresh passes false to the banner pager.
     */
    public void appendRows(List<IncomeFlow.Row> rows) {
        if (rows != null && !rows.isEmpty()) {
            this.rows.addAll(rows);
            headerUpdateTag = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets headerUpdateTag true before notifying, so the header rebind this triggers passes true
     * to the banner pager.
     */
    public void setHomeIndex(HomeIndex homeIndex) {
        this.homeIndex = homeIndex;
        headerUpdateTag = true;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view itself.
     */
    public BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {

        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.view_home_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case ITEM_TYPE_HEAD_TAG:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_head_text, parent, false);
                viewHolder = new HeadTextViewHolder(view);
                break;
            case ITEM_TYPE_EMPTY:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_empty, parent, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            default:
                viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns BaseViewHolder subclasses.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The header and caption rows always come first; with no rows a third slot holds the empty
        // view, so 0 rows give 3 items and 5 rows give 7.
        if (rows.size() == 0) {
            return 2 + 1;
        }
        return rows.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: with 5 rows, positions 2 to 6 are data and map to rows 0 to 4 in
        // ItemViewHolder.bind; with no rows, position 2 is the empty view.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        }
        if (position == 1) {
            return ITEM_TYPE_HEAD_TAG;
        }
        if (rows.size() == 0 && position == 2) {
            return ITEM_TYPE_EMPTY;
        }

        return ITEM_TYPE_DATA;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Registered on each attach, so a list that gets this adapter back after
        // onDetachedFromRecyclerView receives top bar updates again.
        TopBarUpdater.getInstance().register(this.context, messageListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Pairs with the register call in onAttachedToRecyclerView.
        TopBarUpdater.getInstance().unregister(this.context);
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public abstract void bind(int position);
    }

    /**
     * Reads adapter state (homeIndex, headerUpdateTag, context) directly rather than taking data
     * through bind, so it must be rebound after each data change to show it.
     */
    class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_lack_storage)
        RelativeLayout rlLackStorage;
        @BindView(R.id.tv_lack_storage)
        TextView tvLackStorage;

        @BindView(R.id.ll_brief)
        LinearLayout llBrief;
        @BindView(R.id.tv_incoming)
        TextView tvIncoming;
        @BindView(R.id.ll_incoming)
        LinearLayout llIncoming;
        @BindView(R.id.tv_incoming_word)
        TextView tvIncomingWord;

        @BindView(R.id.ll_daily_menu)
        LinearLayout layDailyMenu;
        @BindView(R.id.ll_reward)
        LinearLayout llReward;
        @BindView(R.id.iv_reward)
        ImageView ivReward;
        @BindView(R.id.tv_reward_message)
        TextView tvRewardMessage;
        @BindView(R.id.fl_banner)
        FrameLayout flBanner;

        @BindView(R.id.ll_sell)
        LinearLayout llSell;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Works only because super() has already filled tvRewardMessage; from here on, notices
            // pushed through messageListener land in this header's reward text.
            noticeView = tvRewardMessage;
        }

        @Override
        public void bind(int position) {
            bindAll();
        }

        /**
         * The four sections are independent, and each one shows, hides or refills its own views.
         */
        private void bindAll() {
            if (homeIndex != null) {
                bindTopMessage();
                bindIncome();
                bindBanner();
                bindRewardMessage();
            }
        }


        /**
         * The click listener reads homeIndex when tapped, so after a later setHomeIndex it routes
         * and reports with the newer top_message.
         */
        private void bindTopMessage() {
            if (homeIndex.top_message != null) {
                rlLackStorage.setVisibility(View.VISIBLE);
                tvLackStorage.setText(homeIndex.top_message.text);
                rlLackStorage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RouteBuilder.create(homeIndex.top_message.url).open(context);

                        EventReporter.reportNotification(context, homeIndex.top_message.text, homeIndex.top_message.url);

                    }
                });
            } else {
                rlLackStorage.setVisibility(View.GONE);
            }

        }

        /**
         * When top_business_state_summary is null none of this runs, including the daily and sell
         * menus, so they keep their previous children.
         */
        private void bindIncome() {
            tvIncoming.getPaint().setFakeBoldText(true);


            if (homeIndex.top_business_state_summary != null) {

                if (homeIndex.top_business_state_summary.daily_income != null) {

                    tvIncoming.setText(homeIndex
                            .top_business_state_summary.daily_income.value);

                    // Without a URL no listener is set; when set, reporting needs a non-empty key
                    // while routing does not.
                    if (!TextUtils.isEmpty(homeIndex.top_business_state_summary.daily_income.url)) {
                        llIncoming.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouteBuilder.create(homeIndex.top_business_state_summary.daily_income.url)
                                        .open(context);

                                if (!TextUtils.isEmpty(homeIndex.top_business_state_summary.daily_income.key)) {
                                    EventReporter.reportEvent(context, homeIndex.top_business_state_summary.daily_income.key);
                                    // 统计
                                    AnalyticsManager.trackEvent(context, homeIndex.top_business_state_summary.daily_income.key);
                                }
                            }
                        });
                    }

                    // Builds tvIncomingWord from subject pieces: for example "Today " with font
                    // "12" and "300" with font "20" give "Today 300" with spans over 0–6 and 6–9,
                    // sizes in dip; a bad color skips both spans for that piece, a bad font only
                    // the size span.
                    if (!homeIndex.top_business_state_summary.daily_income.subject.isEmpty()) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        for (int i = 0; i < homeIndex.top_business_state_summary.daily_income.subject
                                .size(); i++) {
                            HomeIndex.TopStateSummary.SubjectItem subjectItem =
                                    homeIndex.top_business_state_summary.daily_income.subject.get(i);
                            int start = ssb.length();
                            ssb.append(subjectItem.text);

                            try {
                                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(subjectItem.color)),
                                        start, start + subjectItem.text.length(), Spannable
                                                .SPAN_EXCLUSIVE_INCLUSIVE);
                                ssb.setSpan(new AbsoluteSizeSpan(Integer.valueOf(subjectItem.font), true),
                                        start, start + subjectItem.text.length(), Spannable
                                                .SPAN_EXCLUSIVE_INCLUSIVE);
                            } catch (Exception e) {
                            }
                        }
                        tvIncomingWord.setText(ssb);
                    }

                }

                bindDailyMenu();
                bindSellMenu();

            }

        }

        /**
         * Clears old children first because the header is rebound on every data change; null
         * entries in the group are skipped.
         */
        private void bindDailyMenu() {
            layDailyMenu.removeAllViews();
            if (homeIndex.top_business_state_summary.business_state_group != null) {

                int left = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 20.0F);
                int top = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 16.0F);
                int right = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 20.0F);
                int bottom = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 0.0F);
                // 只有一个或者二个项目
                if (homeIndex.top_business_state_summary.business_state_group.size() <= 2) {
                    left = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 40.0F);
                    right = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 40.0F);
                }
                // dip2px turns the dp values into pixels; the sides are 20dp, or 40dp for one or
                // two entries, and the bottom stays 0.
                LayoutHelper.setLayoutPadding(layDailyMenu, left, top, right, bottom);
                for (int i = 0; i < homeIndex.top_business_state_summary
                        .business_state_group.size(); i++) {

                    HomeIndex.TopStateSummary.DailyMenu dailyMenu = homeIndex.top_business_state_summary
                            .business_state_group.get(i);
                    if (dailyMenu != null) {

                        View view = View.inflate(context, R.layout.item_main_daily, null);

                        TextView dailyValue = view
                                .findViewById(R.id.tv_daily_value);
                        TextView dailyName = view
                                .findViewById(R.id.tv_daily_name);

                        dailyValue.getPaint().setFakeBoldText(true);


                        if (!TextUtils.isEmpty(dailyMenu.name)) {
                            dailyName.setText(dailyMenu.name);
                        }
                        if (!TextUtils.isEmpty(dailyMenu.value)) {
                            dailyValue.setText(dailyMenu.value);
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(dailyMenu.url)) {
                                    RouteBuilder.create(dailyMenu.url).open(context);
                                }

                                if (!TextUtils.isEmpty(dailyMenu.key)) {
                                    EventReporter.reportEvent(context, dailyMenu.key);
                                    // 统计
                                    AnalyticsManager.trackEvent(context, dailyMenu.key);
                                }
                            }
                        });

                        // Weight 1 on every child shares the row's space evenly among the entries.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout
                                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1);
                        layDailyMenu.addView(view, layoutParams);
                    }

                }
            }
        }

        /**
         * Follows the same layout scheme as bindDailyMenu but with 15dp bottom padding; a tile
         * with an empty icon keeps the image its layout defines.
         */
        private void bindSellMenu() {

            // 出售相关的
            llSell.removeAllViews();
            int left = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 20.0F);
            int top = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 16.0F);
            int right = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 20.0F);
            int bottom = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 15.0F);
            if (homeIndex.top_business_state_summary.icon_menu_items.size() <= 2) {
                left = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 40.0F);
                right = com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 40.0F);
            }
            LayoutHelper.setLayoutPadding(llSell, left, top, right, bottom);
            for (int i = 0; i < homeIndex.top_business_state_summary.icon_menu_items.size(); i++) {

                View view = View.inflate(context, R.layout.view_home_sell_item, null);

                TextView tvMenu = view.findViewById(R.id.tv_menu);
                ImageView imgMenu = view.findViewById(R.id.img_menu);

                final HomeIndex.TopStateSummary.IconMenuItem menuItem = homeIndex.top_business_state_summary.icon_menu_items.get(i);

                if (!TextUtils.isEmpty(menuItem.name)) {
                    tvMenu.setText(menuItem.name);
                }

                if (!TextUtils.isEmpty(homeIndex.top_business_state_summary.icon_menu_items.get(i).icon)) {
                    Glide.with(context)
                            .load(menuItem.icon)
                            .into(imgMenu);
                }

                // menuItem is captured per loop pass, so each tile routes and reports its own
                // entry.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(menuItem.url)) {
                            RouteBuilder.create(menuItem.url).open(context);
                        }

                        if (!TextUtils.isEmpty(menuItem.key)) {
                            EventReporter.reportEvent(context, menuItem.key);
                            // 统计
                            AnalyticsManager.trackEvent(context, menuItem.key);
                        }
                    }
                });


                LinearLayout.LayoutParams layoutParams = new LinearLayout
                        .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1);
                llSell.addView(view, layoutParams);
            }
        }


        /**
         * Shown only when the notice list is non-empty; a bad bg_color keeps the current
         * background, and the click listener, set only when a URL exists, reads homeIndex when
         * tapped.
         */
        private void bindRewardMessage() {
            if (homeIndex.activity_reward_message != null && homeIndex.activity_reward_message.notice != null &&
                    !homeIndex.activity_reward_message.notice.isEmpty()) {
                llReward.setVisibility(View.VISIBLE);

                tvRewardMessage.setText(buildRewardText(homeIndex.activity_reward_message.notice));
                try {
                    llReward.setBackgroundColor(Color.parseColor(homeIndex.activity_reward_message.bg_color));
                } catch (Exception e) {
                }
                Glide.with(HomeAdapter.this.context)
                        .load(homeIndex.activity_reward_message.icon)
                        .into(ivReward);

                if (!TextUtils.isEmpty(homeIndex.activity_reward_message.url)) {
                    tvRewardMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteBuilder.create(homeIndex.activity_reward_message.url).open(context);

                            // 统计
                            AnalyticsManager.trackEvent(context, "home_crossband");
                        }
                    });
                }
            } else {
                llReward.setVisibility(View.GONE);
            }
        }

        /**
         * Makes two passes with the same skip rule for null or empty text, so the running offsets
         * of the second pass match the text built in the first; for example "Earn " and "5 yuan"
         * give spans over 0–5 and 5–11.
         */
        private SpannableString buildRewardText(List<HomeIndex.ActivityRewardMessage.Notice> data) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                HomeIndex.ActivityRewardMessage.Notice notice = data.get(i);
                if (notice != null && !TextUtils.isEmpty(notice.text)) {
                    builder.append(notice.text);
                }
            }
            SpannableString ss = new SpannableString(builder.toString());
            int totalLength = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeIndex.ActivityRewardMessage.Notice notice = data.get(i);
                if (notice != null && !TextUtils.isEmpty(notice.text)) {
                    int startLength = totalLength;
                    totalLength += notice.text.length();

                    // A missing or malformed color leaves that notice in the default text color.
                    try {
                        int color = Color.parseColor(notice.color);
                        ss.setSpan(new ForegroundColorSpan(color), startLength, totalLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                    }
                }
            }
            return ss;
        }

        /**
         * Height keeps a 62:360 ratio to the screen width minus main_spanner_padding: 1080 px
         * minus 40 px gives 1040 * 62 / 360 = 179 px after truncation.
         */
        private void bindBanner() {
            if (homeIndex.activity_banner != null && !homeIndex.activity_banner.isEmpty()) {
                flBanner.setVisibility(View.VISIBLE);

                // The cast requires flBanner's parent in view_home_header to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flBanner
                        .getLayoutParams();
                int bannerWidth = com.uuzuche.lib_zxing.DisplayUtil.screenWidthPx - HomeAdapter.this.context.getResources()
                        .getDimensionPixelOffset(R.dimen.main_spanner_padding);
                layoutParams.height = (int) ((double) bannerWidth * 62.0 / 360.0);
                flBanner.setLayoutParams(layoutParams);

                // Each bind replaces the old pager with a new LooperViewPager that carries the
                // current headerUpdateTag and banner list.
                flBanner.removeAllViews();
                final LooperViewPager looperViewPager = new LooperViewPager(HomeAdapter.this.context);
                looperViewPager.setHeaderUpdateTag(headerUpdateTag);
                looperViewPager.setBannerData(homeIndex.activity_banner);
                flBanner.addView(looperViewPager);

            } else {
                flBanner.setVisibility(View.GONE);
                flBanner.removeAllViews();
            }
        }

    }

    /**
     * Caption row at position 1; its content comes wholly from item_main_head_text, so bind has
     * nothing to do.
     */
    class HeadTextViewHolder extends BaseViewHolder {

        public HeadTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position) {
        }
    }

    class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView icon;

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_award)
        TextView tvAward;

        @BindView(R.id.ll_tags)
        LinearLayout llTags;

        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            // Subtracts the two fixed rows, so position 2 shows rows[0].
            IncomeFlow.Row row = rows.get(position - 2);
            bindRow(row);
        }

        /**
         * Holders are recycled, so tags and product children are removed before each fill, and the
         * product container is hidden when the row has no items; a null row returns before any
         * view is touched.
         */
        private void bindRow(IncomeFlow.Row row) {
            if (row == null) {
                return;
            }
            Glide.with(context)
                    .load(row.icon)
                    .into(icon);

            // buildText returns null for a missing or empty list, which leaves the text view
            // empty.
            tvPay.setText(buildText(row.subject));
            tvAward.setText(buildText(row.trans_text));
            tvTime.setText(row.time_text);

            llTags.removeAllViews();
            if (row.tags != null && !row.tags.isEmpty()) {
                for (int i = 0; i < row.tags.size(); i++) {
                    View tagView = createTagView(row.tags.get(i));
                    if (tagView != null) {
                        llTags.addView(tagView);
                    }
                }
            }

            if (row.items != null && !row.items.isEmpty()) {
                llContainer.setVisibility(View.VISIBLE);
                llContainer.removeAllViews();

                for (int i = 0; i < row.items.size(); i++) {
                    View productView = createProductView(row.items, i);
                    llContainer.addView(productView);
                }
            } else {
                llContainer.removeAllViews();
                llContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Loads each tag string with Glide as an image 16dp tall with a 5dp left gap; an empty tag
         * gives null, which bindRow skips.
         */
        private View createTagView(String tag) {
            if (TextUtils.isEmpty(tag)) {
                return null;
            }

            ImageView tagImageView = new ImageView(HomeAdapter.this.context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    com.uuzuche.lib_zxing.DisplayUtil.dip2px(HomeAdapter.this.context, 16.0F));
            lp.leftMargin = com.uuzuche.lib_zxing.DisplayUtil.dip2px(HomeAdapter.this.context, 5.0F);
            tagImageView.setLayoutParams(lp);

            Glide.with(HomeAdapter.this.context)
                    .load(tag)
                    .into(tagImageView);
            return tagImageView;
        }

        /**
         * Pieces with null or empty text are skipped so offsets stay in step with the appended
         * text; all three spans sit in one try, so a bad color also drops size and style for that
         * piece.
         */
        private CharSequence buildText(List<IncomeFlow.Text> texts) {
            if (texts == null || texts.isEmpty()) {
                return null;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < texts.size(); i++) {
                IncomeFlow.Text text = texts.get(i);
                if (text == null || TextUtils.isEmpty(text.text)) {
                    continue;
                }

                int start = ssb.length();
                ssb.append(text.text);

                try {
                    // 设置颜色
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor(text.color)),
                            start, start + text.text.length(), Spannable
                                    .SPAN_EXCLUSIVE_INCLUSIVE);
                    // 字体大小
                    ssb.setSpan(new AbsoluteSizeSpan(text.size, true),
                            start, start + text.text.length(), Spannable
                                    .SPAN_EXCLUSIVE_INCLUSIVE);
                    // 字体类型
                    ssb.setSpan(new StyleSpan(text.type_face),
                            start, start + text.text.length(), Spannable
                                    .SPAN_EXCLUSIVE_INCLUSIVE);

                } catch (Exception e) {

                }
            }
            return ssb;
        }

        /**
         * position is the index within this row's items, not the adapter position; a tap passes it
         * with the whole list to the product detail dialog.
         */
        private View createProductView(List<IncomeFlow.Item> items, final int position) {
            final IncomeFlow.Item item = items.get(position);

            View view = View.inflate(HomeAdapter.this.context, R.layout.view_home_product_item, null);
            ImageView ivProduct = view.findViewById(R.id.iv_product);

            // 直接加载圆角
            Glide.with(HomeAdapter.this.context)
                    .load(item.image)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(ivProduct)
                    {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(HomeAdapter.this.context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DisplayUtils.dpToPx(8.0F));
                            ivProduct.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            TextView tvCount = view.findViewById(R.id.tv_count);

            // Converting to a String makes setText show the number; an int argument would be read
            // as a resource ID.
            tvCount.setText(String.valueOf(item.quantity));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putInt("position", position);
                    // The Bundle needs the row's item list to be Serializable, or this cast fails.
                    data.putSerializable("product_list", (Serializable) items);
                    DialogManager.getInstance().show(
                            HomeAdapter.this.context,
                            DialogManager.DialogType.PRODUCT_DETAIL_DIALOG, data);
                }
            });

            return view;
        }
    }

    /**
     * Forwards retry taps to emptyCallback, which is read at tap time, so setEmptyCallback also
     * works for a holder that already exists; with no callback a tap does nothing.
     */
    class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.empty_view)
        EmptyView emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            emptyView.setCallBack(new EmptyView.EmptyViewCallback() {
                @Override
                public void onRetry() {
                    if (emptyCallback != null) {
                        emptyCallback.onRetry();
                    }
                }
            });
        }

        @Override
        public void bind(int position) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyCallback(EmptyView.EmptyViewCallback emptyCallback) {
        this.emptyCallback = emptyCallback;
    }

    /**
     * Starts true, is set true by setHomeIndex and false by a non-empty appendRows; bindBanner
     * passes it to each new LooperViewPager.
     */
    private boolean headerUpdateTag = true;
    /**
     * Empty text hides the view; otherwise the text and both colors are applied, and a click
     * routes to the URL and tracks the same home_crossband event as the reward message tap.
     */
    private void showNotice(String text, final String noticeUrl, String topTextColor, String
            topBgColor) {
        if (noticeView != null) {
            if (TextUtils.isEmpty(text)) {
                noticeView.setVisibility(View.GONE);
            } else {
                noticeView.setVisibility(View.VISIBLE);
                noticeView.setText(text);

                if (!TextUtils.isEmpty(noticeUrl)) {
                    noticeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteBuilder.create(noticeUrl).open(context);
                            // 统计
                            AnalyticsManager.trackEvent(context, "home_crossband");
                        }
                    });
                }

                TextColorUtils.setTextColor(noticeView, topTextColor);
                TextColorUtils.setBackgroundColor(noticeView, topBgColor);
            }
        }
    }

    /**
     * Created with the adapter and registered only while attached to a RecyclerView; each top-bar
     * update becomes a showNotice call.
     */
    TopBarUpdater.UpdateListener messageListener = new TopBarUpdater.UpdateListener() {
        @Override
        public void onUpdate(String text, String url, String topTextColor, String topBgColor) {
            showNotice(text, url, topTextColor, topBgColor);
        }
    };
}
