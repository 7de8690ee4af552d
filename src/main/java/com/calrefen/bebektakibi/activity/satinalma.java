package com.calrefen.bebektakibi.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrefen.bebektakibi.R;

/**
 * Purchase screen for the ad-free version. There is no billing service here: the stand-in below
 * always answers "not purchased", so no purchase can succeed and nothing is unlocked.
 */
public class satinalma extends AppCompatActivity {

    /**
     * Billing stand-in: nothing is ever purchased.
     */
    private boolean isPurchased() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satinalma);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final TextView statusText = findViewById(R.id.satinalma_durum);
        statusText.setText(getString(R.string.satinalma_yok));

        Button buyButton = findViewById(R.id.satinalma_buton);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stand-in cannot complete a purchase, so the state stays "not purchased".
                if (!isPurchased()) {
                    statusText.setText(getString(R.string.satinalma_yok));
                    Toast.makeText(satinalma.this, getString(R.string.satinalma_kullanilamiyor), Toast.LENGTH_LONG).show();
                }
            }
        });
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
