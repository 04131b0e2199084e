/*
 * Shared helpers for trimming strings, turning a bitmap into PNG bytes and back, and counting days
 * between now and a date string parsed by Date(String). Other helpers give instants at the end of
 * the previous week, month and year. Batch labels are stored and read through
 * BatchNumbersDBSQLiteHelper: setNewBatchNumber saves one, and getNewBatchNumber derives the next
 * label from the stored records.
 */
package com.zenderia.apps4u.horticulture.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Databases.BatchNos;
import com.zenderia.apps4u.horticulture.Databases.BatchNumbersDBSQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class Utils {
    /**
     * Null passes through unchanged, e.g. ("Tomatoes", 3) gives "Tom".
     */
    public static String truncate(String value, int length)
    {
        if (value != null && value.length() > length)
            value = value.substring(0, length);
        return value;
    }
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * A null array fails inside the try and, like any decode error, yields null.
     */
    public static Bitmap getImage(byte[] image) {
        Bitmap mBitmap = null;
        try {
            mBitmap= BitmapFactory.decodeByteArray(image, 0, image.length);
        }catch(Exception e){

        }
        return mBitmap;
    }

    /**
     * Counts whole days from the date to now; a date more than a full day ahead gives a negative
     * count, reported as the single marker -1.
     */
    public int getAgeInDays(String date){
        int RenderAge;
        DateTime endDate = new DateTime();
        Date d1 = new Date(date);
        DateTime startDate = new DateTime(d1);
        Days d = Days.daysBetween(startDate, endDate);
        RenderAge = d.getDays();
        if (RenderAge < 0){
            RenderAge = -1;
        }
        return RenderAge;

    }
    /**
     * Joda numbers Monday 1 to Sunday 7, so Wednesday minus 3 lands on the previous Sunday at the
     * current time; a Sunday goes back a full week.
     */
    public double dayOfWeekFoot(){
        DateTime currentDate = new DateTime();
        int day = currentDate.getDayOfWeek();
        DateTime pastDate = currentDate.minusDays(day);
        return pastDate.getMillis();
    }
    /**
     * E.g. the 15th minus 15 lands on the last day of the previous month.
     */
    public double dayOfMonthFoot(){
        DateTime currentDate = new DateTime();
        int day = currentDate.getDayOfMonth();
        DateTime pastDate = currentDate.minusDays(day);
        return pastDate.getMillis();
    }
    public double dayOfYearFoot(){
        DateTime currentDate = new DateTime();
        int day = currentDate.getDayOfYear();
        DateTime pastDate = currentDate.minusDays(day);
        return pastDate.getMillis();
    }
    public int getDaysRemaining(String duedate){
        // Anchoring today at midnight keeps the count independent of the current time of day.
        DateTime endDate = new DateTime().withTimeAtStartOfDay();
        Date d1 = new Date(duedate);
        DateTime startDate = new DateTime(d1);
        // The start of today comes first, so a future due date gives a positive count of whole
        // days and a past one a negative count.
        Days d = Days.daysBetween(endDate, startDate);
        int RenderDays = d.getDays();
        return RenderDays;
    }
    public boolean validateAge(String birthdate){
        boolean Flag = false;
        Date now = new Date();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(now);
        Date d1 = new Date(birthdate);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        // A date equal to or before now passes; any later instant fails.
        if(c2.getTimeInMillis() - c1.getTimeInMillis() >= 0) {
            Flag = true;
        }
        return Flag;
    }
    public void setNewBatchNumber(String BatchNo, Context context)
    {	BatchNumbersDBSQLiteHelper db = new BatchNumbersDBSQLiteHelper(context);
    BatchNos record = new BatchNos();
    record.setNumber(BatchNo);
    db.addRecord(record);
    db.close();
    }

    /**
     * Uses the first returned record's id plus one, or 1 on an empty table, zero-padded after B: 7
     * gives B0007, 12345 gives B12345.
     */
    public void getNewBatchNumber(TextView v, Context context)
    {
        int BatchNo= 1;
        BatchNumbersDBSQLiteHelper db = new BatchNumbersDBSQLiteHelper(context);
        List<BatchNos> records = db.getAllBatchNos();
        db.close();
        if (records.size() != 0){
            BatchNos record = records.get(0);
            BatchNo = record.getId()+1;
        }
        if (BatchNo < 10){
            v.setText("B000"+BatchNo);
        }else if (BatchNo < 100){
            v.setText("B00"+BatchNo);
        }else if (BatchNo < 1000){
            v.setText("B0"+BatchNo);
        }else{
            v.setText("B"+BatchNo);
        }
    }
}
