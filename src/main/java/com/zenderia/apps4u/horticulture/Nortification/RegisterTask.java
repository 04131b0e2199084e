/*
 * Entry point for saving reminders: it runs TaskSetter for batch or sow data, then has the
 * matching alarm receiver schedule every task that is still due.
 */
package com.zenderia.apps4u.horticulture.Nortification;

import android.content.Context;

public class RegisterTask {
    BatchTaskAlarmReceiver mBatchAlarm = new BatchTaskAlarmReceiver();
    SowTaskAlarmReceiver mSowAlarm = new SowTaskAlarmReceiver();

    public RegisterTask() {

    }

    public void saveBatchTask(Context context, String Name, int Age) {
        TaskSetter mSetter = new TaskSetter();
        // The setter runs before setAlarm, which rereads all task rows, so the rows present
        // afterwards are the ones that get armed.
        mSetter.setBatchAlertTimes(context, Age, Name);
        mBatchAlarm.setAlarm(context);
    }

    public void saveSowTask(Context context, String Sow, String date, String Option) {
        TaskSetter mSetter = new TaskSetter();
        mSetter.setSowAlertTimes(context, Sow, date, Option);
        // Only sow alarms are rescheduled here, and batch alarms stay untouched.
        mSowAlarm.setAlarm(context);
    }


}
