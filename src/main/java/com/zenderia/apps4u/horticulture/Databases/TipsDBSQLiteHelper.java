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
 * Helper for the single tips table. Each write opens the writable database for that call only.
 */
public class TipsDBSQLiteHelper extends SQLiteOpenHelper {
    // Database utils
    //database name
    private static final String DATABASE_NAME = "Tips_db";
    // Database version
    private static final int DATABASE_VERSION = 1;

    // Tips table name
    public static final String TABLE_TIPS = "tips";

    // Tips table column names
    public static final String ID = "tip_id";
    public static final String TIP_SUMMARY = "tip_summary";
    public static final String TIP_DETAILS ="tip_details";
    public static final String TIP_CATEGORY ="tip_category";

    public static final String[] COLUMNS={ID,TIP_SUMMARY,TIP_DETAILS,TIP_CATEGORY};


    /**
     * Summary and details are NOT NULL, so a record missing either is rejected by SQLite. The
     * insert call reports that by returning -1, not by throwing. Category may be null.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_TIPS + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TIP_SUMMARY + " TEXT NOT NULL, "+TIP_DETAILS+" TEXT NOT NULL, "+TIP_CATEGORY+" TEXT NULL"
            + ");";

    public TipsDBSQLiteHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every stored tip is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIPS);
        onCreate(db);

    }

    public void addTip(SRecord record){
        //for logging
        Log.i("addRecord", record.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        // The ID is left out on purpose: the AUTOINCREMENT key is filled in by SQLite.
        values.put(TIP_SUMMARY, record.getTipSummary());
        values.put(TIP_DETAILS, record.getTipDetails());
        values.put(TIP_CATEGORY,record.getTipCategory());
        // 3. insert
        db.insert(TABLE_TIPS, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }


    //Get all Tips
    public List<SRecord> getAllTips() {
        List<SRecord> records = new LinkedList<>();

        // 1. build the query
        String query = "SELECT "+ID+" ,"+TIP_SUMMARY+" ,"+TIP_DETAILS+" ,"+TIP_CATEGORY+" FROM " + TABLE_TIPS +" WHERE 1 ;";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build a record and add it to the list
        SRecord record;
        // moveToFirst is false on an empty table, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                // The ID is read as text and parsed. This works because the column is an INTEGER
                // key, so its text form is always digits.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setTipSummary(cursor.getString(1));
                record.setTipDetails(cursor.getString(2));
                record.setTipCategory(cursor.getString(3));
                // Add record to list
                records.add(record);
                Log.d("getAllTips("+ID+")", "Id "+record.getId() + " summary " + record.getImcome_type());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }
}
