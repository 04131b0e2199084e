/*
 * Defines the records_db SQLite schema: the column names and CREATE statements for the breeding,
 * breed, weight, income and expense tables. It hands SQLiteOpenHelper the database name and
 * version, which decide whether onCreate or onUpgrade runs. Sqldatasource builds its column lists
 * and queries from these constants, so renaming one changes both the schema strings and every
 * query that uses it. Aliases such as breed_id, income_id and expense_id all resolve to _id, the
 * autoincrement key of every created table.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Sqldb extends SQLiteOpenHelper {

    // Columns for Breeding records table
    public static final String breeding_id = "_id";
    public static final String breeding_sow_id = "sow_id";
    public static final String breeding_boar_id = "boar_id";
    public static final String breeding_entered_on = "entered_on";
    public static final String breeding_delivered_on = "delivered_on";
    public static final String breeding_piglets_delivered = "piglets_delivered";
    public static final String breeding_batch_no = "batch_no";
    // Columns for weight records table
    public static final String weight_id = "_id";
    public static final String weight_pig_id = "pig_id";
    public static final String weight_value = "value";
    public static final String weight_record_date = "record_date";
    public static final String weight_record_msdate = "record_msdate";

    // Columns for Breed records table
    public static final String breed_id = "_id";
    public static final String breed_pig_id = "pig_id";
    public static final String breed_sex = "sex";
    public static final String breed_type = "type";
    public static final String breed_color = "color";
    public static final String breed_batch_no = "batch_no";
    public static final String breed_age = "age";
    public static final String breed_status = "status";
    public static final String breed_DOR = "DOR";

    // Expense Columns for expense
    public static final String expense_id = "_id";
    public static final String expense_type = "expense_type";
    public static final String expense_amount = "amount";
    public static final String expense_details = "details";
    public static final String expense_Msdate = "msdate";
    public static final String expense_date = "expense_date";



    // Invoice_Details Colm_name
    public static final String columns_id = "_id";
    public static final String title_name = "expense_title";
    public static final String amount_name = "expense_amount";
    public static final String column_id = "_id";

    // Database Version
    private static final int DATABASE_VERSION = 6;
    // Database Name
    private static final String DATABASE_NAME = "records_db";
    // Table Name
    public static final String table = "expense_records";

    public static final String breeding_records = "breeding_records";
    public static final String income_records = "income_records";
    public static final String income_id = "_id";
    public static final String income_type = "type";
    public static final String income_amount = "amount";
    public static final String income_details = "details";
    public static final String income_date = "date";
    public static final String income_Msdate = "msdate";
    public static final String PigId = "pigid";
    public static final String Number_Sold = "number_sold";

    public static final String expense_records = "expense_records";
    public static final String weight_records = "weight_records";



    public static final String breed_records = "breed_records";
    // Database creation sql statement

    public static final String create_tb = "create table if not exists "
            + table + "(_id integer primary key autoincrement, "
            + title_name
            + " text null, "
            + amount_name
            + "text null"
            + ");";

    /**
     * amount is declared numeric while msdate is text, so date-range checks on msdate compare
     * text.
     */
    public static final String create_expense_tb = "create table if not exists expense_records(_id integer primary key autoincrement,"
            +expense_type+" text null, "
            +expense_amount +" numeric null, "
            +expense_details+" text null, "
            +expense_date+" text null, "
            +expense_Msdate+" text null"
            +");";

    public static final String create_income_tb = "create table if not exists income_records(_id integer primary key autoincrement, "
            +income_type+" text null, "
            +income_amount+" numeric null, "
            +income_details+" text null, "
            +income_date+" text null, "
            +income_Msdate+" text null,"
            +PigId+" text null, "
            +Number_Sold+" text null"
            +");";

    /**
     * pig_id carries no unique constraint, which is why lookups by pig_id can return several rows.
     */
    public static final String create_breed_tb = "create table if not exists breed_records(_id integer primary key autoincrement, "
            +breed_pig_id+" text null, "
            +breed_sex+" text null, "
            +breed_type+" text null, "
            +breed_color+" text null, "
            +breed_batch_no+" text null, "
            +breed_age+" numeric null, "
            +breed_status+" text null, "
            +breed_DOR+" text null"
            +"); ";

    public static final String create_breeding_tb = "create table if not exists breeding_records(_id integer primary key autoincrement,"
            +breeding_sow_id+" text null, "
            +breeding_boar_id+" text null, "
            +breeding_entered_on+" text null, "
            +breeding_delivered_on+" text null, "
            +breeding_piglets_delivered+" text null, "
            +breeding_batch_no+" text null"
            +"); ";

    /**
     * Column names are written out here rather than taken from the weight_ constants, so a renamed
     * constant must also be changed here to keep queries matching.
     */
    public static final String create_weight_tb = "create table if not exists weight_records(_id integer primary key autoincrement,pig_id text null, value numeric null, record_date text null , record_msdate text null);";

    SQLiteDatabase db;

    /**
     * constructor
     *
     * @param context
     */
    public Sqldb(Context context) {
        // Passes version 6. On a device holding an older version, the first getWritableDatabase
        // call runs onUpgrade; on a fresh install it runs onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create a new database table
     *
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses create table if not exists, so onUpgrade can call this again and
        // only missing tables get created.
        db.execSQL(create_breeding_tb);
        db.execSQL(create_breed_tb);
        db.execSQL(create_expense_tb);
        db.execSQL(create_income_tb);
        db.execSQL(create_weight_tb);
        // Keeps this handle so that close() can close it too.
        this.db = db;
    }

    /**
     * Updgrade the existing database
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(Sqldb.class.getName(), "Upgrading from " + oldVersion + " to "
                + newVersion);
        // expense_records is dropped only when upgrading a database older than version 6; a later
        // upgrade keeps its rows, as it keeps those of the other four tables.
        if (oldVersion < 6) {
            db.execSQL("Drop table if exists "+expense_records);
        }
        // Re-creates expense_records after the drop and adds any table that was missing.
        onCreate(db);
    }

    @Override
    public synchronized void close() {
            // Closes the helper's own open database first.
            super.close();
            // db is only set when onCreate ran in this session
            if (db != null) {
                db.close();
            }

    }
}
