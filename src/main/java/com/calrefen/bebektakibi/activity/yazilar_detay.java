/*
 * Shows one article or recipe read from the DAO by the "id" extra, with the "baslik" extra
 * choosing the mode: "tarifdetayi" loads it through loadRecipe, anything else through loadArticle.
 * onCreate opens both databases and applies the theme before inflating the layout, sets up the top
 * banner, then hands a cursor to the chosen loader. Both loaders split the HTML text at
 * findSplitIndex into a lead and a body, load an inline ad for longer texts, size a header image
 * from the screen height and render both parts with Html.fromHtml. The back key and the toolbar up
 * arrow both leave through closeScreen.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.tracker.RecordStore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

public class yazilar_detay extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Opened in onCreate; supplies the article cursor, the article text by row id, the category
     * image name and the ad switches.
     */
    DAO database;
    private String articleId = "";
    private String intentTitle;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    /**
     * Filled from the cursor by the loaders; content is then overwritten with the text from
     * getArticleById, and that text is what gets split and shown.
     */
    private String articleTitle, content, categoryId, imageName, subCategory;
    private ImageView imageView;
    /**
     * leadView gets leadText and bodyView gets restText; bodyView is hidden when the text is under
     * 200 characters.
     */
    private TextView titleView, leadView, bodyView;
    private String restText;
    private String leadText; // Lead metni için
    private String fullText; // Tam içerik için
    MainActivity mainActivity = new MainActivity();
    /**
     * Opened writable in onCreate; gives the theme and the global ad switch.
     */
    RecordStore settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(1);
        database = new DAO(this);
        database.openDatabase();
        settings = new RecordStore(this);
        settings.openWritableDb();
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(settings.getThemeNoAction(this));
        setContentView(R.layout.activity_yazilar_detay);
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.setFillViewport(true);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        intentTitle = intent.getStringExtra("baslik");
        // The top banner is skipped in recipe mode even when ads are on; when it runs, the ad
        // counter is incremented once whichever banner kind is chosen.
        if (settings.isAdEnabled() && !intentTitle.equals("tarifdetayi")) {
            if (database.isBanner100AdEnabled(this)) {
                try {
                    // Made visible before loading and hidden again if loading fails; an exception
                    // during setup leaves the screen without this banner.
                    AdManagerAdView adView = findViewById(R.id.adView100);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(new AdManagerAdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            adView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                // Otherwise the standard banner from loadBannerAd is used.
                loadBannerAd();
            }
            database.incrementAdCounter(getApplicationContext());
        }
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Tags crash reports with the open article id and the mode extra so a crash can be tied to
        // the content being shown.
        FirebaseCrashlytics.getInstance().setCustomKey("Yazilardetay", "yaziID:" + articleId + "- yaziKat:" + intentTitle);
        titleView = findViewById(R.id.text_title);
        leadView = findViewById(R.id.lead_text);
        bodyView = findViewById(R.id.body_text);
        // Recipe mode hides the in-text title and puts the recipe name in the action bar, while
        // article mode shows the title in the text and the mode extra in the action bar.
        if (this.intentTitle.equals("tarifdetayi")) {
            this.loadRecipe(this.database.getArticleCursor(this.articleId));
            this.titleView.setVisibility(View.GONE);
        } else {
            this.loadArticle(this.database.getArticleCursor(this.articleId));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is caught on key up and routed through closeScreen so it plays the same closing
        // animation as the up arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeScreen();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads title, category and row id from the cursor; with several rows the last one wins, and
     * the cursor is closed before the text is fetched again by row id. The text is then split and
     * rendered, an inline ad is loaded for texts of 200 characters or more, and the header image
     * comes from the category's image column.
     */
    private void loadArticle(Cursor articleCursor) {
        String rowId = "";
        while (articleCursor.moveToNext()) {
            articleTitle = articleCursor.getString(articleCursor.getColumnIndex("baslik"));
            content = articleCursor.getString(articleCursor.getColumnIndex("yazi_icerik"));
            categoryId = articleCursor.getString(articleCursor.getColumnIndex("kat_id"));
            rowId = articleCursor.getString(articleCursor.getColumnIndex("_id"));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(String.valueOf(intentTitle));
            }
        }
        articleCursor.close();
        content = database.getArticleById(rowId);
        fullText = content;

        // Short texts go entirely into the lead and the body view is hidden, so restText is never
        // visible in this case.
        if (fullText.length() < 200) {
            leadText = fullText.trim();
            restText = "aa";
            bodyView.setVisibility(View.GONE);
        } else {
            // Shown while the inline ad request is pending; both the loaded and the failed
            // callbacks hide it, so it goes away either way.
            final TextView textView = findViewById(R.id.cityText);
            textView.setVisibility(View.VISIBLE);

            // Example: for a 1000 character text with the first </p> at index 350, the split is
            // 350, so the lead holds characters 0 to 349 and the body starts with the </p> tag.
            int splitIndex = findSplitIndex(fullText);

            leadText = fullText.substring(0, splitIndex);
            restText = fullText.substring(splitIndex, fullText.length());
            // Uses the Ad Manager inline unit when enabled, else the AdMob inline unit.
            if (database.isBanner250AdEnabled(this)) {
                try {
                    AdManagerAdView adView = findViewById(R.id.adViewDetay);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(new AdManagerAdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            textView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            textView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                AdView adView = findViewById(R.id.adViewDetayMobile);
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        textView.setVisibility(View.GONE);
                    }
                });
            }
        }

        //İmageview ile ilgili işlerin yapıldığı yer
        imageView = (ImageView) findViewById(R.id.bannerImageView);
        // The category row names a drawable; getIdentifier returns 0 when no drawable of that name
        // exists in this package.
        String resourceName = database.getCategoryColumn(categoryId, "resim");
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        imageView.setImageResource(resourceId);
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // The header is a quarter of the display height, e.g. 2000 px gives 500 px; recipes use 40
        // percent instead.
        imageView.getLayoutParams().height = (25 * height) / 100;
        //Textview ile ilgili işler burada yapılıyor.
        content = database.getArticleById(rowId);
        titleView.setText(articleTitle);
        // API 24 and up take the flags overload; older versions only have the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            leadView.setText(Html.fromHtml(leadText, Html.FROM_HTML_MODE_LEGACY));
            bodyView.setText(Html.fromHtml(restText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            leadView.setText(Html.fromHtml(leadText));
            bodyView.setText(Html.fromHtml(restText));
        }
    }

    /**
     * Same flow as loadArticle, but the title goes to the action bar, the image name and sub
     * category come from the cursor, and a footer line is appended to the body before rendering.
     */
    private void loadRecipe(Cursor recipeCursor) {
        String rowId = "";
        while (recipeCursor.moveToNext()) {
            articleTitle = recipeCursor.getString(recipeCursor.getColumnIndex("baslik"));
            content = recipeCursor.getString(recipeCursor.getColumnIndex("yazi_icerik"));
            imageName = recipeCursor.getString(recipeCursor.getColumnIndex("resim"));
            subCategory = recipeCursor.getString(recipeCursor.getColumnIndex("alt_kat"));
            rowId = recipeCursor.getString(recipeCursor.getColumnIndex("_id"));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(articleTitle);
            }
        }
        recipeCursor.close();
        content = database.getArticleById(rowId);
        fullText = content;
        if (fullText.length() < 200) {
            leadText = fullText.trim();
            // Unlike loadArticle the rest is empty here; the footer is still appended below, but
            // the body view is hidden so it does not show.
            restText = "";
            bodyView.setVisibility(View.GONE);
        } else {
            final TextView textView = findViewById(R.id.cityText);
            textView.setVisibility(View.VISIBLE);
            int splitIndex = findSplitIndex(fullText);
            leadText = fullText.substring(0, splitIndex);
            restText = fullText.substring(splitIndex, fullText.length());
            if (database.isBanner250AdEnabled(this)) {
                try {
                    AdManagerAdView adView = findViewById(R.id.adViewDetay);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(new AdManagerAdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            textView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            textView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }
            } else {
                AdView adView = findViewById(R.id.adViewDetayMobile);
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        textView.setVisibility(View.GONE);
                    }
                });
            }
        }

        //İmageview ile ilgili işlerin yapıldığı yer
        imageView = findViewById(R.id.bannerImageView);
        // Recipe images are looked up as drawables named tarif_ followed by the cursor's image
        // name.
        String resourceName = "tarif_" + imageName;
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        imageView.setImageResource(resourceId);
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        imageView.getLayoutParams().height = (40 * height) / 100;
        //Textview ile ilgili işler burada yapılıyor.
        subCategory = subCategory.replace("06", "6");
        subCategory = subCategory.replace("07", "7");
        subCategory = subCategory.replace("08", "8");
        subCategory = subCategory.replace("09", "9");
        // Appends the sub category and a string resource as a bold italic line after a break at
        // the end of the body HTML.
        restText = restText + "<br><b><i>" + subCategory + getString(R.string.gunluk_tarifler) + "</i></b>";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            leadView.setText(Html.fromHtml(leadText, Html.FROM_HTML_MODE_LEGACY));
            bodyView.setText(Html.fromHtml(restText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            leadView.setText(Html.fromHtml(leadText));
            bodyView.setText(Html.fromHtml(restText));
        }

    }

    /**
     * Returns num plus the square of mainActivity.sumDigits(num), calling it twice.
     */
    public int offsetBySquare(int num) {
        return num + mainActivity.sumDigits(num) * mainActivity.sumDigits(num);
    }

    /**
     * Loads a standard banner into R.id.adView; no listener is attached here.
     */
    private void loadBannerAd() {
        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Looks for a break marker only in the text after the first 200 characters and only within the
     * first half of that remainder; markers are tried in the order </p>, <br><br>, <br>, <br />,
     * and the first accepted one wins. The returned index points at the start of the marker, so
     * the marker itself begins the body.
     */
    private int findSplitIndex(String text) {
        final int START_POSITION = 200; // Başlangıç pozisyonu
        int maxLength = text.length();
        if (maxLength > START_POSITION) {
            String remainingText = text.substring(START_POSITION, text.length());

            int pIndex = remainingText.indexOf("</p>");
            // Example: a remainder of 800 characters gives a limit of 400, so a </p> at 150
            // returns 350 while one at 450 is rejected; indexOf finds the earliest match, so no
            // later one could pass either.
            if (pIndex > remainingText.length() * 2 / 4) {
                pIndex = -1;
            }
            if (pIndex != -1) {
                return START_POSITION + pIndex;
            }
            int brIndex = remainingText.indexOf("<br><br>");
            if (brIndex > remainingText.length() * 2 / 4) {
                brIndex = -1;
            }

            if (brIndex != -1) {
                return START_POSITION + brIndex;
            }
            int brSlashIndex = remainingText.indexOf("<br>");
            if (brSlashIndex > remainingText.length() * 2 / 4) {
                brSlashIndex = -1;
            }

            if (brSlashIndex != -1) {
                return START_POSITION + brSlashIndex;
            }
            int brSlashIndex2 = remainingText.indexOf("<br />");
            if (brSlashIndex2 > remainingText.length() * 2 / 4) {
                brSlashIndex2 = -1;
            }


            if (brSlashIndex2 != -1) {
                return START_POSITION + brSlashIndex2;
            }
            // No usable marker: the index equals the full length, so the whole text becomes the
            // lead and the body is empty.
            return START_POSITION + remainingText.length();
        }
        // Texts of 200 characters or fewer are not split; at exactly 200 the loaders take the
        // split branch but still get an empty body.
        return text.length();
    }

    /**
     * overridePendingTransition right after finish sets the exit animation for this close.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.duraklayarak_kapan, R.anim.hizlanarak_kapan);
    }


}
