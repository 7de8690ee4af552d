/*
 * Hosts the app's main screen, which combines a toolbar, a navigation drawer and a bottom tab bar.
 * The static pair currentTab/currentTag decides which fragment fills the content view and what the
 * toolbar title shows. onCreate applies a saved language, opens the DAO and RecordStore, starts
 * the mobile ads SDK and preloads one or both interstitial kinds, then wires the drawer and tab
 * listeners. A bottom-bar selection builds a new fragment through getTabFragment, while drawer tab
 * entries set the shared pair and select the matching bottom-bar tab. Drawer entries outside the
 * tabs start other activities. Banners and interstitials are driven from onResume and from tab
 * changes through refreshAds and refreshAdsWithBanner, with DAO deciding which ad network to use
 * and whether its counter allows a show.
 */
package com.calrefen.bebektakibi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.calrefen.bebektakibi.music.act_music;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import app.dialogs.RemoteConfigTask;
import app.dialogs.TabUtils;
import app.home.CategoryFragment;
import app.home.ChildSummaryFragment;
import com.calrefen.bebektakibi.fragment.AnneFragment;
import com.calrefen.bebektakibi.fragment.AraclarFragment;
import com.calrefen.bebektakibi.fragment.HomeFragment;
import app.tracker.RecordStore;

