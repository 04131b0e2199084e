package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSCommonTypesRecord;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is to create a database that stores all the common
 * types of plants
 */
public class CommonTypesDBSQLiteHelper extends SQLiteOpenHelper {
    // Database Variables
    private static final int DATABASE_VERSION = 1;
    /**
     * Raising DATABASE_VERSION makes onUpgrade run, and onUpgrade drops this table with every
     * stored row.
     */
    private static final String DATABASE_NAME = "common_types_db";
    public static final String TABLE_COMMON_TYPES = "common_types_tb";
    public static final String TYPE_ID = "type_id";
    public static final String PLANT = "plant";
    public static final String TYPE_NAME = "type_name";
    public static final String TYPE_IMAGE = "type_image";
    public static final String DESC = "desc";
    public static final String ADVANTAGE = "advantage";
    public static final String DISADVANTAGE = "disadvantage";
    /**
     * The order here sets the cursor indexes read in getRecord and getPlantTypes: 0 type_id, 1
     * plant, 2 type_name, 3 type_image, 4 desc, 5 advantage, 6 disadvantage. Reordering it shifts
     * every getString index.
     */
    private static final String[] COLUMNS = {TYPE_ID, PLANT, TYPE_NAME, TYPE_IMAGE, DESC, ADVANTAGE, DISADVANTAGE};

