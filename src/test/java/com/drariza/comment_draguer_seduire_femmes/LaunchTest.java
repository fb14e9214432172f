/*
 * Runs the app's start the way a launcher tap does: it resolves the launcher activity through the
 * package manager, drives SplashScreen's first-open work until it asks for MainActivity, checks
 * what that work stored, then starts MainActivity with that same intent. The home list's visible
 * titles are printed, and the decor view is drawn into a PNG. That drawing relies on the native
 * graphics mode and the fixed 360x640 dp xhdpi screen set on the class. AppDatabase.instance is
 * static and outlives each test, so it is cleared after each one.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.model.DetailItem;

/**
 * The start as a user makes it: the launcher activity from the manifest, its first-open path,
 * then the main screen it opens. Prints the home list's titles and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @After
    public void closeDatabase() {
        // Drops the static database reference this test left behind, so it is not carried into the
        // next test.
        AppDatabase.instance = null;
    }

    @Test
    public void launcherFillsArticlesAndOpensHomeList() throws Exception {
        // Limiting the query to this package means only the app's own MAIN/LAUNCHER activities
        // come back, and the first match must be SplashScreen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(SplashScreen.class.getName(), found.get(0).activityInfo.name);

        // The splash gets the same launch intent, now aimed at the resolved class, so it sees what
        // a home-screen tap would send.
        Activity splash = Robolectric.buildActivity(SplashScreen.class,
                launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name)).setup().get();
        // nextScreen returns only once the splash has asked for MainActivity, so its loading is
        // done before the stored rows are read below.
        Intent next = nextScreen(splash);
        // The shipped articles are stored, each with its image. The shortcut is made only up to
        // API 25, so on API 35 its flag is left as is.
        List<DetailItem> stored = AppDatabase.getInstance(splash).getTaskDao().getAllTasks();
        assertEquals(10, stored.size());
        // Each stored image name is opened from assets; a missing file throws and fails the test.
        for (DetailItem item : stored) splash.getAssets().open("img_folder/" + item.imageName).close();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // Both flags default to true when absent. Reading false proves the splash wrote the
        // first-open flag, and reading true shows the icon flag was never set to false.
        assertFalse(prefs.getBoolean(SplashScreen.FIRST_OPEN_KEY, true));
        assertTrue(prefs.getBoolean(SplashScreen.ICON_FIRST_KEY, true));

        // Starting MainActivity from the splash's own intent keeps any extras the splash put on
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A second of main-looper time lets posted work, such as filling the list, run before the
        // list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = main.findViewById(R.id.recycleviewTask);
        assertTrue(list.getAdapter().getItemCount() > 1);

        List<String> titles = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so these are the on-screen rows,
        // not all adapter items; rows without a visible title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.dialogNotifTitl);
            if (title != null && title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
        }
        assertFalse(titles.isEmpty());
        System.out.println("Home list (" + list.getAdapter().getItemCount() + " rows), on screen:");
        for (String t : titles) System.out.println("  - " + t);

        View root = main.getWindow().getDecorView();
        // After setup the decor view is laid out to the configured screen, so its width and height
        // size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and mkdirs creates target
        // when it is absent.
        File out = new File("target/home-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false if
            // writing failed.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    /** Runs SplashScreen's delays and loader thread until it starts the next screen. */
    static Intent nextScreen(Activity splash) throws InterruptedException {
        Intent next = null;
        // Gives at most 200 rounds, each running 100 ms of simulated main-looper time and sleeping
        // 20 ms of real time so the loader thread can post back. That is about 4 s of wall time
        // and 20 s of splash time before the assertion below fails.
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // getNextStartedActivity removes the intent it returns, so the caller receives it
            // once.
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("SplashScreen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
