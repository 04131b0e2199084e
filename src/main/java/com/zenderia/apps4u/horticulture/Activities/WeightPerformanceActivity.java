/*
 * Shows one pig's weight history and adds entries. The pig id comes from the "pigid" extra. The
 * Sqldatasource is opened in onResume and closed in onPause, and the list is reloaded on every
 * resume. Returning from the date picker's host screen or from the estimator therefore refreshes
 * it. Estimate starts WeightEstimatorActivity for a result, and onActivityResult copies a
 * non-empty "weight" into the field. saveWeight stores the pig id, the weight text, the date text
 * and that date's milliseconds, clears the field, and redraws the list.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Adapters.WeightPerformanceListAdapter;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.Sqldb;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * The weights of the pig in the extra "pigid", newest first, and a form to add one. Estimate opens
 * WeightEstimatorActivity, whose "weight" result fills the weight field.
 */
public class WeightPerformanceActivity extends ActionBarActivity {
    /**
     * Request code that lets onActivityResult tell the estimator's reply from any other.
     */
    static final int ESTIMATE_WEIGHT = 1;
    Toolbar mToolbar;
    RecyclerView weightList;
    EditText weight;
    Button weightDate;
    String pigId;
    private Sqldatasource datasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_performance);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pigId = getIntent().getExtras().getString("pigid");
        ((TextView) findViewById(R.id.pig_id)).setText(pigId);
        weightList = (RecyclerView) findViewById(R.id.weight_list);
        weightList.setLayoutManager(new LinearLayoutManager(this));
        weight = (EditText) findViewById(R.id.weight_value);
        weightDate = (Button) findViewById(R.id.inc_date_range);
        weightDate.setText(new DatePickerFragment().getTodayDate());
        // Created here but opened only in onResume and closed in onPause. Every database call in
        // this screen runs while it is resumed.
        datasource = new Sqldatasource(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        datasource.open();
        // Reloading on each resume picks up rows added elsewhere and rebuilds the adapter with a
        // fresh datasource connection.
        showWeights();
    }

    private void showWeights() {
        ArrayList<ArrayList<String>> dateWeights = datasource.getWeightRecords(pigId);
        // getWeightRecords returns two lists, and they are handed to the adapter in reverse order,
        // index 1 first.
        weightList.setAdapter(new WeightPerformanceListAdapter(this, dateWeights.get(1), dateWeights.get(0)));
    }

    public void showDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void estimateWeight(View v) {
        startActivityForResult(new Intent(this, WeightEstimatorActivity.class), ESTIMATE_WEIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty estimate (the estimator closed without calculating) keeps the typed weight.
        if (requestCode == ESTIMATE_WEIGHT && resultCode == RESULT_OK && data.getStringExtra("weight").length() > 0) {
            weight.setText(data.getStringExtra("weight"));
        }
    }

    public void saveWeight(View v) {
        String value = weight.getText().toString();
        // Only emptiness is checked, so any non-empty text is saved as the weight.
        if (value.length() == 0) {
            Toast.makeText(this, "Please enter weight", Toast.LENGTH_LONG).show();
            return;
        }
        String date = weightDate.getText().toString();
        // Values are pig id, weight, date text, and the date's epoch milliseconds as a string. new
        // Date(String) throws IllegalArgumentException on date text it cannot parse.
        datasource.saveWeight(new String[]{pigId, value, date, "" + new Date(date).getTime()},
                Sqldb.weight_records, datasource.weightColumns);
        // The date is left as it is for the next entry. Only the weight is cleared before the list
        // is redrawn.
        weight.setText("");
        Toast.makeText(this, "Record saved successfully", Toast.LENGTH_LONG).show();
        showWeights();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        datasource.close();
    }
}
