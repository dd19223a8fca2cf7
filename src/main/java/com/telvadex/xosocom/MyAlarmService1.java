/*
 * Service that posts a lottery reminder notification on every start. The text names a region when
 * the start falls in a window about 16:11, 17:11 or 18:11 today, and is a generic reminder
 * otherwise. notifi then shows it with id 0, opening HomeActivity on tap.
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

public class MyAlarmService1 extends Service {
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
        // Keeps today's date with hour 16 and minute 11 set. Seconds and milliseconds stay as
        // taken from the current time, so the difference below is whole minutes minus the few
        // milliseconds between the two getInstance calls.
        Calendar moctime=Calendar.getInstance();
        moctime.set(Calendar.HOUR_OF_DAY, 16);
        moctime.set(Calendar.MINUTE, 11);
        long curMili=curCal.getTimeInMillis();
        long mocMili=moctime.getTimeInMillis();
        // Windows in ms after 16:11 are 0 to 6,000, then 3,599,000 to 3,630,000 (17:11), then
        // 7,199,000 to 7,230,000 (18:11). Example: at 17:11:42 the difference is about 3,600,000,
        // inside the second window.
        if(curMili-mocMili<6000&&curMili-mocMili>=0){

            data="Sắp đến giờ quay xổ số Miền Nam";
        } else if(curMili-mocMili<3630000&&curMili-mocMili>3599000){
            data="Sắp đến giờ quay xổ số Miền Trung";
        } else if(curMili-mocMili<7230000&&curMili-mocMili>7199000){
            data="Sắp đến giờ quay xổ số Miền Bắc";
        }
        // Called in every case, so a start outside the windows still shows the generic text.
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

        mManager.notify(0, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
