package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSPestsRecord;

import java.util.LinkedList;
import java.util.List;

/**
 * The PestsDBSQLiteHelper serves as a SQLite database helper to the Pests
 */
public class PestsDBSQLiteHelper extends SQLiteOpenHelper {

    // Table Name
    public static final String TABLE_PEST = "pest_tb";

    // Tasks Table Columns names
    public static final String ID = "_id";
    public static final String PEST_ID = "pest_id";
    /**
     * In onCreate, plant and pest_name are declared INT. SQLite's integer affinity stores
     * numeric-looking text such as "12" as the integer 12 and keeps other text as text. Reads here
     * always go through getString.
     */
    public static final String PLANT = "plant";
    public static final String PEST_NAME = "pest_name";
    public static final String PEST_IMAGE = "pest_image";
    public static final String DESC = "desc";
    public static final String CONTROL = "pest_control";

    // record table columns
    private static final String[] COLUMNS = {ID,PEST_ID,PLANT,PEST_NAME,PEST_IMAGE,DESC,CONTROL};

    // database version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "pest_db";

    /**
     * The database file is opened, or created through onCreate, on the first getReadableDatabase
     * or getWritableDatabase call, not here.
     */
    public PestsDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQL statement to create pest table
        String CREATE_PEST_TABLE = "CREATE TABLE " + TABLE_PEST + " ( " +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PEST_ID + " INTEGER NOT NULL, "+
                PLANT + " INT NOT NULL, "+
                PEST_NAME + " INT NOT NULL, "+
                PEST_IMAGE + " TEXT NOT NULL, "+
                DESC + " TEXT NOT NULL, "+
                CONTROL + " TEXT NOT NULL );";

        // create record table
        db.execSQL(CREATE_PEST_TABLE);
    }

    /**
     * Any DATABASE_VERSION bump drops pest_tb with every stored row; nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PEST);
        // create fresh pest table
        onCreate(db);
    }


    /**
     * CRUD operations
     * - Add
     * - Get
     * - GetAll
     * - Delete
     */

    // Add new row to database
    public void addRecord(GSPestsRecord record) {
        Log.i("addRecordpest", record.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        // Every column is NOT NULL. If any getter returns null, insert logs the constraint error
        // and returns -1 instead of throwing, and the row is not stored.
        values.put(PEST_ID,record.getPId());
        values.put(PLANT, record.getPlant());
        values.put(PEST_NAME, record.getName());
        values.put(PEST_IMAGE, record.getImage());
        values.put(DESC, record.getDesc());
        values.put(CONTROL, record.getControl());

        // 3. insert
        db.insert(TABLE_PEST, // table
                null, //nullColumnHack
                values); // key/value -> keys =  column names

        // 4. close
        db.close();
    }
    // Get Single Record
    public GSPestsRecord getRecord(int Pid) {
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        // 2. build query
        Cursor cursor =
                db.query(TABLE_PEST,
                        COLUMNS, // b. column names
                        " pest_id = ?", // c. selections
                        new String[]{String.valueOf(Pid)}, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 3. if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();

        // 4. build record object
        GSPestsRecord record = new GSPestsRecord();
        // Assumes a row with this pest_id exists. With no match the cursor has no current row, and
        // reading it throws. If pest_id repeats, only the first matching row is returned.
        record.setId(Integer.parseInt(cursor.getString(0)));
        record.setPId(Integer.parseInt(cursor.getString(1)));
        record.setPlant(cursor.getString(2));
        record.setName(cursor.getString(3));
        record.setImage(cursor.getString(4));
        record.setDesc(cursor.getString(5));
        record.setControl(cursor.getString(6));


        Log.d("getRecordtypes(" + Pid + ")", record.toString());

        // 5. return record
        return record;
    }
    // get record by plant
    public List<GSPestsRecord> getPlantPests(String plant) {
        // Stays empty when no row matches the plant.
        List<GSPestsRecord> records = new LinkedList<GSPestsRecord>();

        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();
        // plant must be non-null, since new String(plant) dereferences it. The match is exact and
        // case-sensitive under SQLite's default BINARY collation.
        Cursor cursor = db.query(TABLE_PEST, COLUMNS, " plant = ?", new String[]{new String(plant)},
                null, null, null, null);
        GSPestsRecord record = null;
        // 2. go over each row, build record and add it to list
        if (cursor.moveToFirst()) {
            do {
                record = new GSPestsRecord();
                // Indices 0..6 follow the COLUMNS array, so COLUMNS, onCreate and these reads must
                // be reordered together.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setPId(Integer.parseInt(cursor.getString(1)));
                record.setPlant(cursor.getString(2));
                record.setName(cursor.getString(3));
                record.setImage(cursor.getString(4));
                record.setDesc(cursor.getString(5));
                record.setControl(cursor.getString(6));

                // Add record to records
                records.add(record);
            } while (cursor.moveToNext());
        }

        // record stays null when the plant has no pests
        Log.d("getRecordByPlant(" + plant + ")", String.valueOf(record));

        return records;
    }


    // Get All Records
    public List<GSPestsRecord> getAllRecords() {
        // Empty when the table has no rows.
        List<GSPestsRecord> records = new LinkedList<GSPestsRecord>();

        // 1. build the query
        String query = "SELECT * FROM " + TABLE_PEST;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build record and add it to list
        GSPestsRecord record = null;
        if (cursor.moveToFirst()) {
            do {
                record = new GSPestsRecord();
                // SELECT * returns columns in CREATE TABLE order. Indices 0..6 hold only while
                // onCreate lists _id, pest_id, plant, pest_name, pest_image, desc, pest_control in
                // that order.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setPId(Integer.parseInt(cursor.getString(1)));
                record.setPlant(cursor.getString(2));
                record.setName(cursor.getString(3));
                record.setImage(cursor.getString(4));
                record.setDesc(cursor.getString(5));
                record.setControl(cursor.getString(6));

                // Add record to records
                records.add(record);
            } while (cursor.moveToNext());
        }

        Log.d("getAllRecords()", records.toString());

        // return records
        return records;
    }

    // Get All plants in Pests
    public List<GSPestsRecord> getAllPlantNames() {
        // Only the plant field is set on these records. DISTINCT yields each plant once, in
        // ascending order.
        List<GSPestsRecord> records = new LinkedList<GSPestsRecord>();

        // 1. build the query
        String query = "SELECT DISTINCT plant FROM " + TABLE_PEST + " ORDER BY plant ASC";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build record and add it to list
        GSPestsRecord record = null;
        if (cursor.moveToFirst()) {
            do {
                record = new GSPestsRecord();
                record.setPlant(cursor.getString(0));
                // Add record to records
                records.add(record);
            } while (cursor.moveToNext());
        }

        Log.d("getAllPlantsinPests()", records.toString());

        // return records
        return records;
    }

    // Delete single record
    public void deleteRecord(GSRecord record) {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_PEST,
                PEST_ID + " = ?",
                new String[]{String.valueOf(record.getId())});
        // 3. close
        db.close();
        Log.d("deleteRecord", record.toString());
    }
    // Delete all records
    public void deleteAllRecords() {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_PEST,
                null,
                null);
        // 3. close
        db.close();
        Log.d("deleteAllRecords", "");
    }
}
