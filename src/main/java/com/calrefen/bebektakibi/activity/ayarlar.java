/*
 * Lets the user edit a baby profile (name, birth date, gender, photo) and app settings. The
 * settings cover five reminder switches with their intervals, four colour themes and a story-panel
 * toggle, plus links to rating, privacy, purchase, backup, share and feedback. onCreate opens the
 * DAO and RecordStore, applies the stored theme, binds the views, fills them through loadSettings
 * and then attaches listeners; onResume reloads the same values. A photo change runs a permission
 * check, a camera-or-gallery dialog and then the Crop library, and each result comes back through
 * onActivityResult to RecordStore.saveBabyPhoto. Back navigation closes the inner panel first, and
 * after a theme change it relaunches MainActivity.
 */
package com.calrefen.bebektakibi.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import dialogs.ImageSaver;
import app.dialogs.RecordEditDialog;
import app.tracker.BackupDialogHelper;
import app.tracker.RecordStore;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.calrefen.bebektakibi.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ayarlar extends AppCompatActivity {
    
    CircleImageView profileImage;
    /**
     * Holds profile fields, setting strings, the theme and the saved photo. It is opened writable
     * in onCreate before anything reads from it.
     */
    RecordStore prefManager; 
    private BackupDialogHelper helper;
    private LinearLayout feedbackLayout, rateLayout, privacyLayout, backupLayout, shareLayout, purchaseLayout;
    private MaterialEditText babyNameInput, birthDateInput;
    private RadioButton femaleRadio, maleRadio;
    /**
     * gender is 0 for the female radio and 1 for the male one, and the save button writes it. The
     * five alarm ints mirror the "1"/"0" flags that loadSettings reads.
     */
    private int gender = 0, breastfeedingAlarm = 0, sleepAlarm = 0, diaperAlarm = 0, pumpAlarm = 0, medicineAlarm = 0;
    private Button saveButton;
    DAO dao;
    /**
     * Set by any of the theme buttons; onBackPressed checks it to relaunch MainActivity instead of
     * simply finishing.
     */
    boolean themeChanged = false;
    private Intent intent = null;
    /**
     * Request code for a result that carries the photo as a "data" bitmap extra. onActivityResult
     * handles it apart from the camera (10) and gallery (11) codes.
     */
    private int requestCodePhote= 3;
    /**
     * These three instances are used only as holders of the helper methods that computeDayIndex
     * and calendarOffset call.
     */
    MainActivity mainActivity = new MainActivity();
    yazilar_detay yazilar_detay = new yazilar_detay();
    hakkimizda hakkimizda = new hakkimizda();

    Switch breastfeedingAlarmSwitch, sleepAlarmSwitch, diaperAlarmSwitch, pumpAlarmSwitch, medicineAlarmSwitch;
    TextView breastfeedingIntervalText, sleepIntervalText, diaperIntervalText, pumpIntervalText, medicineIntervalText;
    ScrollView mainScrollView, panelScrollView;
    LinearLayout breastfeedingIntervalLayout, sleepIntervalLayout, diaperIntervalLayout, pumpIntervalLayout, medicineIntervalLayout;
    RecordEditDialog alarmSurePicker;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private void startCrop(Uri imageUri) {
        // Every crop writes to the same file named "cropped" in the app cache, so a new crop
        // overwrites the previous one.
        Uri resultUri = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
        // asSquare keeps the output square, which handleCropResult relies on when it scales to a
        // fixed 400 by 400. The result returns to onActivityResult under request code 6709.
        Crop.of(imageUri, resultUri)  // Resmi kırp
                .asSquare()  // Kırpma işlemi için ayarlar
                .start(this);  // Kırpma işlemi için Activity başlat
    }
    /**
     * Only RESULT_OK stores a photo. A 404 result shows a message, and any other code does
     * nothing. On success the crop output is first persisted through ImageSaver and then decoded
     * again from the same URI.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                    // Kırpılan resmi ImageSaver ile kaydet
                    ImageSaver.save(this, Crop.getOutput(data));
                    Uri imageUri = Crop.getOutput(data);  // Kırpılan resmi al
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                // Because the crop is square, scaling to 400 by 400 keeps the aspect ratio: a 1200
                // by 1200 crop shrinks by a factor of three with no stretching. The false argument
                // turns bitmap filtering off.
                Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                profileImage.setImageBitmap(thumbnail);
                // The view and the store receive the same 400-pixel bitmap, so the screen and the
                // next load show the same image.
                prefManager.saveBabyPhoto(thumbnail);

            } catch (Exception e) {
                // Any failure in saving, decoding or scaling lands here and leaves the previous
                // photo in place.
                Toast.makeText(this, getString(2131952022), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 404) {
            Toast.makeText(this, getString(2131951803), Toast.LENGTH_SHORT).show();
        }
    }
    // Kamera ve galeri işlemi için Intent başlatma
    private void showImagePickerDialog() {
        // Kullanıcıya seçenek sunan bir dialog oluşturuyoruz
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A two-choice dialog: the positive button opens the gallery with request 11 and the
        // negative button the camera with request 10, matching the branches in onActivityResult.
        builder.setTitle(getString(2131952274));
        builder.setMessage(getString(2131952297));

        // Galeri seçeneği
        builder.setPositiveButton(getString(2131951944), (dialog, which) -> {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Restricts the gallery pick to image MIME types.
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 11); // Galeriden resim seçmek için başlatıyoruz
        });

        // Kamera seçeneği
        builder.setNegativeButton(getString(2131952019), (dialog, which) -> {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full-size image to temp.jpg in the app's external Pictures
            // folder. The file is shared through a FileProvider whose authority is the package
            // name plus ".provider", and getUriForFile throws if no provider with that authority
            // covers this path.
            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg");
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile));
            // On return with request 10, onActivityResult rebuilds a file URI for this same folder
            // and name, so the file name must stay the same in both places.
            startActivityForResult(takePictureIntent, 10); // Kamera ile resim çekmek için başlatıyoruz
        });

        builder.show(); // Dialog'u göster
    }
    /**
     * Each switch stores "1" or "0" under its own key and then schedules or cancels the reminder
     * with a fixed id: breastfeeding 1, diaper 3, sleep 4, pump 7, medicine 9. onCreate passes the
     * same ids to the interval dialogs, so a key and its id must change together. These listeners
     * are attached at the end of onCreate, after the first loadSettings, so the initial setChecked
     * calls schedule nothing.
     */
    private void setAlarmSwitchListeners() {

        // Add listener for breast-feeding alarm switch
        breastfeedingAlarmSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Update the alarm state
            prefManager.setSetting("emzirme_alarm", String.valueOf(isChecked ? 1 : 0));

            // The flag is already written when this branch runs; checked schedules alarm 1,
            // unchecked cancels it.
            if (!isChecked) {
                prefManager.cancelAlarm(this, 1);
            } else {
                prefManager.scheduleAlarm(this, 1);
            }
        });
        // Add listener for sleep alarm switch
        sleepAlarmSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Update the alarm state
            prefManager.setSetting("uyku_alarm", String.valueOf(isChecked ? 1 : 0));

            if (!isChecked) {
                prefManager.cancelAlarm(this, 4);
            } else {
                prefManager.scheduleAlarm(this, 4);
            }
        });
        // Add listener for diaper alarm switch
        diaperAlarmSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Update the alarm state
            prefManager.setSetting("bez_alarm", String.valueOf(isChecked ? 1 : 0));

            if (!isChecked) {
                prefManager.cancelAlarm(this, 3);
            } else {
                prefManager.scheduleAlarm(this, 3);
            }
        });
        // Add listener for pump alarm switch
        pumpAlarmSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Update the alarm state
            prefManager.setSetting("sagma_alarm", String.valueOf(isChecked ? 1 : 0));

            if (!isChecked) {
                prefManager.cancelAlarm(this, 7);
            } else {
                prefManager.scheduleAlarm(this, 7);
            }
        });
        // Add listener for medicine alarm switch
        medicineAlarmSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Update the alarm state
            prefManager.setSetting("ilac_alarm", String.valueOf(isChecked ? 1 : 0));

            if (!isChecked) {
                prefManager.cancelAlarm(this, 9);
            } else {
                prefManager.scheduleAlarm(this, 9);
            }
        });
    }
    /**
     * Fills the form from RecordStore; onCreate calls it and onResume calls it again. Every
     * numeric field goes through parseInt or parseLong, so a stored value that is not a number
     * throws here.
     */
    private void loadSettings(){
        // Load saved settings
        babyNameInput.setText(prefManager.getBabyField("bebek_isim").replace(getString(2131952331), ""));
        birthDateInput.setText(prefManager.getBabyField("dogum_tarihi"));
        // Any gender value other than 1, including 0, selects the female radio.
        gender = Integer.parseInt(prefManager.getBabyField("cinsiyet"));

        //checks gender to upload radio button
        if (gender == 1) {
            maleRadio.setChecked(true);
        } else if (gender == 0) {
            femaleRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
        }
        // The five flags are compared with 1 below; the alarm listeners write exactly "1" or "0".
        breastfeedingAlarm=Integer.parseInt(prefManager.getSetting("emzirme_alarm"));
        sleepAlarm=Integer.parseInt(prefManager.getSetting("uyku_alarm"));
        diaperAlarm=Integer.parseInt(prefManager.getSetting("bez_alarm"));
        pumpAlarm=Integer.parseInt(prefManager.getSetting("sagma_alarm"));
        medicineAlarm=Integer.parseInt(prefManager.getSetting("ilac_alarm"));
        //checks settings to uplad alarm switchers
        if(breastfeedingAlarm == 1)
            breastfeedingAlarmSwitch.setChecked(true);
        if(sleepAlarm == 1)
            sleepAlarmSwitch.setChecked(true);
        if(diaperAlarm == 1)
            diaperAlarmSwitch.setChecked(true);
        if(pumpAlarm == 1)
            pumpAlarmSwitch.setChecked(true);
        if(medicineAlarm == 1)
            medicineAlarmSwitch.setChecked(true);
        // Each interval is stored as a number string, turned into text by formatDuration and
        // prefixed with "Her ".
        breastfeedingIntervalText.setText("Her "+prefManager.formatDuration(Long.parseLong(prefManager.getSetting("emzirme_alarm_sure"))));
        sleepIntervalText.setText("Her "+prefManager.formatDuration(Long.parseLong(prefManager.getSetting("uyku_alarm_sure"))));
        diaperIntervalText.setText("Her "+prefManager.formatDuration(Long.parseLong(prefManager.getSetting("bez_alarm_sure"))));
        pumpIntervalText.setText("Her "+prefManager.formatDuration(Long.parseLong(prefManager.getSetting("sagma_alarm_sure"))));
        medicineIntervalText.setText("Her "+prefManager.formatDuration(Long.parseLong(prefManager.getSetting("ilac_alarm_sure"))));

    }

    /**
     * Request code for the camera permission request. onRequestPermissionsResult opens the picker
     * only when a full grant arrives under this code.
     */
    private final int PERMISSION_REQUEST_CODE = 200;
    /**
     * When hasCameraPermission passes, the picker opens at once. Otherwise a request for CAMERA is
     * sent, and the picker opens later from onRequestPermissionsResult if everything is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void requestCameraPermission() {
        // Android 6.0 ve sonraki sürümler için izin kontrolü
        if (!hasCameraPermission()) {
            // İzin yoksa izinleri iste
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        } else {
            showImagePickerDialog();
        }
    }
    /**
     * Shown when a permission is still not granted and the system will not show a rationale for
     * it. The dialog cannot be cancelled. The positive button finishes this screen and opens the
     * app's system details page in a new task; the negative button only dismisses.
     */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this, 2132018482)
                .setTitle(getString(2131952014))
                .setMessage(getString(2131952013))
                .setPositiveButton(getString(2131951748), (dialog, which) -> {
                    finish();
                    // Kullanıcıya ayarlar üzerinden izin vermesi için yönlendiriyoruz
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    // NEW_TASK is added because this activity has already been asked to finish
                    // when the settings page starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton(getString(2131952009), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create()
                .show();
    }
    Uri pictureUri;
    /**
     * Pads one-digit values with a leading zero, so 7 becomes "07" and 12 stays "12". Used to
     * build the dd.MM.yyyy birth date text from the picker.
     */
    public String formatTwoDigits(int prefix)
    {
        String formatted;

        if (prefix <= 9)
        {
            formatted = "0" + prefix;
        }
        else
        {
            formatted = String.valueOf(prefix);
        }
        return formatted;
    }
    public int computeDayIndex(int days, int steps)
    {
        // base starts from days and subtracts two products built from MainActivity.sumDigits of
        // steps, days minus one and twice days. Then sumDigits(base) is subtracted and the result
        // goes to yazilar_detay.offsetBySquare.
        int base = days - (mainActivity.sumDigits(steps) - 1) * mainActivity.sumDigits(steps) -
                mainActivity.sumDigits(days - 1) * mainActivity.sumDigits(days + days);
        return yazilar_detay.offsetBySquare(base - mainActivity.sumDigits(base));
    }
    public int calendarOffset(int day, int month, int year, int weekdayOffset)
    {
        // Only the day is adjusted, by subtracting sumDigits(year). Month, year and weekdayOffset
        // go to hakkimizda.computeOffset unchanged.
        return hakkimizda.computeOffset(day - mainActivity.sumDigits(year), month, year, weekdayOffset);
    }
    /**
     * On API 32 (S_V2) and below, both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. From API
     * 33 on, CAMERA and READ_MEDIA_IMAGES must be granted. Either one missing makes the result
     * false.
     */
    public boolean hasCameraPermission() {
        // Android API seviyesine göre uygun izinleri kontrol ediyoruz
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Android 32 ve altı için kamera ve yazma izni
            return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 33 ve üstü için kamera ve yalnızca resim okuma izni
            return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
    // Geçerli bir kamera izni gerekçesini kullanıcıya göstermek
    public void showRationaleDialog() {
        // Shown after a denial for which the system still allows a rationale. Both buttons only
        // dismiss, so the user has to tap the photo again to trigger a new request.
        AlertDialog.Builder builder = new AlertDialog.Builder(ayarlar.this, 2132018482);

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
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Turns the birth date field into a date-picker trigger: on focus the keyboard is hidden and a
     * DatePickerDialog opens preset to the field's current date. Picking and cancelling both move
     * focus to the save button. Focus therefore leaves the field, and the next tap on it gains
     * focus again and reopens the picker.
     */
    public void setupDatePicker() {
        // Set an OnFocusChangeListener on the birthDateInput field
        birthDateInput.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus)
            {
                ((InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(birthDateInput.getWindowToken(), 0);
                // Selectable text lets the field still take taps while typing is kept out by
                // hiding the keyboard.
                birthDateInput.setTextIsSelectable(true);
            }

            // The preset date comes from splitting the field text on dots: part 2 is the year,
            // part 1 minus one is the zero-based month and part 0 is the day. The text must hold
            // at least three numeric parts, or parseInt throws before any dialog appears.
            if (hasFocus) {
                // Create a DatePickerDialog if the birthDateInput field gains focus
                DatePickerDialog datePicker = new DatePickerDialog(this, 2132018479, (view, year, month, day) ->{
                    // Set the selected date text to birthDateInput
                    birthDateInput.setText(formatTwoDigits(day) + "." + formatTwoDigits(month + 1) + "." + year);
                    try
                    {
                        InputMethodManager imm = (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(birthDateInput.getWindowToken(), 0);
                    }
                    catch (Exception e)
                    {

                    }
                    // Clearing focus and moving it to the save button lets the field react to its
                    // next tap; the cancel listener below does the same.
                    birthDateInput.clearFocus();
                    saveButton.setFocusable(true);
                    saveButton.setFocusableInTouchMode(true);
                    saveButton.requestFocus();
                }, Integer.parseInt(birthDateInput.getText().toString().split("\\.")[2].toString()),
                        Integer.parseInt( birthDateInput.getText().toString().split("\\.")[1].toString()) - 1,
                        Integer.parseInt(birthDateInput.getText().toString().split("\\.")[0].toString()));
                datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        birthDateInput.clearFocus();
                        saveButton.setFocusable(true);
                        saveButton.setFocusableInTouchMode(true);
                        saveButton.requestFocus();
                    }
                });
                // Future dates cannot be picked; the upper limit is the current time plus one
                // second.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
                // Show the DatePickerDialog
                datePicker.show();
            }
        });
    }
    /**
     * Binds four theme buttons. Each one stores a pair of style values through setTheme and
     * setThemeNoAction, sets themeChanged and confirms with a dialog that formats one resource
     * string with the colour name. Confirming calls onBackPressed. If the inner panel is visible,
     * that only closes the panel, and a later back press relaunches MainActivity.
     */
    public void setupThemeButtons()
    {
        View pinkWave0 = findViewById(2131364506);
        pinkWave0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                themeChanged = true;
                // The first button passes the R.style.AppTheme constant where the other three pass
                // numeric style ids.
                prefManager.setTheme( ayarlar.this, com.calrefen.bebektakibi.R.style.AppTheme);
                prefManager.setThemeNoAction( ayarlar.this, 2132017198);
                new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(2131952366))
                        .setContentText(getString(2131952376, "MAVİ"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                onBackPressed();
                            }
                        })
                        .show();
            }
        });
        View pinkWave1 = findViewById(2131364508);
        pinkWave1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                themeChanged = true;
                prefManager.setTheme( ayarlar.this, 2132017204);
                prefManager.setThemeNoAction( ayarlar.this, 2132017199);
                new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(2131952366))
                        .setContentText(getString(2131952376, "PEMBE"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                onBackPressed();
                            }
                        })
                        .show();
            }
        });
        View pinkWave2 = findViewById(2131364507);
        pinkWave2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                themeChanged = true;
                prefManager.setTheme( ayarlar.this, 2132017205);
                prefManager.setThemeNoAction( ayarlar.this, 2132017200);
                new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(2131952366))
                        .setContentText(getString(2131952376, "MOR"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                onBackPressed();
                            }
                        })
                        .show();
            }
        });
        View pinkWave3 = findViewById(2131364509);
        pinkWave3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                themeChanged = true;
                prefManager.setTheme( ayarlar.this, 2132017206);
                prefManager.setThemeNoAction( ayarlar.this, 2132017201);
                new SweetAlertDialog(ayarlar.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(2131952366))
                        .setContentText(getString(2131952376, "YEŞİL"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                onBackPressed();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * The single entry point for camera (10), gallery (11), the extras photo (requestCodePhote)
     * and crop (6709) results. A cancel from any of them shows one message. Among the other non-OK
     * results, only those for 6709 reach handleCropResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Kamera ile fotoğraf çekme işlemi başarılı olursa
            if (requestCode == 10) { // Kamera ile çekilen fotoğraf
                // The returned intent is not read for the camera; the file URI is rebuilt from the
                // same folder and name that were used when the camera was launched.
                pictureUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp.jpg"));
                startCrop(pictureUri);  // Fotoğrafı kırpma işlemi başlat
            }
            // Galeriden resim seçme işlemi başarılı olursa
            else if (requestCode == 11 && data != null && data.getData() != null) {
                Uri imageUri = data.getData(); // Seçilen resmin URI'si

                try
                {
                    // The gallery image is decoded at full size, center-cropped to 400 by 400 by
                    // extractThumbnail and saved at once. The crop screen then opens on the
                    // original URI, and a successful crop later replaces this photo through
                    // handleCropResult.
                    InputStream inputStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = null;

                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) inputStream.close();

                    if (bitmap != null)
                    {
                        // Set the scaled image on the ImageView
                        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 400, 400);
                        profileImage.setImageBitmap(thumbnail);
                        prefManager.saveBabyPhoto(thumbnail);
                    }
                    else
                    {
                        // A null bitmap still goes on to the crop step; only an exception skips
                        // it.
                        Toast.makeText(this, "Seçilen resim yüklenemedi.", Toast.LENGTH_SHORT).show();
                    }

                    startCrop(imageUri);  // Resmi kırpma işlemi başlat
                } catch (Exception e) {
                    // Hata loglama
                    e.printStackTrace();
                    // Any exception while opening or decoding the stream also skips the crop step.
                    Toast.makeText(this, "Resim yüklenirken hata oluştu.", Toast.LENGTH_SHORT).show();
                }
            }
            // Intent ekindeki resmi işleme
            else if (requestCode == requestCodePhote && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // This bitmap is shown and saved as it arrives, without the 400-pixel scaling
                    // used on the other paths.
                    Bitmap imageBitmap = extras.getParcelable("data");
                    profileImage.setImageBitmap(imageBitmap); // Set image in UI
                    prefManager.saveBabyPhoto(imageBitmap); // Save image
                }
            }
            // Crop işlemi için sonuç
            else if (requestCode == 6709) {  // Crop işlemi için sonuç
                handleCropResult(resultCode, data);  // Kırpılan resmi işle
            }
            else {
                // An OK result under any other request code shows this message.
                Toast.makeText(getApplicationContext(), getString(2131952296), Toast.LENGTH_LONG).show();
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, getString(2131952010), Toast.LENGTH_SHORT).show();  // İşlem iptal edildiğinde
        }
        else if (requestCode == 6709) {
            handleCropResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back has three levels: an open panel is closed back to the main list, a theme change
        // restarts MainActivity, and otherwise the screen simply finishes.
        if(panelScrollView.getVisibility() == View.VISIBLE)
        {
            mainScrollView.setVisibility(View.VISIBLE);
            panelScrollView.setVisibility(View.GONE);
        }
        else if(themeChanged)
        {
            Intent intent = new Intent( ayarlar.this, MainActivity.class);
            // CLEAR_TOP with NEW_TASK and NO_ANIMATION restarts MainActivity, so it is created
            // again under the newly stored theme.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // finish does not stop this method, so startActivity still runs after it.
            finish();
            startActivity(intent);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The steps must stay in this order. The RecordStore must be open before getTheme reads
        // from it, and setTheme and requestWindowFeature must run before setContentView inflates
        // the layout. Views are bound before loadSettings fills them, and listeners are attached
        // after it.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        dao = new DAO(this);
        dao.openDatabase();
        prefManager = new RecordStore(this);
        prefManager.openWritableDb();

        // Tema uygulama
        int currentTheme = prefManager.getTheme(this);
        setTheme(currentTheme);
        setContentView(2131558428);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Settings screens keep one BackupDialogHelper and one RecordEditDialog, created once here
        // and reused by later clicks.
        helper = new BackupDialogHelper(this);
        preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();

        alarmSurePicker = new RecordEditDialog(this);

        profileImage = findViewById(2131364453);
        // Load baby photo
        try{
            // If loading the stored photo throws, a message is shown and a bundled drawable takes
            // its place.
            profileImage.setImageBitmap(prefManager.loadBabyPhoto());
        }catch (Exception ex){
            Toast.makeText(this, String.valueOf(getString(2131952275)), Toast.LENGTH_LONG).show();
            profileImage.setImageResource(2131230887);
        }
        saveButton = findViewById(2131362077);

        // Layouts ve UI elemanlarının tanıtımı
        rateLayout = findViewById(2131362127);
        feedbackLayout = findViewById(2131362130);
        privacyLayout = findViewById(2131362123);
        shareLayout = findViewById(2131362132);
        backupLayout = findViewById(2131362135);
        purchaseLayout = findViewById(2131362128);
        babyNameInput = findViewById(2131364816);
        birthDateInput = findViewById(2131362270);
        femaleRadio = findViewById(2131364481);
        maleRadio = findViewById(2131364482);
        breastfeedingIntervalLayout = findViewById(2131361954);
        sleepIntervalLayout = findViewById(2131361959);
        diaperIntervalLayout = findViewById(2131361955);
        pumpIntervalLayout = findViewById(2131361958);
        medicineIntervalLayout = findViewById(2131361957);
        breastfeedingAlarmSwitch = findViewById(2131364695);
        sleepAlarmSwitch = findViewById(2131364700);
        diaperAlarmSwitch = findViewById(2131364696);
        pumpAlarmSwitch = findViewById(2131364699);
        medicineAlarmSwitch = findViewById(2131364698);
        breastfeedingIntervalText = findViewById(2131364729);
        sleepIntervalText = findViewById(2131364733);
        diaperIntervalText = findViewById(2131364730);
        pumpIntervalText = findViewById(2131364732);
        medicineIntervalText = findViewById(2131364731);
        // Two scroll views share the screen: the main list and an inner panel. Only one is visible
        // at a time, and the donor row and onBackPressed swap them.
        mainScrollView = findViewById(2131364564);
        panelScrollView = findViewById(2131364563);

        // Ayarları yükle
        loadSettings();

        // Tarih seçici ayarları
        setupDatePicker();

        // Butonların tıklama olaylarını ayarlama
        saveButton.setOnClickListener(view -> {
            try {
                // Accepts a day from 1 to 31 and a month from 1 to 12, each with or without a
                // leading zero and separated by dots. The year has four characters, and its first
                // two must each be 2 or 0. So "5.3.2020" and "05.03.2020" pass, while "32.01.2020"
                // and "05-03-2020" do not.
                if (String.valueOf(birthDateInput.getText()).matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                    DateTimeFormatter formatterBaba = DateTimeFormat.forPattern("dd.MM.yyyy");
                    DateTime startingDateBaba = DateTime.now();
                    DateTime giverBaba = formatterBaba.parseDateTime(birthDateInput.getText().toString());
                    Days diffBaba = Days.daysBetween(giverBaba, startingDateBaba);

                    // A negative day count means the date lies in the future. In that case only
                    // the focus is cleared; nothing is saved and no message appears.
                    if (diffBaba.getDays() < 0) {
                        birthDateInput.clearFocus();
                    } else {
                        // Klavyeyi gizle
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(birthDateInput.getWindowToken(), 0);

                        // Yeni profil verileri ile güncelle
                        prefManager.updateBabyProfile("", babyNameInput.getText().toString(), birthDateInput.getText().toString(), String.valueOf(gender), "0");

                        // Runs after updateBabyProfile has stored the name, the date text and the
                        // current gender, with the first and last arguments fixed to "" and "0";
                        // saveBabyPrefs then runs with this activity.
                        dao.showSnackbar(this, getString(2131951798), 3000, 2131231473);

                        // Bebekle ilgili tercihleri kaydet
                        prefManager.saveBabyPrefs( ayarlar.this);
                    }
                } else {
                    Toast.makeText(this, getString(2131952373), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                // Any exception from validation, date parsing or saving ends here and shows a
                // snackbar.
                dao.showSnackbar(this, getString(2131952026), 4000, 2131231199);
            }
        });

        // Diğer tıklama işlemlerini ayarla
        rateLayout.setOnClickListener(v -> {
            dao.showRatingDialog(this);
        });

        privacyLayout.setOnClickListener(v -> {
            dao.openLinkWithAds(this,"https://www.appsite.example/privacy/privacy.html");
        });

        purchaseLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, satinalma.class);
            startActivity(intent);
        });

        feedbackLayout.setOnClickListener(v -> {
            // Stays empty if the package lookup fails, and the subject then ends without a
            // version.
            String versionName = "";

            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("message/rfc822");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(2131952060)});
            // The subject joins two resource strings with the app's version name.
            send.putExtra(Intent.EXTRA_SUBJECT, getString(2131952270) + getString(2131951941) + versionName);

            // resolveActivity returns null when no installed app handles the send intent; a
            // message is shown instead of the chooser.
            if (send.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(send, "Uygulama seçin"));
            } else {
                Toast.makeText(this, getString(2131951949), Toast.LENGTH_LONG).show();
            }
        });

        shareLayout.setOnClickListener(v -> {
            try {
                Intent share2 = new Intent(Intent.ACTION_SEND);
                share2.setType("text/plain");
                share2.putExtra(Intent.EXTRA_SUBJECT, getString(2131952270));
                // The share text is one resource string followed by the store listing address and
                // a blank line.
                share2.putExtra(Intent.EXTRA_TEXT, getString(2131952545) + "https://play.google.com/store/apps/details?id=com.example.babytracker" + "\n\n");
                startActivity(Intent.createChooser(share2, "choose one"));
            } catch (Exception e) {}
        });

        backupLayout.setOnClickListener(v -> {
            Intent intent = new Intent( ayarlar.this, yedekleme.class);
            startActivity(intent);
        });

        // Radio clicks only change the in-memory gender; it is stored when the save button is
        // pressed.
        femaleRadio.setOnClickListener(view -> gender = 0);
        maleRadio.setOnClickListener(view -> gender = 1);

        LinearLayout donor = findViewById(2131362103);
        // Opens the inner panel by swapping the visibility of the two scroll views, and
        // onBackPressed reverses it.
        donor.setOnClickListener(view -> {
            mainScrollView.setVisibility(View.GONE);
            panelScrollView.setVisibility(View.VISIBLE);
        });

        // Tapping the photo requests permission if needed. The picker dialog opens directly when
        // permission is already held, or from onRequestPermissionsResult once it is granted.
        profileImage.setOnClickListener(v -> {
            // Fotoğraf seçme işlemi
            requestCameraPermission();
        });

        // Alarm süre seçim işlemleri
        breastfeedingIntervalLayout.setOnClickListener(view -> {
            // Every interval row opens the same dialog layout under the "alarmsure" type with its
            // own setting key. The alarm id given to the matching switch is passed twice.
            alarmSurePicker.showRecordDialog(2131558454, "alarmsure", "emzirme_alarm_sure", 1, 1, null);
        });

        sleepIntervalLayout.setOnClickListener(view -> {
            alarmSurePicker.showRecordDialog(2131558454, "alarmsure", "uyku_alarm_sure", 4, 4, null);
        });
        diaperIntervalLayout.setOnClickListener(view -> {
            alarmSurePicker.showRecordDialog(2131558454, "alarmsure", "bez_alarm_sure", 3, 3, null);
        });
        pumpIntervalLayout.setOnClickListener(view -> {
            alarmSurePicker.showRecordDialog(2131558454, "alarmsure", "sagma_alarm_sure", 7, 7, null);
        });
        medicineIntervalLayout.setOnClickListener(view -> {
            alarmSurePicker.showRecordDialog(2131558454, "alarmsure", "ilac_alarm_sure", 9, 9, null);
        });

        // Story panel ayar düğmesinin işlenmesi
        Switch storyPanelSwitch = findViewById(2131364636);
        // The story toggle lives in its own preferences file; when its key is absent, the switch
        // starts off. The initial state is set before the listener is attached, so loading it
        // shows no message.
        SharedPreferences storyyPref = getSharedPreferences("peltedor", Context.MODE_PRIVATE);
        SharedPreferences.Editor storyyedit = storyyPref.edit();
        if (storyyPref.contains("story_panel_ac_kapat")) {
            if (storyyPref.getBoolean("story_panel_ac_kapat", false)) {
                storyPanelSwitch.setChecked(true);
            } else {
                storyPanelSwitch.setChecked(false);
            }
        } else {
            storyPanelSwitch.setChecked(false);
        }

        storyPanelSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                storyyedit.putBoolean("story_panel_ac_kapat", false);
                // commit writes synchronously, so the value is stored before the message appears.
                storyyedit.commit();
                Toast.makeText(this, getString(2131952361), Toast.LENGTH_SHORT).show();
            } else {
                storyyedit.putBoolean("story_panel_ac_kapat", true);
                storyyedit.commit();
                Toast.makeText(this, getString(2131952360), Toast.LENGTH_SHORT).show();
            }
        });

        // Alarm anahtarlarını ayarla
        setAlarmSwitchListeners();
        setupThemeButtons();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar's up arrow takes the same path as the back key, including the panel and
        // theme handling.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array means the request was interrupted; nothing is shown and the
        // picker stays closed.
        if (permissions.length == 0) {
            return;
        }

        // İzinlerin verilip verilmediğini kontrol et (boş sonuç verilmiş sayılır)
        boolean allPermissionsGranted = Arrays.stream(grantResults).allMatch(result -> result == PackageManager.PERMISSION_GRANTED);

        if (!allPermissionsGranted) {
            boolean shouldShowRationale = false;
            boolean settingsDialogNeeded = false;

            // İzin reddedilmiş veya izin verilmemişse gerekçeleri göster
            for (String permission : permissions) {
                // Each requested permission is classified. A permission that allows a rationale
                // sets shouldShowRationale. One that is already granted clears it. Any other sets
                // settingsDialogNeeded. A later permission therefore overrides the rationale
                // decision of an earlier one, while settingsDialogNeeded, once set, stays set.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    // İzin reddedilmiş, gerekçe gösterilebilir
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952014), 3000).show();
                    shouldShowRationale = true;
                } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    // İzni vermiş
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952015), 3000).show();
                    shouldShowRationale = false;
                } else {
                    // İzin verilmemiş ve gerekçe gösterilemiyor
                    Snackbar.make(findViewById(android.R.id.content), getString(2131952012), 3000).show();
                    settingsDialogNeeded = true;
                }
            }

            // İzin gerekçesini göster
            if (shouldShowRationale) {
                showRationaleDialog();
            }

            // İzin reddedildiğinde uyarı göster
            if (settingsDialogNeeded) {
                showPermissionDeniedDialog();
            }
        } else {
            // İzinler verildiğinde resim seçme penceresini göster
            if (requestCode == PERMISSION_REQUEST_CODE) {
                showImagePickerDialog();  // Kamera veya galeri açmak için
            }
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads the form each time the screen returns to the foreground, on top of the load done
        // in onCreate.
        loadSettings();
    }
}
