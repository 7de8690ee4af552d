/*
 * Runs the backup flow for an activity. A dialog asks the user for a short description. Its
 * positive button builds a file name from the current time plus that text and passes it to
 * UserDatabaseHelper.backupToDownloads, which writes the copy into a subfolder of Downloads named
 * after the app. A second dialog then shows the file name and either shares that file through a
 * chooser, using a FileProvider URI, or calls the calling screen's onResume. The field
 * lastBackupName carries the generated name from the first step to the share step.
 */
package app.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calrefen.bebektakibi.activity.yedekleme;

import com.calrefen.bebektakibi.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackupDialogHelper {

    /**
     * Both fields hold the same activity. The later handlers use context, and the negative button
     * casts it to yedekleme, so the helper has to be built from that activity for that button to
     * work.
     */
    private Activity activity;
    Context context;

    public BackupDialogHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * On API 30 and higher this is the all-files-access grant. Below that, both the read and the
     * write external storage permissions must be granted for it to return true.
     */
    private boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int read = ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE");
            int write = ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
        }
    }


    /**
     * Before any dialog appears, this makes sure Downloads/<app_name> exists. If mkdirs fails, it
     * shows a short toast and returns, and no prompt is shown.
     */
    public void showBackupDialog(final UserDatabaseHelper db, final String databaseName) {

        this.hasStoragePermissions();
        StoragePermissions.checkStoragePermissions(this.activity);
        // This is the same folder that backupToDownloads and the share handler build from the
        // public Downloads directory and the app_name string.
        File topluYedekFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + activity.getResources().getString(R.string.app_name));

        if (!topluYedekFile.exists()) {

            if (topluYedekFile.mkdirs()){
                // directory is created;
            }else{
                Toast.makeText(activity,"Unable to create directory. Retry",Toast.LENGTH_SHORT).show();
                return;
            }

        }

        LinearLayout lnLayout = new LinearLayout(this.activity);
        lnLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lnparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lnparams.setMargins(50, 5, 20, 50);
        final EditText inputEditTextField = new EditText(this.activity);
        inputEditTextField.setLayoutParams(lnparams);
        inputEditTextField.setGravity(Gravity.TOP | Gravity.LEFT);
        inputEditTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Setting one line and at most one line keeps the field a single row, even though the
        // input type carries the multi-line flag.
        inputEditTextField.setLines(1);
        inputEditTextField.setMaxLines(1);

        inputEditTextField.setBackgroundColor(activity.getResources().getColor(R.color.backgroundColor));
        inputEditTextField.setHint(activity.getResources().getString(R.string.backup_description));
        inputEditTextField.setPadding(20, 10, 10, 15);
        lnLayout.addView(inputEditTextField, lnparams);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom);
        alertDialogBuilder.setTitle(this.activity.getResources().getString(R.string.enter_your_backup_title));
        alertDialogBuilder.setView(lnLayout);

        // The field's text is read only when the positive button is pressed, inside
        // createBackupFile. The negative button only cancels the dialog.
        alertDialogBuilder.setPositiveButton(this.activity.getResources().getString(R.string.kaydet),
                (dialog, id) -> this.createBackupFile(inputEditTextField, db, dialog, id));
        alertDialogBuilder.setNegativeButton(this.activity.getResources().getString(R.string.cancel),
                (dialog, id) -> cancelDialog(dialog, id));

        alertDialogBuilder.show();
    }

    String lastBackupName = ""; // Başlangıç değeri

    /**
     * Builds a name of the form year.month.day-hour_minute-text.db. For example, the text
     * "home/park" becomes "…-home_park.db", because replacing slashes keeps the text from adding
     * path segments. Empty text gives a name ending in "-.db". The timestamp stops at minutes, so
     * two backups in the same minute with the same text get the same name.
     */
    private void createBackupFile(EditText inputEditTextField, UserDatabaseHelper db,
                                  DialogInterface dialog, int id) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd-HH_mm", Locale.getDefault());
        String fileName = dateFormat.format(new Date());
        fileName = fileName + "-" + inputEditTextField.getText().toString().replace('/', '_') + ".db";

        // The name is stored before the copy so that the share button, which runs later, can
        // rebuild the path of this exact file.
        lastBackupName = fileName; // Son yedek ismini sakla
        db.backupToDownloads(fileName);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(activity.getResources().getString(R.string.backup));
        builder.setMessage(activity.getResources().getString(R.string.backup_success_message) + "---" + fileName);

        builder.setPositiveButton(activity.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the file path as Downloads/<app_name>/lastBackupName, which
                        // matches where backupToDownloads places the copy.
                        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        File appFolder = new File(downloadsDir, context.getString(R.string.app_name));

                        // Son oluşturulan dosyayı gönder
                        File backupFile = new File(appFolder, lastBackupName);
                        Log.d("yedeklemee", backupFile.toString());
                        Log.d("yedeklemee-getAbsolute", backupFile.getAbsolutePath());
                        Log.d("yedeklemee-izin", Environment.getExternalStorageState());


                        // Whether the file exists is only logged. The URI is built and the share
                        // intent is sent either way.
                        if (backupFile.exists()) {
                            Log.d("yedeklemee", "dosya adresi do?ru");
                        } else {
                            Log.d("yedeklemee", "dosya adresi HATALI");
                        }
                        // FileProvider.getUriForFile throws IllegalArgumentException unless this
                        // authority belongs to a provider declared by the app whose configured
                        // paths include this file.
                        Uri fileUri = FileProvider.getUriForFile(context,
                                "com.calrefen.bebektakibi.provider",
                                backupFile);
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        // The read grant lets whichever app the user picks in the chooser open the
                        // content URI.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Okuma izni ver
                        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri); // Uri ekleyin
                        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_db_vib_message));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " data");


                        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));

                    }
                });

        // Casts the context to yedekleme and calls its onResume directly. A helper created from
        // any other activity throws ClassCastException here.
        builder.setNegativeButton(activity.getResources().getString(2131951987), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yedekleme activity = (yedekleme)context;
                activity.onResume();
            }
        });
        builder.show();
    }
    /**
     * Static because it needs only the dialog it is given.
     */
    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
