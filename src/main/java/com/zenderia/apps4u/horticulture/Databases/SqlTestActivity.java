/*
 * Shows rows from Sqldatasource in a list and lets buttons add, count and delete them, keeping the
 * list adapter and the data source in step. onCreate opens the data source and loads
 * getAllComments into an ArrayAdapter; onClick changes both the source and the adapter, then calls
 * notifyDataSetChanged. onResume opens the data source and onPause closes it, so it is open
 * whenever clicks can arrive.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.R;

import java.util.List;
import java.util.Random;

public class SqlTestActivity extends ListActivity {

	      private Sqldatasource datasource;
	      EditText tv;
	      

	      @Override
	      protected void onCreate(Bundle savedInstanceState) {
	          super.onCreate(savedInstanceState);
	          setContentView(R.layout.main);

	          datasource = new Sqldatasource(this);
	          datasource.open();

	          tv = (EditText)findViewById(R.id.tvn);
	        
	          List<Sqldata> values = datasource.getAllComments();

	          // use an ArrayAdapter to show the
	          // elements in a ListView
	          ArrayAdapter<Sqldata> adapter = new ArrayAdapter<Sqldata>(this,
	                  android.R.layout.simple_list_item_1, values);
	          // simple_list_item_1 shows each Sqldata through its toString.
	          setListAdapter(adapter);
	      }

	      // Will be called via the onClick attribute
	      // of the buttons in main.xml
	      public void onClick(View view) {
	          @SuppressWarnings("unchecked")
			ArrayAdapter<Sqldata> adapter = (ArrayAdapter<Sqldata>) getListAdapter();
	          switch (view.getId()) {
	          case R.id.add:
	              String no = tv.getText().toString();
	              String[] comments = new String[] { "Cooler",
	                      "Very nice", "Hate it", "Brilliance",
	                      "Amazement", "Co-relate" };
	              new Random().nextInt(comments.length);
	              // save the new comment to the database
	              Sqldata  comment = datasource.createComment(no);
	              // Appending the returned object shows the new row without reloading
	              // getAllComments.
	              adapter.add(comment);
	              break;
	          case R.id.count:
	        	  Cursor cur = datasource.singleRow();
        	  // With no row, name falls back to an empty string; for a count of 4 and a color of
        	  // blue, the toast reads 4_blue.
        	  String name = cur.moveToFirst() ? cur.getString(cur.getColumnIndex("color")) : "";
        	  int rowCount = datasource.rows_no();
        	  String s = Integer.toString(rowCount);
      		  Context context = getApplicationContext();
      	    int duration = Toast.LENGTH_LONG;
      	    Toast toast = Toast.makeText(context, s + "_"+ name, duration);
      	    toast.show();
      	    
      	    if(!cur.isClosed()) {
      	        cur.close();
      	    }
	        	  
	              break;
	          case R.id.delete:
	              String no1 = tv.getText().toString();
	        	  // Only a whole number from 0 to count minus 1 deletes a row; other text deletes nothing.
	        	  int position;
	        	  try {
	        	      position = Integer.parseInt(no1);
	        	  } catch (NumberFormatException e) {
	        	      // This break only leaves the switch, so notifyDataSetChanged below still
	        	      // runs.
	        	      break;
	        	  }
	              // The number is a list position, not a stored id: with five items, 0 picks the
	              // first row shown and 5 deletes nothing.
	              if (position >= 0 && position < getListAdapter().getCount()) {
	                  // comment is declared in the add case; all cases share the switch's scope,
	                  // so this assigns that same variable, and wrapping the add case in braces
	                  // would stop this line compiling.
	                  comment = (Sqldata) getListAdapter().getItem(position);
	                  datasource.deleteComment(comment);
	                  adapter.remove(comment);
	              }
	              break;
	          }
	          adapter.notifyDataSetChanged();
	      }

	      @Override
	      protected void onResume() {
	          datasource.open();
	          super.onResume();
	      }

	      @Override
	      protected void onPause() {
	          datasource.close();
	          super.onPause();
	      }

}
