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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps diseases and symptoms in one table, one row per disease–symptom pair. A disease with three
 * symptoms fills three rows that repeat its description, image and prevention.
 */
public class DiagnosisDBSQLiteHelper extends SQLiteOpenHelper {
    // Database Variables
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "diseases_db";
    public static final String TABLE_DISEASES = "diseases_tb";
    public static final String PLANT = "plant";
    public static final String D_ID = "did";
    public static final String DISEASE = "disease";
    public static final String ID = "id";
    public static final String S_ID = "sympid";
    public static final String S_DESC = "symp_desc";
    public static final String S_BODYPART = "bodypart";
    public static final String S_WEIGHT = "weight";
    public static final String D_DESC = "disease_desc";
    public static final String D_PREV = "prevention";
    public static final String D_IMGURL = "image";
    public static final String SYMP = "symptom";

    private static final String[] COLUMNS = {D_ID, PLANT, DISEASE, D_IMGURL, D_DESC, D_PREV,
            S_ID, SYMP, S_BODYPART, S_DESC, S_WEIGHT};
    private JSONArray jsonArray = null;

    /**
     * updateSql reuses this one object for every JSON entry. Each pass sets all eleven fields
     * before addRecord reads them, so no value carries over.
     */
    DRecord dRecord = new DRecord();

