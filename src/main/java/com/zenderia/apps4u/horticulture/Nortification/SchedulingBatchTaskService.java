package com.zenderia.apps4u.horticulture.Nortification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Databases.BatchTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.R;

/**
 * Runs on the IntentService worker thread and posts a reminder for the batch task whose id came
 * with the alarm.
 */
public class SchedulingBatchTaskService extends IntentService {
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    int id;

    public SchedulingBatchTaskService() {
        super("SchedulingBatchTaskService");
    }

    // Will be called asynchronously by Android
    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept in a field so sendNotification uses the same value for the PendingIntent request
        // code and the notification id.
        id = intent.getExtras().getInt("TASK_ID");
        Log.i("TASK_ID: ", "" + id);
        BatchTaskDBSQLiteHelper db = new BatchTaskDBSQLiteHelper(this);
        TaskTB myTask = db.getTask(id);
        // A task deleted after its alarm was set has no row left, so nothing is posted.
        if (myTask != null) {
            sendNotification(myTask.getDesc(), myTask.getEntry(), myTask.getDate());
        }
        db.close();
        // Release the wake lock provided by the BroadcastReceiver.
        BatchTaskAlarmReceiver.completeWakefulIntent(intent);
    }

    // Posts a notification with the task description in the notification bar.
    // If the user clicks the notification, control goes to the MainActivity.
    private void sendNotification(String msg, String Name, String EntryDate) {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle d = new Bundle();
        // MainActivity receives "position" 9 from batch reminders. Sow reminders send 10.
        d.putInt("position", 9);

        Intent i = new Intent(this, MainActivity.class);
        i.putExtras(d);
        // Using the task id as request code with FLAG_UPDATE_CURRENT gives one PendingIntent per
        // task and refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, id, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Pig+ Reminder")
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setLights(Color.rgb(0, 255, 255), 100, 3000)
                        .setContentText(msg);

        mBuilder.setDefaults(131);
        mBuilder.setContentIntent(contentIntent);
        // The notification id equals the task id, so a second alert for the same task replaces the
        // first.
        mNotificationManager.notify(id, mBuilder.build());
    }
}
