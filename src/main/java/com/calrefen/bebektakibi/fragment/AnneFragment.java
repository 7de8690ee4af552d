/*
 * Shows a tabbed statistics screen: a ViewPager filled by StatsPagerAdapter is linked to a
 * TabLayout, each tab then gets an icon, and an ad area is hidden when the record store reports
 * ads as disabled. The RecordStore is opened in onCreate, read while the view is built, and closed
 * in onDestroy, so it stays open across any view rebuilds in between.
 */
package com.calrefen.bebektakibi.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrefen.bebektakibi.R;
import app.tracker.RecordStore;
import app.charts.StatsPagerAdapter;

public class AnneFragment extends Fragment {

    private View view;
    private TabLayout tab;
    /**
     * The order must match the page positions 0 to 6 in StatsPagerAdapter, because icon i is put on
     * tab i.
     */
    private int[] tabIcons = {
            R.drawable.a_emzirme,
            R.drawable.a_biberon,
            R.drawable.a_bez,
            R.drawable.a_uyku,
            R.drawable.a_sut_pompa,
            R.drawable.a_olcum,
            R.drawable.a_oyun
    };

    /**
     * Opened writable in onCreate and closed in onDestroy; onCreateView reads it and relies on
     * onCreate having run first, which the fragment lifecycle ensures.
     */
    RecordStore db2;

    public AnneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db2 = new RecordStore(getActivity());
        db2.openWritableDb();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        db2.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_anne, container, false);

        tab = view.findViewById(R.id.tabs);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new StatsPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, so it must run before
        // setupTabIcons, which looks the tabs up by index.
        tab.setupWithViewPager(viewPager);
        setupTabIcons();

        final LinearLayout reklambosluk = view.findViewById(R.id.reklambosluk);
        if (!db2.isAdEnabled()) {
            reklambosluk.setVisibility(View.GONE);

        }
        return view;
    }

    private void setupTabIcons() {
        // The fixed count of 7 assumes the adapter supplies at least seven pages; getTabAt returns
        // null for a missing index, and setIcon would then throw.
        for (int i = 0; i < 7; i++) {
            tab.getTabAt(i).setIcon(tabIcons[i]);
        }
    }


    /**
     * Callback for passing interactions in this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
