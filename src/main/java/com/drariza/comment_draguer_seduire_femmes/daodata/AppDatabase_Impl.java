/*
 * Concrete Room database for the two tables Task_EN and TaskNotification, supplying the SQLite
 * open helper, schema checks, invalidation tracker and page DAO. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the schema at version 2.
 * onOpen stores the opened database in mDatabase, which clearAllTables and the base RoomDatabase
 * calls then work on. The DAO is built at most once per database object and shared by every caller
 * of getTaskDao.
 */
package com.drariza.comment_draguer_seduire_femmes.daodata;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.task.db.PageDao;
import app.task.db.TaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

	/**
	 * Written only under the lock in getTaskDao; volatile so a thread reading it outside the lock
	 * sees a fully built DAO.
	 */
	public volatile PageDao _pageDao;

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Delegate(2) fixes the schema version at 2; with AppDatabase's builder, a file at another
		// version is dropped and recreated.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

			// Creates the tables and records the schema identity hash
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// id is filled by SQLite's AUTOINCREMENT; isFavorit and isReadit are NOT NULL, so
				// each row needs a value for both.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Task_EN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc1` TEXT, `desc2` TEXT, `imgname` TEXT, `isFavorit` INTEGER NOT NULL, `isReadit` INTEGER NOT NULL)");
				// Unlike Task_EN, id has no AUTOINCREMENT here.
				db.execSQL("CREATE TABLE IF NOT EXISTS `TaskNotification` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `url_link` TEXT, `image_url` TEXT, `urlOrArticl` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 holds the identity hash; this string must stay equal to the first hash
				// passed to RoomOpenHelper at the end of the delegate.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '236e6e523eeb4d14e2dc33fa940613f9')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				db.execSQL("DROP TABLE IF EXISTS `Task_EN`");
				db.execSQL("DROP TABLE IF EXISTS `TaskNotification`");
				// Runs after both tables are dropped; any null entry in mCallbacks throws
				// NullPointerException.
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase db) {
				// Only checks that each registered callback is non-null; no callback method is
				// invoked on creation.
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// Order: store db, init the invalidation tracker, then hand db to every callback.
				AppDatabase_Impl.this.mDatabase = db;
				AppDatabase_Impl.this.internalInitInvalidationTracker(db);
				if (AppDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
				// Drops any FTS sync triggers after a migration; none of the tables declared here
				// is an FTS table.
				DBUtil.dropFtsSyncTriggers(db);
			}

			// Checks that the existing tables match the expected schema
			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Column arguments are name, SQL type, NOT NULL flag, primary-key position (1 for
				// id, 0 otherwise), default value and created-from flag.
				final HashMap<String, TableInfo.Column> _columnsTask_EN = new HashMap<String, TableInfo.Column>(7);
				_columnsTask_EN.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsTask_EN.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("desc1", new TableInfo.Column("desc1", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("desc2", new TableInfo.Column("desc2", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("imgname", new TableInfo.Column("imgname", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("isFavorit", new TableInfo.Column("isFavorit", "INTEGER", true, 0, null, 1));
				_columnsTask_EN.put("isReadit", new TableInfo.Column("isReadit", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysTask_EN = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesTask_EN = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoTask_EN = new TableInfo("Task_EN", _columnsTask_EN, _foreignKeysTask_EN, _indicesTask_EN);
				// TableInfo.read loads the live table's columns, foreign keys and indices; equals
				// then fails on any missing, extra or retyped column.
				final TableInfo _existingTask_EN = TableInfo.read(db, "Task_EN");
				if (!_infoTask_EN.equals(_existingTask_EN)) {
					// The message names the table and its entity class, then prints the expected
					// and found layouts for comparison.
					return new RoomOpenHelper.ValidationResult(false, "Task_EN(com.drariza.comment_draguer_seduire_femmes.models.Task_EN).\n"
							+ " Expected:\n" + _infoTask_EN + "\n"
							+ " Found:\n" + _existingTask_EN);
				}
				// Same check for TaskNotification, reached only if Task_EN matched.
				final HashMap<String, TableInfo.Column> _columnsTaskNotification = new HashMap<String, TableInfo.Column>(7);
				_columnsTaskNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsTaskNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("url_link", new TableInfo.Column("url_link", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("urlOrArticl", new TableInfo.Column("urlOrArticl", "INTEGER", true, 0, null, 1));
				_columnsTaskNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysTaskNotification = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesTaskNotification = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoTaskNotification = new TableInfo("TaskNotification", _columnsTaskNotification, _foreignKeysTaskNotification, _indicesTaskNotification);
				final TableInfo _existingTaskNotification = TableInfo.read(db, "TaskNotification");
				if (!_infoTaskNotification.equals(_existingTaskNotification)) {
					return new RoomOpenHelper.ValidationResult(false, "TaskNotification(com.drariza.comment_draguer_seduire_femmes.models.TaskNotification).\n"
							+ " Expected:\n" + _infoTaskNotification + "\n"
							+ " Found:\n" + _existingTaskNotification);
				}
				// Both tables matched, so validation passes with no message.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "236e6e523eeb4d14e2dc33fa940613f9", "f36b7ae765e4643ac764b69e6033741c");
		Context context = config.context;
		String name = config.name;
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
				.name(name)
				.callback(_openCallback)
				.build();
		// The factory from the configuration builds the helper; the database file is not opened at
		// this point.
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// There are no FTS shadow tables or views, so only the two named tables are tracked for
		// changes.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Task_EN","TaskNotification");
	}

	@Override
	public void clearAllTables() {
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// Both deletes share one transaction, so either both tables are emptied or, on
			// failure, neither is.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `Task_EN`");
			_db.execSQL("DELETE FROM `TaskNotification`");
			super.setTransactionSuccessful();
		} finally {
			// Sits in finally, so the transaction is closed, the checkpoint run and VACUUM tried
			// even when a DELETE throws.
			super.endTransaction();
			// A full WAL checkpoint moves logged changes into the main file before VACUUM compacts
			// it.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
			// transaction is still open.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public PageDao getTaskDao() {
		// Lock-free fast path once the DAO exists; the second null check inside the lock stops two
		// threads from each building one.
		if (_pageDao != null) {
			return _pageDao;
		} else {
			synchronized(this) {
				if(_pageDao == null) {
					_pageDao = new TaskDaoImpl(this);
				}
				return _pageDao;
			}
		}
	}
}
