/*
 * Renders the middle menu as stacked groups. setItems clears the view, sorts the groups by order
 * in place, and adds each group that buildMiddleView turns into a grid. Each grid splits its
 * sorted items into rows of offset cells using layout weights, with divider drawables between rows
 * and between cells. A cell shows an icon loaded by Glide, a name and a red point. Cells with a
 * url open it via RouteBuilder and track the item key through AnalyticsManager on click.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description：中部最大的那块View
 */
public class MenuMiddleView extends LinearLayout {

    public MenuMiddleView(@NonNull Context context) {
        this(context, null);
    }

    public MenuMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    Context context;

    /**
     * Dividers appear only between children (SHOW_DIVIDER_MIDDLE), so nothing is drawn above the
     * first group or below the last.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);//垂直
        this.context = context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));//背景白色
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_divider_horizontal_f9));//横着的背景
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线
    }

    /**
     * 设置列表
     *
     * @param data
     */
    public void setItems(List<My.Menu.Middle> data) {
        //根据数据刷新列表
        removeAllViews();
        // removeAllViews runs before this null check, so a null list still clears the groups shown
        // before.
        if (data == null) return;
        //items按order排序
        Collections.sort(data, new Comparator<My.Menu.Middle>() {
            @Override
            public int compare(My.Menu.Middle o1, My.Menu.Middle o2) {
                return o1.order - o2.order;
            }
        });
        //创建middleItemView显示（空个数据就不显示）
        for (int i = 0; i < data.size(); i++) {
            My.Menu.Middle m = data.get(i);
            View itemView = buildMiddleView(m);
            // A null return marks a group with no usable columns or items; it is skipped without
            // leaving an empty slot or an extra divider.
            if (itemView != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                addView(itemView, lp);
            }
        }
    }

    /**
     * 创建middleItemView
     *
     * @param middle middle对象
     */
    private View buildMiddleView(final My.Menu.Middle middle) {
        // offset is the column count per row, and the row count below divides by it. A zero or
        // negative offset produces no view, and so does a null or empty item list.
        if (middle.offset <= 0 || middle.items == null || middle.items.size() == 0) return null;
        //middleItem（中部最明显的那块）
        LinearLayout middleView = null;
        //items按order排序
        Collections.sort(middle.items, new Comparator<My.Menu.Middle.Item>() {
            @Override
            public int compare(My.Menu.Middle.Item o1, My.Menu.Middle.Item o2) {
                return o1.order - o2.order;
            }
        });
        middleView = new LinearLayout(context);
        middleView.setOrientation(LinearLayout.VERTICAL);
        middleView.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_divider_horizontal_e8));
        middleView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//分隔
        //计算列表行数
        int rowCount = (int) Math.ceil(1.0 * middle.items.size() / middle.offset);
        //填充view（这已经不是用数据填充那么简单）
        for (int m = 0; m < rowCount; m++) {
            LinearLayout row = new LinearLayout(context);//内置图片和文字
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            // weightSum equals the column count while each cell has weight 1, so a short last row
            // keeps cells as wide as in full rows. With 5 items and offset 3, row 2 holds two
            // cells and one third of it stays empty.
            row.setWeightSum(middle.offset);//总共数目
            row.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_divider_vertical_e8));
            row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            //往行里面填充图片和文字
            for (int n = 0; n < middle.offset; n++) {
                // Row-major index into the sorted items: row 1, column 2 with offset 3 gives 5,
                // which is past the end for 5 items and so is skipped.
                int pos = m * middle.offset + n;
                if (pos < middle.items.size()) {
                    // Inflated with row as parent but not attached, so the layout's params resolve
                    // against the row; the cell is added below with its own params.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.view_menu_middle_item, row, false);
                    ImageView iconView = ButterKnife.findById(itemView, R.id.iv_item_icon);//图片
                    TextView nameView = ButterKnife.findById(itemView, R.id.tv_item_name);//文字
                    RedPointView rpv = ButterKnife.findById(itemView, R.id.rpv_item_point);//小红点
                    final My.Menu.Middle.Item item = middle.items.get(pos);
                    // An empty icon or name leaves that view as inflated rather than clearing it.
                    if (!TextUtils.isEmpty(item.icon)) {
                        Glide.with(context).load(item.icon).into(iconView);
                    }
                    if (!TextUtils.isEmpty(item.name)) {
                        nameView.setText(item.name);
                    }
                    //如果url不为空,put click
                    if (!TextUtils.isEmpty(item.url)) {
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //页面跳转
                                RouteBuilder.create(item.url).open(context);
                                //点击上报
                                AnalyticsManager.trackEvent(context, item.key);
                            }
                        });
                    }
                    //item.show_red_point == 1 为1时显示,否则不显示
                    if (item.show_red_point == 1) {
                        rpv.setVisibility(View.VISIBLE);
                    } else {
                        rpv.setVisibility(View.GONE);
                    }

                    // Width 0 with weight 1 lets cells share the row width equally; each cell has
                    // a fixed height of 110dp.
                    LayoutParams lp = new LayoutParams(0, DisplayUtils.dpToPx(110.0F));
                    lp.weight = 1;
                    row.addView(itemView, lp);
                }
            }
            middleView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return middleView;
    }
}
