package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class SowTaskReflectionDBSQLiteHelper extends SQLiteOpenHelper {


    // Tasks Table Columns names
    private static final String TID = "id";
    private static final String DATE = "date";
    private static final String DUEDATE = "due";
    private static final String DESC = "desc";
    private static final String ENTRYNAME = "entry";

    // Tasks table name
    private static final String TABLE_TASK = "Task";

    // Tasks Table Columns names
    private static final String[] COLUMNS = {TID,DATE,DUEDATE,DESC,ENTRYNAME};


    // database version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "SowTaskReflectionDB";



    public SowTaskReflectionDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQL statement to create task table
        String CREATE_TASK_TABLE = "CREATE TABLE " + TABLE_TASK + " ( " +
                TID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                DATE + " TEXT NOT NULL, "+
                DUEDATE + " TEXT NOT NULL, "+
                DESC + " TEXT NOT NULL, "+
                ENTRYNAME + " TEXT NOT NULL );";

        // create task table
        db.execSQL(CREATE_TASK_TABLE);
    }

    /**
     * DATABASE_VERSION is 2, so a database created at version 1 is dropped and recreated empty
     * when opened. Every later bump does the same.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK);
        // create fresh task table
        onCreate(db);
    }


    /**
     * CRUD operations (create "add", read "get", delete)
     */

    // Add new row to database
    public void addTask(TaskTB task) {
        Log.d("addTask", task.toString());
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        // All four columns are NOT NULL. A null from any getter makes insert return -1 without
        // throwing, and the task is not stored. The id is assigned by SQLite, not taken from the
        // task.
        values.put(DATE,task.getDate());
        values.put(DUEDATE, task.getDueDate());
        values.put(DESC,task.getDesc());
        values.put(ENTRYNAME,task.getEntry());

        // 3. insert
        db.insert(TABLE_TASK, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }

    // Get single row
    public TaskTB getTask(int id) {

        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_TASK, // a. table
                        COLUMNS, // b. column names
                        " id = ?", // c. selections
                        new String[]{String.valueOf(id)}, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 3. if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();

        // 4. build task object
        TaskTB task = new TaskTB();
        // Assumes a task with this id exists; otherwise the cursor has no current row and reading
        // throws.
        task.setId(Integer.parseInt(cursor.getString(0)));
        task.setDate(cursor.getString(1));
        task.setDueDate(cursor.getString(2));
        task.setDesc(cursor.getString(3));
        task.setEntry(cursor.getString(4));


        Log.d("getTaskTB(" + id + ")", task.toString());

        // Closed only after every field is copied out, because the cursor reads through this
        // connection.
        cursor.close();
        db.close();

        // 5. return task
        return task;
    }
    // Get All rows
    public List<TaskTB> getAllTasks() {
        // Empty when the table has no rows.
        List<TaskTB> tasks = new LinkedList<TaskTB>();

        // 1. build the query
        String query = "SELECT * FROM " + TABLE_TASK ;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build task and add it to list
        TaskTB task = null;
        if (cursor.moveToFirst()) {
            do {
                task = new TaskTB();
                // SELECT * returns columns in CREATE TABLE order (id, date, due, desc, entry).
                // These indices 0..4 rely on it, here and in getAllSowTasks.
                task.setId(Integer.parseInt(cursor.getString(0)));
                task.setDate(cursor.getString(1));
                task.setDueDate(cursor.getString(2));
                task.setDesc(cursor.getString(3));
                task.setEntry(cursor.getString(4));


                // Add task to tasks
                tasks.add(task);
            } while (cursor.moveToNext());
        }

        Log.d("getAllTaskTB()", tasks.toString());

        // Closed after the loop, since the cursor needs the open connection while rows are read.
        cursor.close();
        db.close();

        // return tasks
        return tasks;
    }
    // Get all tasks of a sow entry
    public List<TaskTB> getAllSowTasks(String entry) {
        List<TaskTB> tasks = new LinkedList<TaskTB>();

        // 1. build the query
        String query = "SELECT * FROM " + TABLE_TASK +" WHERE "+ENTRYNAME+"= ?  ORDER BY due ASC" +" ;";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // due is TEXT, so ORDER BY due ASC is string order: "10" sorts before "9". Dates must
        // share one fixed-width format to sort by time. A null entry becomes the text "null"
        // through String.valueOf.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(entry)});

        // 3. go over each row, build task and add it to list
        TaskTB task = null;
        if (cursor.moveToFirst()) {
            do {
                task = new TaskTB();
                task.setId(Integer.parseInt(cursor.getString(0)));
                task.setDate(cursor.getString(1));
                task.setDueDate(cursor.getString(2));
                task.setDesc(cursor.getString(3));
                task.setEntry(cursor.getString(4));


                // Add task to tasks
                tasks.add(task);
                Log.d("getAllSowTasks("+entry+")", "DESC"+task.getDesc());
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        // return tasks
        return tasks;
    }

    // Delete all tasks of sow entry
    public void deleteSowTask(TaskTB task){

        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_TASK, //table name
                ENTRYNAME + " = ?",  // selections
                new String[]{task.getEntry()}); //selections args

        // 3. close
        db.close();
        Log.d("deleteTask", task.getEntry());
    }

    // Delete single task
    public void deleteTask(TaskTB task) {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_TASK,
                TID + " = ?",
                new String[]{String.valueOf(task.getId())});
        // 3. close
        db.close();
        Log.d("deleteTask", task.toString());
    }
    // Delete all records
    public void deleteAllTask() {
        //1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete
        db.delete(TABLE_TASK,
                null,
                null);
        // 3. close
        db.close();
        Log.d("deleteAllRecords", "");
    }

}