import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    String websiteUrl = "http://app.example";
    /**
     * Index of the visible section, shared statically across the class. getTabFragment maps 0 to 4
     * to fragments, updateToolbarTitle indexes sectionTitles with it and checkCurrentMenuItem uses
     * it as a drawer menu position, so it must stay within all three ranges. onCreate resets it to
     * 0 on a fresh start, so the initial 4 only holds until then.
     */
    public static int currentTab = 4;
    /**
     * Tag given to the fragment placed in content_view. loadSection returns early when a fragment
     * with this tag is already attached. Home uses "Bugün", and every bottom-bar selection sets
     * "settings".
     */
    public static String currentTag = "Bugün";

    /**
     * Opened in onCreate before any ad decision, because the preload choice there already asks it
     * whether the Ad Manager interstitial is enabled. It also supplies the banner choice, the show
     * counter, the rating dialog and link opening.
     */
    DAO database;
    /**
     * Writable store opened in onCreate. It provides the theme applied before setContentView, the
     * ads-enabled flag checked before every ad refresh, and the baby name used in the home title.
     */
    RecordStore settings;
    private Toolbar toolbar;
    private TextView headerTitle;
    private TextView headerSubtitle;
    private View headerView;
    private ImageView headerImage;
    private ImageView headerIcon;
    /**
     * Loaded once from R.array.section_titles and indexed by currentTab for every title except
     * home, so it needs at least as many entries as the highest tab index plus one.
     */
    private String[] sectionTitles;
    /**
     * Only read in onBackPressed. While true, Back from any tab other than 0 returns to tab 0
     * instead of leaving the activity.
     */
    private boolean returnToHomeOnBack = true;
    /**
     * Created in onCreate on the main thread. Fragment replacements are posted to it so they run
     * after the tab listener callback has returned.
     */
    private Handler handler;
    private NavigationView navigationView;
    private BottomBar bottomBar;
    private DrawerLayout drawerLayout;
    /**
     * Separate preferences file "jsonAyarlari". Whether it holds the key
     * "reklam_interstitial_admanager" decides if onCreate preloads both interstitial kinds or only
     * the one DAO picks.
     */
    SharedPreferences prefs;

    private FirebaseAnalytics analytics;

    /**
     * Stays null until an AdMob interstitial loads, and is set back to null when the shown ad is
     * dismissed. showAdMobInterstitial falls back to load-and-show while it is null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by a successful Ad Manager load and cleared on dismissal or on a failed load. While it
     * is null, showAdManagerInterstitial falls back to an AdMob load-and-show.
     */
    private AdManagerInterstitialAd admanagerInterstitialAd;



    /**
     * Computes the anchored adaptive banner size from the container width converted from pixels to
     * dp. For example, a 1080 px wide screen at density 2.75 with a container not yet laid out
     * gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    private AdSize getAdaptiveAdSize() {

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates instead of rounding, so the requested width never exceeds the
        // available space.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation, so a rotation
        // needs a new call.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The language override runs only when the marker key "dilayarlimi" exists. The stored
        // language code under "dil" is then compared with the current default language.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (pref.contains("dilayarlimi"))
        {
            Locale current=Locale.getDefault();
            if(!(current.getLanguage().toString().equals(pref.getString("dil","")))){ //Eğer yeni dil ile eski dil farklı ise güncelle
                String language = pref.getString("dil","");
                // Example: if "dil" holds "en" while the default language is "tr", Locale("en")
                // becomes the JVM default and the base context resources are updated, and a toast
                // is shown. This happens before setContentView, so the layout inflates with the
                // new locale's strings.
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                Toast.makeText(getApplicationContext(),getString(R.string.Guncelleme),Toast.LENGTH_LONG).show();
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        }


        // [Variables
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        database = new DAO(this);
        database.openDatabase();
        settings = new RecordStore(this);
        settings.openWritableDb();
        // The theme must be set before setContentView, or the inflated views would keep the
        // manifest theme.
        setTheme(settings.getThemeNoAction(this));
        setContentView(R.layout.activity_main);
        // Variables]

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The app-wide volume is set almost to zero and the app is muted, so video ads play
        // without sound.
        MobileAds.setAppVolume(0.001f);
        MobileAds.setAppMuted(true);


        // Any exception thrown while starting the task is only logged under "reklam" and does not
        // stop onCreate.
        RemoteConfigTask remoteConfigTask = new RemoteConfigTask(this);
        try {
            remoteConfigTask.execute();
        } catch (Exception e) {
            Log.e("reklam", "anasayfada hata:" + e.toString());
        }
        Log.d("reklam", "sonrasi:");

        prefs = getSharedPreferences("jsonAyarlari", 0);

            // If the key is absent, both the Ad Manager and the AdMob interstitial are preloaded.
            // If it is present, DAO decides which single one to load, so the matching show method
            // normally finds a ready ad.
            if (!prefs.contains("reklam_interstitial_admanager")) {
                Log.d("reklam", "pref yok her iki reklam yüklendi:");
                loadAdManagerInterstitial();
                loadAdMobInterstitial();
            }else{
                 if(database.isInterstitialAdEnabled(this)){
                     Log.d("reklam", "admanager geçiş yüklendi:");
                     loadAdManagerInterstitial();
                 }else{
                     loadAdMobInterstitial();
                 }
            }


        // [Toolbar Setup
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar, so it centers the title views of the toolbar that is
        // actually installed as the action bar.
        centerToolbarTitle(toolbar);
        // Toolbar Setup]

        handler = new Handler();

        // [Drawer Setup
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav_view);
        // Header view 0 is the single header inflated by the NavigationView. Its child views are
        // looked up once here and reused by updateHeader.
        headerView = navigationView.getHeaderView(0);
        headerTitle = headerView.findViewById(R.id.name);
        headerSubtitle = headerView.findViewById(R.id.txtÖğrenci2);
        headerIcon = headerView.findViewById(R.id.imgLeft);
        headerImage = headerView.findViewById(R.id.imgRight);
        sectionTitles = getResources().getStringArray(R.array.section_titles);
        // Drawer Setup]

        // [BottomBar Setup
        bottomBar = findViewById(R.id.bottomBar);
        // Active and inactive tabs share the same white color, so only the 0.5 alpha of inactive
        // tabs tells them apart.
        bottomBar.setInActiveTabColor(getResources().getColor(R.color.white));
        bottomBar.setActiveTabColor(getResources().getColor(R.color.white));
        bottomBar.setInActiveTabAlpha(0.5f);
        // BottomBar Setup]

        updateHeader();

        setupNavigationDrawer();

        // Only a fresh start resets the shared pair to home and loads the section. After
        // recreation this is skipped, and the FragmentManager's restored state stands.
        if (savedInstanceState == null) {
            MainActivity.currentTab = 0;
            MainActivity.currentTag = "Bugün";
            loadSection();
        }

        // Each selection converts the bar position into a tab index through TabUtils.getTabIndex,
        // whose string result is parsed to an int. Any exception in this block, including a
        // NumberFormatException from that parse, is swallowed, and the remaining steps are
        // skipped.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelected(int position) {
                try {
                    MainActivity.currentTab = Integer.parseInt(TabUtils.getTabIndex(position, false));
                    // Every bottom-bar selection uses the tag "settings", even for the home
                    // position.
                    MainActivity.currentTag = "settings";

                    updateToolbarTitle();

                    // A new fragment is built for the tab and replaces content_view with a fade.
                    // commitAllowingStateLoss avoids an exception when state has already been
                    // saved, but such a transaction is not kept in the saved state.
                    Runnable pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getTabFragment();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            fragmentTransaction.replace(R.id.content_view, fragment, MainActivity.currentTag);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    };

                    handler.post(pendingRunnable);

                    // Invalidating the options menu makes onCreateOptionsMenu run again, so the
                    // search or share item matches the new tab.
                    invalidateOptionsMenu();
                    // Re-registering the drawer listener and creating a new toggle on every tab
                    // change keeps the drawer bound to the current toolbar.
                    setupNavigationDrawer();

                    // The ads flag is checked here as well as inside refreshAdsWithBanner, so with
                    // ads disabled no ad work at all follows a tab change.
                    if (settings.isAdEnabled()){
                        refreshAdsWithBanner();
                    }

                    // Logs "home_icons_view" with an empty bundle on every successful tab
                    // selection.
                    analytics = FirebaseAnalytics.getInstance(MainActivity.this);
                    Bundle bundle = new Bundle();
                    analytics.logEvent("home_icons_view", bundle);

                } catch (Exception ignore) {}
            }
        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {

            @Override
            public void onTabReSelected(int i) {
            }
        });
    }

    /**
     * Creates a new fragment on each call. Any tab value outside 0 to 4 falls back to
     * ChildSummaryFragment (today's summary), the same as tab 4.
     */
    private Fragment getTabFragment() {

        switch (currentTab) {
            case 0: {
                return new HomeFragment();
            }
            case 1: {
                return new AnneFragment();
            }
            case 2: {
                return new CategoryFragment();
            }
            case 3: {
                return new AraclarFragment();
            }
            case 4:{
                return new ChildSummaryFragment();
            }
            default: {
                return new ChildSummaryFragment();
            }
        }
    }

    private void loadSection() {

        // Marks the drawer item at position currentTab as checked, which relies on the drawer menu
        // having at least currentTab + 1 items.
        checkCurrentMenuItem();
        Log.d("Hataaaaaaaaa","loadhome");

        updateToolbarTitle();
        // If a fragment with currentTag is already attached, only the drawers are closed, and no
        // further work is done.
        if(getSupportFragmentManager().findFragmentByTag(currentTag)!=null){
            drawerLayout.closeDrawers();
            return ;
        }

        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getTabFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

                fragmentTransaction.replace(R.id.content_view, fragment, MainActivity.currentTag);

                fragmentTransaction.commitAllowingStateLoss();


            }
        };

        drawerLayout.closeDrawers();

        // Forces the options menu to rebuild for the current tab.
        invalidateOptionsMenu();

    }

    private void updateHeader() {
        headerTitle.setText(getString(R.string.app_name));
        headerSubtitle.setText(getString(R.string.babyiscominghere));
        // Glide first shows a half-size thumbnail of the header drawable, then swaps in the full
        // image.
        Glide.with(this).load(R.drawable.header).thumbnail(0.5f).apply(new RequestOptions()).into(headerImage);
        // Attaches a custom action view to the fourth drawer item, so the menu must contain at
        // least four items.
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_imageview);
    }

    private void checkCurrentMenuItem() {
        // Throws if currentTab is not a valid position in the drawer menu.
        navigationView.getMenu().getItem(MainActivity.currentTab).setChecked(true);
    }

    // [Update Toolbar
    private void updateToolbarTitle() {

        // Both branches install the toolbar as the action bar again and hide its default title,
        // because the visible title is the custom toolbar_title TextView.
        if (MainActivity.currentTab==0){
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            TextView toolbarText = toolbar.findViewById(R.id.toolbar_title);
            // Home title: the stored baby name and the R.string.BEBEK text, both uppercased in the
            // default locale and joined by a space. With the Turkish locale applied in onCreate, a
            // name "irem" becomes "İREM". getBabyField must not return null here.
            toolbarText.setText(settings.getBabyField("bebek_isim").toUpperCase() + " " +getString(R.string.BEBEK).toUpperCase());

        }else {
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            TextView toolbarText = toolbar.findViewById(R.id.toolbar_title);
            // Throws ArrayIndexOutOfBoundsException if currentTab is beyond the section_titles
            // array.
            toolbarText.setText(sectionTitles[currentTab]);
        }
    }
