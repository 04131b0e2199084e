/*
 * Hosts OtherRecordDetailsFragment in details_container under a toolbar whose home arrow acts as
 * back. The fragment is added only on first creation. After a recreation the fragment manager
 * restores it.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zenderia.apps4u.horticulture.Fragments.OtherRecordDetailsFragment;
import com.zenderia.apps4u.horticulture.R;

/**
 * Shows one other record in OtherRecordDetailsFragment, whose arguments are this intent's
 * extras. The delete dialog finishes this screen when it is done.
 */
public class OtherRecordDetailsActivity extends ActionBarActivity {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Skipped when restoring, because the saved fragment comes back by itself. Adding another
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            OtherRecordDetailsFragment fragment = new OtherRecordDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.details_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow goes back, and the superclass result is still returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
