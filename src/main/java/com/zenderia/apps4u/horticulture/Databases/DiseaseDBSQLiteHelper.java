package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSDiseasesRecord;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps one row per disease per plant. _id is the row key, and disease_id may repeat.
 */
public class DiseaseDBSQLiteHelper extends SQLiteOpenHelper {
    // Database Variables
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "disease_db";
    public static final String TABLE_DISEASE = "disease_tb";
    public static final String ID = "_id";
    public static final String DISEASE_ID = "disease_id";
    public static final String DISEASE_NAME = "disease_name";
    public static final String DISEASE_IMAGE = "disease_image";
    public static final String PLANT = "plant";
    public static final String DESC = "desc";
    public static final String PREVENTION = "prevention";
    public static final String XTICS = "xtics";
    /**
     * The order sets the cursor indexes: 0 _id, 1 disease_id, 2 plant, 3 disease_name, 4
     * disease_image, 5 desc, 6 prevention.
     */
    private static final String[] COLUMNS = {ID, DISEASE_ID, PLANT, DISEASE_NAME, DISEASE_IMAGE, DESC, PREVENTION};

    public DiseaseDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        String CREATE_DISEASE_TABLE = "CREATE TABLE " + TABLE_DISEASE +  " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                DISEASE_ID + " INTEGER NOT NULL, " + PLANT + " INT NOT NULL, " + DISEASE_NAME + " INT NOT NULL, " + DISEASE_IMAGE + " TEXT NOT NULL, " +
                DESC + " TEXT NOT NULL, " + PREVENTION + " TEXT NOT NULL);";
        db.execSQL(CREATE_DISEASE_TABLE);
    }

    /**
     * Recreating the table empties it, so all disease rows must be loaded again after an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Update- DROP old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISEASE);
        //Create fresh Tables
        this.onCreate(db);
    }

    /**
     * _id is left to AUTOINCREMENT, so the same disease_id can be inserted many times.
     */
    public void addRecord(GSDiseasesRecord gsDiseasesRecord){
        Log.i("addRecordtype", gsDiseasesRecord.toString());
        //Get ref to writable bd because we want to write
        SQLiteDatabase db = this.getWritableDatabase();
        //Create ContentValues to add Key: column name  Value: record field
        ContentValues values = new ContentValues();
        values.put(DISEASE_ID, gsDiseasesRecord.getDId());
        values.put(PLANT, gsDiseasesRecord.getPlant());
        values.put(DISEASE_NAME, gsDiseasesRecord.getName());
        values.put(DISEASE_IMAGE, gsDiseasesRecord.getImage());
        values.put(DESC, gsDiseasesRecord.getDesc());
        values.put(PREVENTION, gsDiseasesRecord.getPrevention());
        //3---Insert to Database.
        db.insert(TABLE_DISEASE,
                null,  //nullColumn HACK
                values); //Key/Value we want to add
        db.close();
    }

    /**
     * Matches on disease_id, not _id. When several rows share it, the first row of the cursor is
     * returned.
     */
    public GSDiseasesRecord getRecord(int Did){
        //1 get reference to our database
        SQLiteDatabase db = this.getReadableDatabase();

        //---Use the query method builder to build our query
        Cursor cursor = db.query(TABLE_DISEASE,
                COLUMNS,
                " disease_id = ?", //c. selections
                new String[] { String.valueOf(Did) }, //d, selectionsArgs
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
        GSDiseasesRecord gsDiseasesRecord = new GSDiseasesRecord();
        // The indexes follow COLUMNS. Both ids come back as text and are parsed into ints.
        gsDiseasesRecord.setId(Integer.parseInt(cursor.getString(0)));
        gsDiseasesRecord.setDId(Integer.parseInt(cursor.getString(1)));
        gsDiseasesRecord.setPlant(cursor.getString(2));
        gsDiseasesRecord.setName(cursor.getString(3));
        gsDiseasesRecord.setImage(cursor.getString(4));
        gsDiseasesRecord.setDesc(cursor.getString(5));
        gsDiseasesRecord.setPrevention(cursor.getString(6));
        cursor.close();
        Log.d("getRecordtypes(" + Did + ")", gsDiseasesRecord.toString()  );
        return gsDiseasesRecord;
    }

    // Get all records for a particular plant
    public List<GSDiseasesRecord> getPlantDiseases(String plant) {
        List<GSDiseasesRecord> records = new LinkedList<GSDiseasesRecord>();
        GSDiseasesRecord gsDiseasesRecord = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // new String(plant) throws NullPointerException for a null plant before any query runs.
        Cursor cursor = db.query(TABLE_DISEASE,
                COLUMNS,
                " plant = ?", //c. selections
                new String[] { new String(plant) }, //d, selectionsArgs
                null, //e. group by
                null, //f. having
                null, //g. order by
                null);//h. limit

        // Leaves the list empty when no row has this plant.
        if ( cursor.moveToFirst() ) {
            do {
                gsDiseasesRecord = new GSDiseasesRecord();
                gsDiseasesRecord.setId(Integer.parseInt(cursor.getString(0)));
                gsDiseasesRecord.setDId(Integer.parseInt(cursor.getString(1)));
                gsDiseasesRecord.setPlant(cursor.getString(2));
                gsDiseasesRecord.setName(cursor.getString(3));
                gsDiseasesRecord.setImage(cursor.getString(4));
                gsDiseasesRecord.setDesc(cursor.getString(5));
                gsDiseasesRecord.setPrevention(cursor.getString(6));
                //3. Add record to list
                records.add(gsDiseasesRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Logs the last record read (null when nothing matched)
        Log.d("getRecordByPlant(" + plant + ")", String.valueOf(gsDiseasesRecord));
        return records;
    }

    //Get All records in table of diseases
    public List<GSDiseasesRecord> getAllRecords(){
        List<GSDiseasesRecord> records = new LinkedList<GSDiseasesRecord>();
        //2. build query
        String query = "SELECT * FROM " + TABLE_DISEASE;
        //3. Get cursor
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns the CREATE TABLE order, which is the same as COLUMNS, so the indexes
        // below match getRecord.
        Cursor cursor = db.rawQuery(query, null);
        //4. build records and add them to the list
        GSDiseasesRecord newRecord;
        if ( cursor.moveToFirst() ) {
            do {
                newRecord = new GSDiseasesRecord();
                newRecord.setId(Integer.parseInt(cursor.getString(0)));
                newRecord.setDId(Integer.parseInt(cursor.getString(1)));
                newRecord.setPlant(cursor.getString(2));
                newRecord.setName(cursor.getString(3));
                newRecord.setImage(cursor.getString(4));
                newRecord.setDesc(cursor.getString(5));
                newRecord.setPrevention(cursor.getString(6));

                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllRecords()", records.toString());
        //5. return records
        return records;
    }

    // get all plant names in alphabetical order in diseases
    public List<GSDiseasesRecord> getAllPlantNames(){
        // Each returned record carries only the plant field, one per distinct plant, in ascending
        // order.
        List<GSDiseasesRecord> records = new LinkedList<GSDiseasesRecord>();
        //2. build query
        String query = "SELECT DISTINCT " + PLANT + " FROM " + TABLE_DISEASE + " ORDER BY "+ PLANT + " ASC";
        //3. Get cursor
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        //4. build records and add them to the list
        GSDiseasesRecord newRecord;
        if ( cursor.moveToFirst() ) {
            do {
                newRecord = new GSDiseasesRecord();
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
        //2. delete record where column name (disease_id) = value
        db.delete(TABLE_DISEASE,
                DISEASE_ID + " = ?",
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
        db.delete(TABLE_DISEASE, null, null);
        //5. Close
        db.close();
        Log.d("deleteAllRecords", "");
    }
}
