/*
 * Lists every stored expense record as a date, type and amount row and opens the details screen
 * for the tapped one. The list is loaded from the expense helper in onResume rather than in
 * onCreateView, so a record added through the new-expense screen appears when the user comes back.
 * The records field holds the last loaded list, and row clicks look up their record in it by
 * adapter position.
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
import com.zenderia.apps4u.horticulture.Activities.NewExpenseActivity;
import com.zenderia.apps4u.horticulture.Activities.RecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Adapters.RecordsListAdapter;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;
import com.zenderia.apps4u.horticulture.Databases.ExpenseRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Models.recordsItem;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Expenses tab: every expense record, newest first, as date, type and amount. The button opens a
 * new expense record and a tapped row its details.
 */
public class ExpenseFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced on every resume; its order matches the adapter's rows because
     * both are built in the same loop.
     */
    private List<GSExpenseRecord> records = new ArrayList<GSExpenseRecord>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_records_list, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Listeners are attached per row as it appears, so a click reads the records list current
        // at that moment.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                startActivity(new Intent(getActivity(), NewExpenseActivity.class));
            }
        });

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is closed right after the read, so no connection stays open while the list is
        // shown.
        ExpenseRecordsDBSQLiteHelper db = new ExpenseRecordsDBSQLiteHelper(getActivity());
        records = db.getAllexpenseRecords();
        db.close();
        List<recordsItem> dates = new ArrayList<recordsItem>();
        ArrayList<String> types = new ArrayList<String>();
        ArrayList<String> amounts = new ArrayList<String>();
        // The three lists are filled in one pass, so index i in each belongs to the same record.
        for (GSExpenseRecord record : records) {
            recordsItem item = new recordsItem();
            item.setTitle(record.getExpense_date());
            dates.add(item);
            types.add(record.getExpense_type());
            amounts.add(record.getExpense_amount());
        }
        recyclerView.setAdapter(new RecordsListAdapter(getActivity(), dates, types, amounts));
    }

    private void openDetails(GSExpenseRecord record) {
        Intent intent = new Intent(getActivity(), RecordDetailsActivity.class);
        // The id is passed as text under the key Id with a capital I, unlike the other keys.
        intent.putExtra("Id", "" + record.getId());
        intent.putExtra("type", record.getExpense_type());
        intent.putExtra("date", record.getExpense_date());
        intent.putExtra("amount", record.getExpense_amount());
        intent.putExtra("details", record.getExpense_detail());
        intent.putExtra("crop", record.getExpense_crop());
        intent.putExtra("IncExp", "");
        startActivity(intent);
    }
}
