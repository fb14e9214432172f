/*
 * Feeds push messages to FirebaseServices the way the messaging library would, then follows them
 * through the screens that react. These are the local broadcast and posted system notification,
 * the sheet MainActivity shows when in front, the SplashScreen reached by tapping the
 * notification, and Notification_Detail. Activities are started through start() so teardown can
 * run them through pause, stop and destroy. Stored rows are read back with raw SQL on the
 * tasknotification table. The last test restarts FirebaseApp to check how the stored notification
 * setting reaches auto-init.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.drariza.comment_draguer_seduire_femmes.utils.AppInstance;
import com.drariza.comment_draguer_seduire_femmes.utils.FirebaseServices;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.model.NotificationEntity;

/**
 * Push message, sheet of the screen in front, tap on the system notification, detail screen,
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Link carried by the test messages and rows. For the store app the tests expect it turned
     * into its store-app form with the same id, and it is handed to a browser unchanged.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.app";
    Context app;
    /**
     * Controllers of the activities started through start(), kept so teardown can destroy each
     * one.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        AppDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work first, so posted tasks finish before the screens are
        // destroyed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // LocalBroadcastManager is a process singleton: take the screens out of it again
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        AppDatabase.instance = null;
    }

    /** Hands a message to the service as the library does; the picture URL cannot resolve. */
    Notification push(String title, String message, boolean link) {
        // The link flag travels as the string "true" or "false", as all message data does.
        RemoteMessage msg = new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("title", title).addData("message", message)
                .addData("imgUrl", "https://images.invalid/push.png")
                .addData("url", STORE).addData("articleOrUrl", String.valueOf(link)).build();
        // A freshly created service receives the message directly, so onMessageReceived runs on
        // the test thread.
        Robolectric.buildService(FirebaseServices.class).create().get().onMessageReceived(msg);
        // Idling runs work the service posted to the main looper, such as delivering the local
        // broadcast, before the notifications are read.
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The count is checked after each call. A second push in one test passes only if it
        // replaces the earlier notification rather than adding another.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Recorded before setup so teardown also reaches this controller.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        return c.setup().get();
    }

    Cursor row(long id) {
        // Selects the title (column 0) and read flag (column 1) of one row and leaves the cursor
        // on it for the caller.
        Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT title, read FROM tasknotification WHERE id = ?", new Object[] {id});
        assertTrue("row " + id + " stored", c.moveToFirst());
        return c;
    }

    @Test
    public void messageIsBroadcastAndPostedWithTitleTextAndPicture() {
        final List<Intent> got = new ArrayList<>();
        BroadcastReceiver probe = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                got.add(i);
            }
        };
        // The probe listens for the action the service broadcasts and is removed right after the
        // push, so later pushes do not reach it.
        LocalBroadcastManager.getInstance(app).registerReceiver(probe, new IntentFilter("instanceNotification"));

        Notification n = push("Titre push", "Texte push", false);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(probe);

        assertEquals(1, got.size());
        assertEquals("Titre push", got.get(0).getStringExtra("title"));
        // The broadcast uses the screens' extra names (url_link, urlorNot) rather than the message
        // keys; reading urlorNot with a default of true makes false a real value.
        assertEquals(STORE, got.get(0).getStringExtra("url_link"));
        assertFalse(got.get(0).getBooleanExtra("urlorNot", true));
        assertEquals("Titre push", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Texte push", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("my_channel_id_01", n.getChannelId());
        assertNotNull("launcher icon stands in for the picture", n.extras.get(Notification.EXTRA_PICTURE));
        // The tap intent starts SplashScreen and carries the same row id as the broadcast, so the
        // splash can find the stored row.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals(got.get(0).getLongExtra("dat_id", 0), tap.getLongExtra("dat_id", -1));
    }

    @Test
    public void screenInFrontStoresRowAndShowsSheetWhoseCardOpensDetail() {
        // With MainActivity in front, the push also produces an in-app sheet besides the system
        // notification.
        MainActivity main = start(MainActivity.class, null);
        push("Nouveau conseil", "Lisez-le", false);

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Nouveau conseil", ((TextView) sheet.findViewById(R.id.dialogNotifTitl3)).getText().toString());
        // Earlier started intents are cleared, so the next one read is the sheet card's.
        shadowOf(main).clearNextStartedActivities();
        sheet.findViewById(R.id.cardDialogNoti3).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Notification_Detail.class.getName(), open.getComponent().getClassName());
        assertEquals("Lisez-le", open.getStringExtra("message"));
        // The row id handed to the detail screen names a stored row whose title is the pushed one.
        assertEquals("Nouveau conseil", row(open.getLongExtra("dat_id", 0)).getString(0));
    }

    /**
     * Id of the row behind the tapped notification, set by tapNotification for the read check in
     * the link test.
     */
    long tapId;

    /** Taps the notification shown while an earlier one, of the other type, is still pending. */
    Intent tapNotification(boolean link) {
        // The first push has the other type and a different title, so the checks below show that
        // the tap uses the second message and nothing left from the first.
        push("Atelier du samedi", "Un article", !link);
        Intent tap = shadowOf(push("Offre", "Une appli", link).contentIntent).getSavedIntent();
        Activity splash = start(SplashScreen.class, tap);
        tapId = tap.getLongExtra("dat_id", 0);
        assertEquals("Offre", row(tapId).getString(0));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnGoToMain).getVisibility());
        // The splash itself starts the target screen, read here as its next started activity.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void tapOnArticleNotificationOpensDetail() {
        Intent next = tapNotification(false);
        assertEquals(Notification_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("Offre", next.getStringExtra("title"));
    }

    @Test
    public void tapOnLinkNotificationOpensStoreAndMarksRead() {
        Intent next = tapNotification(true);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The web store link becomes its store-app form with the same id, and handling the tap
        // marks the row read.
        assertEquals("market://details?id=com.example.app", next.getDataString());
        assertEquals("marked read", 1, row(tapId).getInt(1));
    }

    @Test
    public void tapOnLinkWithoutStoreAppOpensWebPage() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web link is registered below, so the store-app
        // attempt fails and the page is opened instead.
        shadowOf((Application) app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        Intent next = tapNotification(true);
        assertEquals(STORE, next.getDataString());
    }

    /**
     * Stores row 42 and opens Notification_Detail with matching extras, with the link flag sent
     * both as urlorNot and adapterNotification. Opening the screen must mark the row read, which
     * is checked before returning.
     */
    Notification_Detail detail(String message, boolean link) {
        NotificationEntity e = new NotificationEntity();
        e.id = 42L;
        e.title = "Titre";
        e.message = message;
        e.urlLink = STORE;
        e.urlOrArticl = link;
        AppDatabase.getInstance(app).getTaskDao().insertNotification(e);
        Intent i = new Intent(app, Notification_Detail.class).putExtra("title", "Titre").putExtra("message", message)
                .putExtra("url_link", STORE).putExtra("urlorNot", link).putExtra("dat_id", 42L)
                .putExtra("adapterNotification", link);
        Notification_Detail d = start(Notification_Detail.class, i);
        assertEquals(1, row(42L).getInt(1));
        return d;
    }

    @Test
    public void detailRendersHtmlInWebViewAndShares() {
        // Font family 2 is committed before the screen opens so the page picks it up.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("FontFamilyId", 2).commit();
        Notification_Detail d = detail("<p>Un <b>conseil</b></p>", false);
        // Montserrat reads two points smaller on this page only.
        assertEquals(20, d.contentWebView.getSettings().getDefaultFontSize());
        // The stored size stays at 22, so the smaller size applies to this page's WebView only.
        assertEquals(22f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("TxtSizedetail", 22), 0);
        assertEquals(View.VISIBLE, d.webviewContainer.getVisibility());
        assertEquals(View.GONE, d.descriptionView.getVisibility());
        // HTML goes into the WebView through loadDataWithBaseURL with its markup intact, while the
        // plain text view is hidden.
        assertTrue(shadowOf(d.contentWebView).getLastLoadDataWithBaseURL().data.contains("<b>conseil</b>"));
        d.shareButton.performClick();
        // The share runs after a delay, and 100 ms of looper time lets it start the chooser.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void detailShowsPlainText() {
        // Text without markup goes to the plain view instead of the web view, and an article row
        // hides the download button.
        Notification_Detail d = detail("Un conseil simple", false);
        assertEquals(View.GONE, d.webviewContainer.getVisibility());
        assertEquals("Un conseil simple", d.descriptionView.getText().toString());
        assertEquals(View.GONE, d.downloadButton.getVisibility());
    }

    @Test
    public void detailOfLinkShowsDownloadButtonOpeningStore() {
        Notification_Detail d = detail("Une appli", true);
        assertEquals(View.VISIBLE, d.downloadButton.getVisibility());
        d.downloadButton.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("market://details?id=com.example.app", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void linkMessageWithAShortLinkAndNoStoredRowStillOpens() {
        // Tap intent built by hand: the link is not in store form and no row is stored for ids 7
        // or 8, yet both the splash and the detail screen still start a VIEW intent.
        Intent tap = new Intent(app, SplashScreen.class).putExtra("notificationTrue", true).putExtra("title", "Offre")
                .putExtra("urlorNot", true).putExtra("url_link", "https://x.example").putExtra("dat_id", 7L);
        Activity splash = start(SplashScreen.class, tap);
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());

        Intent open = new Intent(app, Notification_Detail.class).putExtra("title", "Offre").putExtra("message", "Une appli")
                .putExtra("url_link", "https://x.example").putExtra("urlorNot", true).putExtra("dat_id", 8L);
        Notification_Detail d = start(Notification_Detail.class, open);
        assertEquals(Intent.ACTION_VIEW, shadowOf(d).getNextStartedActivity().getAction());
    }

    /**
     * The topic call itself is queued in a store the library keeps per process (bound to the first
     * test's context), so what is checked is the setting's effect on auto-init, set in each branch.
     */
    @Test
    public void startFollowsNotificationSettingForTopicAndAutoInit() {
        // The test application is an AppInstance, whose onCreate sets up Firebase and applies the
        // stored notification setting.
        AppInstance instance = (AppInstance) app;
        // FirebaseApp is a process singleton too: start it again on this test's application
        FirebaseApp.clearInstancesForTest();
        instance.onCreate();
        // With no stored setting auto-init is on. After false is committed and onCreate runs
        // again, it is off.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("NotificationOrNot", false).commit();
        FirebaseApp.clearInstancesForTest();
        instance.onCreate();
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());
    }
}
