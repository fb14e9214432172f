package com.drariza.comment_draguer_seduire_femmes.daodata;

import android.content.Context;

import app.task.db.PageDao;

import n1.g_2;
import n1.h_2;

/**
 * Process-wide singleton: built once, then shared by every caller.
 */
public abstract class AppDatabase extends h_2 {

	public abstract PageDao getTaskDao();

	public static AppDatabase instance;

	/**
	 * Only the first call's context is used; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static AppDatabase getInstance(Context context) {
		if (instance == null) {
			h_2.a_2 builder = g_2.a(context, AppDatabase.class, "database_application");
			builder.h = true;
			builder.i = false;
			builder.j = true;
			instance = (AppDatabase) builder.b();
		}
		return instance;
	}
}
