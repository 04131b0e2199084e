/*
 * Wraps the Sqldb helper's writable database and turns requests into inserts, queries, updates,
 * deletes and row counts on the breed, weight, income and expense tables. open() must run before
 * any other call, because every method works through the db field it sets; close() or
 * addIncomeRecord ends that handle. Writes take parallel arrays of column names and values. Most
 * reads walk a cursor once and return one list of strings per column, where index i of every list
 * belongs to the same row. The public column arrays all put _id first, which is the layout the
 * generic save, update and read methods expect.
 */
package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class wraps the Sqldb helper and gives access to the records
 */
public class Sqldatasource {

    // Database fields
    private SQLiteDatabase db;
    private Sqldb dbhelper;
    /**
     * Column order matters here: cursorToComment reads position 0 as the id and position 1 as the
     * title, so _id must stay first and color second.
     */
    private String[] allcolumns = { Sqldb.column_id, Sqldb.breed_color };
    /**
     * The generic methods treat position 0 as the _id key and positions 1 onward as the values in
     * order. getResults reads positions 0 to 5 and parses position 3, amount, as the money value.
     */
    public String[] expenseColumns = {
            Sqldb.column_id, Sqldb.expense_date, Sqldb.expense_type, Sqldb.expense_amount,Sqldb.expense_details,Sqldb.expense_Msdate };
    /**
     * getIncomeResults reads all eight positions and parses position 3, amount, as a whole number.
     */
    public String[] incomeColumns = {
            Sqldb.income_id, Sqldb.income_date, Sqldb.income_type, Sqldb.income_amount,Sqldb.income_details,Sqldb.income_Msdate,Sqldb.PigId,Sqldb.Number_Sold };

    /**
     * Full breed_records layout, passed as the projection by getPigIds, getPigEntryDate and
     * getPigStatus.
     */
    public String[] breedColumns = {
            Sqldb.breed_id, Sqldb.breed_pig_id, Sqldb.breed_sex, Sqldb.breed_type,Sqldb.breed_color,Sqldb.breed_batch_no,Sqldb.breed_age,Sqldb.breed_status,Sqldb.breed_DOR };

    public String[] weightColumns = {
            Sqldb.weight_id, Sqldb.weight_pig_id, Sqldb.weight_value, Sqldb.weight_record_date,Sqldb.weight_record_msdate };

    public String[] incomeDets = {
            "_id", "date", "amount", "details" };

    public String[] expenditureDets = {
            "_id", "expense_date", "amount", "details" };




    /**
     * Constructor
     * @param context
     */
    public Sqldatasource(Context context) {
        // Only builds the helper; the database itself is not opened until open() calls
        // getWritableDatabase.
        dbhelper = new Sqldb(context);
    }

    /**
     * open a new writable database
     */
    public void open() {
        // The first call creates the file or runs onUpgrade through Sqldb.
        db = dbhelper.getWritableDatabase();
    }
    /**
     * Close the database
     */
    public void close() {
        // Closes the handle that open() set, so any later call needs open() to run again first.
        db.close();
    }

