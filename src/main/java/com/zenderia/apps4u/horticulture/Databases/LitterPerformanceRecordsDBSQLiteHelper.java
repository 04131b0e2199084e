/*
 * Stores per-litter piglet records in one SQLite database with five tables: average weights,
 * deaths, sales, weaning and iron injections. Each table is keyed by an autoincrement row id plus
 * a text litter id. Each add method opens the writable database, inserts one record object's
 * fields as text and closes the database. The getAll methods run a parameterized SELECT on one
 * table for a given litter and copy each row back into a record object by column position.
 * getResults and getDeathResults instead return column-wise string lists plus a running total of
 * piglet counts, read through a caller-supplied column array whose order must match the positions
 * those methods read.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Every column, counts and money amounts included, is declared TEXT NOT NULL, so numbers reach
 * callers as strings and any arithmetic on them happens in Java.
 */
public class LitterPerformanceRecordsDBSQLiteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "litterperformance_db";

    // Litter Weight table
    public static final String TABLE_LITTERWEIGHT = "litterweight_tb";
    public static final String AV_WEIGHT = "av_weight";
    public static final String WEIGHT_DATE = "weight_date";
    /**
     * Holds the date as milliseconds in text form; the weight, death and sales queries sort on the
     * ms column but return only the display date.
     */
    public static final String WEIGHT_MSDATE = "weight_msdate";


    // Death records table
    public static final String TABLE_DEATHRECORDS = "deathrecords_tb";
    public static final String PIGLETS_DIED = "dead_piglets";
    public static final String DEATH_CAUSE = "death_cause";
    public static final String DEATH_DATE = "death_date";
    /**
     * Death and sales rows carry both a display date and a ms date, while weaning and injection
     * rows have only a single date column.
     */
    public static final String DEATH_MSDATE = "death_msdate";

    //Piglet sales records table
    public static final String TABLE_SALESRECORDS = "salesrecords_tb";
    public static final String PIGLETS_SOLD = "sold_piglets";
    public static final String SALES_DATE = "sales_date";
    public static final String SALES_MSDATE = "sales_msdate";
    public static final String SALES_AMOUNT = "sales_amount";

    // Weaning records table
    public static final String TABLE_LITTERWEANING = "litterweaning_tb";
    public static final String WEANED_PIGLETS = "weaned_piglets";
    public static final String WEANED_DATE = "weaned_date";

    // Iron injection records table
    public static final String TABLE_LITTERINJECTION = "litterironinjection_tb";
    public static final String INJECTED_PIGLETS = "injected_piglets";
    public static final String INJECTION_DATE = "ironinjection_date";

    // Columns shared by all tables
    public static final String ID = "id";
    /**
     * Present in all five tables; every query in this class filters on it with a bound parameter.
     */
    public static final String LITTER_ID = "lid";


    private static final String[] COLUMNS = {LITTER_ID, WEANED_PIGLETS, WEANED_DATE, INJECTION_DATE, AV_WEIGHT, PIGLETS_SOLD, PIGLETS_DIED, WEANED_DATE, WEIGHT_MSDATE, DEATH_DATE, DEATH_MSDATE, DEATH_CAUSE, SALES_AMOUNT, SALES_DATE, SALES_MSDATE, INJECTED_PIGLETS,};

    /**
     * Position matters: getResults reads index 0 as the litter id, 1 as the piglet count it
     * totals, 2 as the amount and 3 as the date.
     */
    public String[] salesColumns = new String[]{LITTER_ID, PIGLETS_SOLD, SALES_AMOUNT, SALES_DATE};
    /**
     * Same positional layout as salesColumns but for getDeathResults, with the death cause at
     * index 2 in place of the amount.
     */
    public String[] deathColumns = new String[]{LITTER_ID, PIGLETS_DIED, DEATH_CAUSE, DEATH_DATE};

    public LitterPerformanceRecordsDBSQLiteHelper(Context context) {
        // SQLiteOpenHelper calls onCreate the first time a database is requested and the file does
        // not exist yet, and calls onUpgrade when DATABASE_VERSION is higher than the version
        // stored in the file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // sql create records table query
        String CREATE_LITTERWEIGHT_TABLE = "CREATE TABLE " + TABLE_LITTERWEIGHT + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LITTER_ID + " TEXT NOT NULL, "
                + AV_WEIGHT + " TEXT NOT NULL, "
                + WEIGHT_DATE + " TEXT NOT NULL, "
                + WEIGHT_MSDATE + " TEXT NOT NULL"
                + ");";

        // In SQLite, AUTOINCREMENT keeps ids from being reused after deletes; the id is later read
        // back as text and parsed to int.
        String CREATE_DEATHRECORDS_TABLE = "CREATE TABLE " + TABLE_DEATHRECORDS + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LITTER_ID + " TEXT NOT NULL, "
                + PIGLETS_DIED + " TEXT NOT NULL, "
                + DEATH_CAUSE + " TEXT NOT NULL, "
                + DEATH_DATE + " TEXT NOT NULL, "
                + DEATH_MSDATE + " TEXT NOT NULL"
                + ");";

        String CREATE_SALESRECORDS_TABLE = "CREATE TABLE " + TABLE_SALESRECORDS + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LITTER_ID + " TEXT NOT NULL, "
                + PIGLETS_SOLD + " TEXT NOT NULL, "
                + SALES_AMOUNT + " TEXT NOT NULL, "
                + SALES_DATE + " TEXT NOT NULL, "
                + SALES_MSDATE + " TEXT NOT NULL"
                + ");";

        String CREATE_LITTERWEANING_TABLE = "CREATE TABLE " + TABLE_LITTERWEANING + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LITTER_ID + " TEXT NOT NULL, "
                + WEANED_PIGLETS + " TEXT NOT NULL, "
                + WEANED_DATE + " TEXT NOT NULL"
                + ");";

        String CREATE_LITTERIRONINJECTION_TABLE = "CREATE TABLE " + TABLE_LITTERINJECTION + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LITTER_ID + " TEXT NOT NULL, "
                + INJECTED_PIGLETS + " TEXT NOT NULL, "
                + INJECTION_DATE + " TEXT NOT NULL"
                + ");";

        // create litter records table
        db.execSQL(CREATE_LITTERWEIGHT_TABLE);
        // Each CREATE runs as a separate execSQL call because execSQL runs one SQL statement per
        // call.
        db.execSQL(CREATE_DEATHRECORDS_TABLE);
        db.execSQL(CREATE_SALESRECORDS_TABLE);
        db.execSQL(CREATE_LITTERWEANING_TABLE);
        db.execSQL(CREATE_LITTERIRONINJECTION_TABLE);
    }

    /**
     * Dropping all five tables discards every stored record whenever the version is raised;
     * onCreate then rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LITTERWEIGHT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LITTERWEANING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LITTERINJECTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEATHRECORDS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SALESRECORDS);

        // create fresh records table
        this.onCreate(db);
    }


    /**
     * SQLiteDatabase.insert returns -1 on failure instead of throwing, and the result is ignored
     * here. A null getter value therefore hits a NOT NULL constraint and the row is silently
     * skipped.
     */
    public void addLitterWeightRecord(SRecord b) {
        //for logging
        Log.i("addRecord", b.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(LITTER_ID, b.getLitter());
        values.put(AV_WEIGHT, b.getAverage_weight());
        values.put(WEIGHT_DATE, b.getDate()); // get date
        // The ms date must be filled in, both because of NOT NULL and because getAllLitterWeights
        // orders by it.
        values.put(WEIGHT_MSDATE, b.getMsdate()); // get date in milliseconds

        // 3. insert
        db.insert(TABLE_LITTERWEIGHT, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }


    /**
     * Weaning rows store only the count and one date, so their reads come back without an ms-based
     * ordering.
     */
    public void addLitterWeaningRecord(LRecord b) {
        //for logging
        Log.i("addRecord", b.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(LITTER_ID, b.getLitter());
        values.put(WEANED_PIGLETS, b.getWeaned_piglets());
        values.put(WEANED_DATE, b.getWeaned_date()); // get date

        // 3. insert
        db.insert(TABLE_LITTERWEANING, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }

    /**
     * Takes the same record type as addLitterSoldRecord but reads only its injection fields.
     */
    public void addLitterInjectionRecord(LSRecord b) {
        //for logging
        Log.i("addRecord", b.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(LITTER_ID, b.getLitter());
        values.put(INJECTED_PIGLETS, b.getInjected_piglets());
        values.put(INJECTION_DATE, b.getInjection_date()); // get date

        // 3. insert
        db.insert(TABLE_LITTERINJECTION, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }


    /**
     * The amount is stored as text exactly as the record returns it; no numeric check happens
     * before the insert.
     */
    public void addLitterSoldRecord(LSRecord l) {
        //for logging
        Log.i("addRecord", l.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(LITTER_ID, l.getLitter());
        values.put(PIGLETS_SOLD, l.getSold_piglets());
        values.put(SALES_AMOUNT, l.getSales_amount());
        values.put(SALES_DATE, l.getDate()); // get date
        values.put(SALES_MSDATE, l.getMsdate()); // get date in milliseconds

        // 3. insert
        db.insert(TABLE_SALESRECORDS, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }

    /**
     * Takes the same record type as addLitterWeaningRecord but fills the death columns, including
     * the cause.
     */
    public void addLitterDeathRecord(LRecord l) {
        //for logging
        Log.i("addRecord", l.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(LITTER_ID, l.getLitter());
        values.put(PIGLETS_DIED, l.getDead_piglets());
        values.put(DEATH_CAUSE, l.getDeath_cause());
        values.put(DEATH_DATE, l.getDate()); // get date
        values.put(DEATH_MSDATE, l.getMsdate()); // get date in milliseconds

        // 3. insert
        db.insert(TABLE_DEATHRECORDS, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. Close database
        db.close();
    }

    // Get all weight records of a litter, newest first
    public List<SRecord> getAllLitterWeights(String litterid) {
        // The list is built row by row, so an id with no rows yields an empty list, never null.
        List<SRecord> weights = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + LITTER_ID + " ," + AV_WEIGHT + " ," + WEIGHT_DATE + " FROM " + TABLE_LITTERWEIGHT + " WHERE " + LITTER_ID + " = ?" + " ORDER  BY " + WEIGHT_MSDATE + "  DESC;";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a query argument, not concatenated. String.valueOf on a null String
        // gives the text "null", which matches only rows with that literal id.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterid)});

        // moveToFirst returns false on an empty result, so the do-while body never runs on zero
        // rows.
        if (cursor.moveToFirst()) {
            do {
                SRecord record = new SRecord();
                // Indexes 0 to 3 follow the SELECT order id, litter, weight, date. Adding or
                // reordering a column in the query requires shifting these indexes.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                record.setAverage_weight(cursor.getString(2));
                record.setDate(cursor.getString(3));

                // Add Weight to weights
                weights.add(record);
                // Log
                Log.d("getAllLitterWeights(" + litterid + ")", "Id " + record.getId() + " weight " + record.getAverage_weight() + " Date " + record.getDate());

            } while (cursor.moveToNext());
        }
        // The cursor is closed once every row has been copied, so no record keeps a reference to
        // it.
        cursor.close();
        return weights;
    }

    // Get all weaning records of a litter
    public List<LRecord> getAllLitterWeaningrecords(String litterid) {
        // This query has no ORDER BY, so rows come back in whatever order SQLite chooses.
        List<LRecord> weanings = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + LITTER_ID + " ," + WEANED_PIGLETS + " ," + WEANED_DATE + " FROM " + TABLE_LITTERWEANING + " WHERE " + LITTER_ID + " = ?" + ";";
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterid)});

        // Same empty-result rule as the weight query: no rows means an empty list.
        if (cursor.moveToFirst()) {
            do {
                LRecord record = new LRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                record.setWeaned_piglets(cursor.getString(2));
                record.setWeaned_date(cursor.getString(3));

                // Add Record to records
                weanings.add(record);
                // Log
                Log.d("getAllLitterWeaningrecords(" + litterid + ")", "Id " + record.getId() + " weaned " + record.getWeaned_piglets() + " Date " + record.getWeaned_date());

            } while (cursor.moveToNext());
        }
        cursor.close();

        return weanings;
    }

    // Get all death records of a litter, newest first
    public List<LRecord> getAllLitterDeathrecords(String litterid) {
        // Selects five columns, so the cause is at index 3 and the date at index 4, one position
        // later than in the weight query.
        List<LRecord> deaths = new LinkedList<>();
        // 1. build the query
        String query = "SELECT " + ID + " ," + LITTER_ID + " ," + PIGLETS_DIED + " ," + DEATH_CAUSE + " ," + DEATH_DATE + " FROM " + TABLE_DEATHRECORDS + " WHERE " + LITTER_ID + " = ?" + " ORDER  BY " + DEATH_MSDATE + "  DESC;";
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // ms dates are compared as TEXT, so DESC gives newest first only while the digit strings
        // have equal length. For example, "999" sorts above "1000".
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterid)});

        if (cursor.moveToFirst()) {
            do {
                LRecord record = new LRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                record.setDead_piglets(cursor.getString(2));
                record.setDeath_cause(cursor.getString(3));
                record.setDate(cursor.getString(4));

                // Add Record to records
                deaths.add(record);
                // Log
                Log.d("getAllLitterDeathrecords(" + litterid + ")", "Id " + record.getId() + " No." + record.getDead_piglets() + " cause " + record.getDeath_cause() + " date " + record.getDate());

            } while (cursor.moveToNext());
        }
        cursor.close();

        return deaths;
    }


    // Get all sales records of a litter, newest first
    public List<LSRecord> getAllLitterSoldrecords(String litterid) {
        // Mirrors the death query with the amount at index 3. Note that the Log tag says
        // Salesrecords while the method name says Soldrecords.
        List<LSRecord> sold = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + LITTER_ID + " ," + PIGLETS_SOLD + " ," + SALES_AMOUNT + " ," + SALES_DATE + " FROM " + TABLE_SALESRECORDS + " WHERE " + LITTER_ID + " = ?" + " ORDER  BY " + SALES_MSDATE + "  DESC;";
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Bound the same way as the other litter queries; newest first by SALES_MSDATE under the
        // same text-ordering rule.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterid)});

        if (cursor.moveToFirst()) {
            do {
                LSRecord record = new LSRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                record.setSold_piglets(cursor.getString(2));
                record.setSales_amount(cursor.getString(3));
                record.setDate(cursor.getString(4));

                // Add Record to records
                sold.add(record);
                // Log
                Log.d("getAllLitterSalesrecords(" + litterid + ")", "Id " + record.getId() + " No." + record.getSold_piglets() + " amount " + record.getSales_amount() + " date " + record.getDate());

            } while (cursor.moveToNext());
        }
        cursor.close();
        return sold;
    }


    // Get all iron injection records of a litter

    public List<LSRecord> getAllLitterInjectionrecords(String litterid) {
        // Injection rows are read into the same record type as sales rows, using only its
        // injection setters.
        List<LSRecord> injections = new LinkedList<>();

        // 1. build the query
        String query = "SELECT " + ID + " ," + LITTER_ID + " ," + INJECTED_PIGLETS + " ," + INJECTION_DATE + " FROM " + TABLE_LITTERINJECTION + " WHERE " + LITTER_ID + " = ?" + ";";
        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // No ORDER BY here either, so the order is unspecified.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(litterid)});

        if (cursor.moveToFirst()) {
            do {
                LSRecord record = new LSRecord();
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setLitter(cursor.getString(1));
                record.setInjected_piglets(cursor.getString(2));
                record.setInjection_date(cursor.getString(3));

                // Add Record to records
                injections.add(record);
                // Log
                Log.d("getAllLitterInjectionrecords(" + litterid + ")", "Id " + record.getId() + " injected " + record.getInjected_piglets() + " Date " + record.getInjection_date());

            } while (cursor.moveToNext());
        }
        cursor.close();
        return injections;
    }


    // Always reads the death records table; the table argument is not used
    public ArrayList<ArrayList<String>> getDeathResults(String table, String[] columns, String litterId) {

        // rowArray and i take no part in the result; i only numbers the log lines.
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ArrayList<String>> bigdeatharray = new ArrayList<ArrayList<String>>();
        ArrayList<String> rowArray = new ArrayList<String>();
        ArrayList<String> litterid = new ArrayList<String>();
        ArrayList<String> dpiglets = new ArrayList<String>();
        ArrayList<String> causes = new ArrayList<String>();
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> result_total = new ArrayList<String>();
        String where = LITTER_ID + " = ?";
        // Passing null for groupBy, having and orderBy leaves rows in unspecified order, and the
        // running total follows that order.
        Cursor cursor1 = db.query(TABLE_DEATHRECORDS, columns, where, new String[]{String.valueOf(litterId)}, null, null, null);

        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and five empty lists are returned.
        cursor1.moveToFirst();
        int i = 0;
        int sum_amt = 0;
        int PigCount;
        while (!cursor1.isAfterLast()) {

            // getColumnIndex looks up each name from the caller's array, so columns must hold at
            // least four death-table names in the order litter, count, cause, date, as
            // deathColumns does.
            String LitterId = cursor1.getString(cursor1.getColumnIndex(columns[0]));
            litterid.add(LitterId);

            String dpiglet = cursor1.getString(cursor1.getColumnIndex(columns[1]));
            dpiglets.add(dpiglet);

            String cause = cursor1.getString(cursor1.getColumnIndex(columns[2]));
            causes.add(cause);

            String dates = cursor1.getString(cursor1.getColumnIndex(columns[3]));
            date.add(dates);

            // A null or empty count counts as zero. Any other non-numeric text, such as "two",
            // makes Integer.parseInt throw NumberFormatException and aborts the whole call.
            if(dpiglet != null && dpiglet.length() !=0 && !dpiglet.isEmpty() && dpiglet != "") {
                PigCount = Integer.parseInt(dpiglet);
            }else {
                PigCount=0;
            }

            // running total of dead piglets
            sum_amt = sum_amt + PigCount;
            // Stores the total so far, not the row's own count. For example, counts "2", "", "3"
            // give totals "2", "2", "5".
            result_total.add(Integer.toString(sum_amt));
            cursor1.moveToNext();
            Log.i("Count", "" + i);
            i++;
        }

        // The outer list is column-wise: index 0 ids, 1 counts, 2 causes, 3 dates, 4 running
        // totals, all of equal length, one entry per row.
        bigdeatharray.add(litterid);
        bigdeatharray.add(dpiglets);
        bigdeatharray.add(causes);
        bigdeatharray.add(date);
        bigdeatharray.add(result_total);
        cursor1.close();
        return bigdeatharray;

    }


    /**
     * A generic form of getDeathResults that queries the table argument. Its third column is
     * labelled amount, but it can be any column the caller names at index 2.
     */
    public ArrayList<ArrayList<String>> getResults(String table, String[] columns, String litterId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ArrayList<String>> bigarray = new ArrayList<ArrayList<String>>();
        ArrayList<String> rowArray = new ArrayList<String>();
        ArrayList<String> litterid = new ArrayList<String>();
        ArrayList<String> piglets = new ArrayList<String>();
        ArrayList<String> amount = new ArrayList<String>();
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> result_total = new ArrayList<String>();
        String where = LITTER_ID + " = ?";
        // The table and column names go straight into the SQL, so they must be real identifiers of
        // that table. Only the litter id is bound as a parameter.
        Cursor cursor = db.query(table, columns, where, new String[]{String.valueOf(litterId)}, null, null, null);

        // An empty result yields five empty lists, the same way getDeathResults handles no rows.
        cursor.moveToFirst();
        int i = 0;
        int sum_amt = 0;
        int PigCount;
        while (!cursor.isAfterLast()) {

            String LitterId = cursor.getString(cursor.getColumnIndex(columns[0]));
            litterid.add(LitterId);

            String piglet = cursor.getString(cursor.getColumnIndex(columns[1]));
            piglets.add(piglet);

            String amounts = cursor.getString(cursor.getColumnIndex(columns[2]));
            amount.add(amounts);

            String dates = cursor.getString(cursor.getColumnIndex(columns[3]));
            date.add(dates);

            // Same parsing rule as for deaths: null or empty counts add nothing, and non-numeric
            // text throws.
            if(piglet != null && piglet.length() !=0 && !piglet.isEmpty() && piglet != "") {
                PigCount = Integer.parseInt(piglet);
            }else {
                PigCount=0;
            }

            // running total of piglets
            sum_amt = sum_amt + PigCount;
            // With salesColumns, sold counts "4", "6" give running totals "4", "10". The amounts
            // are copied as text and never summed.
            result_total.add(Integer.toString(sum_amt));
            cursor.moveToNext();
            Log.i("Count", "" + i);
            i++;
        }

        // The layout matches getDeathResults, except that index 2 holds whatever column the caller
        // put third.
        bigarray.add(litterid);
        bigarray.add(piglets);
        bigarray.add(amount);
        bigarray.add(date);
        bigarray.add(result_total);
        cursor.close();
        return bigarray;

    }


}
