/*
 * Plays sleep sounds and lullabies through SoundService, with a selectable stop timer, on a screen
 * with three fragment tabs. Playback state is kept in the default SharedPreferences. startSound
 * writes the sound id, duration and "tur", and stopSound clears the active ids and tab index. Both
 * then call notifyDataSetChanged, which rebuilds every page because the adapter returns
 * POSITION_NONE. A receiver registered in onStart shows the countdown it is sent and calls
 * stopSound when the text reaches "00:00". onCreate must build the pager and the preference editor
 * before anything calls stopSound.
 */
package com.calrefen.bebektakibi.music;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.calrefen.bebektakibi.R;

import java.util.ArrayList;
import java.util.List;

import sounds.AnimalSoundsFragment;
import sounds.LullabyFragment;
import sounds.SoundsFragment;
import app.tracker.RecordStore;

public class act_music extends AppCompatActivity {

    /**
     * One minute in milliseconds; for example 30 * 60000 = 1,800,000 ms for the default 30-minute
     * timer.
     */
    private static final int ONE_MINUITE_IN_MILLIS = 60000;
    int selectedPage = 0;


    TextView timerText;
    String remainingTime;
    private ViewPager viewPager;
    private int[] iconIds = {R.drawable.mono, R.drawable.clouds, R.drawable.ic_sun};
    ImageButton stopButton;
    ImageButton playButton;
    /**
     * Replaced in onCreate by the "islem" extra, or by "" when it is missing; it is only compared
     * with "sesikapat" and stored under "tur".
     */
    String tur = "66";
    /**
     * Sound played by the play button, and replayed when the timer is changed during playback.
     */
    int soundId = R.raw.beyaz_gurultu;
    /**
     * Playback length in milliseconds, whatever the name says; the 15-minute button sets it to 15
     * * 60 * 1000 = 900,000.
     */
    int calmasuresi_30dk = 30 * ONE_MINUITE_IN_MILLIS;
    int zamanlayici = 0;
    /**
     * Kept so that onStart and onDestroy can unregister the receiver registered earlier.
     */
    SoundReceiver tt;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    TextView ses_adini;
    RecordStore themeHelper;
    boolean timerRunning = false;

