/*
 * Room-style data access for two tables: Task_EN rows map to DetailItem and TaskNotification rows
 * to NotificationEntity. The constructor binds two insertion adapters and a shared delete
 * statement to one database. Reads acquire a pooled RoomSQLiteQuery, run it through DBUtil.query,
 * map columns by name and release the cursor and query in finally. Writes run inside a transaction
 * that is marked successful only if the statement returns. Every public method first asserts it is
 * not running inside a suspending transaction.
 */
package app.task.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.DetailItem;
import app.model.NotificationEntity;

@SuppressWarnings("unchecked")
public final class TaskDaoImpl implements PageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DetailItem> __insertionAdapterOfDetailItem;
    public final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;
    /**
     * One compiled DELETE is reused across calls; each use must pair acquire with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteTaskNotifications;

    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDetailItem = new EntityInsertionAdapter<DetailItem>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row with the same id. nullif(?, 0) turns id 0
                // into NULL, so SQLite assigns a fresh rowid: id 0 inserts a new row, while id 5
                // replaces row 5.
                return "INSERT OR REPLACE INTO `Task_EN` (`id`,`title`,`desc1`,`desc2`,`imgname`,`isFavorit`,`isReadit`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DetailItem item) {
                // Bind indices follow the column list in createQuery: 1 is id, 2 title, 3 desc1, 4
                // desc2, 5 imgname, 6 isFavorit, 7 isReadit.
                statement.bindLong(1, item.id);
                // Each nullable string picks bindNull or bindString, so a missing title is stored
                // as SQL NULL and reads back as null.
                if (item.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.title);
                }
                if (item.message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.message);
                }
                if (item.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.content);
                }
                if (item.imageName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.imageName);
                }
                // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
                statement.bindLong(6, item.favorite ? 1 : 0);
                statement.bindLong(7, item.persisted ? 1 : 0);
            }
        };
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
            @Override
            public String createQuery() {
                // Unlike the task insert, the id is bound as given, so id 0 is stored as 0, and a
                // repeated id replaces the earlier notification.
                return "INSERT OR REPLACE INTO `TaskNotification` (`id`,`title`,`message`,`url_link`,`image_url`,`urlOrArticl`,`read`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationEntity value) {
                statement.bindLong(1, value.getId());
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.message);
                }
                if (value.urlLink == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.urlLink);
                }
                if (value.imageUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.imageUrl);
                }
                // Flags are stored as 1 or 0, like the task booleans.
                statement.bindLong(6, value.urlOrArticl ? 1 : 0);
                statement.bindLong(7, value.read ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // SharedSQLiteStatement lets this one statement be reused between calls instead of
        // compiling it each time.
        this.__preparedStmtOfDeleteTaskNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every notification row is removed.
                return "DELETE FROM tasknotification";
            }
        };
    }

    public List<DetailItem> getAllTasks() {
        // Zero argument slots, because the query has no placeholders; SQLite table names ignore
        // case, so task_EN names the same table as Task_EN.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_EN", 0);
        // Fails fast if this blocking read is made while a suspending transaction is open on the
        // database.
        this.__db.assertNotSuspendingTransaction();
        // The null cancellation signal means this query cannot be cancelled once started.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indices are looked up by name once, before the loop; a missing column throws here
            // instead of silently mapping the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDesc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
            int _cursorIndexOfDesc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc2");
            int _cursorIndexOfImgname = CursorUtil.getColumnIndexOrThrow(_cursor, "imgname");
            int _cursorIndexOfIsFavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorit");
            int _cursorIndexOfIsReadit = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadit");
            // Capacity is presized from the row count, so the list does not grow while rows are
            // added.
            List<DetailItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DetailItem _item;
                _item = new DetailItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                // Column names differ from field names: desc1 fills message, desc2 fills content,
                // and isReadit fills persisted, matching bind positions 3, 4 and 7 of the insert.
                _item.message = _cursor.getString(_cursorIndexOfDesc1);
                _item.content = _cursor.getString(_cursorIndexOfDesc2);
                _item.imageName = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                // Any nonzero integer becomes true, so a stored 2 also reads as a favorite.
                _item.favorite = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _item.persisted = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query returned to the
            // pool in every case; the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    public List<DetailItem> getFavoriteTasks() {
        // Keeps only rows whose isFavorit equals exactly 1, the value the insert adapter writes
        // for true.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_EN WHERE task_EN.isFavorit = 1 ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDesc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
            int _cursorIndexOfDesc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc2");
            int _cursorIndexOfImgname = CursorUtil.getColumnIndexOrThrow(_cursor, "imgname");
            int _cursorIndexOfIsFavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorit");
            int _cursorIndexOfIsReadit = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadit");
            // Rows are mapped the same way as in getAllTasks.
            List<DetailItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DetailItem _item;
                _item = new DetailItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.message = _cursor.getString(_cursorIndexOfDesc1);
                _item.content = _cursor.getString(_cursorIndexOfDesc2);
                _item.imageName = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                _item.favorite = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _item.persisted = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public DetailItem getTaskById(final int id) {
        // One argument slot for the id; LIMIT 1 stops after the first match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_EN WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        // SQLite placeholders are numbered from 1.
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDesc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
            final int _cursorIndexOfDesc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc2");
            final int _cursorIndexOfImgname = CursorUtil.getColumnIndexOrThrow(_cursor, "imgname");
            final int _cursorIndexOfIsFavorit = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorit");
            final int _cursorIndexOfIsReadit = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadit");
            final DetailItem _result;
            // moveToFirst returns false when no row has this id, and the method then returns null,
            // so callers must handle a null task.
            if (_cursor.moveToFirst()) {
                _result = new DetailItem();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.message = _cursor.getString(_cursorIndexOfDesc1);
                _result.content = _cursor.getString(_cursorIndexOfDesc2);
                _result.imageName = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                _result.favorite = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _result.persisted = _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public void insertTask(DetailItem task) {
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful() is reached only when the insert returns normally, while
        // endTransaction() in finally runs in every case, including when the insert throws.
        this.__db.beginTransaction();
        try {
            // A task with id 0 gets a new row; any other id replaces the existing row with that
            // id.
            this.__insertionAdapterOfDetailItem.insert(task);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void insertNotification(NotificationEntity notification) {
        this.__db.assertNotSuspendingTransaction();
        // Same transaction pattern as insertTask: setTransactionSuccessful() only on success,
        // endTransaction() always.
        this.__db.beginTransaction();
        try {
            // A repeated notification id replaces the stored row rather than failing.
            this.__insertionAdapterOfNotificationEntity.insert(notification);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteTaskNotifications() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared holder even if the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTaskNotifications.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTaskNotifications.release(_stmt);
        }
    }
}
