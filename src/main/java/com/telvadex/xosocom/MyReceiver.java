package com.telvadex.xosocom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of HomeActivity's repeating alarm. Starts MyAlarmService on every broadcast it receives.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, MyAlarmService.class);
        context.startService(service);
    }
}