    /**
     * create a new Sqldata record in the database
     * @param comment
     * @return
     */
    public Sqldata createComment(String comment) {

        // Inserts only the color column, then reads the new row back by its generated _id, so the
        // returned Sqldata carries that id and the stored color as its title.
        ContentValues values = new ContentValues();
        values.put(Sqldb.breed_color, comment);
        long insertId = db.insert(Sqldb.breed_records, null,
                values);
        Cursor cursor = db.query(Sqldb.breed_records,
                allcolumns, Sqldb.column_id + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Sqldata newComment = cursorToComment(cursor);
        cursor.close();
        return newComment;
    }

    /**
     * Save a new Expense record on the database
     * @param newExpense
     * @return
     */

    public String[] saveExpense(String[] newExpense,String table, String[] columns) {
        String[] returnVal;
        ContentValues values = new ContentValues();
        // Value i goes into columns[i+1], which skips the _id key at position 0, so newExpense
        // must be shorter than columns. With expenseColumns and five values, positions 1 to 5
        // (expense_date, expense_type, amount, details, msdate) are filled.
        int data_l = newExpense.length;
        for (int i = 0; i < data_l; i++) {
            values.put(columns[i+1], newExpense[i]);
        }
        long insertId = db.insert(table, null,
                values);
        // Re-reads the new row by _id, which every table created by Sqldb has.
        Cursor cursor = db.query(table,
                columns, Sqldb.column_id + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        // columns[data_l] is the last column written, msdate in the example above; the result
        // pairs that stored text with the new row id as a string.
        String ss = cursor.getString(cursor.getColumnIndex(columns[data_l]));
        cursor.close();

        returnVal = new String[] { ss , insertId + ""};
        return returnVal;
    }
    /**
     * Save a new Weight record on the database
     * @param newWeight
     * @return
     */

    public String[] saveWeight(String[] newWeight,String table, String[] columns) {
        String[] returnVal;
        ContentValues values = new ContentValues();
        // Uses the same mapping as saveExpense. With weightColumns and four values, pig_id, value,
        // record_date and record_msdate are filled, and the stored record_msdate comes back with
        // the new id.
        int data_l = newWeight.length;
        for (int i = 0; i < data_l; i++) {
            values.put(columns[i+1], newWeight[i]);
        }
        long insertId = db.insert(table, null,
                values);
        Cursor cursor = db.query(table,
                columns, Sqldb.column_id + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        String ss = cursor.getString(cursor.getColumnIndex(columns[data_l]));
        cursor.close();
        returnVal = new String[] { ss , insertId + ""};
        return returnVal;


    }
    /**
     * Returns two parallel lists for one pig, dates at index 0 and weights at index 1, with the
     * newest record_msdate first. A pig with no rows gives two empty lists.
     */
    public ArrayList<ArrayList<String>>getWeightRecords(String pigId ){
        ArrayList<ArrayList<String>> DateWeights = new ArrayList<ArrayList<String>>();
        String weight_val, date;
        ArrayList<String> Dates = new ArrayList<String>();
        ArrayList<String> Weights = new ArrayList<String>();
        String query = "SELECT * FROM " + Sqldb.weight_records + " WHERE " +
                Sqldb.weight_pig_id + " =? ORDER BY " + Sqldb.weight_record_msdate+" DESC ;";

        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(pigId) });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            date = cursor.getString(cursor.getColumnIndex(Sqldb.weight_record_date));
            Dates.add(date);
            weight_val = cursor.getString(cursor.getColumnIndex(Sqldb.weight_value));
            Weights.add(weight_val);
            cursor.moveToNext();
        }
        DateWeights.add(Dates);
        DateWeights.add(Weights);
        cursor.close();
        return DateWeights;
    }
    /**
     * Delete a given Sqldata record on the database
     * @param comment
     */
    public void deleteComment(Sqldata comment) {
        // Deletes the breed_records row whose _id equals the Sqldata id.
        long id = comment.getId();
        db.delete(Sqldb.breed_records, Sqldb.column_id
                + " = " + id, null);
    }

