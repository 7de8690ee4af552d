package com.calrefen.bebektakibi.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrefen.bebektakibi.R;

/**
 * About screen: the app name, its version and a short description.
 */
public class hakkimizda extends AppCompatActivity {

    /**
     * Folds a day, a month, a year and a weekday offset into one calendar position, counting
     * 31 days to a month and 12 such months to a year. Plain int arithmetic, so large inputs wrap
     * silently.
     */
    public static int computeOffset(int day, int month, int year, int weekdayOffset) {
        return day + month * 31 + year * 372 + weekdayOffset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hakkimizda);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // If the package lookup fails, the version line stays empty.
        TextView versionText = findViewById(R.id.hakkimizda_surum);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getString(R.string.hakkimizda_surum, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
