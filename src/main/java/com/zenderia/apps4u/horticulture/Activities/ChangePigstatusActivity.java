/*
 * Changes one pig's status from a radio group. The pig id comes from the "pigid" extra. A
 * Sqldatasource is opened in onCreate and stays open until onDestroy. saveStatus maps the checked
 * button to a status word and writes it through updatePigRecord on a record that carries only the
 * id and that word. It then finishes. cancel just finishes.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.R;

/**
 * Sets the status of the pig in the extra "pigid": Available (stored "New"), Sold or Dead.
 */
public class ChangePigstatusActivity extends ActionBarActivity {
    Toolbar mToolbar;
    RadioGroup statusGroup;
    String pigId;
    /**
     * Opened in onCreate and closed in onDestroy, so it is open for every click the screen can
     * receive.
     */
    private Sqldatasource datasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pigstatus);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pigId = getIntent().getExtras().getString("pigid");
        ((TextView) findViewById(R.id.pig_id)).setText(pigId);
        statusGroup = (RadioGroup) findViewById(R.id.status_group);
        datasource = new Sqldatasource(this);
        datasource.open();
    }

    public void saveStatus(View v) {
        String status;
        // With no button checked, getCheckedRadioButtonId() returns -1. That hits the default
        // branch, which shows a hint and returns without saving or closing the screen.
        switch (statusGroup.getCheckedRadioButtonId()) {
            case R.id.opt_available:
                status = "New";
                break;
            case R.id.opt_sold:
                status = "Sold";
                break;
            case R.id.opt_dead:
                status = "Dead";
                break;
            default:
                Toast.makeText(this, "Make a choice or cancel to exit", Toast.LENGTH_LONG).show();
                return;
        }
        // Only the pig id and the new status are set on the record handed to updatePigRecord.
        SRecord record = new SRecord();
        record.setPigid(pigId);
        record.setStatus(status);
        datasource.updatePigRecord(record);
        Toast.makeText(this, "Status changed", Toast.LENGTH_LONG).show();
        // The screen closes only after the update has been requested.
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
        // Closes the datasource opened in onCreate.
        super.onDestroy();
        datasource.close();
    }
}
