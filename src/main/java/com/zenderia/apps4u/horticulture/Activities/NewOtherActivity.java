/*
 * Lets the user enter a free-form record, a typed name, a date and a comment, and store it through
 * OtherRecordsDBSQLiteHelper. onCreate binds the views and puts today's date on the date button.
 * RecordClick either opens a date picker or validates and saves. After a save, a dialog offers to
 * clear the form for another record or to finish the activity. Unlike the expense and income
 * screens, there are no spinners and no data source held open.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSOtherRecord;
import com.zenderia.apps4u.horticulture.Databases.OtherRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class NewOtherActivity extends ActionBarActivity {


    /**
     * Used only to fill in today's date when the screen opens.
     */
    private DatePickerFragment datepicker;
    private Toolbar mToolbar;
    EditText record_comment,record_type;
    Button no, record_date;
    Button yes;
    Bundle bundle;
    /**
     * Values read from the views again on each save click.
     */
    String str_record_date = "" ,str_record_type = "";
    String str_record_comment = "";
    TextView header, body;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_other_record);
        datepicker = new DatePickerFragment();
        record_date = (Button) findViewById(R.id.inc_date_range);
        record_comment = (EditText) findViewById(R.id.inc_comment);
        record_type=(EditText) findViewById(R.id.record_type);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A save without touching the picker uses today's date.
        record_date.setText(datepicker.getTodayDate());
    }

    /**
     * Handles clicks by view id; only the date button and the save button have actions.
     */
    public void RecordClick(View v) {
        switch (v.getId()) {
            case R.id.inc_date_range:
                showDatePickerDialog();
                break;
            case R.id.save_new_record:
            {
                str_record_date = record_date.getText().toString();
                str_record_comment = record_comment.getText().toString();
                str_record_type = record_type.getText().toString();
                // new Date(String) throws IllegalArgumentException on text it cannot parse, and
                // this runs before the checks below.
                Date d1 = new Date(str_record_date);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(d1);
                String message = "";
                //validate the fields
                if (str_record_type.length() == 0) {
                    message = "Please enter record name";
                } else if(!new Utils().validateAge(str_record_date))
                {
                    message = "future date not acceptable";
                } else {
                   // Stored before the dialog opens, so the No button only closes the screen.
                   saveOtherRecord(str_record_type, str_record_date, str_record_comment);
                    message = "Record saved successfully";
                    showDialog();
                }
                // Appears after every save click, alongside the dialog when the save succeeds.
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
     * Sets the date button text, which is where the save branch reads the date from.
     */
    public void setNewDate(String newdate) {
        record_date.setText(newdate);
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
     * Builds a new dialog on each call from the dialog_delete_record layout, with the texts
     * replaced by a save confirmation.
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
        // Clears the name and comment but keeps the date for the next record.
        record_type.setText("");
        record_comment.setText("");
        record_type.requestFocus();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fills a GSOtherRecord and inserts it with a helper that is opened for this call and closed
     * at once. The date is kept as its text and as epoch milliseconds in decimal, so a time of
     * 1000 ms is stored as "1000".
     */
    private void saveOtherRecord(String rec_type,String rec_date,String rec_details){
        //convert date to milliseconds
        Date d1 = new Date(rec_date);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        GSOtherRecord gsRec = new GSOtherRecord();
        gsRec.setOther_type(rec_type);
        gsRec.setOther_detail(rec_details);
        gsRec.setOther_date(rec_date);
        gsRec.setOther_Msdate(c1.getTimeInMillis()+"");
        OtherRecordsDBSQLiteHelper addNewRecord = new OtherRecordsDBSQLiteHelper(this);
        //add record
        addNewRecord.addOtherRecord(gsRec);
        addNewRecord.close();
    }
}
