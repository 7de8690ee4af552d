/*
 * Robolectric tests of the act_music sound screen and its SoundService. setUp builds the screen.
 * play taps a sound in the first tab and runs the service from the intent the tap starts. The
 * tests then advance the main looper's clock to drive the countdown. Robolectric only records
 * started services, so later start or stop intents are handed to the same ServiceController by
 * hand. The preferences raw_adi, ses_adi, calmasuresi and sesler_aktif_id show what the screen and
 * service stored.
 */
package com.calrefen.bebektakibi.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.os.*;
import android.preference.*;
import android.view.*;
import android.widget.*;
import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import java.time.*;
import java.util.*;
import app.tracker.*;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private Application app;
    private SharedPreferences prefs;
    private act_music screen;
    private ActivityController<act_music> controller;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
        // Android decodes the raw sounds; here each one is a one-minute clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        controller = Robolectric.buildActivity(act_music.class).setup();
        screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the sound at position in the first tab and runs the service it starts. */
    private ServiceController<SoundService> play(int position) {
        // Idles first so the pager's first page has its view and grid before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = screen.pagerAdapter.getItem(0).getView().findViewById(R.id.gridView1);
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SoundService.class.getName(), started.getComponent().getClassName());
        // The tap's intent is delivered as start id 1; later commands in the tests use start id 2.
        return Robolectric.buildService(SoundService.class, started).create().startCommand(0, 1);
    }

    private String timer() {
        return ((TextView) screen.findViewById(R.id.timer_text)).getText().toString();
    }

    @Test
    public void aChosenSoundPlaysForTheChosenTimeThenStops() {
        // button5 is expected to pick five minutes: after one minute the display shows 04:00.
        screen.findViewById(R.id.button5).performClick();
        ServiceController<SoundService> service = play(1);
        assertEquals(R.raw.ses_yagmur, prefs.getInt("raw_adi", 0));
        assertTrue(service.get().player.isPlaying());
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(prefs.getString("ses_adi", "") + " çalıyor", shown.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("04:00", timer());
        // Four minutes and one second more passes the full five minutes, so the last tick has run.
        // The service is then expected to stop itself, bring back the play button and set
        // sesler_aktif_id to -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4).plusSeconds(1));
        assertEquals("00:00", timer());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play_button).getVisibility());
        assertEquals(-1, prefs.getInt("sesler_aktif_id", 0));
    }

    @Test
    public void changingTheTimerWhilePlayingRestartsTheCountdown() {
        screen.findViewById(R.id.button5).performClick();
        ServiceController<SoundService> service = play(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Android lists the app's own running service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SoundService.class);
        // Without this list, Robolectric's ActivityManager reports no running services.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        screen.findViewById(R.id.button15).performClick();
        // button15 stores 15 × 60,000 = 900,000 ms and starts the service again; that intent is
        // delivered as start id 2.
        assertEquals(15 * 60000, prefs.getInt("calmasuresi", 0));
        Intent again = shadowOf(app).getNextStartedService();
        service.withIntent(again).startCommand(0, 2);
        // Ten minutes after the change leaves 15 − 10 = 5 minutes, so 05:00 shows the countdown
        // restarted at 15. The old five-minute timer, two minutes in, would have ended three
        // minutes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("05:00", timer());
    }

    @Test
    public void stopButtonAndNotificationStopEndPlayback() {
        ServiceController<SoundService> service = play(2);
        screen.findViewById(R.id.stop_button).performClick();
        // The stop button shows up as a recorded stopService call for SoundService.
        assertEquals(SoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1, prefs.getInt("sesler_aktif_id", 0));

        service = play(3);
        service.withIntent(new Intent(app, SoundService.class).setAction("DURDUR_ses")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(-1, prefs.getInt("sesler_aktif_id", 0));

        // The notification's stop action can reach a service that has played nothing yet.
        ServiceController<SoundService> fresh = Robolectric.buildService(SoundService.class,
                new Intent(app, SoundService.class).setAction("DURDUR_ses")).create().startCommand(0, 1);
        assertTrue(shadowOf(fresh.get()).isStoppedBySelf());
        // Runs onDestroy on a service that never played.
        fresh.destroy();
    }

    /**
     * Collects the registered receivers whose filter has UPDATE_CR_ses, built anew on each call.
     */
    private List<ShadowApplication.Wrapper> timerListeners() {
        List<ShadowApplication.Wrapper> listeners = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
            if (wrapper.intentFilter.hasAction("UPDATE_CR_ses")) listeners.add(wrapper);
        return listeners;
    }

    @Test
    public void theScreenHearsOnlyThisAppsTimerOnceUntilItCloses() {
        // A full pause, stop, restart and resume cycle must leave exactly one timer receiver. The
        // flag check requires RECEIVER_NOT_EXPORTED, so other apps cannot send it the broadcast.
        controller.pause().stop().restart().resume();
        assertEquals(1, timerListeners().size());
        assertEquals(Context.RECEIVER_NOT_EXPORTED, timerListeners().get(0).flags & Context.RECEIVER_NOT_EXPORTED);
        // After destroy no timer receiver may remain.
        controller.pause().stop().destroy();
        assertEquals(0, timerListeners().size());
    }
}
