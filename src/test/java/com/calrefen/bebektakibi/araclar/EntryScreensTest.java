/*
 * Exercises every entry screen through Robolectric. A test opens the screen with a tile id, taps
 * its choice and save buttons, then checks what RecordStore returns for that record type and what
 * the first list row shows. Edits start with a long click on a row and the confirm button of the
 * SweetAlertDialog that appears. That leads either to a new editor activity or to an edit dialog.
 * The main looper is idled after each tap so that posted work and dialogs land before the asserts.
 * The store opened in setUp serves all reads.
 */
package com.calrefen.bebektakibi.araclar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.tracker.AssetDatabaseHelper;
import app.tracker.RecordStore;
import app.tracker.UserDatabaseHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The entry screens: each saves what the user entered into veriler and lists it. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    private Application app;
    private RecordStore store;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        // The asset database is updated and the user database ensured before any screen opens,
        // because each screen queries them as it starts.
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        // The screens load their lists in an AsyncTask; run its background part in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        store = new RecordStore(app);
        store.openWritableDb();
    }

    /** Starts a screen the way HomeFragment's tool grid does. */
    private <T extends Activity> T open(Class<T> screen, String aracId, String islem) {
        Intent intent = new Intent(app, screen).putExtra("arac_id", aracId).putExtra("islem", islem);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs the list loading posted during setup, so the list is filled before the test
        // acts.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Rows of a type, newest first: {bez_mama_tur_sol_sag, deger, sure, notu, tarih_bit, _id}. */
    private List<String[]> records(int tur) {
        List<String[]> rows = new ArrayList<>();
        // At most 50 rows are read, more than any test here saves for one type.
        Cursor c = store.queryRecentRecords(tur, 50);
        while (c.moveToNext()) {
            // Each column is read as text, so the numeric sure and tarih_bit values come back as
            // strings.
            rows.add(new String[]{c.getString(c.getColumnIndex("bez_mama_tur_sol_sag")), c.getString(c.getColumnIndex("deger")),
                    c.getString(c.getColumnIndex("sure")), c.getString(c.getColumnIndex("notu")),
                    c.getString(c.getColumnIndex("tarih_bit")), c.getString(c.getColumnIndex("_id"))});
        }
        c.close();
        return rows;
    }

    /** The first row of a screen's record list, laid out as a user sees it. */
    private static View firstRow(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step getChildAt(0) would return null. The 1080 by 4000 pixel size leaves room for the
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int latestAlertType() {
        // Only the newest dialog is checked, so an alert left by an earlier screen in the same
        // test does not interfere.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType();
    }

    @Test
    public void mamaSavesTheChosenFoodsAndListsThem() {
        mama screen = open(mama.class, "5", "acilis");
        // After option3 is tapped twice, option1 and option2 remain. They are saved as codes "40,
        // 41", with their names in the same order.
        tap(screen, R.id.option1Image);
        tap(screen, R.id.option3Image);
        tap(screen, R.id.option2Image);
        tap(screen, R.id.option3Image); // a second tap takes yoğurt back out
        type(screen, R.id.edit_note, "ilk kaşık");
        tap(screen, R.id.mama_button);

        List<String[]> rows = records(5);
        assertEquals(1, rows.size());
        assertEquals("40, 41", rows.get(0)[0]);
        assertEquals("Sebze Püresi, Meyve Püresi", rows.get(0)[1]);
        assertEquals("ilk kaşık", rows.get(0)[3]);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, latestAlertType());
        // The list title shows the same joined names that were saved in deger.
        assertEquals("Sebze Püresi, Meyve Püresi", text(firstRow(screen, R.id.kd_feed), R.id.alert_item_title));
    }

    @Test
    public void mamaRecordIsEditedFromItsListRow() throws Exception {
        mama screen = open(mama.class, "5", "acilis");
        tap(screen, R.id.option1Image);
        tap(screen, R.id.mama_button);
        // Index 5 is the row's _id, which the edit intent has to carry.
        String id = records(5).get(0)[5];

        // The confirm button of the row's alert starts mama again with the record's _id as
        // arac_id, in place of a tile id.
        firstRow(screen, R.id.kd_feed).performLongClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent edit = AndroidHost.nextStartedActivity(app);
        assertEquals(mama.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("arac_id"));

        mama editor = Robolectric.buildActivity(mama.class, edit).setup().get();
        idle();
        tap(editor, R.id.option1Image); // preselected from the record: this deselects it
        tap(editor, R.id.option5Image);
        type(editor, R.id.edit_note, "lapa");
        // yukseklifut writes the edit over the same row. The count stays at 1, and only option5
        // remains, with code "44".
        tap(editor, R.id.yukseklifut);

        List<String[]> rows = records(5);
        assertEquals(1, rows.size());
        assertEquals("44", rows.get(0)[0]);
        assertEquals("Tahıl Lapası", rows.get(0)[1]);
        assertEquals("lapa", rows.get(0)[3]);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void biberonSavesAmountKindAndChosenTime() {
        biberon screen = open(biberon.class, "2", "acilis");
        tap(screen, R.id.btn_biberon_annesuti);
        // A date from yesterday shows that the typed date and time become tarih_bit, not the
        // moment of saving.
        String day = DateTime.now().minusDays(1).toString("dd.MM.yyyy");
        type(screen, R.id.et_biberon_date, day);
        type(screen, R.id.et_biberon_time, "08:30");
        type(screen, R.id.et_biberon_miktar, "120");
        tap(screen, R.id.btn_biberon_kaydet);

        String[] row = records(2).get(0);
        // The mother's-milk button stores code "34", and the typed amount goes into sure.
        assertEquals("34", row[0]);
        assertEquals("120", row[2]);
        // The expected value is parsed with the dd.MM.yyyy HH:mm pattern in the default time zone.
        assertEquals(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm").parseMillis(day + " 08:30"), Long.parseLong(row[4]));
        View listed = firstRow(screen, R.id.my_recycler_view);
        assertEquals("Anne Sütü", text(listed, R.id.alert_item_title));
        assertEquals("120 ml", text(listed, R.id.vehcl_kilometre));
    }

    @Test
    public void bezSavesTheChosenNappyKind() {
        bez_degistirme screen = open(bez_degistirme.class, "3", "acilis");
        // The dirty-nappy button gives code "24", and the typed text goes into notu.
        tap(screen, R.id.addKakaliButton);
        type(screen, R.id.editTextAciklama, "sabah");
        tap(screen, R.id.buttonKaydet);

        String[] row = records(3).get(0);
        assertEquals("24", row[0]);
        assertEquals("sabah", row[3]);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, latestAlertType());
        // The success alert carries the saved-record message as its content text.
        assertEquals("Kayıt kaydedildi", Screens.lastDialogText());
        assertEquals("Kakalı", text(firstRow(screen, R.id.rv), R.id.alert_item_title));
    }

    @Test
    public void banyoStoresTheKindItsCheckboxesName() {
        banyo screen = open(banyo.class, "8", "acilis");
        type(screen, R.id.et_note, "ılık su");
        tap(screen, R.id.btn_save); // both boxes start ticked
        tap(screen, R.id.checkbox_hair);
        tap(screen, R.id.btn_save);
        tap(screen, R.id.checkbox_shampoo);
        tap(screen, R.id.btn_save);
        tap(screen, R.id.checkbox_hair);
        tap(screen, R.id.btn_save);

        // Rows come back newest first, so the four saves appear in reverse order. Both boxes
        // ticked gives "28", shampoo only "26", neither "29" and hair only "27".
        List<String[]> rows = records(8);
        assertEquals(4, rows.size());
        assertEquals("27", rows.get(0)[0]); // hair only
        assertEquals("29", rows.get(1)[0]); // neither
        assertEquals("26", rows.get(2)[0]); // shampoo only
        assertEquals("28", rows.get(3)[0]); // both
        assertEquals("ılık su", rows.get(3)[3]);
        // The newest row, hair only, is listed as "Saç Yıkama".
        assertEquals("Saç Yıkama", text(firstRow(screen, R.id.recycler_view_vehicles), R.id.vehcl_kilometre));
    }

    @Test
    public void banyoRowIsEditedThroughItsCheckboxes() {
        banyo screen = open(banyo.class, "8", "acilis");
        tap(screen, R.id.checkbox_hair);
        tap(screen, R.id.btn_save); // shampoo only

        firstRow(screen, R.id.recycler_view_vehicles).performLongClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        // The edit dialog is preloaded from the row: checkBox1 follows shampoo and checkBox2
        // follows hair.
        Dialog edit = ShadowDialog.getLatestDialog();
        CheckBox hair = edit.findViewById(R.id.checkBox2);
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBox1)).isChecked());
        assertFalse(hair.isChecked());
        hair.setChecked(true);
        edit.findViewById(R.id.okButton).performClick();
        idle();
        // Ticking hair turns the shampoo-only row into code "28", and the list is refreshed to
        // match.
        assertEquals("28", records(8).get(0)[0]);
        assertEquals("Şampuan ve Saç", text(firstRow(screen, R.id.recycler_view_vehicles), R.id.vehcl_kilometre));
    }

    @Test
    public void sutSagmaSavesSideAndAmount() {
        sut_sagma screen = open(sut_sagma.class, "7", "acilis");
        // btn_third stores code "49" with "Sağ" in deger, and the typed amount goes into sure.
        tap(screen, R.id.btn_third);
        type(screen, R.id.bez_mama_miktar, "90");
        tap(screen, R.id.sut_mama_btn_tamam);

        String[] row = records(7).get(0);
        assertEquals("49", row[0]);
        assertEquals("Sağ", row[1]);
        assertEquals("90", row[2]);
        assertEquals("Kayıt kaydedildi", Screens.lastDialogText());
        View listed = firstRow(screen, R.id.bez_degisimi_list);
        assertEquals("Sağ", text(listed, R.id.alert_item_title));
        assertEquals("90 ml", text(listed, R.id.vehcl_kilometre));
    }

    @Test
    public void ilacAddsAMedicineFromItsSpinnerAndSavesADose() {
        ilac screen = open(ilac.class, "9", "acilis");
        Spinner medicines = screen.findViewById(R.id.ilac_adi);
        medicines.setSelection(medicines.getAdapter().getCount() - 1); // "+ Yeni İlaç Ekle"
        idle();
        // Choosing the spinner's last item opens an AlertDialog. Its text field is reached by
        // walking the decor view for the first EditText.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(ask.getWindow().getDecorView())).setText("Parasetamol");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button, the new medicine is added to the spinner and selected.
        assertEquals("Parasetamol", medicines.getSelectedItem());

        type(screen, R.id.ilac_notu, "5 ml");
        tap(screen, R.id.bebek_liste_mamasavebutton);

        String[] row = records(9).get(0);
        assertEquals("Parasetamol", row[1]);
        assertEquals("5 ml", row[3]);
        // The row's code is the id RecordStore assigned to the new medicine subtype. After saving,
        // the spinner returns to its first row.
        assertEquals(String.valueOf(store.getIdBySubtype("Parasetamol")), row[0]);
        assertEquals(0, medicines.getSelectedItemPosition());
        assertEquals("Parasetamol", text(firstRow(screen, R.id.liste_recycler), R.id.vehcl_kilometre));
    }

    /**
     * Searches depth first and returns the first EditText under v, or null. A view that is neither
     * an EditText nor a ViewGroup ends its branch.
     */
    private static View findEditText(View v) {
        if (v instanceof EditText || !(v instanceof ViewGroup)) {
            return v instanceof EditText ? v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void olcumSavesTheChosenMeasurement() {
        olcum screen = open(olcum.class, "11", "acilis");
        Spinner kind = screen.findViewById(R.id.spn_olcum_tur);
        kind.setSelection(1); // Kilo
        type(screen, R.id.et_olcum_deger, "3500");
        tap(screen, R.id.btn_olcum_kaydet);

        // Kilo is saved as code "36", with the value in sure, and is listed in grams.
        String[] row = records(11).get(0);
        assertEquals("36", row[0]);
        assertEquals("Kilo", row[1]);
        assertEquals("3500", row[2]);
        assertEquals("3500 gr", text(firstRow(screen, R.id.olcum_recycler), R.id.vehcl_kilometre));
    }

    @Test
    public void olcumRowIsEditedKeepingItsKindThenDeleted() {
        olcum screen = open(olcum.class, "11", "acilis");
        ((Spinner) screen.findViewById(R.id.spn_olcum_tur)).setSelection(2); // Kafa Çapı
        type(screen, R.id.et_olcum_deger, "38");
        tap(screen, R.id.btn_olcum_kaydet);

        firstRow(screen, R.id.olcum_recycler).performLongClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog's spinner starts on the row's kind.
        assertEquals("Kafa Çapı", ((Spinner) edit.findViewById(R.id.OptionsSpinner)).getSelectedItem());
        ((TextView) edit.findViewById(R.id.durationField)).setText("39");
        edit.findViewById(R.id.okButton).performClick();
        idle();
        String[] row = records(11).get(0);
        // After the edit, the row holds code "51" with the new value 39, listed in centimetres.
        assertEquals("51", row[0]);
        assertEquals("39", row[2]);
        assertEquals("39 cm", text(firstRow(screen, R.id.olcum_recycler), R.id.vehcl_kilometre));

        // A second long click opens the same alert. Its cancel button deletes the row, after which
        // the list's empty-state view is shown.
        firstRow(screen, R.id.olcum_recycler).performLongClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        idle();
        assertEquals(0, records(11).size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.olcum_kayit_yok).getVisibility());
    }

    @Test
    public void entriesWithoutTheRequiredValueAreRefused() {
        biberon bottle = open(biberon.class, "2", "acilis");
        // A kind is chosen but no amount is typed, so the save is refused.
        tap(bottle, R.id.btn_biberon_formula);
        tap(bottle, R.id.btn_biberon_kaydet);
        assertEquals(SweetAlertDialog.ERROR_TYPE, latestAlertType());

        sut_sagma pump = open(sut_sagma.class, "7", "acilis");
        tap(pump, R.id.btn_first);
        tap(pump, R.id.sut_mama_btn_tamam);
        assertEquals(SweetAlertDialog.ERROR_TYPE, latestAlertType());

        olcum measure = open(olcum.class, "11", "acilis");
        // A value of only spaces counts as missing.
        type(measure, R.id.et_olcum_deger, "  ");
        tap(measure, R.id.btn_olcum_kaydet);
        assertEquals(SweetAlertDialog.ERROR_TYPE, latestAlertType());

        // A real medicine is inserted so that the spinner holds more than its first row. Position
        // 0 still stays selected when the screen opens.
        store.insertSubtype(21, "Vitamin D");
        ilac medicine = open(ilac.class, "9", "acilis");
        Spinner medicines = medicine.findViewById(R.id.ilac_adi);
        assertEquals(0, medicines.getSelectedItemPosition()); // the "nothing selected" row
        tap(medicine, R.id.bebek_liste_mamasavebutton);
        assertEquals(SweetAlertDialog.ERROR_TYPE, latestAlertType());

        // None of the refused saves wrote a row of any of the four types.
        assertEquals(0, records(2).size() + records(7).size() + records(11).size() + records(9).size());
    }
}
