/*
 * Drives the records section of the app through Robolectric as a user would: each test builds
 * MainActivity, opens drawer entry 6, then taps through its pager tabs, the new-record screens and
 * the details screens. The helpers share the main controller and activity. follow() taps a view,
 * checks which activity the main screen started and builds that activity from the captured intent.
 * back() pauses and resumes the main screen so its tabs reload before anything is read. page()
 * switches the pager and lays the window out so RecyclerView rows exist, and rows() and summary()
 * read their visible texts.
 */
package com.zenderia.apps4u.horticulture;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Activities.NewExpenseActivity;
import com.zenderia.apps4u.horticulture.Activities.NewIncomeActivity;
import com.zenderia.apps4u.horticulture.Activities.NewOtherActivity;
import com.zenderia.apps4u.horticulture.Activities.OtherRecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.PigSalesActivity;
import com.zenderia.apps4u.horticulture.Activities.RecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Databases.SqlTestActivity;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.Sqldb;
import com.zenderia.apps4u.horticulture.Fragments.ExpenseFragment;
import com.zenderia.apps4u.horticulture.Fragments.IncomeFragment;
import com.zenderia.apps4u.horticulture.Fragments.OtherRecordsFragment;
import com.zenderia.apps4u.horticulture.Fragments.RecordsSummaryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The records entry: income, expense and other records, pig sales, the summary and details. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Kept as the controller, not only the activity, so back() can drive pause and resume on the
     * same main screen.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /**
     * Default-locale medium date of the test run, compared against date buttons and row texts, so
     * the app must format its dates the same way.
     */
    private final String today = DateFormat.getDateInstance().format(new Date());

    @Before
    public void openRecords() {
        // setup() runs create, start and resume, so the drawer views exist before openEntry taps
        // them.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        // Every test starts on entry 6, whose pager tabs page() indexes as 0 summary, 1 income, 2
        // expense and 3 other.
        Screens.openEntry(activity, 6);
    }

    /** Shows the pager page of the given tab, laid out, and returns its view. */
    private View page(int tab, Class<? extends Fragment> cls) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        // Passing false skips the smooth scroll, so the page switch completes without animation
        // frames.
        pager.setCurrentItem(tab, false);
        // A RecyclerView attaches rows only when laid out; without this step rows() would find no
        // children.
        layout(activity);
        // Returns the first fragment of the requested class among all of the manager's fragments,
        // and fails if none is present.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls);
    }

    private static void layout(Activity a) {
        // Idling first lets posted adapter updates land before measuring, and idling again runs
        // work posted during layout.
        Screens.idle();
        View decor = a.getWindow().getDecorView();
        // EXACTLY forces a 480 by 1600 window, so only the rows that fit in that height are
        // attached and seen by rows().
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        Screens.idle();
    }

    /** The texts of each row of a tab's list. */
    private List<List<String>> rows(View page) {
        // Reads attached children rather than the adapter, so the result is what was actually laid
        // out.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.records_list);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes its visible, non-empty texts in layout order, e.g. [today, "Crop
            // Sales", "1500"].
            out.add(Screens.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** Taps a view of the main screen and follows the screen it starts. */
    private <T extends Activity> T follow(View tapped, Class<T> cls) {
        tapped.performClick();
        Screens.idle();
        // Pops the next intent the main activity started; if the tap started nothing, this is null
        // and the following line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building the activity from the captured intent delivers its extras, such as incomeType
        // or IncExp, to the new screen.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Back on the main screen: it resumes and its tabs reload. */
    private void back() {
        // Finishing a child screen does not touch the main controller, so without this the tabs
        // would keep their old data.
        main.pause().resume();
        Screens.idle();
    }

    /**
     * Idles after the click so toasts, dialogs and started activities exist before the caller
     * asserts on them.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Position 0 acts as the empty choice: choosing it for the income type is refused with "select
     * income type" further down.
     */
    private static void choose(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
    }

    private void newIncome(String amount) {
        // The default details text "market day" is what the first test expects on the details
        // screen.
        newIncome(amount, "market day");
    }

    private void newIncome(String amount, String details) {
        NewIncomeActivity income = follow(page(1, IncomeFragment.class).findViewById(R.id.fab_new_record),
                NewIncomeActivity.class);
        // The new income screen must default its date button to today.
        assertEquals(today, ((Button) income.findViewById(R.id.inc_date_range)).getText().toString());
        fill(income, R.id.inc_amount, amount);
        fill(income, R.id.inc_comment, details);
        // Type 1 and crop 1 are later expected on the details screen as "Crop Sales" and
        // "Tomatoes".
        choose(income, R.id.inc_type_spinner, 1);
        choose(income, R.id.inc_crop_spinner, 1);
        click(income, R.id.save_new_income);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        // Saving opens a dialog; answering btn_no finishes the income screen, as the next
        // assertion checks.
        Dialog saved = ShadowDialog.getLatestDialog();
        saved.findViewById(R.id.btn_no).performClick();
        assertTrue(income.isFinishing());
        back();
    }

    /**
     * Unlike newIncome, this leaves details empty and does not answer any dialog; type 1 and crop
     * 2 show later as "Feeds" and "Cabbages".
     */
    private void newExpense(String amount) {
        NewExpenseActivity expense = follow(page(2, ExpenseFragment.class).findViewById(R.id.fab_new_record),
                NewExpenseActivity.class);
        fill(expense, R.id.exp_amount, amount);
        choose(expense, R.id.exp_type_spinner, 1);
        choose(expense, R.id.exp_crop_spinner, 2);
        click(expense, R.id.save_new_expense);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        back();
    }

    private List<String> summary() {
        // Returns income, expense and net totals in that order, e.g. ["1500.0 Ush", "400.0 Ush",
        // "1100.0 Ush"].
        View summary = page(0, RecordsSummaryFragment.class);
        return Arrays.asList(text(summary, R.id.summary_inc), text(summary, R.id.summary_exp),
                text(summary, R.id.summary_net));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void incomeAndExpenseShowInTheirTabsTheSummaryAndTheirDetails() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
        // The title confirms that openEntry reached this section.
        assertEquals("Records", activity.getSupportActionBar().getTitle());
        assertEquals("Other", pager.getAdapter().getPageTitle(3));
        // Each test starts with no records, so all three totals read zero.
        assertEquals(Arrays.asList("0.0 Ush", "0.0 Ush", "0.0 Ush"), summary());

        newIncome("1500");
        newExpense("400");

        assertEquals(Collections.singletonList(Arrays.asList(today, "Crop Sales", "1500")),
                rows(page(1, IncomeFragment.class)));
        assertEquals(Collections.singletonList(Arrays.asList(today, "Feeds", "400")),
                rows(page(2, ExpenseFragment.class)));
        // The net total is income minus expense: 1500 - 400 = 1100.
        assertEquals(Arrays.asList("1500.0 Ush", "400.0 Ush", "1100.0 Ush"), summary());

        View row = ((RecyclerView) page(1, IncomeFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        RecordDetailsActivity details = follow(row, RecordDetailsActivity.class);
        List<String> shown = Screens.texts(details.findViewById(R.id.details_container));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Crop Sales", today, "1500", "Tomatoes", "market day")));
        // The up button closes the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());

        row = ((RecyclerView) page(2, ExpenseFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        details = follow(row, RecordDetailsActivity.class);
        // An expense row is opened with an empty IncExp extra.
        assertEquals("", details.getIntent().getStringExtra("IncExp"));
        shown = Screens.texts(details.findViewById(R.id.details_container));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Feeds", "400", "Cabbages")));
    }

    @Test
    public void anEmptyAmountAFutureDateAndNoTypeAreRefused() {
        NewIncomeActivity income = follow(page(1, IncomeFragment.class).findViewById(R.id.fab_new_record),
                NewIncomeActivity.class);
        choose(income, R.id.inc_type_spinner, 1);
        choose(income, R.id.inc_crop_spinner, 1);
        // With no amount, the amount message wins even though type and crop are chosen.
        click(income, R.id.save_new_income);
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        fill(income, R.id.inc_amount, "100");
        // With an amount given, resetting the type to position 0 is refused next.
        choose(income, R.id.inc_type_spinner, 0);
        click(income, R.id.save_new_income);
        assertEquals("select income type", ShadowToast.getTextOfLatestToast());

        NewExpenseActivity expense = follow(page(2, ExpenseFragment.class).findViewById(R.id.fab_new_record),
                NewExpenseActivity.class);
        fill(expense, R.id.exp_amount, "50");
        choose(expense, R.id.exp_crop_spinner, 1);
        click(expense, R.id.save_new_expense);
        assertEquals("select expense type", ShadowToast.getTextOfLatestToast());
        choose(expense, R.id.exp_type_spinner, 1);
        // The expense screen reuses the inc_date_range id for its date button.
        click(expense, R.id.inc_date_range);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar next = Calendar.getInstance();
        // Two days ahead; DatePickerDialog and Calendar both count months from zero, so the fields
        // pass straight through.
        next.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date; idling runs its callback, which rewrites the
        // button text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        String future = DateFormat.getDateInstance().format(next.getTime());
        assertEquals(future, ((Button) expense.findViewById(R.id.inc_date_range)).getText().toString());
        click(expense, R.id.save_new_expense);
        assertEquals("future date not acceptable", ShadowToast.getTextOfLatestToast());

        // After all the refused saves, both tabs stay empty and the totals stay at zero.
        back();
        assertEquals(0, rows(page(1, IncomeFragment.class)).size());
        assertEquals(0, rows(page(2, ExpenseFragment.class)).size());
        assertEquals(Arrays.asList("0.0 Ush", "0.0 Ush", "0.0 Ush"), summary());
    }

    @Test
    public void editingTheAmountAndDeletingFromTheDetailsChangeTheListAndTotals() {
        newIncome("1500");
        newExpense("400");

        View row = ((RecyclerView) page(1, IncomeFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        RecordDetailsActivity details = follow(row, RecordDetailsActivity.class);
        // The edit dialog is prefilled with the stored amount.
        click(details, R.id.detail_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) edit.findViewById(R.id.amount);
        assertEquals("1500", amount.getText().toString());
        amount.setText("");
        // An empty amount is refused and the details screen stays open.
        edit.findViewById(R.id.btn_yes).performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        amount.setText("2000");
        // A valid amount saves and finishes the details screen.
        edit.findViewById(R.id.btn_yes).performClick();
        assertTrue(details.isFinishing());
        back();
        assertEquals(Collections.singletonList(Arrays.asList(today, "Crop Sales", "2000")),
                rows(page(1, IncomeFragment.class)));
        // The net becomes 2000 - 400 = 1600.
        assertEquals(Arrays.asList("2000.0 Ush", "400.0 Ush", "1600.0 Ush"), summary());

        row = ((RecyclerView) page(2, ExpenseFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        details = follow(row, RecordDetailsActivity.class);
        click(details, R.id.detail_delete);
        // Answering no to the delete dialog keeps the record and the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(details.isFinishing());
        click(details, R.id.detail_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("Record Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        back();
        assertEquals(0, rows(page(2, ExpenseFragment.class)).size());
        assertEquals(1, rows(page(1, IncomeFragment.class)).size());
        // With the expense gone, the net equals the income: 2000 - 0 = 2000.
        assertEquals(Arrays.asList("2000.0 Ush", "0.0 Ush", "2000.0 Ush"), summary());
    }

    /**
     * Returns the screen so a caller can retry after a refused save; back() runs either way, and a
     * refused screen stays open for another try.
     */
    private NewOtherActivity newOther(String name, String details) {
        NewOtherActivity other = follow(page(3, OtherRecordsFragment.class).findViewById(R.id.fab_new_record),
                NewOtherActivity.class);
        fill(other, R.id.record_type, name);
        fill(other, R.id.inc_comment, details);
        click(other, R.id.save_new_record);
        back();
        return other;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongDetailsTextShowsWholeOnBothDetailsScreens() {
        // Long enough to wrap over several lines in the details cell.
        String long_details = "Bought three bags of NPK fertiliser at the agro shop in town for the tomato beds by the river";
        newIncome("1500", long_details);
        newOther("Fertiliser", long_details);
        View row = ((RecyclerView) page(1, IncomeFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        RecordDetailsActivity details = follow(row, RecordDetailsActivity.class);
        // The details window must be laid out before its cell's width and lines can be checked.
        layout(details);
        assertEquals(long_details, text(details.findViewById(R.id.details_container), R.id.detail_comment));
        Screens.assertShowsWhole((TextView) details.findViewById(R.id.detail_comment));
        row = ((RecyclerView) page(3, OtherRecordsFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        OtherRecordDetailsActivity other = follow(row, OtherRecordDetailsActivity.class);
        layout(other);
        Screens.assertShowsWhole((TextView) other.findViewById(R.id.detail_comment));
    }

    @Test
    public void anOtherRecordIsAddedListedAndDeleted() {
        // An empty name is refused, so the same screen is filled again below.
        NewOtherActivity other = newOther("", "two rows");
        assertEquals("Please enter record name", ShadowToast.getTextOfLatestToast());
        fill(other, R.id.record_type, "Sprayed tomatoes");
        click(other, R.id.save_new_record);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        back();
        // An other-record row shows its name and then its date.
        assertEquals(Collections.singletonList(Arrays.asList("Sprayed tomatoes", today)),
                rows(page(3, OtherRecordsFragment.class)));

        View row = ((RecyclerView) page(3, OtherRecordsFragment.class).findViewById(R.id.records_list)).getChildAt(0);
        OtherRecordDetailsActivity details = follow(row, OtherRecordDetailsActivity.class);
        assertTrue(Screens.texts(details.findViewById(R.id.details_container))
                .containsAll(Arrays.asList("Sprayed tomatoes", today, "two rows")));
        click(details, R.id.detail_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(details.isFinishing());
        back();
        assertEquals(0, rows(page(3, OtherRecordsFragment.class)).size());
    }

    @Test
    public void boarSalesStoreTheIncomeAndMarkEachBoarSoldOnce() {
        // Two male rows, differing only in their first value, are written straight into
        // breed_records so the sales screen has boars to list.
        Sqldatasource pigs = new Sqldatasource(activity);
        pigs.open();
        for (String boar : new String[]{"B001", "B002"}) {
            pigs.saveExpense(new String[]{boar, "Male", "Large White", "White", "", "120", "New", today},
                    Sqldb.breed_records, pigs.breedColumns);
        }
        pigs.close();

        PigSalesActivity sale = follow(page(1, IncomeFragment.class).findViewById(R.id.boar_sales),
                PigSalesActivity.class);
        // The boar sales button tags the screen with the income type that the income rows later
        // show.
        assertEquals("Boar Sales", sale.getIntent().getStringExtra("incomeType"));
        layout(sale);
        // The first seeded boar is selected by default.
        assertEquals("B001", ((Spinner) sale.findViewById(R.id.pigId_spinner)).getSelectedItem());
        click(sale, R.id.save_new_income);
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        fill(sale, R.id.inc_amount, "900");
        click(sale, R.id.save_new_income);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());
        // A second sale on the same screen: not of the boar just sold.
        ShadowDialog.getLatestDialog().dismiss();
        // The selection is still the boar just sold, so the sale is refused.
        click(sale, R.id.save_new_income);
        assertEquals("Pig was sold, select another pig", ShadowToast.getTextOfLatestToast());
        choose(sale, R.id.pigId_spinner, 1);
        // The layout is repeated after changing the spinner so the screen reflects the new
        // selection before the amount is filled.
        layout(sale);
        fill(sale, R.id.inc_amount, "800");
        click(sale, R.id.save_new_income);
        assertEquals("Record saved successfully", ShadowToast.getTextOfLatestToast());

        pigs.open();
        // After both sales, the list at index 5 of getPigIds("Male") reads Sold for each seeded
        // boar.
        assertEquals(Arrays.asList("Sold", "Sold"), pigs.getPigIds("Male").get(5));
        pigs.close();
        back();
        assertEquals(Arrays.asList(Arrays.asList(today, "Boar Sales", "900"), Arrays.asList(today, "Boar Sales", "800")),
                rows(page(1, IncomeFragment.class)));
        // 900 + 800 = 1700 in income with no expenses.
        assertEquals(Arrays.asList("1700.0 Ush", "0.0 Ush", "1700.0 Ush"), summary());

        // A fresh sales screen again defaults to a boar that is already sold, so it is refused and
        // the row count stays at 2.
        sale = follow(page(1, IncomeFragment.class).findViewById(R.id.boar_sales), PigSalesActivity.class);
        layout(sale);
        fill(sale, R.id.inc_amount, "900");
        click(sale, R.id.save_new_income);
        assertEquals("Pig was sold, select another pig", ShadowToast.getTextOfLatestToast());
        back();
        assertEquals(2, rows(page(1, IncomeFragment.class)).size());
    }

    @Test
    public void sqlTestActivityAddsAndDeletesAnEntry() {
        SqlTestActivity test = Robolectric.buildActivity(SqlTestActivity.class).setup().get();
        fill(test, R.id.tvn, "trees");
        // Adding "trees" gives one list entry, and the count button toasts "1_trees".
        click(test, R.id.add);
        ListView list = (ListView) test.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("trees", list.getAdapter().getItem(0).toString());
        click(test, R.id.count);
        assertEquals("1_trees", ShadowToast.getTextOfLatestToast());
        // Of the inputs tried, none of these three removes the entry.
        for (String notARow : new String[]{"", "x", "1"}) {
            fill(test, R.id.tvn, notARow);
            click(test, R.id.delete);
            assertEquals(1, list.getAdapter().getCount());
        }

        // A new SqlTestActivity still lists the entry, so it was stored rather than held in
        // memory.
        test = Robolectric.buildActivity(SqlTestActivity.class).setup().get();
        list = (ListView) test.findViewById(android.R.id.list);
        assertEquals("kept after a restart", 1, list.getAdapter().getCount());
        // Among the inputs tried, only "0" removes the single entry.
        fill(test, R.id.tvn, "0");
        click(test, R.id.delete);
        assertEquals(0, list.getAdapter().getCount());
        // The removal also holds for a new instance.
        test = Robolectric.buildActivity(SqlTestActivity.class).setup().get();
        assertEquals(0, ((ListView) test.findViewById(android.R.id.list)).getAdapter().getCount());
    }
}
