/*
 * Drives MainActivity's pig screens and the activities they start as a user would, under
 * Robolectric, then checks the resulting toasts, view texts, SQLite task tables and scheduled
 * alarms. Each test gets a fresh MainActivity from start(). The helpers chain: register creates
 * pigs, service and confirm move a sow through servicing, birth records a litter, and back pauses
 * and resumes the main screen so it can show what a sub-screen saved. follow hands an activity's
 * last started intent to a newly built activity, so a step that starts nothing fails there. Alarm
 * checks compare the due times of stored sow and batch tasks with AlarmManager's trigger times.
 */
package com.zenderia.apps4u.horticulture;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Activities.AddBirthRecordActivity;
import com.zenderia.apps4u.horticulture.Activities.BirthDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.BowServiceDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.BreedDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.ChangePigstatusActivity;
import com.zenderia.apps4u.horticulture.Activities.ConfirmConceptionActivity;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Activities.PigSalesActivity;
import com.zenderia.apps4u.horticulture.Activities.ServicingActivity;
import com.zenderia.apps4u.horticulture.Activities.WeightEstimatorActivity;
import com.zenderia.apps4u.horticulture.Activities.WeightPerformanceActivity;
import com.zenderia.apps4u.horticulture.Databases.BatchTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.BatchTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.Nortification.BatchTaskAlarmReceiver;
import com.zenderia.apps4u.horticulture.Nortification.BootReceiver;
import com.zenderia.apps4u.horticulture.Nortification.SchedulingBatchTaskService;
import com.zenderia.apps4u.horticulture.Nortification.SchedulingSowTaskService;
import com.zenderia.apps4u.horticulture.Nortification.SowTaskAlarmReceiver;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pig area (drawer entries 7 to 10) through its screens, and its reminders. */
@RunWith(RobolectricTestRunner.class)
public class PigsTest {
    /**
     * These are positions in the sex spinner, which register passes straight to setSelection; the
     * tests rely on position 0 being male and 1 female.
     */
    private static final int MALE = 0, FEMALE = 1;
    /**
     * Used to open the task databases and to reach the alarm and notification services directly,
     * apart from any screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // The controller is kept next to main so back() can pause and resume the very activity the
        // tests hold.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    // ---- helpers: act as a user on the screens ----

    private static String day(int offset) {
        // Dates are typed and compared as the default locale's date text for today plus offset
        // days, so expected texts follow the locale; at() parses these same strings back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateFormat.getDateInstance().format(c.getTime());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Every click is followed by Screens.idle, the same step taken after spinner selections,
        // before any toast or field is read.
        a.findViewById(id).performClick();
        Screens.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the selection at every position whose item equals the text, so the last match wins; an
     * item not in the list leaves the spinner unchanged without failing, and later checks then see
     * the previous choice.
     */
    private static void select(Activity a, int spinnerId, String item) {
        Spinner spinner = (Spinner) a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        Screens.idle();
    }

    /**
     * Collects the items as strings so a test can compare the whole list at once through its
     * toString, such as [S1].
     */
    private static List<String> items(Activity a, int spinnerId) {
        Spinner spinner = (Spinner) a.findViewById(spinnerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            out.add(spinner.getItemAtPosition(i).toString());
        }
        return out;
    }

