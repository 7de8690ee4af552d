/*
 * Builds one modal Dialog per showDialog call, taking its layout from the caller and its behaviour
 * from a type string or from a record-kind id that DAO looks up by name. Most branches load one
 * stored record from RecordStore into date, time, note, amount and spinner fields, then wire OK,
 * cancel and delete buttons. These buttons write or delete the record and call onResume on the
 * calling Activity so its list reloads. Other branches store an alarm interval, add a note, or
 * show a message. View references and record data live in shared fields, so showDialog must run
 * before any handler fires.
 */
package com.calrefen.bebektakibi.siniflar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.ayarlar;
import com.calrefen.bebektakibi.activity.not_list;
import com.calrefen.bebektakibi.araclar.aktivite;
import com.calrefen.bebektakibi.araclar.arac_list;
import com.calrefen.bebektakibi.araclar.ates;
import com.calrefen.bebektakibi.araclar.banyo;
import com.calrefen.bebektakibi.araclar.bez_degistirme;
import com.calrefen.bebektakibi.araclar.biberon;
import com.calrefen.bebektakibi.araclar.emzirme;
import com.calrefen.bebektakibi.araclar.olcum;
import com.calrefen.bebektakibi.araclar.sut_sagma;
import com.calrefen.bebektakibi.araclar.uyku;
import com.calrefen.bebektakibi.database.DAO;
import app.tracker.RecordStore;
import app.home.ChildSummaryFragment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds the open database helpers and the views of the most recently shown dialog. Button handlers
 * read the fields when clicked, not when they are wired. If showDialog runs again on the same
 * instance while an earlier dialog is open, that earlier dialog's handlers act on the new record
 * id and the new views.
 */
public class CustomDialog {
    /**
     * Used to create dialogs and toasts, and cast to the caller's Activity class to refresh it.
     * Each branch needs the cast to match the real caller type, or a ClassCastException is thrown
     * on save or delete.
     */
    public Context context;
    /**
     * Private preferences file "MyPref". ImageAdapter reads the highlighted row index from it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    Typeface hoboSTD;
    LinearLayout edit_miktar_boyut;
    /**
     * Record store opened for writing in the constructor. Every record read, update, insert,
     * delete and alarm call below goes through it.
     */
    RecordStore db2;
    /**
     * Opened in the constructor and used only to turn kind names such as "ates", "notlar" or
     * "BanyoHepsi" into numeric ids. These ids are compared with class_arac_tur_id and with the
     * stored bath value.
     */
    DAO db;

    /**
     * Optional sections of the inflated layout. A branch makes only the sections it needs visible,
     * so one layout can serve several record kinds.
     */
    LinearLayout resim, ates_duzenle, tarih_bitisli, tarih_tekli, spn_line,
            emzirme_duzenle, banyo_duzenle, ilacekleme,bilgilendirme;
    /**
     * The "tekli" pair holds a single date and time. The plain and "2" pairs hold a start and an
     * end. Date text is "dd.MM.yyyy" and time text is "HH:mm", which the save code and the pickers
     * both rely on.
     */
    private MaterialEditText edt_tarih, edt_tarih2, edt_saat, edt_saat2,
            edt_tarih_tekli, edt_saat_tekli, edit_not, miktar;
    private Button dlg_ok_button;
    ImageButton dlg_del_button;
    private AppCompatSpinner spn;
    /**
     * islem_adi is the settings key for alarmsure and the title text for the message dialogs.
     * mesaj is either the refresh route ("arac_list" or anything else) or the message body,
     * depending on the branch.
     */
    private String islem_adi, data, mesaj;
    /**
     * kayit_id selects the stored row that the edit branches load, update and delete.
     * class_arac_tur_id is the record kind passed back to the update, insert and alarm calls.
     */
    private int kayit_id,class_arac_tur_id;

