/*
 * Keeps names linked to batch numbers in a separate SQLite database, read and written through
 * LRecord objects whose litter field carries the batch number. Rows get an autoincrement id, and
 * each read builds one LRecord per row. Lookups, updates and bulk deletes go by batch_no, while
 * single-row deletes go by id. verify_litterName returns how many rows already carry a given name.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class LitterNameDBSQLiteHelper extends SQLiteOpenHelper {
	
	
	    /**
	     * Raising this makes onUpgrade drop the table, and every stored name is lost.
	     */
	    private static final int DATABASE_VERSION = 1;
	    private static final String DATABASE_NAME = "LitterName_db";
	    public static final String TABLE_LITTERNAME = "LitterName_tb";
	    public static final String ID = "id";
	    public static final String LITTER_NAME = "litter_name";
		public static final String BATCH_NO = "batch_no";


	    public static final String[] COLUMNS = {ID, BATCH_NO, LITTER_NAME};
    


	    public LitterNameDBSQLiteHelper(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        // batch_no must be non-null. Neither column is unique, so adding the same batch and
	        // name twice creates two rows.
	        String registerTable = "CREATE TABLE " + TABLE_LITTERNAME + " ("
	                +ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
	                +BATCH_NO   + " TEXT NOT NULL, "
				    +LITTER_NAME       + " TEXT NULL);";

	        db.execSQL(registerTable);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LITTERNAME);
	        this.onCreate(db);
	    }
	    
	    
	public void addLitterName(LRecord record){
		Log.i("addRecord",record.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
	    values.put(BATCH_NO, record.getLitter());
	    values.put(LITTER_NAME, record.getLitter_name());
        db.insert(TABLE_LITTERNAME, null, values);
   
        db.close(); 
	 }
    
	public List<LRecord> getAllLitterNames() {
        List<LRecord> registry = new LinkedList<LRecord>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        String query = "SELECT id ,batch_no ,litter_name FROM LitterName_tb;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);       
        LRecord litterNames = null;
        if (cursor.moveToFirst()) { 
        	do {
		        litterNames = new LRecord();
		        litterNames.setId(Integer.parseInt(cursor.getString(0)));
		        litterNames.setLitter(cursor.getString(1));
		        litterNames.setLitter_name(cursor.getString(2));
		        registry.add(litterNames);
		        Log.d("getAllLitterNames(id)", "Id " + litterNames.getId()+" no "+litterNames.getLitter()+" name "+litterNames.getLitter_name());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return registry;
    }

	/**
	 * Returns a list because batch_no is not unique; an unknown batch gives an empty list.
	 */
	public List<LRecord> getLitterName(String batch_no) {
		List<LRecord> registry = new LinkedList<LRecord>();
		String query = "SELECT id ,batch_no ,litter_name FROM LitterName_tb WHERE batch_no = ?;";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(batch_no) });
		LRecord litterNames = null;
		if (cursor.moveToFirst()) {
			do {
				litterNames = new LRecord();
				litterNames.setId(Integer.parseInt(cursor.getString(0)));
				litterNames.setLitter(cursor.getString(1));
				litterNames.setLitter_name(cursor.getString(2));
				registry.add(litterNames);
				Log.d("getBatchLitterName(id)", "Id " + litterNames.getId()+" no "+litterNames.getLitter()+" name "+litterNames.getLitter_name());
			} while (cursor.moveToNext());
		}
		cursor.close();
		return registry;
	}

	/**
	 * Deletes one row by its id, while deleteLitterNames below removes every row of a batch.
	 */
	public void deleteLitterName(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LITTERNAME, "id = ?", new String[] { String.valueOf(id) });
		db.close();
		Log.d("deleteAllRecords", "");
	}

	public void deleteLitterNames(String litterid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LITTERNAME, "batch_no = ?", new String[] { String.valueOf(litterid) });
		db.close();
		Log.d("deleteAllRecords", "");
	}

	public int verify_litterName(String name){
		int litternos = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// Compares with = under SQLite's default binary collation, so the match is exact and
		// case-sensitive; 0 means no row has the name.
		litternos = (int) DatabaseUtils.queryNumEntries(db, TABLE_LITTERNAME, LITTER_NAME  + " = ?", new String[] { String.valueOf(name) });

		return litternos;
	}

/**
 * Matches on batch_no, so every row of that batch gets the new name. Writing batch_no back with
 * the same value leaves it unchanged. Returns the number of rows changed.
 */
public int updateLitterName(LRecord record) {
	SQLiteDatabase db = this.getWritableDatabase();
	ContentValues values = new ContentValues();
	values.put(LITTER_NAME, record.getLitter_name());
	values.put(BATCH_NO, record.getLitter());

	return db.update(TABLE_LITTERNAME, values, BATCH_NO + " = ?",
			new String[] { String.valueOf(record.getLitter()) });
}

/**
 * Deletes by the record's Id as set by a read. A record built with a constructor keeps Id 0, and
 * AUTOINCREMENT never assigns 0, so it matches no row.
 */
public  void deleteLittername(LRecord record){

	SQLiteDatabase db = this.getWritableDatabase();
	db.delete(TABLE_LITTERNAME,ID + " = ?",new String[] { String.valueOf(record.getId())});
	db.close();
	Log.d("deleteRecord", "ID "+record.getId());
}

	/**
	 * Has the same effect as updateLitterName but writes only the name. The batch number is passed
	 * as the bind argument directly, without String.valueOf.
	 */
	public int updateLitterNameRecord(LRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(LITTER_NAME, record.getLitter_name());

		return db.update(TABLE_LITTERNAME, values, BATCH_NO + " = ?",
				new String[] { record.getLitter() });
    }

    }
