/*
 * Shows a sow servicing record (sow id, boar id, date and record id from intent extras) and acts
 * on a yes/no radio choice when Done is pressed. Yes deletes the servicing record and reopens
 * ServicingActivity for the same sow so the details can be entered again. No sets the record's
 * status to "Yes" and registers sow tasks through RegisterTask using the displayed date. With
 * neither or both options checked, only a prompt appears. Each database change opens
 * SowServicingDBSQLiteHelper for one call and closes it.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.SowServicingDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Nortification.RegisterTask;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

public class ConfirmConceptionActivity extends ActionBarActivity {
	
	Toolbar mToolbar;
	TextView PigTv;
	TextView EntryDt;
	TextView boarid;
	Button btn_save;
	Button cancel;
	RadioButton yes;
	RadioButton no;
	String pigId;
	String BoarId;
	String mDate;
	String Yes;
	String No;
	int RecordId;
	private static ArrayList<String> pigIdValues;
	private static ArrayList<ArrayList<String>> BigValues;
	String sex_male= "Male";
	Bundle bundle = new Bundle();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sow_servicing);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		
		PigTv= (TextView)findViewById(R.id.sow_id);
		EntryDt= (TextView)findViewById(R.id.tvdate);
		boarid= (TextView)findViewById(R.id.tvboar_id);
		yes= (RadioButton)findViewById(R.id.opt_yes);
		no= (RadioButton)findViewById(R.id.opt_no);
		btn_save=(Button) findViewById(R.id.done);
		cancel=(Button) findViewById(R.id.cancel);
		
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// Reads "sow_id", "boar_id", "date" and "RecordId"; the first three fill the header views,
		// which are read back on save.
		bundle = getIntent().getExtras();
		pigId=bundle.getString("sow_id");
		BoarId=bundle.getString("boar_id");
		mDate=bundle.getString("date");
		RecordId=bundle.getInt("RecordId");
		PigTv.setText(pigId);
		boarid.setText(BoarId);
		EntryDt.setText(mDate);
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		String sid = PigTv.getText().toString();
		String bid = boarid.getText().toString();
		String date = EntryDt.getText().toString();
		//conditional logiv
		if(yes.isChecked()&& !no.isChecked())
		{
			deleteRecord(RecordId);
		//msg
			String msg = "Re-Enter the Details";
			Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
			toast.show();
			
		//re-routne to the servicing record
			Bundle bundle = new Bundle();
			bundle.putString("pigid", sid);
			Intent i = new Intent(ConfirmConceptionActivity.this,  ServicingActivity.class);
			i.putExtras(bundle);
			startActivity(i);
		//finish current
			finish();
		}
		else if(no.isChecked() && !yes.isChecked())
		{
			//update the record as served;
			updateRecord(RecordId,"Yes");
			// Passes the sow id and the displayed service date text; the record id is not passed.
			new RegisterTask().saveSowTask(ConfirmConceptionActivity.this, sid, date, "No");
			finish();
		}
		else{
			//msg
			String msg = "Make a choice or cancel to exit";
			Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
			toast.show();
		}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {public void onClick(View view) {finish();}});

		}
	
	
	/**
	 * Only id and status are set, so the servicing row is matched by RecordId; this screen always
	 * writes "Yes".
	 */
	private void updateRecord(int RecordId, String status) {
		SRecord record = new SRecord();
		record.setId(RecordId);
		record.setStatus(status);
		SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(this);
		db.updateRecord(record);
		db.close();
	}

	/**
	 * Deletes the servicing row matched by its id alone.
	 */
	private void deleteRecord(int RecordId) {
		SRecord record = new SRecord();
		record.setId(RecordId);
		SowServicingDBSQLiteHelper db = new SowServicingDBSQLiteHelper(this);
		db.deleteRecord(record);
		db.close();
	}
	
	/**
	 * Returns true without inflating any menu resource.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
