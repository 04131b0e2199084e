package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSOtherRecord;

import java.util.LinkedList;
import java.util.List;

/**
 * Single-table database kept apart from the litter database, with its own file and version number.
 */
public class OtherRecordsDBSQLiteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "OtherRecords_db";

    // OtherRecords table name
    public static final String TABLE_OTHERRECORDS = "OtherRecords_tb";


    // OtherRecords table columns
    public static final String ID = "id";
    /**
     * type, date and msdate are NOT NULL; details is the only column that may be left empty.
     */
    public static final String EXPENSE_TYPE = "type";
    public static final String DETAILS = "details";
    public static final String DATE = "date";
    /**
     * msdate is TEXT, so both the ordering and the range filter compare characters, not numbers.
     * They agree with time order only while every value has the same digit count.
     */
    public static final String MSDATE = "msdate";

    public static final String[] COLUMNS = {ID, EXPENSE_TYPE, DATE, MSDATE, DETAILS};


    public OtherRecordsDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // sql create records table query

        String CREATE_OTHERRECORDS_TABLE = "CREATE TABLE " + TABLE_OTHERRECORDS + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EXPENSE_TYPE + " TEXT NOT NULL, "
                + DATE + " TEXT NOT NULL, "
                + MSDATE + " TEXT NOT NULL, "
                + DETAILS + " TEXT NULL"
                + ");";

        // create records table
        db.execSQL(CREATE_OTHERRECORDS_TABLE);
    }

    /**
     * Any version change deletes all stored records.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OTHERRECORDS);


        // create fresh records table
        this.onCreate(db);
    }


    /**
     * A null type, date or msdate makes insert log and return -1 instead of throwing, so nothing
     * is saved.
     */
    public void addOtherRecord(GSOtherRecord b) {
        //for logging
        Log.i("addRecord", b.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(EXPENSE_TYPE, b.getOther_type());
        values.put(DATE, b.getOther_date()); // get date
        values.put(MSDATE, b.getOther_Msdate()); // get date in milliseconds
        values.put(DETAILS, b.getOther_detail());


        // 3. insert
        db.insert(TABLE_OTHERRECORDS, // table
                null, //nullColumnHack
                values); // key/values -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }


    // Get all records, newest first
    public List<GSOtherRecord> getAllotherRecords() {
        List<GSOtherRecord> others = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + EXPENSE_TYPE + " ," + DATE + " ," + MSDATE + " ," + DETAILS + " FROM " + TABLE_OTHERRECORDS + " WHERE 1" + " ORDER  BY " + MSDATE + "  DESC;";


        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // WHERE 1 matches every row, and an empty table gives an empty list.
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                GSOtherRecord record = new GSOtherRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setOther_type(cursor.getString(1));
                record.setOther_date(cursor.getString(2));
                record.setOther_Msdate(cursor.getString(3));
                record.setOther_detail(cursor.getString(4));


                // Add record to list
                others.add(record);
                // Log
                Log.d("Otherrecords(" + "id" + ")", "Id " + record.getId() + " type " + record.getOther_type() + " Date " + record.getOther_date());

            } while (cursor.moveToNext());
        }

        cursor.close();
        return others;
    }

    // Get records whose msdate lies between startdate and enddate, newest first
    public List<GSOtherRecord> getAllOtherRecords(String startdate, String enddate) {

        // Both bounds are inclusive and compared as text. A null bound becomes the string "null"
        // through String.valueOf.
        SQLiteDatabase db = this.getWritableDatabase();
        List<GSOtherRecord> others = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + EXPENSE_TYPE + " ," + DATE + " ," + MSDATE + " ," + DETAILS + " FROM " + TABLE_OTHERRECORDS + " WHERE  " + MSDATE + " >= ?" + " AND " + MSDATE + " <= ?" + " ORDER  BY " + MSDATE + "  DESC;";

        // 2. run the query
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(startdate), String.valueOf(enddate)});

        if (cursor.moveToFirst()) {
            do {
                GSOtherRecord record = new GSOtherRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setOther_type(cursor.getString(1));
                record.setOther_date(cursor.getString(2));
                record.setOther_Msdate(cursor.getString(3));
                record.setOther_detail(cursor.getString(4));
                Log.i("TYPE", record.getOther_type());


                // Add record to list
                others.add(record);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return others;
    }


    // Updating the details of a record
    public int updateOtherRecord(GSOtherRecord b) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        // Only details changes; type and dates keep their stored values. Returns the number of
        // rows changed, which is 0 when no record has that id.
        values.put(DETAILS, b.getOther_detail());

        // 3. update

        int i = db.update(TABLE_OTHERRECORDS, //table
                values, // column/value
                ID + " = ?", // selections
                new String[]{String.valueOf(b.getId())}); //selection args
        return i;
    }

    /**
     * Deleting an id that no longer exists removes nothing and raises no error.
     */
    public void deleteOtherRecord(GSOtherRecord b) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_OTHERRECORDS,
                ID + " = ?",
                new String[]{String.valueOf(b.getId())});

        // 3. close
        db.close();
        Log.d("deleteRecord", "ID " + b.getId());
    }

}
