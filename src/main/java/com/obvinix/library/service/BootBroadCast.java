/*
 * Starts TimingService whenever this receiver gets a broadcast, whatever its action; a failed
 * start is printed and ignored.
 */
package com.obvinix.library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            context.startService(new Intent(context, TimingService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
