/*
 * Keeps a list of batch numbers in its own SQLite database file, one text value per row with an
 * auto-assigned id. addRecord inserts a single value, and getAllBatchNos reads every row back as
 * BatchNos objects, newest id first. Both methods open the database themselves and close it before
 * returning.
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

public class BatchNumbersDBSQLiteHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BatchNumbersDB";
    private static final String TABLE_BATCH_NO = "BatchNo";

    // BatchNo table column names
    private static final String ID = "id";
    private static final String BATCHNO = "BNO";

    public BatchNumbersDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_BATCH_TABLE = "CREATE TABLE " + TABLE_BATCH_NO + " ("
                +  ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                +  BATCHNO + " TEXT NOT NULL);";
        db.execSQL(CREATE_BATCH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs only when DATABASE_VERSION is raised, and it deletes every stored batch number
        // before rebuilding the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BATCH_NO);
        onCreate(db);
    }

    public void addRecord(BatchNos record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BATCHNO, record.getNumber());
        // The row id from insert, or -1 on failure (for example a null number against the NOT NULL
        // column), is not passed back to the caller.
        db.insert(TABLE_BATCH_NO, null, values);
        db.close();
    }

    public List<BatchNos> getAllBatchNos() {
        List<BatchNos> records = new LinkedList<>();
        // WHERE 1 matches every row, and AUTOINCREMENT ids only grow, so DESC puts the most
        // recently added batch first.
        String query = "SELECT * FROM " + TABLE_BATCH_NO + " WHERE  1 ORDER BY id DESC ;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                BatchNos record = new BatchNos();
                // SELECT * returns columns in table order, so index 0 is id and index 1 is BNO.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setNumber(cursor.getString(1));
                records.add(record);
            } while (cursor.moveToNext());
        }
        Log.d("getAllBatchNos()", records.toString());
        cursor.close();
        db.close();
        return records;
    }
}
