package app.task.db;

import android.database.Cursor;

import androidx.appcompat.widget.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import n1.h_2;
import n1.j_2;
import n1.l_2;

import app.task.model.DetailItem;
import app.task.model.NotificationEntity;

import r1.f_2;

@SuppressWarnings("unchecked")
public final class TaskDaoImpl implements PageDao {
    public final h_2 __db;
    public final n1.b_2<DetailItem> __insertionAdapterOfDetailItem;
    public final n1.b_2<NotificationEntity> __insertionAdapterOfNotificationEntity;
    public final l_2 __preparedStmtOfDeleteTaskNotifications;

    public TaskDaoImpl(h_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDetailItem = new n1.b_2<DetailItem>(__db) {
            @Override
            public String b() {
                // nullif binds an id of 0 as NULL instead of 0. OR REPLACE overwrites any existing
                // row that has the same key.
                return "INSERT OR REPLACE INTO `Task_EN` (`id`,`title`,`desc1`,`desc2`,`imgname`,`isFavorit`,`isReadit`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, DetailItem item) {
                // Bind indexes are 1-based and must follow the column order in the SQL above.
                statement.q.bindLong(1, item.id);
                if (item.title == null) {
                    statement.q.bindNull(2);
                } else {
                    statement.q.bindString(2, item.title);
                }
                if (item.desc1 == null) {
                    statement.q.bindNull(3);
                } else {
                    statement.q.bindString(3, item.desc1);
                }
                if (item.desc2 == null) {
                    statement.q.bindNull(4);
                } else {
                    statement.q.bindString(4, item.desc2);
                }
                if (item.imgname == null) {
                    statement.q.bindNull(5);
                } else {
                    statement.q.bindString(5, item.imgname);
                }
                // Booleans are stored as 1 or 0. The read paths treat any nonzero value as true.
                statement.q.bindLong(6, item.isFavorit ? 1 : 0);
                statement.q.bindLong(7, item.isReadit ? 1 : 0);
            }
        };
        this.__insertionAdapterOfNotificationEntity = new n1.b_2<NotificationEntity>(__db) {
            @Override
            public String b() {
                // Unlike the task insert, the id is bound as given, so 0 is stored as 0.
                return "INSERT OR REPLACE INTO `TaskNotification` (`id`,`title`,`message`,`url_link`,`image_url`,`urlOrArticl`,`read`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, NotificationEntity value) {
                statement.q.bindLong(1, value.getId());
                if (value.title == null) {
                    statement.q.bindNull(2);
                } else {
                    statement.q.bindString(2, value.title);
                }
                if (value.message == null) {
                    statement.q.bindNull(3);
                } else {
                    statement.q.bindString(3, value.message);
                }
                if (value.urlLink == null) {
                    statement.q.bindNull(4);
                } else {
                    statement.q.bindString(4, value.urlLink);
                }
                if (value.imageUrl == null) {
                    statement.q.bindNull(5);
                } else {
                    statement.q.bindString(5, value.imageUrl);
                }
                statement.q.bindLong(6, value.urlOrArticl ? 1 : 0);
                statement.q.bindLong(7, value.read ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteTaskNotifications = new l_2(__db) {
            @Override
            public String b() {
                // Deletes every notification row regardless of task or read state.
                return "DELETE FROM tasknotification";
            }
        };
    }

    public List<DetailItem> getAllTasks() {
        // SQLite table names are case-insensitive, so task_EN refers to the Task_EN table written
        // by the insert.
        j_2 _statement = j_2.e("SELECT * FROM task_EN", 0);
        this.__db.b();
        Cursor _cursor = p1.b_2.b(this.__db, _statement, false, null);
        try {
            // Looking indexes up by name keeps the mapping independent of the column order that
            // SELECT * returns.
            int _cursorIndexOfId = p_2.f(_cursor, "id");
            int _cursorIndexOfTitle = p_2.f(_cursor, "title");
            int _cursorIndexOfDesc1 = p_2.f(_cursor, "desc1");
            int _cursorIndexOfDesc2 = p_2.f(_cursor, "desc2");
            int _cursorIndexOfImgname = p_2.f(_cursor, "imgname");
            int _cursorIndexOfIsFavorit = p_2.f(_cursor, "isFavorit");
            int _cursorIndexOfIsReadit = p_2.f(_cursor, "isReadit");
            // Presized to the row count, so adding the rows never grows the list.
            List<DetailItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DetailItem _item;
                _item = new DetailItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.desc1 = _cursor.getString(_cursorIndexOfDesc1);
                _item.desc2 = _cursor.getString(_cursorIndexOfDesc2);
                _item.imgname = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                _item.isFavorit = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _item.isReadit = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    public List<DetailItem> getFavoriteTasks() {
        // The filter matches only the stored value 1. This agrees with the read side because
        // inserts write only 0 or 1.
        j_2 _statement = j_2.e("SELECT * FROM task_EN WHERE task_EN.isFavorit = 1 ", 0);
        this.__db.b();
        Cursor _cursor = p1.b_2.b(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = p_2.f(_cursor, "id");
            int _cursorIndexOfTitle = p_2.f(_cursor, "title");
            int _cursorIndexOfDesc1 = p_2.f(_cursor, "desc1");
            int _cursorIndexOfDesc2 = p_2.f(_cursor, "desc2");
            int _cursorIndexOfImgname = p_2.f(_cursor, "imgname");
            int _cursorIndexOfIsFavorit = p_2.f(_cursor, "isFavorit");
            int _cursorIndexOfIsReadit = p_2.f(_cursor, "isReadit");
            List<DetailItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DetailItem _item;
                _item = new DetailItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.desc1 = _cursor.getString(_cursorIndexOfDesc1);
                _item.desc2 = _cursor.getString(_cursorIndexOfDesc2);
                _item.imgname = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                _item.isFavorit = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _item.isReadit = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    public DetailItem getTaskById(final int id) {
        // At most one row. An id with no match yields null, which callers must handle.
        final j_2 _statement = j_2.e("SELECT * FROM task_EN WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.h(_argIndex, id);
        this.__db.b();
        final Cursor _cursor = p1.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = p_2.f(_cursor, "id");
            final int _cursorIndexOfTitle = p_2.f(_cursor, "title");
            final int _cursorIndexOfDesc1 = p_2.f(_cursor, "desc1");
            final int _cursorIndexOfDesc2 = p_2.f(_cursor, "desc2");
            final int _cursorIndexOfImgname = p_2.f(_cursor, "imgname");
            final int _cursorIndexOfIsFavorit = p_2.f(_cursor, "isFavorit");
            final int _cursorIndexOfIsReadit = p_2.f(_cursor, "isReadit");
            final DetailItem _result;
            // An empty cursor leaves the result null instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new DetailItem();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.desc1 = _cursor.getString(_cursorIndexOfDesc1);
                _result.desc2 = _cursor.getString(_cursorIndexOfDesc2);
                _result.imgname = _cursor.getString(_cursorIndexOfImgname);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorit);
                _result.isFavorit = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadit);
                _result.isReadit = _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    public void insertTask(DetailItem task) {
        this.__db.b();
        // l() is reached only when the insert returns normally, while g() in finally runs in every
        // case, including when the insert throws.
        this.__db.c();
        try {
            this.__insertionAdapterOfDetailItem.e(task);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }

    public void insertNotification(NotificationEntity notification) {
        this.__db.b();
        // Same transaction pattern as insertTask: l() only on success, g() always.
        this.__db.c();
        try {
            this.__insertionAdapterOfNotificationEntity.e(notification);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }
}
