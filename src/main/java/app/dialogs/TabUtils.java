package app.dialogs;

import com.calrefen.bebektakibi.R;

/**
 * BottomBar hands its listeners the id of the selected tab (res/xml/bottombar_tabs.xml). This
 * maps that id to the tab index MainActivity uses, as text.
 */
public class TabUtils {

    /**
     * Returns "0" to "4" for the five tabs in their bar order. An unknown id gives "", which the
     * caller's parseInt rejects. MainActivity passes false for the flag, and it changes nothing.
     */
    public static String getTabIndex(int tabId, boolean unused) {
        if (tabId == R.id.tab_bugun) {
            return "0";
        } else if (tabId == R.id.tab_grafik) {
            return "1";
        } else if (tabId == R.id.tab_bilgiler) {
            return "2";
        } else if (tabId == R.id.tab_araclar) {
            return "3";
        } else if (tabId == R.id.tab_ozet) {
            return "4";
        }
        return "";
    }
}
