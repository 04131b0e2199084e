/*
 * Keeps a second Task table, with the same columns as BatchTaskDBSQLiteHelper's, in a database
 * file of its own, so tasks stored here stay apart from that helper's tasks. Tasks are added one
 * at a time and read back by id, by entry, by entry and type, or all at once. They are removed
 * either singly by id or as every task that shares an entry. The two getBatchTasks overloads sort
 * by the due text and log each activity as they build the list.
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

public class BatchTaskReflectionDBSQLiteHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BatchTaskReflectionDB";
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
     * getTask depends on this order, reading cursor positions 0 to 6 as id, date, due, desc,
     * entry, activity and type.
     */
    private static final String[] COLUMNS = {TID, DATE, DUEDATE, DESC, ENTRYNAME, ACTIVITY, TYPE};

    public BatchTaskReflectionDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TASK_TABLE = "CREATE TABLE " + TABLE_TASK + " ("
                + TID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DATE + " TEXT NOT NULL, "
                + DUEDATE + " TEXT NOT NULL, "
                + DESC + " TEXT NOT NULL, "
                + ENTRYNAME + " TEXT NOT NULL, "
                + ACTIVITY + " TEXT NOT NULL, "
                + TYPE + " TEXT NOT NULL);";
        db.execSQL(CREATE_TASK_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any rise in DATABASE_VERSION wipes the stored tasks and recreates an empty table.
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
        // The id SQLite assigns is not read back, so task keeps whatever id it had before.
        db.insert(TABLE_TASK, null, values);
        Log.d("addTask(task)", "Batch " + task.getEntry()
                + " Activity " + task.getActivity()
                + " Type " + task.getType());
        db.close();
    }

    /**
     * The lookup goes through the primary key, so at most one task can match.
     */
    public TaskTB getTask(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, COLUMNS, " id = ?", new String[]{
                String.valueOf(id)
        }, null, null, null, null);
        // No row has this id, e.g. after its task was deleted.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        TaskTB task = new TaskTB();
        task.setId(Integer.parseInt(cursor.getString(0)));
        task.setDate(cursor.getString(1));
        task.setDueDate(cursor.getString(2));
        task.setDesc(cursor.getString(3));
        task.setEntry(cursor.getString(4));
        task.setActivity(cursor.getString(5));
        task.setType(cursor.getString(6));
        Log.d("getTaskTB(" + id + ")", task.toString());
        cursor.close();
        return task;
    }

    public List<TaskTB> getBatchTasks(String entryname) {
        List<TaskTB> tasks = new LinkedList<>();
        // due is TEXT, so ASC sorts by characters, not by calendar: for example "10/03" comes
        // before "9/03" because '1' is less than '9'.
        String query = "SELECT * FROM " + TABLE_TASK + "  WHERE entry=? ORDER BY due ASC ;";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null entryname into the text "null", which matches only rows
        // stored with that text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(entryname)});

        if (cursor.moveToFirst()) {
            do {
                TaskTB task = new TaskTB();
                // Positions follow the CREATE TABLE column order returned by SELECT *: 0 id, 1
                // date, 2 due, 3 desc, 4 entry, 5 activity, 6 type.
                task.setId(Integer.parseInt(cursor.getString(0)));
                task.setDate(cursor.getString(1));
                task.setDueDate(cursor.getString(2));
                task.setDesc(cursor.getString(3));
                task.setEntry(cursor.getString(4));
                task.setActivity(cursor.getString(5));
                task.setType(cursor.getString(6));
                tasks.add(task);
                Log.d("getBatchTasks(" + entryname + ")", "Activity " + task.getActivity());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tasks;
    }

    /**
     * This works like the one-argument form but also requires an exact type match. Both filters
     * must hold, so an unknown type gives an empty list.
     */
    public List<TaskTB> getBatchTasks(String entryname, String type) {
        List<TaskTB> tasks = new LinkedList<>();
        String query = "SELECT * FROM " + TABLE_TASK + "  WHERE entry=? AND type=? ORDER BY due ASC ;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(entryname), String.valueOf(type)});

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
                Log.d("getBatchTasks(" + entryname + ")", "Activity " + task.getActivity());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tasks;
    }

    public List<TaskTB> getAllTasks() {
        List<TaskTB> tasks = new LinkedList<>();
        // There is no ORDER BY, so rows come back in whatever order SQLite chooses.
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
        return tasks;
    }

    public void deleteTask(TaskTB task) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by id alone, so at most one row is removed, and none if that id is gone.
        db.delete(TABLE_TASK, "id = ?", new String[]{String.valueOf(task.getId())});
        db.close();
        Log.d("deleteTask", task.toString());
    }

    /**
     * Ignores the task's id and removes every row whose entry equals task.getEntry(), so all tasks
     * logged under one batch go at once.
     */
    public void deleteLitterTask(TaskTB task) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TASK, "entry = ?", new String[]{task.getEntry()});
        db.close();
        Log.d("deleteTask", task.getEntry());
    }
}