    /**
     * Gathers every text under the decor view; tests then find a section by the index of its
     * header in this list.
     */
    private static List<String> shown(Activity a) {
        Screens.idle();
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** Builds the screen activity a started last, with the intent it was started with. */
    private static <T extends Activity> T follow(Activity a, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed only once; if nothing was started, next is null and the test
        // fails on getComponent.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Only the intent is carried over to the new activity; it is built and set up on its own.
        T started = Robolectric.buildActivity(cls, next).setup().get();
        Screens.idle();
        return started;
    }

    /** Returns to the main screen after a sub-screen, as Android pauses and resumes it. */
    private void back() {
        // Runs main's onPause and onResume, as a closing sub-screen would on a device; the checks
        // after back() expect main to show what the sub-screen saved by then.
        controller.pause().resume();
        Screens.idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void register(String id, int sex) {
        // Leaves the age field empty.
        register(id, sex, "");
    }

    /**
     * Each call starts again from drawer entry 7 and overwrites the id and age texts; the breed
     * and litter spinners are left as they are.
     */
    private void register(String id, int sex, String days) {
        Screens.openEntry(main, 7);
        type(main, R.id.pig_id, id);
        type(main, R.id.pig_age, days);
        ((Spinner) main.findViewById(R.id.sex_spinner)).setSelection(sex);
        click(main, R.id.save_pig);
    }

    /**
     * A boar must already be registered, since the servicing screen only opens when a sow and a
     * boar exist, and the date must not be in the future.
     */
    private void service(String sow, String date) {
        Screens.openEntry(main, 10);
        select(main, R.id.sow_spinner, sow);
        click(main, R.id.btn_new_servicing_record);
        ServicingActivity servicing = follow(main, ServicingActivity.class);
        type(servicing, R.id.inc_date_range, date);
        click(servicing, R.id.save);
        back();
    }

    /**
     * Acts on the sow main currently shows, the one the last service or birth call selected;
     * passing opt_no answers that the sow did not return, which the tests treat as confirmed
     * conception.
     */
    private void confirm(int option) {
        click(main, R.id.llview);
        ConfirmConceptionActivity confirm = follow(main, ConfirmConceptionActivity.class);
        ((RadioButton) confirm.findViewById(option)).setChecked(true);
        click(confirm, R.id.done);
        back();
    }

    /**
     * Does not return to main, so a caller can read the birth screen's fields and toast, retype
     * and save again, and then call back() itself.
     */
    private AddBirthRecordActivity birth(String sow, String total, String live, String name) {
        Screens.openEntry(main, 10);
        select(main, R.id.sow_spinner, sow);
        click(main, R.id.btn_new_birth_record);
        AddBirthRecordActivity birth = follow(main, AddBirthRecordActivity.class);
        type(birth, R.id.total_piglets, total);
        type(birth, R.id.live_piglets, live);
        type(birth, R.id.litter_name, name);
        click(birth, R.id.btn_yes);
        return birth;
    }

    /** Sow S1 served by boar B1 today, conception confirmed and a litter of 10 (9 alive) born. */
    private void litterOfS1() {
        register("S1", FEMALE);
        register("B1", MALE);
        service("S1", day(0));
        // Conception must be confirmed before birth accepts a litter.
        confirm(R.id.opt_no);
        birth("S1", "10", "9", "Alpha");
        back();
    }

    /**
     * Every alarm still held by the shadow AlarmManager, each with its trigger time and
     * PendingIntent.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private TreeSet<Long> alarmTimes() {
        // A TreeSet sorts times and merges equal ones, so comparing it with taskTimes ignores
        // order and counts two reminders at the same instant only once.
        TreeSet<Long> times = new TreeSet<>();
        for (ScheduledAlarm alarm : alarms()) {
            times.add(alarm.triggerAtTime);
        }
        return times;
    }

    private TreeSet<Long> taskTimes() {
        TreeSet<Long> times = new TreeSet<>();
        // Both task tables store due dates as millisecond strings; sow and batch tasks go into one
        // set so it can be compared with all scheduled alarms.
        for (TaskTB task : new SowTaskDBSQLiteHelper(app).getAllTasks()) {
            times.add(Long.parseLong(task.getDueDate()));
        }
        for (TaskTB task : new BatchTaskDBSQLiteHelper(app).getAllTasks()) {
            times.add(Long.parseLong(task.getDueDate()));
        }
        return times;
    }

    private static long at(String date, int days, int hours, int minutes) {
        // The day() string is parsed back to local midnight with the Date(String) constructor,
        // whole days are added through Joda-Time, then the time of day in milliseconds; for
        // example, at(today, 18, 10, 42) is midnight 18 days on plus 642 minutes, or 38,520,000
        // ms.
        return new DateTime(new Date(date)).plusDays(days).getMillis() + (hours * 60 + minutes) * 60000L;
    }

    // ---- tests ----

    @Test
    public void registersSowAndBoarAndRefusesEmptyOrUsedId() {
        register("S1", FEMALE);
        assertEquals("Pig S1 registered", toast());
        register("B1", MALE);
        // Reusing S1 is refused even with the other sex, so ids are unique across sows and boars;
        // after that, an empty id is refused.
        register("S1", MALE);
        assertEquals("Pig id already used, please use another", toast());
        register("", FEMALE);
        assertEquals("Please enter pig id", toast());

        Screens.openEntry(main, 10);
        assertEquals("Sow Performance", main.getSupportActionBar().getTitle());
        // The sow list holds only S1 and the boar list only B1, so neither refused registration
        // was stored; Large White is expected because register never touches the breed spinner.
        assertEquals("[S1]", items(main, R.id.sow_spinner).toString());
        assertEquals("Large White", text(main, R.id.sp_breed));
        assertEquals("Available", text(main, R.id.sp_pigstatus));
        Screens.openEntry(main, 8);
        assertEquals("[B1]", items(main, R.id.boar_spinner).toString());
    }

    @Test
    public void breedButtonOpensTheChosenBreedsDetails() {
        Screens.openEntry(main, 7);
        select(main, R.id.breed_spinner, "Duroc");
        click(main, R.id.breed_details);
        BreedDetailsActivity details = follow(main, BreedDetailsActivity.class);
        assertEquals("Duroc", text(details, R.id.name));
        // These checks need Duroc at index 2 of both arrays; the first tab shows the advantage
        // text and tab_prevention switches to the disadvantage text.
        String[] adv = main.getResources().getStringArray(R.array.breed_adv);
        String[] disadv = main.getResources().getStringArray(R.array.breed_disadv);
        assertEquals(adv[2], text(details, R.id.detail_comment));
        click(details, R.id.tab_prevention);
        assertEquals(disadv[2], text(details, R.id.detail_comment));
    }

    @Test
    public void servicingIsSavedPendingWithItsReturnReminderAndAlarm() {
        // Servicing is gated in order: with no sow there is only a note and a toast, with a sow
        // but no boar another toast, and only with both does ServicingActivity start.
        Screens.openEntry(main, 10);
        assertTrue(text(main, R.id.note).startsWith("No sows registered yet"));
        click(main, R.id.btn_new_servicing_record);
        assertEquals("No Sows registered", toast());

        register("S1", FEMALE);
        Screens.openEntry(main, 10);
        click(main, R.id.btn_new_servicing_record);
        assertEquals("No Boars registered", toast());

        register("B1", MALE);
        Screens.openEntry(main, 10);
        click(main, R.id.btn_new_servicing_record);
        ServicingActivity servicing = follow(main, ServicingActivity.class);
        assertEquals("S1", text(servicing, R.id.sow_id));
        assertEquals("[B1]", items(servicing, R.id.boar_spinner).toString());
        // A date one day ahead is refused and the screen stays open; today's date is accepted and
        // the screen finishes.
        type(servicing, R.id.inc_date_range, day(1));
        click(servicing, R.id.save);
        assertEquals("future date not acceptable", toast());
        assertFalse(servicing.isFinishing());
        String today = day(0);
        type(servicing, R.id.inc_date_range, today);
        click(servicing, R.id.save);
        assertTrue(servicing.isFinishing());

        back();
        assertEquals("B1", text(main, R.id.boarid));
        assertEquals(today, text(main, R.id.date));
        assertEquals("Pending", text(main, R.id.status));
        // 18 whole days from today to the return day.
        assertEquals("2 week(s)  4 day(s).  Remaining", text(main, R.id.return_date).trim());
        List<TaskTB> tasks = new SowTaskDBSQLiteHelper(app).getAllTasks();
        assertEquals(1, tasks.size());
        assertEquals("S1", tasks.get(0).getEntry());
        // The single sow task is due 18 days after the servicing date at 10:42, and exactly one
        // alarm is set for that instant.
        long due = at(today, 18, 10, 42);
        assertEquals("" + due, tasks.get(0).getDueDate());
        assertEquals(1, alarms().size());
        assertEquals(due, alarms().get(0).triggerAtTime);

        // A second servicing while the first awaits confirmation is refused; follow already took
        // the earlier intent, so null here means nothing new was started.
        click(main, R.id.btn_new_servicing_record);
        assertEquals("Record Pending confirmation, Please confirm", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void confirmingConceptionSetsYesAndTheFarrowingReminders() {
        register("S1", FEMALE);
        register("B1", MALE);
        // Servicing two days ago keeps every reminder in the future; the earliest is 16 days
        // ahead.
        String date = day(-2);
        service("S1", date);

        click(main, R.id.llview);
        ConfirmConceptionActivity confirm = follow(main, ConfirmConceptionActivity.class);
        assertEquals("S1", text(confirm, R.id.sow_id));
        assertEquals("B1", text(confirm, R.id.tvboar_id));
        assertEquals(date, text(confirm, R.id.tvdate));
        // Pressing done with no choice is refused, and the same screen then takes a choice.
        click(confirm, R.id.done);
        assertEquals("Make a choice or cancel to exit", toast());
        // "Yes, she returned": the servicing is dropped and entered again.
        ((RadioButton) confirm.findViewById(R.id.opt_yes)).setChecked(true);
        click(confirm, R.id.done);
        // The confirmation screen itself starts the new servicing screen, not main; after back the
        // sow has no servicing, hence N/A.
        ServicingActivity again = follow(confirm, ServicingActivity.class);
        assertEquals("S1", text(again, R.id.sow_id));
        back();
        assertEquals("N/A", text(main, R.id.status));

        service("S1", date);
        confirm(R.id.opt_no);
        assertEquals("Yes", text(main, R.id.status));
        assertEquals("N/A", text(main, R.id.return_date));
        // Confirmed conception keeps the day-18 return reminder and adds reminders on day 100 at
        // 10:30 and day 114 at 7:10, all counted from the servicing date; the stored tasks and the
        // alarms must give these same three times.
        TreeSet<Long> expected = new TreeSet<>();
        expected.add(at(date, 18, 10, 42));
        expected.add(at(date, 100, 10, 30));
        expected.add(at(date, 114, 7, 10));
        assertEquals(expected, taskTimes());
        assertEquals(expected, alarmTimes());

        // A second confirmation of the same servicing is refused.
        click(main, R.id.llview);
        assertEquals("Already confirmed", toast());
    }

    @Test
    public void birthRecordNumbersLittersRefusesAUsedNameAndClearsTheSowsReminders() {
        register("S1", FEMALE);
        register("S2", FEMALE);
        register("B1", MALE);
        service("S1", day(0));
        // A birth before conception is confirmed is refused.
        click(main, R.id.btn_new_birth_record);
        assertEquals("Sow has not yet conceived", toast());
        confirm(R.id.opt_no);
        service("S2", day(0));
        confirm(R.id.opt_no);
        // Two confirmed sows give six alarms, three per sow.
        assertEquals(6, alarms().size());

        // Live piglets above the total are refused; before anything is saved, the screen already
        // shows the next litter number B0001 and the boar from the servicing.
        AddBirthRecordActivity first = birth("S1", "5", "6", "Alpha");
        assertEquals("piglets born alive cant be greater than  total pigets born", toast());
        assertEquals("B0001", text(first, R.id.litter_no));
        assertEquals("B1", text(first, R.id.boar));
        type(first, R.id.live_piglets, "4");
        click(first, R.id.btn_yes);
        assertTrue(first.isFinishing());
        back();
        // Saving the litter marks S1 as Produced, removes its sow tasks and their reflection rows,
        // keeps S2's three tasks and adds batch tasks for B0001; the alarms must still match the
        // remaining tasks by time.
        assertEquals("Produced", text(main, R.id.status));
        assertEquals("Total Piglets: 5", text(main, R.id.total_piglets));
        assertEquals(0, new SowTaskDBSQLiteHelper(app).getAllTasksForEntry("S1").size());
        assertEquals(0, new SowTaskReflectionDBSQLiteHelper(app).getAllSowTasks("S1").size());
        assertEquals(3, new SowTaskDBSQLiteHelper(app).getAllTasksForEntry("S2").size());
        assertFalse(new BatchTaskReflectionDBSQLiteHelper(app).getBatchTasks("B0001").isEmpty());
        assertEquals(taskTimes(), alarmTimes());
        // S1 cannot have a second litter without a new confirmed conception.
        click(main, R.id.btn_new_birth_record);
        assertEquals("Sow has not yet conceived again", toast());

        // Litter numbers count up across sows, so S2's litter is B0002, and the name Alpha is
        // refused until it is changed to Beta.
        AddBirthRecordActivity second = birth("S2", "8", "8", "Alpha");
        assertEquals("B0002", text(second, R.id.litter_no));
        assertEquals("The Litter Name chosen has already been used, please use another Litter Name", toast());
        assertFalse(second.isFinishing());
        type(second, R.id.litter_name, "Beta");
        click(second, R.id.btn_yes);
        assertTrue(second.isFinishing());
        // Once both sows have produced, no sow tasks are left.
        assertEquals(0, new SowTaskDBSQLiteHelper(app).getAllTasks().size());
    }

    @Test
    public void sowAndBoarScreensShowTheirRecordsAndOpenTheirSubScreens() {
        litterOfS1();
        // B2 gets no servicing, so the boar screen can also be checked with no birth records.
        register("B2", MALE);
        Screens.openEntry(main, 10);
        assertEquals("Boar: B1", text(main, R.id.tvboarid));
        assertEquals("Live Birth: 9", text(main, R.id.live_birth));
        // The birth details screen must list the sow, date, boar and counts; on failure the
        // assertion message prints everything that was shown.
        click(main, R.id.btn_more_birth_records);
        List<String> births = shown(follow(main, BirthDetailsActivity.class));
        assertTrue(births.toString(), births.containsAll(Arrays.asList(
                "Sow: S1", day(0), "Boar: B1", "Total Piglets: 10", "Live Births: 9")));
        // The status and weight screens must receive the sow shown on main.
        click(main, R.id.change_pigstatus);
        assertEquals("S1", text(follow(main, ChangePigstatusActivity.class), R.id.pig_id));
        click(main, R.id.btn_new_weight_performance);
        assertEquals("S1", text(follow(main, WeightPerformanceActivity.class), R.id.pig_id));

        // B1's screen shows the sow it served and its litters; B2 has none, so the button only
        // toasts and no screen starts.
        Screens.openEntry(main, 8);
        select(main, R.id.boar_spinner, "B1");
        assertEquals("Sow: S1", text(main, R.id.tvsowid));
        click(main, R.id.btn_more_birth_records);
        List<String> sired = shown(follow(main, BowServiceDetailsActivity.class));
        assertTrue(sired.toString(), sired.containsAll(Arrays.asList(
                "Boar: B1", "Sow: S1", "Total Piglets: 10", "Live Births: 9")));
        select(main, R.id.boar_spinner, "B2");
        click(main, R.id.btn_more_birth_records);
        assertEquals("No Birth records registered under this Boar", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSoldPigIsRefusedAWeight() {
        register("S1", FEMALE);
        Screens.openEntry(main, 10);
        click(main, R.id.change_pigstatus);
        ChangePigstatusActivity status = follow(main, ChangePigstatusActivity.class);
        // Saving with no option chosen is refused; choosing sold finishes the screen, and main
        // then shows Sold.
        click(status, R.id.save);
        assertEquals("Make a choice or cancel to exit", toast());
        ((RadioButton) status.findViewById(R.id.opt_sold)).setChecked(true);
        click(status, R.id.save);
        assertTrue(status.isFinishing());
        back();
        assertEquals("Sold", text(main, R.id.sp_pigstatus));

        // Once the sow is sold, the weight and status buttons only toast, and assertNull shows
        // that neither started a screen.
        click(main, R.id.btn_new_weight_performance);
        assertEquals("Sow was sold", toast());
        click(main, R.id.change_pigstatus);
        assertEquals("Sow was sold", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aWeightAndAnEstimateAreSavedAndListedNewestFirst() {
        register("B1", MALE);
        Screens.openEntry(main, 8);
        click(main, R.id.btn_new_weight_performance);
        WeightPerformanceActivity weights = follow(main, WeightPerformanceActivity.class);
        // An empty weight is refused; then 80 kg dated a week ago is saved.
        click(weights, R.id.save);
        assertEquals("Please enter weight", toast());
        type(weights, R.id.weight_value, "80");
        type(weights, R.id.inc_date_range, day(-7));
        click(weights, R.id.save);

        // Back from the estimator without estimating keeps the typed weight.
        type(weights, R.id.weight_value, "85");
        click(weights, R.id.estimate);
        // The shadow records the request intent, which is used both to build the estimator and to
        // deliver its result back to the weights screen.
        ShadowActivity.IntentForResult forResult = shadowOf(weights).getNextStartedActivityForResult();
        WeightEstimatorActivity estimator = Robolectric.buildActivity(WeightEstimatorActivity.class,
                forResult.intent).setup().get();
        // Back ends the screen through finish() (Robolectric's onBackPressed skips the override).
        estimator.finish();
        // The result is delivered with RESULT_OK and whatever intent the estimator left, and the
        // typed 85 must survive.
        shadowOf(weights).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(estimator).getResultIntent());
        assertEquals("85", text(weights, R.id.weight_value));

        click(weights, R.id.estimate);
        forResult = shadowOf(weights).getNextStartedActivityForResult();
        estimator = Robolectric.buildActivity(WeightEstimatorActivity.class, forResult.intent).setup().get();
        type(estimator, R.id.edtGirth, "1.2");
        // A length of only a dot is refused as missing, and 4 is refused as over 3 meters, before
        // 1.0 is accepted.
        type(estimator, R.id.edtLength, ".");
        click(estimator, R.id.calc);
        assertEquals("Enter Length Measurement", toast());
        type(estimator, R.id.edtLength, "4");
        click(estimator, R.id.calc);
        assertEquals("Length can't be greater than 3 meters", toast());
        type(estimator, R.id.edtLength, "1.0");
        click(estimator, R.id.calc);
        assertTrue(estimator.isFinishing());
        // The expected text is Java's own double text for girth squared times length times 69.3,
        // here 1.2 × 1.2 × 1.0 × 69.3, about 99.792.
        String estimate = "" + (1.2 * 1.2 * 1.0 * 69.3);
        assertEquals(Activity.RESULT_OK, shadowOf(estimator).getResultCode());
        shadowOf(weights).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(estimator).getResultIntent());
        assertEquals(estimate, text(weights, R.id.weight_value));
        type(weights, R.id.inc_date_range, day(0));
        click(weights, R.id.save);

        List<String> list = shown(weights);
        // The texts after the header alternate value and date, newest first: today's estimate,
        // then the 80 kg from a week ago.
        List<String> rows = list.subList(list.indexOf("Weights (kg), newest first") + 1, list.size());
        // weight_records.value is numeric, so the estimate comes back as SQLite prints the number.
        assertEquals(Arrays.asList("99.792", day(0), "80", day(-7)), rows);
        back();
        // main must show the newest weight.
        assertEquals("99.792 kg", text(main, R.id.bp_weight_val));
    }

    @Test
    public void deletingASowOrBoarRemovesItWithItsServicingAndReminders() {
        register("S1", FEMALE);
        register("B1", MALE);
        service("S1", day(0));
        // The servicing leaves one alarm, for S1's return date.
        assertEquals(1, alarms().size());
        click(main, R.id.sow_delete);
        // The delete button only opens a confirmation dialog; nothing is deleted until yes is
        // clicked in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Deleting Sow ", ((TextView) dialog.findViewById(R.id.heading)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        Screens.idle();
        assertEquals("Sow S1 Deleted", toast());
        // With no sows left, the spinner holds one placeholder item and the note returns, and the
        // sow tasks, their reflection rows and all alarms are gone.
        assertEquals("[No Sows]", items(main, R.id.sow_spinner).toString());
        assertTrue(text(main, R.id.note).startsWith("No sows registered yet"));
        assertEquals(0, new SowTaskDBSQLiteHelper(app).getAllTasks().size());
        assertEquals(0, new SowTaskReflectionDBSQLiteHelper(app).getAllTasks().size());
        assertEquals(0, alarms().size());
        // A new S1 shows N/A, so the old servicing was deleted with the sow and is not picked up
        // again through the reused id.
        register("S1", FEMALE);
        Screens.openEntry(main, 10);
        assertEquals("N/A", text(main, R.id.status));

        Screens.openEntry(main, 8);
        // The boar is deleted through the same dialog and leaves a No Boars placeholder.
        click(main, R.id.boar_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Screens.idle();
        assertEquals("Boar B1 Deleted", toast());
        assertEquals("[No Boars]", items(main, R.id.boar_spinner).toString());
    }

    @Test
    public void eachLitterRecordKindIsAddedAndListed() {
        Screens.openEntry(main, 9);
        // Before any litter exists, the litter screen shows a placeholder item and the no_litters
        // note.
        assertEquals("[No Litter]", items(main, R.id.litter_spinner).toString());
        assertEquals(main.getString(R.string.no_litters), text(main, R.id.note));
        litterOfS1();
        Screens.openEntry(main, 9);
        assertEquals("Litter Performance", main.getSupportActionBar().getTitle());
        assertEquals("[B0001]", items(main, R.id.litter_spinner).toString());
        assertEquals("Name: Alpha", text(main, R.id.litter_name));
        assertEquals("Sow: S1   Boar: B1", text(main, R.id.litter_parents));
        assertEquals("Born: " + day(0) + ", 10 piglets, 9 alive", text(main, R.id.litter_birth));
        // The reminder text is matched exactly as the screen builds it, with the litter number run
        // into the task name.
        assertTrue(shown(main).contains("Its time to give B0001Iron Injection"));

        click(main, R.id.add_record);
        // Adding with empty fields is refused.
        assertEquals("Required information missing", toast());
        // Each row gives the count and detail for record kinds 0 to 4 in record_kind: weight,
        // weaned, iron injection, sale with amount, and death with cause; the first three leave
        // the detail empty.
        String[][] records = {{"12.5", ""}, {"8", ""}, {"9", ""}, {"3", "4500"}, {"1", "Cold"}};
        for (int kind = 0; kind < records.length; kind++) {
            ((Spinner) main.findViewById(R.id.record_kind)).setSelection(kind);
            type(main, R.id.record_count, records[kind][0]);
            type(main, R.id.record_detail, records[kind][1]);
            click(main, R.id.add_record);
            assertEquals("Record saved successfully", toast());
        }
        List<String> texts = shown(main);
        // Each section's texts lie between its header and the next one, so the last header only
        // marks where the deaths section ends; each row shows its values and then today's date.
        String[] headers = {"Weights (kg)", "Weaned piglets", "Piglets given iron injection",
                "Sales (piglets, amount)", "Deaths (piglets, cause)", "Add a record"};
        String[] rows = {"[12.5, %s]", "[8, %s]", "[9, %s]", "[3, 4500, %s]", "[1, Cold, %s]"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(String.format(rows[i], day(0)),
                    texts.subList(texts.indexOf(headers[i]) + 1, texts.indexOf(headers[i + 1])).toString());
        }

        Screens.openEntry(main, 7);
        // The registration form now lists the litter after a None entry, and registering P1 from
        // B0001 must raise the litter's registered-piglet count to 1.
        assertEquals("[None, B0001]", items(main, R.id.litter_spinner).toString());
        select(main, R.id.litter_spinner, "B0001");
        type(main, R.id.pig_id, "P1");
        click(main, R.id.save_pig);
        Sqldatasource data = new Sqldatasource(app);
        // The data source is opened before the query and closed after it.
        data.open();
        assertEquals(1, data.summary_registeredpiglets("B0001"));
        data.close();
    }

    @Test
    public void aPigWithoutWeightsOrServicingShowsNAAfterAnother() {
        register("S1", FEMALE);
        register("S2", FEMALE);
        register("B1", MALE);
        register("B2", MALE);
        service("S1", day(0));
        // weigh records 80 kg for the sow shown, S1, the one that service last selected.
        weigh("80");
        assertEquals("80 kg", text(main, R.id.sp_weight_val));
        // Switching to S2, which has no weight or servicing, must set all four fields to N/A
        // instead of keeping S1's values.
        select(main, R.id.sow_spinner, "S2");
        assertEquals(Arrays.asList("N/A", "N/A", "N/A", "N/A"), Arrays.asList(text(main, R.id.sp_weight_val),
                text(main, R.id.sp_weight_date), text(main, R.id.status), text(main, R.id.return_date)));

        Screens.openEntry(main, 8);
        weigh("90");
        assertEquals("90 kg", text(main, R.id.bp_weight_val));
        // The boar screen must do the same when switching to the unweighed B2.
        select(main, R.id.boar_spinner, "B2");
        assertEquals("N/A", text(main, R.id.bp_weight_val));
        assertEquals("N/A", text(main, R.id.bp_weight_date));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWholeReturnDateAndAgeShow() {
        // An age of 420 days; the expected text splits it as 365 + 30 + 21 + 4 days.
        register("S1", FEMALE, "420");
        register("B1", MALE, "420");
        // Servicing three days ago puts the return day 15 days away, shown as 2 weeks 1 day.
        service("S1", day(-3));
        TextView returnDate = (TextView) main.findViewById(R.id.return_date);
        assertEquals("2 week(s)  1 day(s).  Remaining", returnDate.getText().toString().trim());
        Screens.assertShowsWhole(returnDate);
        assertEquals("1 year(s)  1 month(s)  3 week(s)  4 day(s).", text(main, R.id.sp_age).trim());
        Screens.assertShowsWhole((TextView) main.findViewById(R.id.sp_age));
        Screens.openEntry(main, 8);
        assertEquals("1 year(s)  1 month(s)  3 week(s)  4 day(s).", text(main, R.id.bp_age).trim());
        Screens.assertShowsWhole((TextView) main.findViewById(R.id.bp_age));
    }

    @Test
    public void pigletSalesCountTheLittersSalesAndDeathsAndAreStoredAsItsSales() {
        litterOfS1();
        Screens.openEntry(main, 9);
        // Kind 3 is a sale of 3 piglets for 4500, and kind 4 is 2 deaths from cold.
        String[][] records = {{"3", "3", "4500"}, {"4", "2", "Cold"}};
        for (String[] record : records) {
            ((Spinner) main.findViewById(R.id.record_kind)).setSelection(Integer.parseInt(record[0]));
            type(main, R.id.record_count, record[1]);
            type(main, R.id.record_detail, record[2]);
            click(main, R.id.add_record);
        }
        PigSalesActivity sale = pigletSales();
        // Of 9 live births, 3 sold and 2 dead leave 4 to sell, none registered as pigs; so selling
        // 5 is refused and 4 is accepted.
        assertEquals("4", text(sale, R.id.live_piglets));
        type(sale, R.id.inc_amount, "800");
        type(sale, R.id.inc_number, "5");
        click(sale, R.id.save_new_income);
        assertEquals("Sold piglets can't be greater than Un-registered piglets", toast());
        type(sale, R.id.inc_number, "4");
        click(sale, R.id.save_new_income);
        assertEquals("Record saved successfully", toast());

        // Afterwards none are left, and the litter's sales section lists both the sale from the
        // record screen and this one.
        assertEquals("0", text(pigletSales(), R.id.live_piglets));
        Screens.openEntry(main, 9);
        List<String> texts = shown(main);
        assertTrue(texts.subList(texts.indexOf("Sales (piglets, amount)"), texts.indexOf("Deaths (piglets, cause)"))
                .containsAll(Arrays.asList("3", "4500", "4", "800")));
    }

    /** Weighs the pig shown on the sow or boar screen. */
    private void weigh(String kg) {
        // The weight button must start WeightPerformanceActivity, so the pig shown must not be
        // sold.
        click(main, R.id.btn_new_weight_performance);
        WeightPerformanceActivity weights = follow(main, WeightPerformanceActivity.class);
        type(weights, R.id.weight_value, kg);
        click(weights, R.id.save);
        back();
    }

    /** Opens Records > Income > Piglet Sales with the first litter chosen. */
    private PigSalesActivity pigletSales() {
        Screens.openEntry(main, 6);
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1, false);
        Screens.idle();
        click(main, R.id.piglet_sales);
        return follow(main, PigSalesActivity.class);
    }

    /** Fires the scheduled alarm sent to receiver, runs the service it starts, returns the notification. */
    private Notification fire(Class<?> receiver, Class<? extends android.app.IntentService> service) throws Exception {
        // Alarms are checked in the order the shadow lists them, and the first whose PendingIntent
        // targets receiver is fired; if none does, the test fails with an AssertionError.
        for (ScheduledAlarm alarm : alarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (sent.getComponent().getClassName().equals(receiver.getName())) {
                alarm.operation.send();
                Screens.idle();
                // The receiver must start the given IntentService; Robolectric does not run
                // started services, so it is built and handleIntent is called here with the same
                // intent.
                Intent started = shadowOf(app).getNextStartedService();
                assertEquals(service.getName(), started.getComponent().getClassName());
                Robolectric.buildIntentService(service, started).create().handleIntent();
                NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                List<Notification> all = shadowOf(nm).getAllNotifications();
                // The newest notification is the last in the shadow's list.
                return all.get(all.size() - 1);
            }
        }
        throw new AssertionError("no alarm for " + receiver);
    }

    private String opens(Notification notification) {
        // Builds a fresh MainActivity from the notification's content intent and reports the title
        // of the screen it opened.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return opened.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void anAlarmPostsANotificationThatOpensTheSowOrLitterScreen() throws Exception {
        register("S1", FEMALE);
        register("B1", MALE);
        service("S1", day(0));
        Notification sow = fire(SowTaskAlarmReceiver.class,
                SchedulingSowTaskService.class);
        assertEquals("Today is  Sow S1 Return date ", sow.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sow Performance", opens(sow));

        // An alarm whose task was deleted meanwhile posts nothing.
        TaskTB task = new SowTaskDBSQLiteHelper(app).getAllTasks().get(0);
        new SowTaskDBSQLiteHelper(app).deleteTask(task);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is run directly with the deleted task's id, and the number of notifications
        // must not change.
        int posted = shadowOf(nm).getAllNotifications().size();
        Robolectric.buildIntentService(SchedulingSowTaskService.class,
                new Intent().putExtra("TASK_ID", task.getId())).create().handleIntent();
        assertEquals(posted, shadowOf(nm).getAllNotifications().size());

        confirm(R.id.opt_no);
        // The litter name is left empty; the test then expects a batch alarm whose text names
        // litter B0001.
        birth("S1", "10", "9", "");
        Notification litter = fire(BatchTaskAlarmReceiver.class,
                SchedulingBatchTaskService.class);
        assertTrue(litter.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("B0001"));
        assertEquals("Litter Performance", opens(litter));
    }

    @Test
    public void settingAlarmsDropsRemindersAlreadyDue() {
        register("S1", FEMALE);
        register("B1", MALE);
        // Servicing thirty days ago puts the day-18 return reminder in the past, so no task is
        // stored and no alarm is set, while the status still reads Pending.
        service("S1", day(-30));
        assertEquals("Pending", text(main, R.id.status));
        assertEquals(0, new SowTaskDBSQLiteHelper(app).getAllTasks().size());
        assertEquals(0, alarms().size());
        confirm(R.id.opt_no);
        // Confirming adds the day-100 and day-114 reminders, 70 and 84 days ahead, while the past
        // day-18 one stays dropped, leaving two tasks with matching alarms.
        assertEquals(2, new SowTaskDBSQLiteHelper(app).getAllTasks().size());
        assertEquals(taskTimes(), alarmTimes());
    }

    @Test
    public void bootReArmsTheSowAndLitterAlarms() {
        litterOfS1();
        // Robolectric delivers the boot broadcast even to a disabled receiver, so its state is read.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        // S2 adds a pending sow reminder, so the boot broadcast must re-arm sow and litter tasks
        // together.
        register("S2", FEMALE);
        service("S2", day(0));
        TreeSet<Long> armed = alarmTimes();
        assertEquals(taskTimes(), armed);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Every alarm is cancelled through AlarmManager itself, so only the stored tasks remain to
        // rebuild them from.
        for (ScheduledAlarm alarm : alarms()) {
            am.cancel(alarm.operation);
        }
        assertEquals(0, alarms().size());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        // After the boot broadcast, the alarms must come back at exactly the earlier trigger
        // times.
        assertEquals(armed, alarmTimes());
    }
}
