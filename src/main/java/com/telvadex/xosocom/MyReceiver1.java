/*
 * Broadcast receiver that starts MyAlarmService1 each time it receives any broadcast, ignoring the
 * intent's contents.
 */
package com.telvadex.xosocom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service1 = new Intent(context, MyAlarmService1.class);
        context.startService(service1);
    }
}
