/*
 * Service that on each start posts a reminder notification only at 16:10, 17:10 or 18:10 device
 * local time, each with its own regional message; a start at any other time shows nothing. notifi
 * builds the notification, which opens HomeActivity when tapped.
 */
package com.telvadex.xosocom;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telpoo.frame.utils.Mlog;

import java.util.Calendar;

public class MyAlarmService extends Service {
    private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Calendar curCal = Calendar.getInstance();
        // Hour and minute must match exactly in the default time zone. A start at 16:10:59
        // matches, but one at 16:11:00 does not, so the start has to land within that minute.
        int hour= curCal.get(Calendar.HOUR_OF_DAY);
        int minite=curCal.get(Calendar.MINUTE);
        if(hour==16&&minite==10){
            notifi("Sắp đến giờ quay xổ số miền Nam");
        }
        if(hour==17&&minite==10){
            notifi("Sắp đến giờ quay xổ số miền Trung");
        }
        if(hour==18&&minite==10){
            notifi("Sắp đến giờ quay xổ số miền Bắc");
        }

        return super.onStartCommand(intent, flags, startId);
    }
    private void notifi(String title) {
        Mlog.T("gege notifi");
        mManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
        Notification notification = new Notification(R.drawable.ic_launcher, title,
                System.currentTimeMillis());
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity back to the top instead of
        // stacking a new one.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.extras.putString(Notification.EXTRA_TITLE, "Lottery.example");
        notification.extras.putString(Notification.EXTRA_TEXT, title);
        notification.contentIntent = pendingNotificationIntent;

        // Id 0 is also the id MyAlarmService1 and MyAlarmService2 use, so each new reminder
        // replaces the one already shown.
        mManager.notify(0, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
