/*
 * Tests the draw reminders. HomeActivity schedules a repeating minute alarm aimed at MyReceiver.
 * Each tick starts MyAlarmService, which posts a notification naming the region whose draw comes
 * at the current local hour. Local time is set by replacing the JVM default time zone, and the
 * original zone is restored after each test.
 */
package com.telvadex.xosocom;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The minute alarm reaches MyAlarmService, which reminds of each region's draw. */
public class ReminderTest extends AppTestBase {

    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A zone in which the local time now is hour:minute:30. */
    private static void setClockTo(int hour, int minute) {
        // Milliseconds since UTC midnight.
        long now = System.currentTimeMillis() % 86400000L;
        // For example, at 03:00:00 UTC a target of 16:10:30 gives 58230000 - 10800000 = 47430000.
        long offset = ((hour * 60 + minute) * 60000L + 30000L - now) % 86400000L;
        // Folds the offset into the range from minus to plus twelve hours. The example becomes
        // 47430000 - 86400000 = -38970000, so local time is 16:10:30 of the previous day.
        if (offset >= 43200000L) offset -= 86400000L;
        if (offset < -43200000L) offset += 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "reminder"));
    }

    private String remind(int hour) {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing old notifications means that an empty list reflects this call alone.
        manager.cancelAll();
        setClockTo(hour, 10);
        // MyReceiver is called directly with an empty intent, as the alarm would call it.
        new MyReceiver().onReceive(context, new Intent());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyAlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyAlarmService.class, service).create().startCommand(0, 1);
        // Null means the service posted no reminder at this hour.
        if (shadowOf(manager).getAllNotifications().isEmpty()) return null;
        Notification notification = shadowOf(manager).getNotification(0);
        // The reminder opens HomeActivity when tapped.
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void alarmRemindsOfEachRegionsDrawTime() throws Exception {
        launch();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm repeats every 60000 ms, that is, once a minute.
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        assertTrue(remind(16).contains("miền Nam"));
        assertTrue(remind(17).contains("miền Trung"));
        assertTrue(remind(18).contains("miền Bắc"));
        // No region draws at 15:10, so no notification is posted.
        assertNull(remind(15));
    }
}
