/*
 * Screen for recording the sale of a boar, a sow or piglets from a litter, chosen by the
 * incomeType string in the launching intent. onCreate fills one spinner with pig ids of the
 * matching sex or with litter numbers. For a litter, each selection recomputes the piglets still
 * on hand from its birth, sales and death records. The save button checks the date and amount,
 * plus the unregistered piglet count for a litter or the pig's status for a boar or sow, then
 * hands the form to saveIncomeRecord. Boar and sow sales are then marked Sold through
 * updateRecord, and a dialog offers another entry or closes the screen.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.IncomeRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.LRecord;
import com.zenderia.apps4u.horticulture.Databases.LSRecord;
import com.zenderia.apps4u.horticulture.Databases.LitterNameDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.LitterPerformanceRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the form's views, the lists behind the spinner and the piglet counts as fields, so the
 * spinner listeners and the save listener set up in onCreate share them.
 */
public class PigSalesActivity extends ActionBarActivity {

    Toolbar mToolbar;
    Button selectdate, save, yes, no, end;
    EditText inc_amt, inc_comment, income_number;
    Spinner SpinnerpigId;
    String BoarId, sowId;
    TextView income_type, live_piglets, tvlittername;
    String LitterNo, Littername, litterId;
    LinearLayout numbersold, livePiglets, littername;
    private Sqldatasource datasource;
    private DatePickerFragment datepicker;
    /**
     * These lists are static, so they outlive one screen and are shared by every instance;
     * onCreate clears or replaces pigIdValues before filling the spinner.
     */
    private static ArrayList<String> amounts, pigIdValues = new ArrayList<>();
    private static ArrayList<ArrayList<String>> DateWeights, BigValues;
    /**
     * Set by the litter selection listener: bornalive minus soldpiglets and deadpiglets gives
     * currentpigltes, which the save checks read.
     */
    int bornalive, currentpigltes, soldpiglets, deadpiglets;
    private static ArrayList<ArrayList<String>> bigarray = new ArrayList<>();
    private static ArrayList<ArrayList<String>> bigdeatharray = new ArrayList<>();
    RecyclerView recyclerView;
    private static ArrayList<String> lid, piglet, cause, date, value_total, pigStatus, dpiglet, id;
    public Activity activity;
    TextView header, body;
    String born_alive, total_born, piglets_dead, piglets_sold, incomeType;
    String currentPiglets;
    String[] expense_array;
    Bundle bundle = new Bundle();
    int totalpiglets = 0, totalborn, totalsoldpiglets;
    /**
     * bp_status holds the status of the selected boar or sow and stays empty until a pig is
     * selected; the sex strings are the values passed to getPigIds.
     */
    String bp_status = "",str_inc_date="",str_inc_type="",str_inc_amt="",str_inc_comment="",
            str_inc_pigid="",str_inc_number="",sex_male = "Male",sex_female = "Female";
    /**
     * Piglets on hand that are not yet registered as individual pigs; the entered number sold may
     * not exceed it.
     */
    int new_currentpiglets = 0;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pig_sales);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        datasource = new Sqldatasource(this);
        datasource.open();
        selectdate = (Button) findViewById(R.id.inc_date_range);
        inc_amt = (EditText) findViewById(R.id.inc_amount);
        inc_comment = (EditText) findViewById(R.id.inc_comment);
        SpinnerpigId = (Spinner) findViewById(R.id.pigId_spinner);//populated with boar, sow or litter ids depending on the income type
        income_type = (TextView) findViewById(R.id.tvtype);
        live_piglets = (TextView) findViewById(R.id.live_piglets);
        tvlittername = (TextView) findViewById(R.id.littername);
        income_number = (EditText) findViewById(R.id.inc_number);
        numbersold = (LinearLayout) findViewById(R.id.llnumber);
        livePiglets = (LinearLayout) findViewById(R.id.lllive);
        littername = (LinearLayout) findViewById(R.id.llname);

        //instance of date picker widget to get date of transaction
        selectdate = (Button) findViewById(R.id.inc_date_range);
        datepicker = new DatePickerFragment();
        // The button's text is the sale date: save reads it back and parses it with new
        // Date(String), so it starts as today's date.
        selectdate.setText(datepicker.getTodayDate());
        save = (Button) findViewById(R.id.save_new_income);
        //setting up the toolbar
        setSupportActionBar(mToolbar);
        // enable ActionBar app icon to behave as action to finish activity and go back
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The launching intent must carry an "incomeType" extra; without extras, bundle is null
        // and the next line throws. The matches below ignore case, and any other value blanks the
        // type label and leaves the spinner empty.
        bundle = getIntent().getExtras();
        incomeType = bundle.getString("incomeType");
        income_type.setText(incomeType);
        // pigIdValues is static, so ids from an earlier screen would remain without this; the
        // piglet branch appends to the cleared list, while the boar and sow branches replace it.
        pigIdValues.clear();
        if (incomeType.equalsIgnoreCase("Boar Sales")) {
            numbersold.setVisibility(View.GONE);
            livePiglets.setVisibility(View.GONE);
            littername.setVisibility(View.GONE);
            datasource = new Sqldatasource(this);
            datasource.open();
            // getPigIds returns parallel lists for pigs of one sex; index 0 holds the ids and
            // index 5 the statuses, matched by position to the spinner entries.
            BigValues = datasource.getPigIds(sex_male);
            pigIdValues = BigValues.get(0);
            pigStatus = BigValues.get(5);
            // The placeholder goes into the id list only, so pigStatus stays empty; the save
            // handler uses that empty status list to recognise the placeholder. No listener is set
            // then, so BoarId and bp_status keep their start values.
            if (pigIdValues.size() == 0) {
                pigIdValues.add("No Boars");
            } else {
                SpinnerpigId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes both parallel lists because the adapter is built on
                        // this same pigIdValues list.
                        BoarId = pigIdValues.get(i);
                        bp_status = pigStatus.get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            }
        } else if (incomeType.equalsIgnoreCase("Sow Sales")) {
            livePiglets.setVisibility(View.GONE);
            numbersold.setVisibility(View.GONE);
            littername.setVisibility(View.GONE);
            datasource = new Sqldatasource(this);
            datasource.open();
            BigValues = datasource.getPigIds(sex_female);
            pigIdValues = BigValues.get(0);
            pigStatus = BigValues.get(5);
            if (pigIdValues.size() == 0) {
                pigIdValues.add("No Sows");
            } else {
                SpinnerpigId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        sowId = pigIdValues.get(i);
                        bp_status = pigStatus.get(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        } else if (incomeType.equalsIgnoreCase("Piglet Sales")) {
            BirthRecordsDBSQLiteHelper db = new BirthRecordsDBSQLiteHelper(this);
            List<SRecord> litterNos = db.getAllLitterNos();
            db.close();
            // Each litter number with a birth record becomes one spinner entry, in the order
            // getAllLitterNos returns them.
            for (SRecord litternos : litterNos) {

                pigIdValues.add(new String(litternos.getLitter()));

            }
            if (pigIdValues.size() == 0) {
                pigIdValues.add("No Litter");
            } else {
                SpinnerpigId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Runs on every litter selection, including the first item the spinner
                        // reports once its adapter is set, so the counts exist before the first
                        // save.
                        BirthRecordsDBSQLiteHelper mydb = new BirthRecordsDBSQLiteHelper(PigSalesActivity.this);
                        List<SRecord> records = mydb.getLitterBirthRecords(pigIdValues.get(i));
                        mydb.close();
                        // Only the first birth record of the litter is read; its total and live
                        // counts must be numeric strings for parseInt.
                        SRecord currentrec = records.get(0);
                        total_born = currentrec.getPiglets();
                        totalborn = Integer.parseInt(total_born);
                        born_alive = currentrec.getLive_piglets();
                        bornalive = Integer.parseInt(born_alive);

                        LitterNameDBSQLiteHelper litterNameDBSQLiteHelper = new LitterNameDBSQLiteHelper(PigSalesActivity.this);
                        List<LRecord> litterNames = litterNameDBSQLiteHelper.getLitterName(pigIdValues.get(i));
                        litterNameDBSQLiteHelper.close();
                        // The litter must have a name record, since get(0) on an empty list
                        // throws.
                        LRecord lnrecord = litterNames.get(0);

                        Littername = lnrecord.getLitter_name();
                        // An empty litter name falls back to showing the litter number, and
                        // Littername is then read back from whatever the label shows.
                        if (Littername.length() == 0) {
                            tvlittername.setText(pigIdValues.get(i));
                        } else {
                            tvlittername.setText(lnrecord.getLitter_name());
                        }
                        Littername = tvlittername.getText().toString();
                        //fetching sales and death records
                        LitterPerformanceRecordsDBSQLiteHelper
                                db = new LitterPerformanceRecordsDBSQLiteHelper(PigSalesActivity.this);
                        // The last running total of the litter's sales records is its sold count.
                        value_total = db.getResults(db.TABLE_SALESRECORDS, db.salesColumns, pigIdValues.get(i)).get(4);
                        // With no sales yet the list is empty and the sold count is taken as "0".
                        piglets_sold = value_total.isEmpty() ? "0" : value_total.get(value_total.size() - 1);
                        soldpiglets = Integer.parseInt(piglets_sold);
                        bigdeatharray = db.getDeathResults(db.TABLE_DEATHRECORDS, db.deathColumns,
                                pigIdValues.get(i));
                        lid = bigdeatharray.get(0);
                        piglet = bigdeatharray.get(1);
                        cause = bigdeatharray.get(2);
                        date = bigdeatharray.get(3);
                        value_total = bigdeatharray.get(4);
                        // Reset on each selection so a death count from the previously selected
                        // litter doesn't carry over when this litter has no death records.
                        deadpiglets = 0;
                        if (bigdeatharray.size() != 0 && value_total.size() != 0) {
                            // The last entry of column 4 is the litter's running death total, read
                            // the same way as the sold count.
                            totalpiglets = Integer.parseInt(value_total.get(value_total.size() - 1));
                            piglets_dead = "" + totalpiglets;
                            deadpiglets = Integer.parseInt(piglets_dead);
                        }
                        // Piglets still on hand. For example, 10 born alive, 2 sold and 3 dead
                        // gives 5.
                        currentpigltes = bornalive - (soldpiglets + deadpiglets);
                        currentPiglets = String.valueOf(currentpigltes);
                        live_piglets.setText(currentPiglets);
                        //summary of newly registered piglets(without dams)
                        new_currentpiglets = currentpigltes -datasource.summary_registeredpiglets(pigIdValues.get(i));


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        } else {
            income_type.setText("");
        }

        // The adapter always has at least one item, a real id or a placeholder, so the selected
        // item read on save is never missing.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pigIdValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpinnerpigId.setAdapter(adapter);
        //saving the record
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 str_inc_date = selectdate.getText().toString();
                 str_inc_amt = inc_amt.getText().toString();
                 str_inc_comment = inc_comment.getText().toString();
                 str_inc_type = income_type.getText().toString();
                 // For a boar or sow this is the pig id and for piglets the litter number; it is
                 // the id stored with the income record.
                 str_inc_pigid = SpinnerpigId.getSelectedItem().toString();
                 str_inc_number = income_number.getText().toString();

                //timestamps
                Date d1 = new Date(str_inc_date);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(d1);
                // For piglets the registration check comes first, before the date and amount are
                // looked at.
                if (str_inc_type.equalsIgnoreCase("piglet sales")){
                    //check if the litter's piglets are already all registered as individual pigs
                    if( datasource.summary_registeredpiglets(str_inc_pigid)>=currentpigltes){
                        Toast.makeText(getApplicationContext(), "Litter piglets registered, Please sell from Sow/Boar sales", Toast.LENGTH_LONG).show();

                    }
                    else if (!new Utils().validateAge(str_inc_date)) {
                        Toast.makeText(getApplicationContext(), "future date not acceptable", Toast.LENGTH_LONG).show();
                    } else if (str_inc_amt.length() == 0) {
                        Toast.makeText(getApplicationContext(), "Please enter amount", Toast.LENGTH_LONG).show();
                        inc_amt.requestFocus();
                    } else if( str_inc_type.equalsIgnoreCase("Piglet Sales")) {
                        // Zero on hand, from all piglets being sold or dead, stops the sale before
                        // the number is read.
                        if (currentpigltes == 0) {
                            Toast.makeText(getApplicationContext(), "No piglets to sell in this Litter", Toast.LENGTH_LONG).show();

                        } else if (str_inc_number.length() == 0) {
                            str_inc_number="";
                            income_number.requestFocus();
                            Toast.makeText(getApplicationContext(), "Please Enter number sold", Toast.LENGTH_LONG).show();
                        }else{
                        // The number field is parsed only once it is known to be non-empty.
                        int enteredsoldpiglets = Integer.parseInt(str_inc_number);
                        // Compared with the unregistered count, not the count on hand; with
                        // new_currentpiglets at 3, entering 4 is refused and 3 is accepted.
                        if (enteredsoldpiglets > new_currentpiglets) {
                            str_inc_number="";
                            income_number.requestFocus();
                            Toast.makeText(getApplicationContext(), "Sold piglets can't be greater than Un-registered piglets", Toast.LENGTH_LONG).show();
                        } else {
                            //save records
                            saveIncomeRecord(str_inc_type, str_inc_amt, str_inc_date, str_inc_comment, str_inc_pigid, str_inc_number);
                            Toast toast = Toast.makeText(getApplicationContext(), "Record saved successfully", Toast.LENGTH_LONG);
                            toast.show();
                            showDialog();
                        }
                        }
                    }

                    else if (bp_status.equalsIgnoreCase("Sold")) {
                        Toast.makeText(getApplicationContext(), "Pig was sold, select another pig", Toast.LENGTH_LONG).show();
                    } else {
                        //proceed  ahead to save record
                        saveIncomeRecord(str_inc_type,str_inc_amt,str_inc_date,str_inc_comment,str_inc_pigid,str_inc_number);
                        updateRecord(str_inc_pigid, "Sold");
                        Toast toast = Toast.makeText(getApplicationContext(), "Record saved successfully", Toast.LENGTH_LONG);
                        toast.show();
                        showDialog();
                    }

                }

                else {
                    // Boar and sow sales: the date and amount come first, then the placeholder
                    // check and the pig's status.
                    if (!new Utils().validateAge(str_inc_date)) {
                        Toast.makeText(getApplicationContext(), "future date not acceptable", Toast.LENGTH_LONG).show();
                    } else if (str_inc_amt.length() == 0) {

                        Toast.makeText(getApplicationContext(), "Please enter amount", Toast.LENGTH_LONG).show();
                        inc_amt.requestFocus();

                    } else if( str_inc_type.equalsIgnoreCase("Piglet Sales")) {
                        if (currentpigltes == 0) {
                            Toast.makeText(getApplicationContext(), "No piglets to sell in this Litter", Toast.LENGTH_LONG).show();

                        } else if (str_inc_number.length() == 0) {
                            str_inc_number="";
                            income_number.requestFocus();
                            Toast.makeText(getApplicationContext(), "Please Enter number sold", Toast.LENGTH_LONG).show();
                        }else{
                            int enteredsoldpiglets = Integer.parseInt(str_inc_number);
                            if (enteredsoldpiglets > new_currentpiglets) {
                                str_inc_number="";
                                income_number.requestFocus();
                                Toast.makeText(getApplicationContext(), "Sold piglets can't be greater than Un-registered piglets", Toast.LENGTH_LONG).show();
                            } else {
                                //save records
                                saveIncomeRecord(str_inc_type, str_inc_amt, str_inc_date, str_inc_comment, str_inc_pigid, str_inc_number);
                                Toast toast = Toast.makeText(getApplicationContext(), "Record saved successfully", Toast.LENGTH_LONG);
                                toast.show();
                                showDialog();
                            }
                        }
                    } else if (pigStatus.isEmpty()) {
                        // Only the "No Boars" or "No Sows" placeholder is listed.
                        Toast.makeText(getApplicationContext(), str_inc_pigid + " registered", Toast.LENGTH_LONG).show();

                    } else if (bp_status.equalsIgnoreCase("Sold")) {
                        Toast.makeText(getApplicationContext(), "Pig was sold, select another pig", Toast.LENGTH_LONG).show();

                    } else if (bp_status.equalsIgnoreCase("Dead")) {
                        Toast.makeText(getApplicationContext(), "Pig Died, select another pig", Toast.LENGTH_LONG).show();

                    } else {

                        // The income record is stored first, and only then is the pig marked Sold,
                        // both in the database and in this screen's status list.
                        saveIncomeRecord(str_inc_type, str_inc_amt, str_inc_date, str_inc_comment, str_inc_pigid, str_inc_number);
                        updateRecord(str_inc_pigid, "Sold");
                        Toast toast = Toast.makeText(getApplicationContext(), "Record saved successfully", Toast.LENGTH_LONG);
                        toast.show();

                        showDialog();
                    }
                }
            }
        });
        // Each press of the date button opens a new date picker dialog.
        selectdate.setOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View view) {

                                              showDatePickerDialog();

                                          }
                                      }
        );


    }
    //creating toolbar menu for the activity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.menu_test, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    //an event to set action on toolbar menu items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle action bar item clicks here. The action bar will
        //automatically handle clicks on the Home/Up button, so long
        //as you specify a parent activity in AndroidManifest.xml.

        switch (item.getItemId())
        {
            // The Up arrow in the toolbar behaves like the back button, which also finishes the
            // screen.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // The item is still passed to the superclass after the switch, for Home as well as any
        // other item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an income SRecord from the form values and stores the sale as an income record, with
     * the pig or litter id as its crop; a piglet sale is also stored as the litter's sales record.
     * number_sold is the entered count for piglet sales and
     * whatever the number field holds otherwise.
     */
    private void saveIncomeRecord(String type,String amount,String sales_date,String details,String pigid,String number_sold){
    // c1 holds the same instant as d1, so msdate is the parsed sale date in milliseconds since the
    // epoch, kept as a string next to the text date.
    Date d1 = new Date(sales_date);
    Calendar c1 = Calendar.getInstance();
    c1.setTime(d1);
    SRecord record = new SRecord();
    record.setImcome_type(type);
    record.setRecord_amount(amount);
    record.setDate(sales_date);
    record.setMsdate(""+c1.getTimeInMillis());
    record.setRecord_detail(details);
    record.setPigid(pigid);
    record.setNumber(number_sold);
    // The income helper is opened for this one insert and closed right after it.
    IncomeRecordsDBSQLiteHelper db= new IncomeRecordsDBSQLiteHelper(this);
    // Only the id, type, amount, details, date and msdate reach the stored income record; the
    // SRecord's number is not part of it.
    GSIncomeRecord income = new GSIncomeRecord(pigid, type, amount, details, sales_date);
    income.setIncome_Msdate(record.getMsdate());
    db.addIncomeRecord(income);
    db.close();
    // A piglet sale is also the litter's sales record, which later sales and Litter Performance count.
    if (type.equalsIgnoreCase("Piglet Sales")) {
        // The sales record carries the litter number, the count sold, the amount, the date and its
        // milliseconds; the litter selection listener reads this table's running total as the sold
        // count.
        new LitterPerformanceRecordsDBSQLiteHelper(this).addLitterSoldRecord(
                new LSRecord(pigid, number_sold, amount, sales_date, record.getMsdate()));
    }
}
    /**
     * Sets the given status on the pig with this id through the shared datasource, which stays
     * open until the screen is destroyed.
     */
    private void updateRecord(String Id,String status) {
        // Only the id and status are set, so updatePigRecord gets just the pig to change and its
        // new value.
        SRecord record = new SRecord();
        record.setPigid(Id);
        record.setStatus(status);
        datasource.updatePigRecord(record);
        // The screen's status list follows, so the pig can't be sold again from this screen.
        pigStatus.set(pigIdValues.indexOf(Id), status);
        bp_status = status;
    }

    //creating an instance of the datepicker for our purpose, to get date for a given record
    public void showDatePickerDialog() {
        // A new picker fragment is shown under the tag "datePicker" on each call.
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    //setting up what to do after saving a record
    public void showDialog() {
        // A fresh dialog is built after every save, reusing the delete-record layout with its
        // heading and body text replaced.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_record);

        // The dialog's views are stored in the activity fields, so each new dialog overwrites
        // them.
        header = (TextView) dialog.findViewById(R.id.heading);
        body = (TextView) dialog.findViewById(R.id.body);
        yes = (Button) dialog.findViewById(R.id.btn_yes);
        no = (Button) dialog.findViewById(R.id.btn_no);

        header.setText("Saved Successfully");
        body.setText("Do you want to enter another record");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes opens the income type chooser for a new entry without finishing this screen,
                // so back returns here.
                Intent intent = new Intent(PigSalesActivity.this, NewIncomeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No ends this screen and closes the dialog.
                finish();
                dialog.dismiss();

            }
        });


        dialog.show();
    }

    /**
     * Empties the amount and comment boxes and puts the cursor back in the amount box; the date,
     * pig and number fields keep their values.
     */
    private void clearFields() {
        inc_amt.setText("");
        inc_comment.setText("");
        inc_amt.requestFocus();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the datasource the field points to, the one the save and status updates used
        // while the screen was open.
        datasource.close();
    }
}
