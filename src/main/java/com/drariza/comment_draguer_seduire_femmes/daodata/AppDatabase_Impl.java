package com.drariza.comment_draguer_seduire_femmes.daodata;

import android.content.Context;

import app.task.db.PageDao;
import app.task.db.TaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import n1.f_2;
import n1.i_2;

public final class AppDatabase_Impl extends AppDatabase {

	public volatile PageDao _pageDao;

	@Override
	public q1.c_2 f(n1.a_2 config) {
		// The hash written into room_master_table here must equal the first string passed after
		// this callback; change both together with the schema.
		final i_2 _openCallback = new i_2(config, new i_2.a_2(2) {

			// Creates the tables and records the schema identity hash
			@Override
			public void a(q1.b_2 db) {
				((r1.a_2) db).q.execSQL("CREATE TABLE IF NOT EXISTS `Task_EN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc1` TEXT, `desc2` TEXT, `imgname` TEXT, `isFavorit` INTEGER NOT NULL, `isReadit` INTEGER NOT NULL)");
				((r1.a_2) db).q.execSQL("CREATE TABLE IF NOT EXISTS `TaskNotification` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `url_link` TEXT, `image_url` TEXT, `urlOrArticl` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				((r1.a_2) db).q.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				((r1.a_2) db).q.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '236e6e523eeb4d14e2dc33fa940613f9')");
			}

			@Override
			public void b(q1.b_2 db) {
				((r1.a_2) db).q.execSQL("DROP TABLE IF EXISTS `Task_EN`");
				((r1.a_2) db).q.execSQL("DROP TABLE IF EXISTS `TaskNotification`");
				// Runs after both tables are dropped; any null entry in g throws
				// NullPointerException.
				if (AppDatabase_Impl.this.g != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
						Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
					}
				}
			}

			@Override
			public void c(q1.b_2 db) {
				if (AppDatabase_Impl.this.g != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
						Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
					}
				}
			}

			@Override
			public void d(q1.b_2 db) {
				// Order: store db, call i, then hand db to every entry of g.
				AppDatabase_Impl.this.a = db;
				AppDatabase_Impl.this.i(db);
				if (AppDatabase_Impl.this.g != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
						AppDatabase_Impl.this.g.get(_i).a(db);
					}
				}
			}

			@Override
			public void e(q1.b_2 db) {}

			@Override
			public void f(q1.b_2 db) {
				p1.b_2.a(db);
			}

			// Checks that the existing tables match the expected schema
			@Override
			public i_2.b_2 g(q1.b_2 db) {
				// Each entry must mirror the CREATE TABLE statement above: the boolean tracks NOT
				// NULL and the following number the primary-key position, so id alone has 1.
				final HashMap<String, p1.c_2.a_2> _columnsTask_EN = new HashMap<String, p1.c_2.a_2>(7);
				_columnsTask_EN.put("id", new p1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
				_columnsTask_EN.put("title", new p1.c_2.a_2("title", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("desc1", new p1.c_2.a_2("desc1", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("desc2", new p1.c_2.a_2("desc2", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("imgname", new p1.c_2.a_2("imgname", "TEXT", false, 0, null, 1));
				_columnsTask_EN.put("isFavorit", new p1.c_2.a_2("isFavorit", "INTEGER", true, 0, null, 1));
				_columnsTask_EN.put("isReadit", new p1.c_2.a_2("isReadit", "INTEGER", true, 0, null, 1));
				final HashSet<p1.c_2.b_2> _foreignKeysTask_EN = new HashSet<p1.c_2.b_2>(0);
				final HashSet<p1.c_2.d_2> _indicesTask_EN = new HashSet<p1.c_2.d_2>(0);
				final p1.c_2 _infoTask_EN = new p1.c_2("Task_EN", _columnsTask_EN, _foreignKeysTask_EN, _indicesTask_EN);
				final p1.c_2 _existingTask_EN = p1.c_2.a(db, "Task_EN");
				// The first mismatching table is reported with both layouts and the check stops
				// there, so TaskNotification is never examined when Task_EN fails.
				if (!_infoTask_EN.equals(_existingTask_EN)) {
					return new i_2.b_2(false, "Task_EN(com.drariza.comment_draguer_seduire_femmes.models.Task_EN).\n"
							+ " Expected:\n" + _infoTask_EN + "\n"
							+ " Found:\n" + _existingTask_EN);
				}
				final HashMap<String, p1.c_2.a_2> _columnsTaskNotification = new HashMap<String, p1.c_2.a_2>(7);
				_columnsTaskNotification.put("id", new p1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
				_columnsTaskNotification.put("title", new p1.c_2.a_2("title", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("message", new p1.c_2.a_2("message", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("url_link", new p1.c_2.a_2("url_link", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("image_url", new p1.c_2.a_2("image_url", "TEXT", false, 0, null, 1));
				_columnsTaskNotification.put("urlOrArticl", new p1.c_2.a_2("urlOrArticl", "INTEGER", true, 0, null, 1));
				_columnsTaskNotification.put("read", new p1.c_2.a_2("read", "INTEGER", true, 0, null, 1));
				final HashSet<p1.c_2.b_2> _foreignKeysTaskNotification = new HashSet<p1.c_2.b_2>(0);
				final HashSet<p1.c_2.d_2> _indicesTaskNotification = new HashSet<p1.c_2.d_2>(0);
				final p1.c_2 _infoTaskNotification = new p1.c_2("TaskNotification", _columnsTaskNotification, _foreignKeysTaskNotification, _indicesTaskNotification);
				final p1.c_2 _existingTaskNotification = p1.c_2.a(db, "TaskNotification");
				if (!_infoTaskNotification.equals(_existingTaskNotification)) {
					return new i_2.b_2(false, "TaskNotification(com.drariza.comment_draguer_seduire_femmes.models.TaskNotification).\n"
							+ " Expected:\n" + _infoTaskNotification + "\n"
							+ " Found:\n" + _existingTaskNotification);
				}
				// Success is returned only when both tables match.
				return new i_2.b_2(true, null);
			}
		}, "236e6e523eeb4d14e2dc33fa940613f9", "f36b7ae765e4643ac764b69e6033741c");
		Context context = config.b;
		String name = config.c;
		// Fails fast here, before any helper is built.
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		final q1.c_2.b_2 _sqliteConfig = new q1.c_2.b_2(context, name, _openCallback, false);
		final q1.c_2 _helper = config.a.a(_sqliteConfig);
		return _helper;
	}

	@Override
	public f_2 e() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Every table created above is listed here; a new table must be added to both places.
		return new f_2(this, _shadowTablesMap, _viewTables, "Task_EN","TaskNotification");
	}

	@Override
	public PageDao getTaskDao() {
		// Double-checked locking on the volatile field creates at most one TaskDaoImpl per
		// database instance.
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
