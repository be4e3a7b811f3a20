/*
 * Shows a panel with a three-column grid of buttons, one for each Revenue.SubTypeList item, and
 * lets the user pick several of them by sub_type. setData supplies the rows. setSelect supplies
 * comma-separated sub_types that rows add to selectedItems as they are bound, and setExcludeSelect
 * names one sub_type that cannot be combined with the others. Clicks toggle entries in
 * selectedItems, which maps grid position to sub_type, and getSelects joins the chosen values with
 * commas. show and hide animate the panel in and out.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.Revenue;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiSelectView extends LinearLayout {

    @BindView(R.id.rl_multi_select)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_commit)
    Button mButton;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.ll_root)
    LinearLayout mRoot;

    /**
     * Used to inflate layouts, convert dp sizes and load the show and hide animations.
     */
    private Context context;
    /**
     * Maps a position in dataList to the chosen item's sub_type. setData clears it, since the
     * positions belong to the old list.
     */
    private HashMap<Integer, String> selectedItems = new HashMap<>();
    private List<Revenue.SubTypeList> dataList = new ArrayList<>();
    private MultiSelectAdapter adapter;
    /**
     * Number of grid columns; SpaceItemDecoration also uses it to find the first column (position
     * % 3 == 0) and the first row (position < 3).
     */
    private int spanCount = 3;
    /**
     * Parsed from setSelect. bind only adds matching rows to selectedItems and never removes them.
     * The first click sets it to null, so rebinding cannot restore a choice the user has undone.
     */
    private List<String> preselected;
    private String excludeValue;
    /**
     * Position of the row whose sub_type equals excludeValue. It stays -1 until that row has been
     * bound, because only bind sets it.
     */
    private int excludeIndex = -1;

    public MultiSelectView(Context context) {
        super(context);
        initView(context);
    }

    public MultiSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null list is ignored. The list is kept as given, not copied. Choices and the exclusive
     * index of the old list are dropped; setSelect marks the new list's rows again.
     */
    public void setData(List<Revenue.SubTypeList> data) {
        if (data != null) {
            dataList = data;
            selectedItems.clear();
            excludeIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * "a,b" becomes ["a", "b"]; a null or empty string keeps the earlier list. Rows that are
     * already bound only pick up the change the next time they are bound.
     */
    public void setSelect(String select) {
        if (!TextUtils.isEmpty(select)) {
            preselected = Arrays.asList(select.split(","));
        }
    }

    public void setExcludeSelect(String select) {
        excludeValue = select;
    }

    private void initView(Context context) {
        this.context = context;
        // Passing true attaches the layout's views to this LinearLayout, so ButterKnife.bind can
        // find them by id; binding has to happen before initRecyclerView, which uses
        // mRecyclerView.
        LayoutInflater.from(context).inflate(R.layout.view_multi_select, this, true);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Horizontal gap of 10dp and vertical gap of 13dp, converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                DisplayUtil.dip2px(context, 10.0F),
                DisplayUtil.dip2px(context, 13.0F)
        ));
        adapter = new MultiSelectAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    public void setClickCommit(OnClickListener clickListener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (clickListener != null) mButton.setOnClickListener(clickListener);
    }

    /**
     * Joins the chosen sub_types with commas in HashMap iteration order, not grid order; with
     * {0:"a", 2:"c"} the result holds "a" and "c" separated by one comma, and it is "" when
     * nothing is chosen.
     */
    public String getSelects() {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = selectedItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            stringBuffer.append(entry.getValue());
            if (iterator.hasNext()) stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    public void show() {
        setVisibility(VISIBLE);

        mContent.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_top_in);
        mContent.startAnimation(animation);

        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
        mRoot.setVisibility(VISIBLE);
        mRoot.startAnimation(alphaAnimation);
    }

    /**
     * The content and the root become GONE at once, but this view itself only becomes GONE when
     * the slide-out animation ends, through the listener below.
     */
    public void hide() {

        mContent.setVisibility(GONE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_top_out);
        mContent.startAnimation(animation);

        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out);
        mRoot.setVisibility(GONE);
        mRoot.startAnimation(alphaAnimation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MultiSelectView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    class MultiSelectAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params; attachToRoot is false because RecyclerView adds
            // the row itself.
            final View view = LayoutInflater.from(context).inflate(R.layout.item_mul_select, parent, false);
            return new MulSelectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MulSelectViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            // Reads the current dataList, so after setData swaps the list, notifyDataSetChanged
            // redraws the grid at its new length.
            return dataList.size();
        }

    }

    class MulSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_check)
        Button check;
        @BindView(R.id.v_select)
        View img;

        public MulSelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the button text, merges any preselected match into selectedItems, draws the
         * selected state from that map, records excludeIndex, then installs a click listener that
         * captures this position and item.
         */
        public void bind(final int position) {
            final Revenue.SubTypeList item = dataList.get(position);
            // For a null item the recycled holder keeps the text, state and listener from its
            // previous bind.
            if (item != null) {
                check.setText(item.name);
                if (preselected != null && preselected.contains(item.sub_type)) {
                    selectedItems.put(position, item.sub_type);
                }
                boolean isSelect = selectedItems.containsKey(position);
                check.setSelected(isSelect);
                if (isSelect) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }

                /** 判断此项是不在多选限定范围内 */
                if (!TextUtils.isEmpty(excludeValue) && item.sub_type.equals(excludeValue)) {
                    excludeIndex = position;
                }

                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View btn) {
                        // Once the user clicks, preselection stops, so later rebinds triggered by
                        // notifyDataSetChanged cannot re-add rows the user has deselected.
                        preselected = null;
                        // The button's selected flag was set from selectedItems in bind, so it
                        // decides whether this click selects or deselects.
                        if (btn.isSelected()) {
                            check.setSelected(false);
                            selectedItems.remove(position);
                            img.setVisibility(View.GONE);
                        } else {
                            check.setSelected(true);
                            img.setVisibility(View.VISIBLE);
                            // Picking the exclusive value empties the map so that value stands
                            // alone; the full refresh redraws every other row as unselected.
                            if (item.sub_type.equals(excludeValue)) {
                                selectedItems.clear();
                                selectedItems.put(position, item.sub_type);
                                adapter.notifyDataSetChanged();
                            } else {
                                selectedItems.put(position, item.sub_type);
                            }
                            /** 点击其他项 排除掉排除项 */
                            if (position != excludeIndex && selectedItems.containsKey(excludeIndex)) {
                                selectedItems.remove(excludeIndex);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Gives every cell a left gap of leftSpace and a top gap of topSpace, then removes the left
     * gap in the first column and the top gap in the first row. With 3 columns, position 3 gets
     * left 0 and a top gap, while position 1 gets a left gap and top 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int leftSpace;
        private int topSpace;

        public SpaceItemDecoration(int leftSpace, int topSpace) {
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //x列---每列都向左偏移space像素
            outRect.left = leftSpace;
            //y列---除n个item（n个列item们）向上偏移space像素
            outRect.top = topSpace;
            //除第一列item向左偏移space像素
            if (parent.getChildLayoutPosition(view) % spanCount == 0) {
                outRect.left = 0;
            }
            if(parent.getChildLayoutPosition(view) < spanCount){
                outRect.top = 0;
            }
        }
    }
}
