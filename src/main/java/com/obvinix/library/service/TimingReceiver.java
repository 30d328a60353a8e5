/*
 * Target of the service's alarm, restarting TimingService each time the alarm fires so that the
 * next alarm gets scheduled.
 */
package com.obvinix.library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, TimingService.class));
    }
}
