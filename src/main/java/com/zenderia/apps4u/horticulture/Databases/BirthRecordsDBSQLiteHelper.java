/*
 * Records birth events in a single SQLite table, one row per birth. Each row holds sow id, boar
 * id, birth date, a second date column, piglet counts and a litter value, all stored as non-null
 * text. addRecord writes an SRecord, and the getters read rows back into SRecord objects filtered
 * by sow, by boar or by litter. updateBirthRecords changes the counts and litter of one row, and
 * deleteLitterRecords removes one row by id. Each getter selects its own column list, so the
 * cursor positions it reads differ between methods and must stay in step with its SELECT.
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

public class BirthRecordsDBSQLiteHelper extends SQLiteOpenHelper {
    // version number to upgrade database version
    // each time if you Add, Edit table, you need to change the
    // version number.
    private static final int DATABASE_VERSION = 1;
    // Database Name

    private static final String DATABASE_NAME = "birthrecords_db";

    // Table Name
    public static final String TABLE_NAME = "birthrecords_tb";

    // Table columns
    public static final String ID = "id";
    /**
     * These column names are public, so code outside this class can build queries against the
     * table.
     */
    public static final String SOW_ID = "sid";
    public static final String BOAR_ID = "bid";
    public static final String MSB_DATE = "msbirth_date";
    public static final String B_DATE = "birth_date";
    public static final String PIGLETS = "piglets";
    public static final String LIVE_PIGLETS = "live_piglets";
    public static final String LITTER = "litter";

    private static final String[] COLUMNS = {
            SOW_ID, BOAR_ID, B_DATE, MSB_DATE, PIGLETS, LITTER};

    public BirthRecordsDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is NOT NULL, so addRecord fails for an SRecord with any of these
        // fields null.
        String CREATE_RECORDS_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SOW_ID + " TEXT NOT NULL, "
                + BOAR_ID + " TEXT NOT NULL, "
                + B_DATE + " TEXT NOT NULL, "
                + MSB_DATE + " TEXT NOT NULL, "
                + PIGLETS + " TEXT NOT NULL, "
                + LIVE_PIGLETS + " TEXT NOT NULL, "
                + LITTER + " TEXT NOT NULL);";
        // create birth records table
        db.execSQL(CREATE_RECORDS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create new tables
        onCreate(db);
    }

    public void addRecord(SRecord record) {
        Log.i("addRecord", record.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SOW_ID, record.getSid());
        values.put(BOAR_ID, record.getBid());
        values.put(B_DATE, record.getDate());
        values.put(MSB_DATE, record.getMsdate());
        values.put(PIGLETS, record.getPiglets());
        values.put(LIVE_PIGLETS, record.getLive_piglets());
        values.put(LITTER, record.getLitter());
        // The insert result (the new row id, or -1 on failure) is not returned, so the caller
        // cannot tell whether the row was stored.
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public List<SRecord> getBirthRecords(String sid) {
        List<SRecord> records = new LinkedList<>();

        // sid is not selected because every row already matches the given sid. The positions are 0
        // id, 1 bid, 2 birth_date, 3 msbirth_date, 4 piglets, 5 live_piglets, 6 litter, and rows
        // are sorted by msbirth_date as text, descending.
        String query = "SELECT " + ID + " ," + BOAR_ID + " ," + B_DATE
                + " ," + MSB_DATE + " ," + PIGLETS + ", " + LIVE_PIGLETS +"," +LITTER + " FROM " + TABLE_NAME + " WHERE " + SOW_ID
                + " = ? ORDER  BY " + MSB_DATE + " " + " DESC" + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(sid)});
        SRecord record;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setBid(cursor.getString(1));
                record.setDate(cursor.getString(2));
                // Position 3 is skipped, and neither setMsdate nor setSid is called, so those
                // fields keep whatever SRecord defaults to.
                record.setPiglets(cursor.getString(4));
                record.setLive_piglets(cursor.getString(5));
                record.setLitter(cursor.getString(6));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getBirthRecords()", records.toString());
        return records;
    }

    public List<SRecord> getLitterBirthRecords(String litterno) {
        List<SRecord> records = new LinkedList<>();

        // Here sid is selected too, which shifts every later position up by one compared with
        // getBirthRecords: 0 id, 1 sid, 2 bid, 3 birth_date, 4 msbirth_date, 5 piglets, 6
        // live_piglets, 7 litter.
        String query = "SELECT " + ID + " ," + SOW_ID + " ," + BOAR_ID + " ," + B_DATE
                + " ," + MSB_DATE + " ," + PIGLETS + ", " + LIVE_PIGLETS +"," +LITTER + " FROM " + TABLE_NAME + " WHERE " + LITTER
                + " = ? ORDER  BY " + MSB_DATE + " " + " DESC" + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterno)});
        SRecord record;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setSid(cursor.getString(1));
                record.setBid(cursor.getString(2));
                record.setDate(cursor.getString(3));
                // Position 4, msbirth_date, is skipped again, so setMsdate is never called here.
                record.setPiglets(cursor.getString(5));
                record.setLive_piglets(cursor.getString(6));
                record.setLitter(cursor.getString(7));
                records.add(record);
                Log.d("getLitterBirthRecords(" + litterno +")", "Id "  + record.getId()
                        + " Sid "  + record.getSid()
                        + " Bid "  + record.getBid()
                        + " Date "  + record.getDate()
                        + " Piglets "  + record.getPiglets()
                        + " Live "  + record.getLive_piglets());
            } while (cursor.moveToNext());
        }
        cursor.close();

        return records;
    }

    public List<SRecord> getAllLitterNos() {
        List<SRecord> records = new LinkedList<>();

        // Only id and litter are read for every row, sorted by the litter text ascending. There is
        // no DISTINCT, so a litter value stored in three rows appears three times in the list.
        String query = "SELECT " + ID + " ," + LITTER + " FROM " + TABLE_NAME + " WHERE  1  ORDER  BY " + LITTER + " " + " ASC" + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        SRecord record;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllLitterNos()", records.toString());
        return records;
    }

    public List<SRecord> getBowBirthRecords(String bid) {
        List<SRecord> records = new LinkedList<>();

        // The filter is on boar id, so that column is not selected. The positions are 0 id, 1 sid,
        // 2 birth_date, 3 msbirth_date, 4 piglets, 5 live_piglets, 6 litter, with the newest
        // msbirth_date text first.
        String query = "SELECT " + ID + " ," + SOW_ID + " ," + B_DATE
                + " ," + MSB_DATE + " ," + PIGLETS + ", " + LIVE_PIGLETS+"," +LITTER + " FROM " + TABLE_NAME + " WHERE " + BOAR_ID
                + " = ? ORDER  BY " + MSB_DATE + " " + " DESC" +";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(bid)});
        SRecord record;
        if (cursor.moveToFirst()) {
            do {
                record = new SRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setSid(cursor.getString(1));
                record.setDate(cursor.getString(2));
                // Position 3 is skipped and setBid is never called, so each record carries sid and
                // date but no boar id.
                record.setPiglets(cursor.getString(4));
                record.setLive_piglets(cursor.getString(5));
                record.setLitter(cursor.getString(6));
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getBirthRecords()", records.toString());
        return records;
    }

    public int updateBirthRecords(SRecord record) {

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        // Only litter and the two piglet counts are written. sid, bid and both dates keep their
        // stored values, whatever the record holds for them.
        values.put(LITTER, record.getLitter());
        values.put(PIGLETS, record.getPiglets());
        values.put(LIVE_PIGLETS, record.getLive_piglets());

        // 3. updating row
        int i = db.update(TABLE_NAME, //table
                values, // column/value
                ID + " = ?", // selections
                new String[]{"" + record.getId()}); //selection args

        // This is the number of rows changed, and it is 0 when no row has that id.
        return i;

    }

    public void deleteLitterRecords(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The match is on the id column, the primary key, not on litter, so at most one row is
        // removed per call.
        db.delete(TABLE_NAME, ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
        Log.d("deleteAllRecords", "");
    }
}
