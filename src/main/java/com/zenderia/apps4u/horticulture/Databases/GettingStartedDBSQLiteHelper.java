package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class GettingStartedDBSQLiteHelper extends SQLiteOpenHelper {

	// Database Information
	private static final int DATABASE_VERSION = 1;
	/**
	 * Raising DATABASE_VERSION runs onUpgrade, which drops the table and all its rows.
	 */
	private static final String DATABASE_NAME = "getting_started_db";	
	//Records table
	public static final String TABLE_GETTING_STARTED = "getting_started_tb";
	//Records table columns
	public static final String ID = "id";
    public static final String GS_ID = "gs_id";
	public static final String GS_HEADING = "gs_heading";
	public static final String GS_IMGURL = "gs_imgurl";
	public static final String GS_DESCR = "gs_descr";
    public static final String GS_PLANT = "gs_plant";
	
	// Columns returned by the table queries
	private static final String[] COLUMNS = { ID, GS_ID, GS_HEADING, GS_IMGURL, GS_DESCR, GS_PLANT };
	
	public GettingStartedDBSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// gs_id has INT affinity, so it reads back as digits that parseInt accepts.
		String CREATE_GS_TABLE = "CREATE TABLE " + TABLE_GETTING_STARTED + " ( "
								+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
                        + GS_ID + " INT NOT NULL, "
								+ GS_HEADING + " TEXT NOT NULL, "
		+ GS_IMGURL + " TEXT NOT NULL, "
		+ GS_DESCR + " TEXT NOT NULL, "
                        + GS_PLANT + " TEXT NOT NULL);";
		db.execSQL(CREATE_GS_TABLE);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GETTING_STARTED);
		
		//Create tables again
		onCreate(db);
	}
	
	public void addRecord(GSRecord gsRecord) {
		
		// for logging
		Log.i("addRecord", gsRecord.toString());
		
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		
		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
        values.put(GS_ID, gsRecord.getGSId());
		values.put(GS_HEADING, gsRecord.getHeading());
		values.put(GS_IMGURL, gsRecord.getImgurl());
		values.put(GS_DESCR, gsRecord.getDesc());
        values.put(GS_PLANT, gsRecord.getPlant());
		
		// 3. insert
		db.insert(TABLE_GETTING_STARTED, //table
				null, //nullColumnHack
				values); //key/value -> keys = column names/ values = column values
		
		// 4. close
		db.close();
	}

	/**
	 * The id must exist. With no match, moveToFirst returns false and getString throws
	 * CursorIndexOutOfBoundsException.
	 */
	public GSRecord getRecord(int id) {
		
		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();
		
		// 2. build query
		Cursor cursor = 
				db.query(TABLE_GETTING_STARTED, // a. table
				COLUMNS, // b. column names
				" id = ?",  // c. selections 
		        new String[] { String.valueOf(id) }, // d. selections args
		        null, // e. group by
		        null, // f. having
		        null, // g. order by
		        null); // h. limit
		 
		// 3. if we got results get the first one
		if (cursor != null)
			cursor.moveToFirst();
		
		// 4. build record object
		GSRecord gsRecord = new GSRecord();
		// Indexes follow COLUMNS: id, gs_id, heading, imgurl, descr, plant.
		gsRecord.setId(Integer.parseInt(cursor.getString(0)));
        gsRecord.setGSId(Integer.parseInt(cursor.getString(1)));
		gsRecord.setHeading(cursor.getString(2));
		gsRecord.setImgurl(cursor.getString(3));
		gsRecord.setDesc(cursor.getString(4));
        gsRecord.setPlant(cursor.getString(5));
		cursor.close();
		
		Log.d("getRecord(" + id + ")", gsRecord.toString());
		
		return gsRecord;
	}

    //get records by plant
    public List<GSRecord> getPlantRecord(String Plant) {

        // 1. create the result list
        List<GSRecord> records = new LinkedList<GSRecord>();

        // 2. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 3. build query
        Cursor cursor =
                db.query(TABLE_GETTING_STARTED, // a. table
                        COLUMNS, // b. column names
                        " gs_plant = ?",  // c. selections
                        new String[] { Plant }, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 4. build record object
        GSRecord record = null;

        // 5. go over each row and add it to the list
        if (cursor.moveToFirst()) {
            // Only rows whose gs_plant equals Plant exactly, with case counting, reach this loop.
            // A null Plant has already thrown IllegalArgumentException in query(), because bind
            // arguments cannot be null.
            do {
                record = new GSRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setGSId(Integer.parseInt(cursor.getString(1)));
                record.setHeading(cursor.getString(2));
                record.setImgurl(cursor.getString(3));
                record.setDesc(cursor.getString(4));
                record.setPlant(cursor.getString(5));

                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Logs only the last record read, or "null" when nothing matched.
        Log.d("getRecordByPlant(" + Plant + ")", String.valueOf(record));

        return records;
    }

	
	/**
	 * SELECT * relies on the onCreate column order for indexes 0 to 5.
	 */
	public List<GSRecord> getAllRecords() {
		
		List<GSRecord> records = new LinkedList<GSRecord>();

		// 1. build the query
		String query = "SELECT * FROM " + TABLE_GETTING_STARTED;

		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// 3. go over each row, build record object and add it to list
		GSRecord record = null;
		if (cursor.moveToFirst()) {
			do {
				 record = new GSRecord();
				 record.setId(Integer.parseInt(cursor.getString(0)));
                 record.setGSId(Integer.parseInt(cursor.getString(1)));
                 record.setHeading(cursor.getString(2));
                 record.setImgurl(cursor.getString(3));
                 record.setDesc(cursor.getString(4));
                record.setPlant(cursor.getString(5));
	    	    
					records.add(record);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		Log.d("getAllRecords()", records.toString());
		
		return records;
	}

    /**
     * Each result carries only the plant name; the other fields keep their defaults. Names are
     * distinct and sorted by byte value, so "Zucchini" comes before "apple".
     */
    public List<GSRecord> getAllPlantNames() {

        List<GSRecord> records = new LinkedList<GSRecord>();

        // 1. build the query
        String query = "SELECT DISTINCT " + GS_PLANT + " FROM " + TABLE_GETTING_STARTED + " ORDER BY " +
                GS_PLANT + " ASC";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build record object and add it to list
        GSRecord record = null;
        if (cursor.moveToFirst()) {
            do {
                record = new GSRecord();
                record.setPlant(cursor.getString(0));


                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();

        Log.d("getAllPlants()", records.toString());

        return records;
    }

	/**
	 * Matches on the primary key id, not on gsId.
	 */
	public void deleteRecord(GSRecord record) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		
		// 2. delete
		db.delete(TABLE_GETTING_STARTED,
				ID + " = ?",
				new String[] { String.valueOf(record.getId()) });
		
		// 3. close
		db.close();
		
		Log.d("deleteRecord", record.toString());
	}
	
	/**
	 * Clears all rows. AUTOINCREMENT keeps its counter, so new ids do not restart at 1.
	 */
	public void deleteAllRecords() {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		
		// 2. delete
		db.delete(TABLE_GETTING_STARTED,
				null, 
				null);
		
		// 3. close
		db.close();
		
		Log.d("deleteAllRecords", "");
	}
}
