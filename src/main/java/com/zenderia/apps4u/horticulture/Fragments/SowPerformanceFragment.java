/*
 * Shows one sow at a time, picked from a spinner, with its details, latest servicing, latest birth
 * record, age and latest weight, all read through Sqldatasource and the SQLite helper classes.
 * onCreate opens the datasource and loads parallel lists of female-pig columns plus the male ids.
 * onCreateView binds the views and listeners, and picking a spinner position fills every panel
 * from that position in the lists. onResume refreshes status, weight, servicing and birth panels
 * for the current pigId after a launched activity returns. The action buttons check the displayed
 * status text and the latest servicing status before starting an activity with the pig id in a
 * Bundle, and the delete dialog removes the sow's records, tasks and alarm before reloading the
 * lists.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.zenderia.apps4u.horticulture.Activities.AddBirthRecordActivity;
import com.zenderia.apps4u.horticulture.Activities.BirthDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.ChangePigstatusActivity;
import com.zenderia.apps4u.horticulture.Activities.ConfirmConceptionActivity;
import com.zenderia.apps4u.horticulture.Activities.ServicingActivity;
import com.zenderia.apps4u.horticulture.Activities.WeightPerformanceActivity;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.SowServicingDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.Sqldb;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.Nortification.SowTaskAlarmReceiver;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;
import com.zenderia.apps4u.horticulture.classes.DaysConverter;
import com.melnykov.fab.FloatingActionButton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class SowPerformanceFragment extends Fragment {

    private DaysConverter daysConverter;
    /**
     * Result of getPigStatus for the current sow; only the first element of its first list is
     * read, as the status text. Like the other list fields below, it is static, so every instance
     * of this fragment shares it and it outlives a single fragment instance within the process.
     */
    private static ArrayList<ArrayList<String>> SowStatus;
    /**
     * Result of getPigIds for females; list 0 holds ids, 1 breeds, 2 colors, 3 ages, 4 dates, 5
     * statuses and 6 row ids. The lists are parallel, so one spinner position picks one sow in all
     * seven: with ids ["S1","S2"], position 1 reads breed, color and row id at index 1 for S2.
     */
    private static ArrayList<ArrayList<String>> BigValues;
    /**
     * Result of getPigIds for males; only the size of list 0 is used, to tell whether any boar
     * exists before birth or servicing records can be added.
     */
    private static ArrayList<ArrayList<String>> BigBValues;
    /**
     * Weight records for the current sow: list 0 holds dates and list 1 values, and element 0 of
     * each is the one shown.
     */
    private static ArrayList<ArrayList<String>> DateWeights;
    private static ArrayList<String> pigIdValues;
    private static ArrayList<String> pigAges;
    private static ArrayList<String> pigBreeds;
    private static ArrayList<String> StatusVal;
    private static ArrayList<String> pigDates;
    private static ArrayList<String> pigBIdValues;
    private static ArrayList<String> pigColors;
    private static ArrayList<String> pigStatus;
    private static ArrayList<String> Id;
    /**
     * pigId and columnId are set on each spinner selection; pigId keys the servicing, birth, task,
     * weight and status lookups, and columnId is the row id that deletePigRecord removes.
     */
    String pigId, columnId, date, status, boar_id;
    Spinner sow_spinner;
    TextView sp_id, sp_breed, sp_color, sp_age, tvboarid, tvdate, tvstatus;
    TextView sp_status, sp_dor, birthdate, piglet, livebirth, returndate, header, body, note;
    TextView sp_weight_date, sp_weight_val;
    FloatingActionButton btn_delete;
    FloatingActionButton btn_weight_performance, btn_birth_records, btn_servicing;
    Button btn_more_birth_records, change_status;
    LinearLayout main_panel, linearLayout;
    public Button yes, no;
    Fragment fragment;

    private Sqldatasource datasource;
    List<String> spinnerArray = new ArrayList<String>();
    /**
     * Filled with task descriptions by getFollowupHealth; only its size is read, to know whether
     * the sow had any task.
     */
    ArrayList<String> title = new ArrayList<String>();
    /**
     * Servicing records of the current sow, replaced on each selection and on resume; element 0 is
     * the one shown, and the buttons branch on its status.
     */
    List<SRecord> records;
    ObservableScrollView scrollview;
    List<SRecord> myrecords;
    TextView boarid;
    /**
     * Id of records.get(0), passed on to ConfirmConceptionActivity and AddBirthRecordActivity so
     * they can refer to that servicing record.
     */
    int RecordId;
    /**
     * These two strings are passed to getPigIds to choose the female list shown in the spinner or
     * the male list used only for its count.
     */
    String sex_female = "Female";
    String sex_male = "Male";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The datasource stays open from here until onPause; onResume reopens it. The lists are
        // loaded once per creation and later padded in onCreateView when empty.
        super.onCreate(savedInstanceState);

        //datasource
        datasource = new Sqldatasource(getActivity());
        daysConverter = new DaysConverter();
        //open db
        datasource.open();
        BigBValues = datasource.getPigIds(sex_male);
        Log.i("SIZE", "" + BigBValues.get(0).size());


        BigValues = datasource.getPigIds(sex_female);
        // Fields are aliased to the inner lists, so adding to or clearing pigIdValues also changes
        // BigValues.get(0).
        pigIdValues = BigValues.get(0);
        pigBreeds = BigValues.get(1);
        pigColors = BigValues.get(2);
        pigAges = BigValues.get(3);
        pigDates = BigValues.get(4);
        pigStatus = BigValues.get(5);
        Id = BigValues.get(6);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sow_perfomance_records, container, false);

        //details
        sp_id = (TextView) rootView.findViewById(R.id.sp_id);
        sp_breed = (TextView) rootView.findViewById(R.id.sp_breed);
        sp_color = (TextView) rootView.findViewById(R.id.sp_color);
        sp_age = (TextView) rootView.findViewById(R.id.sp_age);
        sp_weight_date = (TextView) rootView.findViewById(R.id.sp_weight_date);
        sp_weight_val = (TextView) rootView.findViewById(R.id.sp_weight_val);
        sp_status = (TextView) rootView.findViewById(R.id.sp_pigstatus);

        ////delete
        btn_delete = (FloatingActionButton) rootView.findViewById(R.id.sow_delete);

        ////Records
        boarid = (TextView) rootView.findViewById(R.id.tvboarid);
        birthdate = (TextView) rootView.findViewById(R.id.birth_date);
        piglet = (TextView) rootView.findViewById(R.id.total_piglets);
        livebirth = (TextView) rootView.findViewById(R.id.live_birth);

        ////Conception
        tvboarid = (TextView) rootView.findViewById(R.id.boarid);
        tvdate = (TextView) rootView.findViewById(R.id.date);
        tvstatus = (TextView) rootView.findViewById(R.id.status);
        returndate = (TextView) rootView.findViewById(R.id.return_date);
        change_status = (Button) rootView.findViewById(R.id.change_pigstatus);

        linearLayout = (LinearLayout) rootView.findViewById(R.id.llview);
        yes = (Button) rootView.findViewById(R.id.btn_yes);
        no = (Button) rootView.findViewById(R.id.btn_no);
        header = (TextView) rootView.findViewById(R.id.heading);
        body = (TextView) rootView.findViewById(R.id.body);
        main_panel = (LinearLayout) rootView.findViewById(R.id.main_panel);
        note = (TextView) rootView.findViewById(R.id.note);
        // Tapping the conception panel acts only when the sow has a servicing record. Sold and
        // Dead statuses are checked first; a Pending record opens ConfirmConceptionActivity; any
        // other status only shows "Already confirmed".
        linearLayout.setClickable(true);
        linearLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (records.size() != 0) {

                    SRecord record = records.get(0);
                    if (sp_status.getText().equals("Sold")) {
                        Toast.makeText(getActivity(), "Sow was sold", Toast.LENGTH_LONG).show();
                    } else if (sp_status.getText().equals("Dead")) {
                        Toast.makeText(getActivity(), "Sow Died", Toast.LENGTH_LONG).show();
                    } else if (record.getStatus().equals("Pending")) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("RecordId", RecordId);
                        bundle.putString("sow_id", pigId);
                        // Boar id and date come from the labels, which hold record.getBid() and
                        // record.getDate() of the same record set during selection or resume.
                        bundle.putString("boar_id", tvboarid.getText().toString());
                        bundle.putString("date", tvdate.getText().toString());
                        Intent intent = new Intent(getActivity(), ConfirmConceptionActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                    else {
                        Toast.makeText(getActivity(), "Already confirmed", Toast.LENGTH_LONG).show();
                    }


                }
            }
        });

        // With no females, one "No Sows" placeholder is added to every list, with "N/A" values and
        // row id "0", so the spinner has an item and all lists keep the same length. The buttons
        // detect this state by checking pigIdValues.get(0) for that text.
        if (pigIdValues.size() == 0) {

            note.setVisibility(View.VISIBLE);
            note.setText(Html.fromHtml(getActivity().getResources().getString(R.string.no_sows)));
            main_panel.setVisibility(View.INVISIBLE);
            pigIdValues.add("No Sows");
            pigBreeds.add("N/A");
            pigColors.add("N/A");
            pigAges.add("N/A");
            pigDates.add("N/A");
            pigStatus.add("N/A");
            Id.add("0");
        }
        //sow spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(),
                android.R.layout.simple_spinner_item, pigIdValues);

        // The adapter is backed by pigIdValues itself, so the spinner position is the index into
        // all the parallel lists.
        sow_spinner = (Spinner) rootView.findViewById(R.id.sow_spinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sow_spinner.setAdapter(adapter);

        btn_weight_performance = (FloatingActionButton) rootView.findViewById(R.id.btn_new_weight_performance);
        btn_birth_records = (FloatingActionButton) rootView.findViewById(R.id.btn_new_birth_record);
        btn_servicing = (FloatingActionButton) rootView.findViewById(R.id.btn_new_servicing_record);
        btn_more_birth_records = (Button) rootView.findViewById(R.id.btn_more_birth_records);
        // Selecting a sow fills every panel; the spinner also reports its initial selection, which
        // is how position 0 is shown when the fragment first appears.
        sow_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The placeholder entry hides the details panel and shows the note instead, yet
                // the code below still runs with its "N/A" values.
                if (pigIdValues.get(position).contentEquals("No Sows")) {

                    note.setVisibility(View.VISIBLE);
                    note.setText(Html.fromHtml(getActivity().getResources().getString(R.string.no_sows)));
                    main_panel.setVisibility(View.INVISIBLE);
                } else {
                    note.setVisibility(View.INVISIBLE);
                    main_panel.setVisibility(View.VISIBLE);
                }


                // Row id and pig id are read at the same position so that deletion and lookups
                // refer to the same sow.
                columnId = Id.get(position);
                pigId = pigIdValues.get(position);

                sp_id.setText("" + pigId);
                sp_breed.setText(pigBreeds.get(position));
                sp_color.setText(pigColors.get(position));
                String old_date = pigDates.get(position);
                sp_status.setText(pigStatus.get(position));

                // A stored status of "New", in any letter case, is displayed as "Available"; the
                // buttons compare only against "Sold" and "Dead".
                if (sp_status.getText().toString().equalsIgnoreCase("New")){
                    sp_status.setText("Available");
                }

                //servicing
                SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(getActivity());
                records = db.getSowService(pigId);
                db.close();
                if (records.size() == 0) {

                    tvboarid.setText("N/A");
                    tvdate.setText("N/A");
                    tvstatus.setText("N/A");
                    returndate.setText("N/A");
                } else
                {
                    SRecord record = records.get(0);
                    RecordId = record.getId();
                    tvboarid.setText(record.getBid());
                    tvdate.setText(record.getDate());
                    tvstatus.setText(record.getStatus());
                    // The return-date text comes from the sow's tasks only while conception is
                    // pending; any other status, or no servicing at all, shows "N/A".
                    if (record.getStatus().equals("Pending")) {

                        getFollowupHealth();
                    } else {
                        returndate.setText("N/A");

                    }

                }
                //birth records
                BirthRecordsDBSQLiteHelper mydb = new BirthRecordsDBSQLiteHelper(getActivity());
                myrecords = mydb.getBirthRecords(pigId);
                mydb.close();

                if (myrecords.size() == 0) {
                    boarid.setText("Boar: N/A");
                    birthdate.setText("Birth Date: N/A");
                    piglet.setText("Total Piglets: N/A");
                    livebirth.setText("Live Birth: N/A");
                } else
                {
                    SRecord myrecord = myrecords.get(0);
                    boarid.setText("Boar: " + myrecord.getBid());
                    birthdate.setText("Birth Date: " + myrecord.getDate());
                    piglet.setText("Total Piglets: " + myrecord.getPiglets());
                    livebirth.setText("Live Birth: " + myrecord.getLive_piglets());
                }


                //age
                Long days = null;
                try {
                    days = daysConverter.dateDiff(old_date);
                }
                catch (Exception ex){}
                int days_diff = 0;
                try {
                    // If dateDiff threw, days is still null and unboxing throws a
                    // NullPointerException, which is caught and keeps days_diff at 0.
                    days_diff = (int) days.longValue();
                }
                catch (Exception ex){}
                int initial_age = 0;
                try {
                    initial_age = Integer.parseInt(pigAges.get(position));
                }
                catch (Exception ex){}
                int age = initial_age + days_diff;
                // The age text and the weight fields are set inside one try block. An exception
                // while formatting the age therefore also skips the weight update, and the weight
                // labels keep "N/A", as they do when the pig has no weight.
                sp_weight_date.setText("N/A");
                sp_weight_val.setText("N/A");
                try {
                    String date = daysConverter.DaysConverter(age);
                    sp_age.setText(date);


                    //weight
                    DateWeights = datasource.getWeightRecords(pigId);
                    weightDate = DateWeights.get(0);
                    weightVal = DateWeights.get(1);

                    String testDate = weightDate.get(0);
                    String testWeight = weightVal.get(0) + " kg";
                    sp_weight_date.setText("" + testDate);
                    sp_weight_val.setText(testWeight);
                }

                catch (Exception ex)
                {}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });




        //delete sow
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePigDialog();
            }
        });

        //change pig status
        change_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (pigIdValues.get(0).equals("No Sows"))
                {
                    Toast.makeText(getActivity(), "No Sows registered", Toast.LENGTH_LONG).show();
                }
                else
                    {
                        if (sp_status.getText().equals("Sold")) {
                            Toast.makeText(getActivity(), "Sow was sold", Toast.LENGTH_LONG).show();
                        }
                        else{
                            Bundle bundle = new Bundle();
                            bundle.putString("pigid", pigId);
                            Intent i = new Intent(getActivity(), ChangePigstatusActivity.class);
                            i.putExtras(bundle);
                            startActivity(i);
                        }

                    }

            }
        });

        //new weight performance
        btn_weight_performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (pigIdValues.get(0).equals("No Sows")){
                    Toast.makeText(getActivity(), "No Sows registered", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Sold")) {
                    Toast.makeText(getActivity(), "Sow was sold", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Dead")) {
                    Toast.makeText(getActivity(), "Sow Died", Toast.LENGTH_LONG).show();
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), WeightPerformanceActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }
        });

        //new birth record
        btn_birth_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (pigIdValues.get(0).equals("No Sows"))
                {
                    Toast.makeText(getActivity(), "No Sows registered", Toast.LENGTH_LONG).show();
                }
                else  if (BigBValues.get(0).size() == 0)
                {
                Toast.makeText(getActivity(), "No Boars registered", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Sold")) {
                    Toast.makeText(getActivity(), "Sow was sold", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Dead")) {
                    Toast.makeText(getActivity(), "Sow Died", Toast.LENGTH_LONG).show();
                }
                else if (records.size() != 0) {
                    SRecord record = records.get(0);
                    if (record.getStatus().equals("Yes")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pigid", pigId);
                        bundle.putInt("RecordId", RecordId);
                        bundle.putString("boar_id", tvboarid.getText().toString());
                        bundle.putString("date", tvdate.getText().toString());
                        Intent i = new Intent(getActivity(), AddBirthRecordActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    } else if (record.getStatus().equals("Produced")) {
                        Toast.makeText(getActivity(), "Sow has not yet conceived again", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Sow has not yet conceived", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

        //new servicing record
        btn_servicing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (pigIdValues.get(0).equals("No Sows"))
                {
                    Toast.makeText(getActivity(), "No Sows registered", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Sold")) {
                    Toast.makeText(getActivity(), "Sow was sold", Toast.LENGTH_LONG).show();
                }
                else if (sp_status.getText().equals("Dead")) {
                    Toast.makeText(getActivity(), "Sow Died", Toast.LENGTH_LONG).show();
                }
                else if(BigBValues.get(0).size() == 0)
                {
                    Toast.makeText(getActivity(), "No Boars registered", Toast.LENGTH_LONG).show();
                }
                else if (records.size() != 0) {

                    SRecord record = records.get(0);
                    if (record.getStatus().equals("Pending")) {
                        Toast.makeText(getActivity(), "Record Pending confirmation, Please confirm", Toast.LENGTH_LONG).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pigid", pigId);
                        Intent i = new Intent(getActivity(), ServicingActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), ServicingActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);

                }


            }
        });

        //more birth records
        btn_more_birth_records.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (pigIdValues.get(0).equals("No Sows"))
                {
                    Toast.makeText(getActivity(), "No Sows registered", Toast.LENGTH_LONG).show();
                }

                else if (boarid.getText().toString().equals("Boar: N/A")){

                    Toast.makeText(getActivity(), "No Birth records registered under this Sow", Toast.LENGTH_LONG).show();

                }
                else{

                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), BirthDetailsActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }
        });




        return rootView;
    }

    /**
     * Builds a title-less dialog and points the header, body, yes and no fields at its views,
     * replacing the views of the same ids bound in onCreateView.
     */
    public void deletePigDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_returnpig);
        header = (TextView) dialog.findViewById(R.id.heading);
        body = (TextView) dialog.findViewById(R.id.body);
        yes = (Button) dialog.findViewById(R.id.btn_yes);
        no = (Button) dialog.findViewById(R.id.btn_no);
        header.setText("Deleting Sow ");
        body.setText("Deleting this Sow will erase all related records,Are you sure you want to delete Sow " + sp_id.getText().toString());
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The breed row is deleted by columnId, while the servicing records, the task rows
                // and the alarm are all keyed by the displayed id text in sp_id.
                deletePigRecord();
                deleteSowServicingRecord();

                //delete from notifications
                //delete from the db
                SowTaskReflectionDBSQLiteHelper db = new SowTaskReflectionDBSQLiteHelper(getActivity());
                TaskTB task = new TaskTB();

                task.setEntry(sp_id.getText().toString());
                db.deleteSowTask(task);
                //delete from AlarmManager
                SowTaskAlarmReceiver receiver = new SowTaskAlarmReceiver();
                receiver.cancelAlarmForEntry(getActivity(), sp_id.getText().toString());

                dialog.dismiss();
                //update the spinner
                pigIdValues.clear();
                pigBreeds.clear();
                pigDates.clear();
                pigColors.clear();
                pigStatus.clear();
                pigAges.clear();
                Id.clear();
                BigValues = datasource.getPigIds(sex_female);

                pigIdValues = BigValues.get(0);
                pigBreeds = BigValues.get(1);
                pigColors = BigValues.get(2);
                pigAges = BigValues.get(3);
                pigDates = BigValues.get(4);
                pigStatus = BigValues.get(5);
                Id = BigValues.get(6);

                //change note visibility , if nothing's on the db
                if (pigIdValues.size() == 0) {
                    pigIdValues.add("No Sows");
                    pigBreeds.add("N/A");
                    pigColors.add("N/A");
                    pigAges.add("N/A");
                    pigDates.add("N/A");
                    pigStatus.add("N/A");
                    Id.add("0");

                    note.setVisibility(View.VISIBLE);
                    note.setText(Html.fromHtml(getActivity().getResources().getString(R.string.no_sows)));
                    main_panel.setVisibility(View.INVISIBLE);

                } else {
                    note.setVisibility(View.INVISIBLE);
                    main_panel.setVisibility(View.VISIBLE);
                    //update the spinner
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, pigIdValues);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sow_spinner.setAdapter(adapter);

                }

                // The spinner gets a new adapter over the reloaded pigIdValues list, so it now
                // lists the current ids or the placeholder.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, pigIdValues);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sow_spinner.setAdapter(adapter);

            }
        });

        // Cancelling only closes the dialog; nothing is deleted.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Removes the sow's row from the breed records table by the row id taken from the Id list at
     * the selected position.
     */
    private void deletePigRecord() {
        String table = Sqldb.breed_records;
        String[] columns = datasource.breedColumns;
        datasource.deletePigRecord(table, columns, columnId);
        Toast.makeText(getActivity(), "Sow " + sp_id.getText().toString() + " Deleted", Toast.LENGTH_SHORT).show();
    }

    /**
     * The servicing delete is keyed only by the sow id set through setSid.
     */
    private void deleteSowServicingRecord() {

        SRecord record = new SRecord();
        record.setSid(sp_id.getText().toString());
        SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(getActivity());
        db.deleteSowservicingRecord(record);
        db.close();

    }

    /**
     * Due dates are stored as epoch-millisecond strings. Each one is formatted to a locale date
     * and turned into days remaining. Every task overwrites returndate, so the last task in the
     * list decides the text. For example, -3 shows DaysConverter(3) + " Ago", 0 shows "Today", and
     * 5 shows DaysConverter(5) + " Remaining". A sow with no tasks shows "N/A".
     */
    private void getFollowupHealth() {
        // Tasks are read for the current pigId; the helper is closed before the list is walked.
        SowTaskReflectionDBSQLiteHelper db = new SowTaskReflectionDBSQLiteHelper(getActivity());
        List<TaskTB> records = db.getAllSowTasks(pigId);
        db.close();
        DaysConverter daysConverter = new DaysConverter();
        Utils daysremaining = new Utils();
        title.clear();
        for (TaskTB record : records) {
            title.add(new String(record.getDesc()));
            // The due date string is parsed as a long and formatted with the default-locale date
            // format, and getDaysRemaining then works from that formatted text.
            String strDate = DateFormat.getDateInstance().format(Long.parseLong(record.getDueDate()));

            Log.i("Days", "" + daysremaining.getDaysRemaining(strDate));
            int days = daysremaining.getDaysRemaining(strDate);
            // Negative counts are negated so DaysConverter gets a positive number of days for past
            // due dates.
            if(days< 0)
            {
                returndate.setText(new String( daysConverter.DaysConverter(days * -1 ) + " Ago"));
            }
            else if(days == 0)
            {
                returndate.setText(new String( "Today"));
            }
            else {
                returndate.setText(new String(daysConverter.DaysConverter(days) + " Remaining"));

            }
        }

        if (title.size() == 0) {

            returndate.setText("N/A");
        }
    }

    /**
     * Hold the dates and values lists of the latest weight read, from either the spinner selection
     * or onResume.
     */
    private static ArrayList<String> weightDate;
    private static ArrayList<String> weightVal;

    /**
     * Runs after onCreateView and again whenever a launched activity returns. It reopens the
     * datasource closed in onPause and refreshes status, weight, servicing and birth panels for
     * the current pigId. The spinner lists and the age are not reloaded here.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        datasource.open();
        SowStatus = datasource.getPigStatus(pigId);
        // The status label changes only when the status query returns a value; otherwise it keeps
        // its previous text.
        if (SowStatus.get(0).size() != 0)
        {

        StatusVal = SowStatus.get(0);
        String status = StatusVal.get(0);
        sp_status.setText(status);
            if (sp_status.getText().toString().equalsIgnoreCase("New")){
                sp_status.setText("Available");
            }
        }

        //weight
        DateWeights = datasource.getWeightRecords(pigId);
        // The weight labels are updated only when a weight exists, so a sow without one keeps
        // whatever the labels already show.
        if (DateWeights.get(0).size() != 0){
        weightDate = DateWeights.get(0);
        weightVal = DateWeights.get(1);

        String testDate = weightDate.get(0);
        String testWeight = weightVal.get(0) + " kg";
        sp_weight_date.setText("" + testDate);
        sp_weight_val.setText(testWeight);
        }

        //servicing records
        SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(getActivity());
        records = db.getSowService(pigId);
        db.close();
        if (records.size() == 0) {

            tvboarid.setText("N/A");
            tvdate.setText("N/A");
            tvstatus.setText("N/A");
            returndate.setText("N/A");
        }
        else{
            SRecord record = records.get(0);
            RecordId = record.getId();
            tvboarid.setText(record.getBid());
            tvdate.setText(record.getDate());
            tvstatus.setText(record.getStatus());
            // As in the selection handler, the return-date text is computed from tasks only for a
            // Pending servicing record.
            if (record.getStatus().equals("Pending")) {

                getFollowupHealth();
            } else {
                returndate.setText("N/A");
            }
        }
       //birth records

        BirthRecordsDBSQLiteHelper mydb = new BirthRecordsDBSQLiteHelper(getActivity());
        myrecords = mydb.getBirthRecords(pigId);
        mydb.close();
        if (myrecords.size() == 0) {
            boarid.setText("Boar: N/A");
            birthdate.setText("Birth Date: N/A");
            piglet.setText("Total Piglets: N/A");
            livebirth.setText("Live Birth: N/A");
        } else
        {
            SRecord myrecord = myrecords.get(0);
            boarid.setText("Boar: " + myrecord.getBid());
            birthdate.setText("Birth Date: " + myrecord.getDate());
            piglet.setText("Total Piglets: " + myrecord.getPiglets());
            livebirth.setText("Live Birth: " + myrecord.getLive_piglets());
        }

    }

    /**
     * Closing here pairs with datasource.open() in onResume, so the connection is closed while the
     * fragment is not in the foreground.
     */
    @Override
    public void onPause()
    {

        super.onPause();
        datasource.close();
    }

    /**
     * Closes the datasource again when the fragment is destroyed, after the close already done in
     * onPause.
     */
    @Override
    public void onDestroy()
    {

        super.onDestroy();
        datasource.close();

    }

}
