/*
 * Turns the screen into a night light: the display is filled with a chosen colour at a brightness
 * set by a seek bar. onCreate sends the user to the system write-settings page if that permission
 * is missing and starts the bar at 70. It wires the bar to the window's own screenBrightness and
 * five buttons to the background colour of the container layout.
 */
package com.calrefen.bebektakibi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calrefen.bebektakibi.R;

public class geceLambasi extends AppCompatActivity {

    private Context context ;
    private SeekBar brightnessBar ;
    private TextView brightnessLabel ;
    private RelativeLayout backgroundLayout ;

    private View whiteButton;
    private View blueButton;
    private View colorButtonOne;
    private View redButton;
    private View colorButtonTwo;

    // Reads the system brightness but always starts the bar at 70
    protected int readScreenBrightness(){
        Settings.System.getInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        return 70;
    }

    /**
     * Settings.System.canWrite needs API 23. Without the permission, this opens the system page
     * for this package under request code 200. The window-level brightness used below works
     * without that permission.
     */
    public void requestWriteSettingsPermission() {

        if ( ! Settings.System.canWrite(getApplicationContext())) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName())),200 ) ;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add any
        // content.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        setContentView(2131558508);
        this.context = getApplicationContext() ;
        // Runs on every creation, so the settings page reappears until the permission is granted.
        this.requestWriteSettingsPermission() ;

        backgroundLayout = findViewById(R.id.container);
        brightnessBar = findViewById(R.id.seek_bar);
        brightnessLabel = findViewById(R.id.brightness_label);

        int currentBrightness = readScreenBrightness();
        brightnessBar.setProgress(currentBrightness);
        brightnessLabel.setText("Işık: " + currentBrightness);

        // Let the screen turn off again
        geceLambasi.this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set the seekbar color
        brightnessBar.getProgressDrawable()
                .setColorFilter(
                        new PorterDuffColorFilter(
                                Color.GREEN,
                                PorterDuff.Mode.MULTIPLY));


        // Set the brightness to 70% = 0.7
        geceLambasi.this.getWindow().getAttributes().screenBrightness
                = 0.7f;


        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Multiplying and then dividing by 100 leaves progress unchanged, so the label
                // shows the raw bar value.
                int percentage = progress*100/100;
                brightnessLabel.setText("Screen Brightness : " + percentage);

                // Set the new brightness
                WindowManager.LayoutParams lp = geceLambasi.this.getWindow().getAttributes() ;
                // Window brightness is a fraction where 1.0 is full, so a bar value of 45 becomes
                // 0.45. setAttributes has to be called for the change to take effect.
                lp.screenBrightness = progress / 100.0f;
                geceLambasi.this.getWindow().setAttributes(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        whiteButton=findViewById(R.id.white_button);
        blueButton=findViewById(R.id.blue_button);
        colorButtonOne=findViewById(R.id.color_btn_1);
        redButton=findViewById(R.id.red_button);
        colorButtonTwo=findViewById(R.id.color_btn_2);
                // The same view as backgroundLayout, looked up again so the click listeners can
                // capture it as a final local.
                final RelativeLayout background = findViewById(R.id.container);

        // Each colour button changes only the container's background and leaves the brightness as
        // it is.
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundColor(Color.BLUE);
            }
        });

        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundColor(Color.RED);
            }
        });

        colorButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), 2131100729));
            }
        });
        whiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            }
        });

        colorButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), 2131100882));
            }
        });



    }
}
