/*
 * Stores favourite message texts in one SQLite table through SQLiteOpenHelper. Each public method
 * opens its own connection, does one insert, delete or query, and closes the connection again.
 * Texts are not unique, so the same text can be saved twice, and deleteFavourite then removes
 * every copy.
 */
package com.lorbevo.favourite_sms.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourites database: one table of message texts, each with its row id.
 */
public class DatabaseHandlerFavJokes extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "favJokesManager";
	private static final String TABLE_FAV_JOKES = "fav_jokes";
	private static final String KEY_ID = "id";
	private static final String KEY_FAV_JOKE = "fav_joke";

	public DatabaseHandlerFavJokes(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because KEY_ID is an INTEGER PRIMARY KEY, it aliases the rowid, so addFavourite can
		// leave it out and SQLite assigns it on insert.
		db.execSQL("CREATE TABLE " + TABLE_FAV_JOKES + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FAV_JOKE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so every saved favourite is lost before onCreate
		// recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV_JOKES);
		onCreate(db);
	}

	public void addFavourite(FavouriteJokes favouriteJoke) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FAV_JOKE, favouriteJoke.getFavJoke());
		db.insert(TABLE_FAV_JOKES, null, values);
		db.close();
	}

	/**
	 * Deletes every favourite whose text is exactly the given message.
	 */
	public void deleteFavourite(String favJoke) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FAV_JOKES, KEY_FAV_JOKE + " = ?", new String[] { favJoke });
		db.close();
	}

	/**
	 * All favourites in the order they were saved.
	 */
	public ArrayList<FavouriteJokes> getAllFavourites() {
		ArrayList<FavouriteJokes> favouriteJokes = new ArrayList<FavouriteJokes>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns are requested as id then text, so below, index 0 is the id and index 1 is the
		// text; ordering by KEY_ID follows the ids SQLite assigned.
		Cursor cursor = db.query(TABLE_FAV_JOKES, new String[] { KEY_ID, KEY_FAV_JOKE }, null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			FavouriteJokes favouriteJoke = new FavouriteJokes(cursor.getString(1));
			favouriteJoke.setID(cursor.getInt(0));
			favouriteJokes.add(favouriteJoke);
		}
		cursor.close();
		db.close();
		return favouriteJokes;
	}
}
