// Stand-in for BottomBar's (com.roughike.bottombar) tab selection callback, which no registry
// here serves; it receives the selected tab's resource id, as in the library.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
