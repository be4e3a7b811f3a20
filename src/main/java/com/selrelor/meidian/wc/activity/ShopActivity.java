/*
 * Shows the user's store: a title bar with a partner shortcut, the plate number and open status, a
 * total stock count and a two-column grid of products. initViews wires the views and fires two
 * independent requests, loadStore and loadProducts, whose callbacks fill partners and products.
 * The adapter reads products directly, so the list is replaced before notifyDataSetChanged. The
 * empty view's retry repeats both requests; only a product-load failure shows the empty view,
 * while a store-load failure leaves the header as it was.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.MyStore;
import com.selrelor.meidian.wc.bean.MyStoreProduct;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar mTbTitle;
    @BindView(R.id.rl_shop)
    RelativeLayout mRlShop;
    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;


    private ProductAdapter adapter;
    /**
     * Read by ProductAdapter on every bind and count; replaced as a whole by each successful
     * product load.
     */
    private List<MyStoreProduct.Product> products;
    /**
     * Filled by loadStore and null until the first store load succeeds; the partner action passes
     * whatever it holds at the moment of the tap.
     */
    private ArrayList<MyStore.Partner> partners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    private void initViews() {
        mTbTitle.setLeftImageResource(R.drawable.icon_back);
        mTbTitle.setTitle("我的店铺");
        mTbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TitleBar.IconClickListener partnerAction = new TitleBar.IconClickListener(R.drawable.icon_partner_white) {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list goes into the bundle as a Serializable under the key "partner" for the
                // partner page route.
                bundle.putSerializable("partner", partners);
                RouteBuilder.create("meidianwc://page/partner").putExtras(bundle).open(ShopActivity.this);
                AnalyticsManager.trackEvent(ShopActivity.this, "store_parter");
            }
        };
        mTbTitle.addAction(partnerAction);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ProductAdapter();
        mRecyclerView.setAdapter(adapter);

        mEmptyView.setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                // Retry reloads both the store header and the product list, not just the request
                // that failed.
                loadStore();
                loadProducts();
            }
        });

        loadStore();
        loadProducts();
    }

    private void loadStore() {
        ApiClient.getMyStore(new ResponseCallback<BaseRspBean<MyStore>>(this){
            @Override
            public void onSuccess(BaseRspBean<MyStore> response) {
                MyStore data = response.data;
                // Cast to ArrayList so it can go into the bundle as a Serializable; the parsed
                // list must be an ArrayList at runtime.
                partners = (ArrayList<MyStore.Partner>) data.partners;
                bindStore(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void loadProducts() {
        ApiClient.getMyStoreProducts(new ResponseCallback<BaseRspBean<MyStoreProduct>>(this){
            @Override
            public void onSuccess(BaseRspBean<MyStoreProduct> response) {
                MyStoreProduct data = response.data;
                // For total_stock 30 the label becomes "总计 30件".
                mTvCount.setText("总计 " + data.total_stock + "件");
                products = data.list;
                adapter.notifyDataSetChanged();
                // The empty view shows for a null or empty list and hides once at least one
                // product arrives, so a successful retry clears it.
                mEmptyView.setVisibility(products == null || products.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable e) {
                mEmptyView.show();
            }
        });
    }

    private void bindStore(MyStore store) {
        MyStore.Detail detail = store.detail;
        // Without details or a plate number nothing is bound and the header keeps its previous
        // content; a missing check_in_info likewise leaves the status views untouched.
        if (detail == null || TextUtils.isEmpty(detail.plate_number)) {
            return;
        }
        mTvPlate.setText(detail.plate_number);
        if (detail.check_in_info != null) {
            // Only the exact status "enable" counts as open: it enables the shop row and selects
            // the status text; any other value, including null, disables and deselects them.
            if (TextUtils.equals("enable", detail.check_in_info.status)) {
                mRlShop.setEnabled(true);
                mTvStatus.setText("营业中");
                mTvStatus.setSelected(true);
            } else {
                mRlShop.setEnabled(false);
                mTvStatus.setText("未营业");
                mTvStatus.setSelected(false);
            }
        }

    }

    @Override
    public String getPageName() {
        return "PAGE_STORE";
    }

    /**
     * Row views for one product; the fields are filled by ButterKnife.bind in the constructor.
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Untyped adapter that always creates Holder rows, which is what keeps the cast in
     * onBindViewHolder valid.
     */
    class ProductAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((Holder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public Holder createHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the inflater does not apply layout parameters from the
            // row's root element.
            View view = View.inflate(parent.getContext(), R.layout.view_supply_detail_item, null);
            return new Holder(view);
        }

        public void bindHolder(Holder holder, int position) {
            // A null entry blanks the row: Glide gets a null url and both texts are set to null.
            // For sale_stock 5 the count reads "库存 5".
            MyStoreProduct.Product product = products.get(position);
            String url = product == null ? null : product.main_picture;
            String name = product == null ? null : product.product_name;
            String count = product == null ? null : "库存 " + product.sale_stock;

            Glide.with(holder.itemView.getContext()).load(url).into(holder.ivIcon);
            holder.tvName.setText(name);
            holder.tvCount.setText(count);
        }

        @Override
        public int getItemCount() {
            // Zero items until the first product load returns a list.
            return products == null ? 0 : products.size();
        }
    }

}
