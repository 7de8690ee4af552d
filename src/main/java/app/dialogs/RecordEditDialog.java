/*
 * Builds and shows one configurable edit dialog for stored records, plus variants for messages,
 * notes and an alarm interval, all on one layout whose sections are switched visible per case.
 * showRecordDialog inflates the layout and caches its views in fields, along with the record's id,
 * kind, title and message. It then picks one setup method from the mode string or the record's
 * kind id, and finally calls attachFocusListeners. Each setup method fills the visible fields from
 * RecordStore.getRecordField and wires the OK, cancel and delete buttons. OK converts the widget
 * text with RecordStore.parseDateOrNow and calls one RecordStore update method, while delete
 * removes the row from "veriler". After a save or delete, the handlers call onResume on the host
 * activity, cast from the context according to the caller tag held in the message field.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.joda.time.format.DateTimeFormat;
import app.home.ChildSummaryFragment;
import app.tracker.RecordStore;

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
import com.rengwuxian.materialedittext.MaterialEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * One instance holds the state of the most recently shown dialog. Every click handler reads these
 * fields through RecordEditDialog.this when it runs, not when it was installed. A second
 * showRecordDialog call on the same instance therefore changes what an earlier, still open dialog
 * would save or delete.
 */
public class RecordEditDialog {
    /**
     * Must be the host activity. Handlers cast it to the screen type that messageText selects, and
     * the note editor casts it to AppCompatActivity, so any other Context type fails with
     * ClassCastException on save or delete.
     */
    public Context context;
    /**
     * Title text for the info and medicine variants. In the alarm variant the same value is
     * instead the key under which RecordStore.setSetting stores the interval.
     */
    private String titleText;
    /**
     * Row id used by every getRecordField read, every update call and every deleteRow in the edit
     * variants. The note-add variant does not read it.
     */
    private int recordId;
    private String unusedText;
    /**
     * Serves two roles. For the info and medicine variants it is the body text. Elsewhere it is
     * the caller tag: exactly "arac_list" makes handlers refresh an arac_list screen, and any
     * other value refreshes the variant's own screen. A null value makes those equals calls throw
     * when a button is pressed.
     */
    private String messageText;
    /**
     * Kind id compared with DAO.getVehicleId results to choose the variant in showRecordDialog. It
     * is also passed to each update call, to insertNoteRecord and to scheduleAlarm.
     */
    private int recordKind;
    /**
     * Section containers, looked up again on every showRecordDialog call. Setup methods only ever
     * set them VISIBLE, so the layout's own defaults decide which sections stay hidden for each
     * variant.
     */
    LinearLayout alarmLayout;
    LinearLayout checkboxLayout;
    LinearLayout startDateLayout;
    LinearLayout endDateLayout;
    LinearLayout startDateField;
    LinearLayout durationLayout;
    LinearLayout infoLayout;
    LinearLayout messageLayout;
    LinearLayout pickerLayout;
    /**
     * Shared choice spinner. Each variant installs its own adapter of two or three labels and maps
     * the selected position, not the label text, to a stored code.
     */
    private AppCompatSpinner optionSpinner;
    /**
     * Text fields from the layout. Date text takes the dd.MM.yyyy form and time text HH:mm: the
     * focus listeners split on the dot and colon, and the save handlers join date and time with a
     * space before parsing.
     */
    private MaterialEditText startDateField2, endDateField, singleDateField, startTimeField, endTimeField,
            singleTimeField, noteField, durationField;
    /**
     * Reassigned to the layout's OK button by each setup method just before its listener is
     * attached.
     */
    private Button positiveButton;
    /**
     * Holds the layout's delete button. Edit variants attach a delete handler to it, while the
     * info, medicine and note-add variants hide it.
     */
    ImageButton closeButton;

    /**
     * Opened once in the constructor and reused by every dialog this instance shows. RecordStore
     * reads, formats, updates and deletes records, and DAO maps names such as "ates" or "KafaCapi"
     * to numeric ids.
     */
    RecordStore recordStore;
    DAO dao;
    /**
     * Private preferences file "MyPref" and its editor, created together with the instance.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Opens the writable record store and the DAO database up front. showRecordDialog can then
     * query kind ids at once, and the handlers can write without further setup. The context is
     * kept for building dialogs and for the casts in the handlers.
     */
    public RecordEditDialog(Context contextt) {
        this.context = contextt;
        this.recordStore = new RecordStore(contextt);
        // Must run before any setup method calls getRecordField, because each of them reads the
        // record while the dialog is being built.
        recordStore.openWritableDb();
        this.dao = new DAO(contextt);
        // The getVehicleId lookups in showRecordDialog's dispatch and in the bath and measure
        // variants depend on this database being open.
        this.dao.openDatabase();
        this.prefs = contextt.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
    }

