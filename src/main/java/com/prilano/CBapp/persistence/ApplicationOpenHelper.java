/*
 * Opens the app's SQLite database file through OrmLite's open helper at schema version 1.
 */
package com.prilano.CBapp.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The application's database helper. No table is named yet, so none is created.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this number makes SQLite call onUpgrade with the old and new numbers the next time
	 * the database opens.
	 */
	private static final int DATABASE_VERSION = 1;

	public ApplicationOpenHelper(Context context)
	{
		// A null cursor factory keeps SQLite's default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
	}
}
