/*
 * Keeps feeding rows in one SQLite table; each row pairs a feeding type (id, name, range,
 * description) with one content item (amount, name, price). Rows that share a type_id form one
 * type. getAllTitles collapses them into one summary per type with a summed amount, and
 * getAllDetails lists the items for one chosen type_id. Each query and change method opens the
 * connection through getWritableDatabase and closes it before returning, so the calls do not
 * depend on one another.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class FeedingDBSQLiteHelper extends SQLiteOpenHelper {

	//Database Information
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "FeedingDB";	
	//Feeding table
	private static final String TABLE_FEEDING = "Feeding";
	//Feeding table columns
	private static final String ID = "id";
	private static final String TYPE_ID = "type_id";
	private static final String TYPE_NAME = "type_name";
	private static final String TYPE_RANGE = "type_range";
	private static final String TYPE_DESC = "type_description";	
	private static final String CONTENT_AMOUNT ="content_amount";
	private static final String CONTENT_NAME = "content_name";
	private static final String CONTENT_PRICE = "content_price";
	
	private static final String[] COLUMNS = { ID, TYPE_ID, TYPE_NAME, TYPE_RANGE, TYPE_DESC, 
											CONTENT_AMOUNT, CONTENT_NAME, CONTENT_PRICE }; 

	public FeedingDBSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is NOT NULL, so all seven FRecord string fields must be set before
		// addRecord; otherwise insert returns -1 and stores nothing. Amounts and prices are kept
		// as TEXT.
		String CREATE_FEEDING_TABLE = "CREATE TABLE " + TABLE_FEEDING + " ( "
								+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
								+ TYPE_ID + " TEXT NOT NULL, "
								+ TYPE_NAME + " TEXT NOT NULL, "
								+ TYPE_RANGE + " TEXT NOT NULL, "
								+ TYPE_DESC + " TEXT NOT NULL, "
								+ CONTENT_AMOUNT + " TEXT NOT NULL, "
								+ CONTENT_NAME + " TEXT NOT NULL, "
								+ CONTENT_PRICE + " TEXT NOT NULL );";		
		
		db.execSQL(CREATE_FEEDING_TABLE);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEEDING);
		
		//Create tables again
		onCreate(db);
	}
	
	
	/**
	 * Writes the string Id as type_id; the int row id is left for SQLite to assign.
	 */
	public void addRecord(FRecord record) {

		//for logging
		Log.d("addRecord()", record.toString());
		
		SQLiteDatabase db = this.getWritableDatabase();		
		ContentValues values = new ContentValues();
		values.put(TYPE_ID, record.getId());
		values.put(TYPE_NAME, record.getName());
		values.put(TYPE_RANGE, record.getRange());
		values.put(TYPE_DESC, record.getDesc());
		values.put(CONTENT_AMOUNT, record.getCAmount());
		values.put(CONTENT_NAME, record.getCName());
		values.put(CONTENT_PRICE, record.getCPrice());	
		
		db.insert(TABLE_FEEDING, null, values);
		db.close();
	}

	public List<FRecord> getAllTitles() {
		
		List<FRecord> records = new LinkedList<FRecord>();
		
		// Groups rows by type_id and sums content_amount, and SQLite converts each text amount to
		// a number, with non-numeric text counting as 0. For type "A" with amounts "2" and "3.5",
		// Total is 5.5. Name, range and description come from one row of the group, so if the
		// type's rows differ in these, only one value shows.
		String query = "SELECT  type_id,type_name,type_range,type_description, SUM(content_amount) AS Total  FROM Feeding GROUP BY type_id ;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// go over each row, build record and add it to list
				if (cursor.moveToFirst()) {
			do {
				FRecord record = new FRecord();
				
	    	    record.setId(cursor.getString(0));
	    	    record.setName(cursor.getString(1));
	    	    record.setRange(cursor.getString(2));
	    	    record.setDesc(cursor.getString(3));
	    	    // The sum arrives as text such as "5" or "5.5", which parseDouble accepts.
	    	    record.setTotal(Double.parseDouble(cursor.getString(4)));	    
	    	    Log.i("SUM ",cursor.getString(4));
		
				records.add(record);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); 
		return records;
	}
	
	public List<FRecord> getAllDetails(String id) {
	
		List<FRecord> records = new LinkedList<FRecord>();
		
		// Reads only type_id, name, amount and price, so the other FRecord fields stay null; an
		// unknown id gives an empty list.
		String query = "SELECT  type_id,content_name,content_amount,content_price  FROM Feeding WHERE type_id=? ;";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id) });

		// go over each row, build record and add it to list
				if (cursor.moveToFirst()) {
			do {
				FRecord record = new FRecord();
				
	    	    record.setId(cursor.getString(0));
	    	    record.setCName(cursor.getString(1));
	    	    record.setCAmount(cursor.getString(2));
	    	    record.setCPrice(cursor.getString(3));
		
				records.add(record);
				
	    	    Log.d("getAllDetails("+id+")", "CName " + record.getCName() +
                    " CAmount " + record.getCAmount() 
                    +"  CPrice " + record.getCPrice());
			} while (cursor.moveToNext());
		}	
		cursor.close();
		db.close();
						
		return records;
	}
	
	public List<FRecord> getAllRecords() {
		
		List<FRecord> records = new LinkedList<FRecord>();
		
		// SELECT * returns columns in onCreate's order, and indexes 0 to 7 below depend on it;
		// adding or reordering columns shifts them.
		String query = "SELECT * FROM " + TABLE_FEEDING;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
						
		if (cursor.moveToFirst()) {
			do {
				FRecord record = new FRecord();
				record.setid(Integer.parseInt(cursor.getString(0)));
	    	    record.setId(cursor.getString(1));
	    	    record.setName(cursor.getString(2));
	    	    record.setRange(cursor.getString(3));
	    	    record.setDesc(cursor.getString(4));
	    	    record.setCAmount(cursor.getString(5));
	    	    record.setCName(cursor.getString(6));
	    	    record.setCPrice(cursor.getString(7));
	    	    
				records.add(record);
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
		Log.d("getAllRecords()", records.toString());		
		return records;
	}
	
	/**
	 * A null where clause deletes every row but keeps the table.
	 */
	public void deleteAllRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FEEDING,
				null, 
				null);
		db.close();
		Log.d("deleteAllRecords", "");
	}
}
