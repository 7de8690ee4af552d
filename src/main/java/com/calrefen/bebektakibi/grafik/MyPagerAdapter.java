/*
 * Supplies seven chart pages to a ViewPager, creating a new fragment for each position from 0 to 6
 * in a fixed order.
 */
package com.calrefen.bebektakibi.grafik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final String[] TITLES = {"Album", "Artist", "Songs", "Genre"};

    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every title is empty, so tabs built from this adapter get no text and carry icons only.
        return "";
    }

    @Override
    public int getCount() {
        // This count must equal the number of branches in getItem; any position past 6 falls
        // through there and gets null.
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) // if the position is 0 we are returning the First tab
        {
            return new arac_grafik_emzirme();
        } else if (position == 1)
        {
            return new arac_grafik_biberon();
        } else if (position == 2)
        {
            return new arac_grafik_bez();
        } else if (position == 3)
        {
            return new arac_grafik_uyku();
        } else if (position == 4)
        {
            return new arac_grafik_pompa();
        } else if (position == 5)
        {
            return new arac_grafik_buyume();
        } else if (position == 6)
        {
            return new arac_grafik_aktivite();
        }

        return null;
    }

}
