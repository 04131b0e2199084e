/*
 * Re-arms both batch and sow task alarms once the device has finished booting, because a reboot
 * discards alarms set through AlarmManager.
 */
package com.zenderia.apps4u.horticulture.Nortification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BatchTaskAlarmReceiver mBatchAlarm = new BatchTaskAlarmReceiver();
        SowTaskAlarmReceiver mSowAlarm = new SowTaskAlarmReceiver();
        // Any other action is ignored. Each setAlarm call also enables this receiver again.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            // Set the alarm here.
            mBatchAlarm.setAlarm(context);
            mSowAlarm.setAlarm(context);

        }
    }
}
