/*
 * Broadcast receiver that, on any broadcast, starts MyAlarmService1, the same service MyReceiver1
 * starts.
 */
package com.telvadex.xosocom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service1 = new Intent(context, MyAlarmService1.class);
        context.startService(service1);
    }
}
