/*
 * Shows one breed's details from intent extras: name, description, an image resource id, and
 * advantage and disadvantage texts. Two tab labels switch a shared comment view between those two
 * texts and restyle the tab that was not clicked; the advantage text appears first. The
 * ObservableScrollView reports touch release so the action bar can hide when scrolling UP and
 * reappear when DOWN. The toolbar navigation icon and the home menu item both go back.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.zenderia.apps4u.horticulture.R;

public class BreedDetailsActivity extends ActionBarActivity implements ObservableScrollViewCallbacks {
	
	private Toolbar mToolbar;
	ObservableScrollView scroll;
	
	String advantage="";
	String disadvantage="";
	TextView symptomtab;
	TextView prevention_tab;
	TextView txt_comment;
	TextView txt_name;
	TextView txt_desc;
	ImageView imageView;
	Bundle breed;
	String breedname;
	String breeddesc;
	/**
	 * Drawable resource id from the "image" extra, passed straight to setImageResource.
	 */
	Integer breedimage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_breed_details);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		//read the breed details from the intent
		breed= getIntent().getExtras();
		breedname = breed.getString("name");
		breeddesc = breed.getString("desc");
		breedimage = breed.getInt("image");
		advantage = breed.getString("adv");
		disadvantage = breed.getString("disadv");
		
		 setSupportActionBar(mToolbar);
		 
	        // Set after setSupportActionBar, this makes the navigation icon call onBackPressed.
	        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                onBackPressed();
	            }
	        });
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		scroll = (ObservableScrollView)findViewById(R.id.obs_scroll);
		// Routes scroll events to the callbacks at the end of this class.
		scroll.setScrollViewCallbacks(this);
		symptomtab=(TextView) findViewById(R.id.tab_symptom);
		prevention_tab=(TextView) findViewById(R.id.tab_prevention);
		txt_comment = (TextView) findViewById(R.id.detail_comment);
		txt_name = (TextView) findViewById(R.id.name);
		txt_desc = (TextView) findViewById(R.id.desc);
		imageView = (ImageView) findViewById(R.id.image);

		txt_name.setText(breedname);
		txt_desc.setText(breeddesc);
		imageView.setImageResource(breedimage);
		// The advantage text shows until a tab is clicked.
		txt_comment.setText(advantage);
		
		
        // Clicking symptomtab clears its background, turns its text black, gives prevention_tab
        // the accent colours and shows the advantage text; the prevention_tab listener mirrors
        // this with the disadvantage text.
        symptomtab.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				prevention_tab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
 				prevention_tab.setTextColor(getResources().getColor(R.color.accent_material_dark));
 				v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
 				symptomtab.setTextColor(Color.BLACK);
  				txt_comment.setText(advantage);
 				
 			}
 		});
         
        prevention_tab.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				symptomtab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
 				symptomtab.setTextColor(getResources().getColor(R.color.accent_material_dark));
 				v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
 				prevention_tab.setTextColor(Color.BLACK);
 				txt_comment.setText(disadvantage);
 				
 			}
 		});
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
		// Goes back, then falls through to the superclass handler.
		case android.R.id.home:
			onBackPressed();
			break;
		}

		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	void createDeleteDialog() {
	}
	

	@Override
	public boolean onSupportNavigateUp() {
		Toast.makeText(getApplicationContext(), "home pressed", Toast.LENGTH_SHORT).show();
		return true;
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		
	}

	@Override
	public void onDownMotionEvent() {
		
	}

	/**
	 * Only release drives the action bar: UP hides it if shown, DOWN shows it if hidden, and any
	 * other state leaves it unchanged; the other two callbacks are empty.
	 */
	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		 ActionBar ab = getSupportActionBar();
		    if (scrollState == ScrollState.UP) {
		        if (ab.isShowing()) {
		            ab.hide();
		        }
		    } else if (scrollState == ScrollState.DOWN) {
		        if (!ab.isShowing()) {
		            ab.show();
		        }
		    }
		 	
		
	}

}
