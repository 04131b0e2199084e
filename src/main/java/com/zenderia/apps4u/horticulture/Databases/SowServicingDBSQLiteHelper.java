package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * The SowServicingDBSQLiteHelper serves as a SQLite database helper to the sow servicing records
 */
public class SowServicingDBSQLiteHelper extends SQLiteOpenHelper {

    // Table Name
    public static final String TABLE_NAME = "sow_servicing_tb";

    // Tasks Table Columns names
    public static final String ID = "id";
    /**
     * sid is TEXT and compared exactly, so "07" and "7" are different sows.
     */
    public static final String SOW_ID = "sid";
    public static final String BOAR_ID = "bid";
    public static final String DATE = "date";
    public static final String MS_DATE = "msdate";
    public static final String STATUS = "status";

    // record table columns
    private static final String[] COLUMNS = {SOW_ID,BOAR_ID,DATE,MS_DATE,STATUS};


    // database version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "sow_servicing_db";

    public SowServicingDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQL statement to create sow servicing table
        String CREATE_SOW_SERVICING_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SOW_ID + " TEXT NOT NULL, "+
                BOAR_ID + " TEXT NOT NULL, "+
                DATE + " TEXT NOT NULL, "+
                MS_DATE + " TEXT NOT NULL, "+
                STATUS + " TEXT NOT NULL );";

        // create record table
        db.execSQL(CREATE_SOW_SERVICING_TABLE);
    }

    /**
     * Any DATABASE_VERSION bump drops sow_servicing_tb with every stored row.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // create fresh sow servicing table
        onCreate(db);
    }


    /**
     * CRUD operations
     * - Add
     * - Get
     * - GetAll
     * - Update
     * - Delete
     */

    // Add new row to database
    public void addRecord(SRecord record) {
        Log.i("addRecord", record.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        // All five columns are NOT NULL. A null from any getter makes insert return -1 without
        // throwing, and the row is not stored.
        values.put(SOW_ID,record.getSid());
        values.put(BOAR_ID, record.getBid());
        values.put(DATE, record.getDate());
        values.put(MS_DATE, record.getMsdate());
        values.put(STATUS, record.getStatus());

        // 3. insert
        db.insert(TABLE_NAME, // table
                null, //nullColumnHack
                values); // key/value -> keys =  column names
        // 4. close
        db.close();
    }

    // Get the service records of a sow
    public List<SRecord> getSowService(String sid) {
        List<SRecord> records = new LinkedList();
        // msdate is TEXT, so ORDER BY msdate DESC compares strings: "9" comes before "10" here.
        // Values need one fixed-width format to come out in numeric order.
        String query = "SELECT "+ID+","+SOW_ID+","+BOAR_ID +","+DATE+","+MS_DATE+","+STATUS+" FROM "+TABLE_NAME+" WHERE    "+SOW_ID+" = ? ORDER BY msdate DESC;";
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // A null sow id becomes the text "null" through String.valueOf and matches only rows
        // holding that literal text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(sid)});

        // 3. go over each row, build record and add it to list
        SRecord record = null;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setSid(cursor.getString(1));
                record.setBid(cursor.getString(2));
                record.setDate(cursor.getString(3));
                // Column 4 (msdate) is selected but not copied, so getMsdate() is null on these
                // records; status is index 5.
                record.setStatus(cursor.getString(5));

                // Add record to records
                records.add(record);
                Log.d("getSowService(" + sid+")", "ID"+cursor.getString(0)+"  SID"+cursor.getString(1)+"  BID"+cursor.getString(2)+"  Date"+cursor.getString(3)+"   Status"+cursor.getString(5));
            } while (cursor.moveToNext());
        }
        cursor.close();

        Log.d("getSowService(" + sid + ")", records.toString());

        // return records
        return records;
    }
    // get sows in service
    public List<SRecord> getSowsInService()  {
        List<SRecord> records = new LinkedList();
        // WHERE 1 matches every row. DISTINCT keeps one record per sid, each carrying only sid.
        String query = "SELECT  DISTINCT "+SOW_ID+" FROM "+TABLE_NAME+" WHERE  1   ORDER BY msdate DESC;";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build record and add it to list
        SRecord record = null;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setSid(cursor.getString(0));


                // Add record to records
                records.add(record);
                Log.d("getSowsInService()", "SID"+cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return records
        return records;
    }
    /**
     * Changes only status, on the row whose id matches. Returns the number of rows changed, which
     * is 0 when the id is unset (0) or no longer present.
     */
    public int updateRecord(SRecord record) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        values.put(STATUS, record.getStatus());

        // 3. updating row
        int i = db.update(TABLE_NAME, //table
                values, // column/value
                ID+" = ?", // selections
                new String[]{
                        String.valueOf(record.getId())
                }); //selection arg

        return i;
    }
    public int updateSowRecord(SRecord record) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        values.put(BOAR_ID, record.getBid());
        values.put(DATE, record.getDate());
        values.put(MS_DATE, record.getMsdate());
        values.put(STATUS, record.getStatus());


        // Matches by sid, so every servicing row of that sow is overwritten, not a single one. The
        // returned count says how many.
        int i = db.update(TABLE_NAME, //table
                values, // column/value
                SOW_ID+" = ?", // selections
                new String[]{
                        record.getSid()
                }); //selection arg

        return i;
    }

    // Delete single Row
    public void deleteRecord(SRecord record) {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_NAME,
                ID + " = ?",
                new String[]{String.valueOf(record.getId())});
        // 3. close
        db.close();
        Log.d("deleteRecord", record.toString());
    }

    // Delete all servicing rows of a sow
    public void deleteSowservicingRecord(SRecord record) {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_NAME,
                SOW_ID + " = ?",
                new String[]{String.valueOf(record.getSid())});
        // 3. close
        db.close();
        Log.d("deleteRecord", record.toString());
    }
    // Delete all records
    public void deleteAllRecords() {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_NAME,
                null,
                null);
        // 3. close
        db.close();
        Log.d("deleteAllRecords", "");
    }
}
