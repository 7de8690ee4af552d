/*
 * Collects a baby's name, birth date and sex on first setup, stores them through RecordStore and
 * then hands over to MainActivity. onCreate opens the stores, applies the stored theme, binds the
 * views and calls loadSavedData. When a saved profile key exists in the default SharedPreferences,
 * loadSavedData writes the profile back and jumps straight to MainActivity; otherwise it prefills
 * defaults. The date field opens a date picker when it gains focus, the save button checks the
 * dd.MM.yyyy text and the day count from RecordStore, and the image button runs a permission check
 * that ends in the system document picker. The gender field is shared by the radio buttons,
 * loadSavedData and both save paths.
 */
package com.calrefen.bebektakibi.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tracker.RecordStore;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class baslangic_ayar extends AppCompatActivity {
    private MaterialEditText nameInputField, birthDateField;

    private MaterialEditText babyNameField, dueDateField;
    private RadioButton maleButton, femaleButton;
    private BootstrapButton saveButton;
    private String imageBase64;
    /**
     * 1 selects the male radio button and 0 the female one; the radio listeners, loadSavedData and
     * both save paths use this encoding.
     */
    private int gender = 1;
    private String color;
    private int initialGender = 1;
    private TextView titleText;
    /**
     * Filled from the stored "prematuremi" field in loadSavedData.
     */
    private int premature = 0;
    private DAO database;
    /**
     * Year, zero-based month and day handed to the date picker, parsed from the field text each
     * time the field gains focus.
     */
    private int pickerYear, pickerMonth, pickerDay;
    /**
     * Opened writable in onCreate before the theme or profile is read from it.
     */
    RecordStore appSettings;
    ProgressDialog progressDialog;
    boolean genderChanged = false;
    // Request code of the file picker
    final int pickFileRequestCode = 111;


    /**
     * A returning user with the "bilgilerkayitli" preference key is saved again and sent on; a new
     * user gets defaults in the form. A parse failure here throws out to the catch in onCreate,
     * which leaves the form shown with whatever was filled so far.
     */
    private void loadSavedData() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (sharedPreferences.contains("bilgilerkayitli")) {
            nameInputField.setText(sharedPreferences.getString("bebek_adi", ""));
            birthDateField.setText(sharedPreferences.getString("dogum_tarihi", ""));
            // parseInt throws on an empty or non-numeric stored value, which stops the rest of
            // this branch.
            premature = Integer.parseInt(appSettings.getBabyField("prematuremi"));
            color = sharedPreferences.getString("renk", "");
            imageBase64 = sharedPreferences.getString("resim_base64", "");

            gender = Integer.parseInt(appSettings.getBabyField("cinsiyet"));

            // Only the value 1 checks the male button; every other number checks the female one.
            if(gender==1){
                maleButton.setChecked(true);

            }
            else {
                femaleButton.setChecked(true);
            }
            appSettings.setFlagColumn("ipucu");

            // Finishes this screen and starts MainActivity, so a saved profile does not show the
            // form.
            saveBabyAndOpenMain();

        } else {
            final String key_dd_mm_yy = "dd.MM.yyyy";
            // Formats yesterday as text and parses it back with the same pattern, giving yesterday
            // at midnight; this becomes the default birth date.
            DateTime yesterday = DateTimeFormat.forPattern(key_dd_mm_yy).parseDateTime(DateTime.now().withTimeAtStartOfDay().plusDays(-1).toString(key_dd_mm_yy));/////////BUGÜNDEN 1 GÜN ÖNCESİ
            // Prefills the name from the stored baby name with one resource string removed from
            // it.
            String bebekadi = appSettings.getBabyField("bebek_adi").replace(getString(2131952331),"");
            nameInputField.setText(bebekadi);
            birthDateField.setText(yesterday.toString(key_dd_mm_yy));

        }
    }

    @TargetApi(23)
    protected void requestStoragePermission() {

        if (!hasStoragePermission()) {
            String[] permissions;
            // Android 13 and later ask for READ_MEDIA_IMAGES, earlier versions for
            // WRITE_EXTERNAL_STORAGE.
            permissions = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES} :
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 200);
        } else {
            openFilePicker();
        }
    }

    /**
     * Shown after a refusal with no rationale; setCancelable(false) means the user has to pick one
     * of the two buttons.
     */
    public void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this, 2132018482)
                .setTitle(getString(2131952014))
                .setMessage(getString(2131952013))
                .setPositiveButton(getString(2131951748), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes this activity before opening the app's system details page, where
                        // the permission can be granted by hand.
                        finish();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(2131952009), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Values up to 9 get a leading zero: 7 gives "07", 12 gives "12".
     */
    public String padTwoDigits (int number){ return number <= 9 ? "0" + number : String.valueOf(number); }

    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // 111 is the same value as pickFileRequestCode.
        startActivityForResult(intent,111);
    }

    MainActivity mainActivity = new MainActivity();
    ayarlar settingsHelper = new ayarlar();

    /**
     * Writing a for mainActivity.sumDigits(first) and b for sumDigits(second), the product is ((b
     * − 1) × second + a + first) × (b + a). With first 1, second 2, a 1 and b 2 that is (2 + 2) ×
     * 3 = 12, which is passed with second to computeDayIndex.
     */
    public int dayIndexFor(int first, int second) {
        int product = ((mainActivity.sumDigits(second) - 1) * second + (mainActivity.sumDigits(first) + first))
                * (mainActivity.sumDigits(second) + mainActivity.sumDigits(first));
        return settingsHelper.computeDayIndex(product, second);
    }

    public int monthIndexFor(int first, int second, int third) {
        // Equal to sumDigits(second) * (first + 1). For example, first = 3 gives four times that
        // digit sum.
        int combined = mainActivity.sumDigits(second) + mainActivity.sumDigits(second) * first;
        // The first argument is (sumDigits(third) − 1 + combined + sumDigits(first) + first) ×
        // (sumDigits(combined) + sumDigits(first)); first, third and combined follow as the
        // remaining arguments.
        return settingsHelper.calendarOffset((mainActivity.sumDigits(third) - 1 + combined + (mainActivity.sumDigits(first) + first))
                * (mainActivity.sumDigits(combined) + mainActivity.sumDigits(first)), first, third, combined);
    }


    /**
     * On API 32 and below, read and write external storage must both be granted; above that only
     * READ_MEDIA_IMAGES counts.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // For Android 12 and below
            boolean readPermission = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            return readPermission && writePermission;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // For Android 13 and above
            boolean imagePermission = checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            return imagePermission;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array means the request was interrupted, so nothing is done.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // With a non-empty permissions array but no grant results, the flag stays true and the
        // picker is opened.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            boolean shouldShowRequest = false;
            // Each refused permission gets its own snackbar. A granted one later in the array
            // resets shouldShowRequest, and both dialogs can appear for the same result.
            for (String permission : permissions) {
                // A rationale is offered when the user refused once but did not block further
                // prompts.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952014), 3000).show();
                    shouldShowRequest = true;
                } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952015), 3000).show();
                    shouldShowRequest = false;
                } else {
                    // A refusal with no rationale counts as permanent and leads to the settings
                    // dialog.
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952012), 3000).show();
                    somePermissionsForeverDenied = true;
                }

            }

            if (shouldShowRequest) {
                showPermissionDeniedDialog();
            }
            if (somePermissionsForeverDenied) {
                showPermissionSettingsDialog();
            }

        } else {
            // Only request code 200, the one requestStoragePermission uses, continues to the file
            // picker.
            switch (requestCode) {
                case 200:
                    openFilePicker();
                    break;
            }
        }
    }

    /**
     * Both buttons only close the dialog; neither asks for the permission again.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132018482);
        builder.setMessage(""+getString(2131952276));
        builder.setPositiveButton(getString(2131952366), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
             dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(2131951987), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Stores the current form values with "0" as the fourth value, then replaces this screen with
     * MainActivity.
     */
    public void saveBabyAndOpenMain() {
        appSettings.updateBabyProfile(
                String.valueOf(nameInputField.getText()),
                String.valueOf(birthDateField.getText()),
                String.valueOf(gender),
                String.valueOf(0), "sar?");

        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The RecordStore has to be open before getTheme, and setTheme has to come before
        // setContentView so the layout inflates with that theme.
        database = new DAO(this);
        database.openDatabase();
        appSettings = new RecordStore(this);
        appSettings.openWritableDb();
        setTheme(appSettings.getTheme(this));
        setContentView(2131558499);
        titleText = findViewById(R.id.header_text);
        titleText.setVisibility(View.VISIBLE);
        maleButton = findViewById(R.id.erkek);
        femaleButton = findViewById(R.id.kiz);
        progressDialog = new ProgressDialog(this);
        saveButton = findViewById(R.id.kaydet);
        saveButton.setText(getString(2131951751));


        nameInputField = (MaterialEditText) findViewById(R.id.isim);
        birthDateField = (MaterialEditText) findViewById(R.id.doğumTarihi);
        // Runs after the views are bound because it writes into the text fields and radio buttons.
        try {
            loadSavedData();
        } catch (Exception ignored) {}

        birthDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard on any focus change, since this field is filled through the
                // picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInputField.getWindowToken(), 0);
                birthDateField.setTextIsSelectable(true);
                if (hasFocus) {
                    // split takes a regex, so the dot is quoted; an unquoted "." would match every
                    // character.
                    String[] dateParts = birthDateField.getText().toString().split(Pattern.quote("."));
                    try {
                        pickerYear = Integer.parseInt(dateParts[2]);
                        // DatePickerDialog months run from 0 to 11, so the stored month is lowered
                        // by one.
                        pickerMonth = Integer.parseInt(dateParts[1]) - 1;
                        pickerDay = Integer.parseInt(dateParts[0]);
                    } catch (Exception e) {
                        Calendar calendar = Calendar.getInstance();
                        pickerYear = calendar.get(Calendar.YEAR);
                        pickerMonth = calendar.get(Calendar.MONTH);
                        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
                    }
                    DatePickerDialog datePickerDialog = new DatePickerDialog(baslangic_ayar.this, 2132018479, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // Writes day.month.year with the month raised back to 1–12, so day 7
                            // and month index 2 give "07.03." followed by the year.
                            birthDateField.setText(padTwoDigits(dayOfMonth) + "." + padTwoDigits(month + 1) + "." + year);
                            try {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(birthDateField.getWindowToken(), 0);
                                // The estimated due date is today plus 280 minus the count from
                                // getDaysUntil; a count of 30 gives a date 250 days ahead. Any
                                // exception in this block is dropped.
                                int daysRemaining = appSettings.getDaysUntil(String.valueOf(birthDateField.getText()));
                                dueDateField.setText(String.valueOf(DateTime.now().withTimeAtStartOfDay().plusDays(280 - daysRemaining).toString("dd.MM.yyyy")));
                            } catch (Exception ignored) {}
                            // Moving focus to the save button means the next tap on the date field
                            // fires onFocusChange again and reopens the picker.
                            birthDateField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    }, pickerYear, pickerMonth, pickerDay);
                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            birthDateField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });
                    Calendar minDate = Calendar.getInstance();
                    minDate.add(Calendar.DATE, -285);


                    // The upper limit is now plus one second, so later dates cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                    datePickerDialog.show();
                }
            }
        });



        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String dogumTarihi = String.valueOf(birthDateField.getText());
                int dateDifferenceInDays = 0;
                // Matches a day of 1–31 and a month of 1–12, each with an optional leading zero,
                // and a four-digit year whose first two digits are each 0 or 2, all separated by
                // dots.
                boolean isValidDate = dogumTarihi.matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})");
                if (isValidDate) {
                    dateDifferenceInDays = appSettings.getDaysUntil(String.valueOf(birthDateField.getText()));
                }

                if (isValidDate) {
                    dateDifferenceInDays = appSettings.getDaysUntil(String.valueOf(birthDateField.getText()));

                    // A negative count from getDaysUntil rejects the date and is shown in the
                    // toast; zero is accepted.
                    if (dateDifferenceInDays >= 0) {


                        progressDialog.setMessage(getString(2131952006));
                        progressDialog.show();

                        // Saves the profile, marks setup as done with "kayityapildimi" set to "1",
                        // then calls saveBabyPrefs, whose failures are ignored.
                        appSettings.updateBabyProfile(
                                "",
                                String.valueOf(nameInputField.getText()),
                                String.valueOf(birthDateField.getText()),
                                String.valueOf(gender),
                                String.valueOf(0));
                        appSettings.setSetting("kayityapildimi","1");
                        try {
                            appSettings.saveBabyPrefs(baslangic_ayar.this);
                        } catch (Exception ignored) {
                        }

                        Snackbar.make(findViewById(android.R.id.content), String.valueOf(birthDateField.getText()), Snackbar.LENGTH_SHORT).show();
                        Intent g = new Intent(baslangic_ayar.this, MainActivity.class);
                        startActivity(g);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInputField.getWindowToken(), 0);
                        birthDateField.clearFocus();
                        saveButton.setFocusable(true);
                        saveButton.setFocusableInTouchMode(true);
                        saveButton.requestFocus();
                        // The stored theme pair follows gender: 1 gets AppTheme plus one
                        // setThemeNoAction value, and any other value gets the other pair.
                        if(gender==1)
                        {
                            appSettings.setTheme(baslangic_ayar.this,R.style.AppTheme);
                            appSettings.setThemeNoAction(baslangic_ayar.this,2132017198);

                        }
                        else {
                            appSettings.setTheme(baslangic_ayar.this,2132017204);
                            appSettings.setThemeNoAction(baslangic_ayar.this,2132017199);

                        }
                        // Finishing after startActivity takes this screen off the back stack, so
                        // pressing back in MainActivity does not return here.
                        finish();
                    } else {
                        Toast.makeText(baslangic_ayar.this, getString(2131952338) + dateDifferenceInDays + getString(2131952339), Toast.LENGTH_LONG).show();
                        birthDateField.clearFocus();
                    }
                } else {
                    // A text that fails the format check shows the same message with a day count
                    // of 0.
                    Toast.makeText(baslangic_ayar.this, getString(2131952338) + dateDifferenceInDays + getString(2131952339), Toast.LENGTH_LONG).show();
                }
            }
        });



        maleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only records the choice; it is stored when a save path runs.
                gender = 1;
                genderChanged = true;
            }
        });

        femaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gender = 0;
                genderChanged = true;

            }
        });
        final BootstrapButton selectImageButton = findViewById(R.id.resimBtn);

        selectImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // requestStoragePermission opens the picker itself when permission is held or once
                // it is granted. Nothing else opens it from this handler.
                requestStoragePermission();
            }
        });



    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onStop() {
        // Dismissing here keeps a progress dialog that is still showing from leaking its window
        // once the activity stops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

}
