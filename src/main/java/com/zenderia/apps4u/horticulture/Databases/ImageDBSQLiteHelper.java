package com.zenderia.apps4u.horticulture.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImageDBSQLiteHelper extends SQLiteOpenHelper {
    private final String TAG = "DatabaseHelperClass";
    // Database Name and Version
    private static final String databaseName = "ImageDB";
    /**
     * Raising databaseVersion runs onUpgrade, which drops ImageTB and every stored image.
     */
    private static final int databaseVersion = 1;

    // Table Name
    private static final String TABLE_IMAGE = "ImageTB";

    // Table Fields
    private static final String COL_ID = "col_id";
    /**
     * col_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases rowid. SQLite may reuse
     * the largest id after that row is deleted.
     */
    private static final String IMAGE_ID = "image_id";
    private static final String IMAGE_BITMAP = "image_bitmap";
   private Context context;

    // Default Constructor
    public ImageDBSQLiteHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Query for creating the image table
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                 + COL_ID + " INTEGER PRIMARY KEY ," + IMAGE_ID
                + " TEXT," + IMAGE_BITMAP + " TEXT )";

        // Execute the query
        sqLiteDatabase.execSQL(CREATE_IMAGE_TABLE);
    }

    // Method is called during an upgrade of the database, e.g. if you increase
    // the database version
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);

        // Create tables again
        onCreate(sqLiteDatabase);

    }





    /**
     * Any exception, including one from a null image, is swallowed and nothing is stored.
     */
    public void insetImage(Bitmap image, String Id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(IMAGE_ID, Id);
            ByteArrayOutputStream objectByteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored and the full image is kept.
            image.compress(Bitmap.CompressFormat.PNG, 0, objectByteArrayOutputStream);
            byte[] byteArray = objectByteArrayOutputStream.toByteArray();
            // SQLite stores a byte array as a BLOB even in this TEXT column, because affinity does
            // not convert blobs. getImage reads it back with getBlob.
            values.put(IMAGE_BITMAP, byteArray);
            // Inserting Row
            db.insert(TABLE_IMAGE, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
        }
    }


    /**
     * Deletes the images stored for the given image id. Errors are only logged.
     */
    public void deleteRecord(String GSId){
        try {
            // 1. get reference to writable DB
            SQLiteDatabase db = this.getWritableDatabase();

            // 2. delete
            db.delete(TABLE_IMAGE,
                    IMAGE_ID + " = ?",
                    new String[] { String.valueOf(GSId) });

            // 3. close
            db.close();

            Log.d("deleteRecord", GSId);

        }catch(Exception e){
            Log.d("deleteImageError", e.toString());
        }
    }

    public void deleteAllImages(){
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_IMAGE,
                null,
                null);

        // 3. close
        db.close();

        Log.d("deleteAllImages", "");
    }
    // Fetches the last stored image with the given id
    public ImageHelper getImage(String Id) {
        // On any exception, the helper is returned as built so far, possibly with no fields set.
        ImageHelper imageHelper = new ImageHelper();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // LIKE treats % and _ in Id as wildcards and ignores ASCII case.
            Cursor cursor = db.query(TABLE_IMAGE, new String[] { COL_ID,IMAGE_ID,IMAGE_BITMAP }, IMAGE_ID + " LIKE ?"
                    , new String[] { Id }, null, null, null);
            if (cursor.moveToFirst()){
                do {
                    imageHelper.setImageId(cursor.getString(1));
                    imageHelper.setImageByteArray(cursor.getBlob(2));
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {}
        return imageHelper;

    }
}
