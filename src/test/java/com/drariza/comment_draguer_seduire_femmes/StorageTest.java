/*
 * Inserts one DetailItem with no id set, reads it back by id 1 and checks that title, message,
 * content and imageName all survive the by-id query. The database is built fresh for the test and
 * closed and cleared after it.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.DetailItem;
import app.task.db.PageDao;

/** TaskDaoImpl on Room: the columns its by-id query maps back, which no screen test reads. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @After
    public void closeDatabase() {
        // No null check: this relies on the test having opened the database.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    @Test
    public void articleInsertedWithoutIdIsNumberedAndReadBackWholeById() {
        // Cleared first so getInstance builds a new, empty database.
        AppDatabase.instance = null;
        PageDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getTaskDao();
        DetailItem item = new DetailItem();
        item.title = "Premier";
        item.message = "Résumé";
        item.content = "<p>Texte</p>";
        item.imageName = "a.png";
        dao.insertTask(item);

        // Id 1 because the item is the first row in an empty table and its id was left unset.
        DetailItem byId = dao.getTaskById(1);
        assertEquals("Premier", byId.title);
        assertEquals("Résumé", byId.message);
        assertEquals("<p>Texte</p>", byId.content);
        assertEquals("a.png", byId.imageName);
    }
}
