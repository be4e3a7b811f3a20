/*
 * Builds a vertical white list from bottom-menu entries. setItems clears the view, adds a thin
 * divider, sorts the given list by order in place, and appends one MenuBottomItem per entry.
 * Entries with a non-empty url get a click listener that opens the url through RouteBuilder. For
 * the wallet and supply keys, that listener also reports the click to EventReporter.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DisplayUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description：底部菜单view 填入底部数据
 */
public class MenuBottomView extends LinearLayout {

    public MenuBottomView(Context context) {
        this(context, null);
    }

    public MenuBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the context for setItems, which builds child views and routes clicks with it; it runs
     * from the three-arg constructor, which the other two delegate to.
     */
    private void initView(Context context) {
        this.context = context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        setOrientation(LinearLayout.VERTICAL);
    }

    //设置item数据
    public void setItems(final List<My.Menu.Bottom> items, String adType) {
        // Clearing first makes each call a full rebuild, so calling setItems twice does not stack
        // dividers or items; a null list leaves the view empty.
        removeAllViews();

        if (items == null) return;
        //分隔线
        View dividerView = new View(context);
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fafafa));
        // Height 1 is in pixels, not dp, and the 10dp bottom margin spaces the divider from the
        // first item; an empty list still shows this divider.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.bottomMargin = DisplayUtils.dpToPx(10.0F);
        dividerView.setLayoutParams(lp);
        addView(dividerView);

        //Items 根据order值排序
        Collections.sort(items, new Comparator<My.Menu.Bottom>() {
            @Override
            public int compare(My.Menu.Bottom o1, My.Menu.Bottom o2) {
                return o1.order - o2.order;
            }
        });
        //为Items填充数据
        for (int i = 0; i < items.size(); i++) {
            My.Menu.Bottom bottom = items.get(i);
            final MenuBottomItem item = new MenuBottomItem(context, bottom,adType);
            // The tag is the entry's index in the sorted list; the click handler reads the entry
            // back from items by this index at click time.
            item.setTag(i);
            //如果URL不为空，设置点击事件
            if (!TextUtils.isEmpty(bottom.url)) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteBuilder.create(items.get((Integer) item.getTag()).url).open(context);
                        //点击上报
                        String key = items.get((Integer) item.getTag()).key;
                        // Only the keys "wallet" and "supply" are reported; any other key just
                        // navigates.
                        if ("wallet".equals(key)) {
                            EventReporter.reportWallet(context);//我的钱包
                        } else if ("supply".equals(key)) {
                            EventReporter.reportReplenishment(context);//补货
                        }
                    }
                });
            }
            addView(item);
        }
    }

    Context context;


}
