/*
 * Supplies seven chart fragments to a view pager, one per position from 0 to 6, creating a new
 * fragment each time getItem is called. The pager only asks for positions below getCount, so
 * getItem's null return is not reached through it. Page titles are all empty, so nothing here
 * labels the pages.
 */
package app.charts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StatsPagerAdapter extends FragmentPagerAdapter {
    /**
     * None of these titles is read by the shown methods.
     */
    private final String[] tabTitles = new String[]{"Album", "Artist", "Songs", "Genre"};

    public StatsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FeedingStatsFragment();
        }
        if (position == 1) {
            return new BottleStatsFragment();
        }
        if (position == 2) {
            return new DiaperStatsFragment();
        }
        if (position == 3) {
            return new SleepChartFragment();
        }
        if (position == 4) {
            return new FeedChartFragment();
        }
        if (position == 5) {
            return new GrowthChartFragment();
        }
        if (position == 6) {
            return new StatsFragment();
        }
        return null;
    }

    /**
     * Must stay equal to the number of positions getItem() handles.
     */
    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title, whatever the position.
        return "";
    }
}
