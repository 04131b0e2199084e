/*
 * Records a servicing. The sow id is shown from the "pigid" extra, a spinner lists pig ids from
 * Sqldatasource.getPigIds("Male"), and a date button starts at today and can be changed through
 * DatePickerFragment. On save, saveServicing checks the date with validateAge. It writes an
 * SRecord through SowServicingDBSQLiteHelper, closes that helper, registers the sow task through
 * RegisterTask, and finishes. The Sqldatasource is open from onCreate to onDestroy and is used
 * only to fill the spinner.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.SowServicingDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.Nortification.RegisterTask;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.Date;

/**
 * Records a servicing of the sow in the extra "pigid" by one of the registered boars. The record
 * starts "Pending" and the sow's return reminder is set.
 */
public class ServicingActivity extends ActionBarActivity {
    Toolbar mToolbar;
    TextView sowId;
    Spinner boarSpinner;
    Button serviceDate;
    String pigId;
    private Sqldatasource datasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_servicing);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pigId = getIntent().getExtras().getString("pigid");
        sowId = (TextView) findViewById(R.id.sow_id);
        boarSpinner = (Spinner) findViewById(R.id.boar_spinner);
        serviceDate = (Button) findViewById(R.id.inc_date_range);
        sowId.setText(pigId);
        // The button's text is the date value itself; saveServicing reads it back. A
        // DatePickerFragment is created here only to get today's date text.
        serviceDate.setText(new DatePickerFragment().getTodayDate());

        datasource = new Sqldatasource(this);
        datasource.open();
        // Only the first list returned by getPigIds feeds the spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                datasource.getPigIds("Male").get(0));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        boarSpinner.setAdapter(adapter);
    }

    public void showDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void saveServicing(View v) {
        String date = serviceDate.getText().toString();
        // If validateAge rejects the date, nothing is written and the screen stays open.
        if (!new Utils().validateAge(date)) {
            Toast.makeText(this, "future date not acceptable", Toast.LENGTH_LONG).show();
            return;
        }
        // At least one pig id must be listed. With an empty spinner getSelectedItem() returns null
        // and this line throws.
        String bid = boarSpinner.getSelectedItem().toString();
        SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(this);
        // The date is stored twice: as its text and as its epoch milliseconds turned into a
        // string. The milliseconds are parsed by the Date(String) constructor, which throws
        // IllegalArgumentException on text it cannot read.
        db.addRecord(new SRecord(pigId, bid, date, "" + new Date(date).getTime(), "Pending"));
        db.close();
        // The task is registered only after the record is written and the helper is closed.
        new RegisterTask().saveSowTask(this, pigId, date, "Pending");
        Toast.makeText(this, "Record saved successfully", Toast.LENGTH_LONG).show();
        finish();
    }

    public void cancel(View v) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the datasource opened in onCreate.
        datasource.close();
    }
}
