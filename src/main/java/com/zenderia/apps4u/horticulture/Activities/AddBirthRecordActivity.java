/*
 * Records a litter born to a serviced sow. onCreate reads the servicing record id, sow id, boar id
 * and service date from the intent extras and shows them. It also fills in the next litter number
 * through Utils and puts today's date on the birth-date button. The save listener checks the
 * piglet counts, rejects future dates and requires a non-empty litter name to be unused. It then
 * writes the birth row and litter name, marks the servicing record "Produced", schedules batch
 * tasks, clears the sow's pending task and alarm, updates the batch number and finishes.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.LRecord;
import com.zenderia.apps4u.horticulture.Databases.LitterNameDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.SowServicingDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SowTaskReflectionDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.TaskTB;
import com.zenderia.apps4u.horticulture.Fragments.DatePickerFragment;
import com.zenderia.apps4u.horticulture.Nortification.RegisterTask;
import com.zenderia.apps4u.horticulture.Nortification.SowTaskAlarmReceiver;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class AddBirthRecordActivity extends ActionBarActivity {
	Toolbar mToolbar;
	
	TextView Date;
	TextView SowId;
	TextView BoarId;
	TextView etLitterno;
	Button cancel;
	EditText etlivepiglets;
	EditText etTotalpiglets;
	EditText etlittername;
	Button btn_save;
	Button birth_date;
	/**
	 * Service date from the "date" extra; it is only displayed and plays no part in saving.
	 */
	String mDate;
	String pigId;
	String littername;
	/**
	 * Id of the servicing row set to "Produced" on save; getInt yields 0 if the extra is absent.
	 */
	int RecordId;
	String boarId;
	
	private DatePickerFragment datepicker;
	
	Bundle bundle = new Bundle();	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sow_breeding_performance);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		datepicker = new DatePickerFragment();
		
		// Keys read here are "RecordId", "pigid", "boar_id" and "date"; the ids are reused
		// unchanged when saving.
		bundle = getIntent().getExtras();
		RecordId = bundle.getInt("RecordId");
		pigId = bundle.getString("pigid");
		boarId = bundle.getString("boar_id");
		mDate = bundle.getString("date");
		btn_save = (Button) findViewById(R.id.btn_yes);
		
		//edittext control declaring
		SowId = (TextView) findViewById(R.id.sow_id);
		BoarId = (TextView) findViewById(R.id.boar);
		Date= (TextView) findViewById(R.id.entry_date);
		etTotalpiglets= (EditText) findViewById(R.id.total_piglets);
		etlivepiglets= (EditText) findViewById(R.id.live_piglets);
		etLitterno = (TextView) findViewById(R.id.litter_no);
		etlittername= (EditText) findViewById(R.id.litter_name);
		
		pigId= bundle.getString("pigid");
		btn_save = (Button) findViewById(R.id.btn_yes);
		birth_date = (Button) findViewById(R.id.inc_date_range);
		cancel = (Button) findViewById(R.id.btn_no);
		
		Utils getNewBatch = new Utils();
		// The litter-number view's text becomes the saved litter id and is later handed to
		// setNewBatchNumber.
		getNewBatch.getNewBatchNumber(etLitterno,this);
		//gettting the date
		birth_date.setText(this.datepicker.getTodayDate());
		//setting the text view
		SowId.setText(pigId);
		BoarId.setText(boarId);
		Date.setText(mDate);

        birth_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {showDatePickerDialog();}});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {finish();}});
        btn_save.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				
				 String sid = pigId;
				 String bid = boarId;
				 String birthdate=  birth_date.getText().toString();
				 String piglets= etTotalpiglets.getText().toString();
				 String livepiglets= etlivepiglets.getText().toString();
				 String litter =etLitterno.getText().toString();
				littername=etlittername.getText().toString();
					
					// Both counts are required; if either is empty, a toast is shown and nothing
					// is written.
					if  (piglets.length()==0 || livepiglets.length()==0) {
						Toast.makeText(AddBirthRecordActivity.this, "Required information missing", Toast.LENGTH_LONG).show();

					}
					else if(Integer.parseInt(piglets)<Integer.parseInt(livepiglets)){
	    				   Toast.makeText(AddBirthRecordActivity.this, "piglets born alive cant be greater than  total pigets born", Toast.LENGTH_LONG).show();
	    				   etTotalpiglets.requestFocus();
	    			}
					else{
				
				 // The date faces two checks: validateAge rejects times after now, and a
				 // getAgeInDays result of -1 gets the same future-date message.
				 boolean valid = validateAge(birthdate);
				 String msg;
				String msgs ;
				 if (valid == true) 
				 {
					
				//check age in days;
						Utils  ageCal=new Utils();
				int age =ageCal.getAgeInDays(birthdate);
				if (age != -1) 
				{
					// Only a non-empty name is looked up; an empty name goes to the else branch
					// and is saved as an empty string.
					if (littername.length() !=0) 
					{
						
				LitterNameDBSQLiteHelper litterNameDBSQLiteHelper = new LitterNameDBSQLiteHelper(AddBirthRecordActivity.this);
				// Any positive match count blocks the save and refocuses the name field.
				int count = litterNameDBSQLiteHelper.verify_litterName(littername);
				if (count > 0) {
			    msgs = "The Litter Name chosen has already been used, please use another Litter Name";
			    
			    Toast toast2 = Toast.makeText(getApplicationContext(),
			            msgs, Toast.LENGTH_LONG);
			    toast2.show();
			    etlittername.requestFocus();
			    
				} 
			else 
			{
				 // Write order is birth row, litter name, servicing status, batch tasks for this
				 // litter and its age in days, then removal of the sow's task and alarm by sow id.
				 saveRecord(sid,bid,birthdate,piglets,livepiglets,litter);
				 saveLitterName(litter,littername);
	   	        updateRecord(RecordId,"Produced");
	   	        new RegisterTask().saveBatchTask(AddBirthRecordActivity.this,litter, age);
				 //deleting any task associated with the transaction
				 	SowTaskReflectionDBSQLiteHelper db = new SowTaskReflectionDBSQLiteHelper(AddBirthRecordActivity.this);
		        	TaskTB task = new TaskTB();
		        	task.setEntry(sid);
		        	db.deleteSowTask(task);
		        	
		        	//cannceling anyalarm tied to the processs
		        	SowTaskAlarmReceiver receiver = new SowTaskAlarmReceiver();
		            receiver.cancelAlarmForEntry(AddBirthRecordActivity.this, sid);
		           
		           Utils incNumber= new Utils();
					// Runs last, after every write, with the litter number just saved; no rejected
					// path reaches it.
					incNumber.setNewBatchNumber(etLitterno.getText().toString(),AddBirthRecordActivity.this);
		            msg = "Record saved successfully";
						Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
						toast.show();
		            
					finish();
		          
			}

					}
					else
					{
						 // The empty-name branch runs the same sequence as the unique-name branch.
						 saveRecord(sid,bid,birthdate,piglets,livepiglets,litter);
						 saveLitterName(litter,littername);
			   	        updateRecord(RecordId,"Produced");
			   	        new RegisterTask().saveBatchTask(AddBirthRecordActivity.this,litter, age);
			   	        
			   	     //deleting any task associated with the transaction
			   	       SowTaskReflectionDBSQLiteHelper db = new SowTaskReflectionDBSQLiteHelper(AddBirthRecordActivity.this);
				        	TaskTB task = new TaskTB();
				        	task.setEntry(sid);
				        	db.deleteSowTask(task);
				        	
				        	//cannceling anyalarm tied to the processs
				        	SowTaskAlarmReceiver receiver = new SowTaskAlarmReceiver();
				            receiver.cancelAlarmForEntry(AddBirthRecordActivity.this, sid);
				           
				           Utils incNumber= new Utils();
							incNumber.setNewBatchNumber(etLitterno.getText().toString(),AddBirthRecordActivity.this);
				            msg = "Record saved successfully";
							Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
							toast.show();
				            
							finish();
					}
				}
				else
				{
					 // Reached when validateAge passed but getAgeInDays returned -1.
					 msg = "future date not acceptable";
					Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
					toast.show();
				}
			
				 	
				 }
				 else
				 {
					 msg = "future date not acceptable";
					Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
					toast.show();
				 }
				    
					}
			   }
		   });
	}
	
	
	/**
	 * True when now minus the chosen date is zero or more milliseconds. A date with no time parses
	 * to midnight, so today and yesterday pass and tomorrow fails.
	 */
	private boolean validateAge(String date_selected) 
	{
		boolean Flag = false;

		// instantiate calendar
		Date now = new Date();
		
		Calendar c2 = Calendar.getInstance();
		c2.setTime(now);
		
		
		Date d1 = new Date(date_selected);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
			long diff = c2.getTimeInMillis() - c1.getTimeInMillis() ;
			
			if(diff>=0)
			{
				Flag = true;
				return Flag;
			}
		return Flag;
	}

	/**
	 * Writes one birth row with the date both as text and as its epoch milliseconds in string
	 * form, then closes the helper.
	 */
	private void saveRecord(String sid, String bid, String birthdate,String piglets,String livepiglets,String LitterNo) {
		Date d1 = new Date(birthdate);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		SRecord record = new SRecord(sid,bid,birthdate,""+c1.getTimeInMillis(),piglets,livepiglets,LitterNo);
		BirthRecordsDBSQLiteHelper db = new BirthRecordsDBSQLiteHelper(this);
		db.addRecord(record);
		db.close();
		
	}
	private void saveLitterName(String litterNo ,String litterName) {
		LRecord record = new LRecord(litterNo,litterName);
		LitterNameDBSQLiteHelper db = new LitterNameDBSQLiteHelper(this);
		db.addLitterName(record);
		db.close();
		
	}
	/**
	 * Only id and status are set, so the row is matched by RecordId; both callers pass "Produced".
	 */
	private void updateRecord(int RecordId, String status) {
		SRecord record = new SRecord();
		record.setId(RecordId);
		record.setStatus(status);
		SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(this);
		db.updateRecord(record);
		db.close();
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_test, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home behaves like Back, then the superclass handler still runs.
			onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a new DatePickerFragment tagged "datePicker"; the datepicker field only supplies
	 * today's date.
	 */
	public void showDatePickerDialog() {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getSupportFragmentManager(), "datePicker");
	}
	
}