    //GORSELLEŞTIRME PARAMETRELERI
    MaterialButtonToggleGroup toggleButton;
    MaterialButton btn5;
    MaterialButton btn15;
    MaterialButton btn30;
    MaterialButton btn60;
    MaterialButton btn120;
    /**
     * Resolves a theme attribute, following references, and returns the resource id it points to;
     * used to colour the selected timer button with colorPrimary.
     */
    private int resolveThemeAttribute(int attr) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }
    /**
     * Gives every MaterialButton in the toggle group its default text and stroke colour and skips
     * other child views; called before one button is highlighted, so only one looks selected.
     */
    private void resetTimerButtons() {
        for (int i = 0; i < toggleButton.getChildCount(); i++) {
            View view = toggleButton.getChildAt(i);
            if (view instanceof MaterialButton) {
                MaterialButton button = (MaterialButton) view;
                button.setTextColor(getResources().getColor(R.color.bt_text));
                button.setStrokeColor(getResources().getColorStateList(R.color.button_stroke_dark_color));
            }
        }
    }
    /**
     * Needs pagerAdapter, editor and both buttons to be set. It resets ses_turu to 0, so the next
     * opening shows the first tab, and sets each active id to -1. commit writes synchronously, so
     * the values are stored before the pages are rebuilt.
     */
    private void stopSound() {
        Intent intent = new Intent(act_music.this, SoundService.class);
        stopService(intent);
        playButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        editor.putInt("ses_turu",0);
        editor.putInt("sesler_aktif_id",-1);
        editor.putInt("ninni_aktif_id",-1);
        editor.putInt("hayvan_aktif_id",-1);
        editor.commit();
        pagerAdapter.notifyDataSetChanged();
    }
    /**
     * The order of addFragment calls fixes the tab positions 0, 1 and 2 that ses_turu indexes.
     */
    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new SoundPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SoundsFragment(), "Sesler");
        pagerAdapter.addFragment(new LullabyFragment(), "Ninniler");
        pagerAdapter.addFragment(new AnimalSoundsFragment(), "Hayvan sesleri");
        viewPager.setAdapter(pagerAdapter);

    }
    SoundPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme is applied before setContentView, so the layout is inflated with it.
        themeHelper = new RecordStore(this);
        themeHelper.openWritableDb();
        setTheme(themeHelper.getTheme(this));
        setContentView(R.layout.act_sound);

        //TOOLBAR SETTINGS
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.menu_sesler));

        // This editor is created once and reused by stopSound.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPref.edit();
        playButton = findViewById(R.id.play_button);
        ses_adini = findViewById(R.id.ses_adi);

        viewPager = findViewById(R.id.viewPager);
        setupPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        // Reopens the tab saved under ses_turu, or tab 0 when nothing is saved.
        int pos = sharedPref.getInt("ses_turu",0);
        viewPager.setCurrentItem(pos);
        toggleButton = findViewById(R.id.timer_toggle_group);
        btn5 = findViewById(R.id.button5);
        btn15 = findViewById(R.id.button15);
        btn30 = findViewById(R.id.button30);
        btn60 = findViewById(R.id.button60);
        btn120 = findViewById(R.id.button120);
        // Resolved once here and captured by the timer listener below.
        int selectedColor = resolveThemeAttribute(R.attr.colorPrimary);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A missing extra becomes "", so the equals check further down cannot receive null.
        try {
            Intent intent = getIntent();
            tur = intent.getStringExtra("islem");
            if(tur == null)
                tur = "";
        }
        catch(Exception ex)
        {
            Toast.makeText(this,tur,Toast.LENGTH_SHORT).show();
        }
        timerText = findViewById(R.id.timer_text);
        stopButton = findViewById(R.id.stop_button);
        playButton = findViewById(R.id.play_button);


        // Shows the stop button when the service is still running from an earlier playback as the
        // screen opens.
        if(isServiceRunning() != false)
        {
            stopButton.setVisibility(View.VISIBLE);
            SoundsFragment st = new SoundsFragment();
        }

        // The "sesikapat" extra stops playback as soon as the screen opens; this runs after the
        // pager and editor exist, which stopSound uses.
        if(tur.equals("sesikapat"))
        {
            stopSound();
        }



        // Default duration of 30 minutes, matching the "30:00" label.
        calmasuresi_30dk = 30 * 60 *1000;
        timerText.setText("30:00");
        // Each checked button sets the duration, label and highlight. Events with isChecked false
        // change nothing here but still reach the running-service check.
        toggleButton.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (checkedId == R.id.button5 && isChecked) {
                    // calculate the timer duration based on the selection
                    calmasuresi_30dk = 5 * 60 * 1000;
                    timerText.setText("05:00");
                    resetTimerButtons();
                    btn5.setStrokeColor(getResources().getColorStateList(selectedColor));
                    btn5.setTextColor(getResources().getColorStateList(selectedColor));
                    btn5.setAlpha(1.0f);
                } else if (checkedId == R.id.button15 && isChecked) {
                    // calculate the timer duration based on the selection
                    calmasuresi_30dk = 15 * 60 * 1000;
                    timerText.setText("15:00");
                    resetTimerButtons();
                    btn15.setStrokeColor(getResources().getColorStateList(selectedColor));
                    btn15.setTextColor(getResources().getColorStateList(selectedColor));
                    btn15.setAlpha(1.0f);
                } else if (checkedId == R.id.button30 && isChecked) {
                    // calculate the timer duration based on the selection
                    calmasuresi_30dk = 30 * 60 *1000;
                    timerText.setText("30:00");
                    resetTimerButtons();
                    btn30.setStrokeColor(getResources().getColorStateList(selectedColor));
                    btn30.setTextColor(getResources().getColorStateList(selectedColor));
                    btn30.setAlpha(1.0f);
                } else if (checkedId == R.id.button60 && isChecked) {
                    // calculate the timer duration based on the selection
                    calmasuresi_30dk = 60 * 60 * 1000;
                    timerText.setText("60:00");
                    resetTimerButtons();
                    btn60.setStrokeColor(getResources().getColorStateList(selectedColor));
                    btn60.setTextColor(getResources().getColorStateList(selectedColor));
                    btn60.setAlpha(1.0f);
                } else if (checkedId == R.id.button120 && isChecked) {
                    // calculate the timer duration based on the selection
                    calmasuresi_30dk = 120 * 60 *1000;
                    timerText.setText("120:00");
                    resetTimerButtons();
                    btn120.setStrokeColor(getResources().getColorStateList(selectedColor));
                    btn120.setTextColor(getResources().getColorStateList(selectedColor));
                    btn120.setAlpha(1.0f);
                }
                // While playing, calling startSound again with the same soundId stores the new
                // calmasuresi value.
                if (isServiceRunning()) {
                    //EĞER zaten bir ses çalınıyorsa süreyi güncellemesi için süreyi güncelliyoruz.
                    startSound(soundId);
                }
            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSound(soundId);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
            }
        });
    }
 //SERVICE RUNNING


    public boolean isServiceRunning() {
        // Scans the running services for SoundService's class name and returns true on the first
        // match, or false when none match.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SoundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the id, swaps the buttons and starts the service, then commits raw_adi, calmasuresi
     * and tur to the default preferences and rebuilds the pages.
     */
    public void startSound(int id) {
        soundId = id;
        playButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        // Start the sound service and store the selected sound and timer duration
        Intent intent = new Intent(this, SoundService.class);
        startService(intent);
        Context applicationContext = getApplicationContext();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor soundEditor = sharedPref.edit();

        soundEditor.putInt("raw_adi", soundId);
        soundEditor.putInt("calmasuresi", calmasuresi_30dk);
        soundEditor.putString("tur",tur);
        soundEditor.commit();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // tt is null if onStart never ran.
        if (tt != null)
            unregisterReceiver(tt);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onStart() {
        // Inicialización de la broadcast table
        // The receiver of an earlier start is replaced, so one listens at a time; the last one
        // stays until onDestroy, so the screen still ends playback while it is in the background.
        if (tt != null)
            unregisterReceiver(tt);
        tt = new SoundReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_CR_ses");
        // From API 33, RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered
        // to this receiver; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(tt, intentFilter,Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(tt, intentFilter);
        super.onStart();
    }

    /**
     * Handles countdown broadcasts from the service while this activity is registered.
     */
    private class SoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
             if (action.equals("UPDATE_CR_ses")) {
                // The remaining time is shown exactly as sent; the name shown comes from ses_adi
                // in preferences, or "Null" when that is absent.
                remainingTime = intent.getStringExtra("KEY_INT_FROM_SERVICE_ses");
                timerText.setText(remainingTime);
                ses_adini.setText(sharedPref.getString("ses_adi","Null"));
                 // Only the exact text "00:00" stops playback here.
                 if(remainingTime.equals("00:00"))
                 {
                    //SES ÇALMAYI DURDUR ALANINI AYARLA
                     stopSound();
                 }

            } else if ("DURDUR_ses".equals(action)) {

            }
        }
    }



    /**
     * addFragment keeps the two lists the same length, so index i holds both the fragment and the
     * tab title for position i.
     */
    class SoundPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SoundPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page reload when notifyDataSetChanged() is called
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
