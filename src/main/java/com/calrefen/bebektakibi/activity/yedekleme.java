/*
 * Manages backups of the user database kept in the public Downloads/<app_name> folder:
 * refreshBackupList lists them, a tap restores one, a long press deletes one, the import button
 * picks any file through the document picker and the export button hands off to
 * BackupDialogHelper. Every restore and delete asks for confirmation in a SweetAlertDialog first.
 * The backupFiles array filled by refreshBackupList is shared with the list handlers, which index
 * it by list position, so the list is refreshed after each restore or delete and on every resume
 * to keep both in step.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import app.tracker.BackupDialogHelper;
import app.tracker.RecordStore;
import app.tracker.StoragePermissions;
import app.tracker.UserDatabaseHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class yedekleme extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Request code sent with the document picker and checked in onActivityResult to recognise its
     * result.
     */
    final int pickRequestCode = 111;
    File backupDir;
    BootstrapButton importButton;
    BootstrapButton exportButton;
    DAO database;
    RecordStore settings;
    ListView backupListView;
    /**
     * Same order as the adapter rows, so a list position maps straight to a file here.
     */
    File[] backupFiles;
    MainActivity mainActivity = new MainActivity();
    private BackupDialogHelper backupHelper;

    /**
     * Rebuilds the file list from the backup folder and shows the card only when there is
     * something to list.
     */
    public void refreshBackupList() {
        final CardView backupCard = findViewById(R.id.backupCardView);
        backupDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.app_name));
        ArrayList<String> backupFileNames = new ArrayList<String>();
        if (backupDir.exists()) {
            backupDir.mkdirs();
            backupFiles = backupDir.listFiles();
            // Newest first by modification time, but only on API 24 and up where
            // Comparator.comparingLong is available; older versions keep the order listFiles
            // gives.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                try {
                    Arrays.sort(backupFiles, Comparator.comparingLong(File::lastModified).reversed());
                } catch (Exception e) {

                }
            }
            // listFiles returns null when the path cannot be listed, which makes the length check
            // throw and hides the card; an empty folder sets an empty adapter and leaves the
            // card's visibility as it was.
            try {
                if (backupFiles.length != 0) {
                    backupCard.setVisibility(View.VISIBLE);
                    for (int i = 0; i < backupFiles.length; i++) {
                        backupFileNames.add(backupFiles[i].getName());
                    }
                }
                backupListView.setAdapter(new ArrayAdapter(this,
                        android.R.layout.simple_list_item_1, backupFileNames));
            } catch (Exception e) {
                backupCard.setVisibility(View.GONE);
            }
        } else {
            backupCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the import button gets here; cancelling the picker returns
        // without a dialog.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            final Uri uri = data.getData();
            if (uri != null) {
                final SweetAlertDialog yedekGeriyukle = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                yedekGeriyukle.setTitleText(getString(R.string.geri_yukle_title));
                yedekGeriyukle.setContentText(getString(R.string.geri_yukle_icerik));
                yedekGeriyukle.setConfirmText(getString(R.string.geri_yukle));
                yedekGeriyukle.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The picked document is restored only after the user confirms.
                        final UserDatabaseHelper helper = new UserDatabaseHelper(yedekleme.this);
                        Log.d("yedeklemeee", uri.toString());
                        InputStream is = null;
                        try {
                            is = getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            Log.d("yedeklemeee Hata : ", e.toString());
                            // A URI that cannot be opened is reported in the dialog.
                            sDialog.setContentText(e.toString());
                            sDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            return;
                        }
                        // The stream goes to restoreFromStream, then the list is refreshed and the
                        // dialog closed.
                        if (is != null) {
                            Log.d("yedeklemeee", uri.toString());
                            helper.restoreFromStream(is);
                            refreshBackupList();
                            sDialog.dismissWithAnimation();
                        }
                        refreshBackupList();
                    }
                }).setCancelButton(this.getString(R.string.geri_yukle_vazgec), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                        .show();
            } else {
                Log.d("yedeklemeee", "File URI is null");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        database = new DAO(this);
        database.openDatabase();
        settings = new RecordStore(this);
        settings.openWritableDb();
        setTheme(settings.getTheme(this));
        setContentView(R.layout.activity_yedekleme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        this.backupHelper = new BackupDialogHelper(this);

        // The list view has to be found before refreshBackupList, which sets its adapter.
        backupListView = findViewById(R.id.backupListView);
        StoragePermissions.checkStoragePermissions(this);
        refreshBackupList();
        backupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SweetAlertDialog yedekGeriyukle = new SweetAlertDialog(yedekleme.this, SweetAlertDialog.WARNING_TYPE);
                yedekGeriyukle.setTitleText(getString(R.string.geri_yukle_title));
                yedekGeriyukle.setContentText(getString(R.string.geri_yukle_icerik));
                yedekGeriyukle.setConfirmText(getString(R.string.geri_yukle));
                yedekGeriyukle.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Rebuilds the path from the folder and the chosen file's name; position
                        // stays valid because the list rows and backupFiles are rebuilt together.
                        String filePath = backupDir.getAbsolutePath() + "/" + backupFiles[position].getName();
                        final UserDatabaseHelper helper = new UserDatabaseHelper(yedekleme.this);
                        helper.restoreFromFile(filePath);
                        sDialog.dismissWithAnimation();
                        refreshBackupList();
                    }
                }).setCancelButton(yedekleme.this.getString(R.string.geri_yukle_vazgec), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                        .show();
            }

        });
        backupListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final SweetAlertDialog yedekGeriyukle = new SweetAlertDialog(yedekleme.this, SweetAlertDialog.WARNING_TYPE);
                yedekGeriyukle.setTitleText(getString(R.string.yedek_sil_title));
                yedekGeriyukle.setContentText(getString(R.string.yedek_sil_icerik));
                // Roles are swapped in this dialog: the confirm button carries the same text as
                // the restore dialog's cancel button and only dismisses, while the cancel button,
                // labelled R.string.sil, does the delete.
                yedekGeriyukle.setConfirmText(getString(R.string.geri_yukle_vazgec));
                yedekGeriyukle.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).setCancelButton(yedekleme.this.getString(R.string.sil), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        String filePath = backupDir.getAbsolutePath() + "/" + backupFiles[position].getName();
                        File fileToDelete = new File(filePath).getAbsoluteFile();
                        // The result of delete is not checked; the refresh that follows shows
                        // whatever is left on disk.
                        fileToDelete.delete();
                        sDialog.dismissWithAnimation();
                        refreshBackupList();
                    }
                })
                        .show();
                // Returning true consumes the long press so the tap handler's restore dialog does
                // not also open.
                return true;
            }

        });
        importButton = findViewById(R.id.yedekGeriyukle);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any MIME type is accepted, limited to documents that can be opened as a stream;
                // the choice comes back through onActivityResult with pickRequestCode.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, pickRequestCode);
            }
        });
        exportButton = findViewById(R.id.yedekOlustur);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports go to Downloads/<app_name>/, the folder that refreshBackupList reads.
                String backupPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getResources().getString(R.string.app_name) + File.separator;
                final UserDatabaseHelper helper = new UserDatabaseHelper(yedekleme.this);
                // BackupDialogHelper receives the database helper and the target folder path,
                // which ends in a separator.
                backupHelper.showBackupDialog(helper, backupPath);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBackupList();
    }
}
