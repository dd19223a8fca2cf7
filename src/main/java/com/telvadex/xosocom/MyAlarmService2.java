/*
 * Posts a lottery reminder notification each time the service starts. It picks the regional text
 * by how far the current time is past 16:11 today and falls back to a generic reminder. It uses
 * notification id 0 and opens HomeActivity with CLEAR_TOP and SINGLE_TOP when tapped.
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

public class MyAlarmService2 extends Service {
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
        String data ="Sắp đến giờ quay xổ số";
        Calendar curCal = Calendar.getInstance();
        // Only hour and minute are overwritten. The date, seconds and milliseconds come from the
        // current time and cancel out in the subtraction, leaving a whole number of minutes less a
        // few milliseconds.
        Calendar moctime=Calendar.getInstance();
        moctime.set(Calendar.HOUR_OF_DAY, 16);
        moctime.set(Calendar.MINUTE, 11);
        long curMili=curCal.getTimeInMillis();
        long mocMili=moctime.getTimeInMillis();
        // At 18:11:05 the difference is about 7,200,000 ms, inside 7,199,000 to 7,230,000, and
        // picks the third text. At 16:30 it is about 1,140,000 ms, matching none, so the generic
        // text stays.
        if(curMili-mocMili<6000&&curMili-mocMili>=0){

            data="Sắp đến giờ quay xổ số Miền Nam";
        } else if(curMili-mocMili<3630000&&curMili-mocMili>3599000){
            data="Sắp đến giờ quay xổ số Miền Trung";
        } else if(curMili-mocMili<7230000&&curMili-mocMili>7199000){
            data="Sắp đến giờ quay xổ số Miền Bắc";
        }
        notifi(data);
        return super.onStartCommand(intent, flags, startId);
    }
    private void notifi(String title) {
        Mlog.T("gege notifi");
        mManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
        Notification notification = new Notification(R.drawable.ic_launcher, title,
                System.currentTimeMillis());
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.extras.putString(Notification.EXTRA_TITLE, "Lottery.example");
        notification.extras.putString(Notification.EXTRA_TEXT, title);
        notification.contentIntent = pendingNotificationIntent;

        // Shares id 0 with the other reminder services, so the newest notification replaces any
        // earlier one.
        mManager.notify(0, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
