/*
 * Shows one boar at a time, picked from a spinner of pigs that Sqldatasource returns for the sex
 * string "Male". The panel holds breed, colour, computed age, status, latest weight with a list of
 * weight dates, and the first birth record found for that boar. onCreateView loads several
 * parallel lists and fills the spinner. The selection listener then fills the panel and sets pigId
 * and columnId, which the buttons, the delete dialog and onResume all read. The lists are static,
 * so every instance of this fragment shares them. The datasource is opened in onCreateView and
 * onResume and closed in onPause and onDestroy.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import com.zenderia.apps4u.horticulture.Activities.BowServiceDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.ChangePigstatusActivity;
import com.zenderia.apps4u.horticulture.Activities.WeightPerformanceActivity;
import com.zenderia.apps4u.horticulture.Adapters.RecordsListAdapter;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.Sqldb;
import com.zenderia.apps4u.horticulture.Models.recordsItem;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.classes.DaysConverter;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class BoarPerformanceFragment extends Fragment {
    /**
     * Both are set only by the spinner listener. pigId is the displayed boar id, used for every
     * query and passed to the started activities; columnId comes from the Id list and is the key
     * deletePigRecord deletes by.
     */
    String columnId, pigId;
    Spinner boar_spinner;
    /**
     * Parallel lists: index i of each list describes the same pig, and the spinner position is
     * used as that index. Being static, they outlive any one fragment instance.
     */
    private static ArrayList<String> pigIdValues,pigBreeds,pigColors,pigAges,pigDates,pigStatus,StatusVal, Id,weightVal,weightDate;
    /**
     * BigValues holds the lists returned by getPigIds in the order id, breed, colour, age, date,
     * status and row id. DateWeights holds weight dates at index 0 and weight values at index 1.
     * BoarStatus holds status values at index 0.
     */
    private static ArrayList<ArrayList<String>> BigValues,DateWeights,BoarStatus;
    Fragment fragment;
    RecyclerView recyclerView;
    String sex_male="Male";
    TextView bp_id,bp_breed,bp_color,bp_age,bp_dor,birthdate,piglet,livebirth,bp_weight_date,bp_weight_val,sowid,bp_status,note;
    /**
     * header, body, yes and no are first bound to views in the fragment layout, then rebound to
     * the dialog's views every time deletePigDialog runs.
     */
    TextView header,body;
    LinearLayout main_panel;
    public Button yes,no;

    Button change_status,btn_more_birth_records;
    //FABs
    FloatingActionButton btn_weight_performance,btn_delete;
    private Sqldatasource datasource;
    private DaysConverter daysConverter;
    int RecordId;

    List<SRecord> myrecords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The datasource must be opened before getPigIds is called on the next lines.
        datasource = new Sqldatasource(getActivity());
        daysConverter=new DaysConverter();
        datasource.open();

        //assign pig details
        BigValues=datasource.getPigIds(sex_male);
        // Split by fixed index, so this order must match the order in which getPigIds builds its
        // outer list.
        pigIdValues=BigValues.get(0);
        pigBreeds=BigValues.get(1);
        pigColors=BigValues.get(2);
        pigAges=BigValues.get(3);
        pigDates=BigValues.get(4);
        pigStatus=BigValues.get(5);
        Id=BigValues.get(6);



        View rootView = inflater.inflate(R.layout.fragment_boar_perfomance_records, container, false);
        //Pig Details Assignment
        bp_id=(TextView)rootView.findViewById(R.id.bp_id);
        bp_breed=(TextView)rootView.findViewById(R.id.bp_breed);
        bp_color=(TextView)rootView.findViewById(R.id.bp_color);
        bp_age=(TextView)rootView.findViewById(R.id.bp_age);
        bp_weight_date=(TextView)rootView.findViewById(R.id.bp_weight_date);
        bp_weight_val=(TextView)rootView.findViewById(R.id.bp_weight_val);
        btn_delete = (FloatingActionButton) rootView.findViewById(R.id.boar_delete);
 /**startRecycler*/
        recyclerView = (RecyclerView) rootView.findViewById(R.id.weight_list);
        btn_more_birth_records=(Button)rootView.findViewById(R.id.btn_more_birth_records);
        bp_status=(TextView)rootView.findViewById(R.id.bp_pigstatus);
        sowid=(TextView)rootView.findViewById(R.id.tvsowid);
        birthdate=(TextView)rootView.findViewById(R.id.birth_date);
        piglet=(TextView)rootView.findViewById(R.id.total_piglets);
        livebirth=(TextView)rootView.findViewById(R.id.live_birth);
        note=(TextView)rootView.findViewById(R.id.note);
        main_panel=(LinearLayout)rootView.findViewById(R.id.main_panel);
        /**End of Assigning view**/
        change_status=(Button)rootView.findViewById(R.id.change_pigstatus);
        yes = (Button) rootView.findViewById(R.id.btn_yes);
        no = (Button) rootView.findViewById(R.id.btn_no);
        header = (TextView) rootView.findViewById(R.id.heading);
        body = (TextView) rootView.findViewById(R.id.body);
