/*
 * Handles the push lifecycle that GCMBaseIntentService drives through the four overrides, with
 * SENDER_ID passed once in the constructor. Registration calls ServerUtilities.register, then
 * marks the device as registered, then broadcasts. Unregistering only clears that mark, and errors
 * are only logged. Every message goes into the same notification id through notifi. WakeLocker
 * holds at most one static wake lock, which acquire replaces and release drops.
 */
package com.telvadex.xosocom;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.telvadex.xosocom.setting.InitGCMActivity;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.utils.Mlog;

/**
 * Push service. On registration it sends the id to the app server and tells InitGCMActivity through
 * a DISPLAY_MESSAGE_ACTION broadcast; each push message becomes a notification that opens
 * HomeActivity.
 */
public class GCMIntentService extends GCMBaseIntentService {

    public static final String DISPLAY_MESSAGE_ACTION = "com.telvadex.xosocom.DISPLAY_MESSAGE";
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public GCMIntentService() {
        // The base service uses this sender id when it registers with GCM.
        super(SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Mlog.I("GCM registered: regid=" + registrationId);
        // This call blocks until the server answers. The next line runs whatever that answer was,
        // so the device is marked as registered even when the request failed.
        ServerUtilities.register(context, InitGCMActivity.name, InitGCMActivity.email,
                registrationId);
        GCMRegistrar.setRegisteredOnServer(context, true);
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // Receivers read the text from the "message" extra.
        intent.putExtra("message", getString(R.string.registed_gcm));
        context.sendBroadcast(intent);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Mlog.I("GCM unregistered: regid=" + registrationId);
        GCMRegistrar.setRegisteredOnServer(context, false);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // The push text is read from the "message" extra of the incoming intent and becomes both
        // the ticker and the body of the notification.
        String message = intent.getStringExtra("message");
        Mlog.I("GCM message=" + message);
        notifi(context, message);
    }

    @Override
    protected void onError(Context context, String errorId) {
        Mlog.E("GCM error=" + errorId);
    }

    /**
     * Same notification as MyAlarmService's reminders: the app icon, opening HomeActivity.
     */
    private void notifi(Context context, String message) {
        NotificationManager mManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings a running HomeActivity to the front instead of stacking
        // a second copy on top of it.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and updates its extras.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
                context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Lottery.example")
                .setContentText(message)
                .setContentIntent(pendingNotificationIntent)
                .setAutoCancel(true)
                .getNotification();
        // Id 0 is fixed, so a new message replaces the earlier notification rather than adding
        // another one.
        mManager.notify(0, notification);
    }

    public static class ServerUtilities {

        /**
         * Blocking: subscribes regId to the app server the same way as Task's TASK_REGISTER_GCM_FIRST (area MB, status 1).
         * The server takes no name or email. A failed request is only logged.
         */
        public static void register(Context context, String name, String email, String regId) {
            String url = "http://m.lottery.example/client/iphone/register?android=1&"
                    + "Area=MB&status=1"
                    + "&deviceToken=" + regId;
            String res = BaseNetSupportBeta.getInstance().method_GET(url);
            Mlog.I("ServerUtilities.register: regid=" + regId + " res=" + res);
        }
    }

    public static class WakeLocker {

        /**
         * This field is shared by every caller, so only one lock is tracked at any time.
         */
        private static PowerManager.WakeLock wakeLock;

        public static void acquire(Context context) {
            if (wakeLock != null) {
                // Releasing the previous lock first means that calling acquire twice in a row
                // never leaves an earlier lock held.
                wakeLock.release();
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
            // taken. ON_AFTER_RELEASE keeps it on for a while after the lock is released.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "xosocom:WakeLocker");
            wakeLock.acquire();
        }

        public static void release() {
            if (wakeLock != null) {
                wakeLock.release();
            }
            // Setting the field to null makes a second release, or a release before any acquire,
            // do nothing.
            wakeLock = null;
        }
    }
}