    /**
     * Opens both database helpers at construction, so one instance can serve several showDialog
     * calls without reopening them.
     */
    public CustomDialog(Context context) {
        this.context = context;
        db2 = new RecordStore(context);
        db2.openWritableDb();

        db = new DAO(context);
        db.openDatabase();
        preferences = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    /**
     * Order matters here: the views are looked up, then one branch configures them and wires its
     * buttons, then the dialog is shown, and only then are the picker listeners attached. The
     * layout must contain edit_not, because its hint is set before any branch runs.
     */
    public void showDialog(int layout_id, String tur, String islem_adi, int kayit_id, int class_arac_tur_id, String mesaj) {
        final Dialog dialog = new Dialog(context);
        // A frameless window lets the layout draw its own header, which alarmsure and the note
        // dialogs fill through dlg_baslik.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// Dialog
        // icin
        // kose
        // olayi
        // icin
        // kullandim
        dialog.setContentView(layout_id);
        // These fields are overwritten on every call, and the click handlers read them later, when
        // they fire.
        this.islem_adi = islem_adi;
        this.kayit_id = kayit_id;
        this.data = data;
        this.mesaj = mesaj;
        this.class_arac_tur_id = class_arac_tur_id;

        // findViewById returns null for any id that is missing from layout_id. That is harmless
        // for sections a branch never touches, but any branch that does touch one needs it
        // present.
        resim = (LinearLayout) dialog.findViewById(R.id.lnsaattebir);
        ates_duzenle = (LinearLayout) dialog.findViewById(R.id.ates_duzenle);
        tarih_bitisli = (LinearLayout) dialog.findViewById(R.id.tarih_bitisli);
        tarih_tekli = (LinearLayout) dialog.findViewById(R.id.tarih_tekli);

        edit_miktar_boyut = (LinearLayout) dialog.findViewById(R.id.edit_miktar_boyut);


        spn_line = (LinearLayout) dialog.findViewById(R.id.spn_line);
        spn = (AppCompatSpinner) dialog.findViewById(R.id.spn);
        banyo_duzenle = (LinearLayout) dialog.findViewById(R.id.banyo_duzenle);
        bilgilendirme=(LinearLayout) dialog.findViewById(R.id.bilgilendirme);

        ilacekleme = (LinearLayout) dialog.findViewById(R.id.ilacekleme);

        edt_tarih_tekli = (MaterialEditText) dialog.findViewById(R.id.edt_tarih);
        edt_saat_tekli = (MaterialEditText) dialog.findViewById(R.id.edt_saat);

        edt_tarih = (MaterialEditText) dialog.findViewById(R.id.edt_tarih_bitisli);
        edt_saat = (MaterialEditText) dialog.findViewById(R.id.edt_saat_bitisli);
        edt_tarih2 = (MaterialEditText) dialog.findViewById(R.id.edt_tarih_bitisli2);
        edt_saat2 = (MaterialEditText) dialog.findViewById(R.id.edt_saat_bitisli2);
        edit_not = (MaterialEditText) dialog.findViewById(R.id.edit_not);
        // Runs for every dialog type, so a layout without R.id.edit_not fails here with a
        // NullPointerException.
        edit_not.setHint("Notunuz varsa yazınız");
        miktar = (MaterialEditText) dialog.findViewById(R.id.miktar);

        // The first matching condition wins. Most edit branches also match on the kind id alone,
        // so a caller can pass any type string together with a record-kind id and still reach the
        // right editor.
        if (tur.equals("alarmsure")) {
            resim.setVisibility(View.VISIBLE);
            alarmsure(dialog);
        } else if (tur.equals("ates_duzenle") || class_arac_tur_id == db.getVehicleId("ates")) {
            ates_duzenle.setVisibility(View.VISIBLE);
            ates_duzenle(dialog);
        } else if (tur.equals("uyku_duzenle") || class_arac_tur_id == db.getVehicleId("uyku")) {
            uyku_duzenle(dialog);
        } else if (tur.equals("emzirme_duzenle") || class_arac_tur_id == db.getVehicleId("emzirme")) {
            emzirme_duzenle(dialog);
        } else if (tur.equals("biberon_duzenle")|| class_arac_tur_id == db.getVehicleId("biberon")) {
            biberon_duzenle(dialog);
        } else if (tur.equals("bez_duzenle")||class_arac_tur_id == db.getVehicleId("bez")) {
            bez_duzenle(dialog);
        } else if (tur.equals("sagma_duzenle")|| class_arac_tur_id == db.getVehicleId("sagma")) {
            sagma_duzenle(dialog);
        } else if (tur.equals("olcum_duzenle")|| class_arac_tur_id == db.getVehicleId("olcum")) {
            olcum_duzenle(dialog);
        } else if (tur.equals("banyo_duzenle")|| class_arac_tur_id == db.getVehicleId("banyo")) {
            banyo_duzenle(dialog);
        } else if (tur.equals("aktivite_duzenle")|| class_arac_tur_id == db.getVehicleId("aktivite")) {
            aktivite_duzenle(dialog);
        } else if (tur.equals("not_duzenle")&& class_arac_tur_id == db.getVehicleId("notlar")) {
            not_duzenle(dialog);
        } else if (tur.equals("not_ekle")&& class_arac_tur_id == db.getVehicleId("notlar")) {
            not_ekle(dialog);
        } else if (tur.equals("ilac_ekle")) {
            ilac_ekle(dialog);
        } else if (tur.equals("ilac_duzenle")) {

        }else if (tur.equals("arac_ekran_0_1")) {

        }else if (class_arac_tur_id == db.getVehicleId("notlar")) {

        } else  if (tur.equals("bilgilendirme")) {
           // Reached only when no earlier branch matched. For example, "bilgilendirme" sent with
           // the "notlar" id stops at the bare "notlar" check above and never gets here.
           bilgilendirme(dialog);
        }else if (class_arac_tur_id == db.getVehicleId("mama")) {
            // A "mama" record opens no editor: the dialog is dismissed before it is shown, and the
            // method returns before the picker listeners are attached.
            dialog.dismiss();
            return;
        }


        // The user has to close the dialog with one of its own buttons, so the cancel, OK and
        // delete paths stay the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Called for every shown dialog, including those without date fields. Its try blocks
        // absorb the null views of layouts that lack them.
        tarih_saat_butonlari();
    }

    /**
     * Lets the user pick a repeat interval from an hours picker (np1) and a minutes picker (np2).
     * It saves the interval in milliseconds under islem_adi, then reschedules the alarm for
     * class_arac_tur_id.
     */
    private void alarmsure(final Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.dlg_baslik)).setText("Zaman Aralığı");
        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

