/*
 * Shows one replenishment order, read by the number passed in the launching intent's
 * "replenishment_no" extra. onCreate sets up a two-column grid and the title bar, then calls
 * loadSupplyDetail, which the empty view's retry also calls with the same number. A successful
 * reply fills the header views through showSupplyDetail and replaces the skus field. SkuAdapter
 * reads skus directly, so the grid refreshes only after notifyDataSetChanged. A failed reply shows
 * the empty view.
 */
package com.selrelor.meidian.wc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.Sku;
import com.selrelor.meidian.wc.bean.SupplyDetail;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.selrelor.meidian.wc.widget.TopDividerDecoration;

import java.util.List;

public class SupplyDetailActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_addr)
    TextView mTvAddr;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.iv_create_time)
    ImageView mIvCreateTime;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Shared with SkuAdapter. It stays null until a reply carries a non-null detail, and
     * getItemCount counts null as zero rows.
     */
    private List<Sku> skus;
    private SkuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SkuAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopDividerDecoration());
        mTitleBar.setTitle("补货详情");
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the retry callback can capture it; getStringExtra gives null when the extra is
        // absent, and that null is sent on as the number.
        final String replenishmentNo = getIntent().getStringExtra("replenishment_no");
        emptyView.setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                loadSupplyDetail(replenishmentNo);
            }
        });
        // First request. A retry from the empty view repeats it unchanged.
        loadSupplyDetail(replenishmentNo);
    }

    private void loadSupplyDetail(String replenishmentNo) {
        // Both callback branches call hideLoading, so the loading state begun here ends whether
        // the request succeeds or fails.
        showLoading();
        ApiClient.getReplenishmentDetail(replenishmentNo, new ResponseCallback<BaseRspBean<SupplyDetail>>(this) {
            @Override
            public void onSuccess(BaseRspBean<SupplyDetail> rspBean) {
                hideLoading();
                SupplyDetail detail = rspBean.data;
                // A null detail leaves the header text and the previous skus untouched, yet the
                // empty view is still hidden below.
                showSupplyDetail(detail);
                if (detail != null) {
                    skus = detail.sku_list;
                    adapter.notifyDataSetChanged();
                }
                // Hides the empty view again after a retry succeeds.
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                emptyView.show();
            }
        });
    }

    private void showSupplyDetail(final SupplyDetail detail) {
        if (detail != null) {
            mTvStatus.setText("补货单状态： " + detail.schedule_text);
            mIvCreateTime.setImageResource(R.drawable.icon_supply_detail_time);
            mTvCreateTime.setText("创建时间： " + detail.create_time);
            mIvAddress.setImageResource(R.drawable.icon_supply_detail_location);
            mTvName.setText(detail.supply_shop_name);
            mTvAddr.setText(detail.supply_shop_address);
            mIvPhone.setImageResource(R.drawable.icon_supply_detail_phone);
            SpannableStringBuilder sb = new SpannableStringBuilder("联系补货点： " + detail.supply_telephone);
            // highlight the phone number that follows the 7-character label
            ForegroundColorSpan forecolorSpan = new ForegroundColorSpan(Color.parseColor("#FF8225"));
            // Worked example: a number "12345" gives text of length 12, so indexes 7 to 12 take
            // the color. With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the end is colored
            // too.
            sb.setSpan(forecolorSpan, 7, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvPhone.setText(sb);
            mTvCount.setText("共补商品  " + detail.real_quantity + "件");
            // The listener captures this detail, so a later successful load replaces it with the
            // new number.
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteBuilder.create("meidianwc://action/telephone?phone=" + detail.supply_telephone).open(SupplyDetailActivity.this);

                }
            });
        }
    }

    /**
     * Keeps no list of its own; it always reads the activity's current skus, so whoever replaces
     * that field must notify the adapter.
     */
    class SkuAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            bindHolder(holder, position);
        }

        public Holder createHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout's root gets no layout params from
            // the RecyclerView at inflation.
            View view = View.inflate(parent.getContext(), R.layout.view_supply_detail_item, null);
            return new Holder(view);
        }

        public void bindHolder(Holder holder, int position) {
            Sku sku = skus.get(position);
            // A null entry still takes a row: all three values become null, and the name and count
            // texts are cleared.
            String icon = sku == null ? null : sku.main_picture;
            String name = sku == null ? null : sku.product_name;
            String count = sku == null ? null : "数量 " + sku.real_quantity;
            Glide.with(holder.itemView.getContext()).load(icon).into(holder.ivIcon);
            holder.tvName.setText(name);
            holder.tvCount.setText(count);
        }

        @Override
        public int getItemCount() {
            return skus == null ? 0 : skus.size();
        }
    }

    /**
     * Fields are package-visible so the binding class in the same package can assign and clear
     * them.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        Holder(View itemView) {
            super(itemView);
            // Runs once per created row, before any bindHolder call fills that row.
            ButterKnife.bind(this, itemView);
        }
    }

}
