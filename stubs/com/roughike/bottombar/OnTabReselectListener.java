// Stand-in for BottomBar's (com.roughike.bottombar) callback for a tap on the tab that is already
// selected; it receives that tab's resource id, as in the library.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
