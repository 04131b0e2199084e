/*
 * Stores tasks in the Task table of a separate SQLite database, and each row holds date, due date,
 * description, entry, activity and type as non-null text. addTask writes one TaskTB, and getTask,
 * getAllTasks and getAllTasksForEntry rebuild TaskTB objects from rows. deleteTask removes one row
 * by its id. Each of these read, write and delete methods opens the database itself and closes it
 * before returning, so callers need no setup or teardown order.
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

public class BatchTaskDBSQLiteHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BatchTaskDB";
    private static final String TABLE_TASK = "Task";

    // Task Table Columns names
    private static final String TID = "id";
    private static final String DATE = "date";
    private static final String DUEDATE = "due";
    private static final String DESC = "desc";
    private static final String ENTRYNAME = "entry";
    private static final String ACTIVITY = "activity";
    private static final String TYPE = "type";

    /**
     * The order matters because getTask reads cursor positions 0 to 6 in exactly this sequence.
     */
    private static final String[] COLUMNS = {TID,DATE,DUEDATE,DESC,ENTRYNAME,ACTIVITY,TYPE};

    public BatchTaskDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is NOT NULL, so a TaskTB with any null field fails to insert.
        String CREATE_TASK_TABLE = "CREATE TABLE " + TABLE_TASK + " ("
                +  TID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                +  DATE + " TEXT NOT NULL, "
                +  DUEDATE + " TEXT NOT NULL, "
                +  DESC + " TEXT NOT NULL, "
                +  ENTRYNAME + " TEXT NOT NULL, "
                +  ACTIVITY + " TEXT NOT NULL, "
                +  TYPE + " TEXT NOT NULL);";
        db.execSQL(CREATE_TASK_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs only when DATABASE_VERSION is raised, and existing tasks are dropped rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK);
        onCreate(db);
    }

    public void addTask(TaskTB task) {
        Log.d("addTask", task.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DATE, task.getDate());
        values.put(DUEDATE, task.getDueDate());
        values.put(DESC, task.getDesc());
        values.put(ENTRYNAME, task.getEntry());
        values.put(ACTIVITY, task.getActivity());
        values.put(TYPE, task.getType());
        // insert returns the new row id or -1 on failure, but that result is dropped here, so the
        // task's own id field is not updated.
        db.insert(TABLE_TASK, null, values);
        db.close();
    }

    public TaskTB getTask(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, COLUMNS, " id = ?", new String[] {
                String.valueOf(id)
        }, null, null, null, null);
        // No row has this id, e.g. after its task was deleted.
        if (!cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return null;
        }
        TaskTB task = new TaskTB();
        // The id column comes back as decimal text, for example "12", which parseInt turns into
        // 12.
        task.setId(Integer.parseInt(cursor.getString(0)));
        task.setDate(cursor.getString(1));
        task.setDueDate(cursor.getString(2));
        task.setDesc(cursor.getString(3));
        task.setEntry(cursor.getString(4));
        task.setActivity(cursor.getString(5));
        task.setType(cursor.getString(6));
        Log.d("getTaskTB(" + id + ")", task.toString());
        cursor.close();
        db.close();
        return task;
    }

    public List<TaskTB> getAllTasks(){
        List<TaskTB> tasks =new LinkedList<>();
        // There is no ORDER BY, so the list order is whatever SQLite returns and should not be
        // relied on.
        String query = "SELECT * FROM " + TABLE_TASK;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                TaskTB task = new TaskTB();
                task.setId(Integer.parseInt(cursor.getString(0)));
                task.setDate(cursor.getString(1));
                task.setDueDate(cursor.getString(2));
                task.setDesc(cursor.getString(3));
                task.setEntry(cursor.getString(4));
                task.setActivity(cursor.getString(5));
                task.setType(cursor.getString(6));
                tasks.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllTaskTB()", tasks.toString());
        db.close();
        return tasks;
    }

    public List<TaskTB> getAllTasksForEntry(String Entry) {
        List<TaskTB> tasks = new LinkedList<>();
        String query = "SELECT * FROM " + TABLE_TASK + "  WHERE entry = ? ;";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null Entry into the text "null", so that call matches only rows
        // whose entry is literally "null" instead of failing.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Entry)});

        if (cursor.moveToFirst()) {
            do {
                TaskTB task = new TaskTB();
                // SELECT * yields columns in CREATE TABLE order, which is the same order as
                // COLUMNS, so these indexes match getTask.
                task.setId(Integer.parseInt(cursor.getString(0)));
                task.setDate(cursor.getString(1));
                task.setDueDate(cursor.getString(2));
                task.setDesc(cursor.getString(3));
                task.setEntry(cursor.getString(4));
                task.setActivity(cursor.getString(5));
                task.setType(cursor.getString(6));
                tasks.add(task);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d("getAllTaskTB()", tasks.toString());
        db.close();
        return tasks;
    }

    public void deleteTask(TaskTB task) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the id is used, so the task's other fields can be stale without changing which row
        // is removed. If no row has that id, nothing is deleted.
        db.delete(TABLE_TASK, "id = ?", new String[] {String.valueOf(task.getId())});
        db.close();
        Log.d("deleteTask", task.toString());
    }
}