       // Nothing is stored yet that could be deleted, so the delete icon is hidden.
       ImageButton sil = (ImageButton) dialog.findViewById(R.id.sil_button);
        sil.setVisibility(View.GONE);
        final NumberPicker np1 = (NumberPicker) dialog.findViewById(R.id.np1);
        final NumberPicker np2 = (NumberPicker) dialog.findViewById(R.id.np2);


        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);

        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A zero interval is refused with a toast and the dialog stays open, so the user
                // can correct the pickers.
                if (np1.getValue() == 0 && np2.getValue() == 0) {
                    Toast.makeText(context, "Tekrarlama süresi 0 olamaz!", Toast.LENGTH_SHORT).show();
                } else {
                    // Hours and minutes become milliseconds. For example, np1 = 2 and np2 = 30
                    // give (7200 + 1800) * 1000 = 9000000, which is saved as the text "9000000".
                    String sure = String.valueOf((np1.getValue() * 60 * 60 + np2.getValue() * 60) * 1000);
                    db2.setSetting(islem_adi, sure);
                    // The new value is stored before the alarm is scheduled. The caller must be an
                    // ayarlar Activity, whose onResume is then called directly to redraw the
                    // settings before the dialog closes.
                    db2.scheduleAlarm(context,class_arac_tur_id);
                    ((ayarlar) context).onResume();
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * Edits one "ates" record: a single date and time, a note, and a decimal value split across
     * two pickers. OK writes the value back, and delete removes the row from "veriler".
     */
    private void ates_duzenle(final Dialog dialog) {
        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final NumberPicker np1 = (NumberPicker) dialog.findViewById(R.id.np1ates);
        final NumberPicker np2 = (NumberPicker) dialog.findViewById(R.id.np2ates);

        // The single date and time fields show the record's "tarih_bit" timestamp, formatted by
        // db2 as separate "saat" and "tarih" strings.
        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));
        // The stored "sure" text is split at the dot: the whole part goes to np1 and the part
        // after the dot to np2. For example, "37.5" sets 37 and 5. Text that is not a number in
        // the integer part throws here, before the dialog is shown.
        np1.setValue(Integer.parseInt(db2.getRecordField(kayit_id, "sure").split("\\.")[0].toString()));

        // A value with no dot, such as "38", has no second piece. The index then throws, and the
        // catch sets np2 to 0.
        try {
            np2.setValue(Integer.parseInt(db2.getRecordField(kayit_id, "sure").split("\\.")[1].toString()));
        }catch (Exception e){np2.setValue(0);}

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);

        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date and time texts are joined and parsed with Joda in "dd.MM.yyyy HH:mm".
                // Text in any other shape makes parseDateTime throw.
                String berltdate=edt_tarih_tekli.getText()+" "+edt_saat_tekli.getText();
                DateTimeFormatter dt1 = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                DateTime startdate = dt1.parseDateTime(berltdate);

                if(startdate!=null) {
                    // Saves the note, the picker pair rebuilt as "np1.np2" (37 and 5 become
                    // "37.5"), and the timestamp. The timestamp is the string that parseDateOrNow
                    // returns for the same text, parsed as a long.
                    db2.updateSureRecord(kayit_id,class_arac_tur_id, edit_not.getText().toString(), np1.getValue() + "." + np2.getValue(),Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())));
                }