    /**
     * Delete a given Expense record on the database
     * @param expense_id deleted
     */
    public String deleteBudgetRecord(String table, String[] columns, String expense_id) {
        // Removes the row with this _id and returns Deleted whether or not any row matched.
        db.delete(table, Sqldb.column_id
                + " = ?", new String[] { String.valueOf(expense_id) });
        return "Deleted";
    }
    public String deletePigRecord(String table, String[] columns, String pig_id) {
        // Same _id delete as deleteBudgetRecord, applied to whichever table is passed.
        db.delete(table, Sqldb.column_id
                + " = ?", new String[] { String.valueOf(pig_id) });
        return "Deleted";
    }
    /**
     * Delete a given Expense record on the database
     * @param expense_id deleted
     */
    public String deleteExpense(String table, String expense_id) {
        // expense_id resolves to _id, so this also deletes by primary key.
        db.delete(table, Sqldb.expense_id
                + " = ?", new String[] { String.valueOf(expense_id) });
        return "Deleted";
    }
    /**
     * List all the Sqldata records from the database
     * @return
     */
    public List<Sqldata> getAllComments() {
        List<Sqldata> comments = new ArrayList<Sqldata>();

        // Projects only _id and color, so cursorToComment finds them at positions 0 and 1. Each
        // breed_records row becomes one Sqldata.
        Cursor cursor = db.query(Sqldb.breed_records,
                allcolumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Sqldata comment = cursorToComment(cursor);
            comments.add(comment);
            cursor.moveToNext();
        }
        // close the cursor
        cursor.close();
        return comments;
    }
    /**
     * get Details of each pig
     */
    public ArrayList<ArrayList<String>> getPigIds(String sex){
        // Returns seven parallel lists for the pigs of the given sex, in this order: pig ids,
        // types, colors, ages, DOR values, statuses and row _ids.
        ArrayList<ArrayList<String>> getBreedDetails = new ArrayList<ArrayList<String>>();
        String result5, result6,result,result1,result2,result3,result4;
        ArrayList<String> pigIds = new ArrayList<String>();
        ArrayList<String> pigBreed = new ArrayList<String>();
        ArrayList<String> pigColor = new ArrayList<String>();
        ArrayList<String> pigAge = new ArrayList<String>();
        ArrayList<String> pigDate = new ArrayList<String>();
        ArrayList<String> pigStatus = new ArrayList<String>();
        ArrayList<String> Id = new ArrayList<String>();

        Cursor cursor = db.query(Sqldb.breed_records,
               breedColumns, Sqldb.breed_sex+" =?", new String[] { String.valueOf(sex) }, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result = cursor.getString(cursor.getColumnIndex(Sqldb.breed_pig_id));
            pigIds.add(result);
            result1 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_type));
            pigBreed.add(result1);
            result2 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_color));
            pigColor.add(result2);
            result3 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_age));
            pigAge.add(result3);
            result4 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_DOR));
            pigDate.add(result4);
            result5 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_status));
            pigStatus.add(result5);
            result6 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_id));
            Id.add(result6);
            cursor.moveToNext();
        }
        getBreedDetails.add(pigIds);
        getBreedDetails.add(pigBreed);
        getBreedDetails.add(pigColor);
        getBreedDetails.add(pigAge);
        getBreedDetails.add(pigDate);
        getBreedDetails.add(pigStatus);
        getBreedDetails.add(Id);
        cursor.close();
        return getBreedDetails;
    }

    /**
     * get PigEntryDate
     */
    public ArrayList<ArrayList<String>> getPigEntryDate(String pigId){
        ArrayList<ArrayList<String>> getpigEntryDate = new ArrayList<ArrayList<String>>();
        String result3, result4;
        ArrayList<String> pigAge = new ArrayList<String>();
        ArrayList<String> pigDate = new ArrayList<String>();
        // Matches on pig_id, not _id, so every row sharing that pig id adds one age (index 0) and
        // one DOR value (index 1).
        Cursor cursor = db.query(Sqldb.breed_records,
                breedColumns, Sqldb.breed_pig_id+" =?", new String[] { String.valueOf(pigId) }, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            result3 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_age));
            pigAge.add(result3);
            result4 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_DOR));
            pigDate.add(result4);

            cursor.moveToNext();
        }

        getpigEntryDate.add(pigAge);
        getpigEntryDate.add(pigDate);

        cursor.close();
        return getpigEntryDate;
    }
    /**
     * get PigStatus
     */
    public ArrayList<ArrayList<String>> getPigStatus(String pigId){
        ArrayList<ArrayList<String>> getpigStatus = new ArrayList<ArrayList<String>>();
        String result5;
        ArrayList<String> pigStatus = new ArrayList<String>();
        // Wraps a single list of statuses for rows with this pig_id in an outer list, so callers
        // read index 0.
        Cursor cursor = db.query(Sqldb.breed_records,
                breedColumns, Sqldb.breed_pig_id+" =?", new String[] { String.valueOf(pigId) }, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            result5 = cursor.getString(cursor.getColumnIndex(Sqldb.breed_status));
            pigStatus.add(result5);
            cursor.moveToNext();
        }
        getpigStatus.add(pigStatus);
        cursor.close();
        return getpigStatus;
    }

    /**
     * get the results of Expense and income records for value calculation
     */
    public ArrayList<ArrayList<String>> getResults(String table, String[] columns) {
        // Returns seven parallel lists, in this order: columns[1], columns[2], columns[3], the
        // running total, columns[0], columns[4] and columns[5]. Rows come newest msdate first, so
        // the total at index i sums the amounts of rows 0 to i.
        ArrayList<ArrayList<String>> bigarray = new ArrayList<ArrayList<String>>();
        String result3, result5,result,result1,result2,result4;
        ArrayList<String> results1 = new ArrayList<String>();
        ArrayList<String> results2 = new ArrayList<String>();
        ArrayList<String> results3 = new ArrayList<String>();
        ArrayList<String> results4 = new ArrayList<String>();
        ArrayList<String> results5 = new ArrayList<String>();
        ArrayList<String> results6 = new ArrayList<String>();
        ArrayList<String> result_total = new ArrayList<String>();
        double i=0;
        double sum_amt=0;

        // Orders by msdate, the name shared by expense_Msdate and income_Msdate, so the chosen
        // table must have that column.
        Cursor cursor = db.query(table,
                columns, null, null, null, null, Sqldb.expense_Msdate+" DESC ");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result = cursor.getString(cursor.getColumnIndex(columns[1]));
            results1.add(result);
            result1 = cursor.getString(cursor.getColumnIndex(columns[2]));
            results2.add(result1);
            result2 = cursor.getString(cursor.getColumnIndex(columns[3]));
            results3.add(result2);
            double db_amt;
            // Null or empty amounts count as 0. Any other text must parse as a double, or
            // NumberFormatException stops the read.
            if (result2!=null && result2.length()!=0 && !result2.isEmpty() && result2!=""){
                db_amt = Double.parseDouble(result2);
            }else{
                db_amt = 0 ;
            }
            // Example: amounts 10, empty and 5.5 give totals 10.0, 10.0 and 15.5.
            sum_amt = sum_amt+db_amt;
            result_total.add(Double.toString(sum_amt));
            result3 = cursor.getString(cursor.getColumnIndex(columns[0]));
            results4.add(result3);
            result4 = cursor.getString(cursor.getColumnIndex(columns[4]));
            results5.add(result4);
            result5 = cursor.getString(cursor.getColumnIndex(columns[5]));
            results6.add(result5);
            cursor.moveToNext();
            Log.i("Count",""+i);
            i++;

        }

        bigarray.add(results1);
        bigarray.add(results2);
        bigarray.add(results3);
        bigarray.add(result_total);
        bigarray.add(results4);
        bigarray.add(results5);
        bigarray.add(results6);
        cursor.close();
        return bigarray;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    //Importing function to receive list from the income_records  table
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public List<SRecord> getAllIncomeRecords(String startdate, String enddate) {
        // startdate and enddate are bound as text and compared with the text msdate column, both
        // ends inclusive. The bounds must therefore be written in the same form as the stored
        // msdate values. Rows come newest first.
        List<SRecord> records = new LinkedList<SRecord>();
        String query = "SELECT "+Sqldb.income_id+" ,"+Sqldb.income_type+" ,"+Sqldb.income_amount+" ,"+Sqldb.income_details+" ,"+Sqldb.income_date+" ,"+Sqldb.income_Msdate+
                " ,"+ Sqldb.PigId+" ," + Sqldb.Number_Sold + " FROM " + Sqldb.income_records + " WHERE  " +
                Sqldb.income_Msdate + " >= ? AND " + Sqldb.income_Msdate + " <= ? " +
                "ORDER  BY " + Sqldb.income_Msdate + "  DESC;";
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(startdate), String.valueOf(enddate) });// fetches all columns goes to SRecord obj. fetched
        SRecord record = null;
        if(cursor.moveToFirst()){
            do {
                record = new SRecord();
                // Positions follow the SELECT list: 0 _id, 1 type, 2 amount, 3 details, 4 date, 6
                // pigid, 7 number_sold. Position 5, msdate, is selected but not copied.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setRecord_type(cursor.getString(1));
                record.setRecord_amount(cursor.getString(2));
                record.setRecord_detail(cursor.getString(3));
                record.setDate(cursor.getString(4));
                record.setPigid(cursor.getString(6));
                record.setNumber(cursor.getString(7));
                Log.i("dfghjk",""+record.getRecord_type());
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Importing function to receive list from the expense_records  table
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public List<SRecord> getAllExpenseRecords(String startdate, String enddate) {
        List<SRecord> records = new LinkedList<SRecord>();
        // income_id, income_amount, income_details and income_Msdate resolve to _id, amount,
        // details and msdate, the same names the expense table uses, so this reads expense
        // columns.
        String query = "SELECT "+Sqldb.income_id+" ,"+Sqldb.expense_type+" ,"+Sqldb.income_amount+" ,"+Sqldb.income_details+" ," +
                Sqldb.expense_date+" ,"+Sqldb.income_Msdate+
               " FROM "+ Sqldb.expense_records +" WHERE  "+Sqldb.income_Msdate+" >= ? AND "+Sqldb.income_Msdate+" <= ? " +
                "ORDER  BY "+Sqldb.income_Msdate+"  DESC;";
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(startdate), String.valueOf(enddate) });
        SRecord record = null;
        if(cursor.moveToFirst()){
            do{
                record = new SRecord();
                // Same position mapping as the income read, without pig id or number sold.
                record.setId(Integer.parseInt(cursor.getString(0)));
                record.setRecord_type(cursor.getString(1));
                record.setRecord_amount(cursor.getString(2));
                record.setRecord_detail(cursor.getString(3));
                record.setDate(cursor.getString(4));
                Log.i("date",""+ record.getDate());
                records.add(record);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public void update_incomeExpense(String table,String [] columns,String[] updated_income)
    {
        ContentValues new_values = new ContentValues();
        // updated_income[0] is the key matched against columns[0], and each later value i goes
        // into columns[i] at the same position, unlike saveExpense's shift by one. Example: {7,
        // feed, 300} with {_id, type, amount} sets type and amount on row 7.
        int array_size = updated_income.length;
        for(int i = 1; i<array_size;i++){
            new_values.put(columns[i],updated_income[i]);
        }
        db.update(table, new_values,columns[0]+" = ?", new String[] { String.valueOf(updated_income[0]) });

    }

    /**
     * COnverts a cursor to a Sqldata
     * @param cursor
     * @return
     */
    private Sqldata cursorToComment(Cursor cursor) {
        // Reads by position, so it needs a cursor projected as allcolumns: _id first, then a text
        // column.
        Sqldata comment = new Sqldata();
        comment.setId(cursor.getLong(0));
        comment.setTitle(cursor.getString(1));
        return comment;
    }


    public Cursor singleRow(){

        // Returns the cursor still open and positioned before the first row, so the caller must
        // move and close it. Only rows whose color is the literal trees match.
        Cursor cur = db.rawQuery("select * from " + Sqldb.breed_records + " where " + Sqldb.breed_color + " = ? ", new String[]{"trees"});


        return cur;}

    public int rows_no(){

        // queryNumEntries returns a long, which is cast to int.
        int no_of_rows = (int) DatabaseUtils.queryNumEntries(db, Sqldb.breed_records);
        return no_of_rows;
    }

    public int summary_no(String selection_statement){

        // selection_statement is a WHERE clause without the keyword. It is used as given, with no
        // bound arguments, and null counts every row.
        int total_pigs = (int) DatabaseUtils.queryNumEntries(db, Sqldb.breed_records,selection_statement );
        return total_pigs;
    }
    public int verify_pigId(String pigId){

        // Counts breed_records rows with this pig_id; 0 means the id is not yet present.
        int total_pigs = (int) DatabaseUtils.queryNumEntries(db, Sqldb.breed_records, Sqldb.breed_pig_id+" =?", new String[] { String.valueOf(pigId) } );
        return total_pigs;
    }
    public int summary_registeredpiglets( String LitterId){

        // Counts breed_records rows whose batch_no equals LitterId.
        int total_piglets_registered = (int) DatabaseUtils.queryNumEntries(db, Sqldb.breed_records, Sqldb.breed_batch_no + " =?", new String[] { String.valueOf(LitterId) } );
        return total_piglets_registered;
    }

    public void addIncomeRecord(SRecord record) {

        Log.i("addRecord",record.toString());
        // This method ends by closing the shared handle, so open() must run again before any other
        // method of this class is used.
        ContentValues values = new ContentValues();
        values.put(Sqldb.column_id, record.getId());
        values.put(Sqldb.income_type, record.getImcome_type());
        values.put(Sqldb.income_amount, record.getRecord_amount());
        values.put(Sqldb.income_date, record.getDate());
        values.put(Sqldb.income_details,record.getRecord_detail());
        values.put(Sqldb.PigId, record.getPigid());
        values.put(Sqldb.Number_Sold, record.getNumber());

        // 3. insert
        db.insert(Sqldb.income_records, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }

    /**
     * Same walk as getResults, for eight-column layouts. It returns nine lists: columns[1] to
     * columns[3], the running total, columns[0], then columns[4] to columns[7].
     */
    public ArrayList<ArrayList<String>> getIncomeResults(String table, String[] columns) {
        ArrayList<ArrayList<String>> bigarray = new ArrayList<ArrayList<String>>();
        String result1, result2, result3,result4,result5,result6,result7,result8;
        ArrayList<String> results1 = new ArrayList<String>();
        ArrayList<String> results2 = new ArrayList<String>();
        ArrayList<String> results3 = new ArrayList<String>();
        ArrayList<String> results4 = new ArrayList<String>();
        ArrayList<String> results5 = new ArrayList<String>();
        ArrayList<String> results6 = new ArrayList<String>();
        ArrayList<String> results7 = new ArrayList<String>();
        ArrayList<String> results8 = new ArrayList<String>();
        ArrayList<String> result_total = new ArrayList<String>();
        int i=0;
        int sum_amt=0;

        Cursor cursor = db.query(table,
                columns, null, null, null, null, Sqldb.income_Msdate+" DESC ");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result1 = cursor.getString(cursor.getColumnIndex(columns[1]));
            results1.add(result1);
            result2 = cursor.getString(cursor.getColumnIndex(columns[2]));
            results2.add(result2);
            result3 = cursor.getString(cursor.getColumnIndex(columns[3]));
            results3.add(result3);
            int db_amt;
            // Amounts are parsed with Integer.parseInt, so they must be whole numbers; text such
            // as 2.5 throws NumberFormatException. The int total wraps past Integer.MAX_VALUE.
            if (result3!=null && result3.length()!=0 && !result3.isEmpty() && result3!=""){
                db_amt = Integer.parseInt(result3);
            }else{
                db_amt = 0 ;
            }
            // Example: amounts 100, null and 250 give totals 100, 100 and 350.
            sum_amt = sum_amt+db_amt;
            result_total.add(Integer.toString(sum_amt));
            result4 = cursor.getString(cursor.getColumnIndex(columns[0]));
            results4.add(result4);
            result5 = cursor.getString(cursor.getColumnIndex(columns[4]));
            results5.add(result5);
            result6 = cursor.getString(cursor.getColumnIndex(columns[5]));
            results6.add(result6);
            result7 = cursor.getString(cursor.getColumnIndex(columns[6]));
            results7.add(result7);
            result8 = cursor.getString(cursor.getColumnIndex(columns[7]));
            results8.add(result8);
            cursor.moveToNext();
            Log.i("Count",""+i);
            i++;

        }

        bigarray.add(results1);
        bigarray.add(results2);
        bigarray.add(results3);
        bigarray.add(result_total);
        bigarray.add(results4);
        bigarray.add(results5);
        bigarray.add(results6);
        bigarray.add(results7);
        bigarray.add(results8);
        cursor.close();


        return bigarray;
    }
    /**
     * Sets only the status of every breed_records row with the record's pig id. It returns how
     * many rows changed, which is 0 when none match.
     */
    public int updatePigRecord(SRecord record) {

        // create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(Sqldb.breed_status, record.getStatus());
        int i = db.update(Sqldb.breed_records, //table
                values, // column/value
                Sqldb.breed_pig_id + " = ?",
                new String[] { record.getPigid() });

        return i;

    }
}
