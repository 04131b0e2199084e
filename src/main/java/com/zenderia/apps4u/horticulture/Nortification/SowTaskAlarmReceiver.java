/*
 * Schedules, cancels and delivers sow task reminders stored in SowTaskDBSQLiteHelper, mirroring
 * the batch receiver. setAlarm deletes past rows, arms an RTC_WAKEUP alarm per future task and
 * enables BootReceiver. A fired alarm reaches onReceive, which starts SchedulingSowTaskService
 * with the task id while holding a wake lock. Cancelling relies on getPendingIntent rebuilding the
 * same request code per task. The shared db and alarmMgr fields must be assigned before the
 * methods that read them.
 */
package com.zenderia.apps4u.horticulture.Nortification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.zenderia.apps4u.horticulture.Databases.SowTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;

import java.util.Iterator;
import java.util.List;

public class SowTaskAlarmReceiver extends WakefulBroadcastReceiver {
    /**
     * Assigned by setAlarmInner, cancelAlarm and cancelAlarmTask. cancelAlarmInner skips
     * cancelling while it is null.
     */
    private AlarmManager alarmMgr;
    /**
     * Read by deletingFinishedTasks without assigning it, so setAlarm creates it first.
     */
    SowTaskDBSQLiteHelper db;

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getExtras().getInt("TASK_ID");
        Intent service = (new Intent(context, SchedulingSowTaskService.class)).putExtra("TASK_ID", id);
        // The service looks the id up in the sow database and releases the wake lock when it is
        // done.
        startWakefulService(context, service);
    }

    public void setAlarm(Context context) {
        db = new SowTaskDBSQLiteHelper(context);
        // The list is taken before pruning. The due-date check below skips the pruned past rows,
        // so only surviving tasks are armed.
        List<TaskTB> lstTasks = db.getAllTasks();
        //first delete all unused tasks
        deletingFinishedTasks();
        //then enable those that has due date in the future
        Iterator<TaskTB> iterator = lstTasks.iterator();
        TaskTB task;
        while ((iterator.hasNext())) {
            task = iterator.next();
            double DateToCompare = Double.valueOf(task.getDueDate());
            // Due dates are epoch milliseconds. A date exactly equal to now is still scheduled.
            if (DateToCompare >= System.currentTimeMillis()) {
                setAlarmInner(context, task);
            }
        }

        db.close();
        // Enables BootReceiver so that it calls setAlarm again after the next boot.
        anableRestartCode(context);
    }

    public void setAlarmInner(Context context, TaskTB myTask) {
        //alarm date
        double BatchDate = Double.valueOf(myTask.getDueDate());
        long id = myTask.getId();
        // Narrowed to int for the request code. Ids past Integer.MAX_VALUE wrap to negative
        // values, which can collide with other tasks.
        int myid = (int) id;

        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A matching PendingIntent replaces any earlier alarm for the same task id.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, (long) (BatchDate), getPendingIntent(context, myid));
    }

    public PendingIntent getPendingIntent(Context context, int id) {
        Intent intent = (new Intent(context, SowTaskAlarmReceiver.class)).putExtra("TASK_ID", id);
        // Matching uses the component and the request code, not the TASK_ID extra. Flags 0 reuse
        // an existing PendingIntent for the same id.
        PendingIntent mIntent = PendingIntent.getBroadcast(context, id, intent, 0);
        return mIntent;
    }

    public void disableRestartCode(Context context) {
        //Disable Alarm restart code
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP leaves the running process alive while the receiver is switched off.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void anableRestartCode(Context context) {
        //Start Alarm restart code
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Cancels the alarms of past tasks. BootReceiver stays enabled for the tasks still due.
     */
    public void cancelAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        db = new SowTaskDBSQLiteHelper(context);
        List<TaskTB> lstTasks = db.getAllTasks();
        //cancel the alarms of all tasks whose due date has passed
        Iterator<TaskTB> iterator = lstTasks.iterator();
        TaskTB task;
        while ((iterator.hasNext())) {
            task = iterator.next();
            double DateToCompare = Double.valueOf(task.getDueDate());
            long id = task.getId();
            int myid = (int) id;
            // Beyond the plain less-than case, a due date that parses as NaN also takes this
            // branch, because NaN >= now is false.
            if (!(DateToCompare >= System.currentTimeMillis())) {
                cancelAlarmInner(context, myid);
            }
        }
        db.close();
    }

    /**
     * Cancels each task's alarm and then deletes its row.
     */
    public void cancelAlarmForEntry(Context context, String Entry) {
        db = new SowTaskDBSQLiteHelper(context);
        List<TaskTB> lstTasks = db.getAllTasksForEntry(Entry);
        //cancel and delete all tasks of this entry
        Iterator<TaskTB> iterator = lstTasks.iterator();
        TaskTB task;
        while ((iterator.hasNext())) {
            task = iterator.next();
            double DateToCompare = Double.valueOf(task.getDueDate());
            long id = task.getId();
            int myid = (int) id;
            // Cancelling first means a late-firing alarm finds no row, and the service skips the
            // notification.
            cancelAlarmTask(context, myid);
            db.deleteTask(task);
        }
        db.close();
    }

    /**
     * Removes rows whose due date is earlier than now. For example, a due date of 1000 with a
     * larger current time is deleted. The helper is closed at the end.
     */
    public void deletingFinishedTasks() {
        List<TaskTB> lstTasks = db.getAllTasks();
        Iterator<TaskTB> iterator = lstTasks.iterator();
        TaskTB task;
        while ((iterator.hasNext())) {
            task = iterator.next();
            double DateToCompare = Double.valueOf(task.getDueDate());
            if (DateToCompare < System.currentTimeMillis()) {
                //delete non due task from database
                db.deleteTask(task);
            }
        }
        db.close();
    }

    /**
     * Has no effect unless alarmMgr was assigned earlier, as cancelAlarm does before its loop.
     */
    public void cancelAlarmInner(Context context, int id) {
        if (alarmMgr != null) {
            alarmMgr.cancel(getPendingIntent(context, id));
            Log.i("cancelAlarmInner", " ID;" + id);

        }
    }

    /**
     * Obtains AlarmManager itself, so it can be called on a new instance such as one made by
     * cancelAlarmForEntry's callers.
     */
    public void cancelAlarmTask(Context context, int id) {
        Intent intent = new Intent(context, SowTaskAlarmReceiver.class);
        PendingIntent mIntent = PendingIntent.getBroadcast(context, id, intent, 0);

        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmMgr != null) {
            alarmMgr.cancel(getPendingIntent(context, id));

            Log.i("cancelAlarmInner", " ID;" + id);
        }
    }

}
