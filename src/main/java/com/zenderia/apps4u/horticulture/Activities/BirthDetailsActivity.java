/*
 * Shows one sow's birth records as a read-only list. The sow id comes from the "pigid" extra and
 * also forms the header. The records are read in one pass through BirthRecordsDBSQLiteHelper, and
 * the helper is closed at once. Each record is then split into four parallel string lists (boar,
 * date, live piglets, total piglets), which go to BirthRecordsListAdapter. The toolbar's home
 * arrow acts as back.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Adapters.BirthRecordsListAdapter;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The birth records of the sow in the extra "pigid", newest first.
 */
public class BirthDetailsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The intent must carry extras. If it has none, getExtras() returns null and this line
        // throws.
        String pigId = getIntent().getExtras().getString("pigid");
        ((TextView) findViewById(R.id.pig_id)).setText("Sow: " + pigId);
        BirthRecordsDBSQLiteHelper db = new BirthRecordsDBSQLiteHelper(this);
        List<SRecord> records = db.getBirthRecords(pigId);
        // The helper is closed as soon as the list is read. Nothing below touches the database
        // again.
        db.close();
        // All four lists are filled in the same loop with one entry per record, so index i in each
        // list belongs to the same record.
        ArrayList<String> boars = new ArrayList<>(), dates = new ArrayList<>(), live = new ArrayList<>(), total = new ArrayList<>();
        for (SRecord record : records) {
            boars.add(record.getBid());
            dates.add(record.getDate());
            live.add(record.getLive_piglets());
            total.add(record.getPiglets());
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.birth_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BirthRecordsListAdapter(this, boars, dates, live, total));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like back. The call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
