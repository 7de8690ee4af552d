/*
 * Wraps an SQLite database prepared by AssetDatabaseHelper and the app's SharedPreferences, and
 * adds a few UI helpers. The constructor prepares and opens the database through the helper, but
 * every query reads the database field, which only openDatabase() sets, so openDatabase() must run
 * before any query method and close() releases the helper afterwards. Article lookups read the
 * articles table and then append two texts from the content table, chosen by indices that
 * baslangic_ayar computes from the row's _id and gecici columns. Ad gating combines a
 * per-placement on/off flag in the "jsonAyarlari" preferences, a counter "sayi" in the default
 * preferences and a minimum time since the last ad; markAdShown resets the counter and the
 * timestamp. The remaining helpers animate view height, show a rating dialog, open links in a
 * Custom Tab with a browser fallback, and show an icon snackbar.
 */
package com.calrefen.bebektakibi.database;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.baslangic_ayar;

import linkcallbacks.LinkCallbacks;
import linkopener.LinkOpener;
import rating.RateTracker;
import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;

import java.io.IOException;
import java.util.Locale;

public class DAO {

    /****************DEGISTIRLEBILENLER***********************/
    private String errorText="Hata";
    /**
     * Table names are concatenated into the query strings of the methods below, so changing one of
     * them changes the table that all of those methods read.
     */
    private String articlesTable="yazilar";
    private String contentTable="tum_icerik_tr";
    private String categoriesTable="kategoriler";
    /**
     * Appended to column names in getBabyWeekField and getVehicleValue, so a different value makes
     * those methods read suffixed, per-language columns.
     */
    private String languageSuffix="";
    public int defaultCount=30;
    private AssetDatabaseHelper dbHelper;
    /**
     * Set only by openDatabase(); the constructor opens the helper but does not assign this field,
     * so queries need openDatabase() to run first.
     */
    private SQLiteDatabase database;
    /**
     * Both Custom Tab fields are overwritten by every openLink/openLinkWithAds call, so they
     * describe only the most recent link.
     */
    private LinkOpener customTabsHelper;
    private CustomTabsIntent customTabsIntent;
    private Context context;
    /**
     * LinkOpener calls this when the Custom Tab cannot be launched. It shows a toast, then tries a
     * plain ACTION_VIEW intent for the same URI. If no activity can handle that intent, it shows a
     * second toast. The toasts use the field context, while the intent starts from the activity
     * that was passed in.
     */
    private final   LinkCallbacks.Fallback fallbackCallback=new  LinkCallbacks.Fallback (){
        @Override
        public void openUri(Activity activity, Uri uri) {
            Toast.makeText(context,"custom_tabs_failed",Toast.LENGTH_SHORT).show();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }catch (ActivityNotFoundException anf){
                anf.printStackTrace();
                Toast.makeText(context,"activity_not_found",Toast.LENGTH_SHORT).show();
            }


        }
    };
    /**
     * Construction either finishes with the helper opened or fails. An IOException from
     * updateDatabase becomes an Error, which catch (Exception) blocks in callers do not intercept,
     * and an SQLException from openDatabase is rethrown unchanged.
     */
    public DAO(Context context) {
        this.dbHelper = new AssetDatabaseHelper(context);
        this.context=context;
        try {
            this.dbHelper.updateDatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        try {
            this.dbHelper.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Records the context's toString as a Crashlytics custom key, so later crash reports show
        // which context built this DAO.
        FirebaseCrashlytics.getInstance().setCustomKey("DAO", "Context:"+this.context);
    }

    /**
     * Shrinks the view from its current measured height to 0 over 300 ms and then hides it. For
     * example, with heightStart 200 and interpolatedTime 0.25 the height becomes 200 - 50 = 150. A
     * view that has not been measured gives heightStart 0 and just disappears when the animation
     * ends.
     */
    public static void collapseView(final View view) {

        final int heightStart = view.getMeasuredHeight();

        // Animate the resize of the view
        Animation a =
                new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {

                        // When finished, set visibility to gone.
                        if (interpolatedTime == 1) {
                            // At the end the view becomes GONE, but its layout params keep the
                            // last shrunk height. expandView re-measures and overwrites that
                            // height, so it does not depend on it.
                            view.setVisibility(View.GONE);
                        // If not finished, keep shrinking the view.
                        } else {
                            view.getLayoutParams().height = heightStart - (int)(interpolatedTime * heightStart);
                            view.requestLayout();
                        }

                    }

                    @Override
                    public boolean willChangeBounds() {
                        // Returning true tells the animation framework that this animation changes
                        // the view's size and not only how it is drawn.
                        return true;
                    }
                };

        // Set its duration to 300 milliseconds
        a.setDuration(300L);

        // Kick off the animation
        view.startAnimation(a);

    }

    /**
     * Measures the view at its parent's exact width with no height limit to find its natural
     * height, then grows it from 1 pixel to that height over 300 ms. For example, with heightStart
     * 300 and interpolatedTime 0.5 the height is 150. The parent must be a View because of the
     * cast.
     */
    public static void expandView(final View view) {

        // Set height to wrap content
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int heightStart = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);

        // Animate the resize of the view
        Animation a =
                new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {

                        // When finished, set height to wrap content
                        if (interpolatedTime == 1) {
                            // Ends on WRAP_CONTENT instead of the measured number, so later
                            // changes to the content can still resize the view.
                            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // If not finished, keep growing the view
                        } else {
                            view.getLayoutParams().height = (int) (heightStart * interpolatedTime);
                        }

                        view.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

        a.setDuration((long) 300);

        // Kick off the animation
        view.startAnimation(a);

    }

    /**
     * Finds the first article in category katId whose baslik contains durum. It then asks
     * baslangic_ayar for two indices from that row's _id and gecici and appends the matching
     * icerik and icerik2 texts, joined by dashes. If anything fails, including no matching row or
     * a non-numeric gecici, the method returns errorText. katId is placed unquoted in the SQL, so
     * it must be numeric text.
     */
    public String getArticleByTitle(String durum,String katId) {
        baslangic_ayar b=new baslangic_ayar();
        String yazi_icerik = "";
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM "+articlesTable+" WHERE kat_id = " + katId
                    + " and (baslik like ?)";

            // durum is bound as a parameter and wrapped in % for a substring match, so any % or _
            // inside it also acts as a LIKE wildcard.
            cursor = database.rawQuery(query, new String[]{"%" + durum + "%"});
            cursor.moveToFirst();
            yazi_icerik = cursor.getString(cursor.getColumnIndex("yazi_icerik"));

            int gecici = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));


            int bebekGun = b.dayIndexFor(id, gecici);
            int endGebelikHaftasi = b.monthIndexFor(id, gecici, bebekGun);

            // For example, article text "A" with content texts "B" and "C" gives "A-B-C".
            // getArticleById and getArticleByName join the same three parts without dashes.
            yazi_icerik += "-" + getContentByDeg(String.valueOf(bebekGun)) + "-"
                    + getContentByDeg2(String.valueOf(endGebelikHaftasi));

            return yazi_icerik;
        }catch (Exception e){
            return errorText;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads baslik and yazi_icerik of the row with _id baslikId and returns HTML: the bold title,
     * three line breaks, then the body. There is no catch, so a missing row makes the cursor read
     * throw to the caller.
     */
    public String getArticleHtml (int baslikId, String title) {
        baslangic_ayar b=new baslangic_ayar();
        Cursor cursor;
        String query = "SELECT * FROM "+articlesTable+" WHERE _id =" + baslikId;

        cursor = database.rawQuery(query, null);
        cursor.moveToFirst();

        String baslik = cursor.getString(cursor.getColumnIndex("baslik"));

        String yazi_icerik = cursor.getString(cursor.getColumnIndex("yazi_icerik"));
        Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
        cursor.close();


        return "<b>"+baslik+"</b><br><br><br>"+yazi_icerik;
    }

    /**
     * Works like getArticleByTitle but selects the article by _id and joins the texts with no
     * separator. There is no exception handling, so a missing row, a non-numeric gecici or a
     * failed content lookup throws to the caller.
     */
    public String getArticleById(String id) {
        baslangic_ayar b=new baslangic_ayar();
        Cursor cursor = null;
        String query = "SELECT * FROM "+articlesTable+" WHERE _id = " + id;
        cursor = database.rawQuery(query, null);
        cursor.moveToFirst();

        String yazi_icerik = cursor.getString(cursor.getColumnIndex("yazi_icerik"));

        int gecici = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
        int id1 = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
        cursor.close();


        int bebekGun = b.dayIndexFor(id1, gecici);
        int endGebelikHaftasi = b.monthIndexFor(id1, gecici, bebekGun);

        yazi_icerik += getContentByDeg(String.valueOf(bebekGun))
                + getContentByDeg2(String.valueOf(endGebelikHaftasi));

        return yazi_icerik;
    }

    /**
     * Returns icerik from the first content row whose deg equals the argument. deg is placed
     * unquoted in the SQL, so it must be numeric text. The finally block closes the cursor even
     * when no row exists and getString throws.
     */
    public String getContentByDeg(String deg) {
        Cursor cursor;
        String query = "SELECT deg,icerik FROM "+contentTable+" WHERE deg = " + deg;
        cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("icerik"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Same lookup as getContentByDeg, but it matches the separate deg2 column and returns icerik2
     * from the same table.
     */
    public String getContentByDeg2(String deg2) {
        Cursor cursor;
        String query = "SELECT deg2,icerik2 FROM "+contentTable+" WHERE deg2 = " + deg2;
        cursor = database.rawQuery(query, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("icerik2"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the named column of the araclar row with this _id, or "" when no row matches. The
     * column name is looked up at run time, so a name that is not in the table fails in getString
     * instead of in the SQL.
     */
    public String getVehicleColumn(String araclar_id,String value) {
        String deger="";
        Cursor cursor;
        String query = "SELECT * FROM araclar where _id="+araclar_id;

        cursor = database.rawQuery(query, null);
        if(cursor.moveToFirst()){
            deger=cursor.getString(cursor.getColumnIndex(value));
        }
        cursor.close();
        return deger;
    }

    /**
     * Same pattern as getVehicleColumn, applied to the categories table.
     */
    public String getCategoryColumn (String id,String column) {
        String deger="";
        Cursor cursor;
        String query = "SELECT * FROM "+categoriesTable+" WHERE _id="+id;

        cursor = database.rawQuery(query, null);
        if(cursor.moveToFirst()){
            deger=cursor.getString(cursor.getColumnIndex(column));
        }
        cursor.close();
        return deger;
    }

    /**
     * Returns the title of the first article that matches both kat_id and alt_kat, or "" when none
     * matches. Both values are placed unquoted in the SQL.
     */
    public String getArticleTitle(String subCategory,String kat_id) {
        Cursor cursor;
        String query = "SELECT baslik,kat_id,alt_kat FROM "+articlesTable+" WHERE kat_id = " + kat_id
                +" and alt_kat=" + subCategory;

        cursor = database.rawQuery(query, null);

        String baslik = "";
        if(cursor.moveToFirst()){
            baslik = cursor.getString(cursor.getColumnIndex("baslik"));
        }
        cursor.close();
        return baslik;
    }

    /**
     * subCategory is placed unquoted in the SQL and compared against both baslik and alt_kat, and
     * the first matching row is used. The two content texts are appended without separators. Any
     * exception, including no match, returns errorText.
     */
    public String getArticleByName(String subCategory, String kat_id) {
        baslangic_ayar b=new baslangic_ayar();
        Cursor cursor = null;
        String yazi_icerik = "";
        try {
            String query = "SELECT baslik,yazi_icerik,gecici,_id,kat_id FROM "+articlesTable+" WHERE kat_id = "
                    + kat_id
                    + " and (baslik=" + subCategory + " or alt_kat=" + subCategory + ") ";
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            yazi_icerik = cursor.getString(cursor.getColumnIndex("yazi_icerik"));

            int gecici = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));


            int bebekGun = b.dayIndexFor(id, gecici);
            int endGebelikHaftasi = b.monthIndexFor(id, gecici, bebekGun);

            yazi_icerik += getContentByDeg(String.valueOf(bebekGun))
                    + getContentByDeg2(String.valueOf(endGebelikHaftasi));
        } catch (Exception e) {
            return errorText;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return yazi_icerik;
    }

    /**
     * Reads column sutun of the bebek_resim row for week hafta. It returns errorText when no row
     * exists for that week.
     */
    public String getBabyWeekField(String hafta,String sutun) {
        if(sutun=="mey_ismi"||sutun=="aciklama")
        {
            sutun+=languageSuffix;
        }

        Cursor cursor;
        String query = "SELECT * FROM bebek_resim where hafta="+hafta;
        cursor = database.rawQuery(query, null);

        // The loop body closes the cursor and returns during its first pass, so only the first
        // matching row is ever read.
        if (cursor.moveToFirst()) {
            do
            {
                String deger = cursor.getString(cursor.getColumnIndex(sutun));
                cursor.close();
                return deger;
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return errorText;

    }

    /**
     * Returns a cursor already moved to its first row, and the caller must close it. A caller that
     * starts with while (moveToNext()) would skip that first row, so it should read the current
     * row first.
     */
    public Cursor getArticleListByCategory(String category, String subCategory) {
        Cursor cursor;
        String query = "SELECT baslik,_id,kat_id,alt_kat FROM "+articlesTable+" WHERE kat_id="
                + category + " and alt_kat=" + subCategory;
        cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same contract as getArticleListByCategory: the cursor is already on its first row and the
     * caller must close it.
     */
    public Cursor getArticlesByCategory(String katId) {
        Cursor cursor;
        String query = "SELECT baslik,_id FROM "+articlesTable+" WHERE kat_id=" + katId;
        cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        return cursor;
    }

    // the first parameter is not used; only articles with kat_id above 14 are searched
    public Cursor searchArticles(String category, String keyword) {
        Cursor cursor;
        String query = "SELECT baslik,_id FROM "+articlesTable+" WHERE baslik like ? and kat_id>14";
        // The keyword is bound as a parameter and wrapped in % for a substring title match. The
        // cursor is returned on its first row and the caller must close it.
        cursor = database.rawQuery(query, new String[]{"%" + keyword + "%"});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unlike the list methods, this cursor is returned unpositioned, so the caller must call
     * moveToFirst before reading and must close it.
     */
    public Cursor getArticleCursor(String id) {
        String query = "SELECT * FROM "+articlesTable+" WHERE _id=" + id;
        return database.rawQuery(query, null);
    }

    /**
     * Integer division by 7, then plus 1. Days 0 to 6 give week 1, 7 to 13 give week 2, and 14
     * gives week 3. Non-numeric text throws NumberFormatException.
     */
    public int getWeekFromDays(String days) {
        int weekf = (Integer.parseInt(days) / 7);
        return ++weekf;
    }

    /**
     * The parameter holds a number as text, not a locale. When the device language is English, the
     * suffix depends on the last digit, and the whole values 11, 12 and 13 get "th": for example
     * 21 gives "st", 12 gives "th" and 3 gives "rd". Other languages get ".", as in "3.". Parsing
     * happens only in the English branch, so only there does non-numeric text throw.
     */
    public String getOrdinalSuffix(String locale) {
        String suffix;

        if (Locale.getDefault().getLanguage().toString().equals("en")) {
            int ivalue = Integer.parseInt(locale);
            int i = ivalue % 10;
            if (i == 1 && ivalue != 11) {
                suffix = "st";
            } else if (i == 2 && ivalue != 12) {
                suffix = "nd";
            } else if (i == 3 && ivalue != 13) {
                suffix = "rd";
            } else {
                suffix = "th";
            }
        } else {
            suffix = ".";
        }
        return suffix;
    }

    public void openDatabase () throws SQLException {
        // This is the only place that sets the field used by every query method, so it must run
        // before the first query.
        database=dbHelper.getWritableDatabase();
    }

    /**
     * Closes the connections that the constructor and openDatabase opened.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Returns all buyumetablo rows for cins and tur, sorted by ay ascending, with both values
     * bound as parameters. String.valueOf turns a null argument into the text "null" rather than
     * SQL NULL. The cursor is returned unpositioned and the caller must close it.
     */
    public Cursor getGrowthRecords (String gender, String type_of_growth) {
        String query= "select      * from        buyumetablo where cins=?  and tur=? order by ay ASC";

        Cursor cursor = null;

        cursor= database.rawQuery(query, new String[]{String.valueOf(gender), String.valueOf(type_of_growth)});
        return cursor;
    }


    public Cursor getGrowthRecordsBefore (int ay, String gender, String type_of_growth) {
        // ay is an int concatenated into the SQL, and the comparison is strict. For example, ay =
        // 6 returns months up to 5 and excludes month 6.
        String query = "select     * from        buyumetablo where cins = ? and tur = ? and ay <"+ay+" order by ay ASC ";

        Cursor cursor = null;

        cursor= database.rawQuery(query, new String[]{String.valueOf(gender), String.valueOf(type_of_growth)});
        return cursor;
    }


    /**
     * Collects categories with _id above 20 and a non-empty kat_adi, sorted by kturkce. Columns 0,
     * 1 and 3 are read by position, so the table's column order matters. Rows are as wide as the
     * column count, so unused slots stay null. The method returns null when no row matches or any
     * exception occurs.
     */
    public String[][] getCategories () {
        Cursor cursor;
        String[][] categories=null;


        try {
            String query = "SELECT * FROM "+categoriesTable+" WHERE _id>20 and (kat_adi IS NOT NULL and kat_adi<>'') order by kturkce asc";
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                categories = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    categories[i][0] = cursor.getString(0);
                    categories[i][1] = cursor.getString(1);
                    categories[i][2] = cursor.getString(3);
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            return null;
        }
        return categories;



    }
    /**
     * Collects articles with kat_id 6 in _id order into five named slots per row: _id, baslik,
     * yazi_icerik, resim and alt_kat. The rows are sized by the column count, so a table with
     * fewer than five columns throws, and any exception makes the method return null.
     */
    public String[][] getFeaturedArticles () {
        Cursor cursor;
        String[][] yazilar=null;


        try {
            String query = "SELECT * FROM "+articlesTable+" where kat_id=6 order by _id asc";
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                yazilar = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    yazilar[i][0] = cursor.getString(cursor.getColumnIndex("_id"));
                    yazilar[i][1] = cursor.getString(cursor.getColumnIndex("baslik"));
                    yazilar[i][2] = cursor.getString(cursor.getColumnIndex("yazi_icerik"));
                    yazilar[i][3] = cursor.getString(cursor.getColumnIndex("resim"));
                    yazilar[i][4] = cursor.getString(cursor.getColumnIndex("alt_kat"));
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            return null;
        }
        return yazilar;



    }


    /**
     * When totalItems is 1, the query picks araclar rows flagged ana_ekran=1 with _id below 18, in
     * id order. Any other value picks rows with _id below 13 and a non-empty ana_ekran, sorted by
     * ana_ekran descending. The columns are read by position in the order 0, 4, 6, 5 into slots 0
     * to 3. No rows or any exception returns null.
     */
    public String[][] getHomeScreenItems (int totalItems) {
        Cursor cursor;
        String[][] categories=null;

        String query="";
        try {
            if(totalItems==1){
                query = "SELECT * FROM araclar WHERE ana_ekran=1 and _id<18 order by _id asc";
            }else{
                query = "SELECT * FROM araclar  WHERE _id<13 and ana_ekran!='' order by ana_ekran desc";
            }
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                categories = new String[cursor.getCount()][cursor.getColumnCount()];
                int i = 0;
                do {
                    categories[i][0] = cursor.getString(0);
                    categories[i][1] = cursor.getString(4);
                    categories[i][2] = cursor.getString(6);
                    categories[i][3] = cursor.getString(5);
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            return null;
        }
        return categories;


    }

    /**
     * Writes one column of the araclar row with this _id. The affected-row count from update is
     * discarded, so a missing id changes nothing and raises nothing.
     */
    public void updateVehicleField (String _id, String col, String val) {
        ContentValues values = new ContentValues();
        values.put(col, val);
        database.update("araclar", values, "_id="+_id, null);
    }

    public Cursor getSpecialArticles () {
        // Returns articles in kat_id 5 sorted by alt_kat, unpositioned. The caller must move the
        // cursor to a row and close it.
        Cursor cursor = database.rawQuery("SELECT * FROM "+articlesTable+" where kat_id=5 order by alt_kat ASC", null);
        return cursor;
    }

    /**
     * Reads one column of the araclar row. A missing row or an unknown column throws inside the
     * inner try, whose finally closes the cursor before the outer catch returns "".
     */
    public String getVehicleField (int araclar_id, String what) {
        try {
            String query = "SELECT * FROM araclar where _id=" + araclar_id;
            Cursor cursor = database.rawQuery(query, null);
            try {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(what));
            } finally {
                cursor.close();
            }
        }catch (Exception e){
            return "";
        }
    }
    public String getVehicleValue (int araclar_id, String what) {
        // Opens a RecordStore writable database before the query and does nothing else with it.
        // The value is read from column what plus languageSuffix. No row gives "", and any
        // exception also gives "".
        RecordStore recordStore=new RecordStore(context);
        recordStore.openWritableDb();
        try {
            String query = "SELECT * FROM araclar where _id=" + araclar_id;
            Cursor cursor = database.rawQuery(query, null);
            String deger = "";
            if (cursor.moveToFirst()) {
                deger = cursor.getString(cursor.getColumnIndex(what+languageSuffix));
            }
            cursor.close();
            return deger;
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Same pattern as getVehicleField applied to the articles table: the cursor is closed in the
     * finally block, and any failure returns "".
     */
    public String getArticleField (int _id, String field) {
        try {
            String query = "SELECT * FROM " + articlesTable + " where _id=" + _id;
            Cursor cursor = database.rawQuery(query, null);
            try {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(field));
            } finally {
                cursor.close();
            }
        }catch (Exception e){
            return "";
        }
    }

    public String getImageByTitle(String id) {
        // The value is compared unquoted with baslik among articles in kat_id 1. If no row
        // matches, moveToFirst leaves no current row and getString throws to the caller.
        String query="SELECT resim FROM "+articlesTable+" WHERE kat_id=1 and baslik ="+id;
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("resim"));
    }

    /**
     * Looks up the vehicle _id by arac_adi, with the name bound as a parameter. It returns 18 when
     * no row matches.
     */
    public int getVehicleId (String aracadi) {
        Cursor cursor;
        int id=18;
        String query = "SELECT * FROM araclar where arac_adi=?";
        cursor = database.rawQuery(query, new String[]{String.valueOf(aracadi)});
        if(cursor.moveToFirst()){
            id=cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return id;
    }

    /**
     * If isAdsEnabled is false, the result is false. Otherwise a missing key gives true, the
     * stored value 0 gives false and any other value gives true. An exception, such as the key
     * holding a non-int value, also gives true. The other three placement checks below follow the
     * same rules with their own keys.
     */
    public Boolean isBanner100AdEnabled(Context context) {
        Boolean sonuc;
        try {
            if (isAdsEnabled()) {
                SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
                if (a.contains("reklam_banner100_admanager")) {
                    if (a.getInt("reklam_banner100_admanager", -1) == 0) {
                        sonuc = false;
                    } else {
                        sonuc = true;
                    }
                } else {
                    sonuc = true;
                }
            } else {//reklamlar zaten kapalı
                sonuc = false;
            }

        } catch (Exception e) {
            sonuc = true;
        }
        return sonuc;
    }
    /**
     * Same rules as isBanner100AdEnabled, applied to the key reklam_banner250_admanager.
     */
    public Boolean isBanner250AdEnabled(Context context) {
        Boolean sonuc;
        try {
            if (isAdsEnabled()) {
                SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
                if (a.contains("reklam_banner250_admanager")) {
                    if (a.getInt("reklam_banner250_admanager", -1) == 0) {
                        sonuc = false;
                    } else {
                        sonuc = true;
                    }
                } else {
                    sonuc = true;
                }
            } else {//reklamlar zaten kapalı
                sonuc = false;
            }

        } catch (Exception e) {
            sonuc = true;
        }
        return sonuc;
    }
    /**
     * Same rules as isBanner100AdEnabled, applied to the key reklam_banner50_admanager.
     */
    public Boolean isBanner50AdEnabled(Context context) {
        Boolean sonuc;
        try {
            if (isAdsEnabled()) {
                SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
                if (a.contains("reklam_banner50_admanager")) {
                    if (a.getInt("reklam_banner50_admanager", -1) == 0) {
                        sonuc = false;
                    } else {
                        sonuc = true;
                    }
                } else {
                    sonuc = true;
                }
            } else {//reklamlar zaten kapalı
                sonuc = false;
            }

        } catch (Exception e) {
            sonuc = true;
        }
        return sonuc;
    }
    /**
     * Same rules as isBanner100AdEnabled, applied to the key reklam_interstitial_admanager.
     */
    public Boolean isInterstitialAdEnabled(Context context) {
        Boolean sonuc;
        try {
            if (isAdsEnabled()) {
                SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
                if (a.contains("reklam_interstitial_admanager")) {
                    if (a.getInt("reklam_interstitial_admanager", -1) == 0) {
                        sonuc = false;
                    } else {
                        sonuc = true;
                    }
                } else {
                    sonuc = true;
                }
            } else {//reklamlar zaten kapalı
                sonuc = false;
            }

        } catch (Exception e) {
            sonuc = true;
        }
        return sonuc;
    }

    /**
     * Returns whether at least reklam_sikligi milliseconds have passed since sonreklamzaman. The
     * default interval is 5*60*1000 = 300000 ms. For example, a last ad 120 s ago gives 120000 <
     * 300000, so the result is false. If no ad was ever recorded, the timestamp is 0 and the
     * result is true. An exception gives false, unlike the flag checks, which default to true.
     */
    public Boolean isAdIntervalElapsed(Context context) {
        Boolean sonuc;
        try {

            SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            long sonReklam = a.getLong("sonreklamzaman", 0);

            int reklam_sikligi = a.getInt("reklam_sikligi", 5 * 60 * 1000);

            // Logs the elapsed time in seconds, dividing milliseconds by 1000.
            Log.e("reklam gecen sure", String.valueOf((System.currentTimeMillis() - sonReklam) / 1000));
            if (System.currentTimeMillis() - sonReklam < reklam_sikligi) {//reklam zamanı değilse die.
                sonuc = false;
            } else {
                sonuc = true;
            }
        } catch (Exception e) {
            sonuc = false;
        }
        return sonuc;
    }

    /**
     * Call this after an ad is shown. It sets the counter back to 1 and stores the current time,
     * so shouldShowAdByCounter waits for both the count and the interval again.
     */
    public void markAdShown(Context context) {
        try {
            resetAdCounter(context);
            SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = a.edit();
            editor.putLong("sonreklamzaman", System.currentTimeMillis());
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the counter is above 13 (14 or more) and isAdIntervalElapsed is true.
     * This method does not change the counter, so the caller must call markAdShown after showing
     * an ad, or every later call keeps returning true.
     */
    public Boolean shouldShowAdByCounter(Context context) {
        Boolean sonuc = false;
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            int sayi = prefs.getInt("sayi", 0);
            Log.d("reklam", "reklam sayac sayisi: " + sayi);
            if (sayi > 13) {
                if(isAdIntervalElapsed(context))
                {
                    sonuc=true;
                    editor.apply();
                }
            }
        } catch (Exception e) {
            sonuc = false;
        }
        return sonuc;
    }

    /**
     * On the first call, when myKayitvarmi is absent, the counter is set to 1 and that marker is
     * stored. Later calls add 1 and clear fragmentgeributonu. After a reset to 1, thirteen
     * increments reach 14, the first value above the threshold.
     */
    public void incrementAdCounter(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.contains("myKayitvarmi")) {
                editor.putInt("sayi", (prefs.getInt("sayi", 0)) + 1);
                editor.putBoolean("fragmentgeributonu", false);
                editor.commit();
            } else {
                editor.putInt("sayi", 1);
                editor.putBoolean("myKayitvarmi", true);
                editor.commit();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Resets the counter to 1, not 0, and leaves myKayitvarmi set, so later increments keep
     * counting up from 1.
     */
    public void resetAdCounter(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("sayi", 1);///reklamlar ocllduktan sonra ;asyac sıfırlanır
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * This is the global ad switch, read through the field context rather than a parameter. A
     * missing key gives true, 0 gives false, any other int gives true, and an exception gives
     * true.
     */
    public Boolean isAdsEnabled() {
        Boolean sonuc;
        try {
            SharedPreferences a = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            if (a.contains("admanager_reklamlari_acikmi")) {
                if (a.getInt("admanager_reklamlari_acikmi", -1) == 0) {
                    sonuc = false;
                } else {
                    sonuc = true;
                }
            } else {
                sonuc = true;
            }

        } catch (Exception e) {
            sonuc = true;
        }
        return sonuc;
    }

    /**
     * Returns rows of sounds in one category, with kategori bound as a parameter. Columns 1, 2, 5
     * and 9 are read by position into slots 0 to 3, so the table needs at least ten columns. No
     * rows or any exception returns null.
     */
    public String[][] getSoundsByCategory(String kategori) {
        String[][] sesler=null;

        try {
            String query = "SELECT * FROM sesler WHERE kategori=?";
            Cursor cursor;
            cursor = database.rawQuery(query, new String[]{String.valueOf(kategori)});
            if (cursor != null && cursor.moveToFirst()) {

                sesler=new String[cursor.getCount()][cursor.getColumnCount()];

                int i = 0;
                do {
                    sesler[i][0] = cursor.getString(1);
                    sesler[i][1] = cursor.getString(2);
                    sesler[i][2] = cursor.getString(5);
                    sesler[i][3] = cursor.getString(9);
                    i++;

                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
            return null;
        }
        return sesler;
    }

    /**
     * The first call ever sets the flag to true and the counter to 20, then returns true. Each
     * later call first adds 1 to the counter. It then returns true if the flag is set, and
     * otherwise returns whether the counter is above 40. After resetSocialMediaPrompt sets the
     * counter to 0 and the flag to false, the 41st call reaches 41 and returns true, and so does
     * every call after it until the next reset.
     */
    public boolean shouldShowSocialMediaPrompt(Activity activity)
    {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.contains("sosyalMedyaKayitvarmi")) {

            editor.putInt("sosyalMedyaKayitarttir", prefs.getInt("sosyalMedyaKayitarttir", 0) + 1);
            editor.commit();
            if(prefs.getBoolean("sosyalMedyagorunsunmu",false)){
                return true;
            }
            return  prefs.getInt("sosyalMedyaKayitarttir", 0) > 40;
        } else {
            editor.putBoolean("sosyalMedyaKayitvarmi", true);
            //gösterilme için gereken değerleri ayarlarımızı set ediyoruz
            editor.putBoolean("sosyalMedyagorunsunmu", true);
            editor.putInt("sosyalMedyaKayitarttir", 20);
            editor.commit();
            return  true;
        }
    }
    /**
     * Clears the flag and zeroes the counter, so shouldShowSocialMediaPrompt needs 41 more calls
     * before it returns true again.
     */
    public void resetSocialMediaPrompt(Activity activity)
    {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sosyalMedyagorunsunmu", false);
        editor.putInt("sosyalMedyaKayitarttir", 0);
        editor.commit();
    }

    /**
     * Records a launch with RateTracker, then always builds and shows the rating dialog through
     * the platform FragmentManager under the tag "custom-dialog". The listener shows one toast for
     * a rating below 5 and another for a rating of 5.
     */
    public void showRatingDialog(Activity activity){
        RateTracker.trackLaunch(context);
        final RateMeDialog.Builder dialogBuilder = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name));
        // dialog colors, animation style and texts
        dialogBuilder
                .setHeaderBackgroundColor(context.getResources().getColor(2131099783))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                .setBodyTextColor(context.getResources().getColor(2131099783))
                .showAppIcon(2131755009)
                .setShowShareButton(true)
                .enableFeedbackByEmail(context.getResources().getString(2131952059))
                .setRateButtonBackgroundColor(context.getResources().getColor(2131099783))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(2131099783));

        dialogBuilder.setOnRatingListener(new OnRatingListener() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void onRating(OnRatingListener.RatingAction ratingDialogArguments, float rating) {
                if (rating < 5) {
                    Toast.makeText(context, context.getResources().getString(2131952261), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(2131952262), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        });

        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        dialogBuilder.build().show(fragmentManager, "custom-dialog");
    }

    /**
     * Builds the same dialog as showRatingDialog, but only when RateTracker.isDue(context, 3, 5)
     * returns true. The launch is recorded before the check, so calls that show nothing still
     * count.
     */
    public void showRatingDialogIfEligible(Activity activity){
        RateTracker.trackLaunch(context);
        if (RateTracker.isDue(context,3,5)){

            final RateMeDialog.Builder dialogBuilder = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name));
            // dialog colors, animation style and texts
            dialogBuilder
                    .setHeaderBackgroundColor(context.getResources().getColor(2131099783))
                    .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                    .setBodyTextColor(context.getResources().getColor(2131099783))
                    .showAppIcon(2131755009)
                    .setShowShareButton(true)
                    .enableFeedbackByEmail(context.getResources().getString(2131952059))
                    .setRateButtonBackgroundColor(context.getResources().getColor(2131099783))
                    .setRateButtonPressedBackgroundColor(context.getResources().getColor(2131099783));

            dialogBuilder.setOnRatingListener(new OnRatingListener() {
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void onRating(OnRatingListener.RatingAction ratingDialogArguments, float rating) {
                    if (rating < 5) {
                        Toast.makeText(context, context.getResources().getString(2131952261), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(2131952262), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            });

            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            dialogBuilder.build().show(fragmentManager, "custom-dialog");
           }
    }

    /**
     * context must be a FragmentActivity, because it is cast to both Activity and
     * FragmentActivity; any other context throws ClassCastException. The method builds a Custom
     * Tab with a share item, a colorPrimary toolbar and a visible title. Once the service
     * connects, the callback pre-loads the URI with mayLaunchUrl, and the tab then opens with
     * fallbackCallback as the backup.
     */
    public void openLink(Context context, String targetUrl) {

        Uri uri = Uri.parse(targetUrl);
        Activity activity=(Activity) context;
        customTabsHelper= LinkOpener.forActivity((FragmentActivity) context);
        // create builder
        customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setToolbarColor(context.getResources().getColor(R.color.colorPrimary))
                .setShowTitle(true)
                .build();
        customTabsHelper.setConnectionCallback(new LinkCallbacks.ConnectionCallback() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected() {
                customTabsHelper.mayLaunchUrl(uri, null, null);
            }
        });
        LinkOpener.openCustomTab(activity, customTabsIntent, uri, fallbackCallback);


    }

    /**
     * Runs incrementAdCounter 15 times before opening the link. The counter ends at 15 on a fresh
     * install and at 16 after a reset to 1, above the threshold of 13 either way. After this, the
     * next shouldShowAdByCounter result depends only on the time interval. The tab is built and
     * opened the same way as in openLink.
     */
    public void openLinkWithAds(Context context, String targetUrl) {
        for(int i=0;i<15;i++)
        {
            incrementAdCounter(context);//amaç sayacın tamamlanmasını sağlamak.
        }
        Uri uri = Uri.parse(targetUrl);
        Activity activity=(Activity) context;
        customTabsHelper= LinkOpener.forActivity((FragmentActivity) context);
        // create builder
        customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setToolbarColor(context.getResources().getColor(2131099785))
                .setShowTitle(true)
                .build();
        customTabsHelper.setConnectionCallback(new LinkCallbacks.ConnectionCallback() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected() {
                customTabsHelper.mayLaunchUrl(uri, null, null);
            }
        });
        LinkOpener.openCustomTab(activity, customTabsIntent, uri, fallbackCallback);


    }

    public void showSnackbar(Activity activity, String message, int duration, int ICONS){
        // Anchors the snackbar to the activity's android.R.id.content view, so the activity must
        // have a content view set.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
        TextView snackBarText = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // ICONS is a drawable resource id placed at the start of the message, with 10 px padding.
        // Passing 0 shows no icon.
        snackBarText.setCompoundDrawablesWithIntrinsicBounds(ICONS, 0, 0, 0);
        snackBarText.setCompoundDrawablePadding(10);

        snackbar.show();

    }
}
