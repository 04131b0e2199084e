/*
 * Stores income entries in one SQLite table and turns them back into GSIncomeRecord objects.
 * addIncomeRecord copies a record's fields into a new row, and SQLite assigns its id. Each read
 * method runs a SELECT, walks the cursor and builds one GSIncomeRecord per row, newest msdate
 * first. Update and delete find a row by the id that a read put on the record, so a record must
 * come from a read before it can be changed or removed. Every column except id is TEXT, so amounts
 * and dates are stored, compared and sorted as strings.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderia.apps4u.horticulture.DatabaseUtils.GSIncomeRecord;

import java.util.LinkedList;
import java.util.List;

public class IncomeRecordsDBSQLiteHelper extends SQLiteOpenHelper {
	
	
	    /**
	     * Raising this number makes onUpgrade run on existing installs, which drops the table and
	     * discards all stored rows.
	     */
	    private static final int DATABASE_VERSION = 1;
	    private static final String DATABASE_NAME = "IncomeRecords_db";
	    public static final String TABLE_INCOMERECORDS = "IncomeRecords_tb";
	    public static final String ID = "id";
	    public static final String AMOUNT = "amount";
		public static final String DATE = "date";
		public static final String INCOME_TYPE = "type";
        public static final String MSDATE = "msdate";
        public static final String DETAILS = "details";
        public static final String CROPID = "cropId";

	    /**
	     * The order matches the SELECT lists below, where getString(0) through getString(6) map to
	     * id, type, amount, date, msdate, details and cropId.
	     */
	    public static final String[] COLUMNS = {ID, INCOME_TYPE, AMOUNT, DATE, MSDATE, DETAILS, CROPID};
    


	    public IncomeRecordsDBSQLiteHelper(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        // type, amount, date and msdate are NOT NULL, so an insert with any of them null
	        // fails; details and cropId may be null.
	        String registerTable = "CREATE TABLE " + TABLE_INCOMERECORDS + " ("
	                +ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
	                +INCOME_TYPE   + " TEXT NOT NULL, "
	                +AMOUNT       + " TEXT NOT NULL, "
	                +DATE       + " TEXT NOT NULL, "
                    +MSDATE       + " TEXT NOT NULL, "
			        +DETAILS       + " TEXT NULL, "
			        +CROPID       + " TEXT NULL);";

	        db.execSQL(registerTable);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Old rows are not migrated: the table is dropped and recreated empty.
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCOMERECORDS);
	        this.onCreate(db);
	    }
	    
	    
	/**
	 * The id is left out of the values so AUTOINCREMENT supplies it, and any id already on the
	 * record is ignored. SQLiteDatabase.insert returns -1 rather than throwing when a constraint
	 * such as NOT NULL fails, and that result is not passed back to the caller.
	 */
	public void addIncomeRecord(GSIncomeRecord record){
		Log.i("addRecord",record.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(INCOME_TYPE, record.getIncome_type());
        values.put(AMOUNT, record.getIncome_amount());
        values.put(DATE, record.getIncome_date());
        values.put(MSDATE, record.getIncome_Msdate());
        values.put(DETAILS, record.getIncome_detail());
        values.put(CROPID, record.getIncome_crop());
        
        db.insert(TABLE_INCOMERECORDS, null, values);
   
        // The next getWritableDatabase call reopens the closed database, so later reads still
        // work.
        db.close(); 
	 }
    
	public List<GSIncomeRecord> getAllincomeRecords() {
        List<GSIncomeRecord> registry = new LinkedList<GSIncomeRecord>();
        // WHERE 1 is always true, so every row comes back. DESC on the TEXT msdate uses string
        // comparison: "1700" comes before "1600", and strings of equal length order the same way
        // their numbers would.
        String query = "SELECT id ,type ,amount ,date, msdate ,details ,cropId FROM IncomeRecords_tb WHERE 1  ORDER  BY msdate  DESC;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);       
        GSIncomeRecord register = null;
        if (cursor.moveToFirst()) { 
        	do {
                register = new GSIncomeRecord();
                // getString on the integer id yields its decimal text, which parseInt turns back
                // into an int.
                register.setId(Integer.parseInt(cursor.getString(0)));
                register.setIncome_type(cursor.getString(1));
                register.setIncome_amount(cursor.getString(2));
                register.setIncome_date(cursor.getString(3));
                register.setIncome_Msdate(cursor.getString(4));
                register.setIncome_detail(cursor.getString(5));
                register.setIncome_crop(cursor.getString(6));
                registry.add(register);
                Log.d("getAllIncomerecords(id)", "Id " + register.getId()+" type "+register.getIncome_type()+" crop "+register.getIncome_crop()+" deatil "+register.getIncome_detail()+" amount "+register.getIncome_amount()+" Date "+register.getIncome_date());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return registry;
    }

	public List<GSIncomeRecord> getCropincomeRecords(String cropId) {
		List<GSIncomeRecord> registry = new LinkedList<GSIncomeRecord>();
        String query = "SELECT id ,type ,amount ,date, msdate ,details ,cropId FROM IncomeRecords_tb WHERE cropId = ? ORDER  BY msdate  DESC;";
        SQLiteDatabase db = this.getWritableDatabase();
        // cropId is bound as a parameter rather than spliced into the SQL, and rows whose cropId
        // is NULL never match the equality.
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(cropId) });
        GSIncomeRecord register = null;

        if (cursor.moveToFirst()) {
            do {
                register = new GSIncomeRecord();
                register.setId(Integer.parseInt(cursor.getString(0)));
                register.setIncome_type(cursor.getString(1));
                register.setIncome_amount(cursor.getString(2));
                register.setIncome_date(cursor.getString(3));
                register.setIncome_Msdate(cursor.getString(4));
                register.setIncome_detail(cursor.getString(5));
                register.setIncome_crop(cursor.getString(6));
                registry.add(register);
                Log.d("getAllIncomerecords(id)", "Id " + register.getId()+" type "+register.getIncome_type()+" crop "+register.getIncome_crop()+" deatil "+register.getIncome_detail()+" amount "+register.getIncome_amount()+" Date "+register.getIncome_date());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return registry;
    }


/**
 * Both bounds are inclusive and compared as text against msdate. With startdate "100" and enddate
 * "200", "150" is kept, but so is "1500", because "1500" >= "100" and "1500" <= "200" as strings.
 * The eighth selected column is not read.
 */
public List<GSIncomeRecord> getAllIncomeRecords(String startdate,String enddate) {
    SQLiteDatabase db = this.getWritableDatabase();
    List<GSIncomeRecord> registry = new LinkedList<GSIncomeRecord>();
    String query = "SELECT id ,type ,amount ,date, msdate ,details ,cropId ,amount FROM IncomeRecords_tb WHERE  msdate >= ? AND msdate <= ? ORDER  BY msdate  DESC;";

    Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(startdate), String.valueOf(enddate) });
    GSIncomeRecord register = null;

    if (cursor.moveToFirst()) {
        do {
            register = new GSIncomeRecord();
            register.setId(Integer.parseInt(cursor.getString(0)));
            register.setIncome_type(cursor.getString(1));
            register.setIncome_amount(cursor.getString(2));
            register.setIncome_date(cursor.getString(3));
            register.setIncome_Msdate(cursor.getString(4));
            register.setIncome_detail(cursor.getString(5));
            register.setIncome_crop(cursor.getString(6));
            Log.i("TYPE",register.getIncome_type());
            registry.add(register);
        } while (cursor.moveToNext());
    }
    cursor.close();
    return registry;
}
        
   
 
/**
 * Only amount and details are written, and type, both dates and cropId keep their stored values.
 * Returns the number of rows changed, which is 0 when no row has the record's id.
 */
public int updateIncomeRecord(GSIncomeRecord record){
   	//update record
        	SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(AMOUNT, record.getIncome_amount());
    values.put(DETAILS, record.getIncome_detail());
    
        
            return db.update(TABLE_INCOMERECORDS, values, ID + " = ?",
                    new String[] { String.valueOf(record.getId()) });
   }
 
   /**
    * If no row has the record's id, nothing is removed and no error is raised.
    */
   public  void deleteIncomeRecord(GSIncomeRecord myRecord){
    	
        	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INCOMERECORDS,ID + " = ?",new String[] { String.valueOf(myRecord.getId())});
        db.close();
       Log.d("deleteRecord", "ID "+myRecord.getId());
    }
    
    /**
     * str is used as the raw WHERE clause of a COUNT query with no bound arguments, and a null str
     * counts every row. The long count is narrowed to int.
     */
    public int summary_soldpigs(String str){       
        int soldpigs = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        soldpigs = (int) DatabaseUtils.queryNumEntries(db, TABLE_INCOMERECORDS,str);
        
        return soldpigs;
    }
}
