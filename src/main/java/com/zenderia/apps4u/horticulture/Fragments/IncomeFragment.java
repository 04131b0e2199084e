/*
 * Lists income records and starts the screens that create or show them. onCreateView sets up the
 * list, the new-record button and three sales buttons once. onResume reloads every record into the
 * records field and builds a fresh adapter, so entries added in the launched activities appear on
 * return. Row taps index records by adapter position, which works because records and the adapter
 * are built from the same list in the same order.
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
import com.zenderia.apps4u.horticulture.Activities.NewIncomeActivity;
import com.zenderia.apps4u.horticulture.Activities.PigSalesActivity;
import com.zenderia.apps4u.horticulture.Activities.RecordDetailsActivity;
import com.zenderia.apps4u.horticulture.Adapters.RecordsListAdapter;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Models.recordsItem;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Income tab: every income record, newest first, as date, type and amount. The button opens a new
 * income record, the sales buttons a pig sale, and a tapped row its details.
 */
public class IncomeFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Replaced on each onResume and indexed by the row click handler; element i is the record
     * shown in row i.
     */
    private List<GSIncomeRecord> records = new ArrayList<GSIncomeRecord>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_records_list, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Click listeners are set when a row view is attached to the window rather than inside the
        // adapter. The position is looked up at tap time, so a recycled row opens the record it
        // currently shows.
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
                startActivity(new Intent(getActivity(), NewIncomeActivity.class));
            }
        });

        // fragment_records_list includes a sales bar, which this screen makes visible.
        layout.findViewById(R.id.sales_bar).setVisibility(View.VISIBLE);
        salesButton(layout, R.id.boar_sales, "Boar Sales");
        salesButton(layout, R.id.sow_sales, "Sow Sales");
        salesButton(layout, R.id.piglet_sales, "Piglet Sales");
        return layout;
    }

    /**
     * Each button sends its fixed label as the incomeType extra. For example, the boar button
     * sends "Boar Sales", which tells PigSalesActivity which kind of sale it was opened for.
     */
    private void salesButton(View layout, int id, final String incomeType) {
        layout.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PigSalesActivity.class);
                intent.putExtra("incomeType", incomeType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IncomeRecordsDBSQLiteHelper db = new IncomeRecordsDBSQLiteHelper(getActivity());
        records = db.getAllincomeRecords();
        db.close();
        // Three parallel lists are built in the order getAllincomeRecords returns: dates wrapped
        // as recordsItem titles, then types, then amounts.
        List<recordsItem> dates = new ArrayList<recordsItem>();
        ArrayList<String> types = new ArrayList<String>();
        ArrayList<String> amounts = new ArrayList<String>();
        for (GSIncomeRecord record : records) {
            recordsItem item = new recordsItem();
            item.setTitle(record.getIncome_date());
            dates.add(item);
            types.add(record.getIncome_type());
            amounts.add(record.getIncome_amount());
        }
        recyclerView.setAdapter(new RecordsListAdapter(getActivity(), dates, types, amounts));
    }

    private void openDetails(GSIncomeRecord record) {
        Intent intent = new Intent(getActivity(), RecordDetailsActivity.class);
        // The id is sent as a String built by concatenating it with "", and the IncExp extra marks
        // the record as income.
        intent.putExtra("Id", "" + record.getId());
        intent.putExtra("type", record.getIncome_type());
        intent.putExtra("date", record.getIncome_date());
        intent.putExtra("amount", record.getIncome_amount());
        intent.putExtra("details", record.getIncome_detail());
        intent.putExtra("crop", record.getIncome_crop());
        intent.putExtra("IncExp", "Income");
        startActivity(intent);
    }
}
