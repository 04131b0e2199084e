/*
 * Stores sow reminders in a local SQLite table and turns its rows back into TaskTB objects. Each
 * public method opens the database, runs one insert, query or delete, and closes it before
 * returning, so no connection is held between calls. Every read goes through readAll and read,
 * which take columns by position and so depend on the column order fixed in onCreate.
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

/**
 * Sow reminders in the "SowTaskDB" file, the ones the alarms fire for. Sow tasks carry no activity
 * or type, so the table has only id, date, due, desc and entry.
 */
public class SowTaskDBSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade drop the table, and with it every stored task, before creating
     * it again.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SowTaskDB";
    private static final String TABLE_TASK = "Task";

    // Task Table Columns names
    private static final String TID = "id";
    private static final String DATE = "date";
    private static final String DUEDATE = "due";
    private static final String DESC = "desc";
    private static final String ENTRYNAME = "entry";

    /**
     * read takes columns by index 0 to 4, so this array and the CREATE statement must keep id,
     * date, due, desc, entry in the same order.
     */
    private static final String[] COLUMNS = {TID, DATE, DUEDATE, DESC, ENTRYNAME};

    public SowTaskDBSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every text column is NOT NULL, so a TaskTB with any null field is not stored by addTask.
        String CREATE_TASK_TABLE = "CREATE TABLE " + TABLE_TASK + " ("
                + TID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DATE + " TEXT NOT NULL, "
                + DUEDATE + " TEXT NOT NULL, "
                + DESC + " TEXT NOT NULL, "
                + ENTRYNAME + " TEXT NOT NULL);";
        db.execSQL(CREATE_TASK_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
        // The id is left out so AUTOINCREMENT assigns it; the new id is known only by reading the
        // row back.
        db.insert(TABLE_TASK, null, values);
        db.close();
    }

    public TaskTB getTask(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TASK, COLUMNS, " id = ?", new String[]{
                String.valueOf(id)
        }, null, null, null, null);
        // No row has this id, e.g. after its task was deleted.
        if (!cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return null;
        }
        TaskTB task = read(cursor);
        cursor.close();
        db.close();
        return task;
    }

    public List<TaskTB> getAllTasks() {
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns the table's own column order, which must match the indexes read uses.
        List<TaskTB> tasks = readAll(db.rawQuery("SELECT * FROM " + TABLE_TASK, null));
        db.close();
        return tasks;
    }

    public List<TaskTB> getAllTasksForEntry(String Entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The name is bound as a parameter and matched exactly; String.valueOf turns a null Entry
        // into the text "null".
        List<TaskTB> tasks = readAll(db.rawQuery("SELECT * FROM " + TABLE_TASK + " WHERE entry = ? ;",
                new String[]{String.valueOf(Entry)}));
        db.close();
        return tasks;
    }

    public void deleteTask(TaskTB task) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the task's id selects the row; the other fields of the passed TaskTB are not
        // compared.
        db.delete(TABLE_TASK, "id = ?", new String[]{String.valueOf(task.getId())});
        db.close();
        Log.d("deleteTask", task.toString());
    }

    private List<TaskTB> readAll(Cursor cursor) {
        List<TaskTB> tasks = new LinkedList<>();
        // moveToFirst is false on an empty result, so an empty list comes back rather than null.
        if (cursor.moveToFirst()) {
            do {
                tasks.add(read(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tasks;
    }

    private TaskTB read(Cursor cursor) {
        TaskTB task = new TaskTB();
        // The id column holds integers under INTEGER PRIMARY KEY, so parsing its text form gives
        // the row id back.
        task.setId(Integer.parseInt(cursor.getString(0)));
        task.setDate(cursor.getString(1));
        task.setDueDate(cursor.getString(2));
        task.setDesc(cursor.getString(3));
        task.setEntry(cursor.getString(4));
        return task;
    }
}
