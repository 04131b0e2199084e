/*
 * Hosts RecordDetailsFragment in details_container under a toolbar whose home arrow acts as back.
 * The fragment receives the intent extras and is added only on first creation, not when the
 * activity is recreated.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zenderia.apps4u.horticulture.Fragments.RecordDetailsFragment;
import com.zenderia.apps4u.horticulture.R;

/**
 * Shows one income or expense record in RecordDetailsFragment, whose arguments are this intent's
 * extras. The delete and edit dialogs finish this screen when they are done.
 */
public class RecordDetailsActivity extends ActionBarActivity {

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

        // On recreation the fragment manager restores the existing fragment. Adding here again
        // would place a duplicate over it.
        if (savedInstanceState == null) {
            RecordDetailsFragment fragment = new RecordDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.details_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow is handled as back, then the call continues to super.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
