// Stand-in for BottomBar's (com.roughike.bottombar) BottomBarTab, which no registry here serves:
// one tab of the bar, an icon above a title, tinted with the active or inactive colour.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private String title;
    private int indexInContainer;
    private int activeColor;
    private int inActiveColor;
    private float activeAlpha = 1f;
    private float inActiveAlpha = 0.6f;
    private boolean active;
    /** Whether the tab XML gave this tab its own colours, which bar-wide colours then leave alone. */
    boolean ownActiveColor, ownInActiveColor;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setIconResId(int iconResId) {
        if (iconResId != 0) {
            setIcon(getResources().getDrawable(iconResId, getContext().getTheme()));
        }
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon == null ? null : icon.mutate());
        updateLook();
    }

    public int getIndexInTabContainer() {
        return indexInContainer;
    }

    void setIndexInContainer(int index) {
        indexInContainer = index;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Colour and alpha change at once when the tab is selected or deselected, whereas the
     * library's tab animates that change when selection is animated.
     */
    void setActive(boolean active) {
        this.active = active;
        updateLook();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        updateLook();
    }

    public void setInActiveColor(int color) {
        inActiveColor = color;
        updateLook();
    }

    public void setActiveAlpha(float alpha) {
        activeAlpha = alpha;
        updateLook();
    }

    public void setInActiveAlpha(float alpha) {
        inActiveAlpha = alpha;
        updateLook();
    }

    private void updateLook() {
        int color = active ? activeColor : inActiveColor;
        float alpha = active ? activeAlpha : inActiveAlpha;
        titleView.setTextColor(color);
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        iconView.setAlpha(alpha);
        titleView.setAlpha(alpha);
    }
}
