/*
 * Shows the products passed in the intent as a swipeable pager that opens at the passed index,
 * with the left and right arrow icons hidden at the first and last page. initViews reads the
 * extras, sets the adapter and jumps to the start page. It then keeps the arrows in step with page
 * selection through a listener. The inner adapter reads the products field directly, so the list
 * must be loaded before the adapter is set. The cross icon closes the dialog.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.MainActivity;
import com.selrelor.meidian.wc.bean.IncomeFlow;
import com.selrelor.meidian.wc.utils.DialogManager;

import java.util.List;

public class ProductDetailDialogActivity extends DialogActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.image_left)
    ImageView mImageLeft;
    @BindView(R.id.image_right)
    ImageView mImageRight;

    private List<IncomeFlow.Item> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the static skipNextRefresh flag on MainActivity each time this dialog is created,
        // before its views are built.
        MainActivity.skipNextRefresh = true;
        initViews();
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.PRODUCT_DETAIL_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail_dialog;
    }

    private void initViews() {
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        // A missing list leaves products null, so the adapter reports zero pages and updateArrows
        // leaves both arrows as laid out.
        products = (List<IncomeFlow.Item>) intent.getSerializableExtra("product_list");
        mViewPager.setAdapter(new ProductPagerAdapter());
        mViewPager.setCurrentItem(position);
        // setCurrentItem runs before the listener is added, so the arrows for the start page are
        // set by hand here.
        updateArrows(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Trace with 3 products: page 0 hides left and shows right, page 2 shows left and hides right,
     * and page 1 shows both. With zero or one page neither arrow is touched, and products.size is
     * never reached when the list is null.
     */
    private void updateArrows(int position) {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            if (position == 0) {
                mImageLeft.setVisibility(View.GONE);
                mImageRight.setVisibility(View.VISIBLE);
            } else if (position == products.size() - 1) {
                mImageLeft.setVisibility(View.VISIBLE);
                mImageRight.setVisibility(View.GONE);
            } else {
                mImageLeft.setVisibility(View.VISIBLE);
                mImageRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_cross)
    public void onClickCross() {
        finish();
    }

    private class ProductPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand below; destroyItem later
            // removes that same view.
            View view = View.inflate(container.getContext(), R.layout.layout_product_detail, null);
            ImageView imageView = view.findViewById(R.id.iv_product);
            TextView textView = view.findViewById(R.id.tv_product);
            IncomeFlow.Item product = products.get(position);
            // A null entry still yields a page, just with no name or image.
            if(product != null){
                textView.setText(product.name);
                Glide.with(container.getContext())
                        .load(product.image)
                        .into(imageView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
