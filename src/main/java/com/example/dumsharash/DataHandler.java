/*
 * Wraps a single SQLite table of movie titles keyed by an integer id, opened through
 * SQLiteOpenHelper, which creates the table on first use. Titles go in through insertMovies, and
 * duplicate checks run through verifyMovieName. The game screen reads getLastId to size its random
 * pick and getMovieName to fetch the chosen title.
 */
package com.example.dumsharash;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "movie_data";
    private static final String TABLE_NAME = "movie";
    private static final String KEY_ID = "movie_id";
    private static final String KEY_NAME = "movie_name";
    private static final int DATABASE_VERSION = 1;

    public DataHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so inserts that omit movie_id
        // get one assigned, starting at 1 in an empty table.
        db.execSQL("CREATE TABLE movie(movie_id INTEGER PRIMARY KEY,movie_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void insertMovies(String name) {
        //Get the writable Database to perform insert the movies....

        SQLiteDatabase db = this.getWritableDatabase();

        //Create ContentValues and insert the movie name...

        ContentValues values = new ContentValues();

        // Only the name is put; movie_id is left for SQLite to fill in.
        values.put(KEY_NAME, name);

        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public String getMovieName(int id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as a selection argument; the projection puts movie_id at index 0 and
        // movie_name at index 1, which is what getString(1) below reads.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID, KEY_NAME}, KEY_ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        String name = cursor.getString(1);
        cursor.close();
        return name;
    }

    public boolean verifyMovieName(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID, KEY_NAME}, KEY_NAME + "=?", new String[]{String.valueOf(name)}, null, null, null, null);
        cursor.moveToFirst();
        // count is the number of rows holding exactly this name, and any nonzero count means it
        // exists: 0 gives false, while 1 or more gives true.
        int count = cursor.getCount();
        cursor.close();
        if(count == 0)
            return false;
        else
            return true;
    }
    public int getLastId(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME , null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // Column 0 is movie_id, so this returns the id of the final row the query yields, or 0
        // when the table is empty.
        int id = cursor.moveToLast() ? Integer.parseInt(cursor.getString(0)) : 0;
        cursor.close();
        return id;
    }
}
