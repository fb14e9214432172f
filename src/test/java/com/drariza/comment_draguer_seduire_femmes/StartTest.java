package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.model.DetailItem;
import app.settings.PendingNotifications;
import app.task.db.TaskDaoImpl;

/** Jobs 1 and 2: the start from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Opens SplashScreen and runs its delays and loader thread until it starts the next screen. */
    private Intent openSplash() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("SplashScreen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private List<DetailItem> storedArticles() {
        return ((TaskDaoImpl) AppDatabase.getInstance(app).getTaskDao()).getAllTasks();
    }

    @Test
    public void firstOpenFillsArticlesAndLaterOpenReadsThemAgain() throws Exception {
        openSplash();
        List<DetailItem> first = storedArticles();
        assertEquals(10, first.size());
        assertEquals(10, PendingNotifications.pendingItems.size());
        assertEquals(first.get(9).title, PendingNotifications.pendingItems.get(9).title);
        for (DetailItem item : first) app.getAssets().open("img_folder/" + item.imageName).close();
        assertFalse(prefs.getBoolean(SplashScreen.FIRST_OPEN_KEY, true));
        // Job 2: the home-screen shortcut is made only up to API 25; on API 35 its flag is left as is.
        assertTrue(prefs.getBoolean(SplashScreen.ICON_FIRST_KEY, true));

        // A later open, as in a new process: the database is opened again (schema check) and read.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
        openSplash();
        List<DetailItem> second = storedArticles();
        assertEquals(10, second.size());
        assertEquals(first.get(9).id, second.get(9).id);
        assertEquals(first.get(9).title, second.get(9).title);
        assertEquals(10, PendingNotifications.pendingItems.size());
    }

    @Test
    public void laterOpenWithEmptyTableSetsFirstOpenAgain() throws Exception {
        prefs.edit().putBoolean(SplashScreen.FIRST_OPEN_KEY, false).commit();
        openSplash();
        assertEquals(0, storedArticles().size());
        assertTrue(prefs.getBoolean(SplashScreen.FIRST_OPEN_KEY, false));
    }
}
