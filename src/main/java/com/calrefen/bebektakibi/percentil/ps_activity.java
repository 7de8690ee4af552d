/*
 * Shows girl and boy pages as two tabs in a ViewPager linked to a SmartTabLayout. The theme is
 * loaded from RecordStore before the layout is inflated, and the stored baby field "cinsiyet"
 * chooses the tab that opens first. The up button returns to the previous screen through
 * onBackPressed.
 */
package com.calrefen.bebektakibi.percentil;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrefen.bebektakibi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import gender.BoyFragment;
import gender.GirlFragment;
import app.tracker.RecordStore;

public class ps_activity extends AppCompatActivity {
    private ViewPager viewPager;
    private int[] iconIds = {R.drawable.mono, R.drawable.clouds, R.drawable.ic_sun};
    RecordStore themeHelper;
    /**
     * The order of addFragment calls makes Kız position 0 and Erkek position 1, the values read
     * from "cinsiyet".
     */
    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new GenderPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new GirlFragment(), "Kız");
        pagerAdapter.addFragment(new BoyFragment(), "Erkek");
        viewPager.setAdapter(pagerAdapter);

    }
    GenderPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme is applied before setContentView, so the layout is inflated with it.
        themeHelper = new RecordStore(this);
        themeHelper.openWritableDb();
        setTheme(themeHelper.getTheme(this));
        setContentView(R.layout.activity_ps_act);

        //TOOLBAR SETTINGS
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = findViewById(R.id.viewPager);
        setupPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        // The field must hold an integer string, otherwise parseInt throws; "1" opens Erkek, and
        // ViewPager clamps numbers outside 0..1 to the nearest tab.
        int pos = Integer.parseInt(themeHelper.getBabyField("cinsiyet"));
        viewPager.setCurrentItem(pos);

//TABLAYOUT SETUP
        SmartTabLayout tabLayout = findViewById(R.id.tabLayout);
        // Linked after the adapter and current item are set, so the tabs show both titles with the
        // stored one selected.
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }



    /**
     * addFragment keeps the fragment and title lists the same length, so position i maps to both.
     */
    class GenderPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public GenderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page reload when notifyDataSetChanged() is called
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
