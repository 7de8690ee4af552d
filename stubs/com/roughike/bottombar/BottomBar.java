// Stand-in for BottomBar (com.roughike.bottombar), which no registry here serves. Like the
// library, it builds its tabs from an XML tab resource (layout attribute bb_tabXmlResource or
// setItems(R.xml.x); <tab id="@+id/.." icon="@drawable/.." title=".."/> entries), shows them in a
// row, and hands the selected tab's id to the OnTabSelectListener (also once when the listener is
// set) or, for the tab already selected, to the OnTabReselectListener. Layout attributes read:
// bb_tabXmlResource, bb_activeTabColor, bb_inActiveTabColor, bb_activeTabAlpha,
// bb_inActiveTabAlpha.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private int activeTabColor = 0xFF2196F3;
    private int inActiveTabColor = Color.GRAY;
    private float activeTabAlpha = 1f;
    private float inActiveTabAlpha = 0.6f;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int tabXmlResource = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if ("bb_tabXmlResource".equals(name)) {
                    tabXmlResource = res;
                } else if ("bb_activeTabColor".equals(name)) {
                    activeTabColor = res != 0 ? getResources().getColor(res, context.getTheme()) : attrs.getAttributeIntValue(i, activeTabColor);
                } else if ("bb_inActiveTabColor".equals(name)) {
                    inActiveTabColor = res != 0 ? getResources().getColor(res, context.getTheme()) : attrs.getAttributeIntValue(i, inActiveTabColor);
                } else if ("bb_activeTabAlpha".equals(name)) {
                    activeTabAlpha = attrs.getAttributeFloatValue(i, activeTabAlpha);
                } else if ("bb_inActiveTabAlpha".equals(name)) {
                    inActiveTabAlpha = attrs.getAttributeFloatValue(i, inActiveTabAlpha);
                }
            }
        }
        if (tabXmlResource != 0) {
            setItems(tabXmlResource);
        }
    }

    /** Replaces the tabs with those of an XML tab resource; the first tab becomes selected. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = 0;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the tab XML resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        updateTabs();
    }

    private void addTab(XmlResourceParser parser) {
        final BottomBarTab tab = new BottomBarTab(getContext());
        int tabActiveColor = activeTabColor;
        int tabInActiveColor = inActiveTabColor;
        boolean ownActive = false, ownInActive = false;
        // Only the id, icon, title, activeColor and inActiveColor tab attributes are read here.
        // The library's tab XML also accepts others, such as barColorWhenSelected and the badge
        // settings, and this loop passes over them without effect.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int res = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                tab.setId(res);
            } else if ("icon".equals(name)) {
                tab.setIconResId(res);
            } else if ("title".equals(name)) {
                tab.setTitle(res != 0 ? getResources().getString(res) : parser.getAttributeValue(i));
            } else if ("activeColor".equals(name)) {
                tabActiveColor = res != 0 ? getResources().getColor(res, getContext().getTheme()) : parser.getAttributeIntValue(i, tabActiveColor);
                ownActive = true;
            } else if ("inActiveColor".equals(name)) {
                tabInActiveColor = res != 0 ? getResources().getColor(res, getContext().getTheme()) : parser.getAttributeIntValue(i, tabInActiveColor);
                ownInActive = true;
            }
        }
        tab.ownActiveColor = ownActive;
        tab.ownInActiveColor = ownInActive;
        tab.setActiveColor(tabActiveColor);
        tab.setInActiveColor(tabInActiveColor);
        tab.setIndexInContainer(tabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getIndexInTabContainer(), true);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void selectTab(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has " + tabs.size() + " tabs.");
        }
        if (position == currentTabPosition) {
            if (fromUser && onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tabs.get(position).getId());
            }
            return;
        }
        currentTabPosition = position;
        updateTabs();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            BottomBarTab tab = tabs.get(i);
            if (!tab.ownActiveColor) tab.setActiveColor(activeTabColor);
            if (!tab.ownInActiveColor) tab.setInActiveColor(inActiveTabColor);
            tab.setActiveAlpha(activeTabAlpha);
            tab.setInActiveAlpha(inActiveTabAlpha);
            tab.setActive(i == currentTabPosition);
        }
    }

    public void selectTabAtPosition(int position) {
        selectTab(position, false);
    }

    /**
     * The animate flag is ignored, so the change is always applied at once. The library animates
     * the switch between tabs when this flag is true.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        selectTab(position, false);
    }

    public void selectTabWithId(int tabResId) {
        selectTab(findPositionForTabWithId(tabResId), false);
    }

    public int findPositionForTabWithId(int tabResId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabResId) {
                return i;
            }
        }
        return -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public BottomBarTab getTabWithId(int tabResId) {
        int position = findPositionForTabWithId(tabResId);
        return position < 0 ? null : tabs.get(position);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public int getCurrentTabId() {
        return tabs.isEmpty() ? View.NO_ID : tabs.get(currentTabPosition).getId();
    }

    public BottomBarTab getCurrentTab() {
        return tabs.isEmpty() ? null : tabs.get(currentTabPosition);
    }

    /** As in the library, the listener is told the current tab right away when there is one. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        setOnTabSelectListener(listener, true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        onTabSelectListener = listener;
        if (shouldFireInitially && listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void removeOnTabSelectListener() {
        onTabSelectListener = null;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void removeOnTabReselectListener() {
        onTabReselectListener = null;
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        for (BottomBarTab tab : tabs) tab.ownActiveColor = false;
        updateTabs();
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        for (BottomBarTab tab : tabs) tab.ownInActiveColor = false;
        updateTabs();
    }

    public void setActiveTabAlpha(float alpha) {
        activeTabAlpha = alpha;
        updateTabs();
    }

    public void setInActiveTabAlpha(float alpha) {
        inActiveTabAlpha = alpha;
        updateTabs();
    }
}
