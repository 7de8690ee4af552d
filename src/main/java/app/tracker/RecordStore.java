/*
 * Stores timestamped records in the SQLite table veriler, key/value settings in ayarlar and a
 * single profile row (bebekler, _id 1), and formats the times, durations and ages shown from them.
 * Most writes first call openWritableDb, which sets the shared db field; most reads use that field
 * without opening it, so a write or an explicit openWritableDb call must come first on each
 * instance. Inserts and updates take each row's display name and image from the DAO opened in the
 * constructor, looked up by type or subtype id. Several inserts then call scheduleAlarm, which
 * reads the newest tarih_bit for that type and a per-type interval from ayarlar to set a repeating
 * AlarmManager broadcast. Per-day and per-month statistics are built in SQL by turning tarih_bit
 * milliseconds into local dates and comparing them with the current date shifted by an offset.
 * Timer, theme and ad-prompt state live in the default SharedPreferences under keys built from
 * fixed names or a caller-supplied prefix.
 */
package app.tracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.calrefen.bebektakibi.siniflar.AlarmReceiver;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.DurationFieldType;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RecordStore {
    /**
     * Opened in the constructor and closed by close(); openWritableDb asks it for the writable
     * database each time.
     */
    private UserDatabaseHelper dbHelper;
    /**
     * Null until openWritableDb runs. Every query and write uses this field, so methods that don't
     * open it themselves (getSetting, the query and count methods, setFlagColumn, updateColumn,
     * deleteRow) need an earlier openWritableDb on this instance.
     */
    private SQLiteDatabase db;
    /**
     * Opened in the constructor and closed by close(); inserts and updates ask it, by type or
     * subtype id, for the name and image stored with each row.
     */
    private DAO dao;
    /**
     * Kept for the alarm scheduling that inserts trigger, for resource strings and for the
     * fallback photo.
     */
    private Context context;

    /**
     * Both helpers are opened here, so a SQLException from either reaches the caller and no
     * instance is returned; the writable handle in db is still unset until openWritableDb.
     */
    public RecordStore(Context context) {
        super();
        dbHelper = new UserDatabaseHelper(context);
        this.context = context;
        try{
            dao = new DAO(context);
            dao.openDatabase();
            dbHelper.openDatabase();
        }catch(SQLException sqle){
            throw sqle;
        }
        // Records the context's string form as a Crashlytics custom key, so crash reports show
        // which context built the store.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("DAO_KULLANICI", "Context:"+this.context);
    }

    //Upgrade/insert Methods
    public void openWritableDb() throws SQLException {
        // Once the database is open, getWritableDatabase returns the same database, so calling
        // this at the start of each write is cheap.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Closes this store's connections and those of the DAO it opened.
     */
    public void close() {
        dbHelper.close();
        dao.close();
    }

    //Helper Methods
    public String padTwoDigits(int n) {
        // Only single digits are padded: 7 gives "07" and 12 stays "12". formatNow relies on this
        // for its day, month, hour, minute and second fields.
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * gelenmilis is epoch milliseconds as decimal text. It is parsed before the format key is
     * checked, so non-numeric text throws NumberFormatException even for keys that never use the
     * Date. Each SimpleDateFormat uses the default locale and time zone, and an unknown key
     * returns the initial fallback message.
     */
    public String formatTimestamp(String gelenmilis, String arig) {
        String formatliTarih = "Format türü algılanamadı";

        Date millis = new Date(Long.valueOf(gelenmilis));

        if(arig.equals("tarih")){
            formatliTarih = (new SimpleDateFormat("dd.MM.yyyy")).format(millis);

        }else if(arig.equals("saat")){
            formatliTarih = (new SimpleDateFormat("HH:mm")).format(millis);

        }else if(arig.equals("saniye")){
            formatliTarih = (new SimpleDateFormat("HH:mm:ss")).format(millis);

        }else if(arig.equals("herikisi")){
            formatliTarih = (new SimpleDateFormat("dd.MM.yyyy HH:mm")).format(millis);

        }else if(arig.equals("sadecegun")){
            formatliTarih = (new SimpleDateFormat("dd")).format(millis);

        }else if(arig.equals("sadeceyil")){
            formatliTarih = (new SimpleDateFormat("yyyy")).format(millis);

        }else if(arig.equals("ay3harf")){
            // MMMM yields the full month name in the default locale.
            formatliTarih = (new SimpleDateFormat("MMMM")).format(millis);

        }else if(arig.equals("mmm")){ // the incoming value is returned unchanged
            formatliTarih = gelenmilis;

        } else if(arig.equals("dayofyear")){ // day of the year of the given millis
            Calendar cal = Calendar.getInstance();
            // Calendar uses the default zone, so the result runs from 1 to 366 according to the
            // local date.
            cal.setTimeInMillis(Long.parseLong(gelenmilis));
            formatliTarih = String.valueOf(cal.get(Calendar.DAY_OF_YEAR));

        }
        return formatliTarih;
    }

    /**
     * Turns an epoch-millisecond timestamp into relative text built from resource strings. The
     * elapsed minutes from minutesSince pick one band, the band adds a number and a unit string or
     * fixed words, and every band except the one-minute band appends a closing string at the end.
     */
    public static String formatElapsed(long kac, Context context) {
        long suankimilis = currentDate().getTime();
        String emilisim;

        // A future timestamp, or one at or below zero, yields null, so callers must handle a
        // missing label.
        if (kac > suankimilis || kac<=0) {
            return null;
        }
        int mindenGecenDk = minutesSince(kac);

        if (mindenGecenDk == 0) {
            // Minute 0 is built from three resource strings with no number.
            emilisim = context.getResources().getString(2131951878) +" "+ context.getResources().getString(2131951876) +
                    " " + context.getResources().getString(2131951883);

        }else if(mindenGecenDk == 1){
            // The one-minute case returns at once, without the closing string the other bands
            // receive at the end.
            return "1 "+ context.getResources().getString(2131951883);

        }else if (mindenGecenDk >= 2 && mindenGecenDk <= 44) {
            // From 2 to 44 minutes the label is the count followed by a unit string.
            emilisim = mindenGecenDk + " "+ context.getResources().getString(2131951884);

        }else if (mindenGecenDk >= 45 && mindenGecenDk <= 89) {
            // From 45 to 89 minutes the label joins two resource strings with no number.
            emilisim = context.getResources().getString(2131951877)+" " + context.getResources().getString(2131951881);

        }else if (mindenGecenDk >= 90 && mindenGecenDk <= 1439) {
            // Whole hours by integer division: 150 minutes gives 150 / 60 = 2, and 1439 minutes
            // gives 23.
            int saat = Math.round(mindenGecenDk / 60);
            emilisim = saat +" "+ context.getResources().getString(2131951882);

        }else if (mindenGecenDk >= 1440 && mindenGecenDk <= 2519) {
            // From 1440 to 2519 minutes, one day up to just under 42 hours, the label is fixed
            // one-day text.
            emilisim = "1 "+ context.getResources().getString(2131951879);

        }else if (mindenGecenDk >= 2520 && mindenGecenDk <= 43199) {
            // 3000 minutes gives 3000 / 1440 = 2 days; this band ends at 43199, just under 30
            // days.
            int gun = Math.round(mindenGecenDk / 1440);
            emilisim = gun +" "+ context.getResources().getString(2131951880);

        }else if (mindenGecenDk >= 43200 && mindenGecenDk <= 86399) {
            // From 43200 minutes (30 days) to 86399 the label joins two resource strings with no
            // number.
            emilisim = context.getResources().getString(2131951876) +" "+ context.getResources().getString(2131951885);

        }else if (mindenGecenDk >= 86400 && mindenGecenDk <= 525599) {
            // Months count 43200 minutes each, so 100000 minutes gives 2; this band ends below
            // 525600 minutes, or 365 days.
            int ay = Math.round(mindenGecenDk / 43200);
            emilisim = ay +" "+ context.getResources().getString(2131951886);

        }else if (mindenGecenDk >= 525600 && mindenGecenDk <= 655199) {
            // The next three bands split the span from one year up to 1051199 minutes at 655200
            // and 914400 minutes, and each uses fixed text.
            emilisim = context.getResources().getString(2131951876) +" "+ context.getResources().getString(2131951889);

        }else if (mindenGecenDk >= 655200 && mindenGecenDk <= 914399) {
            emilisim = context.getResources().getString(2131951874)
                    +" "+ context.getResources().getString(2131951876) +" "
                    + context.getResources().getString(2131951889);

        }else if (mindenGecenDk >= 914400 && mindenGecenDk <= 1051199) {
            emilisim = context.getResources().getString(2131951872)
                    +" 2 "
                    + context.getResources().getString(2131951890);

        }else {
            // From 1051200 minutes on, the label is whole 525600-minute years: 1,100,000 minutes
            // gives 2.
            int yil = Math.round(mindenGecenDk / 525600);
            emilisim = yil +" "+ context.getResources().getString(2131951890);
        }

        // Every band that reaches this point gets one more resource string appended after a space.
        return emilisim + " " + context.getResources().getString(2131951875);
    }

    /**
     * Current time from a default Calendar; formatElapsed and minutesSince both measure against
     * it.
     */
    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    private static int minutesSince(long olay) {
        // Absolute difference from now, truncated to whole minutes: 150,000 ms gives 2. Because
        // the sign is dropped, formatElapsed rejects future times before calling this.
        return Math.round(Math.abs(currentDate().getTime() - olay) / 1000L / 60L);
    }

    /**
     * Adds one veriler row whose name and image come from the DAO entry for type and whose subtype
     * id is stored as given, then reschedules that type's alarm. The insert comes first so that
     * scheduleAlarm's lookup of the newest tarih_bit can see this row.
     */
    public void insertAlarmedRecord(int type, String notu, long etarih, int subtype, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac"));
        values.put("notu", notu);
        values.put("tarih_bit", etarih);
        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);
        scheduleAlarm(context, type);

    }

    /**
     * Like insertAlarmedRecord, except the name joins the type's and the subtype's DAO names with
     * a space, the image comes from the subtype, and sure is stored as an int.
     */
    public void insertAlarmedRecordWithSure(int type, String notu, int sure, long etarih, String deger, int subtype) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac")+" "+dao.getVehicleValue(subtype, "arac"));
        values.put("notu", notu);
        values.put("sure", sure);
        values.put("tarih_bit", etarih);
        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(subtype, "resim"));
        db.insert("veriler", null, values);
        scheduleAlarm(context, type);

    }

    /**
     * Stores the subtype's name and image rather than the type's, keeps sure as text, and
     * schedules no alarm.
     */
    public void insertTimedRecord(int type, String notu, String sure, long etarih, int subtype, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(subtype, "arac"));
        values.put("notu", notu);
        values.put("sure", sure);
        values.put("tarih_bit", etarih);
        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(subtype, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * Records a summed sure under a subtype; it writes no deger column and schedules no alarm.
     */
    public void insertSumRecord(int type, String notu, int sure, long etarih, int subtype) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(subtype, "arac"));
        values.put("notu", notu);
        values.put("sure", sure);
        values.put("tarih_bit", etarih);
        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("resim", dao.getVehicleValue(subtype, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * Stores both start (tarih_bas) and end (tarih_bit) milliseconds and a long sure. The name
     * joins the type and subtype names, while the image is the type's; no alarm is scheduled,
     * unlike insertDurationRecordWithAlarm.
     */
    public void insertDurationRecord(int type, String notu, long taribas, long taribit, int subtype, long sure, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac")+" "+dao.getVehicleValue(subtype, "arac"));
        values.put("notu", notu);
        values.put("tarih_bas", taribas);
        values.put("tarih_bit", taribit);

        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("sure", sure);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * deger holds the subtype's DAO name instead of a caller value, and the image is the
     * subtype's; the type's alarm is rescheduled after the insert.
     */
    public void insertRecordWithAlarm(int type, String notu, int subtype, long etarih) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac"));
        values.put("notu", notu);
        values.put("bez_mama_tur_sol_sag", subtype);
        values.put("tarih_bit", etarih);
        values.put("deger", dao.getVehicleValue(subtype, "arac"));
        values.put("resim", dao.getVehicleValue(subtype, "resim"));
        db.insert("veriler", null, values);

        scheduleAlarm(context, type);
    }

    /**
     * A minimal timed row: the type's name and image, note, sure text and end time, with subtype
     * and deger left unset.
     */
    public void insertSureRecord(int type, String notu, String sure, long etarih) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac"));
        values.put("notu", notu);
        values.put("sure", sure);
        values.put("tarih_bit", etarih);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);

    }

    /**
     * Looks up the name under the arac_tr key instead of arac, and stores the subtype as the
     * caller's text rather than as an id.
     */
    public void insertTextRecord(int type, String notu, long etarih, String bez, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac_tr"));
        values.put("notu", notu);
        values.put("tarih_bit", etarih);
        values.put("bez_mama_tur_sol_sag", bez);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * A note-only row: no sure, subtype or deger is written.
     */
    public void insertNoteRecord(int type, String notu, long etarih) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac_tr"));
        values.put("notu", notu);
        values.put("tarih_bit", etarih);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * Stores a bare row holding only tur and a subtype text; listSubtypes reads these back as the
     * choices for that tur.
     */
    public void insertSubtype(int type, String bez) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("bez_mama_tur_sol_sag", bez);
        db.insert("veriler", null, values);
    }

    /**
     * Changes only the note and end time of row id; an id with no row updates nothing and raises
     * no error.
     */
    public void updateNoteAndTime(int id, String notn, long update) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("notu", notn);
        values.put("tarih_bit", update);
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Rewrites the row with the name and image of the given subtype id, the same layout
     * insertTimedRecord writes.
     */
    public void updateTimedRecord(int id, int type, String note, String sure, long date, int bezairigold, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(bezairigold, "arac"));
        values.put("notu", note);
        values.put("sure", sure);
        values.put("tarih_bit", date);
        values.put("bez_mama_tur_sol_sag", bezairigold);
        values.put("deger", deger);
        values.put("resim", dao.getVehicleValue(bezairigold, "resim"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Same layout as insertSumRecord; deger keeps its previous value.
     */
    public void updateSumRecord(int id, int type, String note, int sure, long date, int bezairigold) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(bezairigold, "arac"));
        values.put("notu", note);
        values.put("sure", sure);
        values.put("tarih_bit", date);
        values.put("bez_mama_tur_sol_sag", bezairigold);
        values.put("resim", dao.getVehicleValue(bezairigold, "resim"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Writes the joined type-and-subtype name and copies the subtype's name into deger as well;
     * resim keeps its previous value.
     */
    public void updateRecordWithDevice(int id, int type, String notn, int sure, long date, int bezairigold) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac")+" "+dao.getVehicleValue(bezairigold, "arac"));
        values.put("notu", notn);
        values.put("sure", sure);
        values.put("tarih_bit", date);
        values.put("bez_mama_tur_sol_sag", bezairigold);
        values.put("deger", dao.getVehicleValue(bezairigold, "arac"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * arac_adi and resim are not touched, so the row keeps the name and image it was inserted with
     * even when type changes here.
     */
    public void updateRecordNoDevice(int id, int type, String notn, long date, String bezhamil, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("notu", notn);
        values.put("tarih_bit", date);
        values.put("bez_mama_tur_sol_sag", bezhamil);
        values.put("deger", deger);
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * The type's name goes in arac_adi, while the subtype's name and image go in deger and resim,
     * the layout insertRecordWithAlarm writes. No alarm is rescheduled on update.
     */
    public void updateRecordFull(int id, int type, String notn, int bezairigold, long date) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac"));
        values.put("notu", notn);
        values.put("bez_mama_tur_sol_sag", bezairigold);
        values.put("tarih_bit", date);
        values.put("deger", dao.getVehicleValue(bezairigold, "arac"));
        values.put("resim", dao.getVehicleValue(bezairigold, "resim"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Only type, note, sure and end time change.
     */
    public void updateSureRecord(int id, int type, String notn, String sure, long date) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("notu", notn);
        values.put("sure", sure);
        values.put("tarih_bit", date);
        db.update("veriler", values, "_id=" + id, null);

    }


    /**
     * deger receives the DAO name for hangibir and the subtype column receives the id itself; name
     * and image are kept.
     */
    public void updateFeedingRecord(int id, int type, String notn, long date, String mamaturu, int hangibir) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("notu", notn);
        values.put("tarih_bit", date);
        values.put("deger", dao.getVehicleValue(hangibir, "arac"));
        values.put("bez_mama_tur_sol_sag", hangibir);
        db.update("veriler", values, "_id=" + id, null);

    }


    // value of a row in the settings table, "0" when missing
    public String getSetting(String bakilacak) {
        // Reads through db without opening it, so an earlier openWritableDb on this instance is
        // required. Callers such as scheduleAlarm and isAdEnabled parse the result as an int, so
        // the "0" default reads as off.
        String gelenBirim = "0";
        String query = "SELECT * FROM ayarlar where birim='" + bakilacak + "'";
        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            gelenBirim = dbcursor.getString(dbcursor.getColumnIndex("deger"));
        }
        dbcursor.close();
        return gelenBirim;
    }

    /**
     * Updates an existing ayarlar row only; a birim with no row stays absent, and getSetting keeps
     * returning "0" for it.
     */
    public void setSetting(String birim, String deger) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("deger", deger);
        db.update("ayarlar", values, "birim='" + birim + "'", null);

    }


    /**
     * Rebuilds the repeating alarm for one type when its "<name>_alarm" setting parses to 1. Any
     * other value, including the "0" a missing setting gives, leaves existing alarms untouched; a
     * non-numeric setting makes Integer.parseInt throw.
     */
    public void scheduleAlarm(Context context, int type) {
        String ayrimTur = dao.getVehicleField(type, "arac_adi");
        int alarmAcikKapali = Integer.parseInt(getSetting(ayrimTur + "_alarm"));

        if (alarmAcikKapali == 1) {
            // The base time is the newest tarih_bit of this type, so an alarm set right after an
            // insert counts from that record; with no records it is 0.
            long lastDurationafterStop = getLastTimestamp(type);

            // The interval is in milliseconds, from the "<name>_alarm_sure" setting. With the
            // newest record at T and 7,200,000 stored, the first broadcast is due at T plus 2
            // hours and then repeats every 2 hours.
            int alarmInMillis = getAlarmInterval(type);

            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
            Intent intent = new Intent(context, AlarmReceiver.class);
            // The receiver reads this extra to learn which type fired.
            intent.putExtra("type", type);

            // Using type as the request code gives each type its own PendingIntent; cancelAlarm
            // rebuilds the same one to cancel it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type, intent, pendingFlags);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Clears any alarm already set for this type before the new schedule is set.
            alarmManager.cancel(pendingIntent);
            // RTC_WAKEUP uses wall-clock time and wakes the device; if the first trigger time is
            // already past, the alarm fires right away.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, lastDurationafterStop + alarmInMillis, alarmInMillis, pendingIntent);
            Log.d("alarm-kuruldu", String.valueOf(ayrimTur));
        }
    }

    /**
     * Builds a PendingIntent that matches the one scheduleAlarm used. Matching compares the
     * intent's component and the request code but not its extras, so leaving out the type extra
     * still finds the scheduled alarm.
     */
    public void cancelAlarm(Context context, int type) {
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type, intent, pendingFlags);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.d("alarm iptal edildi", String.valueOf(dao.getVehicleField(type, "arac_adi")));
    }

    /**
     * Returns 0 when the "<name>_alarm_sure" row is missing; the stored deger is read as an int,
     * and scheduleAlarm uses it as milliseconds.
     */
    public int getAlarmInterval(int type) {
        String ayrim = dao.getVehicleValue(type, "arac_adi") + "_alarm_sure";
        int getAlarmSure = 0;
        String query = "SELECT * FROM ayarlar where birim='" + ayrim + "'";
        Cursor dbcursor = db.rawQuery(query, null);
        dbcursor.moveToFirst();
        if (dbcursor.moveToFirst()) {
            getAlarmSure = dbcursor.getInt(dbcursor.getColumnIndex("deger"));
        }
        dbcursor.close();
        return getAlarmSure;
    }

    /**
     * Newest end time of any row of this type, or 0 when there is none; the descending sort puts
     * the latest tarih_bit first.
     */
    public long getLastTimestamp(int type) {
        long gelendavranisSure = 0;
        String query = "SELECT * FROM veriler where tur=" + type + " order by tarih_bit desc";
        Cursor dbcursor = db.rawQuery(query, null);
        dbcursor.moveToFirst();
        if (dbcursor.moveToFirst()) {
            gelendavranisSure = dbcursor.getLong(dbcursor.getColumnIndex("tarih_bit"));
        }
        dbcursor.close();
        return gelendavranisSure;
    }

    /**
     * Freezes a timer kept in default SharedPreferences under the prefix pref: the elapsed text
     * goes to <pref>_sure, and <pref>_duraklat marks the timer paused. commit writes synchronously
     * before returning.
     */
    public void pauseTimer(Context context, String pref, String sure) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(pref + "_sure", sure);
        editor.putBoolean(pref + "_duraklat", true);
        editor.commit();
    }

    /**
     * Clears the running flag (the bare prefix key) and the pause flag; _sure, _milis and _fark
     * remain until the next startTimer overwrites them.
     */
    public void stopTimer(Context context, String pref) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(pref, false);
        editor.putBoolean(pref + "_duraklat", false);
        editor.commit();
    }

    /**
     * Only the pause flag is cleared; the stored _sure is not touched.
     */
    public void resumeTimer(Context context, String pref) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(pref + "_duraklat", false);
        editor.commit();
    }

    /**
     * Returns <pref>_milis only once the bare pref key exists, which startTimer sets. Otherwise it
     * returns a message naming pref, and it returns an empty string when pref exists without
     * _milis, so callers that parse the result as a number need the started case.
     */
    public String getStartMillis(Context context, String pref) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String start = pref + " için baslangıç kaydı açılmamış";
        if (settings.contains(pref)) {
            start = settings.getString(pref + "_milis", "");
        }
        return start;
    }

    /**
     * Starts or restarts the timer state for pref from the start text, given in epoch
     * milliseconds. The gap between now and start goes to <pref>_fark, the subtype id and its DAO
     * name are stored, and sure is reset to "0".
     */
    public void startTimer(Context context, String pref, String start, int tur) {
        // formatNow("milis") gives now at whole-second precision, parsed back from formatted text.
        long Attime = Long.parseLong(formatNow("milis"));
        long startTime = Long.parseLong(start);
        // Example: a start 90 s ago gives 90,000, which is under the 120,000 threshold, so 0 is
        // stored; a start 5 minutes ago stores 300000. A start in the future gives a negative gap,
        // which also falls under the threshold and becomes 0.
        long difTime = Attime - startTime;

        // differences under two minutes are ignored
        if(difTime<2*60*1000) {difTime=0;}

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(pref, true);
        editor.putBoolean(pref + "_duraklat", false);
        editor.putString(pref + "_sure", "0");
        editor.putString(pref + "_milis", start);
        editor.putString(pref + "_fark", String.valueOf(difTime));
        editor.putInt(pref + "_alttur", tur);
        editor.putString(pref + "_alttur_isim", dao.getVehicleValue(tur, "arac"));
        editor.commit();

    }

    /**
     * A span row with start time, end time and elapsed sure, named and pictured by the type; the
     * type's alarm is then rescheduled from the newest tarih_bit.
     */
    public void insertSpanRecord(int tur, String aciklama, long milis_baslangic, long milis_son, long timeSlapsed) {
        openWritableDb();
        ContentValues values = new ContentValues();

        values.put("tur", tur);
        values.put("arac_adi", dao.getVehicleValue(tur, "arac"));
        values.put("notu", aciklama);
        values.put("tarih_bas", milis_baslangic);
        values.put("tarih_bit", milis_son);
        values.put("sure", timeSlapsed);
        values.put("resim", dao.getVehicleValue(tur, "resim"));

        db.insert("veriler", null, values);

        scheduleAlarm(context, tur);
    }

    /**
     * Only type, note, the two times and sure change; name and image stay as inserted.
     */
    public void updateSpanRecord(int id, int tur, String aciklama, long baslangic, long bitis, long sure) {
        openWritableDb();
        ContentValues values = new ContentValues();

        values.put("tur", tur);
        values.put("notu", aciklama);
        values.put("tarih_bas", baslangic);
        values.put("tarih_bit", bitis);
        values.put("sure", sure);
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Same layout as insertDurationRecord, except the image comes from the side id (hangi_taraf)
     * rather than the type; the type's alarm is rescheduled after the insert.
     */
    public void insertDurationRecordWithAlarm(int tur, String aciklama,long milis_baslangic,long milis_son,int hangi_taraf,long timeSlapsed,String durum) {
        openWritableDb();
        ContentValues values = new ContentValues();

        values.put("tur", tur);
        values.put("arac_adi", dao.getVehicleValue(tur, "arac")+" "+dao.getVehicleValue(hangi_taraf, "arac"));
        values.put("notu", aciklama);
        values.put("tarih_bas", milis_baslangic);
        values.put("tarih_bit",milis_son);

        values.put("bez_mama_tur_sol_sag", hangi_taraf);
        values.put("sure", timeSlapsed);
        values.put("deger", durum);
        values.put("resim", dao.getVehicleValue(hangi_taraf, "resim"));
        db.insert("veriler", null, values);

        scheduleAlarm(context, tur);
    }

    /**
     * Rewrites every column insertDurationRecordWithAlarm writes, so an edited row keeps the same
     * layout as a new one.
     */
    public void updateDurationRecord(int id, int tur, String aciklama, long milis_baslangic, long milis_son, int hangi_taraf,long sure,String durum) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", tur);
        values.put("arac_adi", dao.getVehicleValue(tur, "arac")+" "+dao.getVehicleValue(hangi_taraf, "arac"));
        values.put("notu", aciklama);
        values.put("tarih_bas", milis_baslangic);

        values.put("tarih_bit", milis_son);
        values.put("bez_mama_tur_sol_sag", hangi_taraf);
        values.put("sure", sure);
        values.put("deger", durum);
        values.put("resim", dao.getVehicleValue(hangi_taraf, "resim"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Same columns and values as updateDurationRecord, so the two calls have the same effect.
     */
    public void updatePairRecord(int id, int tur, String aciklama, long milis_baslangic, long milis_son, int hangi_taraf,long sure,String durum) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", tur);
        values.put("arac_adi", dao.getVehicleValue(tur, "arac")+" "+dao.getVehicleValue(hangi_taraf, "arac"));
        values.put("notu", aciklama);
        values.put("tarih_bas", milis_baslangic);
        values.put("tarih_bit", milis_son);
        values.put("bez_mama_tur_sol_sag", hangi_taraf);
        values.put("sure", sure);
        values.put("deger", durum);
        values.put("resim", dao.getVehicleValue(hangi_taraf, "resim"));
        db.update("veriler", values, "_id=" + id, null);
    }

    /**
     * Collects rows of tur 19, oldest first, as text triples of id, note and end milliseconds;
     * returns null when there are none.
     */
    public String[][] queryTypeRecordsTable(){

        String query = "SELECT * FROM veriler where tur=19 order by tarih_bit asc";
        Cursor dbcursor =  db.rawQuery(query, null);
        String str[][]=null;
        if (dbcursor != null) {

            if (dbcursor.moveToFirst()) {
                // Sized to every column of veriler, but only indexes 0 to 2 are filled, so the
                // rest of each row stays null.
                str = new String[dbcursor.getCount()][dbcursor.getColumnCount()];
                int i = 0;
                do {
                    str[i][0] = dbcursor.getString(dbcursor.getColumnIndex("_id"));
                    str[i][1] = dbcursor.getString(dbcursor.getColumnIndex("notu"));
                    str[i][2] = dbcursor.getString(dbcursor.getColumnIndex("tarih_bit"));

                    i++;

                } while (dbcursor.moveToNext());
            }
        }
        dbcursor.close();

        return str;
    }


    public int sumTypeOnDayOffset(int tur, int ofset_gun) {

        int toplam_sure = 0;
        // The filter is on the subtype column, not tur. Both sides compare local calendar dates:
        // tarih_bit milliseconds are divided by 1000 for unixepoch and formatted as YYYY-MM-DD,
        // and date('now','localtime','-N day') gives the target day, so an ofset_gun of 0 is today
        // and 1 is yesterday.
        String query =
                "select     SUM(sure) as toplam ,tarih_bit ,tur from        veriler " +
                        "where bez_mama_tur_sol_sag in(" + tur + ") " +
                        "and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') " +
                        "= date('now','localtime', '" + (-ofset_gun) + " day') ";

        Cursor dbcursor = db.rawQuery(query, null);
        // Without GROUP BY the aggregate always returns one row, so moveToFirst succeeds even on
        // an empty day; SUM over no rows is NULL.
        if (dbcursor.moveToFirst()) {
            toplam_sure = dbcursor.getInt(dbcursor.getColumnIndex("toplam"));
        }
        dbcursor.close();
        return toplam_sure;
    }

    /**
     * Sums sure for the listed tur ids, given as comma-separated text such as "3,5", on one local
     * day. The WHERE already keeps a single day, so the GROUP BY leaves at most one row, and an
     * empty day gives no row and the 0 default.
     */
    public int sumSubtypeOnDayOffset(String altturId,int ofset_gun){

        int toplam_sure = 0;
        String query =
                "select     SUM(sure) as toplam ,tarih_bit ,tur from        veriler " +
                        "where tur in(" +altturId+") " +
                        "and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') " +
                        "= date('now','localtime', '"+(-ofset_gun)+" day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";


        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            toplam_sure = dbcursor.getInt(dbcursor.getColumnIndex("toplam"));
        }
        dbcursor.close();
        return toplam_sure;
    }

    //Give the number of an activity today and on the previous days
    public int countTypeOnDayOffset(String tur, int ondun_gun) {

        // ondun_gun counts days back: 2 becomes '-2 day', the day before yesterday. tur may list
        // several ids separated by commas; the result is 0 when that day has no rows.
        int toplam_kac = 0;
        String query = "select      COUNT(tur) as adet ,tarih_bit ,tur from        veriler " +
                "where tur in(" + tur + ") " +
                "and strftime('%Y-%m-%d', tarih_bit/1000,'unixepoch','localtime') " +
                "= date('now','localtime', '" + (-ondun_gun) + " day') " +
                "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                "order by tarih_bit DESC, _id DESC";
        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            toplam_kac = dbcursor.getInt(dbcursor.getColumnIndex("adet"));
        }
        dbcursor.close();
        return toplam_kac;
    }

    public int getLastSureForSubtypesOnDayOffset(String altturId, int ofset_gun) {

        // Reads sure from the single group that the one-day filter leaves, for rows whose subtype
        // is in altturId; the result is 0 when that day has none.
        int sure = 0;
        String query =
                "select      sure ,tarih_bit ,tur from        veriler " +
                        "where bez_mama_tur_sol_sag in(" + altturId + ") " +
                        "and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') " +
                        "= date('now','localtime', '" + (-ofset_gun) + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC LIMIT 1";

        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            sure = dbcursor.getInt(dbcursor.getColumnIndex("sure"));
        }
        dbcursor.close();
        return sure;
    }

    public Cursor queryRecentRecordsByTypes(String tur, int listelemeAdedi) {
        // "1001" or an empty string lists every record with tur below 17
        String query = "";
        // listelemeAdedi caps the number of rows. Rows come newest end time first, with ties
        // broken by the larger _id, and the cursor is returned open for the caller to close.
        if("1001".equals(tur) || "".equals(tur)){
            query = "SELECT * FROM veriler where tur<17 order by tarih_bit DESC, _id DESC LIMIT " + listelemeAdedi;

        }else{
            query = "SELECT * FROM veriler where tur in("+tur+") order by tarih_bit DESC, _id DESC LIMIT " + listelemeAdedi;
        }

        return db.rawQuery(query, null);
    }

    public float getLastSureOnDay(String altturId, int bez_mama,int durum) {
        // Unlike the methods above, durum goes into the date modifier unchanged, so callers pass
        // -1 for yesterday. The result is the sum of sure for the listed types with exactly this
        // subtype id on that day, read as a float, or 0 when nothing matches.
        float lastDurationafterStop = 0;
        String query =
                "select      sum(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur in("+altturId+") and bez_mama_tur_sol_sag = "+bez_mama+
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime')"+
                        " = date('now','localtime', '"+durum+" day') "+
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC LIMIT 1";


        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            lastDurationafterStop = dbcursor.getFloat(dbcursor.getColumnIndex("sure"));
        }
        dbcursor.close();
        return lastDurationafterStop;
    }

    public int getLastSureForSubtypeId(int altlistTip) {
        // sure of the newest row whose subtype is altlistTip, across all days; 0 when there is
        // none.
        int lastDurationafterStop = 0;

        String query =
                "select      sure , tarih_bit , _id,tur from " +
                        "       veriler where bez_mama_tur_sol_sag in(" + altlistTip + ") " +
                        "order by tarih_bit DESC, _id DESC LIMIT 1";


        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            lastDurationafterStop = dbcursor.getInt(dbcursor.getColumnIndex("sure"));
        }
        dbcursor.close();
        return lastDurationafterStop;

    }

    /**
     * ofset_ay is a month offset for strftime, so -1 selects the previous month (in March 2026,
     * "2026-02"). The caller closes the cursor.
     */
    public Cursor queryMonthlyCountByType(String tur,int ofset_ay,int min1max0) {
        // Counts the listed types with subtype min1max0 within one local month. The month filter
        // leaves a single group, so the cursor has at most one row, with the count in a column
        // named sure.
        String query =
                "select      count(tur) as sure , tarih_bit , _id,tur ,bez_mama_tur_sol_sag from " +
                "       veriler where tur in("+tur+") and bez_mama_tur_sol_sag = "+min1max0+
                " and strftime('%Y-%m', tarih_bit /1000,'unixepoch','localtime') " +
                "= strftime('%Y-%m', 'now','localtime','start of month','"+ofset_ay+" months') " +
                "group by    strftime('%m', tarih_bit /1000,'unixepoch','localtime') ";



        return db.rawQuery(query, null);
    }


    public Cursor queryRecentRecords(int tur, int listelemeAdedi) {
        // 1001 lists every record with tur below 17
        String query = tur == 1001
                ? "SELECT * FROM veriler where tur<17 order by tarih_bit DESC, _id DESC LIMIT " + listelemeAdedi
                : "SELECT * FROM veriler where tur=" + tur + " order by tarih_bit DESC, _id DESC LIMIT " + listelemeAdedi;

        return db.rawQuery(query, null);
    }

    public Cursor querSumOnDay(String altturId,int durum,int turid){
        // durum is the raw day offset (-1 for yesterday). Sums sure for the listed types whose
        // subtype equals turid and returns the open cursor with at most one row.
        String query =
                "select      SUM(sure) as sure , tarih_bit , _id,tur ,bez_mama_tur_sol_sag from " +
                        "       veriler where tur in("+altturId+") and bez_mama_tur_sol_sag = "+turid+
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = "+
                        "date('now','localtime', '"+durum+" day') " +
                        " group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') "+
                        " order by tarih_bit DESC, _id DESC";


        return db.rawQuery(query, null);
    }

    public Cursor querCountOnDay(String altturId,int durum,int turid){
        // There is no GROUP BY, so the cursor always has exactly one row, with a count of 0 on an
        // empty day.
        String query =
                "select      COUNT(tur) as sure , tarih_bit , _id ,bez_mama_tur_sol_sag from " +
                        "       veriler where tur in("+altturId+") and bez_mama_tur_sol_sag = "+turid+
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = "+
                        "date('now','localtime', '"+durum+" day') " +
                        " order by tarih_bit DESC, _id DESC";


        return db.rawQuery(query, null);
    }

    public Cursor queryRecordsBefore(String altlistTip,int gorunum,long date_compare) {
        // Rows of the listed types with subtype gorunum and tarih_bit strictly before
        // date_compare, oldest first; the caller closes the cursor.
        String query = "select * from veriler where tur in(" + altlistTip + ") and bez_mama_tur_sol_sag = "+gorunum+
                       " and tarih_bit <"+date_compare+" order by tarih_bit ASC";

        Cursor dbcursor =  db.rawQuery(query, null);
        return dbcursor;
    }

    public int countRecordsOnDayOffset(int durum) {

        int toplam_kac = 0;
        // Counts rows of every type on the day durum days back. COUNT(sure) counts only rows whose
        // sure is not NULL, so rows without a sure value are left out.
        String query =
                "select      COUNT(sure) as adet ,tarih_bit ,tur from " +
                        "       veriler where " +
                        "strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') " +
                        "= date('now','localtime', '" + (-durum) + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";


        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {

            toplam_kac = dbcursor.getInt(dbcursor.getColumnIndex("adet"));

        }
        dbcursor.close();

        return toplam_kac;
    }

    public int countSubtypeOnDayOffset(String altttp, int durum) {

        int adet = 0;
        // COUNT(tur) counts every row with a listed subtype on the day durum days back; the result
        // is 0 when there is none.
        String query =
                "select      COUNT(tur) as adet ,tarih_bit ,tur from " +
                        "       veriler where bez_mama_tur_sol_sag in(" + altttp + ")" +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + (-durum) + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";

        Cursor dbcursor = db.rawQuery(query, null);
        if (dbcursor.moveToFirst()) {
            adet = dbcursor.getInt(dbcursor.getColumnIndex("adet"));
        }
        dbcursor.close();
        return adet;
    }

    public Cursor querTypeSumOnDay(String altturId, int durum, int x) {
        // Same query as querSumOnDay; durum is again passed unchanged as the day offset.
        String query =
                "select      SUM(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur in(" + altturId + ") and bez_mama_tur_sol_sag = " + x +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + durum + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";

        Cursor dbcursor = db.rawQuery(query, null);
        return dbcursor;
    }

    //getting the sum of types on day difference
    public Cursor querySumForTypesOnDay(String whereCondition, int durum) {
        // There is no GROUP BY, so one row always comes back, with a NULL sum on an empty day;
        // durum is used unchanged as the day offset.
        String query =
                "select      sum(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur in(" + whereCondition + ")" +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + durum + " day') " +
                        "order by tarih_bit DESC, _id DESC";


        return db.rawQuery(query, null);
    }

    public Cursor queryCountForTypesOnDay(String whereCondition, int durum) {
        // Always returns one row whose sure column holds the count of rows of the listed types on
        // that day, 0 when the day is empty.
        String query =
                "select      COUNT(tur) as sure , tarih_bit , _id from " +
                        "       veriler where tur in(" + whereCondition + ")" +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + durum + " day') " +
                        "order by tarih_bit DESC, _id DESC";


        return db.rawQuery(query, null);
    }

    public Cursor queryCountGroupedOnDay(String whereCondition, int durum) {
        // Grouped by the one selected day, so an empty day yields no row; COUNT(sure) skips rows
        // whose sure is NULL.
        String query =
                "select      COUNT(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur in(" + whereCondition + ")" +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + durum + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";

        return db.rawQuery(query, null);
    }

    public Cursor querySumGroupedOnDay(String whereCondition, int durum) {
        // Grouped counterpart of querySumForTypesOnDay: an empty day gives an empty cursor instead
        // of a NULL sum.
        String query =
                "select      SUM(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur in(" + whereCondition + ")" +
                        " and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') = " +
                        "date('now','localtime', '" + durum + " day') " +
                        "group by    strftime('%d-%m-%Y', tarih_bit /1000,'unixepoch','localtime') " +
                        "order by tarih_bit DESC, _id DESC";

        return db.rawQuery(query, null);
    }

    /**
     * Returns column alan of row id as text; alan must name a veriler column.
     */
    public String getRecordField(int id, String alan) {
        String durum = "0";
        String query = "SELECT * FROM veriler where _id=" + id;
        Cursor dbcursor = db.rawQuery(query, null);
        dbcursor.moveToFirst();
        durum = dbcursor.getString(dbcursor.getColumnIndex(alan));
        dbcursor.close();

        return durum;
    }

    /**
     * Returns the subtype text of row id, or a resource string when the row is missing; the
     * finally block closes the cursor even when reading throws.
     */
    public String getRecordSubtype(int id) {
        String durum = "0";
        String query = "SELECT * FROM veriler where _id=" + id;
        Cursor dbcursor = db.rawQuery(query, null);
        try{

            if (dbcursor.moveToFirst()) {
                durum = dbcursor.getString(dbcursor.getColumnIndex("bez_mama_tur_sol_sag"));
            }else{
                durum = context.getResources().getString(2131952325);
            }

        }finally {
            dbcursor.close();
        }

        return durum;
    }

    public int getIdBySubtype(String bez) {
        // bez is bound as a parameter. The method returns the _id of the first row returned whose
        // subtype text equals bez; with several matches, the query does not fix which one comes
        // first.
        String query = "SELECT * FROM veriler where bez_mama_tur_sol_sag=?";
        Cursor dbcursor = db.rawQuery(query, new String[]{bez});
        dbcursor.moveToFirst();
        int id = dbcursor.getInt(dbcursor.getColumnIndex("_id"));
        dbcursor.close();
        return id;
    }

    public void deleteRow(String id, String fromDbName) {
        // Deletes the row with this id from the named table; if no row has that id, nothing is
        // removed.
        String query = "Delete FROM " + fromDbName + " WHERE _id=" + id;
        db.execSQL(query);
    }

    /**
     * Splits millis into whole hours, minutes and seconds, each with a unit suffix and a trailing
     * space, and leaves zero parts out. 3,725,000 ms gives "1sa 2dk " (the 5 s are dropped because
     * hours and minutes both show), 3,605,000 ms gives "1sa 5sn ", and under 1000 ms gives an
     * empty string.
     */
    public String formatDuration(long millis) {
        int sure_saat = (int) (millis / 3600000L);
        long kalan = millis - 3600000 * sure_saat;
        int sure_dakika = (int) kalan / 60000;
        int sure_saniye = (int) (kalan - 60000 * sure_dakika) / 1000;

        String sure_saat_text = sure_saat == 0 ? "" : sure_saat + "sa ";
        String sure_dk_text = sure_dakika == 0 ? "" : sure_dakika + "dk ";
        String sure_sn_text = sure_saniye == 0 ? "" : sure_saniye + "sn ";

        // seconds are left out when both hours and minutes are shown
        if(sure_saat_text != "" && sure_dk_text != "") {
            return String.valueOf(sure_saat_text + sure_dk_text);
        }else {
            return String.valueOf(sure_saat_text + sure_dk_text + sure_sn_text);
        }
    }

    /**
     * Like formatDuration, but seconds are dropped whenever there is at least one hour, even with
     * zero minutes, and 0 ms gives "-". 3,605,000 ms gives "1sa ", 65,000 ms gives "1dk 5sn ", and
     * 500 ms gives an empty string.
     */
    public String formatMillisShort(long millis) {
        int sure_saat = (int) (millis / 3600000L);
        long kalan = millis - 3600000 * sure_saat;
        int sure_dakika = (int) kalan / 60000;
        int sure_saniye = (int) (kalan - 60000 * sure_dakika) / 1000;

        String sure_saat_text = sure_saat == 0 ? "" : sure_saat + "sa ";
        String sure_dk_text = sure_dakika == 0 ? "" : sure_dakika + "dk ";
        String sure_sn_text;

        if (millis == 0) {
            sure_sn_text="-";
        }else {
            if (sure_saat>0) {
                sure_sn_text = "";
            }else {
                sure_sn_text = sure_saniye == 0 ? "" : sure_saniye + "sn ";
            }
        }
        return String.valueOf(sure_saat_text + sure_dk_text + sure_sn_text);
    }

    public Cursor queryLatestTypeRecord() {

        // All rows of tur 21, already moved to the first one returned; the caller closes the
        // cursor and must check getCount before reading, because an empty result still comes back.
        String query = "SELECT * FROM veriler WHERE tur=21";
        Cursor dbcursor = db.rawQuery(query, null);
        dbcursor.moveToFirst();

        return dbcursor;
    }

    public String formatNow(String hangi) {
        // Now as text for a format key, built from Calendar fields in the default zone. The
        // "herikisi" form here includes seconds, unlike formatTimestamp's, and any unknown key
        // gives the fallback message.
        Calendar cal = Calendar.getInstance();

        int yil, ay, gun, hour, minute, seconds;
        String mesaj;

        yil = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added for display.
        ay = cal.get(Calendar.MONTH) + 1;

        gun = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        seconds = cal.get(Calendar.SECOND);

        if (hangi.equals("tarih")) {
            mesaj = padTwoDigits(gun) + "." + padTwoDigits(ay) + "." + yil;
        } else if (hangi.equals("saat")) {
            mesaj = padTwoDigits(hour) + ":" + padTwoDigits(minute);
        } else if (hangi.equals("saniye")) {
            mesaj = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(seconds);
        } else if (hangi.equals("herikisi")) {
            mesaj = padTwoDigits(gun) + "." + padTwoDigits(ay) + "." + yil + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(seconds);
        } else if (hangi.equals("milis")) {
            String milisFormat = "dd.MM.yyyy HH:mm:ss";
            String timer_tarih = padTwoDigits(gun) + "." + padTwoDigits(ay) + "." + yil + " " + padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(seconds);
            // Formats now as dd.MM.yyyy HH:mm:ss and parses it back with Joda in its default zone,
            // so the result is epoch millis with the milliseconds cut off; startTimer parses this
            // as a long.
            long olay = DateTimeFormat.forPattern(milisFormat).parseDateTime(timer_tarih).getMillis();
            mesaj = String.valueOf(olay);
        } else if(hangi.equals("yil")){
            mesaj = String.valueOf(yil);
        } else if(hangi.equals("ay")){
            mesaj = String.valueOf(ay);
        } else if(hangi.equals("gun")) {
            mesaj = String.valueOf(gun);
        } else {
            mesaj = "Format türü algılanamadı";
        }

        return mesaj;
    }

    /**
     * On the first call, before the marker key exists, the tema argument is ignored: a style is
     * chosen from the profile's cinsiyet (0 or any other value) and the marker is set. Later calls
     * store tema. cinsiyet must parse as an int, so a missing profile row, which gives an empty
     * string, throws NumberFormatException.
     */
    public void setThemeNoAction(Activity activity, int tema) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();

        if (settings.contains("temakaydivarmi_noaction")) {
            editor.putInt("tema_noaction", tema);
            editor.commit();
        }else{
            if(Integer.parseInt(getBabyField("cinsiyet")) == 0) {
                editor.putInt("tema_noaction", 2132017199);
            }else{
                editor.putInt("tema_noaction", 2132017198);
            }
            editor.putBoolean("temakaydivarmi_noaction", true);
            editor.commit();
        }
    }

    /**
     * Same first-call rule as setThemeNoAction, for the "tema" key and its own marker.
     */
    public void setTheme(Activity activity, int tema) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        SharedPreferences.Editor editor = settings.edit();

        if (settings.contains("temakaydivarmi")) {
            editor.putInt("tema", tema);
            editor.commit();
        } else {

            if (Integer.parseInt(getBabyField("cinsiyet")) == 0) {
                editor.putInt("tema", 2132017204);
            } else {
                editor.putInt("tema", R.style.AppTheme);
            }
            editor.putBoolean("temakaydivarmi", true);
            editor.commit();
        }
    }

    /**
     * Returns the stored style, falling back to R.style.AppTheme. When no marker exists, it first
     * stores the cinsiyet-based default and then reads it back, and commit makes that value
     * visible at once.
     */
    public int getTheme(Activity ac) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ac.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        if (settings.contains("temakaydivarmi")) {
            return settings.getInt("tema", R.style.AppTheme);
        } else {
            if (Integer.parseInt(getBabyField("cinsiyet")) == 0) {
                editor.putInt("tema", 2132017204);
            } else {
                editor.putInt("tema", R.style.AppTheme);
            }
            editor.putBoolean("temakaydivarmi", true);
            editor.commit();
            return settings.getInt("tema", R.style.AppTheme);
        }

    }

    /**
     * Same as getTheme, for the no-action keys and their own default style.
     */
    public int getThemeNoAction(Activity ac) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ac.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        if (settings.contains("temakaydivarmi_noaction")) {
            return settings.getInt("tema_noaction", 2132017198);
        } else {
            if (Integer.parseInt(getBabyField("cinsiyet")) == 0) {
                editor.putInt("tema_noaction", 2132017199);
            } else {
                editor.putInt("tema_noaction", 2132017198);
            }
            editor.putBoolean("temakaydivarmi_noaction", true);
            editor.commit();
            return settings.getInt("tema_noaction", 2132017198);
        }

    }

    //Specific Methods

    public boolean recordHasType(int id, int tur) {
        // The column holds ids joined by ", " (mama's selection). Each id is matched whole
        // between the separators, so tur 1 does not match rows holding 12 or 21.
        String query = "SELECT * FROM veriler where ', ' || bez_mama_tur_sol_sag || ', ' like ? and _id=?";
        // Example: a column holding "3, 12" is wrapped to ", 3, 12, ", so tur 12 matches "%, 12,
        // %" while tur 1 and tur 2 do not. Both values are bound as parameters.
        Cursor dbcursor = db.rawQuery(query, new String[]{"%, " + tur + ", %", String.valueOf(id)});
        dbcursor.moveToFirst();
        // Returns true only when row id exists and lists tur; the cursor is closed on both paths.
        if (dbcursor.moveToFirst()) {
            dbcursor.close();
            return true;
        }else{
            dbcursor.close();
            return false;
        }
    }

    public byte[] bitmapToBytes(Bitmap image) {
        //converting bitmap to byte array to store in database
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compresses at JPEG quality 100 into memory; JPEG keeps no alpha channel, so transparent
        // areas are not preserved.
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] array = stream.toByteArray();
        return array;
    }

    /**
     * Decodes the image bytes that saveBabyPhoto stored in row 1 of bebekler; with no row or an
     * empty value it decodes a bundled drawable instead. Any exception while decoding also falls
     * back to the drawable and shows two long toasts: the exception text and a resource message.
     */
    public Bitmap loadBabyPhoto() {
        String query = "SELECT * FROM bebekler where _id=1 and resim_base64!=''";
        Cursor dbcursor = db.rawQuery(query, null);
        Bitmap bmp;
        try
        {
            if(dbcursor.moveToFirst()){
                byte[] byteArray = dbcursor.getBlob(dbcursor.getColumnIndex("resim_base64"));
                bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }else{
                bmp = BitmapFactory.decodeResource(context.getResources(), 2131230887);
            }

        } catch (Exception e) {

            bmp = BitmapFactory.decodeResource(context.getResources(), 2131230887);
            Toast.makeText(context,String.valueOf(e),Toast.LENGTH_LONG).show();
            Toast.makeText(context,String.valueOf(context.getResources().getString(2131952275)),Toast.LENGTH_LONG).show();
        }
        dbcursor.close();
        return bmp;
    }

    /**
     * Stores the JPEG bytes of the bitmap in row 1 of bebekler and returns true in every case,
     * even when no row 1 exists to update.
     */
    public boolean saveBabyPhoto(Bitmap ac) {

        byte[] bebekresim = bitmapToBytes(ac);

        openWritableDb();
        ContentValues values5 = new ContentValues();
        values5.put("resim_base64", bebekresim);
        db.update("bebekler", values5, "_id=1", null);
        return true;
    }

    /**
     * Sets the named column of ayarlar row 1 to "1". It uses db without opening it, so
     * openWritableDb must have run first.
     */
    public void setFlagColumn(String column){
        ContentValues values = new ContentValues();
        values.put(column, "1");
        db.update("ayarlar", values, "_id=1", null);
    }

    /**
     * Generic single-column update of row id in any table; it also needs db to be open already.
     */
    public void updateColumn(String id, String table, String column, String value){
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update(table,values,"_id="+id,null);
    }

    /**
     * Writes the "reklam" setting that isAdEnabled reads; a value of 1 means enabled.
     */
    public void updateAdSetting(int deger){
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("deger", deger);
        db.update("ayarlar", values, "birim = '"+"reklam"+"'", null);
    }

    /**
     * Returns the subtype texts of every row of tip in query order, including those stored by
     * insertSubtype, followed by one fixed add-item label: one text for tip 21 and another for any
     * other tip. Duplicates are kept as they come.
     */
    public List<String> listSubtypes(int tip){

        List<String> alttur = new ArrayList<>();
        String query = "SELECT * FROM veriler where tur="+tip;
        Cursor dbcursor = db.rawQuery(query, null);

        if (dbcursor.moveToFirst()) {
            do {

                alttur.add(dbcursor.getString(dbcursor.getColumnIndex("bez_mama_tur_sol_sag")));

            } while (dbcursor.moveToNext());
        }
        if(tip==21){
            alttur.add("+ Yeni İlaç Ekle");
        }else{
            alttur.add("+ Yeni Mama Ekle");
        }
        dbcursor.close();
        return alttur;

    }

    /**
     * Age in whole months from the dd.MM.yyyy birth date in the profile to now. The default period
     * splits into years, months, weeks and days, and normalizing to months and days folds years
     * into months, so 1 year 2 months 5 days gives 14. An unparsable or missing date returns 0.
     */
    public int getBabyAgeComputed(){
        int age = 0;
        try {
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            DateTime bugun = DateTime.now();
            DateTime dogum = formatter.parseDateTime(getBabyField("dogum_tarihi"));

            final PeriodType units = PeriodType.forFields(new DurationFieldType[] { DurationFieldType.months(), DurationFieldType.days() });
            final Period period = new Period(dogum.minusDays(Integer.parseInt("0")), bugun);
            final Period normalized = period.normalizedStandard(units);

            age = normalized.getMonths();
        } catch (Exception e) {
            return age;
        }

        return age;
    }

    /**
     * Whole months, weeks or days from birth to now for the keys "ay", "hafta" and "gun"; any
     * other key returns 99999999. All three values are computed first, and unlike
     * getBabyAgeComputed a bad birth date is not caught, so the parse exception reaches the
     * caller.
     */
    public int getAgeInUnit (String ayrac){

        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        DateTime bugun = DateTime.now();
        DateTime dogum = formatter.parseDateTime(getBabyField("dogum_tarihi"));

        int doggumabugunay = Months.monthsBetween(dogum,bugun).getMonths();
        int doggumabugunhafta = Weeks.weeksBetween(dogum,bugun).getWeeks();
        int doggumabugungun= Days.daysBetween(dogum,bugun).getDays();

        if(ayrac.equals("ay")) {
            return doggumabugunay;
        } else if(ayrac.equals("hafta")) {
            return doggumabugunhafta;
        } else if(ayrac.equals("gun")) {
            return doggumabugungun;
        }

        return 99999999;
    }

    /**
     * Days until the birth day-of-month next comes round, or 0 on any exception.
     */
    public int getDayDifference(){
        try {
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            BaseDateTime bugun = DateTime.now();
            BaseDateTime dogum = formatter.parseDateTime(getBabyField("dogum_tarihi"));
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.MONTH, 0);
            // Moves to the last day of the current month, so gunSayiSimdi is that month's length,
            // 28 to 31.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(Calendar.MONTH, -	1);
            calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));

            String gunSimdi = new SimpleDateFormat("dd").format(calendar.getTime());
            int gunSayiSimdi = Integer.parseInt(String.valueOf(gunSimdi));
            int day=0;

            // Example in a 31-day month: birth day 10 and today 25 give 25 - 10 = 15 and 31 - 15 =
            // 16, the days to the 10th of next month; birth day 28 and today 5 give 28 - 5 = 23. A
            // birth day equal to today gives the full month length, not 0.
            if((dogum.getDayOfMonth()<=bugun.getDayOfMonth())) {
                // the monthly birth day has passed: days in this month minus the days since it
                int gunHesabi = bugun.getDayOfMonth()- dogum.getDayOfMonth();
                day = gunSayiSimdi - gunHesabi;
            }else {
                // the monthly birth day is still ahead in this month
                day = dogum.getDayOfMonth()- bugun.getDayOfMonth();
            }

            return day;
        } catch (Exception e) {
            return 0;

        }

    }


    /**
     * Returns today minus the given dd.MM.yyyy date in whole days, so a date three days ahead
     * gives -3 and one three days past gives 3. A string that doesn't match the pattern makes
     * parseDateTime throw.
     */
    public int getDaysUntil(String uyarilacak_tarih) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month_int = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String hakikiTarih = day+"."+String.valueOf(month_int+1)+"."+year;
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");

        DateTime ilkGun = formatter.parseDateTime(hakikiTarih);
        DateTime sonrakiTarih = formatter.parseDateTime(uyarilacak_tarih);
        int gunVardir = Days.daysBetween(sonrakiTarih,ilkGun).getDays();

        return gunVardir;
    }

    /**
     * Falls back to DateTime.now() millis when the text is not dd.MM.yyyy HH:mm.
     */
    public String parseDateOrNow (String sonUygulamaKullanimTarihi){
        // The result is decimal epoch milliseconds as text, parsed in Joda's default zone; because
        // the pattern requires a time, a date without one also takes the fallback.
        String millisText = "";
        try {
            millisText = Long.valueOf(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseDateTime(sonUygulamaKullanimTarihi).getMillis()).toString();
        } catch (Exception e) {
            millisText = Long.valueOf(DateTime.now().getMillis()).toString();
        }

        return millisText;
    }

    /**
     * Only bebek_isim, dogum_tarihi and cinsiyet are selected, so alan must be one of them; the
     * method returns an empty string when row 1 is missing. The birth-date, theme and age methods
     * all read through it.
     */
    public String getBabyField(String alan) {
        String query = "SELECT bebek_isim,dogum_tarihi,cinsiyet FROM bebekler where _id=1";
        Cursor dbcursor = db.rawQuery(query, null);
        String sonuc = "";
        if (dbcursor.moveToFirst()) {
            sonuc = dbcursor.getString(dbcursor.getColumnIndex(alan));
        }
        dbcursor.close();

        return sonuc;
    }

    /**
     * Stores the type's name and image, the DAO name of bez_mama in deger, and bez_mama's id in
     * the subtype column; no alarm is scheduled.
     */
    public void insertDeviceRecord(int type, String notlar, long etarih, String durm, int bez_mama) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("tur", type);
        values.put("arac_adi", dao.getVehicleValue(type, "arac"));
        values.put("notu", notlar);
        values.put("tarih_bit", etarih);
        values.put("deger", dao.getVehicleValue(bez_mama, "arac"));
        values.put("bez_mama_tur_sol_sag", bez_mama);
        values.put("resim", dao.getVehicleValue(type, "resim"));
        db.insert("veriler", null, values);
    }

    /**
     * Copies the profile's name, birth date and cinsiyet (parsed to an int) into default
     * SharedPreferences and marks them as saved.
     */
    public void saveBabyPrefs(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("bilgilerkayitli", true);
        editor.putString("bebek_adi", getBabyField("bebek_isim"));
        editor.putString("dogum_tarihi", getBabyField("dogum_tarihi"));
        editor.putInt("cinsiyet", Integer.parseInt(getBabyField("cinsiyet")));
        editor.commit();
    }

    /**
     * The update has no WHERE clause, so it rewrites these columns on every row of bebekler; the
     * read methods use row 1.
     */
    public void updateBabyProfile(String anne_isim, String bebek_ismi,String dogum_tarihi,String cinsiyet,String prematuremi) {
        openWritableDb();
        ContentValues values = new ContentValues();
        values.put("anne_isim", anne_isim);
        values.put("bebek_isim", bebek_ismi);
        values.put("dogum_tarihi", dogum_tarihi);
        values.put("cinsiyet", cinsiyet);
        values.put("prematuremi", prematuremi);
        db.update("bebekler", values, null, null);
    }

    /**
     * The day count a chart's daily average divides by. A range under 170 days is shown per day
     * and covers itself; a longer one is shown as the 12 monthly sums of the queryMonthly
     * methods, which cover the first day of the month 11 months ago up to and including today.
     */
    public static int averageDayCount(int rangeDays) {
        // A 30-day range returns 30. A range of 170 days or more ignores rangeDays and counts from
        // the first of the month 11 months back: if that day is 340 days before today, the
        // difference rounds to 340 and 341 is returned, counting today. Rounding absorbs the hour
        // a daylight-saving change adds or removes.
        if (rangeDays < 170) {
            return rangeDays;
        }
        Calendar baslangic = Calendar.getInstance();
        baslangic.add(Calendar.MONTH, -11);
        baslangic.set(Calendar.DAY_OF_MONTH, 1);
        return (int) Math.round((Calendar.getInstance().getTimeInMillis() - baslangic.getTimeInMillis()) / 86400000.0) + 1;
    }

    public Cursor queryMonthlyCountForType(String tur,int ay){
        // Counts rows of one tur in the month ay months from the current one (0 is this month, -1
        // the previous one), in a column named sure; the cursor has at most one row.
        String query =
            "select      COUNT(tur) as sure , tarih_bit , _id,tur from " +
            "       veriler where tur ="+tur+
            " and  strftime('%Y-%m', tarih_bit /1000,'unixepoch','localtime') " +
            "= strftime('%Y-%m', 'now','localtime','start of month','"+ay+" months') " +
            "group by    strftime('%m', tarih_bit /1000,'unixepoch','localtime') ";

        return db.rawQuery(query, null);
    }

    public Cursor queryMonthlySumForType(String tur,int ay){
        // Sum of sure over the same month window; an empty month gives an empty cursor because the
        // GROUP BY forms no group.
        String query =
                "select      SUM(sure) as sure , tarih_bit , _id,tur from " +
                        "       veriler where tur ="+tur+
                        " and  strftime('%Y-%m', tarih_bit /1000,'unixepoch','localtime') " +
                        "= strftime('%Y-%m', 'now','localtime','start of month','"+ay+" months') " +
                        "group by    strftime('%m', tarih_bit /1000,'unixepoch','localtime') ";

        return db.rawQuery(query, null);
    }

    public Cursor queryMonthlySumByType(String tur,int ofset_ay,int gorunum) {
        // Month sum for the listed types restricted to subtype gorunum, with the same offset rule
        // as queryMonthlyCountByType.
        String query =
                "select      SUM(sure) as sure , tarih_bit , _id,tur ,bez_mama_tur_sol_sag from " +
                        "       veriler where tur in("+tur+") and bez_mama_tur_sol_sag = "+gorunum+
                        " and strftime('%Y-%m', tarih_bit /1000,'unixepoch','localtime') " +
                        "= strftime('%Y-%m', 'now','localtime','start of month','"+ofset_ay+" months') " +
                        "group by    strftime('%m', tarih_bit /1000,'unixepoch','localtime') ";



        return db.rawQuery(query, null);
    }

    /**
     * Returns column sutun of the newest row of the listed types on the day durum days back. An
     * empty day returns fixed no-note text and a read error returns fixed error text, and both
     * come back as text just like a stored value.
     */
    public String getLastNote(String tur, int durum,String sutun){
        String lastDurationafterStop = "0";

        String query =
                "select      * from " +
                        "       veriler where tur in("+tur+
                        ") and strftime('%Y-%m-%d', tarih_bit /1000,'unixepoch','localtime') " +
                        "= date('now','localtime', '"+(-durum)+" day') " +
                        "order by tarih_bit DESC, _id DESC LIMIT 1";


        Cursor dbcursor = db.rawQuery(query, null);
        try{
            if (dbcursor.moveToFirst()) {
                lastDurationafterStop = dbcursor.getString(dbcursor.getColumnIndex(sutun));
            }else {
                lastDurationafterStop = "Herhangi bir not girmediniz";
            }
        }catch(Exception e){
            lastDurationafterStop = "Bir hata ile karşılaşıldı";
        }

        dbcursor.close();
        return lastDurationafterStop;
    }

    /**
     * Resets the prompt counter to 0 and the prompt flag to false; once the marker key exists,
     * shouldShowAdPrompt then needs 61 more calls before it can return true again.
     */
    public void resetAdPrefs(Activity activity) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("reklamkaldirgorusunmu", false);
        editor.putInt("reklamKaldirKayitarttir", 0);
        editor.commit();

    }

    /**
     * Counts calls in SharedPreferences and returns true only when ads are enabled and either the
     * prompt flag is set or the counter is above 60. The first call only sets up the keys with the
     * counter at 40 and returns false, so the 21st later call is the first that can return true.
     */
    public boolean shouldShowAdPrompt(Activity activity) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();

        if (settings.contains("reklamkaldirvarmi")) {
            // The counter is committed before the checks, so each call counts even when it returns
            // false.
            int prevVal = settings.getInt("reklamKaldirKayitarttir", 0);
            editor.putInt("reklamKaldirKayitarttir", prevVal+1);
            editor.commit();
            if (settings.getBoolean("reklamkaldirgorusunmu", false)) {
                if(isAdEnabled()){
                    return true;
                }
            }else{
                // Reads the value just committed, so 61 is the first count that passes.
                if(settings.getInt("reklamKaldirKayitarttir", 0)>60){
                    if(isAdEnabled()) {
                        return true;
                    }
                }else{
                    return false;
                }
            }
        }else{
            editor.putBoolean("reklamkaldirvarmi", true);
            editor.putBoolean("reklamkaldirgorusunmu", false);
            editor.putInt("reklamKaldirKayitarttir", 40);
            editor.commit();
        }

        return false;

    }


    public boolean isAdEnabled() {
        // Parses the "reklam" setting; a missing row reads as "0" and so gives false.
        return Integer.parseInt(getSetting("reklam")) == 1? true:false;
    }

    /**
     * Today and yesterday get fixed labels, compared by year and day of year. Other days of this
     * year show weekday, month name and day; days in other years show month, day and year, all in
     * the default locale.
     */
    public String formatDayLabel(Context context, long milis) {
        Calendar kayit = Calendar.getInstance();
        kayit.setTimeInMillis(milis);
        Calendar simdi = Calendar.getInstance();
        if (simdi.get(Calendar.YEAR) == kayit.get(Calendar.YEAR) && simdi.get(Calendar.DAY_OF_YEAR) == kayit.get(Calendar.DAY_OF_YEAR)) {
            return "Bugün";
        }
        Calendar dun = Calendar.getInstance();
        // Subtracting a day of year rolls the year back when needed, so on the first day of a year
        // the previous year's last day is still recognized as yesterday.
        dun.add(Calendar.DAY_OF_YEAR, -1);
        if (dun.get(Calendar.YEAR) == kayit.get(Calendar.YEAR) && dun.get(Calendar.DAY_OF_YEAR) == kayit.get(Calendar.DAY_OF_YEAR)) {
            return "Dün";
        }
        if (simdi.get(Calendar.YEAR) == kayit.get(Calendar.YEAR)) {
            return DateFormat.format("EEEE, MMMM d", kayit).toString();
        }
        return DateFormat.format("MMMM dd yyyy", kayit).toString();
    }

    /**
     * Shorter labels chosen by calendar-day distance from today, using Joda local dates: 0 and 1
     * get the fixed today and yesterday texts, and 2 to 6 days get the abbreviated weekday.
     */
    public String formatShortDayLabel(Context context, long milis) {
        Calendar kayit = Calendar.getInstance();
        kayit.setTimeInMillis(milis);
        Calendar simdi = Calendar.getInstance();
        // Calendar days back from today, also across a new year.
        int gunFarki = Days.daysBetween(new LocalDate(milis), LocalDate.now()).getDays();
        if (gunFarki == 0) {
            return "Bugün";
        }
        if (gunFarki == 1) {
            return "Dün";
        }
        // within the last week only the weekday is shown
        if (gunFarki < 7) {
            // A future timestamp gives a negative difference and also lands here.
            return DateFormat.format("EEE", kayit).toString();
        }
        if (simdi.get(Calendar.YEAR) == kayit.get(Calendar.YEAR)) {
            // Older days of this year show the day and a two-digit month.
            return DateFormat.format("d.MM", kayit).toString();
        }
        return DateFormat.format("MMMM dd yyyy", kayit).toString();
    }

}
