/*
 * Robolectric tests of the feeding reminder set in ayarlar and of AlarmReceiver, checked through
 * ShadowAlarmManager and the notification manager. setUp makes a 30-day profile and one type-1
 * record at the fixed time last. The tests expect reminder triggers counted from that time. Each
 * test starts a fresh app, so a reminder switched on in one test is off in the other.
 */
package com.calrefen.bebektakibi.siniflar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.ayarlar;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.tracker.RecordStore;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private Application app;
    private RecordStore store;
    private ShadowAlarmManager alarms;
    /**
     * A fixed time lets triggers be checked exactly as last plus an interval.
     */
    private final long last = 1_700_000_000_000L;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        store = AndroidHost.profile(app, 30, "0");
        store.insertSumRecord(1, "", 600, last, 30);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void feedingReminderIsScheduledWithThePickedIntervalAndAZeroIntervalIsRefused() {
        ayarlar screen = Robolectric.buildActivity(ayarlar.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.switch_emzirme_alarm)).setChecked(true);
        assertEquals("1", store.getSetting("emzirme_alarm"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(last + 10_800_000L, alarm.triggerAtTime);
        assertEquals(10_800_000L, alarm.interval);

        screen.findViewById(R.id.alarm_emzirme_aralik).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(0);
        ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(0);
        dialog.findViewById(R.id.okButton).performClick();          // a zero interval is refused
        // The 3 h value stays stored after the refused zero.
        assertEquals("10800000", store.getSetting("emzirme_alarm_sure"));
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(30);
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1 h 30 m gives (60 + 30) × 60,000 = 5,400,000 ms. A single scheduled alarm means the old
        // one was replaced, and it now fires at last + 5,400,000.
        assertEquals("5400000", store.getSetting("emzirme_alarm_sure"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(last + 5_400_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        ((CompoundButton) screen.findViewById(R.id.switch_emzirme_alarm)).setChecked(false);
        // Switching off is expected to leave no alarm scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alarmBroadcastPostsANotificationAndBootReschedulesOnlyEnabledReminders() {
        // Called directly with type 1, the receiver is expected to post notification id 1. The
        // content text is compared exactly, double and trailing spaces included.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("type", 1));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Emzirme vakti geldi", shadowOf(shown).getContentTitle().toString());
        assertEquals("Emzirme  açısından 3sa ", shadowOf(shown).getContentText().toString());
        assertNotEquals(0, shown.getSmallIcon().getResId());

        store.setSetting("uyku_alarm", "1");
        // Only uyku_alarm is on here, so boot is expected to reschedule one alarm with a 7,200,000
        // ms (2 h) repeat.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(7_200_000L, alarms.getNextScheduledAlarm().interval);
    }
}
