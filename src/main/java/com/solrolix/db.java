/*
 * Stores user name and password pairs in a single-table SQLite database and offers add, read and
 * delete-all operations on it. A DatabaseHelper creates the table on first use. open() must run
 * before any other operation, since each one goes through the static database handle that open()
 * assigns.
 */
package com.solrolix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class db {

    private DatabaseHelper dbhelper;
    private Context context;
    /**
     * Static, so every db instance shares it; the most recent open() on any instance sets it.
     */
    private static SQLiteDatabase database;

    public db(Context c) {
        context = c;
        dbhelper = new DatabaseHelper(context);
    }

    public db open() throws SQLException
    {
        database = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbhelper.close();
    }

    public long addUser(String UserName,String Password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.UName,UserName);
        contentValues.put(DatabaseHelper.UPass,Password);

        Log.i("DB_INS",UserName);

        // insert returns the new row id, or -1 if the row could not be written, for example when a
        // null value meets the not-null columns.
        long id = database.insert(DatabaseHelper.USER, null , contentValues);
        return id;
    }

    public Cursor getUser()
    {
        // The caller owns the returned Cursor and must close it.
        return database.rawQuery("select * from User", null);
    }

    public void deleteUser() {
        // Removes every row but keeps the table.
        database.execSQL("delete from User");
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        // table name
        private static final String USER = "User";
        // Table columns
        public static final String UName = "UName";
        public static final String UPass= "Upass";

        // Database information
        static final String DB_NAME = "MyUser_Db";

        private static final int DATABASE_VERSION = 1;

        private static final String CREATE_TABLE = "create table "+USER+"(UName text not null, Upass text not null)";

        DatabaseHelper(Context context)
        {
            super(context, DB_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            database.execSQL("drop if table exists");
            onCreate(database);
        }
    }
}