    public DiagnosisDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the only unique key. did and sympid repeat across rows, and only disease must be
        // non-null.
        String CREATE_DISEASES_TABLE = "CREATE TABLE " + TABLE_DISEASES + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + D_ID + " TEXT NULL, " + PLANT + " TEXT NULL, " + DISEASE
                + " TEXT NOT NULL, " + D_IMGURL + " TEXT NULL, "
                + D_DESC + " TEXT NULL, " + D_PREV + " TEXT NULL, "
                + S_ID + " INTEGER NULL, " + SYMP + " TEXT NULL, "
                + S_BODYPART + " TEXT NULL, " + S_DESC + " TEXT NULL, "
                + S_WEIGHT + " TEXT NULL" +
                ");";
        db.execSQL(CREATE_DISEASES_TABLE);
    }

    /**
     * Dropping the table discards all rows until updateSql fills it again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISEASES);

        // Recreate new Tables
        this.onCreate(db);
    }

    /**
     * id is not written, so SQLite assigns the next value. The int DId goes into a TEXT column and
     * is stored as text. The string SId goes into an INTEGER column, so "12" is stored as the
     * integer 12.
     */
    public void addRecord(DRecord dRecord) {
        Log.e("addRecord", dRecord.toString());
        //Get ref to writable bd because we want to write
        SQLiteDatabase db = this.getWritableDatabase();
        //Create ContentValues to add Key: column name  Value: record field
        ContentValues values = new ContentValues();
        values.put(D_ID, dRecord.getDId());
        values.put(DISEASE, dRecord.getDisease());
        values.put(PLANT, dRecord.getPlant());
        values.put(D_IMGURL, dRecord.getImgurl());
        values.put(D_DESC, dRecord.getDDesc());
        values.put(D_PREV, dRecord.getPrevention());
        values.put(S_ID, dRecord.getSId());
        values.put(SYMP, dRecord.getSymptom());
        values.put(S_BODYPART, dRecord.getPart());
        values.put(S_DESC, dRecord.getSDesc());
        values.put(S_WEIGHT, dRecord.getWeight());

        //3---Insert to Database.
        db.insert(TABLE_DISEASES,
                null,  //nullColumn HACK
                values); //Key/Value we want to add
        Log.e("Saved ", "yea");
        db.close();
    }

    // Get all diseases displays diseases ,image ,desc, prevention
    public List<DRecord> getAllDiseases() {
        List<DRecord> records = new LinkedList<DRecord>();
        // GROUP BY did folds a disease's symptom rows into one. SQLite takes the other columns
        // from one row of each group, and these repeat in every row of a disease. WHERE 1 keeps
        // all rows.
        String query = "SELECT " + D_ID + " ," + DISEASE + " ," + D_IMGURL + " ," + D_DESC + " ," + D_PREV + " FROM "
                + TABLE_DISEASES + " WHERE 1 GROUP BY " + D_ID + ";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        DRecord newRecord;
        if (cursor.moveToFirst()) {
            do {
                newRecord = new DRecord();
                newRecord.setDId(Integer.parseInt(cursor.getString(0))); // Disease id
                newRecord.setDisease(cursor.getString(1)); // Disease name
                newRecord.setImgurl(cursor.getString(2)); // Disease Image
                newRecord.setDDesc(cursor.getString(3));// Disease desc
                newRecord.setPrevention(cursor.getString(4)); // Disease Prev

                //Add record to records
                records.add(newRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        Log.d("getAllDiseases()", records.toString());
        return records;
    }

    // get all symptoms for a body part of a plant
    public List<DRecord> getDiseaseSymptoms(String part,String plantname) {
        // GROUP BY sympid returns a symptom once for this part and plant, even when several
        // diseases list it.
        List<DRecord> records = new LinkedList<DRecord>();
        //Build Query
        String query = "SELECT " + S_ID + "," + SYMP + "," + S_BODYPART + "," + S_WEIGHT + ","+ PLANT +" FROM " + TABLE_DISEASES
                + " WHERE " + S_BODYPART + " = ? AND " + PLANT + " = ?" +" GROUP BY " + S_ID + ";";
        //Get Cursor
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text "null", which then only matches that
        // literal text.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(part), String.valueOf(plantname) });

        DRecord newRecord;
        if (cursor.moveToFirst()) {
            do {
                newRecord = new DRecord();
                newRecord.setSId(cursor.getString(0)); // Symptom id
                newRecord.setSymptom(cursor.getString(1)); // Symptom name
                newRecord.setPart(cursor.getString(2)); // Disease body Part
                newRecord.setWeight(cursor.getString(3)); //Symptom Weight
                newRecord.setPlant(cursor.getString(4)); //The plant name

                //Add record to records
                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getDiseaseSymptoms(" + part + ")", records.toString());
        return records;
    }

    // Get list of diseases that has the given symptom
    public List<DRecord> getDiseases(String sid) {
        // Build Query
        List<DRecord> records = new LinkedList<DRecord>();
        // One row per disease that has this symptom, so the weight is the one that disease gives
        // it.
        String query = "SELECT " + D_ID + "," + DISEASE + "," + S_ID + "," + S_WEIGHT + " ," + D_IMGURL + " ," +
                D_DESC + " ," + D_PREV + " ," + PLANT + " FROM " + TABLE_DISEASES + " WHERE " + S_ID + " = ? " +" GROUP BY " + D_ID + ";";

        // Get Cursor
        SQLiteDatabase db = this.getWritableDatabase();
        // sid is bound as text. Since sympid has INTEGER affinity, SQLite compares "12" as the
        // number 12 and it matches.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(sid) });
        //Build the Disease object
        DRecord newRecord;
        if (cursor.moveToFirst()) {
            do {
                newRecord = new DRecord();
                newRecord.setDId(Integer.parseInt(cursor.getString(0))); // Disease id
                newRecord.setDisease(cursor.getString(1)); // Disease name
                newRecord.setSId(cursor.getString(2)); // Symptom ID
                newRecord.setWeight(cursor.getString(3)); // Symptom Weight
                newRecord.setImgurl(cursor.getString(4)); // Disease Image
                newRecord.setDDesc(cursor.getString(5));// Disease desc
                newRecord.setPrevention(cursor.getString(6)); // Disease Prev
                newRecord.setPlant(cursor.getString(7)); // Plant name

                //Add record to records
                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("getDiseases(" + sid + ")", records.toString());
        return records;
    }

    //get all parts of body
    public List<DRecord> getAllParts(String plantname) {
        List<DRecord> records = new LinkedList<DRecord>();
        // Unordered list of the distinct body parts recorded for the plant.
        String query = "SELECT DISTINCT " + S_BODYPART + " FROM " + TABLE_DISEASES
                + " WHERE " + PLANT + " = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        //get cursor
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(plantname) });

        DRecord newRecord;
        if (cursor.moveToFirst()) {
            do {
                newRecord = new DRecord();
                newRecord.setPart(cursor.getString(0));// Part of plant
                records.add(newRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        Log.d("getAllParts()", records.toString());
        return records;
    }

    //get all symptoms of disease along with their plant
    public List<DRecord> getDiseaseSymptoms(int diseases_id) {
        List<DRecord> records = new LinkedList<DRecord>();
        // The int is placed in the SQL as a literal. Because did has TEXT affinity, 5 is compared
        // as '5' and matches. The rows are not grouped, so every symptom row of the disease comes
        // back.
        String query = "SELECT " + S_ID + "," + SYMP + "," + S_BODYPART + "," + S_DESC + "," + S_WEIGHT + "," + PLANT + " FROM " + TABLE_DISEASES
                + " WHERE " + D_ID + " = " + diseases_id + " ;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        DRecord newRecord;
        if (cursor.moveToFirst()) {
            do {
                newRecord = new DRecord();
                newRecord.setSId(cursor.getString(0)); // Symptom id
                newRecord.setSymptom(cursor.getString(1)); // Symptom name
                newRecord.setPart(cursor.getString(2)); // Disease body Part
                newRecord.setSDesc(cursor.getString(3)); // Symptom Description
                newRecord.setWeight(cursor.getString(4)); //Symptom Weight
                newRecord.setPlant(cursor.getString(5)); //plant

                //Add record to records
                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getDiseaseSymptoms(" + diseases_id + ")", records.toString());
        return records;
    }

    // Delete all records in the table
    public void deleteAllRecords() {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_DISEASES, null, null);

        db.close();
        Log.d("deleteAllRecords", "");
    }

    /**
     * Returns the number of rows
     **/
    public int getNum() {
        // Counts disease–symptom rows, not distinct diseases.
        int count = (int) DatabaseUtils.queryNumEntries(this.getWritableDatabase(), TABLE_DISEASES, null);
        return count;
    }

    //Replace all records with the ones in the JSON response
    public void updateSql(String result) {

        Log.e("No", "here1");
        try {
            // A null JSON value becomes the text "null" through toString. A missing key throws
            // JSONException, which is caught below. Rows added before that point stay in the
            // table, and the old rows are already deleted.
            jsonArray = new JSONArray(result);
            // An empty array leaves the existing rows in place. Only a non-empty response replaces
            // them.
            if (jsonArray.length() != 0) {
                //delete all entries in sql
                deleteAllRecords();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    // setting data
                    dRecord.setDId(Integer.parseInt(obj.get("DID").toString())); // Disease ID
                    dRecord.setDisease(obj.get("DName").toString()); // Disease Name
                    dRecord.setImgurl(obj.get("Imgurl").toString()); // Disease Img url
                    dRecord.setDDesc(obj.get("Details").toString()); // Disease Description
                    dRecord.setPrevention(obj.get("Prevention").toString());// Disease Prevention
                    dRecord.setPlant(obj.get("Plant").toString());// Plant
                    dRecord.setSId(obj.get("SID").toString());// Symptom ID
                    dRecord.setSymptom(obj.get("SName").toString()); // Symptom Name
                    dRecord.setPart(obj.get("Part").toString());// Body Part
                    dRecord.setSDesc(obj.get("Descr").toString()); // Symptom Description
                    dRecord.setWeight(obj.get("Weight").toString()); //Symptom Weight
                    //send the Data object to addRecord method
                    addRecord(dRecord);
                    Log.e("No4", "here3");
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            Log.e("Era", e1.toString());

        }
    }

    // get all plant names in alphabetical order
    public List<DRecord> getAllPlantNames(){
        // Each returned record carries only the plant field, one per distinct plant, in ascending
        // order.
        List<DRecord> records = new LinkedList<DRecord>();
        //2. build query
        String query = "SELECT DISTINCT " + PLANT + " FROM " + TABLE_DISEASES + " ORDER BY "+ PLANT + " ASC";
        //3. Get cursor
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        //4. build records and add them to the list
        DRecord newRecord;
        if ( cursor.moveToFirst() ) {
            do {
                newRecord = new DRecord();
                newRecord.setPlant(cursor.getString(0));
                records.add(newRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllPlants()", records.toString());
        //5. return records
        return records;
    }
}
