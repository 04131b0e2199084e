/*
 * Shows the rows of OtherRecordsDBSQLiteHelper as a list of type and date, reloaded from the table
 * on every onResume so a record added in NewOtherActivity appears on return. onCreateView builds
 * the list and the add button, and onResume must run after it because it sets the adapter on
 * recyclerView. The records field is shared by the reload and the row click listener. A tap maps
 * the row's adapter position to the record of the latest load and passes its fields to
 * OtherRecordDetailsActivity.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.zenderia.apps4u.horticulture.Activities.NewOtherActivity;
import com.zenderia.apps4u.horticulture.Activities.OtherRecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Adapters.OtherRecordsListAdapter;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSOtherRecord;
import com.zenderia.apps4u.horticulture.Databases.OtherRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Other tab: every other record, newest first, as name and date. The button opens a new record and
 * a tapped row its details.
 */
public class OtherRecordsFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Kept in the same order as the names and dates handed to the adapter, so one adapter position
     * indexes all three; replaced whole on each resume.
     */
    private List<GSOtherRecord> records = new ArrayList<GSOtherRecord>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_records_list, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row gets its click listener when it is attached, which covers recycled views as
        // well as new ones; detaching needs no cleanup because the next attach overwrites the
        // listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, so the list loaded by the most recent
                        // onResume is the one indexed.
                        openDetails(records.get(recyclerView.getChildAdapterPosition(v)));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        FloatingActionButton fab = (FloatingActionButton) layout.findViewById(R.id.fab_new_record);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewOtherActivity.class));
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened, read and closed on each resume rather than held open for the fragment's life.
        OtherRecordsDBSQLiteHelper db = new OtherRecordsDBSQLiteHelper(getActivity());
        records = db.getAllotherRecords();
        db.close();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> dates = new ArrayList<String>();
        for (GSOtherRecord record : records) {
            names.add(record.getOther_type());
            dates.add(record.getOther_date());
        }
        recyclerView.setAdapter(new OtherRecordsListAdapter(getActivity(), names, dates));
    }

    private void openDetails(GSOtherRecord record) {
        Intent intent = new Intent(getActivity(), OtherRecordDetailsActivity.class);
        // The id is sent as a String extra, not an int, so the details screen has to read it as a
        // string; IncExp is always Other from this list.
        intent.putExtra("Id", "" + record.getId());
        intent.putExtra("type", record.getOther_type());
        intent.putExtra("date", record.getOther_date());
        intent.putExtra("details", record.getOther_detail());
        intent.putExtra("IncExp", "Other");
        startActivity(intent);
    }
}
