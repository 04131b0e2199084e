/*
 * Turns a batch's age or a sow's breeding date into scheduled reminder rows, writing each reminder
 * to two stores at once: a task helper and a reflection helper. For batches, the age selects one
 * branch of an if-else ladder. Each branch adds exactly the reminders whose milestone (4, 8, 28,
 * 80 or 110) is not below the age, so a milestone M is kept while Age ≤ M. Every alarm time comes
 * from PeriodGenerator.getAlarmTime and is stored as a string. For sows, a parsed breeding date
 * plus a fixed number of days gives each alarm, in epoch milliseconds, for the two options
 * handled.
 */
package com.zenderia.apps4u.horticulture.Nortification;

import android.content.Context;

import com.zenderia.apps4u.horticulture.Databases.BatchTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.BatchTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.Utils.PeriodGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * This Class is used to set the  various tasks for {Batches, SOWs} and send them to the Database entity
 */

public class TaskSetter {


    /**
     * This is used to set the Batch Alert reminders for various Health and Feeding options.
     * The Age is passed as a whole number from the user view options.
     *
     * @param Age     = This is a whole counting number of the Age for the particular Batch.
     *
     */
    public void setBatchAlertTimes(Context context, int Age, String Name) {
        // Taken once per call, so every row written by one call gets the same creation string from
        // f.format(dates).
        Date dates = new Date();
        // The creation column for batch rows uses this layout, including the three spaces between
        // date and time, so anything reading that column back must parse the same pattern.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy   HH:mm:ss");

        // Both helpers are created fresh on each call and closed at the end of this method; every
        // reminder below is added to both, so the two stores hold matching rows.
        BatchTaskDBSQLiteHelper mTaskDBSQLiteHelper = new BatchTaskDBSQLiteHelper(context);
        BatchTaskReflectionDBSQLiteHelper db = new BatchTaskReflectionDBSQLiteHelper(context);


        // Holds 1. Some calls below pass a literal 1 as the third argument instead, which gives
        // getAlarmTime the same value either way.
        int offsetMins = 1;
        // Ages of zero and below land here and get the full set of reminders, the same set as the
        // 1 to 4 branch.
        if (Age < 1) {

            //ALERTER REMINDER FOR iron Injection
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(4, Age, 1), "Its time to give " + Name + "Iron Injection", "Iron Injection", "Health"));


            //ALERTER REMINDER FOR De-worming
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to de-worm " + Name, "De-worming", "Health"));


            // Mirror of the two health rows above for the reflection store, with the same fields.
            // Edits to a message, title or milestone must be repeated in both lists, or the stores
            // drift apart.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(4, Age, offsetMins), "Its time to give " + Name + "Iron Injection", "Iron Injection", "Health"));

            // De-worming and wean-off both use milestone 28, so for a given age they get the same
            // alarm time from getAlarmTime.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to de-worm " + Name, "De-worming", "Health"));


