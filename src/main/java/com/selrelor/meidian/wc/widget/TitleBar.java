/*
 * Builds a title bar in code as a RelativeLayout with three children: a left group pinned to the
 * left edge, a single-line title centred in the whole bar, and a right-hand row pinned to the
 * right edge. The left icon stays hidden until an image is set, and one click listener covers the
 * whole left group. Actions are appended to the right row one at a time, each as a padded text or
 * icon view that forwards its tap to the action itself.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;

/**
 * Top bar of the secondary screens: a back icon and/or text on the left, a centred title, and
 * text or icon actions on the right. Its children are built in code.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Holds the optional icon and text; its 12dp side padding widens the tap target around them.
     */
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleView;
    private LinearLayout rightLayout;
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Used for inflation from layout XML; attrs go to the superclass first, so an XML background
     * is already in place when init checks for one.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Keeps the bar at least 48dp tall even when all children are empty, as they are right
        // after construction.
        setMinimumHeight(DisplayUtils.dpToPx(48));
        // The white title, texts and icons need a dark ground: colorPrimary unless the layout gives one.
        if (getBackground() == null) setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        int padding = DisplayUtils.dpToPx(12);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setVisibility(GONE);
        leftLayout.addView(leftImage);
        leftText = new TextView(context);
        leftText.setTextSize(15);
        leftText.setTextColor(Color.WHITE);
        leftLayout.addView(leftText);
        // Full-height side groups make the whole bar height tappable, and their gravity centres
        // the contents vertically.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Centred against the whole bar rather than between the side groups, so the title stays
        // mid-screen whatever the side widths.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    /**
     * Reveals the icon, which init leaves GONE so a bar without one shows no empty gap.
     */
    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    /**
     * Set on the group rather than the icon, so taps on the icon, the text or the padding all
     * reach the listener.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Colour of the text actions added after this call.
     */
    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    /**
     * Adds a right-hand action: a TitleBarAction shows its text, an IconClickListener its
     * drawable. A tap calls the action's onClick.
     */
    public void addAction(Action action) {
        // Any Action that is not an IconClickListener is cast to TitleBarAction, so callers pass a
        // subclass of one of the two abstract classes.
        View view;
        if (action instanceof IconClickListener) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(((IconClickListener) action).drawable);
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(((TitleBarAction) action).text);
            text.setTextColor(actionTextColor);
            text.setTextSize(15);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        // Each action gets 12dp on each side and the full bar height, and later actions sit to the
        // right of earlier ones in the row.
        view.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
        // The action is its own click listener, since Action extends View.OnClickListener.
        view.setOnClickListener(action);
        rightLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A right-hand action; its callback is onClick(View).
     */
    public interface Action extends View.OnClickListener {
    }

    /**
     * Subclasses supply onClick; the text is fixed at construction.
     */
    public abstract static class TitleBarAction implements Action {
        final String text;

        public TitleBarAction(String text) {
            this.text = text;
        }
    }

    /**
     * Subclasses supply onClick; drawable is a drawable resource id passed to setImageResource.
     */
    public abstract static class IconClickListener implements Action {
        final int drawable;

        public IconClickListener(int drawable) {
            this.drawable = drawable;
        }
    }
}