    /**
     * The database file is opened or created the first time getReadableDatabase or
     * getWritableDatabase is called, not here.
     */
    public CommonTypesDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Changes here reach existing
        // installs only through a version bump.
        String CREATE_COMMON_TYPES_TABLE = "CREATE TABLE " + TABLE_COMMON_TYPES +  " (" + TYPE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
                PLANT + " INT NOT NULL, " + TYPE_NAME + " INT NOT NULL, " + TYPE_IMAGE + " TEXT NOT NULL, " +
                DESC + " TEXT NOT NULL, " + ADVANTAGE + " TEXT NOT NULL, " + DISADVANTAGE + " TEXT NOT NULL);";
        db.execSQL(CREATE_COMMON_TYPES_TABLE);
    }

    /**
     * Recreating the table empties it, so the common types have to be loaded again after any
     * upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Update- DROP old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMON_TYPES);
        //Create fresh Tables
        this.onCreate(db);
    }

    public void addRecord(GSCommonTypesRecord gsCommonTypesRecord){
        Log.i("addRecordtype", gsCommonTypesRecord.toString());
        //Get ref to writable bd because we want to write
        SQLiteDatabase db = this.getWritableDatabase();
        //Create ContentValues to add Key: column name  Value: record field
        ContentValues values = new ContentValues();
        // type_id is written from the record rather than left to AUTOINCREMENT. An id already in
        // the table makes insert return -1 without throwing, and the row is not stored.
        values.put(TYPE_ID, gsCommonTypesRecord.getId());
        values.put(PLANT, gsCommonTypesRecord.getPlant());
        values.put(TYPE_NAME, gsCommonTypesRecord.getName());
        values.put(TYPE_IMAGE, gsCommonTypesRecord.getImage());
        values.put(DESC, gsCommonTypesRecord.getDesc());
        values.put(ADVANTAGE, gsCommonTypesRecord.getAdavantage());
        values.put(DISADVANTAGE, gsCommonTypesRecord.getDisadvantage());
        //3---Insert to Database.
        db.insert(TABLE_COMMON_TYPES,
                null,  //nullColumn HACK
                values); //Key/Value we want to add
        // Closing after each insert means the next call opens the database again.
        db.close();
    }

    // Gets a single record give query by tid
    public GSCommonTypesRecord getRecord(int Tid){
        //1 get reference to our database
        SQLiteDatabase db = this.getReadableDatabase();

        //---Use the query method builder to build our query
        Cursor cursor = db.query(TABLE_COMMON_TYPES,
                COLUMNS,
                " type_id = ?", //c. selections
                new String[] { String.valueOf(Tid) }, //d, selectionsArgs
                null, //e. group by
                null, //f. having
                null, //g. order by
                null);//h. limit

        //2. if we got results get first one; there is none when no row has this id
        if (!cursor.moveToFirst()){
            cursor.close();
            return null;
        }

        //Build the record object
        GSCommonTypesRecord gsCommonTypesRecord = new GSCommonTypesRecord();
        // The indexes follow COLUMNS. type_id comes back as text and is parsed back into an int.
        gsCommonTypesRecord.setId(Integer.parseInt(cursor.getString(0)));
        gsCommonTypesRecord.setPlant(cursor.getString(1));
        gsCommonTypesRecord.setName(cursor.getString(2));
        gsCommonTypesRecord.setImage(cursor.getString(3));
        gsCommonTypesRecord.setDesc(cursor.getString(4));
        gsCommonTypesRecord.setAdavantage(cursor.getString(5));
        gsCommonTypesRecord.setDisadvantage(cursor.getString(6));
        cursor.close();
        Log.d("getRecordtypes(" + Tid + ")", gsCommonTypesRecord.toString()  );
        return gsCommonTypesRecord;
    }

    // Get all records for a particular plant
    public List<GSCommonTypesRecord> getPlantTypes(String plant) {
        // Stays empty when no row has this plant.
        List<GSCommonTypesRecord> records = new LinkedList<GSCommonTypesRecord>();
        GSCommonTypesRecord gsCommonTypesRecord = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // The plant name is bound as an argument, so quotes in a name need no escaping.
        Cursor cursor = db.query(TABLE_COMMON_TYPES,
                COLUMNS,
                " plant = ?", //c. selections
                new String[] { plant }, //d, selectionsArgs
                null, //e. group by
                null, //f. having
                null, //g. order by
                null);//h. limit
        //2. build record objects
        if ( cursor.moveToFirst() ) {
            do {
                gsCommonTypesRecord = new GSCommonTypesRecord();
                gsCommonTypesRecord.setId(Integer.parseInt(cursor.getString(0)));
                gsCommonTypesRecord.setPlant(cursor.getString(1));
                gsCommonTypesRecord.setName(cursor.getString(2));
                gsCommonTypesRecord.setImage(cursor.getString(3));
                gsCommonTypesRecord.setDesc(cursor.getString(4));
                gsCommonTypesRecord.setAdavantage(cursor.getString(5));
                gsCommonTypesRecord.setDisadvantage(cursor.getString(6));
                //3. Add record to list
                records.add(gsCommonTypesRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Logs the last record read (null when nothing matched)
        Log.d("getRecordByPlant(" + plant + ")", String.valueOf(gsCommonTypesRecord));
        return records;
    }

    //Get All records in table
    public List<GSCommonTypesRecord> getAllRecords(){
        // SELECT * returns columns in CREATE TABLE order, which matches COLUMNS. The index reads
        // below depend on both lists staying the same.
        List<GSCommonTypesRecord> records = new LinkedList<GSCommonTypesRecord>();
        //2. build query
        String query = "SELECT * FROM " + TABLE_COMMON_TYPES;
        //3. Get cursor
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        //4. build records and add them to the list
        GSCommonTypesRecord newRecord;
        if ( cursor.moveToFirst() ) {
            do {
                newRecord = new GSCommonTypesRecord();
                newRecord.setId(Integer.parseInt(cursor.getString(0)));
                newRecord.setPlant(cursor.getString(1));
                newRecord.setName(cursor.getString(2));
                newRecord.setImage(cursor.getString(3));
                newRecord.setDesc(cursor.getString(4));
                newRecord.setAdavantage(cursor.getString(5));
                newRecord.setDisadvantage(cursor.getString(6));

                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllRecords()", records.toString());
        //5. return records
        return records;
    }

    // get all plant names in alphabetical order
    public List<GSCommonTypesRecord> getAllPlantNames(){
        // Each returned record carries only the plant field. DISTINCT with ASC gives one entry per
        // plant name, sorted.
        List<GSCommonTypesRecord> records = new LinkedList<GSCommonTypesRecord>();
        //2. build query
        String query = "SELECT DISTINCT " + PLANT + " FROM " + TABLE_COMMON_TYPES + " ORDER BY "+ PLANT + " ASC";
        //3. Get cursor
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        //4. build records and add them to the list
        GSCommonTypesRecord newRecord;
        if ( cursor.moveToFirst() ) {
            do {
                newRecord = new GSCommonTypesRecord();
                newRecord.setPlant(cursor.getString(0));
                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllPlantsinTypes()", records.toString());
        //5. return records
        return records;
    }

    // Deletes a Record - Specify statement [value (row) to delete]
    public void deleteRecord(GSRecord record) {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        //2. delete record where column name (id) = value
        db.delete(TABLE_COMMON_TYPES,
                TYPE_ID + " = ?",
                new String[] { String.valueOf(record.getId()) });
        //5. Close
        db.close();
        Log.d("deleteRecord", record.toString());
    }

    // Delete all records in the table
    public void deleteAllRecords() {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        //2. delete all
        db.delete(TABLE_COMMON_TYPES, null, null);
        //5. Close
        db.close();
        Log.d("deleteAllRecords", "");
    }
}
