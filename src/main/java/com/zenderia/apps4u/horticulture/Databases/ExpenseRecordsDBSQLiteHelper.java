/*
 * Stores expense records in one SQLite table and turns rows into GSExpenseRecord objects for
 * callers. The framework calls onCreate the first time a connection is opened, and calls onUpgrade
 * when DATABASE_VERSION rises, which drops every stored row. The add, update and delete methods
 * map record getters to columns through ContentValues. The three readers share one row-to-object
 * mapping that depends on the order of their SELECT columns. Add and delete close the connection,
 * and later calls reopen it through getWritableDatabase.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSExpenseRecord;

import java.util.LinkedList;
import java.util.List;

public class ExpenseRecordsDBSQLiteHelper extends SQLiteOpenHelper {

	// Database Information
	private static final String DATABASE_NAME = "ExpenseRecords_db";
	private static final int DATABASE_VERSION = 1;

	// ExpenseRecords table
	public static final String TABLE_EXPENSERECORDS = "ExpenseRecords_tb";

	// ExpenseRecords Table columns
	public static final String ID = "id";
	public static final String EXPENSE_TYPE = "type";
	public static final String AMOUNT = "amount";
	public static final String DATE = "date";
    public static final String MSDATE = "msdate";
	public static final String DETAILS = "details";
	public static final String CROPID = "cropId";

	public static final String[] COLUMNS = { ID, EXPENSE_TYPE, AMOUNT, DATE ,MSDATE, DETAILS ,CROPID};


	public ExpenseRecordsDBSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every value is stored as TEXT, including amount and msdate, so sorting and range checks
		// on msdate compare strings: in descending order '9' comes before '10'. SQLite assigns the
		// id; details and cropId may be null, the other four may not.
		String CREATE_EXPENSES_TABLE = "CREATE TABLE " + TABLE_EXPENSERECORDS
				+ " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + EXPENSE_TYPE
				+ " TEXT NOT NULL, " + AMOUNT + " TEXT NOT NULL, " + DATE
				+ " TEXT NOT NULL, " + MSDATE
				+ " TEXT NOT NULL, " + DETAILS
				+ " TEXT NULL, " + CROPID
				+ " TEXT NULL);";

		db.execSQL(CREATE_EXPENSES_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXPENSERECORDS);

		// Create tables again
		onCreate(db);
	}
	/**
	 * Inserts one row without the record's id, which SQLite assigns. On failure insert returns -1
	 * instead of throwing, so a null type, amount, date or msdate leaves the table unchanged while
	 * this method returns normally.
	 */
	public void addExpenseRecord(GSExpenseRecord gsExpenseRecord) {
		// for logging
		Log.i("addRecord", gsExpenseRecord.toString());
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put(EXPENSE_TYPE, gsExpenseRecord.getExpense_type());
		values.put(AMOUNT, gsExpenseRecord.getExpense_amount());
		values.put(DATE, gsExpenseRecord.getExpense_date());
		values.put(MSDATE, gsExpenseRecord.getExpense_Msdate());
		values.put(DETAILS, gsExpenseRecord.getExpense_detail());
		values.put(CROPID, gsExpenseRecord.getExpense_crop());
		// 3. insert
		db.insert(TABLE_EXPENSERECORDS, // table
				null, // nullColumnHack
				values); // key/value -> keys = column names/ values = column
		// values
		// 4. close
		db.close();
	}


    /**
     * Returns every expense with the newest msdate first; "WHERE 1" is always true, so no row is
     * filtered out. An empty table gives an empty list, not null.
     */
    public List<GSExpenseRecord> getAllexpenseRecords() {
        List<GSExpenseRecord> expenserecords = new LinkedList<>();

		// 1. build the query
		String query = "SELECT " + ID + " ," + EXPENSE_TYPE + " ," +AMOUNT  + " ,"
				+ DATE + ", " + MSDATE + " ," + DETAILS + " ,"
				+ CROPID + " FROM " + TABLE_EXPENSERECORDS +" WHERE 1  ORDER "
				+ " BY " + MSDATE + " "+" DESC;";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build record and add it to list
        if (cursor.moveToFirst()) {
            do {
                GSExpenseRecord gsExpenseRecord = new GSExpenseRecord();
                // Indexes 0 to 6 follow the order of the SELECT list above; the id comes back as
                // text and is parsed to int.
                gsExpenseRecord.setId(Integer.parseInt(cursor.getString(0)));
                gsExpenseRecord.setExpense_type(cursor.getString(1));
                gsExpenseRecord.setExpense_amount(cursor.getString(2));
                gsExpenseRecord.setExpense_date(cursor.getString(3));
				gsExpenseRecord.setExpense_Msdate(cursor.getString(4));
                gsExpenseRecord.setExpense_detail(cursor.getString(5));
                gsExpenseRecord.setExpense_crop(cursor.getString(6));

				expenserecords.add(gsExpenseRecord);

                Log.d("Expenserecords(id)", "Id " + gsExpenseRecord.getId() +
                        " type " + gsExpenseRecord.getExpense_type()
                        +" crop " + gsExpenseRecord.getExpense_crop()
                        +" amount " + gsExpenseRecord.getExpense_amount()
                        +" Date " + gsExpenseRecord.getExpense_date());
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return records
        return expenserecords;
    }

	/**
	 * Uses the same mapping as getAllexpenseRecords, limited to rows whose cropId equals the
	 * argument exactly. String.valueOf turns a null cropID into the text "null", so rows whose
	 * cropId is SQL NULL are never matched.
	 */
	public List<GSExpenseRecord> getCropexpenseRecords(String cropID) {
		List<GSExpenseRecord> expenserecords = new LinkedList<>();

		// 1. build the query
		String query = "SELECT " + ID + " ," + EXPENSE_TYPE + " ," +AMOUNT  + " ,"
				+ DATE + ", " + MSDATE + " ," + DETAILS + " ,"
				+ CROPID + " FROM " + TABLE_EXPENSERECORDS +" WHERE "+ CROPID +" = ? ORDER "
				+ " BY " + MSDATE + " "+" DESC;";

		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(cropID) });

		// 3. go over each row, build record and add it to list
		if (cursor.moveToFirst()) {
			do {
				GSExpenseRecord gsExpenseRecord = new GSExpenseRecord();
				gsExpenseRecord.setId(Integer.parseInt(cursor.getString(0)));
				gsExpenseRecord.setExpense_type(cursor.getString(1));
				gsExpenseRecord.setExpense_amount(cursor.getString(2));
				gsExpenseRecord.setExpense_date(cursor.getString(3));
				gsExpenseRecord.setExpense_Msdate(cursor.getString(4));
				gsExpenseRecord.setExpense_detail(cursor.getString(5));
				gsExpenseRecord.setExpense_crop(cursor.getString(6));

				expenserecords.add(gsExpenseRecord);

				Log.d("Expenserecords(id)", "Id " + gsExpenseRecord.getId() +
						" type " + gsExpenseRecord.getExpense_type()
						+" crop " + gsExpenseRecord.getExpense_crop()
						+" deatil " + gsExpenseRecord.getExpense_detail()
						+" amount " + gsExpenseRecord.getExpense_amount()
						+" Date " + gsExpenseRecord.getExpense_date());
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return records
		return expenserecords;
	}
	//Get records between 2 given dates
	public List<GSExpenseRecord> getAllExpenseRecords(String startDate,String endDate) {
		// Returns expenses whose msdate lies between startDate and endDate, both ends included,
		// newest first. The bounds compare as text: with start "100" and end "200", "1500" also
		// matches because it sorts between them as a string. Amount is selected a second time as
		// column 7, and the loop does not read it.
		SQLiteDatabase db = this.getWritableDatabase();
		List<GSExpenseRecord> expenserecords = new LinkedList<GSExpenseRecord>();


		// 1. build the query
		String query = "SELECT " + ID + " ," + EXPENSE_TYPE + " ," +AMOUNT  + " ,"
				+ DATE + ", " + MSDATE + " ," + DETAILS + " ,"
				+ CROPID + " ," + AMOUNT + " FROM " + TABLE_EXPENSERECORDS +" WHERE " + MSDATE +" >= ?"
                + " AND " + MSDATE +" <= ?"
                + " ORDER " + " BY " + MSDATE + " "+" DESC;";

		// 2. run the query
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(startDate), String.valueOf(endDate) });

		// 3. go over each row, build record and add it to list
		if (cursor.moveToFirst()) {
			do {
				GSExpenseRecord gsExpenseRecord = new GSExpenseRecord();
				gsExpenseRecord.setId(Integer.parseInt(cursor.getString(0)));
				gsExpenseRecord.setExpense_type(cursor.getString(1));
				gsExpenseRecord.setExpense_amount(cursor.getString(2));
				gsExpenseRecord.setExpense_date(cursor.getString(3));
				gsExpenseRecord.setExpense_Msdate(cursor.getString(4));
				gsExpenseRecord.setExpense_detail(cursor.getString(5));
				gsExpenseRecord.setExpense_crop(cursor.getString(6));
				Log.i("TYPE",gsExpenseRecord.getExpense_type());
				// Add record to list
				expenserecords.add(gsExpenseRecord);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return records
		return expenserecords;
	}

	/**
	 * Changes only the amount and details of the row with the record's id; type, dates and crop
	 * keep their stored values. Returns the number of rows changed, which is 0 when no row has
	 * that id.
	 */
	public int updateExpenseRecord(GSExpenseRecord gsRecord) {

		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put(AMOUNT, gsRecord.getExpense_amount());
		values.put(DETAILS, gsRecord.getExpense_detail());
		// 3. update
		int i = db.update(TABLE_EXPENSERECORDS, //table
				values, // column/value
				ID + " = ?", // selections
				new String[] { String.valueOf(gsRecord.getId()) }); //selection args
		return i;

	}

	/**
	 * Matches on the id alone, so the record's other fields play no part; an id with no row
	 * deletes nothing.
	 */
	public void deleteExpenseRecord(GSExpenseRecord gsExpenseRecord) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		// 2. delete
		db.delete(TABLE_EXPENSERECORDS,
				ID + " = ?",
				new String[] { String.valueOf(gsExpenseRecord.getId()) });
		// 3. close
		db.close();
		Log.d("deleteRecord", "ID " + gsExpenseRecord.getId());
	}
}