    /**
     * Variant for records with one date and time, a whole-number amount in durationField, a note
     * and a three-way side choice. It reads the "tarih_bit", "sure", "notu" and
     * "bez_mama_tur_sol_sag" columns. On OK it writes them back through updateRecordWithDevice and
     * refreshes either an arac_list or a sut_sagma screen.
     */
    private void setupSureDialog(final Dialog dialog) {
        // Reveals the duration row, the single date row, the note and the extra date container.
        // The start and end range rows keep whatever visibility the layout gives them.
        this.durationLayout.setVisibility(View.VISIBLE);
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        this.startDateField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The same stored end timestamp feeds both fields. Its "saat" form goes to the time field
        // and its "tarih" form to the date field, and the focus pickers later split those texts
        // back into numbers.
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.durationField.setText(this.recordStore.getRecordField(this.recordId, "sure"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        // The labels appear through the app's spinner item layouts. Only their positions, 0 to 2,
        // are mapped to stored codes.
        String[] options = {"Sol", "Sağ", "Her ikisi"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Stored side codes: 48 left, 49 right, 50 both
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 48) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 49) {
            this.optionSpinner.setSelection(1);
        } else if (storedType == 50) {
            this.optionSpinner.setSelection(2);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Starts from 48 so that position 0, or any position other than 1 or 2, saves 48.
                // For example, position 2 saves 50.
                int type = 48;
                if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() != 0) {
                    if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1) {
                        type = 49;
                    } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 2) {
                        type = 50;
                    }
                }
                // Date text and time text are joined with one space, giving the dd.MM.yyyy HH:mm
                // shape that parseDateOrNow receives in every variant.
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // Integer.parseInt on the amount throws NumberFormatException for empty text or
                // text such as "12.5". The exception leaves the click handler, so the update,
                // refresh and dismiss below never run.
                RecordEditDialog.this.recordStore.updateRecordWithDevice(RecordEditDialog.this.recordId, RecordEditDialog.this.recordKind, RecordEditDialog.this.noteField.getText().toString(), Integer.parseInt(RecordEditDialog.this.durationField.getText().toString()), Long.parseLong(RecordEditDialog.this.recordStore.parseDateOrNow(sb.toString())), type);
                // Refreshes the caller so the edited row appears. The tag "arac_list" selects an
                // arac_list screen and anything else a sut_sagma screen, and the cast fails if the
                // context is neither.
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((sut_sagma) RecordEditDialog.this.context).onResume();
                }
                // Dismiss comes last, after the write and the refresh have both finished.
                dialog.dismiss();
            }
        });
        // Delete removes the whole row without a confirmation step, then refreshes the same screen
        // that a save would.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The id goes to deleteRow as decimal text, together with the table name
                // "veriler". Every edit variant uses the same call.
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((sut_sagma) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant for span records with separate start and end date and time fields plus a note, and
     * no type choice. OK rejects an end earlier than the start. Otherwise it stores the start, the
     * end and their difference divided by 1000 through updateSpanRecord, then refreshes an
     * arac_list or uyku screen.
     */
    private void setupDateRangeDialog(final Dialog dialog) {
        // Reveals only the start and end range container and the note, because this variant fills
        // no duration or type field.
        this.startDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Start fields come from "tarih_bas" and end fields from "tarih_bit", each split into its
        // "saat" and "tarih" text forms.
        this.startTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "saat"));
        this.startDateField2.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "tarih"));
        this.endTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.endDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordStore endParser = RecordEditDialog.this.recordStore;
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.endDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.endTimeField.getText());
                // parseDateOrNow returns numeric text, and Long.parseLong turns it into the end
                // value that the start is subtracted from next.
                long parseLong = Long.parseLong(endParser.parseDateOrNow(sb.toString()));
                RecordStore startParser = RecordEditDialog.this.recordStore;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(RecordEditDialog.this.startDateField2.getText());
                sb2.append(" ");
                sb2.append(RecordEditDialog.this.startTimeField.getText());
                // diff is end minus start. For example, an end that parses to 7,200,000 and a
                // start that parses to 3,600,000 give 3,600,000.
                long diff = parseLong - Long.parseLong(startParser.parseDateOrNow(sb2.toString()));
                // A negative span shows an error alert and returns before any write or dismiss, so
                // the dialog stays open for the user to correct the fields.
                if (diff < 0) {
                    new SweetAlertDialog(RecordEditDialog.this.context, SweetAlertDialog.ERROR_TYPE).setTitleText("Hata...").setContentText("Başlangıç saati bitiş saatinden ileri olamaz").show();
                    return;
                }
                RecordStore store = RecordEditDialog.this.recordStore;
                int id = RecordEditDialog.this.recordId;
                int kind = RecordEditDialog.this.recordKind;
                String note = RecordEditDialog.this.noteField.getText().toString();
                // Start and end are parsed a second time from the same field text to supply the
                // update's start and end arguments.
                RecordStore startParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(RecordEditDialog.this.startDateField2.getText());
                sb3.append(" ");
                sb3.append(RecordEditDialog.this.startTimeField.getText());
                long parseLong2 = Long.parseLong(startParserAgain.parseDateOrNow(sb3.toString()));
                RecordStore endParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(RecordEditDialog.this.endDateField.getText());
                sb4.append(" ");
                sb4.append(RecordEditDialog.this.endTimeField.getText());
                // diff / 1000 is integer division, so a difference of 5,400,999 is stored as
                // 5,400.
                store.updateSpanRecord(id, kind, note, parseLong2, Long.parseLong(endParserAgain.parseDateOrNow(sb4.toString())), diff / 1000);
                // Callers that are not tagged "arac_list" are refreshed as a uyku screen.
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((uyku) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the span record by id without a confirmation step and refreshes the same
        // screen as a save.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((uyku) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Span variant with an added three-item activity choice, stored as codes 37 to 39 together
     * with a label text. OK checks the span, then passes start, end, code, the difference divided
     * by 1000 and the label to updateDurationRecord.
     */
    private void setupActivityDialog(final Dialog dialog) {
        // Reveals the range rows, the duration row and the note.
        this.startDateLayout.setVisibility(View.VISIBLE);
        this.durationLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.startTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "saat"));
        this.startDateField2.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "tarih"));
        this.endTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.endDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        // The three labels sit at positions 0, 1 and 2. The OK handler matches the same positions
        // to codes and to its own label strings.
        String[] options = {"Oyun", "Gezinti", "Emekleme"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Stored codes 37, 38 and 39 select positions 0, 1 and 2, and any other code leaves
        // position 0. An empty or non-numeric column makes parseInt throw during setup.
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 37) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 38) {
            this.optionSpinner.setSelection(1);
        } else if (storedType == 39) {
            this.optionSpinner.setSelection(2);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String label;
                RecordStore endParser = RecordEditDialog.this.recordStore;
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.endDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.endTimeField.getText());
                long parseLong = Long.parseLong(endParser.parseDateOrNow(sb.toString()));
                RecordStore startParser = RecordEditDialog.this.recordStore;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(RecordEditDialog.this.startDateField2.getText());
                sb2.append(" ");
                sb2.append(RecordEditDialog.this.startTimeField.getText());
                long diff = parseLong - Long.parseLong(startParser.parseDateOrNow(sb2.toString()));
                RecordEditDialog.this.optionSpinner.getSelectedItemPosition();
                // The code starts at 37 for position 0, and positions 1 and 2 change it to 38 and
                // 39 with the matching label. An unexpected position keeps 37 with the label
                // "Hata".
                int type = 37;
                if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 0) {
                    label = "Oyun";
                } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1) {
                    label = "Gezinti";
                    type = 38;
                } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 2) {
                    label = "Emekleme";
                    type = 39;
                } else {
                    label = "Hata";
                }
                // The span check runs after the choice is mapped but before any write. A negative
                // difference returns and keeps the dialog open.
                if (diff < 0) {
                    new SweetAlertDialog(RecordEditDialog.this.context, SweetAlertDialog.ERROR_TYPE).setTitleText("Hata...").setContentText("Başlangıç saati bitiş saatinden ileri olamaz").show();
                    return;
                }
                RecordStore store = RecordEditDialog.this.recordStore;
                int id = RecordEditDialog.this.recordId;
                int kind = RecordEditDialog.this.recordKind;
                String note = RecordEditDialog.this.noteField.getText().toString();
                RecordStore startParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(RecordEditDialog.this.startDateField2.getText());
                sb3.append(" ");
                sb3.append(RecordEditDialog.this.startTimeField.getText());
                long parseLong2 = Long.parseLong(startParserAgain.parseDateOrNow(sb3.toString()));
                RecordStore endParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(RecordEditDialog.this.endDateField.getText());
                sb4.append(" ");
                sb4.append(RecordEditDialog.this.endTimeField.getText());
                // The selected code and its label are stored together. For example, position 1
                // with a difference of 1,800,000 stores 38, "Gezinti" and 1,800.
                store.updateDurationRecord(id, kind, note, parseLong2, Long.parseLong(endParserAgain.parseDateOrNow(sb4.toString())), type, diff / 1000, label);
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((aktivite) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the activity row by id and refreshes the arac_list or aktivite screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((aktivite) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant for choosing a repeat interval with hour and minute pickers. OK rejects a zero
     * interval and converts the picks to milliseconds. It stores the value under titleText with
     * RecordStore.setSetting, schedules through scheduleAlarm and refreshes an ayarlar screen.
     */
    private void setupAlarmDialog(final Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.titletxt)).setText("Zaman Aralığı");
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This variant edits a setting rather than a record, so its delete button is hidden
        // instead of being given a handler.
        dialog.findViewById(R.id.deleteButton).setVisibility(View.GONE);
        // The pickers are read only when OK is pressed. Nothing here sets their starting values,
        // so they open at whatever the layout defines.
        final NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.hourPicker);
        final NumberPicker minutePicker = (NumberPicker) dialog.findViewById(R.id.minutePicker);
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Zero hours with zero minutes is refused with a toast, and the dialog stays open.
                // Any other pair, such as 0 hours and 1 minute, is accepted.
                if (hourPicker.getValue() == 0 && minutePicker.getValue() == 0) {
                    Toast.makeText(RecordEditDialog.this.context, "Tekrarlama süresi 0 olamaz!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Repeat interval in milliseconds
                String intervalMs = String.valueOf(((hourPicker.getValue() * 3600) + (minutePicker.getValue() * 60)) * 1000);
                // For example, 1 hour and 30 minutes gives (3600 + 1800) * 1000 = 5,400,000, saved
                // as decimal text. The setting is written before scheduleAlarm runs.
                RecordEditDialog.this.recordStore.setSetting(RecordEditDialog.this.titleText, intervalMs);
                // Scheduling uses the kind passed to showRecordDialog. The refresh that follows
                // requires an ayarlar screen as host.
                RecordEditDialog.this.recordStore.scheduleAlarm(RecordEditDialog.this.context, RecordEditDialog.this.recordKind);
                ((ayarlar) RecordEditDialog.this.context).onResume();
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant with one date and time, a note and two number pickers. The pickers hold the whole
     * and fractional parts of the value kept as text in the "sure" column, such as "36.5". OK
     * writes the recombined text through updateSureRecord and refreshes an arac_list or ates
     * screen.
     */
    private void setupTemperatureDialog(final Dialog dialog) {
        // Reveals the single date row and the note. showRecordDialog has already made the picker
        // container visible before calling this method.
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both pickers come from the picker container, which is found only through the dialog's
        // own view tree.
        final NumberPicker degreePicker = (NumberPicker) dialog.findViewById(R.id.degreePicker);
        final NumberPicker fractionPicker = (NumberPicker) dialog.findViewById(R.id.fractionPicker);
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        // The whole part is the text before the first dot, so "36.5" gives 36. A non-numeric value
        // makes parseInt throw here, outside the try below.
        degreePicker.setValue(Integer.parseInt(this.recordStore.getRecordField(this.recordId, "sure").split("\\.")[0].toString()));
        // The fractional part is optional. "37" has no second piece, so the resulting exception is
        // caught and the fraction picker is set to 0.
        try {
            fractionPicker.setValue(Integer.parseInt(this.recordStore.getRecordField(this.recordId, "sure").split("\\.")[1].toString()));
        } catch (Exception e) {
            fractionPicker.setValue(0);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pattern = "dd.MM.yyyy HH:mm";
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // The write is nested inside this pattern check, while the refresh and dismiss
                // below sit outside it.
                if (DateTimeFormat.forPattern(pattern).parseDateTime(sb.toString()) != null) {
                    RecordStore store = RecordEditDialog.this.recordStore;
                    int id = RecordEditDialog.this.recordId;
                    int kind = RecordEditDialog.this.recordKind;
                    String note = RecordEditDialog.this.noteField.getText().toString();
                    StringBuilder sb2 = new StringBuilder();
                    // The parts are recombined as whole, dot, fraction with no padding, so 36 and
                    // 5 become "36.5".
                    sb2.append(degreePicker.getValue());
                    sb2.append(".");
                    sb2.append(fractionPicker.getValue());
                    RecordStore parser = RecordEditDialog.this.recordStore;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(RecordEditDialog.this.singleDateField.getText());
                    sb3.append(" ");
                    sb3.append(RecordEditDialog.this.singleTimeField.getText());
                    store.updateSureRecord(id, kind, note, sb2.toString(), Long.parseLong(parser.parseDateOrNow(sb3.toString())));
                }
                // Callers that are not tagged "arac_list" are refreshed as an ates screen.
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((ates) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the measurement row by id and refreshes the arac_list or ates screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((ates) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant with two checkboxes whose combination is stored as one type code, plus a single
     * date, time and note. The codes are looked up by name from the DAO: "BanyoSampuan",
     * "BanyoSaclar" and "BanyoHepsi". OK saves through updateFeedingRecord, passing an empty
     * string in the slot between the timestamp and the type.
     */
    private void setupBathDialog(final Dialog dialog) {
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        // Only this variant reveals the checkbox container.
        this.checkboxLayout.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The two boxes stand for the two named DAO codes: the first for "BanyoSampuan" and the
        // second for "BanyoSaclar", with both together meaning "BanyoHepsi".
        final CheckBox shampooCheck = (CheckBox) dialog.findViewById(R.id.checkBox1);
        final CheckBox hairCheck = (CheckBox) dialog.findViewById(R.id.checkBox2);
        // The stored code is compared as decimal text with each DAO id converted to a string, so
        // both sides must be written exactly the same way.
        String recordField = this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag");
        if (recordField.equals(String.valueOf(dao.getVehicleId("BanyoSampuan")))) {
            shampooCheck.setChecked(true);
            hairCheck.setChecked(false);
        } else if (recordField.equals(String.valueOf(dao.getVehicleId("BanyoSaclar")))) {
            shampooCheck.setChecked(false);
            hairCheck.setChecked(true);
        } else if (recordField.equals(String.valueOf(dao.getVehicleId("BanyoHepsi")))) {
            shampooCheck.setChecked(true);
            hairCheck.setChecked(true);
        } else {
            // An unrecognised code shows a toast and leaves both boxes as the layout sets them.
            // The dialog still opens and can still be saved.
            Toast.makeText(this.context, "Bir\u015feyler Yanl\u0131\u015f gitti!!!", Toast.LENGTH_SHORT).show();
        }
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pattern = "dd.MM.yyyy HH:mm";
                // Both boxes checked gives the "BanyoHepsi" id, only the first gives
                // "BanyoSampuan" and only the second gives "BanyoSaclar". Neither checked falls
                // through to the fixed code 29.
                int type = (shampooCheck.isChecked() & hairCheck.isChecked()) ? RecordEditDialog.this.dao.getVehicleId("BanyoHepsi") :
                        (shampooCheck.isChecked() & !hairCheck.isChecked()) ? RecordEditDialog.this.dao.getVehicleId("BanyoSampuan") :
                                (!shampooCheck.isChecked() & hairCheck.isChecked()) ? RecordEditDialog.this.dao.getVehicleId("BanyoSaclar") : 29;
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // As in the other single-date variants, the write is nested inside the pattern
                // check, while the refresh and dismiss are not.
                if (DateTimeFormat.forPattern(pattern).parseDateTime(sb.toString()) != null) {
                    // Date and time are joined with a space inline here rather than through a
                    // builder. The resulting text has the same form as in the other variants.
                    RecordEditDialog.this.recordStore.updateFeedingRecord(RecordEditDialog.this.recordId, RecordEditDialog.this.recordKind, RecordEditDialog.this.noteField.getText().toString(), Long.parseLong(RecordEditDialog.this.recordStore.parseDateOrNow(RecordEditDialog.this.singleDateField.getText() + " " + RecordEditDialog.this.singleTimeField.getText())), "", type);
                }
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((banyo) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the bath row by id and refreshes the arac_list or banyo screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((banyo) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant with one date and time, a note and a three-way choice stored as codes 23 to 25. On
     * OK it saves through updateRecordFull and refreshes an arac_list or bez_degistirme screen.
     */
    private void setupDiaperDialog(final Dialog dialog) {
        this.durationLayout.setVisibility(View.VISIBLE);
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        // The labels sit at positions 0 to 2, and the codes follow from those positions alone.
        String[] options = {"Çişli", "Kakalı", "Çişli&Kakalı"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Codes 23, 24 and 25 select positions 0, 1 and 2, and other codes leave the spinner at 0.
        // Empty or non-numeric text makes parseInt throw during setup.
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 23) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 24) {
            this.optionSpinner.setSelection(1);
        } else if (storedType == 25) {
            this.optionSpinner.setSelection(2);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Positions 0, 1 and 2 map to 23, 24 and 25, and any other position falls back to
                // 23. For example, position 2 saves 25.
                int type = RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 0 ? 23 : RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1 ? 24 : RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 2 ? 25 : 23;
                RecordStore store = RecordEditDialog.this.recordStore;
                int id = RecordEditDialog.this.recordId;
                int kind = RecordEditDialog.this.recordKind;
                String note = RecordEditDialog.this.noteField.getText().toString();
                RecordStore parser = RecordEditDialog.this.recordStore;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(RecordEditDialog.this.singleDateField.getText());
                sb2.append(" ");
                sb2.append(RecordEditDialog.this.singleTimeField.getText());
                // No number is parsed from a text field here, so the timestamp conversion is the
                // only parse this save performs.
                store.updateRecordFull(id, kind, note, type, Long.parseLong(parser.parseDateOrNow(sb2.toString())));
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((bez_degistirme) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the row by id and refreshes the arac_list or bez_degistirme screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((bez_degistirme) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant with one date and time, a whole-number amount in durationField, a note and a two-way
     * choice stored as 33 or 34. On OK it saves through updateSumRecord and refreshes an arac_list
     * or biberon screen.
     */
    private void setupBottleDialog(final Dialog dialog) {
        this.durationLayout.setVisibility(View.VISIBLE);
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        this.startDateField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.durationField.setText(this.recordStore.getRecordField(this.recordId, "sure"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        // The adapter has two labels only, so positions 0 and 1 are the only ones the spinner can
        // offer.
        String[] options = {"Hazır Mama", "Anne Sütü"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Only 33 and 34 change the selection, and any other stored code leaves position 0.
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 33) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 34) {
            this.optionSpinner.setSelection(1);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Position 1 saves 34. Position 0, and any unexpected position, saves 33.
                int type = RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 0 ? 33 : RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1 ? 34 : 33;
                // The amount must be whole-number text. Integer.parseInt throws on an empty field
                // or on "12.5" and ends the click before the update.
                RecordEditDialog.this.recordStore.updateSumRecord(RecordEditDialog.this.recordId, RecordEditDialog.this.recordKind, RecordEditDialog.this.noteField.getText().toString(), Integer.parseInt(RecordEditDialog.this.durationField.getText().toString()), Long.parseLong(RecordEditDialog.this.recordStore.parseDateOrNow(RecordEditDialog.this.singleDateField.getText() + " " + RecordEditDialog.this.singleTimeField.getText())), type);
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((biberon) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the row by id and refreshes the arac_list or biberon screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((biberon) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Read-only variant that shows messageText as HTML under titleText, with OK as the single
     * button, which closes the dialog.
     */
    private void setupInfoDialog(final Dialog dialog) {
        this.infoLayout.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setVisibility(View.GONE);
        // Cancel and delete are both hidden, so OK is the only button left.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setVisibility(View.GONE);
        // The message is shown as HTML
        TextView messageView = (TextView) dialog.findViewById(R.id.mymessagetxt);
        messageView.setText(Html.fromHtml(messageText));
        // setTextSize with a bare float uses scaled pixels, so the size of 18 follows the user's
        // font scale setting.
        messageView.setTextSize(18.0f);
        // The colour is parsed from a hex string once per dialog and applies only to the message
        // text.
        messageView.setTextColor(Color.parseColor("#808080"));
        ((TextView) dialog.findViewById(R.id.titletxt)).setText(titleText);
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant with start and end date and time, a note and a three-way side choice stored as 30 to
     * 32 with a label. OK checks the span, then saves start, end, code, the difference divided by
     * 1000 and the label through updatePairRecord.
     */
    private void setupBreastfeedDialog(final Dialog dialog) {
        this.durationLayout.setVisibility(View.VISIBLE);
        this.startDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Start fields come from "tarih_bas" and end fields from "tarih_bit". Each timestamp is
        // split into a time text and a date text for its own pair of fields.
        this.startTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "saat"));
        this.startDateField2.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bas"), "tarih"));
        this.endTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.endDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        String[] options = {"Sol", "Sağ", "İkisi Birden"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Codes 30, 31 and 32 select positions 0, 1 and 2, and other codes leave position 0.
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 30) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 31) {
            this.optionSpinner.setSelection(1);
        } else if (storedType == 32) {
            this.optionSpinner.setSelection(2);
        }
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String label;
                RecordStore endParser = RecordEditDialog.this.recordStore;
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.endDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.endTimeField.getText());
                long parseLong = Long.parseLong(endParser.parseDateOrNow(sb.toString()));
                RecordStore startParser = RecordEditDialog.this.recordStore;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(RecordEditDialog.this.startDateField2.getText());
                sb2.append(" ");
                sb2.append(RecordEditDialog.this.startTimeField.getText());
                long diff = parseLong - Long.parseLong(startParser.parseDateOrNow(sb2.toString()));
                RecordEditDialog.this.optionSpinner.getSelectedItemPosition();
                // The code starts at 32 and keeps that value for position 2, while position 0 sets
                // 30 and position 1 sets 31. The checks run in the order 0, 2, 1, and an
                // unexpected position keeps 32 with the label "Hata".
                int type = 32;
                if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 0) {
                    label = "Sol";
                    type = 30;
                } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 2) {
                    label = "Her İkisi";
                } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1) {
                    label = "Sağ";
                    type = 31;
                } else {
                    label = "Hata";
                }
                // A negative span stops the save with an alert and leaves the dialog open for
                // correction.
                if (diff < 0) {
                    new SweetAlertDialog(RecordEditDialog.this.context, SweetAlertDialog.ERROR_TYPE).setTitleText("Hata...").setContentText("Başlangıç saati bitiş saatinden ileri olamaz").show();
                    return;
                }
                RecordStore store = RecordEditDialog.this.recordStore;
                int id = RecordEditDialog.this.recordId;
                int kind = RecordEditDialog.this.recordKind;
                String note = RecordEditDialog.this.noteField.getText().toString();
                RecordStore startParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(RecordEditDialog.this.startDateField2.getText());
                sb3.append(" ");
                sb3.append(RecordEditDialog.this.startTimeField.getText());
                long parseLong2 = Long.parseLong(startParserAgain.parseDateOrNow(sb3.toString()));
                RecordStore endParserAgain = RecordEditDialog.this.recordStore;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(RecordEditDialog.this.endDateField.getText());
                sb4.append(" ");
                sb4.append(RecordEditDialog.this.endTimeField.getText());
                // For example, a start that parses to 1,000,000 and an end that parses to
                // 2,800,000, with position 0 selected, stores 30, "Sol" and 1,800.
                store.updatePairRecord(id, kind, note, parseLong2, Long.parseLong(endParserAgain.parseDateOrNow(sb4.toString())), type, diff / 1000, label);
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((emzirme) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the row by id and refreshes the arac_list or emzirme screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((emzirme) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Message-only variant. It reveals the message container, shows messageText as plain text
     * under titleText, hides delete and makes OK close the dialog.
     */
    private void setupMedicineDialog(final Dialog dialog) {
        this.messageLayout.setVisibility(View.VISIBLE);
        Button button = (Button) dialog.findViewById(R.id.cancelButton);
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.mymessagetxt)).setText(messageText);
        ((TextView) dialog.findViewById(R.id.titletxt)).setText(titleText);
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits an existing note's text and time through updateNoteAndTime. It then makes sure a
     * back-stack entry named after ChildSummaryFragment exists before refreshing the caller, and
     * delete removes the row as in the other variants.
     */
    private void setupNoteEditDialog(final Dialog dialog) {
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        // Nine lines give the note field more room than the other variants, which keep the
        // layout's own height.
        this.noteField.setLines(9);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pattern = "dd.MM.yyyy HH:mm";
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // The write stays inside the pattern check. Only the note text and the timestamp
                // are passed, and no kind argument is given.
                if (DateTimeFormat.forPattern(pattern).parseDateTime(sb.toString()) != null) {
                    RecordStore store = RecordEditDialog.this.recordStore;
                    int id = RecordEditDialog.this.recordId;
                    String note = RecordEditDialog.this.noteField.getText().toString();
                    RecordStore parser = RecordEditDialog.this.recordStore;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(RecordEditDialog.this.singleDateField.getText());
                    sb2.append(" ");
                    sb2.append(RecordEditDialog.this.singleTimeField.getText());
                    store.updateNoteAndTime(id, note, Long.parseLong(parser.parseDateOrNow(sb2.toString())));
                }
                new ChildSummaryFragment();
                String name = ChildSummaryFragment.class.getName();
                // The host must be an AppCompatActivity for getSupportFragmentManager. Otherwise
                // this cast throws before the caller is refreshed.
                FragmentManager supportFragmentManager = ((AppCompatActivity) RecordEditDialog.this.context).getSupportFragmentManager();
                // With flags 0, popBackStackImmediate pops the entries above the most recent one
                // with this name, keeps that entry, and returns true if it exists. When it does
                // not exist, an empty transaction is committed under that name.
                if (!supportFragmentManager.popBackStackImmediate(name, 0)) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.addToBackStack(name);
                    transaction.commit();
                }
                // Callers that are not tagged "arac_list" are refreshed as a not_list screen.
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((not_list) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        // Delete removes the note row by id and refreshes the arac_list or not_list screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((not_list) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates a new note rather than editing one. The fields start at the current time from
     * formatNow, OK inserts through insertNoteRecord under recordKind, and delete is hidden
     * because no row exists yet.
     */
    private void setupNoteAddDialog(final Dialog dialog) {
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        // Matches the nine-line note field of the note editor.
        this.noteField.setLines(9);
        ((TextView) dialog.findViewById(R.id.titletxt)).setText("Notunu Ekle");
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Seeded from formatNow in the same "saat" and "tarih" forms that formatTimestamp gives
        // stored values elsewhere, so the focus pickers can split them.
        this.singleTimeField.setText(this.recordStore.formatNow("saat"));
        this.singleDateField.setText(this.recordStore.formatNow("tarih"));
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        // Relabels OK so that the button names the insert it performs.
        this.positiveButton.setText("Ekle");
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pattern = "dd.MM.yyyy HH:mm";
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // The insert is nested inside the pattern check, while the refresh and dismiss
                // below sit outside it.
                if (DateTimeFormat.forPattern(pattern).parseDateTime(sb.toString()) != null) {
                    RecordStore store = RecordEditDialog.this.recordStore;
                    int kind = RecordEditDialog.this.recordKind;
                    String note = RecordEditDialog.this.noteField.getText().toString();
                    RecordStore parser = RecordEditDialog.this.recordStore;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(RecordEditDialog.this.singleDateField.getText());
                    sb2.append(" ");
                    sb2.append(RecordEditDialog.this.singleTimeField.getText());
                    // Only the kind, the note text and the parsed timestamp are passed, because no
                    // row id exists before the insert.
                    store.insertNoteRecord(kind, note, Long.parseLong(parser.parseDateOrNow(sb2.toString())));
                }
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((not_list) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setVisibility(View.GONE);
    }

    /**
     * Variant with one date and time, a value in durationField kept as text, a note and a
     * three-item choice whose third code comes from the DAO id "KafaCapi". A unit label follows
     * the choice, and OK saves the value, the code and the selected label through
     * updateTimedRecord.
     */
    private void setupMeasureDialog(final Dialog dialog) {
        this.durationLayout.setVisibility(View.VISIBLE);
        this.endDateLayout.setVisibility(View.VISIBLE);
        this.noteField.setVisibility(View.VISIBLE);
        this.startDateField.setVisibility(View.VISIBLE);
        ((Button) dialog.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        this.singleTimeField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "saat"));
        this.singleDateField.setText(this.recordStore.formatTimestamp(this.recordStore.getRecordField(this.recordId, "tarih_bit"), "tarih"));
        this.durationField.setText(this.recordStore.getRecordField(this.recordId, "sure"));
        this.noteField.setText(this.recordStore.getRecordField(this.recordId, "notu"));
        String[] options = {"Boy", "Kilo", "Kafa Çapı"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.spinner_item, options);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.optionSpinner.setAdapter(arrayAdapter);
        // Codes 35, 36 and KafaCapi's select their item. Any other stored code leaves position 0.
        int storedType = Integer.parseInt(this.recordStore.getRecordField(this.recordId, "bez_mama_tur_sol_sag"));
        if (storedType == 35) {
            this.optionSpinner.setSelection(0);
        } else if (storedType == 36) {
            this.optionSpinner.setSelection(1);
        } else if (storedType == this.dao.getVehicleId("KafaCapi")) {
            this.optionSpinner.setSelection(2);
        }
        // The unit label is updated only by the listener below. It starts with whatever text the
        // layout gives it until a selection event arrives.
        final TextView textView = (TextView) dialog.findViewById(R.id.birimText);
        this.optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
                // With an ArrayAdapter the item id equals the position. Only the first item
                // therefore shows "Cm", and the other two show "Gr".
                if (RecordEditDialog.this.optionSpinner.getSelectedItemId() == 0) {
                    textView.setText("Cm");
                } else {
                    textView.setText("Gr");
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.positiveButton = (Button) dialog.findViewById(R.id.okButton);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Positions 0, 1 and 2 map to 35, 36 and KafaCapi's id.
                int type = 35;
                if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() != 0) {
                    if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 1) {
                        type = 36;
                    } else if (RecordEditDialog.this.optionSpinner.getSelectedItemPosition() == 2) {
                        type = RecordEditDialog.this.dao.getVehicleId("KafaCapi");
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(RecordEditDialog.this.singleDateField.getText());
                sb.append(" ");
                sb.append(RecordEditDialog.this.singleTimeField.getText());
                // The value is passed as raw text without parsing, so decimals such as "3.2" go
                // through unchanged. The final argument is the visible label of the chosen item.
                RecordEditDialog.this.recordStore.updateTimedRecord(RecordEditDialog.this.recordId, RecordEditDialog.this.recordKind, RecordEditDialog.this.noteField.getText().toString(), RecordEditDialog.this.durationField.getText().toString(), Long.parseLong(RecordEditDialog.this.recordStore.parseDateOrNow(sb.toString())), type, RecordEditDialog.this.optionSpinner.getSelectedItem().toString());
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((olcum) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
        // Delete removes the row by id and refreshes the arac_list or olcum screen.
        this.closeButton = (ImageButton) dialog.findViewById(R.id.deleteButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecordEditDialog.this.recordStore.deleteRow(String.valueOf(RecordEditDialog.this.recordId), "veriler");
                if (RecordEditDialog.this.messageText.equals("arac_list")) {
                    ((arac_list) RecordEditDialog.this.context).onResume();
                } else {
                    ((olcum) RecordEditDialog.this.context).onResume();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Entry point. It builds a Dialog on the context, inflates layoutRes and stores the arguments
     * in fields. It then caches the layout's views, chooses a setup method and shows the dialog.
     * The layout must contain every id looked up below, because the casts and the setHint call run
     * for every mode.
     */
    public void showRecordDialog(int layoutRes, String mode, String title, int id, int kind, String message) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        // The content must be set before the findViewById calls below, which search this layout.
        dialog.setContentView(layoutRes);
        // These fields are overwritten on every call, and the handlers installed by earlier calls
        // read them whenever they run.
        this.titleText = title;
        this.recordId = id;
        this.unusedText = this.unusedText;
        this.messageText = message;
        this.recordKind = kind;
        // Every section and field is looked up for every mode, even those a variant leaves hidden,
        // so attachFocusListeners can register on all of them.
        this.alarmLayout = (LinearLayout) dialog.findViewById(R.id.alarmLayout);
        this.pickerLayout = (LinearLayout) dialog.findViewById(R.id.pickerLayout);
        this.startDateLayout = (LinearLayout) dialog.findViewById(R.id.startDateLayout);
        this.endDateLayout = (LinearLayout) dialog.findViewById(R.id.endDateLayout);
        this.startDateField = (LinearLayout) dialog.findViewById(R.id.startDateField);
        this.durationLayout = (LinearLayout) dialog.findViewById(R.id.durationLayout);
        this.optionSpinner = (AppCompatSpinner) dialog.findViewById(R.id.OptionsSpinner);
        this.checkboxLayout = (LinearLayout) dialog.findViewById(R.id.checkboxLayout);
        this.infoLayout = (LinearLayout) dialog.findViewById(R.id.myinfoLayout);
        this.messageLayout = (LinearLayout) dialog.findViewById(R.id.messageLayout);
        this.singleDateField = (MaterialEditText) dialog.findViewById(R.id.singleDateField);
        this.singleTimeField = (MaterialEditText) dialog.findViewById(R.id.singleTimeField);
        this.startDateField2 = (MaterialEditText) dialog.findViewById(R.id.startDateField2);
        this.startTimeField = (MaterialEditText) dialog.findViewById(R.id.startTimeField);
        this.endDateField = (MaterialEditText) dialog.findViewById(R.id.endDateField);
        this.endTimeField = (MaterialEditText) dialog.findViewById(R.id.endTimeField);
        this.noteField = (MaterialEditText) dialog.findViewById(R.id.noteField);
        // The hint is set for all variants here, and each setup method fills in the text.
        this.noteField.setHint("Notunuz varsa yazınız");
        this.durationField = (MaterialEditText) dialog.findViewById(R.id.durationField);
        // The first matching test wins, so the order matters. For edit variants either the mode
        // string or the record's kind id is enough. For example, a record whose kind equals
        // getVehicleId("ates") opens the temperature editor whatever its mode, unless the mode is
        // "alarmsure".
        if (mode.equals("alarmsure")) {
            this.alarmLayout.setVisibility(View.VISIBLE);
            setupAlarmDialog(dialog);
        } else if (mode.equals("ates_duzenle") || this.recordKind == this.dao.getVehicleId("ates")) {
            this.pickerLayout.setVisibility(View.VISIBLE);
            setupTemperatureDialog(dialog);
        } else if (mode.equals("uyku_duzenle") || this.recordKind == this.dao.getVehicleId("uyku")) {
            setupDateRangeDialog(dialog);
        } else if (mode.equals("emzirme_duzenle") || this.recordKind == this.dao.getVehicleId("emzirme")) {
            setupBreastfeedDialog(dialog);
        } else if (mode.equals("biberon_duzenle") || this.recordKind == this.dao.getVehicleId("biberon")) {
            setupBottleDialog(dialog);
        } else if (mode.equals("bez_duzenle") || this.recordKind == this.dao.getVehicleId("bez")) {
            setupDiaperDialog(dialog);
        } else if (mode.equals("sagma_duzenle") || this.recordKind == this.dao.getVehicleId("sagma")) {
            setupSureDialog(dialog);
        } else if (mode.equals("olcum_duzenle") || this.recordKind == this.dao.getVehicleId("olcum")) {
            setupMeasureDialog(dialog);
        } else if (mode.equals("banyo_duzenle") || this.recordKind == this.dao.getVehicleId("banyo")) {
            setupBathDialog(dialog);
        } else if (mode.equals("aktivite_duzenle") || this.recordKind == this.dao.getVehicleId("aktivite")) {
            setupActivityDialog(dialog);
        } else if (mode.equals("not_duzenle") && this.recordKind == this.dao.getVehicleId("notlar")) {
            setupNoteEditDialog(dialog);
        } else if (mode.equals("not_ekle") && this.recordKind == this.dao.getVehicleId("notlar")) {
            setupNoteAddDialog(dialog);
        } else if (mode.equals("ilac_ekle")) {
            setupMedicineDialog(dialog);
        } else if (!mode.equals("ilac_duzenle") && !mode.equals("arac_ekran_0_1") && this.recordKind != this.dao.getVehicleId("notlar")) {
            // "bilgilendirme" opens the info variant. Otherwise, a kind equal to
            // getVehicleId("mama") calls dismiss before the show below.
            if (mode.equals("bilgilendirme")) {
                setupInfoDialog(dialog);
            } else if (this.recordKind == this.dao.getVehicleId("mama")) {
                dialog.dismiss();
            }
        }
        // Touches outside the dialog do not close it, so an edit is left only through a button or
        // the system back action.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Focus listeners are attached after show, to the views cached above, whichever variant
        // was chosen.
        attachFocusListeners();
    }

    /**
     * Turns the six date and time fields into picker launchers. When a field gains focus, the soft
     * keyboard is hidden and the field's text is split into numbers to seed a DatePickerDialog or
     * TimePickerDialog. The chosen value is written back as zero-padded text. Each pair of
     * registrations sits in its own try, which covers only registration, not the listeners' later
     * runs.
     */
    public void attachFocusListeners() {
        try {
            // Start date field of the start pair, used by the span, activity and side-choice
            // variants.
            this.startDateField2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.startDateField2.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.startTimeField.getWindowToken(), 0);
                        RecordEditDialog.this.startDateField2.setTextIsSelectable(true);
                        if (hasFocus) {
                            // The text must be dd.MM.yyyy. After splitting on the dot, index 2 is
                            // the year, 1 the month and 0 the day, and the month is reduced by one
                            // because DatePicker months run from 0 to 11. Text with fewer parts or
                            // non-digits throws when focus arrives.
                            int year = Integer.parseInt(RecordEditDialog.this.startDateField2.getText().toString().split("\\.")[2].toString());
                            int month = Integer.parseInt(RecordEditDialog.this.startDateField2.getText().toString().split("\\.")[1].toString()) - 1;
                            int day = Integer.parseInt(RecordEditDialog.this.startDateField2.getText().toString().split("\\.")[0].toString());
                            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                    // Writes the chosen date back in the same form, adding one to
                                    // the zero-based month. For example, day 5 and month index 2
                                    // become "05" and "03", followed by the year.
                                    RecordEditDialog.this.startDateField2.setText(RecordEditDialog.this.padTwoDigits(d) + "." + RecordEditDialog.this.padTwoDigits(m + 1) + "." + y);
                                    RecordEditDialog.this.startDateField2.clearFocus();
                                }
                            };
                            final DatePickerDialog datePickerDialog = new DatePickerDialog(RecordEditDialog.this.context, 2132018479, dateSetListener, year, month, day);
                            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    RecordEditDialog.this.startDateField2.clearFocus();
                                }
                            });
                            // Days after the current moment plus one second cannot be picked, so a
                            // date can never be set to a later day.
                            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            datePickerDialog.show();
                            // Focus is cleared right after the picker opens, so the next tap on
                            // the field gains focus again and reopens the picker. The set and
                            // cancel callbacks clear it as well.
                            RecordEditDialog.this.startDateField2.clearFocus();
                        }
                    }
                }
            });
            // Start time field, which follows the same focus pattern with a time picker.
            this.startTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.startTimeField.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.startDateField2.getWindowToken(), 0);
                        RecordEditDialog.this.startTimeField.setTextIsSelectable(true);
                        // The time text must be HH:mm, with index 0 of the colon split as the hour
                        // and index 1 as the minute. Missing parts or non-digits throw when focus
                        // arrives.
                        int hour = Integer.parseInt(RecordEditDialog.this.startTimeField.getText().toString().split(":")[0].toString());
                        int minute = Integer.parseInt(RecordEditDialog.this.startTimeField.getText().toString().split(":")[1].toString());
                        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker timePicker, int h, int m) {
                                // Pads both parts, so hour 9 and minute 5 become "09:05".
                                RecordEditDialog.this.startTimeField.setText(RecordEditDialog.this.padTwoDigits(h) + ":" + RecordEditDialog.this.padTwoDigits(m));
                                RecordEditDialog.this.startTimeField.clearFocus();
                            }
                        };
                        // The final argument true opens the picker in 24-hour mode, which matches
                        // the HH form of the field.
                        final TimePickerDialog timePickerDialog = new TimePickerDialog(RecordEditDialog.this.context, 2132018479, timeSetListener, hour, minute, true);
                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialogInterface) {
                                RecordEditDialog.this.startTimeField.clearFocus();
                            }
                        });
                        // Replaces the labels of the two dialog buttons with the app's own
                        // strings. The picker dialog stays their click handler, so setting and
                        // cancelling still behave as the platform defines.
                        timePickerDialog.setButton(-1, RecordEditDialog.this.context.getString(R.string.al_tamam), timePickerDialog);
                        timePickerDialog.setButton(-2, RecordEditDialog.this.context.getString(R.string.al_iptal), timePickerDialog);
                        timePickerDialog.show();
                        RecordEditDialog.this.startTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception ignored) {
        }
        try {
            // End date and end time pair, with the same rules as the start pair. The date-set
            // callback also hides the keyboard again inside its own try.
            this.endDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.endDateField.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.endTimeField.getWindowToken(), 0);
                        RecordEditDialog.this.endDateField.setTextIsSelectable(true);
                        if (hasFocus) {
                            // Splits the end date text exactly as the start date is split, with
                            // the same month adjustment by one.
                            int year = Integer.parseInt(RecordEditDialog.this.endDateField.getText().toString().split("\\.")[2].toString());
                            int month = Integer.parseInt(RecordEditDialog.this.endDateField.getText().toString().split("\\.")[1].toString()) - 1;
                            int day = Integer.parseInt(RecordEditDialog.this.endDateField.getText().toString().split("\\.")[0].toString());
                            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                    RecordEditDialog.this.endDateField.setText(RecordEditDialog.this.padTwoDigits(d) + "." + RecordEditDialog.this.padTwoDigits(m + 1) + "." + y);
                                    RecordEditDialog.this.endDateField.clearFocus();
                                    // The keyboard is hidden again after the date is written. Any
                                    // failure there is ignored, and focus is cleared once more.
                                    try {
                                        ((InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(RecordEditDialog.this.endDateField.getWindowToken(), 0);
                                    } catch (Exception ignored) {
                                    }
                                    RecordEditDialog.this.endDateField.clearFocus();
                                }
                            };
                            final DatePickerDialog datePickerDialog = new DatePickerDialog(RecordEditDialog.this.context, 2132018479, dateSetListener, year, month, day);
                            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    RecordEditDialog.this.endDateField.clearFocus();
                                }
                            });
                            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            datePickerDialog.show();
                            RecordEditDialog.this.endDateField.clearFocus();
                        }
                    }
                }
            });
            // End time field. Its text must also be HH:mm for the split below to succeed.
            this.endTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.endTimeField.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.endDateField.getWindowToken(), 0);
                        RecordEditDialog.this.endTimeField.setTextIsSelectable(true);
                        // The hour and minute come from the colon split of the current end time
                        // text.
                        int hour = Integer.parseInt(RecordEditDialog.this.endTimeField.getText().toString().split(":")[0].toString());
                        int minute = Integer.parseInt(RecordEditDialog.this.endTimeField.getText().toString().split(":")[1].toString());
                        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker timePicker, int h, int m) {
                                RecordEditDialog.this.endTimeField.setText(RecordEditDialog.this.padTwoDigits(h) + ":" + RecordEditDialog.this.padTwoDigits(m));
                                RecordEditDialog.this.endTimeField.clearFocus();
                            }
                        };
                        final TimePickerDialog timePickerDialog = new TimePickerDialog(RecordEditDialog.this.context, 2132018479, timeSetListener, hour, minute, true);
                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialogInterface) {
                                RecordEditDialog.this.endTimeField.clearFocus();
                            }
                        });
                        timePickerDialog.setButton(-1, RecordEditDialog.this.context.getString(R.string.al_tamam), timePickerDialog);
                        timePickerDialog.setButton(-2, RecordEditDialog.this.context.getString(R.string.al_iptal), timePickerDialog);
                        timePickerDialog.show();
                        RecordEditDialog.this.endTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception ignored) {
        }
        try {
            // Single date and single time pair, used by the variants that keep one timestamp.
            this.singleDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.singleDateField.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.singleTimeField.getWindowToken(), 0);
                        RecordEditDialog.this.singleDateField.setTextIsSelectable(true);
                        if (hasFocus) {
                            // The same dd.MM.yyyy split applies, so the text placed by
                            // formatTimestamp or formatNow must keep three dot-separated numbers.
                            int year = Integer.parseInt(RecordEditDialog.this.singleDateField.getText().toString().split("\\.")[2].toString());
                            int month = Integer.parseInt(RecordEditDialog.this.singleDateField.getText().toString().split("\\.")[1].toString()) - 1;
                            int day = Integer.parseInt(RecordEditDialog.this.singleDateField.getText().toString().split("\\.")[0].toString());
                            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                    RecordEditDialog.this.singleDateField.setText(RecordEditDialog.this.padTwoDigits(d) + "." + RecordEditDialog.this.padTwoDigits(m + 1) + "." + y);
                                    RecordEditDialog.this.singleDateField.clearFocus();
                                    try {
                                        ((InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(RecordEditDialog.this.singleDateField.getWindowToken(), 0);
                                    } catch (Exception ignored) {
                                    }
                                    RecordEditDialog.this.singleDateField.clearFocus();
                                }
                            };
                            final DatePickerDialog datePickerDialog = new DatePickerDialog(RecordEditDialog.this.context, 2132018479, dateSetListener, year, month, day);
                            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialogInterface) {
                                    RecordEditDialog.this.singleDateField.clearFocus();
                                }
                            });
                            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                            datePickerDialog.show();
                            RecordEditDialog.this.singleDateField.clearFocus();
                        }
                    }
                }
            });
            // Single time field, which opens a 24-hour picker seeded from its HH:mm text.
            this.singleTimeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager inputMethodManager = (InputMethodManager) RecordEditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.singleTimeField.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(RecordEditDialog.this.singleDateField.getWindowToken(), 0);
                        RecordEditDialog.this.singleTimeField.setTextIsSelectable(true);
                        // The colon split needs both parts present, or the parse throws inside the
                        // listener.
                        int hour = Integer.parseInt(RecordEditDialog.this.singleTimeField.getText().toString().split(":")[0].toString());
                        int minute = Integer.parseInt(RecordEditDialog.this.singleTimeField.getText().toString().split(":")[1].toString());
                        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                            public void onTimeSet(TimePicker timePicker, int h, int m) {
                                RecordEditDialog.this.singleTimeField.setText(RecordEditDialog.this.padTwoDigits(h) + ":" + RecordEditDialog.this.padTwoDigits(m));
                                RecordEditDialog.this.singleTimeField.clearFocus();
                            }
                        };
                        final TimePickerDialog timePickerDialog = new TimePickerDialog(RecordEditDialog.this.context, 2132018479, timeSetListener, hour, minute, true);
                        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialogInterface) {
                                RecordEditDialog.this.singleTimeField.clearFocus();
                            }
                        });
                        timePickerDialog.setButton(-1, RecordEditDialog.this.context.getString(R.string.al_tamam), timePickerDialog);
                        timePickerDialog.setButton(-2, RecordEditDialog.this.context.getString(R.string.al_iptal), timePickerDialog);
                        timePickerDialog.show();
                        RecordEditDialog.this.singleTimeField.clearFocus();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds one leading zero when the value is 9 or less, so 7 gives "07" and 12 gives "12". The
     * pickers supply hours 0 to 23, minutes 0 to 59, days 1 to 31, and months 1 to 12 after the
     * one is added.
     */
    public String padTwoDigits(int i) {
        if (i <= 9) {
            return "0" + i;
        }
        return String.valueOf(i);
    }
}