// Update Toolbar]

    // [Drawer Setup


    private void setupNavigationDrawer() {
        // A null tint list keeps each drawer icon in its own colors instead of the theme tint.
        navigationView.setItemIconTintList(null);
        // The four tab entries set the shared pair, select the matching bottom-bar tab and then
        // fall through to loadSection. Every other known entry starts an activity or runs a DAO
        // action, closes the drawer and returns early.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @SuppressLint({"WrongViewCast", "NonConstantResourceId"})
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                final int id = menuItem.getItemId();

                switch (id) {
                    case R.id.profile:{
                        currentTab = 0;
                        currentTag = "Bugün";
                        // The drawer-to-tab mapping is not positional: profile goes to 0, settings
                        // to 1, faydalibilgiler to 2 and kategoriler to 3.
                        bottomBar.selectTabAtPosition(0);
                        break;}
                    case R.id.kategoriler:{
                        currentTab = 3;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(3);
                        break;}
                    case R.id.settings:{
                        currentTab = 1;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(1);
                        break;}
                    case R.id.faydalibilgiler:{
                        currentTab = 2;
                        currentTag = "settings";
                        bottomBar.selectTabAtPosition(2);
                        break;}

                    case R.id.laktasyonListesi:{
                        // The four list entries open OrtakFragmentActivity with the same "kacinci"
                        // value "1", passed as a string. They differ only in the string extra
                        // "tur", from "1" to "4".
                        Intent i=new Intent(MainActivity.this,OrtakFragmentActivity.class);
                        i.putExtra("tur","1");
                        i.putExtra("kacinci",String.valueOf(1));
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.alisverisListesi:{
                        Intent i=new Intent(MainActivity.this,OrtakFragmentActivity.class);
                        i.putExtra("tur","2");
                        i.putExtra("kacinci",String.valueOf(1));
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.ilacKayitlari:{
                        Intent i=new Intent(MainActivity.this,OrtakFragmentActivity.class);
                        i.putExtra("tur","3");
                        i.putExtra("kacinci",String.valueOf(1));
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.ortakKayitlar:{
                        Intent i=new Intent(MainActivity.this,OrtakFragmentActivity.class);
                        i.putExtra("tur","4");
                        i.putExtra("kacinci",String.valueOf(1));
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.geceLambasi:{
                        Intent i=new Intent(MainActivity.this,geceLambasi.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.bebekMuzik:{
                        Intent i=new Intent(MainActivity.this, act_music.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.kayitlar:{
                        Intent i=new Intent(MainActivity.this, tarif_list.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.notlar:{
                        Intent i=new Intent(MainActivity.this, not_list.class);
                        // The notes list is opened with the string extra "islem" set to "0".
                        i.putExtra("islem","0");
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.rateapp:{
                        // The rating dialog comes from DAO and is shown over this activity before
                        // the drawer closes.
                        database.showRatingDialog(MainActivity.this);
                        String appPackageId = getPackageName();
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.ayarlarMenu:{
                        Intent i=new Intent(MainActivity.this, ayarlar.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.abouts:{
                        Intent i=new Intent(MainActivity.this, hakkimizda.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.proSatinalma:{
                        Intent i=new Intent(MainActivity.this, satinalma.class);
                        startActivity(i);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    case R.id.moreapps:{
                        // Appends a "ref" query parameter chosen by the ads flag. For example,
                        // with ads disabled the link becomes apps_url + "?ref=" + ref_no_ad. This
                        // assumes apps_url has no query string of its own.
                        String uri = getString(R.string.apps_url);
                        if(!settings.isAdEnabled()){
                            uri=uri+ "?ref=" + getString(R.string.ref_no_ad);
                        }else{
                            uri=uri+ "?ref=" + getString(R.string.ref_ad);
                        }
                        database.openLinkWithAds(MainActivity.this, uri);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                    default: {
                        // An unmatched id sends the section to home but leaves currentTag as it
                        // was before loadSection runs.
                        currentTab = 0;
                    }
                }

                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                // Refreshes the checked item, the title and the menu, and closes the drawer for
                // the tab entries handled above.
                loadSection();

                return true;
            }
        });

        // Ties the toolbar's navigation icon to the drawer. Both overrides only delegate to the
        // base class.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // Syncs the icon with the drawer's current open or closed state, which is needed after
        // each new toggle is created.
        actionBarDrawerToggle.syncState();
    }
    // Drawer Setup]


    public void loadAdaptiveBanner(){
        Log.d("reklam", "adaptiveBanner Yuklendi");
        AdView adView_first = findViewById(R.id.adView);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // The container is made visible before sizing, yet its width can still read 0 until
        // layout. getAdaptiveAdSize then falls back to the screen width.
        adContainerView.setVisibility(View.VISIBLE);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.BANNER_ID));
        // Each AdView already in the container is destroyed before the views are removed, so
        // repeated calls do not leave earlier banners holding resources.
        for (int i = 0; i < adContainerView.getChildCount(); i++) {
            View child = adContainerView.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The SDK requires the size and the ad unit id to be set before loadAd.
        adView.setAdSize(getAdaptiveAdSize());
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Once this AdMob banner loads, the Ad Manager banner is hidden and destroyed, so only one
        // banner stays on screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                hideAdManagerBanner();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

        });
    }

    public void hideAdManagerBanner(){
        // Hides the Ad Manager banner from the layout, clears it and destroys it.
        AdManagerAdView adView =(AdManagerAdView) findViewById(R.id.adManagerAdView);
        adView.setVisibility(View.GONE);
        adView.removeAllViews();
        adView.destroy();
    }

    public void hideBannerContainer(){
        // Hides and empties the AdMob adaptive banner container without destroying its AdViews.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.GONE);
        adContainerView.removeAllViews();
    }

    /**
     * Chooses a single banner source. With ads disabled nothing happens. If DAO reports banner50
     * disabled, the AdMob adaptive banner is built. Otherwise the Ad Manager banner already in the
     * layout is loaded. Exceptions in the decision step end the call, and those in the Ad Manager
     * step are ignored.
     */
    public void loadBannerAd() {
        try {
            if (!settings.isAdEnabled()) {
                return;
            }

            if(!database.isBanner50AdEnabled(this)){
                //Admob Adaptive Banner created
                loadAdaptiveBanner();
                Log.e("reklam ", "adaptive banner oluşturuldu");
                return;
            }else{
                Log.e("reklam ", "baner admanager oluşturuldu");
            }
        } catch (Exception e) {
            Log.e("reklam hata","hata verdi try da");
            return;
        }

        try {
            AdManagerAdView adView = (AdManagerAdView) findViewById(R.id.adManagerAdView);
            adView.setVisibility(View.VISIBLE);
            AdManagerAdRequest adRequest;
            adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
            //AdLoadedListener if item loaded
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    hideBannerContainer();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            });
        } catch (Exception e) {

        }
    }

    public void centerToolbarTitle(@NonNull final Toolbar toolbar) {

        final CharSequence title = toolbar.getTitle();
        final CharSequence subtitle = toolbar.getSubtitle();

        // Placeholder texts so the title and subtitle views can be found among the children
        toolbar.setTitle("title");
        // Setting non-empty texts also makes the Toolbar add its title and subtitle TextViews, so
        // the loop can find them.
        toolbar.setSubtitle("subtitle");

        // Each matched TextView gets wrap-content layout params centered horizontally. The
        // subtitle also fills the toolbar height.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals("title")) {
                    final Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                            Toolbar.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(lp);
                } else if (tv.getText().equals("subtitle")) {
                    final Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                            Toolbar.LayoutParams.MATCH_PARENT);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(lp);
                }
            }
        }
        // Restore the original texts
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }
    /**
     * Load Google AdMob Interstitial Ads
     */
    public void loadAdMobInterstitial() {
        Log.d("reklam ", "loadGecisreklam_admob : evet");
        try {
            // Loading adMob Interstitial
            AdRequest adRequest = new AdRequest.Builder().build();
            // On a successful load, the ad is stored and a callback is registered on it. Dismissal
            // clears the reference, records the show in DAO and starts another load, so a fresh ad
            // is normally ready. Because both showing and dismissal call markAdShown, one full
            // display records twice.
            InterstitialAd.load(this, getString(R.string.GECIS_REKLAM_ID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    mInterstitialAd = null;
                                    database.markAdShown(MainActivity.this);
                                    loadAdMobInterstitial();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("reklam ", "Gecisreklam_admob ekranda");
                                    database.markAdShown(MainActivity.this);

                                }
                            });
                        }

                        // A failed load leaves mInterstitialAd unchanged, normally null, so
                        // showAdMobInterstitial falls back to load-and-show.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    });
        } catch (Exception e) {
        }
    }
    public void loadAdManagerInterstitial() {
        try {
            // Loading adManager Interstitial
            Log.d("reklam ", "loadInterstitialAd");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // Mirrors loadAdMobInterstitial for the Ad Manager unit. Dismissal clears the
            // reference, records the show and reloads.
            AdManagerInterstitialAd.load(this, getString(R.string.AD_MANAGER_INTERSTITIAL_ID), adRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            admanagerInterstitialAd = interstitialAd;

                            admanagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    admanagerInterstitialAd = null;
                                    database.markAdShown(MainActivity.this);
                                    loadAdManagerInterstitial();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("reklam ", "Gecisreklam admanager ekranda");
                                    database.markAdShown(MainActivity.this);

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the reference on failure makes showAdManagerInterstitial
                            // fall back to an AdMob load-and-show.
                            admanagerInterstitialAd = null;
                        }

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it is loaded.
     */
    public void loadAndShowInterstitial() {
        Log.d("reklam ", "otomatik yuklenen gecis reklami");
        try {
            // Loading adMob Interstitial
            AdRequest adRequest = new AdRequest.Builder().build();
            // Each call starts its own load. Unlike loadAdMobInterstitial, dismissal here only
            // clears and records, with no reload, so the next show without a preloaded ad triggers
            // another load-and-show.
            InterstitialAd.load(this, getString(R.string.GECIS_REKLAM_ID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(MainActivity.this);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    mInterstitialAd = null;
                                    database.markAdShown(MainActivity.this);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("reklam ", "Otomatik Gecisreklam_admob ekranda");
                                    database.markAdShown(MainActivity.this);

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Runs from onResume. The banner is loaded on every resume, and then DAO's counter decides
     * whether an interstitial from the network DAO prefers is shown. The counter is incremented
     * after that decision, so the decision always sees the count from before this call.
     */
    public void refreshAds(){

        if (settings.isAdEnabled()){
            Log.d("reklam ", "reklam_guncellemeleri çalıştı");
            loadBannerAd();

            // Whether this resume shows an interstitial depends only on DAO's counter rule.
            if(database.shouldShowAdByCounter(getApplicationContext())){
                //interstitial reklam göster (admob/admanager)
                Log.d("reklam ", "reklam gösterildi");
                if(database.isInterstitialAdEnabled(this)){
                    showAdManagerInterstitial();
                    Log.e("reklam ", "admanager geçiş reklam show edildi");
                }else {
                    showAdMobInterstitial();
                    Log.d("reklam ", "admob geçiş reklam oluşturuldu");
                }
            }
            database.incrementAdCounter(getApplicationContext());
        }
    }
    /**
     * Same flow as refreshAds, but the banner is reloaded only when DAO selects the Ad Manager
     * banner, so tab changes never rebuild the AdMob adaptive banner.
     */
    public  void refreshAdsWithBanner(){
        if (settings.isAdEnabled()){
            Log.d("reklam ", "reklam_guncellemeleri çalıştı");
                if(database.isBanner50AdEnabled(this)){
                    Log.d("reklam ", "Admabager banner oluşturuldu");
                    loadBannerAd();
                }
            if(database.shouldShowAdByCounter(getApplicationContext())){
                //interstitial reklam göster (admob/admanager)
                Log.d("reklam ", "reklam gösterildi");
                if(database.isInterstitialAdEnabled(this)){
                    showAdManagerInterstitial();
                    Log.e("reklam ", "admanager geçiş reklam show edildi");
                }else {
                    showAdMobInterstitial();
                    Log.d("reklam ", "admob geçiş reklam oluşturuldu");
                }
            }
            database.incrementAdCounter(getApplicationContext());
        }
    }
    /**
     * Adds the decimal digits of number, so 472 gives 2 + 7 + 4 = 13. Zero or any negative input
     * returns 0 because the loop never runs.
     */
    public int sumDigits(int number) {
        int sum = 0;
        while (number > 0) {
            sum += number % 10;
            number = number / 10;
        }
        return sum;
    }

    /**
     * Show an Google AdMob Interstitial Ad
     */
    public void showAdMobInterstitial() {

        try {
            if (mInterstitialAd != null) {
                // show does not clear the reference itself. The callback registered at load time
                // clears it when the ad is dismissed.
                mInterstitialAd.show(MainActivity.this);
            } else {
                // Not loaded yet: load one and show it once loaded
                loadAndShowInterstitial();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Uses the preloaded Ad Manager interstitial when there is one. Exceptions from show or the
     * fallback are ignored.
     */
    public void showAdManagerInterstitial() {
        Log.d("reklam ", "showInterstitial : evet");
        try {
            if (admanagerInterstitialAd != null) {
                admanagerInterstitialAd.show(MainActivity.this);
            } else {
                // Not loaded yet: fall back to an AdMob interstitial
                loadAndShowInterstitial();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {

        // Back is handled in a fixed order: an open drawer is closed first, then any tab other
        // than home returns to home, and only on home does the activity handle Back normally. From
        // tab 3 with the drawer closed, the first Back goes to tab 0 and a second Back leaves.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (returnToHomeOnBack && MainActivity.currentTab != 0) {

            MainActivity.currentTab = 0;
            MainActivity.currentTag = "Bugün";

            // Selecting position 0 keeps the bottom bar in step with the shared pair before
            // loadSection refreshes the title and menu.
            bottomBar.selectTabAtPosition(0);

            loadSection();

        } else {
            super.onBackPressed();
        }
    }

    // [Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // The menu depends on the tab: tab 2 gets search and tab 0 gets share, while other tabs
        // show no items. The method is re-run through invalidateOptionsMenu on tab changes.
        if (MainActivity.currentTab == 2) {
            getMenuInflater().inflate(R.menu.search_menu, menu);

        }

        if (MainActivity.currentTab == 0) {
            getMenuInflater().inflate(R.menu.share_menu, menu);
            MenuItem shareItem = menu.findItem(R.id.share_menu);
            // The icon is wrapped and tinted white in code, so its color does not depend on the
            // theme.
            Drawable newdrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(shareItem.getIcon());
            androidx.core.graphics.drawable.DrawableCompat.setTint(newdrawable, androidx.core.content.ContextCompat.getColor(this, R.color.white));
            menu.findItem(R.id.share_menu).setIcon(newdrawable);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search opens List_yazilar with the string extras "kategori" set to "11" and "baslik" set
        // to "Search".
        if (id == R.id.action_search) {
            Intent i=new Intent(this,List_yazilar.class);
            i.putExtra("kategori","11");
            i.putExtra("baslik","Search");
            startActivity(i);
        }

        if (id == R.id.share_menu) {
            // The share item opens the ayarlar activity.
            Intent i=new Intent(this,ayarlar.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        // refreshAds runs before super.onResume on every return to the foreground, including the
        // first one right after onCreate, so each resume may advance DAO's interstitial counter.
        refreshAds();
        super.onResume();

    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }
// Options Menu]
}
