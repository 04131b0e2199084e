/*
 * Shows and adds performance records for one litter at a time. onCreateView binds the views, fills
 * the litter spinner from the birth records and wires the date and add buttons. Choosing a litter
 * sets litterId and calls showLitter, which rereads the litter's birth record, name, follow-up
 * tasks and five kinds of record and gives each list a new adapter. addRecord checks the form,
 * writes one row keyed by litterId, then calls showLitter again so the new row appears. The
 * position of the record-kind spinner selects the record type.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Adapters.FollowupListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.LitterDeathListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.LitterInjectionListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.LitterSalesListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.LitterWeaningListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.WeightPerformanceListAdapter;
import com.zenderia.apps4u.horticulture.Databases.BatchTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.LRecord;
import com.zenderia.apps4u.horticulture.Databases.LSRecord;
import com.zenderia.apps4u.horticulture.Databases.LitterNameDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.LitterPerformanceRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One litter: its birth record and name, its follow-up reminders and its weight, weaning, iron
 * injection, sales and death records, each of which can be added here.
 */
public class LitterPerformanceFragment extends Fragment {
    Spinner litterSpinner, kind;
    TextView note, name, parents, birth;
    View mainPanel;
    RecyclerView followups, weights, weanings, injections, sales, deaths;
    EditText count, detail;
    Button recordDate;
    /**
     * Holds the litter numbers shown in the spinner, indexed by spinner position; when there are
     * none, it holds only the placeholder "No Litter".
     */
    ArrayList<String> litters = new ArrayList<>();
    /**
     * The litter whose data is shown and to which new records are written; only the spinner's
     * selection sets it.
     */
    String litterId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_litter_performance, container, false);
        litterSpinner = (Spinner) rootView.findViewById(R.id.litter_spinner);
        kind = (Spinner) rootView.findViewById(R.id.record_kind);
        note = (TextView) rootView.findViewById(R.id.note);
        name = (TextView) rootView.findViewById(R.id.litter_name);
        parents = (TextView) rootView.findViewById(R.id.litter_parents);
        birth = (TextView) rootView.findViewById(R.id.litter_birth);
        mainPanel = rootView.findViewById(R.id.main_panel);
        followups = list(rootView, R.id.followup_list);
        weights = list(rootView, R.id.weight_list);
        weanings = list(rootView, R.id.weaning_list);
        injections = list(rootView, R.id.injection_list);
        sales = list(rootView, R.id.sales_list);
        deaths = list(rootView, R.id.death_list);
        count = (EditText) rootView.findViewById(R.id.record_count);
        detail = (EditText) rootView.findViewById(R.id.record_detail);
        recordDate = (Button) rootView.findViewById(R.id.inc_date_range);
        // The button's text doubles as the record date: it starts as today's date from
        // DatePickerFragment, and addRecord parses it back.
        recordDate.setText(new DatePickerFragment().getTodayDate());

        BirthRecordsDBSQLiteHelper db = new BirthRecordsDBSQLiteHelper(getActivity());
        for (SRecord record : db.getAllLitterNos()) {
            litters.add(record.getLitter());
        }
        db.close();
        // With no births, the placeholder keeps the spinner non-empty, the note is shown and the
        // main panel is hidden. INVISIBLE keeps the panel's space in the layout.
        if (litters.size() == 0) {
            litters.add("No Litter");
            note.setVisibility(View.VISIBLE);
            mainPanel.setVisibility(View.INVISIBLE);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, litters);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        litterSpinner.setAdapter(adapter);
        litterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                litterId = litters.get(position);
                // The placeholder has no birth record, so showLitter is skipped for it.
                if (!litterId.equals("No Litter")) {
                    showLitter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        recordDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });
        rootView.findViewById(R.id.add_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRecord();
            }
        });
        return rootView;
    }

    /**
     * Gives each of the six lists a vertical linear layout; showLitter sets their adapters later.
     */
    private RecyclerView list(View rootView, int id) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    private void showLitter() {
        BirthRecordsDBSQLiteHelper birthDb = new BirthRecordsDBSQLiteHelper(getActivity());
        // Only the first birth record for litterId is used, so at least one must exist.
        SRecord born = birthDb.getLitterBirthRecords(litterId).get(0);
        birthDb.close();
        parents.setText("Sow: " + born.getSid() + "   Boar: " + born.getBid());
        birth.setText("Born: " + born.getDate() + ", " + born.getPiglets() + " piglets, " + born.getLive_piglets() + " alive");
        // The text is reset before the lookup so a litter without a name shows N/A; if several
        // names are returned, the last one wins.
        name.setText("Name: N/A");
        LitterNameDBSQLiteHelper nameDb = new LitterNameDBSQLiteHelper(getActivity());
        for (LRecord record : nameDb.getLitterName(litterId)) {
            name.setText("Name: " + record.getLitter_name());
        }
        nameDb.close();

        ArrayList<String> cell1 = new ArrayList<>(), cell2 = new ArrayList<>();
        BatchTaskReflectionDBSQLiteHelper taskDb = new BatchTaskReflectionDBSQLiteHelper(getActivity());
        for (TaskTB task : taskDb.getBatchTasks(litterId)) {
            cell1.add(task.getDesc());
            // Due dates are stored as epoch-millisecond strings and shown in the default locale's
            // date style. A value that is not a whole number makes parseLong throw
            // NumberFormatException.
            cell2.add(DateFormat.getDateInstance().format(Long.parseLong(task.getDueDate())));
        }
        taskDb.close();
        followups.setAdapter(new FollowupListAdapter(getActivity(), cell1, cell2));

        // One helper serves all five record lists and is closed after the last query. New lists
        // are created for each adapter instead of clearing the old ones, so no two adapters share
        // a list.
        LitterPerformanceRecordsDBSQLiteHelper db = new LitterPerformanceRecordsDBSQLiteHelper(getActivity());
        cell1 = new ArrayList<>();
        cell2 = new ArrayList<>();
        for (SRecord record : db.getAllLitterWeights(litterId)) {
            cell1.add(record.getAverage_weight());
            cell2.add(record.getDate());
        }
        weights.setAdapter(new WeightPerformanceListAdapter(getActivity(), cell1, cell2));
        cell1 = new ArrayList<>();
        cell2 = new ArrayList<>();
        for (LRecord record : db.getAllLitterWeaningrecords(litterId)) {
            cell1.add(record.getWeaned_piglets());
            cell2.add(record.getWeaned_date());
        }
        weanings.setAdapter(new LitterWeaningListAdapter(getActivity(), cell1, cell2));
        cell1 = new ArrayList<>();
        cell2 = new ArrayList<>();
        for (LSRecord record : db.getAllLitterInjectionrecords(litterId)) {
            cell1.add(record.getInjected_piglets());
            cell2.add(record.getInjection_date());
        }
        injections.setAdapter(new LitterInjectionListAdapter(getActivity(), cell1, cell2));
        cell1 = new ArrayList<>();
        cell2 = new ArrayList<>();
        ArrayList<String> cell3 = new ArrayList<>();
        // Sales and deaths carry a third column, the sale amount or the death cause, alongside the
        // count and the date.
        for (LSRecord record : db.getAllLitterSoldrecords(litterId)) {
            cell1.add(record.getSold_piglets());
            cell2.add(record.getSales_amount());
            cell3.add(record.getDate());
        }
        sales.setAdapter(new LitterSalesListAdapter(getActivity(), cell1, cell2, cell3));
        cell1 = new ArrayList<>();
        cell2 = new ArrayList<>();
        cell3 = new ArrayList<>();
        for (LRecord record : db.getAllLitterDeathrecords(litterId)) {
            cell1.add(record.getDead_piglets());
            cell2.add(record.getDeath_cause());
            cell3.add(record.getDate());
        }
        deaths.setAdapter(new LitterDeathListAdapter(getActivity(), cell1, cell2, cell3));
        db.close();
    }

    /**
     * Adds one record of the chosen kind: Weight, Weaning, Iron injection, Sales or Death. Sales
     * and Death also need the amount or cause.
     */
    private void addRecord() {
        String number = count.getText().toString();
        String more = detail.getText().toString();
        String date = recordDate.getText().toString();
        // The date is stored twice: as the button text and as epoch milliseconds from the
        // deprecated Date(String) parser, which throws IllegalArgumentException when the text
        // cannot be parsed.
        String msdate = "" + new Date(date).getTime();
        int k = kind.getSelectedItemPosition();
        // Kinds 0 to 2 (weight, weaning, iron injection) need only the count; kinds 3 and 4
        // (sales, death) also need the detail field. For example, kind 3 with count 5 and an empty
        // detail shows the toast and saves nothing.
        if (number.length() == 0 || (k >= 3 && more.length() == 0)) {
            Toast.makeText(getActivity(), "Required information missing", Toast.LENGTH_LONG).show();
            return;
        }
        LitterPerformanceRecordsDBSQLiteHelper db = new LitterPerformanceRecordsDBSQLiteHelper(getActivity());
        // Any position above 3 falls through to default and is saved as a death record. Weight,
        // sales and death rows also keep the millisecond date; weaning and injection rows keep
        // only the text date.
        switch (k) {
            case 0:
                db.addLitterWeightRecord(new SRecord(litterId, number, date, msdate));
                break;
            case 1:
                db.addLitterWeaningRecord(new LRecord(litterId, number, date));
                break;
            case 2:
                db.addLitterInjectionRecord(new LSRecord(litterId, number, date));
                break;
            case 3:
                db.addLitterSoldRecord(new LSRecord(litterId, number, more, date, msdate));
                break;
            default:
                db.addLitterDeathRecord(new LRecord(litterId, number, more, date, msdate));
                break;
        }
        db.close();
        // After the helper is closed, the inputs are cleared and showLitter runs so the new row
        // appears in its list.
        count.setText("");
        detail.setText("");
        Toast.makeText(getActivity(), "Record saved successfully", Toast.LENGTH_LONG).show();
        showLitter();
    }
}
