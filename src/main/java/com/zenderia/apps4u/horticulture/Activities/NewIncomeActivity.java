/*
 * Lets the user enter one income record (crop, type, amount, date and comment), check it and store
 * it through IncomeRecordsDBSQLiteHelper. onCreate binds the views and shows today's date on the
 * date button, and onResume resets the type spinner to its first entry. IncomeClick opens a date
 * picker for the date button, or validates the form for the save button. A valid form is saved,
 * then a dialog offers another entry, which clears the typed fields, or leaving, which finishes
 * the activity. A Sqldatasource is held open from onCreate until onDestroy.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.app.Dialog;
import android.content.Intent;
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

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class NewIncomeActivity extends ActionBarActivity {


    EditText inc_amt, inc_comment;
    Bundle bundle;
    /**
     * Form values, read again from the views on every save click.
     */
    String str_inc_date = "", str_inc_type = "", str_inc_amt = "", str_inc_comment = "";
    /**
     * Only supplies today's date text in onCreate.
     */
    private DatePickerFragment datepicker;
    private com.zenderia.apps4u.horticulture.Databases.Sqldatasource datasource;
    String str_inc_crop = "";
    Spinner spinner_type, spinner_crop;
    Button inc_date;
    TextView header, body;
    Button yes, no;
    Intent intent;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_income_record);
        datepicker = new DatePickerFragment();
        datasource = new Sqldatasource(this);
        // Paired with the close in onDestroy, so the source stays open for the activity's whole
        // life.
        datasource.open();
        inc_date = (Button) findViewById(R.id.inc_date_range);
        inc_amt = (EditText) findViewById(R.id.inc_amount);
        inc_comment = (EditText) findViewById(R.id.inc_comment);
        spinner_type = (Spinner) findViewById(R.id.inc_type_spinner);
        spinner_crop = (Spinner) findViewById(R.id.inc_crop_spinner);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        inc_date.setText(datepicker.getTodayDate());
    }

    /**
     * Chooses the action by the clicked view's id; ids other than the date and save buttons are
     * ignored.
     */
    public void IncomeClick(View v) {
        switch (v.getId()) {
            case R.id.inc_date_range:
                showDatePickerDialog();
                break;
            case R.id.save_new_income:
            {
                str_inc_date = inc_date.getText().toString();
                str_inc_amt = inc_amt.getText().toString();
                str_inc_comment = inc_comment.getText().toString();
                str_inc_type = spinner_type.getSelectedItem().toString();
                str_inc_crop = spinner_crop.getSelectedItem().toString();
                // Parses the date text; unparseable text makes this constructor throw
                // IllegalArgumentException before validation.
                Date d1 = new Date(str_inc_date);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(d1);
                String message = "";
                //validate the fields
                if (str_inc_amt.length() == 0) {
                    message = "Please enter amount";
                } else if(!new Utils().validateAge(str_inc_date))
                {
                    message = "future date not acceptable";
                } else if (str_inc_type.equalsIgnoreCase("Select")) {
                    message = "select income type";
                } else if(str_inc_crop.equalsIgnoreCase("Select")){
                    message="Select a crop";
                }
                else {
                    // The insert completes before the dialog appears, so choosing No does not lose
                    // the record.
                    saveIncomeRecord(str_inc_crop,str_inc_type, str_inc_amt, str_inc_date, str_inc_comment);
                    message = "Record saved successfully";
                    showDialog();
                }
                // Shown after every save click, so a successful save shows both this toast and the
                // dialog.
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.show();
                break;
            }
        }
    }

    public void showDatePickerDialog() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Overwrites the date button text, the only source the save branch reads the date from.
     */
    public void setNewDate(String newdate) {
        inc_date.setText(newdate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_test, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        datasource.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the dialog_delete_record layout with its header and body replaced; each call creates
     * a new dialog.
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
                // Leaves the date and spinners as they are, so a run of entries can share them.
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
        inc_amt.setText("");
        inc_comment.setText("");
        inc_amt.requestFocus();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so returning to this screen puts
        // the type back on its first entry.
        spinner_type.setSelection(0);
    }

    /**
     * Copies the validated values into a GSIncomeRecord and inserts it through a helper opened for
     * this one call and closed at once. The milliseconds field holds the parsed date as a decimal
     * string of epoch milliseconds, so a time of 1000 ms becomes "1000".
     */
    private void saveIncomeRecord(String inc_crop,String inc_type,String inc_amt,String inc_date,String inc_details){
        //convert date to milliseconds
        Date d1 = new Date(inc_date);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        GSIncomeRecord gsInc = new GSIncomeRecord();
        gsInc.setIncome_crop(inc_crop);
        gsInc.setIncome_type(inc_type);
        gsInc.setIncome_amount(inc_amt);
        gsInc.setIncome_detail(inc_details);
        gsInc.setIncome_date(inc_date);
        gsInc.setIncome_Msdate(c1.getTimeInMillis()+"");
       IncomeRecordsDBSQLiteHelper addNewIncome = new IncomeRecordsDBSQLiteHelper(this);
        //add record
        addNewIncome.addIncomeRecord(gsInc);
        addNewIncome.close();
    }
}
