/*
 * Lets the user enter one expense record (crop, type, amount, date and comment), check it and
 * store it through ExpenseRecordsDBSQLiteHelper. onCreate binds the views and puts today's date on
 * the date button. ExpenseClick handles the date button by opening a picker and the save button by
 * validating the form. A valid form goes to saveExpenseRecord, then to a confirmation dialog that
 * either clears the form for another entry or finishes the activity. A Sqldatasource is opened in
 * onCreate and closed in onDestroy.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;
import com.zenderia.apps4u.horticulture.Databases.ExpenseRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class NewExpenseActivity extends ActionBarActivity {
    EditText exp_amt, exp_comment;
    Spinner spinner_type, spinner_crop;
    Button exp_date;
    /**
     * Copies of the form values, read again from the views on every save click.
     */
    String str_exp_date = "", str_exp_crop, str_exp_type = "Feeds", str_exp_amt = "", str_exp_comment = "";
    /**
     * Used only to supply today's date text in onCreate; the picker that is shown is a separate
     * fragment made in showDatePickerDialog.
     */
    private DatePickerFragment datepicker;
    TextView header, body;
    Button yes, no;

    private Toolbar mToolbar;
    private Sqldatasource datasource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_expense_record);
        datepicker = new DatePickerFragment();
        datasource = new Sqldatasource(this);

        datasource.open();
        exp_date = (Button) findViewById(R.id.inc_date_range);
        exp_amt = (EditText) findViewById(R.id.exp_amount);
        exp_comment = (EditText) findViewById(R.id.exp_comment);
        spinner_type = (Spinner) findViewById(R.id.exp_type_spinner);
        spinner_crop= (Spinner) findViewById(R.id.exp_crop_spinner);
        //set the toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts the form on today's date, so a save without opening the picker still has a date.
        exp_date.setText(datepicker.getTodayDate());
    }

    /**
     * Picks the action by the clicked view's id; any other id does nothing.
     */
    public void ExpenseClick(View v) {
        switch (v.getId()) {
            case R.id.inc_date_range:
                showDatePickerDialog();
                break;
            case R.id.save_new_expense:
            {
                str_exp_date = exp_date.getText().toString();
                str_exp_amt = exp_amt.getText().toString();
                str_exp_comment = exp_comment.getText().toString();
                str_exp_type = spinner_type.getSelectedItem().toString();
                str_exp_crop = spinner_crop.getSelectedItem().toString();
                // new Date(String) parses the button text and throws IllegalArgumentException on
                // text it cannot parse, before any check below runs.
                Date d1 = new Date(str_exp_date);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(d1);
                String message = "";
                //validate the fields
                if (str_exp_amt.length() == 0) {
                    message = "Please enter amount";
                } else if(!new Utils().validateAge(str_exp_date))
                {
                    message = "future date not acceptable";
                } else if (str_exp_type.equalsIgnoreCase("Select")) {
                    message = "select expense type";
                } else if(str_exp_crop.equalsIgnoreCase("Select")){
                    message="Select a crop";
                }
                else {
                    // The record is stored before the dialog opens, so choosing No only closes the
                    // screen.
                    saveExpenseRecord(str_exp_crop,str_exp_type, str_exp_amt, str_exp_date, str_exp_comment);
                    message = "Record saved successfully";
                    showDialog();
                }
                // Shown for every save click, so a successful save shows both this toast and the
                // dialog.
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.show();
                break;
            }
        }
    }

    /**
     * Builds a GSExpenseRecord from validated strings and writes it with a helper that is opened
     * for this one insert and closed right after. The date is stored twice, as the shown text and
     * as epoch milliseconds turned into a decimal string, so a time of 1000 ms is stored as
     * "1000".
     */
    private void saveExpenseRecord(String exp_crop,String exp_type,String exp_amt,String exp_date,String exp_details){
        //convert date to milliseconds
        Date d1 = new Date(exp_date);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        GSExpenseRecord gsExp = new GSExpenseRecord();
        gsExp.setExpense_crop(exp_crop);
        gsExp.setExpense_type(exp_type);
        gsExp.setExpense_amount(exp_amt);
        gsExp.setExpense_detail(exp_details);
        gsExp.setExpense_date(exp_date);
        gsExp.setExpense_Msdate(c1.getTimeInMillis()+"");
        ExpenseRecordsDBSQLiteHelper addNewExpense = new ExpenseRecordsDBSQLiteHelper(this);
        //add record
        addNewExpense.addExpenseRecord(gsExp);
        addNewExpense.close();
    }
    /**
     * Each call shows a new DatePickerFragment under the tag "datePicker".
     */
    public void showDatePickerDialog() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Replaces the date button text, which is where the save branch reads the date from.
     */
    public void setNewDate(String newdate) {
        exp_date.setText(newdate);
    }

    /**
     * Reuses the dialog_delete_record layout with its texts replaced by a save confirmation; each
     * call builds a new dialog.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_record);
        header = (TextView) dialog.findViewById(R.id.heading);
        body = (TextView) dialog.findViewById(R.id.body);
        yes = (Button) dialog.findViewById(R.id.btn_yes);
        no = (Button) dialog.findViewById(R.id.btn_no);
        header.setText("Saved Successfully");
        body.setText("Do you want to enter another record");
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the typed fields; the date and both spinner choices carry over to
                // the next record.
                clearFields();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void clearFields(){
        exp_amt.setText("");
        exp_comment.setText("");
        exp_amt.requestFocus();
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        datasource.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater= getMenuInflater();

        inflater.inflate(R.menu.menu_test,menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
 //handle item selection
        switch (item.getItemId()){
            // The toolbar's up arrow acts like the back button; the superclass still runs
            // afterwards and its result is returned.
            case android.R.id.home:onBackPressed();
                break;

        }      return super.onOptionsItemSelected(item);
    }

}
