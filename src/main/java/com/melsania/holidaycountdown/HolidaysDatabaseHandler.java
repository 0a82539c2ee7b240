/*
 * Stores holidays in one SQLite table, "holidays", inside the database "holidaysManager". Each
 * holiday is one row keyed by a random UUID string, with name, date, image path, text size and
 * text colour columns. addHoliday, updateHoliday and deleteHoliday change rows, while
 * getAllHolidays and getHoliday rebuild Holiday objects by reading the columns by position in
 * table order. SQLiteOpenHelper calls onCreate on a fresh install and onUpgrade when the stored
 * version is below DATABASE_VERSION.
 */
package com.melsania.holidaycountdown;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

    public class HolidaysDatabaseHandler extends SQLiteOpenHelper {

        /**
         * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs.
         */
        private static final int DATABASE_VERSION = 2;

        private static final String DATABASE_NAME = "holidaysManager";

        private static final String TABLE_HOLIDAYS = "holidays";

        private static final String KEY_ID = "id";
        private static final String KEY_NAME = "name";
        private static final String KEY_DATE = "date";
        private static final String KEY_IMAGE_PATH = "image_path";
        private static final String KEY_TEXT_SIZE = "textSize";
        private static final String KEY_TEXT_COLOR = "textColor";

        public HolidaysDatabaseHandler(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // This column order is what getAllHolidays and getHoliday read by index.
            String CREATE_BIRTHDAYS_TABLE = "CREATE TABLE " + TABLE_HOLIDAYS + "("
                    + KEY_ID + " TEXT PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_DATE + " TEXT," + KEY_IMAGE_PATH + " TEXT," + KEY_TEXT_SIZE + " INTEGER," + KEY_TEXT_COLOR + " INTEGER)";
            db.execSQL(CREATE_BIRTHDAYS_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase adds both styling columns. ALTER TABLE appends them after
        // image_path, so they land at positions 4 and 5 where the readers expect them. Existing
        // rows then read back size 45 and colour -1, which is the int value of Color.WHITE and
        // matches the Holiday defaults.
        if (newVersion > oldVersion) {
            db.execSQL("ALTER TABLE " + TABLE_HOLIDAYS + " ADD COLUMN " + KEY_TEXT_SIZE + " INTEGER DEFAULT 45");
            db.execSQL("ALTER TABLE " + TABLE_HOLIDAYS + " ADD COLUMN " + KEY_TEXT_COLOR + " INTEGER DEFAULT -1");
        }

        }

        /**
         * Ignores any id already set on the Holiday and returns the newly generated key, which is
         * the only way the caller learns it. The connection is closed after the insert.
         */
        public UUID addHoliday(Holiday holiday) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            UUID birthdayID = UUID.randomUUID();
            values.put(KEY_ID, birthdayID.toString());
            values.put(KEY_NAME, holiday.getName());
            values.put(KEY_DATE, holiday.getDate());
            values.put(KEY_IMAGE_PATH, holiday.getImagePath());
            values.put(KEY_TEXT_SIZE, holiday.getTextSize());
            values.put(KEY_TEXT_COLOR, holiday.getTextColor());

            db.insert(TABLE_HOLIDAYS, null, values);
            db.close();

            return birthdayID;
        }

        /**
         * Returns an ArrayList, which Holidays.displayListOfHolidays casts to. An empty table
         * gives an empty list, because moveToFirst returns false. Rows come in whatever order
         * SQLite returns, since the query has no ORDER BY.
         */
        public List<Holiday> getAllHolidays() {
            List<Holiday> personList = new ArrayList<Holiday>();

            String selectQuery = "SELECT * FROM " + TABLE_HOLIDAYS;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Holiday person = new Holiday();
                    person.setId(cursor.getString(0));
                    person.setName(cursor.getString(1));
                    person.setDate(cursor.getString(2));
                    person.setImagePath(cursor.getString(3));
                    person.setTextSize(cursor.getInt(4));
                    person.setTextColor(cursor.getInt(5));
                    personList.add(person);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return personList;
        }


        /**
         * The id is bound as a ? argument rather than placed in the SQL text. Returns the first
         * matching row, or null when none matches.
         */
        public Holiday getHoliday(String id) {

            String selectQuery = "SELECT * FROM " + TABLE_HOLIDAYS + " WHERE " + KEY_ID + "=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
            if (cursor.moveToFirst()) {
                Holiday person = new Holiday();
                person.setId(cursor.getString(0));
                person.setName(cursor.getString(1));
                person.setDate(cursor.getString(2));
                person.setImagePath(cursor.getString(3));
                person.setTextSize(cursor.getInt(4));
                person.setTextColor(cursor.getInt(5));
                cursor.close();
                return person;
            }
            cursor.close();

            return null;
        }

        /**
         * Finds the row by the Holiday's id and rewrites every other column; an id that matches no
         * row changes nothing.
         */
        public void updateHoliday(Holiday person) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_NAME, person.getName());
            values.put(KEY_DATE, person.getDate());
            values.put(KEY_IMAGE_PATH, person.getImagePath());
            values.put(KEY_TEXT_SIZE, person.getTextSize());
            values.put(KEY_TEXT_COLOR, person.getTextColor());

            db.update(TABLE_HOLIDAYS, values, KEY_ID + " = ?",
                    new String[] { String.valueOf(person.getId()) });
        }

        /**
         * Deletes by id alone; the Holiday's other fields play no part.
         */
        public void deleteHoliday(Holiday holiday) {
            SQLiteDatabase db = this.getWritableDatabase();

            db.delete(TABLE_HOLIDAYS, KEY_ID + " = ?",
                    new String[] { String.valueOf(holiday.getId()) });
        }

    }