//check if there are no Boars for spinner

        if (pigIdValues.size()==0){
            pigIdValues.add("No Boars");
            pigBreeds.add("N/A");
            pigColors.add("N/A");
            pigAges.add("N/A");
            pigDates.add("N/A");
            pigStatus.add("N/A");
            Id.add("0");
        }

        // Spinner Drop down elements
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, pigIdValues);


        boar_spinner=(Spinner)rootView.findViewById(R.id.boar_spinner);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



        // Apply the adapter to the spinner
        boar_spinner.setAdapter(adapter);

        boar_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                // One position indexes all the parallel lists, so they must stay the same length,
                // including the placeholder row.
                columnId=Id.get(position);
                pigId=pigIdValues.get(position);
                // On the placeholder, the explanatory note replaces the detail panel. The labels
                // below are still filled with the "N/A" values.
                if (pigId.contentEquals("No Boars")){
                    note.setVisibility(View.VISIBLE);
                    note.setText(Html.fromHtml(getActivity().getResources().getString(R.string.no_boars)));
                    main_panel.setVisibility(View.INVISIBLE);

                }else {
                    note.setVisibility(View.INVISIBLE);
                    main_panel.setVisibility(View.VISIBLE);
                }
                bp_id.setText(""+pigId);
                bp_breed.setText(pigBreeds.get(position));
                bp_color.setText(pigColors.get(position));

                String old_date=pigDates.get(position);

                bp_status.setText(pigStatus.get(position));
                /**Birth records*/
                if (bp_status.getText().toString().equalsIgnoreCase("New")){
                    bp_status.setText("Available");
                }

                // Only the first record from getBowBirthRecords is shown. The "Sow: N/A" text set
                // when there are none is what btn_more_birth_records checks later.
                BirthRecordsDBSQLiteHelper mydb = new BirthRecordsDBSQLiteHelper(getActivity());
                myrecords=mydb.getBowBirthRecords(pigId);
                mydb.close();

                if (myrecords.size()==0){
                    sowid.setText("Sow: "+"N/A");
                    birthdate.setText("Birth Date: "+"N/A");
                    piglet.setText("Total Piglets: "+"N/A");
                    livebirth.setText("Live Birth: "+"N/A");

                }else {
                    SRecord myrecord = myrecords.get(0);
                    RecordId = myrecord.getId();
                    sowid.setText("Sow: "+myrecord.getSid());
                    birthdate.setText("Birth Date: "+myrecord.getDate());
                    piglet.setText("Total Piglets: "+myrecord.getPiglets());
                    livebirth.setText("Live Birth: "+myrecord.getLive_piglets());

                }


                /**Birth record end*/


                //calculations

                Long days = null;

                // Age is the stored age number plus the day count dateDiff returns for the stored
                // date; for example, age "30" with dateDiff returning 10 gives 40. Each step falls
                // back to 0: if dateDiff throws, days stays null, longValue then throws inside the
                // second try and bom_days stays 0.
                try {
                    days = daysConverter.dateDiff(old_date);
                }catch (Exception i){

                }

                int bom_days=0;
                try {
                    bom_days=(int)days.longValue();

                }catch (Exception j){

                }
                int initial_age_val=0;

                // The placeholder age "N/A" fails to parse, so initial_age_val stays 0.
                try {
                    initial_age_val=Integer.parseInt(pigAges.get(position));
                }catch (Exception k){

                }

                int age=initial_age_val+bom_days;
                // The labels are reset before the try, so a boar without weights never keeps the
                // previous boar's values.
                bp_weight_date.setText("N/A");
                bp_weight_val.setText("N/A");
                try {
                    String date = daysConverter.DaysConverter(age);
                    bp_age.setText(date);
                    DateWeights = datasource.getWeightRecords(pigId);
                    weightDate = DateWeights.get(0);
                    weightVal = DateWeights.get(1);
                    // getData reads the static weightDate assigned just above, so these
                    // assignments must come before this call.
                    RecordsListAdapter adapter = new RecordsListAdapter(getActivity(), getData(),weightVal,weightVal);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // With no weight records this get(0) throws. The catch below swallows it and
                    // the weight labels keep "N/A". Because this is one try block, a failure in
                    // DaysConverter also skips loading the weights.
                    String testDate = weightDate.get(0);
                    String testWeight = weightVal.get(0)+" kg";
                    bp_weight_date.setText(""+testDate);
                    bp_weight_val.setText(testWeight);
                }catch (Exception y){

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Opens a confirmation dialog; nothing is deleted until Yes is pressed.
        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletePigDialog();
            }
        });


        change_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sentinel can only be at index 0, because it is added only when the list is
                // otherwise empty.
                if (pigIdValues.get(0).equals("No Boars")){
                    Toast.makeText(getActivity(),"No Boars registered",Toast.LENGTH_LONG).show();
                }else if (bp_status.getText().equals("Sold")){
                    Toast.makeText(getActivity(),"Boar was sold",Toast.LENGTH_LONG).show();
                }else {
                    // Each started activity receives the boar id under the key "pigid". When they
                    // finish, onResume refreshes the panel.
                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), ChangePigstatusActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }


            }

        });

        btn_more_birth_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pigIdValues.get(0).equals("No Boars")){
                    Toast.makeText(getActivity(),"No Boars registered",Toast.LENGTH_LONG).show();
                }else if (sowid.getText().toString().equals("Sow: N/A")){
                    Toast.makeText(getActivity(),"No Birth records registered under this Boar",Toast.LENGTH_LONG).show();
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), BowServiceDetailsActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }
        });

        btn_weight_performance = (FloatingActionButton) rootView.findViewById(R.id.btn_new_weight_performance);
        btn_weight_performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pigIdValues.get(0).equals("No Boars")){
                    Toast.makeText(getActivity(),"No Boars registered",Toast.LENGTH_LONG).show();
                }else if (bp_status.getText().equals("Sold")){
                    Toast.makeText(getActivity(),"Boar was sold",Toast.LENGTH_LONG).show();
                }
                else if (bp_status.getText().equals("Dead")){
                    Toast.makeText(getActivity(),"Boar Died",Toast.LENGTH_LONG).show();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pigid", pigId);
                    Intent i = new Intent(getActivity(), WeightPerformanceActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }
        });

        return rootView;
    }

    /*confirm and delete the selected boar*/
    public void deletePigDialog(){

        // The dialog reuses the header, body, yes and no fields, so after this call those fields
        // point at the dialog's views.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_returnpig);
        header=(TextView)dialog.findViewById(R.id.heading);
        body=(TextView)dialog.findViewById(R.id.body);
        yes = (Button) dialog.findViewById(R.id.btn_yes);
        no = (Button) dialog.findViewById(R.id.btn_no);
        header.setText("Deleting Boar ");
        body.setText("Deleting this Boar will erase all related records," +
                "Are you sure you want to delete Boar "+bp_id.getText().toString());
        // After the delete, the old lists are emptied and replaced by a fresh getPigIds result. A
        // new adapter is then built over the reloaded ids, so the deleted boar no longer appears
        // in the spinner.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //delete pig here
                deletePigRecord();
                dialog.dismiss();

                pigIdValues.clear();
                pigBreeds.clear();
                pigDates.clear();
                pigColors.clear();
                pigStatus.clear();
                pigAges.clear();
                Id.clear();

                BigValues=datasource.getPigIds(sex_male);
                pigIdValues=BigValues.get(0);
                pigBreeds=BigValues.get(1);
                pigColors=BigValues.get(2);
                pigAges=BigValues.get(3);
                pigDates=BigValues.get(4);
                pigStatus=BigValues.get(5);
                Id=BigValues.get(6);
                // If nothing is left, the note and panel are switched here, and the same
                // placeholder row as in onCreateView is added back.
                if (pigIdValues.size()==0){
                    note.setVisibility(View.VISIBLE);
                    note.setText(Html.fromHtml(getActivity().getResources().getString(R.string.no_boars)));
                    main_panel.setVisibility(View.INVISIBLE);
                    pigIdValues.add("No Boars");
                    pigBreeds.add("N/A");
                    pigColors.add("N/A");
                    pigAges.add("N/A");
                    pigDates.add("N/A");
                    pigStatus.add("N/A");
                    Id.add("0");
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, pigIdValues);
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Apply the adapter to the spinner
                boar_spinner.setAdapter(adapter);


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Deletes from the breed records table, matched through columnId, which is the row id of the
     * currently selected spinner item. The toast reads the id from the bp_id label.
     */
    private  void deletePigRecord(){
        String table=Sqldb.breed_records;
        String[] columns=datasource.breedColumns;

        datasource.deletePigRecord(table, columns, columnId);
        Toast.makeText(getActivity(),"Boar "+bp_id.getText().toString()+" Deleted",Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds one list item per weight date, titled with that date. weightDate must already be
     * loaded, because nothing here checks it.
     */
    public static List<recordsItem> getData() {
        List<recordsItem> data = new ArrayList<>();
        for (int i = 0; i < weightDate.size(); i++) {
            recordsItem navItem = new recordsItem();
            navItem.setTitle(weightDate.get(i));
            data.add(navItem);
        }


        return data;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The datasource is closed on every pause and reopened in onResume, so queries only run
        // while the fragment is resumed.
        datasource.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onPause this closes the datasource a second time.
        datasource.close();
    }


    @Override
    public void onResume() {
        // Refreshes status, latest weight and birth record for the current pigId, for example
        // after returning from one of the activities started above.
        super.onResume();
        datasource.open();

        BoarStatus = datasource.getPigStatus(pigId);

        // The label only changes when a status row exists; otherwise it keeps the text set by the
        // spinner listener.
        if (BoarStatus.get(0).size()!=0){
            StatusVal = BoarStatus.get(0);
            String status=StatusVal.get(0);
            bp_status.setText(status);
            if (bp_status.getText().toString().equalsIgnoreCase("New")){
                bp_status.setText("Available");
            }
        }

        //weight
        DateWeights = datasource.getWeightRecords(pigId);
        // Only updates when weights exist. Unlike the listener, it neither resets the labels to
        // "N/A" nor rebuilds the weight list.
        if (DateWeights.get(0).size()!=0){
            //weights
            weightDate = DateWeights.get(0);
            weightVal = DateWeights.get(1);
            String testDate = weightDate.get(0);
            String testWeight = weightVal.get(0)+" kg";
            bp_weight_date.setText(""+testDate);
            bp_weight_val.setText(testWeight);

        }

        //Birth RECORD
        BirthRecordsDBSQLiteHelper mydb = new BirthRecordsDBSQLiteHelper(getActivity());
        myrecords=mydb.getBowBirthRecords(pigId);
        mydb.close();

        // Same display rule as in the spinner listener: an empty result shows "N/A", otherwise
        // only the first record is shown.
        if (myrecords.size()==0){
            sowid.setText("Sow: "+"N/A");
            birthdate.setText("Birth Date: "+"N/A");
            piglet.setText("Total Piglets: "+"N/A");
            livebirth.setText("Live Birth: "+"N/A");

        }else {
            SRecord myrecord = myrecords.get(0);
            RecordId = myrecord.getId();
            sowid.setText("Sow: "+myrecord.getSid());
            birthdate.setText("Birth Date: "+myrecord.getDate());
            piglet.setText("Total Piglets: "+myrecord.getPiglets());
            livebirth.setText("Live Birth: "+myrecord.getLive_piglets());

        }




    }


}