            //ALERTER REMINDER Creep feed
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age,offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            //ALERTER REMINDER FOR WEAN-OFF
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));

            //ALERTER REMINDER Grower's feed
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age,offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            //ALERTER REMINDER Finisher's feed
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

            // The four feeding reminders repeat for the reflection store in the same order as
            // above: creep 8, wean-off 28, grower 80, finisher 110.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age, offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age, offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age,offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            //ALERTER REMINDER Finisher's feed
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

        } else if (Age == 1 || (Age > 0 && Age < 5)) {

            /*ALERTER REMINDER FOR iron Injection*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(4, Age, offsetMins), "Its time to give " + Name + "Iron Injection", "Iron Injection", "Health"));


            /*ALERTER REMINDER FOR De-worming*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28,Age, 1), "Its time to de-worm " + Name, "De-worming", "Health"));


            // This branch covers ages 1 to 4, because Age == 1 is already inside 0 < Age < 5. It
            // adds the same eight health and feeding reminders per store as the branch above.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(4, Age, offsetMins), "Its time to give " + Name + "Iron Injection", "Iron Injection", "Health"));

            // Here the reflection row uses offsetMins while the task row above passes a literal 1;
            // both give getAlarmTime the same value.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age, offsetMins), "Its time to de-worm " + Name, "De-worming", "Health"));


            /*ALERTER REMINDER Creep feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age,offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            /*ALERTER REMINDER FOR WEAN-OFF*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));

            /*ALERTER REMINDER Grower's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age,offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

            // Feeding rows for the reflection store; together with the task rows this branch
            // writes twelve rows in all.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age, offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age, offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age, offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));


        } else if (Age == 5 || (Age > 4 && Age < 9)) {

//set nortifications for Age Week 5

            /*ALERTER REMINDER FOR De-worming*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age, 1), "Its time to de-worm " + Name, "De-worming", "Health"));

            // The 5 to 8 branch drops the iron injection, whose milestone 4 is below every age
            // here, but keeps de-worming because 28 is still ahead.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age, 1), "Its time to de-worm " + Name, "De-worming", "Health"));


            /*ALERTER REMINDER Creep feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age,offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            /*ALERTER REMINDER FOR WEAN-OFF*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));

            /*ALERTER REMINDER Grower's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age,offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));


            // Creep feed at milestone 8 is still added here, because the top age in this branch,
            // 8, equals the milestone.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(8, Age,offsetMins), "Its time to change  " + Name + " feeds to creep feed", "Creep feed", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));


            // Again a literal 1 stands in place of offsetMins.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age, 1), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age,offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));


        } else if (Age == 9 || (Age > 8 && Age < 29)) {

            /*ALERTER REMINDER FOR De-worming*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to de-worm " + Name, "De-worming", "Health"));
            // The 9 to 28 branch no longer has creep feed. De-worming and wean-off stay, since
            // both use milestone 28, which equals the top age of the branch.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to de-worm " + Name, "De-worming", "Health"));



            /*ALERTER REMINDER FOR WEAN-OFF*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));

            /*ALERTER REMINDER Grower's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age,offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

            // Reflection copies of the remaining three feeding reminders for ages 9 to 28.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(28, Age,offsetMins), "Its time to wean-off and introduce weaners feed to  " + Name, "Wean-off", "Feeding"));


            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age, 1), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age,offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

        } else if (Age == 29 || (Age > 28 && Age < 81)) {
//set nortifications for Age week 29

            /*ALERTER REMINDER Grower's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age, offsetMins), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));


            // For ages 29 to 80 only grower's feed (80) and finisher's feed (110) remain. This row
            // and the finisher row are the reflection copies.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(80, Age, 1), "Its time to introduce grower's feed to  " + Name, "Grower's feed", "Feeding"));

            /*ALERTER REMINDER Finisher's feed*/
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age,offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));


        } else if (Age == 81 || (Age > 80 && Age < 111)) {

//set nortifications for Age week 81

            /*ALERTER REMINDER Finisher's feed*/
            mTaskDBSQLiteHelper.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, offsetMins), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

            // For ages 81 to 110 only finisher's feed remains. An age of 111 or more matches no
            // branch, so nothing is added for it.
            db.addTask(new TaskTB(Name, f.format(dates), "" + new PeriodGenerator().getAlarmTime(110, Age, 1), "Its time to introduce finisher's feed to  " + Name, "Finisher's feed", "Feeding"));

        }

        // Reached after every branch, including when no branch matched, so both helpers are closed
        // on every path that does not throw.
        mTaskDBSQLiteHelper.close();
        db.close();
    }

    /**
     * This is used to set the SOW Alert reminders for the Breeding options.
     *
     * @param Sow     The actual name (ID) given to the Sow
     * @param date    This is the Breeding Date enterred, from which Estimation of return and Deliveries are made
     * @param Option  This is the Breeding Option; reminders are set for "No" and "Pending"
     */
    public void setSowAlertTimes(Context context, String Sow, String date, String Option) {
        // Sow rows use a date-only pattern for their creation column. Unlike batch rows, the
        // creation value is the breeding date, not the time of the call.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        SowTaskDBSQLiteHelper mTaskDBSQLiteHelper = new SowTaskDBSQLiteHelper(context);
        SowTaskReflectionDBSQLiteHelper db = new SowTaskReflectionDBSQLiteHelper(context);


        // The string goes through Date's legacy string parser, not through f. That parser reads a
        // slash date as month/day/year and throws IllegalArgumentException on text it cannot
        // parse.
        Date d1 = new Date(date);
        // Wrapped in a Joda DateTime so plusDays can be used. plusDays adds calendar days in the
        // default zone, so a daylight-saving change in between does not shift the local time.
        DateTime currentDate = new DateTime(d1);
        DateTime futureDate;

        // Switching on a String throws NullPointerException if Option is null. Any value other
        // than the two cases adds no rows.
        switch (Option) {
            case "No":

                //ALERTER TaskTB for prepare sow pen
                futureDate = currentDate.plusDays(100);

                // The alarm is 100 days after the breeding date plus 10*3600*1000 + 30*60*1000 =
                // 37,800,000 ms. For a date parsed at midnight, that gives 10:30 on day 100. This
                // uses the four-argument TaskTB constructor.
                mTaskDBSQLiteHelper.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + (futureDate.getMillis() + (10 * 3600 * 1000) + (30 * 1000 * 60)), "Prepare the farrowing pen for sow " + Sow));



                // The reflection row stores the bare day-100 instant, without the time-of-day
                // offset. Its message also leaves out the sow's name.
                db.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + (futureDate.getMillis()), "Prepare the farrowing pen for this sow "));



                //ALERTER TaskTB deliveries on Estimated delivered date
                futureDate = currentDate.plusDays(114);

                // 7*3600*1000 + 10*60*1000 = 25,800,000 ms, so a midnight breeding date alarms at
                // 07:10 on day 114.
                mTaskDBSQLiteHelper.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + (futureDate.getMillis() + (7 * 3600 * 1000) + (10 * 1000 * 60)), "Sow " + Sow + " delivery is probably today"));


                // As with the pen reminder, the reflection copy keeps the day-114 instant without
                // the added time of day.
                db.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + futureDate.getMillis(), " Probable delivery date "));
                // Without this break, "No" would fall through and also add the return-date rows.
                break;

            case "Pending":

                //ALERTER TaskTB for Returning date
                futureDate = currentDate.plusDays(18);

                // The return alarm is 18 days out plus 10*3600*1000 + 42*60*1000 = 38,520,000 ms,
                // which is 10:42 for a midnight breeding date.
                mTaskDBSQLiteHelper.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + (futureDate.getMillis() + (10 * 3600 * 1000) + (42 * 1000 * 60)), "Today is  Sow " + Sow + " Return date "));



                // The reflection row holds the plain day-18 instant and a message without the
                // sow's name.
                db.addTask(new TaskTB(Sow, f.format(currentDate.getMillis()), "" + (futureDate.getMillis()), " Return date "));
                break;

            // Any option other than "No" and "Pending" writes nothing to either store.
            default:

                break;
        }


    }


}
