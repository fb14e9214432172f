package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.DetailItem;
import app.model.NotificationEntity;
import app.task.db.TaskDaoImpl;

/** Articles and notifications through TaskDaoImpl on Room. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private TaskDaoImpl dao;

    @Before
    public void openDatabase() {
        AppDatabase.instance = null;
        dao = (TaskDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getTaskDao();
    }

    @After
    public void closeDatabase() {
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    private static DetailItem article(String title, String image) {
        DetailItem item = new DetailItem();
        item.title = title;
        item.message = "Résumé " + title;
        item.content = "<p>" + title + "</p>";
        item.imageName = image;
        return item;
    }

    @Test
    public void articlesRoundTripWithFavouritesAndById() {
        dao.insertTask(article("Premier", "a.png"));
        dao.insertTask(article("Second", "b.png"));
        List<DetailItem> all = dao.getAllTasks();
        assertEquals(2, all.size());
        DetailItem second = all.get(1);
        assertEquals(2, second.id);
        assertEquals("Résumé Second", second.message);
        assertEquals("<p>Second</p>", second.content);
        assertFalse(second.favorite || second.persisted);
        assertTrue(dao.getFavoriteTasks().isEmpty());

        second.favorite = true;
        second.persisted = true;
        dao.insertTask(second);
        assertEquals(2, dao.getAllTasks().size());
        List<DetailItem> favourites = dao.getFavoriteTasks();
        assertEquals(1, favourites.size());
        assertEquals(2, favourites.get(0).id);
        DetailItem byId = dao.getTaskById(2);
        assertTrue(byId.favorite && byId.persisted);
        assertEquals("b.png", byId.imageName);
        assertNull(dao.getTaskById(99));
    }

    private int count(String sql, Object... args) {
        Cursor cursor = dao.__db.query(sql, args);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void notificationReadFlagAndDeleteAll() {
        NotificationEntity notification = new NotificationEntity();
        notification.id = 1765900000000L;
        notification.title = "Nouveau conseil";
        notification.message = "Un article vous attend";
        dao.insertNotification(notification);
        NotificationEntity other = new NotificationEntity();
        other.id = 1765900001000L;
        dao.insertNotification(other);
        assertEquals(2, count("SELECT COUNT(id) FROM tasknotification WHERE read = 0"));

        notification.read = true;
        dao.insertNotification(notification);
        assertEquals(2, count("SELECT COUNT(id) FROM tasknotification"));
        assertEquals(1, count("SELECT read FROM tasknotification WHERE id = ?", notification.id));

        dao.deleteTaskNotifications();
        assertEquals(0, count("SELECT COUNT(id) FROM tasknotification"));
    }
}
