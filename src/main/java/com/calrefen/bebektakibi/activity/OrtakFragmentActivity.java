/*
 * Shows a swipeable series of OrtakFragment pages with a SmartTabLayout indicator. The page count,
 * labels, action-bar title and tab titles all depend on the integer parsed from the "tur" extra,
 * and the pager opens on the 1-based page given by "kacinci". onCreate opens DAO and RecordStore
 * first, because the theme, the ad switches and some labels are read from them before the layout
 * is inflated. When RecordStore reports ads enabled, one interstitial (Ad Manager or AdMob, as DAO
 * decides) is preloaded and banners are filled through refreshBanners. Each page selection then
 * asks DAO's counter whether to show the loaded interstitial, and a dismissed interstitial clears
 * its field, loads a replacement and reports the showing to DAO.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.tracker.RecordStore;

public class OrtakFragmentActivity extends AppCompatActivity {
    /**
     * Opened in onCreate; supplies the ad switches, the ad counter, the rating dialog and the
     * ordinal suffixes used in tab titles.
     */
    DAO dao;
    /**
     * One label per page; its length is the adapter's page count, and both getItem and
     * getPageTitle index into it modulo that length.
     */
    public String[] pageLabels;
    /**
     * Holds a loaded Ad Manager interstitial; it is null before onAdLoaded, after a failed load
     * and after dismissal, and showAdManagerInterstitial does nothing while it is null.
     */
    private AdManagerInterstitialAd adManagerInterstitial;
    /**
     * Holds a loaded AdMob interstitial; it is set in onAdLoaded and cleared on dismissal, and
     * showInterstitialAd skips while it is null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Appended to tab titles for types 1, 4 and 5 and for the default branch of getPageTitle; it
     * stays empty for types that never assign it.
     */
    String subtitle = "";
    /**
     * 1-based page number parsed from "kacinci"; the pager is moved to startPage - 1.
     */
    int startPage = 0;
    /**
     * Parsed from "tur"; it chooses the labels, the titles and which banner slot refreshBanners
     * fills.
     */
    int type = 0;
    RecordStore settings;
    /**
     * Read only by TabPagerAdapter.getItem, where every branch builds the page the same way.
     */
    private int mode = 0;
    private FirebaseAnalytics analytics;
    SharedPreferences prefs;

    /**
     * Makes the adManagerView0 banner visible and requests an ad, then hides the view again if
     * loading fails so the empty slot takes no space. Any exception, for example when the view is
     * not in the layout, is swallowed so banner setup cannot abort onCreate.
     */
    private void loadAdManagerBanner() {
        try {
            AdManagerAdView ad = findViewById(R.id.adManagerView0);
            ad.setVisibility(View.VISIBLE);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            ad.loadAd(adRequest);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    ad.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as loadAdManagerBanner, for the view looked up by a numeric resource id;
     * refreshBanners uses it as the default Ad Manager slot.
     */
    private void loadAdManagerBannerSecondary() {
        try {
            AdManagerAdView ad = findViewById(2131361883);
            ad.setVisibility(View.VISIBLE);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            ad.loadAd(adRequest);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    ad.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads the AdMob banner at adView2. Unlike the Ad Manager variants, it has no try block and
     * leaves the view visible whatever the load result.
     */
    private void loadAdBanner() {
        AdView ad = findViewById(R.id.adView2);
        ad.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    /**
     * Chooses one banner slot from type. Example with ads on and Ad Manager banners enabled: type
     * 6, 8 or 9 uses adManagerView0b, type 4 uses adManagerView0, types 1–3 show nothing, and any
     * other type such as 5 or 7 uses the numeric-id slot. With Ad Manager banners off, every type
     * except 1–3 gets the AdMob banner. It runs from onCreate and again on each even page
     * selection, which requests a new ad into the same slot.
     */
    private void refreshBanners() {
        if (settings.isAdEnabled()) {
            if (dao.isBanner100AdEnabled(this)) {
                if (type == 6 || type == 8 || type == 9) {
                    loadAdManagerBannerThird();
                }
                else if (type == 4) {
                    loadAdManagerBanner();
                }
                else if (type == 2 || type == 3 || type == 1) {
                    // hiçbir şey gösterme
                } else {
                    loadAdManagerBannerSecondary();  // default
                }
            } else {
                if (type != 2 && type != 3 && type != 1) {
                    loadAdBanner();
                }
            }
        }
    }

    /**
     * Same as loadAdManagerBanner for adManagerView0b, except that a failed load leaves the view
     * visible.
     */
    private void loadAdManagerBannerThird() {
        try {
            AdManagerAdView ad = findViewById(R.id.adManagerView0b);
            ad.setVisibility(View.VISIBLE);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            ad.loadAd(adRequest);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads an AdMob interstitial asynchronously and stores it only in onAdLoaded. Its dismissal
     * callback clears the field, starts the next load and calls DAO.markAdShown, so each ad that
     * is shown is replaced by a fresh one. A failed load leaves the field unchanged.
     */
    public void loadInterstitialAd() {
        try {
            String adUnitId = getString(R.string.interstitial_ad_unit);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    dao.markAdShown(OrtakFragmentActivity.this);
                                }
                            });
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * Ad Manager counterpart of loadInterstitialAd, with the same reload-on-dismiss chain; here a
     * failed load explicitly resets the field to null.
     */
    public void loadAdManagerInterstitial() {
        try {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(this,
                    getString(R.string.interstitial_ad_manager_ad_unit_id),
                    adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                            adManagerInterstitial = ad;
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adManagerInterstitial = null;
                                    loadAdManagerInterstitial(); // tekrar yükle
                                    dao.markAdShown(OrtakFragmentActivity.this);
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            adManagerInterstitial = null;
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * Shows the AdMob interstitial only if one is loaded; otherwise the page change simply goes
     * ahead without an ad.
     */
    public void showInterstitialAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } catch (Exception e) {
        }
    }

    public void showAdManagerInterstitial() {
        try {
            if (adManagerInterstitial != null) {
                adManagerInterstitial.show(this);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds the screen from the intent extras. The theme is set before setContentView so that it
     * applies to the inflated views, and the ads, rating dialog and banners are set up before the
     * labels and pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // DAO and RecordStore must be opened here because setTheme, the ad checks and the type 5
        // title read from them.
        dao = new DAO(this);
        dao.openDatabase();

        settings = new RecordStore(this);
        settings.openWritableDb();


        int tema = settings.getTheme(this);
        setTheme(tema);
        Intent intent = getIntent();

        // Both extras are required and must hold decimal integers; a missing bundle or a
        // non-numeric value throws here, before any layout exists.
        type = Integer.parseInt(intent.getExtras().getString("tur"));

        startPage = Integer.parseInt(intent.getExtras().getString("kacinci"));

        // Tags crash reports with the type, the start page and the theme, so a crash can be tied
        // to the page set that was opening.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("OrtakFragmentActivity", "tur:" + String.valueOf(type) + "- kacinci:" + String.valueOf(startPage) + "-Tema:" + String.valueOf(settings.getTheme(this)));

        setContentView(R.layout.activity_ortak_fragment);


        analytics = FirebaseAnalytics.getInstance(this);

        // Logs an analytics event and sets default event parameters that differ by whether an
        // action bar is present.
        Bundle bundle = new Bundle();
        if (getSupportActionBar() != null) {
            bundle.putString("OrtakFragmentActivity", "getSupportActionBar desteklemiyor");

        } else {
            bundle.putString("OrtakFragmentActivity", "getSupportActionBar kousunda s\u0131k\u0131nt\u0131 yok ");
        }
        analytics.logEvent("getSupportActionBar_durumu", bundle);

        Bundle params = new Bundle();
        if (getSupportActionBar() != null) {
            params.putString("level_name", "Caverns01");
        } else {
            params.putInt("level_difficulty",1111111);
        }
        analytics.setDefaultEventParameters(params);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        prefs = getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);


        // Preloads the interstitial at creation so that one can be ready when the counter first
        // allows showing it; DAO picks the network, and onPageSelected uses the same check to pick
        // the matching show method.
        if (settings.isAdEnabled()) {

            if (dao.isInterstitialAdEnabled(this)) {
                loadAdManagerInterstitial();
            } else {
                loadInterstitialAd();

            }

        }

        dao.showRatingDialogIfEligible(this);

        refreshBanners();


        // Each branch sets the action-bar title and the labels, and numbered series also get a
        // subtitle. Numbered labels are i + 1, so index 0 is "1": type 1 makes 52 pages, type 2
        // makes 158, type 4 makes 24, type 3 makes 365 and type 1001 makes 5800. Types 5 and 7 use
        // explicit label lists instead.
        if (type == 1) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.haftalik));
            }

            pageLabels = new String[52];
            // The subtitle comes from a resource looked up by numeric id.
            subtitle = getString(2131951969);
            // Sayfa başlıklarını oluştur
            for (int i = 0; (i < pageLabels.length); i++) {
                pageLabels[i] = String.valueOf(i + 1);
            }

        } else if (type == 2) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.aylik));
            }

            subtitle = getString(R.string.hafta);
            pageLabels = new String[158];
            // Sayfa başlıklarını oluştur
            for (int i = 0; (i < pageLabels.length); i++) {

                pageLabels[i] = String.valueOf(i + 1);
            }

        } else if (type == 4) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.ilk2yas));
            }
            int count = 24;
            subtitle = getString(R.string.ay);
            pageLabels = new String[count];

            for (int i = 0; i < count; i++) {
                pageLabels[i] = String.valueOf(i + 1);
            }

        } else if (type == 3) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.yillik));
            }

            pageLabels = new String[365];
            subtitle = getString(R.string.gun);
            // Sayfa başlıklarını oluştur
            for (int i = 0; (i < pageLabels.length); i++) {

                pageLabels[i] = String.valueOf(i + 1);
            }

        } else if (type == 7) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(String.valueOf(getString(R.string.developmental_milestones)));
            }
            // Type 7 pages are labelled by twelve string resources fetched by numeric id; no
            // subtitle is set, and getPageTitle uses the label alone.
            pageLabels = new String[]{getString(2131952036), getString(2131951808), getString(2131952003),
                    getString(2131952586), getString(2131951744), getString(2131951768), getString(2131952379),
                    getString(2131951660), getString(2131952566), getString(2131952244), getString(2131952037),
                    getString(2131951760)};


        } else if (type == 1001) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("test");
            }

            subtitle = getString(R.string.hafta) + " ";

            pageLabels = new String[5800];
            // Sayfa başlıklarını oluştur
            for (int i = 0; (i < pageLabels.length); i++) {

                pageLabels[i] = String.valueOf(i + 1);
            }

        } else if (type == 5) {

            // The title is formatted with the stored "bebe_isim" setting, and the labels run from
            // "1" to "41".
            getSupportActionBar().setTitle(getString(R.string.fetus_weekly_title, String.valueOf(settings.getSetting("bebe_isim"))));

            subtitle = getString(R.string.hafta);
            pageLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                    "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25",
                    "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38",
                    "39", "40", "41"};


        }

        ViewPager pager = findViewById(R.id.pager2);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Keeps one page on each side of the current one alive; FragmentStatePagerAdapter saves
        // the state of pages further away and rebuilds them through getItem.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);

        SmartTabLayout indicator = findViewById(R.id.indicator2);
        indicator.setViewPager(pager);
        // Converts the 1-based "kacinci" to a pager index, so "10" opens the page labelled "10".
        // ViewPager clamps out-of-range values, so 0 opens the first page.
        pager.setCurrentItem(startPage - 1);


        // The listener is registered on the indicator, which relays the pager's page events to it.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float x, int y) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Refreshes banners on even indices only (0, 2, 4, …), so swiping through two
                // pages triggers one new banner request.
                if (i % 2 == 0) {
                    refreshBanners();
                }

                // Shows an interstitial only when ads are on and DAO's counter allows it, using
                // the same DAO switch as onCreate so that the show call matches the network that
                // was preloaded.
                if (settings.isAdEnabled()) {
                    if (dao.shouldShowAdByCounter(getApplicationContext())) {
                        if (dao.isInterstitialAdEnabled(OrtakFragmentActivity.this)) {
                            // Ad Manager Full Screen göster
                            showAdManagerInterstitial();
                        } else {
                            // AdMob Full Screen göster
                            showInterstitialAd();
                        }
                    }
                }

                // The counter is incremented on every selection, even when ads are disabled.
                dao.incrementAdCounter(getApplicationContext());
            }
        });


    }


    /**
     * Creates one OrtakFragment per label and builds the tab titles from the labels plus DAO's
     * ordinal suffix.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            if (mode == 1)
                return OrtakFragment.newInstance(pageLabels[i % pageLabels.length]);
            else if (type == 4) {
                return OrtakFragment.newInstance(pageLabels[i % pageLabels.length]);
            } else {
                return OrtakFragment.newInstance(pageLabels[i % pageLabels.length]);
            }

        }

        /**
         * Formats the title from the label and the ordinal suffix of i + 1, with the template
         * chosen by type. Example for type 3 at index 9: label "10" plus the suffix for "10",
         * passed to sayfa_basligi_yil together with the yillik string. Type 7 uses gelisim_basligi
         * with the label only, and type 1001 passes an empty subtitle.
         */
        @Override
        public CharSequence getPageTitle(int i) {

            if (type == 1 || type == 4 || type == 5) {
                return getString(R.string.sayfa_basligi, pageLabels[i % pageLabels.length] + dao.getOrdinalSuffix(String.valueOf(i + 1)), subtitle);
            } else if (type == 2) {
                return getString(R.string.sayfa_basligi_ay, pageLabels[i % pageLabels.length] + dao.getOrdinalSuffix(String.valueOf(i + 1)));
            } else if (type == 3) {
                return getString(R.string.sayfa_basligi_yil, pageLabels[i % pageLabels.length] + dao.getOrdinalSuffix(String.valueOf(i + 1)), getString(R.string.yillik));
            } else if (type == 7) {
                // Gelişim basamakları için başlık
                return getString(R.string.gelisim_basligi, pageLabels[i % pageLabels.length]);
            } else if (type == 1001) {
                return getString(R.string.sayfa_basligi, pageLabels[i % pageLabels.length] + dao.getOrdinalSuffix(String.valueOf(i + 1)), "");
            }else {
                return getString(R.string.sayfa_basligi, pageLabels[i % pageLabels.length] + dao.getOrdinalSuffix(String.valueOf(i + 1)), subtitle);
            }

        }


        @Override
        public int getCount() {

            // The pager shows exactly as many pages as there are labels.
            return pageLabels.length;
        }

        /**
         * Handles the View-based destroyItem overload by removing the given object from the pager
         * container and toasting its position.
         */
        @Override
        public void destroyItem(View container, int position, Object view) {

            View mView = (View) view;
            ((ViewPager) container).removeView(mView);
            Toast.makeText(getApplicationContext(), String.valueOf(position), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The first home press, tracked by the "fragmentgeributonu" flag in default preferences
     * (default true), sets the flag to false, opens MainActivity and finishes this activity. Every
     * later press behaves like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {

        if(menuItem.getItemId()==android.R.id.home) {

            // This local SharedPreferences shadows the RecordStore field named settings inside
            // this block.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            final SharedPreferences.Editor ed = settings.edit();
            Boolean fragmentgeributonu = settings.getBoolean("fragmentgeributonu", true);  // (hangiparametre istenleceği,varsayılan deger) ilk degeri geri dondurur
            if (fragmentgeributonu) {
                ed.putBoolean("fragmentgeributonu", false);
                // commit writes synchronously, so the flag is already false when MainActivity
                // starts.
                ed.commit();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();

            } else {
                onBackPressed();

            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }
    @Override
    protected void onStart(){
        super.onStart();
    }


    @Override
    protected void onStop(){
        super.onStop();
    }
}
