/*
 * Checks what a later open of SplashScreen does, with the first-open flag stored as false:
 * articles already in the database are read again into PendingNotifications.pendingItems, and an
 * empty table sets the flag back to true. openSplash writes the flag, builds and sets up the
 * activity, then hands it to LaunchTest.nextScreen. The static AppDatabase.instance is shared by
 * both tests, so the @After closes and clears it and each test builds its database anew.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.DetailItem;
import app.settings.PendingNotifications;
import app.task.db.PageDao;

/** Later opens from the launcher activity; the first open is LaunchTest's. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void closeDatabase() {
        // Guarded because the static instance may not have been set.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    private PageDao dao() {
        return AppDatabase.getInstance(app).getTaskDao();
    }

    private void openSplash() throws InterruptedException {
        // commit() writes at once, so the false flag is stored before the activity is built.
        prefs.edit().putBoolean(SplashScreen.FIRST_OPEN_KEY, false).commit();
        LaunchTest.nextScreen(Robolectric.buildActivity(SplashScreen.class).setup().get());
    }

    @Test
    public void laterOpenReadsTheStoredArticlesAgain() throws Exception {
        for (String title : new String[] {"Premier", "Second"}) {
            DetailItem item = new DetailItem();
            item.title = title;
            dao().insertTask(item);
        }
        // As in a new process: the database is opened again (schema check) and read.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
        openSplash();
        assertEquals(2, dao().getAllTasks().size());
        List<DetailItem> read = PendingNotifications.pendingItems;
        assertEquals(2, read.size());
        // The second insert is expected at index 1, so the read keeps insertion order.
        assertEquals("Second", read.get(1).title);
    }

    @Test
    public void laterOpenWithEmptyTableSetsFirstOpenAgain() throws Exception {
        openSplash();
        assertEquals(0, dao().getAllTasks().size());
        // The default here is false, and false was stored before the open, so only a true written
        // by the splash passes.
        assertTrue(prefs.getBoolean(SplashScreen.FIRST_OPEN_KEY, false));
    }
}
