/*
 * Hands out one shared Room database, built lazily on first request and reused after, from which
 * callers get the page DAO.
 */
package com.drariza.comment_draguer_seduire_femmes.daodata;

import android.content.Context;

import app.task.db.PageDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

	public abstract PageDao getTaskDao();

	public static AppDatabase instance;

	public static synchronized AppDatabase getInstance(Context context) {
		if (instance == null) {
			RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "database_application");
			// Lets DAO queries run on the UI thread, as FavoritHomeFragment does when it builds
			// its view.
			builder.allowMainThreadQueries();
			// A schema version with no migration drops and recreates the tables, losing their
			// rows, instead of failing.
			builder.fallbackToDestructiveMigration();
			instance = builder.build();
		}
		return instance;
	}
}
