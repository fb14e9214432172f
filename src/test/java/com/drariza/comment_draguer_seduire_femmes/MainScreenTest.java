/*
 * Drives MainActivity in Robolectric over a database seeded before each test with four articles,
 * ids 1 to 4, of which the even ids are favourites. Helpers start the activity, switch
 * bottom-navigation tabs, and force a RecyclerView layout so rows can be fetched by position. Each
 * test then clicks as a user does and checks the database, the stored settings and the intents the
 * activity starts. The AppDatabase, AdsSettings and PendingNotifications statics are shared across
 * tests, so they are reset in setup or teardown.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.drariza.comment_draguer_seduire_femmes.ui.favorit.FavoritHomeFragment;
import com.drariza.comment_draguer_seduire_femmes.ui.notification.NotificationFrame;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.model.DetailItem;
import app.model.NotificationEntity;
import app.settings.AdsSettings;
import app.settings.PendingNotifications;
import app.task.db.PageDao;

/** MainActivity: home, favourites and notifications tabs, the drawer's theme dialog, the badge. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    /**
     * DAO of the fresh database built in fillArticles, used both to seed rows and to check them
     * after clicks.
     */
    private PageDao dao;

    @Before
    public void fillArticles() {
        // Reset before getInstance so the seeded rows go into a database bound to this test's
        // application.
        AppDatabase.instance = null;
        // Clears the static ad reference left by an earlier test, so this test starts without one.
        AdsSettings.interstitialAd = null;
        app = RuntimeEnvironment.getApplication();
        dao = AppDatabase.getInstance(app).getTaskDao();
        for (int id = 1; id <= 4; id++) {
            DetailItem item = new DetailItem();
            item.id = id;
            item.title = "Conseil " + id;
            item.message = "Résumé " + id;
            item.content = "<p>Texte " + id + "</p>";
            item.imageName = "img" + id + ".png";
            // Ids 2 and 4 are favourites and 1 and 3 are not, which the favourites tab count of 2
            // depends on.
            item.favorite = id % 2 == 0;
            dao.insertTask(item);
        }
        // As SplashLoadTask loads them at start.
        PendingNotifications.pendingItems.clear();
        // Filled from the rows just seeded, so the list holds the same four articles.
        PendingNotifications.pendingItems.addAll(dao.getAllTasks());
    }

    @After
    public void closeDatabase() {
        AppDatabase.instance = null;
        // The timer is static; cancelling it keeps its scheduled work from running on into later
        // tests.
        if (AdsSettings.interstitialTimer != null) AdsSettings.interstitialTimer.cancel();
    }

    /**
     * The id also appears in the title and message, so "Notif 3000" marks the row with id 3000.
     */
    private void notification(long id, boolean read) {
        NotificationEntity n = new NotificationEntity();
        n.id = id;
        n.title = "Notif " + id;
        n.message = "Message " + id;
        n.read = read;
        dao.insertNotification(n);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-thread work so lists and counts set up after onCreate are in place.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment tab(MainActivity activity, int itemId) {
        // Selecting the item drives navigation as a tap would, and idling lets the fragment
        // transaction finish.
        activity.bottomNavigation.setSelectedItemId(itemId);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the tab now shown, which callers cast to
        // its class.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(RecyclerView list, int position) {
        // An explicit 1080x4000 exact measure and layout gives the list room to bind its rows.
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeListShowsStoredArticlesAndTapOpensTheArticle() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycleviewTask);
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 2 holds id 3, so the home list keeps the ids' insertion order.
        assertEquals("Conseil 3", ((TextView) row(list, 2).findViewById(R.id.dialogNotifTitl)).getText().toString());
        // The last row carries the more-apps and rate buttons.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.btnplusap2).getVisibility());

        // Tapping position 2 (id 3) is checked three ways: the detail screen starts, it is told
        // the row is not from favourites, and page id 3 is stored.
        row(list, 2).findViewById(R.id.cardDialogNoti).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detail_Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isfavarit", true));
        assertEquals(3, new AdsSettings(app).getPageId());
    }

    @Test
    public void favouritesTabListsFavouritesAndDeleteAllClearsThem() {
        MainActivity activity = start();
        FavoritHomeFragment favourites = (FavoritHomeFragment) tab(activity, R.id.nav_favorit);
        // The two favourites are ids 2 and 4, so row 1 is id 4, which gives page id 4 and a true
        // isfavarit.
        assertEquals(2, favourites.adapter.getItemCount());
        assertEquals(View.VISIBLE, MainActivity.deleteAllImage.getVisibility());

        row(favourites.recyclerView, 1).findViewById(R.id.cardDialogNoti).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isfavarit", false));
        assertEquals(4, new AdsSettings(app).getPageId());

        // Delete-all clears only the favourite flag: four articles remain, none a favourite, and
        // the tab swaps its list for the empty message and hides the button.
        MainActivity.deleteAllImage.performClick();
        assertTrue(dao.getFavoriteTasks().isEmpty());
        assertEquals(4, dao.getAllTasks().size());
        assertEquals(View.VISIBLE, favourites.emptyMessageView.getVisibility());
        assertEquals(View.GONE, favourites.recyclerView.getVisibility());
        assertEquals(View.GONE, MainActivity.deleteAllImage.getVisibility());
    }

    @Test
    public void notificationsTabListsNewestFirstAndDeleteAllEmptiesTheTable() {
        // Inserted out of order (1000, 3000, 2000), so the list order can come only from sorting
        // by id, largest first: 3000 at the top and 1000 last.
        notification(1000L, true);
        notification(3000L, true);
        notification(2000L, true);
        MainActivity activity = start();
        NotificationFrame frame = (NotificationFrame) tab(activity, R.id.nav_notification);
        assertEquals(3, frame.adapter.getItemCount());
        assertEquals("Notif 3000", ((TextView) row(frame.recyclerView, 0).findViewById(R.id.dialogNotifTitl2)).getText().toString());
        assertEquals(1000L, frame.adapter.notifications.get(2).id);

        MainActivity.deleteAllImage.performClick();
        // Counted with raw SQL through the open helper, so the check does not rely on the DAO that
        // did the delete.
        Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM tasknotification");
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        assertEquals(View.VISIBLE, frame.emptyText.getVisibility());
        assertEquals(0, frame.adapter.getItemCount());
    }

    @Test
    public void themeChosenInTheDrawerIsStoredAndMainActivityRestarted() {
        MainActivity activity = start();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler as a tap would, which opens the
        // theme dialog.
        drawer.getMenu().performIdentifierAction(R.id.nav_aparence, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.radioButton3).performClick();
        // The third radio button is stored as theme id 2; the activity then starts itself again
        // and dismisses the dialog.
        assertEquals(2, new AdsSettings(app).getSelectedThemeId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyAndAboutDialogsTakeTheFontsSmallerSizeButKeepTheStoredOne() {
        // Font family 1 is committed before start so the activity reads it when it opens.
        new AdsSettings(app).prefsEditor.putInt("FontFamilyId", 1).commit();
        MainActivity activity = start();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Privacy is opened twice so a repeat opening is checked too. Each page shows 21 while the
        // stored detail size stays 22, so showing a dialog must not write the smaller size back.
        for (int item : new int[] {R.id.nav_privacy, R.id.nav_privacy, R.id.nav_about}) {
            drawer.getMenu().performIdentifierAction(item, 0);
            WebView page = ShadowDialog.getLatestDialog().findViewById(item == R.id.nav_about ? R.id.webviewabout : R.id.webviewd1);
            assertEquals(21, page.getSettings().getDefaultFontSize());
            assertEquals(22f, activity.preferences.getDetailTextSize(false), 0);
        }
    }

    @Test
    public void badgeCountsUnreadRowsAndOpensTheNotificationsTab() {
        // Rows 1000 and 3000 are unread, so both the count and the badge text are 2.
        notification(1000L, false);
        notification(2000L, true);
        notification(3000L, false);
        MainActivity activity = start();
        assertEquals(2, activity.notificationCount);
        assertEquals("2", activity.notifCountText.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.notificationImage.getVisibility());

        // Tapping the bell moves the nav controller to the notifications destination once the
        // looper runs.
        MainActivity.notificationImage.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_notification, activity.navController.getCurrentDestination().getId());
    }
}