// mesaj chooses which screen to refresh: "arac_list" means the combined list Activity opened the
// dialog, and anything else means the ates Activity did. A non-null mesaj is required here.
if(mesaj.equals("arac_list")) {
    ((arac_list) context).onResume();
}else {
    ((ates) context).onResume();
}
                    dialog.dismiss();
            }

        });
        // The delete icon removes the row and refreshes the same screen that OK would refresh.
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed as a string together with the table name "veriler", which every
                // delete in this class uses.
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((ates) context).onResume();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Edits a span record with a start and an end date and time plus a note. The start must not be
     * later than the end.
     */
    private void uyku_duzenle(final Dialog dialog) {

        tarih_bitisli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The start pair shows "tarih_bas" and the end pair shows "tarih_bit", each split into a
        // time and a date string.
        edt_saat.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "saat"));
        edt_tarih.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "tarih"));
        edt_saat2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // End minus start, each converted by parseDateOrNow and parsed as a long. The
                // result decides whether the edit is accepted.
                long saat_farki = Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())) - Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText()));
                // A negative span shows an error alert and leaves the dialog open with its fields
                // unchanged, so the user can fix the times.
                if (saat_farki < 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Hata...")
                            .setContentText("Başlangıç saati bitiş saatinden ileri olamaz")
                            .show();

                } else {
                    // The stored length is the difference divided by 1000 with integer division.
                    // For example, a difference of 30600000 stores 30600, and 1999 stores 1.
                    db2.updateSpanRecord(kayit_id,class_arac_tur_id, edit_not.getText().toString(),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText())),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())),
                            saat_farki / 1000);
                    if(mesaj.equals("arac_list")) {
                        ((arac_list) context).onResume();
                    }else {
                        ((uyku) context).onResume();
                    }
                    dialog.dismiss();
                }

            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((uyku) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a record with a start, an end, a note and a side choice. The side is shown in a
     * three-item spinner and stored as both an id and a label.
     */
    private void emzirme_duzenle(final Dialog dialog) {

        spn_line.setVisibility(View.VISIBLE);
        tarih_bitisli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        edt_saat.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "saat"));
        edt_tarih.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "tarih"));
        edt_saat2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        // The spinner positions 0, 1 and 2 line up with the ids 30, 31 and 32 used when loading
        // and saving.
        String[] emziren = {"Sol", "Sağ", "İkisi Birden"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.xml_txt_spinner_style, emziren);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // The stored kind field must hold an integer, or parseInt throws before the dialog opens.
        // A value outside 30 to 32 leaves the spinner on its first item.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 30) {// sol
            spn.setSelection(0);
        } else if (cocuk_id == 31) {// sag
            spn.setSelection(1);
        } else if (cocuk_id == 32) {// ikisi...
            spn.setSelection(2);
        }

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);

        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Computed before the side mapping, but used only in the check below, which
                // decides whether anything is saved.
                long saat_farki = Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())) - Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText()));
                int mPage = spn.getSelectedItemPosition();
                String sut_tur = "Sol";
                int id_cinsi = 30;

                // Maps the position back to an id and a label. Position 2 is stored with the label
                // "Her İkisi", not with the spinner text "İkisi Birden".
                if (spn.getSelectedItemPosition() == 0) {
                    sut_tur = "Sol";
                    id_cinsi = 30;
                } else if (spn.getSelectedItemPosition() == 2) {
                    sut_tur = "Her İkisi";
                    id_cinsi = 32;
                } else if (spn.getSelectedItemPosition() == 1) {
                    sut_tur = "Sağ";
                    id_cinsi = 31;
                } else {
                    // Covers any other position, such as -1 when nothing is selected. That case is
                    // stored as id 32 with the label "Hata".
                    sut_tur = "Hata";
                    id_cinsi = 32;
                }

                if (saat_farki < 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Hata...")
                            .setContentText("Başlangıç saati bitiş saatinden ileri olamaz")
                            .show();

                } else {
                    // The record is saved with start, end, side id, the span divided by 1000, and
                    // the side label.
                    db2.updatePairRecord(kayit_id,class_arac_tur_id, edit_not.getText().toString(),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText())),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())),
                            id_cinsi, saat_farki / 1000, sut_tur);
                    if(mesaj.equals("arac_list")) {
                        ((arac_list) context).onResume();
                    }else {
                        ((emzirme) context).onResume();
                    }
                    dialog.dismiss();
                }

            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((emzirme) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a record with a single date and time, a whole-number amount, a note, and a two-item
     * type spinner stored as id 33 or 34.
     */
    private void biberon_duzenle(final Dialog dialog) {
        spn_line.setVisibility(View.VISIBLE);
        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        edit_miktar_boyut.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        // The amount field is filled from the record's "sure" column.
        miktar.setText(db2.getRecordField(kayit_id, "sure"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        String[] bez_cinsi = {"Hazır Mama", "Anne Sütü"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.xml_txt_spinner_style, bez_cinsi);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // 33 selects position 0 and 34 selects position 1. Any other stored value leaves the first
        // item selected.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 33) {// mama
            spn.setSelection(0);
        } else if (cocuk_id == 34) {// anne
            spn.setSelection(1);
        }
        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);


        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 or any unexpected position is saved as 33, and position 1 as 34.
                int bezcinsi = 0;

                if (spn.getSelectedItemPosition() == 0) {
                    bezcinsi = 33;
                } else if (spn.getSelectedItemPosition() == 1) {
                    bezcinsi = 34;
                } else {
                    bezcinsi = 33;
                }


                // The amount text must be a whole number. Empty text or text like "120.5" makes
                // Integer.parseInt throw inside the click, and nothing is saved.
                db2.updateSumRecord(kayit_id, class_arac_tur_id,edit_not.getText().toString(),
                        Integer.parseInt(miktar.getText().toString()),
                        Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())), bezcinsi);
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((biberon) context).onResume();
                }
                dialog.dismiss();
            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((biberon) context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a record with a single date and time, a note, and a three-item kind spinner stored as
     * 23, 24 or 25.
     */
    private void bez_duzenle(final Dialog dialog) {

        spn_line.setVisibility(View.VISIBLE);
        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);


        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));


        String[] bez_cinsi = {"Çişli", "Kakalı","Çişli&Kakalı"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.xml_txt_spinner_style, bez_cinsi);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // Stored 23, 24 and 25 select positions 0, 1 and 2. Any other value leaves position 0
        // selected.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 23) {//cis
            spn.setSelection(0);
        } else if (cocuk_id == 24) {//kaka
            spn.setSelection(1);
        }else if (cocuk_id == 25) {//cis&kaka
            spn.setSelection(2);
        }

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);


        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts at 23, so a position outside 0 to 2 is saved as the first kind.
                int bez_cins = 23;

                if (spn.getSelectedItemPosition() == 0) {
                    bez_cins = 23;
                } else if (spn.getSelectedItemPosition() == 1) {
                    bez_cins = 24;
                } else if (spn.getSelectedItemPosition() == 2) {
                    bez_cins = 25;
                }

                // Writes the note, the kind id and the timestamp parsed from the single date and
                // time fields.
                db2.updateRecordFull(kayit_id, class_arac_tur_id, edit_not.getText().toString(), bez_cins,
                        Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())));
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((bez_degistirme) context).onResume();
                }
                dialog.dismiss();
            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((bez_degistirme) context).onResume();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Edits a record with a single date and time, a whole-number amount, a note, and a three-item
     * side spinner stored as 48, 49 or 50.
     */
    private void sagma_duzenle(final Dialog dialog) {
        spn_line.setVisibility(View.VISIBLE);
        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        edit_miktar_boyut.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        // As in the other amount editors, the amount comes from the "sure" column.
        miktar.setText(db2.getRecordField(kayit_id, "sure"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        String[] sagma = {"Sol", "Sağ", "Her ikisi"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.xml_txt_spinner_style, sagma);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // Stored 48, 49 and 50 select positions 0, 1 and 2. Other values leave position 0
        // selected.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 48) {// sol
            spn.setSelection(0);
        } else if (cocuk_id == 49) {// sag
            spn.setSelection(1);
        } else if (cocuk_id == 50) {// her ikisi
            spn.setSelection(2);
        }

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);

        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts at 48, so an unexpected position is saved as position 0's id.
                int sagma_id = 48;

                if (spn.getSelectedItemPosition() == 0) {
                    sagma_id = 48;
                } else if (spn.getSelectedItemPosition() == 1) {
                    sagma_id = 49;
                } else if (spn.getSelectedItemPosition() == 2) {
                    sagma_id = 50;
                }
                // The amount must be a whole number, because parseInt throws on empty or decimal
                // text.
                db2.updateRecordWithDevice(kayit_id, class_arac_tur_id,edit_not.getText().toString(),
                        Integer.parseInt(miktar.getText().toString()),
                        Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())),
                        sagma_id);
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((sut_sagma) context).onResume();
                }
                dialog.dismiss();
            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((sut_sagma) context).onResume();
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Edits a record with a single date and time, a note, a three-item spinner and a free-text
     * amount. The spinner choice also changes the unit label shown next to the amount.
     */
    private void olcum_duzenle(final Dialog dialog) {
        spn_line.setVisibility(View.VISIBLE);
        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        edit_miktar_boyut.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        // The amount is loaded from "sure" and saved back as text, so decimal values pass through
        // unchanged.
        miktar.setText(db2.getRecordField(kayit_id, "sure"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        String[] bez_cinsi = {"Boy", "Kilo", "Kafa Çapı"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.xml_txt_spinner_style, bez_cinsi);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // Stored 35 selects position 0 and 36 selects position 1. Any other value leaves the first
        // item selected.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 35) {// boy
            spn.setSelection(0);
        } else if (cocuk_id == 36) {// kilo
            spn.setSelection(1);
        }
        // The unit label lives in the layout and is updated each time the spinner selection
        // changes, including when setAdapter or setSelection triggers the listener.
        final TextView mlitre = (TextView) dialog.findViewById(R.id.mlitre);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter uses the position as the item id, so position 0 shows "Cm", and
                // positions 1 and 2 show "Gr".
                if (spn.getSelectedItemId() == 0) {
                    mlitre.setText("Cm");
                } else {
                    mlitre.setText("Gr");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);

        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Positions 0, 1 and 2 are saved as 35, 36 and 37. The default of 35 covers any
                // other position.
                int sagma_id = 35;

                if (spn.getSelectedItemPosition() == 0) {
                    sagma_id = 35;
                } else if (spn.getSelectedItemPosition() == 1) {
                    sagma_id = 36;
                } else if (spn.getSelectedItemPosition() == 2) {
                    sagma_id = 37;
                }
                // Passes the amount text as is, the kind id, and the spinner's visible text as the
                // label.
                db2.updateTimedRecord(kayit_id, class_arac_tur_id, edit_not.getText().toString(),
                        miktar.getText().toString(),
                        Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())),
                        sagma_id, spn.getSelectedItem().toString());
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((olcum) context).onResume();
                }
                dialog.dismiss();

            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((olcum) context).onResume();
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Edits a record with a single date and time, a note, and two check boxes. Each combination of
     * the boxes matches one DAO kind id, stored in the record's kind field.
     */
    private void banyo_duzenle(final Dialog dialog) {
       tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        banyo_duzenle.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // ch1 stands for the "BanyoSampuan" part and ch2 for the "BanyoSaclar" part. Both checked
        // is "BanyoHepsi".
        final CheckBox ch1 = (CheckBox) dialog.findViewById(R.id.ch1);
        final CheckBox ch2 = (CheckBox) dialog.findViewById(R.id.ch2);

        // The kind field is compared as text with each DAO id, so the stored value must be the
        // plain decimal form of the id.
        String banyo_bilgisi = db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag");
        if (banyo_bilgisi.equals(String.valueOf(db.getVehicleId("BanyoSampuan")))) {
            ch1.setChecked(true);
            ch2.setChecked(false);
        } else if (banyo_bilgisi.equals(String.valueOf(db.getVehicleId("BanyoSaclar")))) {
            ch1.setChecked(false);
            ch2.setChecked(true);
        } else if (banyo_bilgisi.equals(String.valueOf(db.getVehicleId("BanyoHepsi")))) {
            ch1.setChecked(true);
            ch2.setChecked(true);
        } else {
            // A value matching none of the three ids shows a toast. The check boxes keep their
            // layout defaults, and the dialog still opens.
            Toast.makeText(context, "Birşeyler Yanlış gitti!!!", Toast.LENGTH_SHORT).show();
        }

        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);


        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 29 is the value kept when neither box is checked.
                int banyo_durum = 29;

                // The non-short-circuit & gives the same result as && here, because both operands
                // are plain boolean reads.
                if (ch1.isChecked() & ch2.isChecked()) {
                    banyo_durum = db.getVehicleId("BanyoHepsi");
                } else if (ch1.isChecked() & !ch2.isChecked()) {
                    banyo_durum = db.getVehicleId("BanyoSampuan");
                } else if (!ch1.isChecked() & ch2.isChecked()) {
                    banyo_durum = db.getVehicleId("BanyoSaclar");
                }


                String berltdate=edt_tarih_tekli.getText()+" "+edt_saat_tekli.getText();
                DateTimeFormatter dt1 = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                DateTime startdate = dt1.parseDateTime(berltdate);

                if(startdate!=null) {
                    // Saves the note, the timestamp, an empty text argument and the id chosen from
                    // the boxes.
                    db2.updateFeedingRecord(kayit_id,class_arac_tur_id,edit_not.getText().toString(),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())), "",
                            banyo_durum);
                }
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((banyo) context).onResume();
                }
                dialog.dismiss();
            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((banyo) context).onResume();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Edits the text and time of an existing note. After saving, it returns the fragment back
     * stack to the ChildSummaryFragment entry and refreshes the calling screen.
     */
    private void not_duzenle(final Dialog dialog) {

        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        // Gives the note field nine visible lines, because here it is the main content and not a
        // short remark.
        edit_not.setLines(9);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        edt_saat_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih_tekli.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String berltdate=edt_tarih_tekli.getText()+" "+edt_saat_tekli.getText();
                DateTimeFormatter dt1 = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                DateTime startdate = dt1.parseDateTime(berltdate);

                if(startdate!=null) {
                    // Only the note text and the timestamp are updated. No kind id is passed,
                    // unlike the other editors.
                    db2.updateNoteAndTime(kayit_id, edit_not.getText().toString(),
                        Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())));
                }

                // The fully qualified class name serves as the back-stack entry name. It is built
                // from a throwaway instance.
                String backStateName = new ChildSummaryFragment().getClass().getName();

                FragmentManager manager = ((AppCompatActivity)context).getSupportFragmentManager();
                // The context must be an AppCompatActivity. Flag 0 pops the entries above the
                // named entry and keeps the entry itself. It returns false when no entry has that
                // name.
                boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

                if (!fragmentPopped) { //fragment not in back stack
                    // Commits an empty transaction recorded under the same name, so a later save
                    // from this dialog can pop back to it.
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.addToBackStack(backStateName);
                    ft.commit();
                }

                // After the back stack is adjusted, the screen named by mesaj is refreshed:
                // arac_list, or otherwise not_list.
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });


    }

    /**
     * Adds a new note of kind class_arac_tur_id. The date and time start at the current time, and
     * the OK button is relabelled as an add action.
     */
    private void not_ekle(final Dialog dialog) {

        tarih_tekli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);
        edit_not.setLines(9);
        TextView dlg_baslik = (TextView) dialog.findViewById(R.id.dlg_baslik);
        dlg_baslik.setText("Notunu Ekle");
        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Unlike the edit branches, no record is loaded here. db2 formats the current moment into
        // the same time and date strings.
        edt_saat_tekli.setText(db2.formatNow("saat"));
        edt_tarih_tekli.setText(db2.formatNow("tarih"));


        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        // The shared OK button is relabelled "Ekle" for this branch only. Other branches keep the
        // layout's label.
        dlg_ok_button.setText("Ekle");
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String berltdate=edt_tarih_tekli.getText()+" "+edt_saat_tekli.getText();
                DateTimeFormatter dt1 = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
                DateTime startdate = dt1.parseDateTime(berltdate);

                // Inserts a new row instead of updating kayit_id, which this branch never reads.
                if(startdate!=null) {
                    db2.insertNoteRecord(class_arac_tur_id,edit_not.getText().toString(),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih_tekli.getText() + " " + edt_saat_tekli.getText())));
                }

                if(mesaj.equals("arac_list")) {
                    ((arac_list) context).onResume();
                }else {
                    ((not_list) context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }

        });
        // There is no stored note yet to remove, so the delete icon is hidden.
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);
        dlg_del_button.setVisibility(View.GONE);
    }

    /**
     * Edits an activity record with a start, an end, a note and a three-item activity spinner
     * stored as 37, 38 or 39 together with its label. Unlike the other editors, it always
     * refreshes an aktivite Activity.
     */
    private void aktivite_duzenle(final Dialog dialog) {

        spn_line.setVisibility(View.VISIBLE);
        tarih_bitisli.setVisibility(View.VISIBLE);
        edit_not.setVisibility(View.VISIBLE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        edt_saat.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "saat"));
        edt_tarih.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bas"), "tarih"));
        edt_saat2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "saat"));
        edt_tarih2.setText(db2.formatTimestamp(db2.getRecordField(kayit_id, "tarih_bit"), "tarih"));
        edit_not.setText(db2.getRecordField(kayit_id, "notu"));

        String[] aktivite_durumu = {"Oyun", "Gezinti", "Emekleme"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.xml_txt_spinner_style, aktivite_durumu);
        adapter.setDropDownViewResource(R.layout.spinner_list_item);
        spn.setAdapter(adapter);
        // Stored 37, 38 and 39 select positions 0, 1 and 2. Other values leave position 0
        // selected.
        int cocuk_id = Integer.parseInt(db2.getRecordField(kayit_id, "bez_mama_tur_sol_sag"));
        if (cocuk_id == 37) {// oyun
            spn.setSelection(0);
        } else if (cocuk_id == 38) {// gezinti
            spn.setSelection(1);
        } else if (cocuk_id == 39) {// emekleme
            spn.setSelection(2);
        }

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // End minus start, as in uyku_duzenle. A negative result blocks the save below.
                long saat_farki = Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())) - Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText()));
                int mPage = spn.getSelectedItemPosition();
                String sut_tur = "Oyun";
                int id_cinsi = 37;

                // Maps the position to an id and a label. An unexpected position is stored as 37
                // with the label "Hata".
                if (spn.getSelectedItemPosition() == 0) {
                    sut_tur = "Oyun";
                    id_cinsi = 37;
                } else if (spn.getSelectedItemPosition() == 1) {
                    sut_tur = "Gezinti";
                    id_cinsi = 38;
                } else if (spn.getSelectedItemPosition() == 2) {
                    sut_tur = "Emekleme";
                    id_cinsi = 39;
                } else {
                    sut_tur = "Hata";
                    id_cinsi = 37;
                }

                if (saat_farki < 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Hata...")
                            .setContentText("Başlangıç saati bitiş saatinden ileri olamaz")
                            .show();

                } else {
                    // Saves start, end, id, the span divided by 1000, and the label. There is no
                    // "arac_list" route here, so the context must be an aktivite Activity for both
                    // save and delete.
                    db2.updateDurationRecord(kayit_id, class_arac_tur_id,edit_not.getText().toString(),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih.getText() + " " + edt_saat.getText())),
                            Long.parseLong(db2.parseDateOrNow(edt_tarih2.getText() + " " + edt_saat2.getText())),
                            id_cinsi, saat_farki / 1000, sut_tur);
                    ((aktivite) context).onResume();
                    dialog.dismiss();
                }

            }

        });
        dlg_del_button = (ImageButton) dialog.findViewById(R.id.sil_button);

        dlg_del_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db2.deleteRow(String.valueOf(kayit_id),"veriler");
                ((aktivite) context).onResume();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an information box: a title taken from islem_adi and a body rendered from mesaj as
     * HTML. Only the OK button stays, and it just closes the dialog.
     */
    private void bilgilendirme(final Dialog dialog) {


        bilgilendirme.setVisibility(View.VISIBLE);


        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        // Cancel and delete are hidden, so OK is the only way out, because the dialog is not
        // cancelable by touching outside.
        btn_cancel.setVisibility(View.GONE);

        dlg_del_button=(ImageButton)dialog.findViewById(R.id.sil_button);
        dlg_del_button.setVisibility(View.GONE);

        TextView bilgi_yazi=(TextView)dialog.findViewById(R.id.bilgi_yazi);
        // mesaj is parsed as HTML here, so markup such as bold tags shows as formatting, not as
        // literal text.
        bilgi_yazi.setText(Html.fromHtml(mesaj));
        bilgi_yazi.setTextSize(18);
        bilgi_yazi.setTextColor(Color.parseColor("#808080"));

        final TextView dlg_baslik = (TextView) dialog.findViewById(R.id.dlg_baslik);
        // The title comes from islem_adi, which this branch uses as display text rather than as a
        // settings key.
        dlg_baslik.setText(islem_adi);

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }

        });
    }

    /**
     * Shows the ilacekleme section with islem_adi as its title and mesaj as plain text. Both OK
     * and cancel only close the dialog.
     */
    private void ilac_ekle(final Dialog dialog) {

        ilacekleme.setVisibility(View.VISIBLE);


        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_cancel_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dlg_del_button=(ImageButton)dialog.findViewById(R.id.sil_button);
        dlg_del_button.setVisibility(View.GONE);

        TextView bilgi_yazi=(TextView)dialog.findViewById(R.id.bilgi_yazi);
        // Unlike bilgilendirme, mesaj is set as plain text, so any markup in it is shown
        // literally.
        bilgi_yazi.setText(mesaj);

        final TextView dlg_baslik = (TextView) dialog.findViewById(R.id.dlg_baslik);
        dlg_baslik.setText(islem_adi);

        dlg_ok_button = (Button) dialog.findViewById(R.id.dlg_ok_button);
        dlg_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }

        });
    }

    /**
     * Turns each date and time field into a launcher for a picker dialog: gaining focus opens a
     * picker prefilled from the field's current text, and the chosen value is written back in the
     * same format. It covers three pairs: start, end and single.
     */
    public void tarih_saat_butonlari() {


        // The try covers only attaching the listeners. If this layout lacks edt_tarih, the
        // NullPointerException skips edt_saat too, and the other two blocks still run.
        try {
            edt_tarih.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Only gaining focus opens a picker. The clearFocus calls below let the next
                    // tap refocus the field and open the picker again.
                    if (hasFocus) {
                        // Hides the soft keyboard for both fields of the pair, so typing is
                        // replaced by the picker.
                        InputMethodManager imm = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_tarih.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edt_saat.getWindowToken(), 0);
                        edt_tarih.setTextIsSelectable(true);

                        if (hasFocus) {

                                // The initial date comes from the field text split at dots: piece
                                // 2 is the year, piece 1 the month minus one (DatePicker counts
                                // months from 0), and piece 0 the day. A month text of "03" passes
                                // 2. Text that is not in "dd.MM.yyyy" throws here, when focus
                                // arrives.
                                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // Writes the choice back as "dd.MM.yyyy", adding one to
                                        // the zero-based month and padding with checkDigit. Month
                                        // index 2 and day 5 become "05.03." followed by the year.
                                        edt_tarih.setText(checkDigit(dayOfMonth) + "." + checkDigit(monthOfYear + 1) + "." + year);
                                        edt_tarih.clearFocus();
                                    }
                                }, Integer.parseInt(edt_tarih.getText().toString().split("\\.")[2].toString()),
                                        Integer.parseInt(edt_tarih.getText().toString().split("\\.")[1].toString()) - 1,
                                        Integer.parseInt(edt_tarih.getText().toString().split("\\.")[0].toString())
                                );

                                // Clears focus on cancel as well, so the field can be tapped again
                                // to reopen the picker.
                                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        edt_tarih.clearFocus();
                                    }
                                });

                                // Days after now cannot be chosen. The extra second keeps today
                                // selectable even as the clock moves on.
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                                datePickerDialog.show();
                                // Focus is cleared as soon as the picker shows, so the field does
                                // not hold focus while the picker is open.
                                edt_tarih.clearFocus();


                        }
                    }
                }
            });

            // The time picker follows the same focus pattern for the start time field.
            edt_saat.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                            InputMethodManager imm = (InputMethodManager) context.
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edt_saat.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(edt_tarih.getWindowToken(), 0);

                            edt_saat.setTextIsSelectable(true);

                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);


                            // The initial hour and minute come from the field text split at ":".
                            // Text that is not in "HH:mm" throws when focus arrives. The last
                            // argument selects the 24-hour view.
                            TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.datepicker, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    // Writes back zero-padded "HH:mm". For example, 7 and 5 become
                                    // "07:05", matching the pattern the save handlers parse.
                                    edt_saat.setText(checkDigit(hourOfDay) + ":" + checkDigit(minute));
                                    edt_saat.clearFocus();


                                }
                            }, Integer.parseInt(edt_saat.getText().toString().split(":")[0].toString()), Integer.parseInt(edt_saat.getText().toString().split(":")[1].toString()), true);

                            timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    edt_saat.clearFocus();
                                }
                            });
                            // The built-in buttons are replaced with the app's own labels. Passing
                            // the dialog itself as the listener keeps TimePickerDialog's own
                            // handling, which reports the time on the positive button.
                            timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                    context.getString(R.string.tamam), timePickerDialog);
                            timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    context.getString(R.string.iptal), timePickerDialog);

                            timePickerDialog.show();
                            edt_saat.clearFocus();

                    }
                }
            });


        } catch (Exception e) {

        }


        // Same wiring for the end pair. It is its own try, so a layout without edt_tarih2 still
        // gets the other pairs' pickers.
        try {
            edt_tarih2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_tarih2.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edt_saat2.getWindowToken(), 0);
                        edt_tarih2.setTextIsSelectable(true);

                        if (hasFocus) {

                                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        edt_tarih2.setText(checkDigit(dayOfMonth) + "." + checkDigit(monthOfYear + 1) + "." + year);
                                        edt_tarih2.clearFocus();

                                        // Hides the keyboard again after a date is picked.
                                        // Failures from the input service are ignored.
                                        try {
                                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                                    .hideSoftInputFromWindow(edt_tarih2.getWindowToken(), 0);
                                        } catch (Exception e) {
                                        }
                                        edt_tarih2.clearFocus();
                                    }
                                }, Integer.parseInt(edt_tarih2.getText().toString().split("\\.")[2].toString()),
                                        Integer.parseInt(edt_tarih2.getText().toString().split("\\.")[1].toString()) - 1,
                                        Integer.parseInt(edt_tarih2.getText().toString().split("\\.")[0].toString())
                                );

                                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        edt_tarih2.clearFocus();
                                    }
                                });

                                // As for the start date, days after now cannot be picked for the
                                // end date.
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                                datePickerDialog.show();
                                edt_tarih2.clearFocus();

                        }
                    }
                }
            });

            // End time picker, prefilled from edt_saat2 text in "HH:mm".
            edt_saat2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_saat2.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edt_tarih2.getWindowToken(), 0);

                        edt_saat2.setTextIsSelectable(true);

                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);


                            TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.datepicker, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    edt_saat2.setText(checkDigit(hourOfDay) + ":" + checkDigit(minute));
                                    edt_saat2.clearFocus();


                                }
                            }, Integer.parseInt(edt_saat2.getText().toString().split(":")[0].toString()), Integer.parseInt(edt_saat2.getText().toString().split(":")[1].toString()), true);

                            timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    edt_saat2.clearFocus();
                                }
                            });
                            timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                    context.getString(R.string.tamam), timePickerDialog);
                            timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    context.getString(R.string.iptal), timePickerDialog);
                            timePickerDialog.show();
                            edt_saat2.clearFocus();

                    }
                }
            });


        } catch (Exception e) {

        }


        // Same wiring for the single date and time pair, which is used by the one-timestamp
        // editors and by not_ekle.
        try {
            edt_tarih_tekli.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_tarih_tekli.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edt_saat_tekli.getWindowToken(), 0);
                        edt_tarih_tekli.setTextIsSelectable(true);

                        if (hasFocus) {

                                // Prefilled from edt_tarih_tekli split at dots, with the same
                                // rules and the same throw on malformed text as the start date.
                                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        edt_tarih_tekli.setText(checkDigit(dayOfMonth) + "." + checkDigit(monthOfYear + 1) + "." + year);
                                        edt_tarih_tekli.clearFocus();


                                        try {
                                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                                    .hideSoftInputFromWindow(edt_tarih_tekli.getWindowToken(), 0);
                                        } catch (Exception e) {
                                        }
                                        edt_tarih_tekli.clearFocus();
                                    }
                                }, Integer.parseInt(edt_tarih_tekli.getText().toString().split("\\.")[2].toString()),
                                        Integer.parseInt(edt_tarih_tekli.getText().toString().split("\\.")[1].toString()) - 1,
                                        Integer.parseInt(edt_tarih_tekli.getText().toString().split("\\.")[0].toString())
                                );

                                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        edt_tarih_tekli.clearFocus();
                                    }
                                });

                                // The single timestamp cannot be set later than the current day
                                // either.
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                                datePickerDialog.show();
                                edt_tarih_tekli.clearFocus();

                        }
                    }
                }
            });

            // Single time picker, prefilled from edt_saat_tekli in "HH:mm".
            edt_saat_tekli.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) context.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edt_saat_tekli.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edt_tarih_tekli.getWindowToken(), 0);

                        edt_saat_tekli.setTextIsSelectable(true);

                            final Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);


                            TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.datepicker, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    edt_saat_tekli.setText(checkDigit(hourOfDay) + ":" + checkDigit(minute));
                                    edt_saat_tekli.clearFocus();


                                }
                            }, Integer.parseInt(edt_saat_tekli.getText().toString().split(":")[0].toString()), Integer.parseInt(edt_saat_tekli.getText().toString().split(":")[1].toString()), true);

                            timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    edt_saat_tekli.clearFocus();
                                }
                            });
                            // Same button relabelling as the other time pickers, keeping the
                            // dialog's own click handling.
                            timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                    context.getString(R.string.tamam), timePickerDialog);
                            timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    context.getString(R.string.iptal), timePickerDialog);

                            timePickerDialog.show();
                            edt_saat_tekli.clearFocus();

                    }
                }
            });


        } catch (Exception e) {

        }


    }
    /**
     * Keeps the date and time text at fixed widths that DateTimeFormat and the picker prefills
     * expect. For example, 3 gives "03" and 14 gives "14".
     */
    public String checkDigit(int number) {
        // If the number is less than 10, add a zero to the beginning,
        // otherwise just output the number

        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Grid adapter over rows of strings. Each row shows its text and a drawable looked up by name,
     * and the row whose index is stored under "sesler_aktif_id" gets a highlight background. It is
     * an inner class because it reads the outer instance's preferences.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        /**
         * Each row needs at least four entries: index 1 is the shown text and index 3 is a
         * drawable resource name.
         */
        private String[][] lis;

        public ImageAdapter(Context v, String[][] lis) {
            context = v;
            this.lis = lis;

        }

        /**
         * One grid cell per row of lis.
         */
        @Override
        public int getCount() {
            return lis.length;

        }

        /**
         * Returns the position itself as the item, boxed as an Integer, not the row data.
         */
        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is supplied, so every visible property must be set on each
         * call to clear what the recycled cell showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no view to recycle, a new cell is inflated without a parent.
            if (convertView == null) {
                grid = inflater.inflate(R.layout.z_showarac_sirasi_anasayfa,
                        null);
            } else {
                grid = (View) convertView;
            }
            TextView tablo_icerik1 = (TextView) grid
                    .findViewById(R.id.textView1);
            tablo_icerik1.setText(lis[position][1].toString());

            ImageView imageView = (ImageView) grid
                    .findViewById(R.id.imageView1);
            // The first image view is always hidden. Only the second image view is used.
            imageView.setVisibility(View.GONE);

            ImageView imageView_1 = (ImageView) grid
                    .findViewById(R.id.ses_resim);
            imageView_1.setVisibility(View.VISIBLE);
            // Resolves the row's drawable by name in this package. getIdentifier returns 0 for an
            // unknown name.
            imageView_1.setImageResource(context.getResources().getIdentifier(lis[position][3].toString(), "drawable", context.getPackageName()));


            // The default of -2 matches no position, so no cell is highlighted until a row index
            // has been saved.
            int id = preferences.getInt("sesler_aktif_id", -2);
            if (position == id) {
                imageView_1.setBackgroundResource(R.drawable.xml_ses_icon_arka_secili);
            } else {
                imageView_1.setBackgroundResource(0);
            }



            return grid;

        }

    }
}
