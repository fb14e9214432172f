package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;


import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.Locale;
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

import ads.AdRequest;
import ads.InterstitialAd;
import app.detail.DetailAdapter;
import app.model.DetailItem;
import app.settings.AdsSettings;
import app.settings.InterstitialLoadCallback;
import app.settings.PendingNotifications;
import app.task.db.PageDao;

/** The article screen (Detail_Activity) opened the way the home and favourites lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {

    private static final String[] IMAGES = {"confiance.png", "ecoute.png", "humour.png"};
    private Application app;
    private PageDao dao;

    @Before
    public void fillArticles() {
        AppDatabase.instance = null;
        AdsSettings.interstitialAd = null;
        app = RuntimeEnvironment.getApplication();
        dao = AppDatabase.getInstance(app).getTaskDao();
        for (int id = 1; id <= 3; id++) {
            DetailItem item = new DetailItem();
            item.id = id;
            item.title = "Conseil " + id;
            item.message = "Résumé " + id;
            item.content = "<p>Premier paragraphe " + id + ".</p><p>Deuxième paragraphe.</p><p>Fin.</p>";
            item.imageName = IMAGES[id - 1];
            dao.insertTask(item);
        }
        // As SplashLoadTask loads them at start.
        PendingNotifications.pendingItems.clear();
        PendingNotifications.pendingItems.addAll(dao.getAllTasks());
    }

    @After
    public void closeDatabase() {
        AppDatabase.instance = null;
        if (AdsSettings.interstitialTimer != null) AdsSettings.interstitialTimer.cancel();
    }

    /** A tap on row pageId of the home list (HomeDetailClickListener) or of the favourites list. */
    private Detail_Activity open(int pageId, boolean favourites) {
        AdsSettings settings = new AdsSettings(app);
        settings.setNextPrevOrientation(false);
        settings.setPageId(pageId);
        Intent intent = new Intent(app, Detail_Activity.class)
                .putExtra("isfavarit", favourites).putExtra("hometwo", false);
        Detail_Activity activity = Robolectric.buildActivity(Detail_Activity.class, intent).setup().get();
        idle(1100);
        return activity;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static View inPage(Detail_Activity activity, int id) {
        return activity.recyclerView.getChildAt(0).findViewById(id);
    }

    private static String page(Detail_Activity activity) {
        return shadowOf(DetailAdapter.DetailViewHolder.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void openingAnArticleShowsItsTitleAndCounterAndMarksItRead() {
        Detail_Activity activity = open(2, false);

        assertEquals("2 / 3", activity.pageCounter.getText().toString());
        assertTrue(page(activity).contains("<h1>Conseil 2</h1>"));
        assertTrue(page(activity).contains("css/myfont.css"));
        assertTrue(dao.getTaskById(2).persisted);
        assertTrue(PendingNotifications.pendingItems.get(1).persisted);
        assertFalse(dao.getTaskById(3).persisted);
    }

    @Test
    public void nextThenPreviousInPageMovesAndStoresThePage() {
        Detail_Activity activity = open(2, false);

        inPage(activity, R.id.cardnext).performClick();
        idle(400);
        assertEquals("3 / 3", activity.pageCounter.getText().toString());
        assertTrue(page(activity).contains("Conseil 3"));
        assertEquals(2, activity.setting.getPageId());

        inPage(activity, R.id.cardprev).performClick();
        idle(400);
        assertEquals("2 / 3", activity.pageCounter.getText().toString());
        assertEquals(1, activity.setting.getPageId());
        assertTrue(activity.setting.prefs.getBoolean("nextPrevOrientation", false));

        // Reopened as goNext/goPrevious stored it: same page.
        Detail_Activity again = Robolectric.buildActivity(Detail_Activity.class,
                new Intent(app, Detail_Activity.class)).setup().get();
        assertEquals("2 / 3", again.pageCounter.getText().toString());
    }

    private static void closeInterstitialAfter(Detail_Activity activity, View button) {
        InterstitialAd.load(activity, "", new AdRequest(new AdRequest.Builder()), new InterstitialLoadCallback(activity.setting));
        idle(10);
        button.performClick();
        idle(100);
        ShadowDialog.getLatestDialog().dismiss();
        idle(400);
    }

    @Test
    public void nextAndPreviousAfterAnInterstitialGoOnAndKeepReadAloud() {
        Detail_Activity activity = open(1, false);
        closeInterstitialAfter(activity, activity.nextBtn);
        assertEquals("2 / 3", activity.pageCounter.getText().toString());
        assertNull(AdsSettings.interstitialAd);
        assertEquals(0, activity.setting.getSelectedThemeId());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(shadowOf(activity.tts).isShutdown());

        closeInterstitialAfter(activity, activity.previousBtn);
        assertEquals("1 / 3", activity.pageCounter.getText().toString());
        assertFalse(shadowOf(activity.tts).isShutdown());
    }

    @Test
    public void favouritesReopenedAfterPageChangeShowTheSameFavourite() {
        dao.insertTask(favourite(dao.getTaskById(2)));
        dao.insertTask(favourite(dao.getTaskById(3)));
        Detail_Activity activity = open(2, true);
        activity.nextBtn.performClick();
        idle(400);
        assertEquals("2 / 2", activity.pageCounter.getText().toString());

        // As a theme change or rotation reopens it: the stored page is the list index 1.
        Detail_Activity again = Robolectric.buildActivity(Detail_Activity.class,
                new Intent(app, Detail_Activity.class).putExtra("isfavarit", true)).setup().get();
        assertEquals(3, again.currentItem.id);
        assertEquals(app.getString(R.string.suprimer_aux_favoris), again.favoriteText.getText().toString());
    }

    private static DetailItem favourite(DetailItem item) {
        item.favorite = true;
        return item;
    }

    @Test
    public void closedScreenLetsGoOfItsPageViewButNotOfANewerOne() {
        ActivityController<Detail_Activity> first = Robolectric.buildActivity(Detail_Activity.class,
                new Intent(app, Detail_Activity.class)).setup();
        ActivityController<Detail_Activity> second = Robolectric.buildActivity(Detail_Activity.class,
                new Intent(app, Detail_Activity.class)).setup();
        idle(100);
        first.pause().stop().destroy();
        assertSame(second.get(), DetailAdapter.DetailViewHolder.webView.getContext());
        second.pause().stop().destroy();
        assertNull(DetailAdapter.DetailViewHolder.webView);
    }

    @Test
    public void favouriteOnThenOffIsStoredAndListed() {
        Detail_Activity activity = open(1, false);

        activity.favoriteBtn.performClick();
        idle(100);
        assertTrue(dao.getTaskById(1).favorite);
        assertEquals(1, dao.getFavoriteTasks().size());
        assertEquals(app.getString(R.string.suprimer_aux_favoris), activity.favoriteText.getText().toString());

        // The favourites list opens on it.
        assertEquals("1 / 1", open(1, true).pageCounter.getText().toString());

        activity.favoriteBtn.performClick();
        idle(100);
        assertFalse(dao.getTaskById(1).favorite);
        assertTrue(dao.getFavoriteTasks().isEmpty());
        assertEquals(app.getString(R.string.enregistrer_aux_favoris), activity.favoriteText.getText().toString());
    }

    @Test
    public void readAloudSpeaksThePageAndStops() {
        Detail_Activity activity = open(1, false);
        // The engine's speaking state is a device fact; this one reports speaking until stopped.
        activity.tts = new TextToSpeech(app, status -> { }) {
            @Override
            public boolean isSpeaking() {
                return shadowOf(this).getLastSpokenText() != null && !shadowOf(this).isStopped();
            }
        };

        activity.readAloudBtn.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btnStart).performClick();
        idle(100);
        String text = Html.fromHtml(dao.getTaskById(1).content).toString();
        assertEquals(text, shadowOf(activity.tts).getLastSpokenText());
        assertEquals(app.getString(R.string.stop_lecture_voix), activity.readAloudText.getText().toString());

        activity.readAloudBtn.performClick();
        assertTrue(shadowOf(activity.tts).isStopped());
        assertEquals(app.getString(R.string.Lecture_voix_haute), activity.readAloudText.getText().toString());
    }

    @Test
    public void speechLanguageIsSetWhenTheEngineIsReady() {
        Detail_Activity activity = open(1, false);
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.ENGLISH, shadowOf(activity.tts).getCurrentLanguage());
    }

    @Test
    public void readAloudRightAfterOpeningAndOnAPageWithNoSpaceAfterTheSplit() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LecturVocalFirst", false).commit();
        Detail_Activity activity = Robolectric.buildActivity(Detail_Activity.class,
                new Intent(app, Detail_Activity.class)).setup().get();
        activity.readAloudBtn.performClick();
        assertEquals(Html.fromHtml(dao.getTaskById(1).content).toString(), shadowOf(activity.tts).getLastSpokenText());

        activity.pageText = "séduire ".repeat(450);
        activity.readAloudBtn.performClick();
        assertEquals(activity.pageText, shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void longPageIsSpokenInChunks() {
        Detail_Activity activity = open(1, false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LecturVocalFirst", false).commit();
        StringBuilder words = new StringBuilder();
        while (words.length() < 8000) words.append("séduire ");
        activity.pageText = words.toString().trim();

        activity.readAloudBtn.performClick();
        assertEquals(3, shadowOf(activity.tts).getSpokenTextList().size());
        assertEquals(activity.pageText, String.join("", shadowOf(activity.tts).getSpokenTextList()));
    }

    @Test
    public void textSizePlusIsStoredPerFont() {
        Detail_Activity activity = open(1, false);
        activity.textSizeBtn.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView size = dialog.findViewById(R.id.txtSizeNumber);
        assertEquals("22", size.getText().toString());

        dialog.findViewById(R.id.imgTxtAdd).performClick();
        assertEquals("23", size.getText().toString());
        assertEquals(23f, activity.setting.getDetailTextSize(false), 0);
        assertEquals(23, DetailAdapter.DetailViewHolder.webView.getSettings().getDefaultFontSize());

        Spinner fonts = dialog.findViewById(R.id.spinnerfont);
        assertEquals("Open Sans", fonts.getItemAtPosition(1));
        fonts.getOnItemSelectedListener().onItemSelected(fonts, null, 1, 1);
        assertEquals("21", size.getText().toString());
        dialog.findViewById(R.id.imgTxtAdd).performClick();
        assertEquals(22f, activity.setting.getDetailTextSizeOpenSans(false), 0);
        assertEquals(23f, activity.setting.getDetailTextSize(false), 0);
    }

    @Test
    public void statusBarRowOfTheThemeDialogStoresTheSetting() {
        Detail_Activity activity = open(1, false);
        activity.shareBtn.performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.bareEtatparentD).performClick();
        idle(100);
        assertFalse(activity.setting.isStatusBarVisible());
        assertTrue(activity.setting.isThemeChanged());
    }

    @Test
    public void shareTextAndCopyCarryTheArticleText() {
        Detail_Activity activity = open(1, false);
        inPage(activity, R.id.btn_partaager).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPartagerText).performClick();
        idle(100);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Conseil 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Premier paragraphe 1."));

        inPage(activity, R.id.btn_partaager).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCopierTxt).performClick();
        idle(100);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("Conseil 1 \n\nPremier paragraphe 1."));
    }

    @Test
    public void featureImageOpensItFullScreen() {
        Detail_Activity activity = open(2, false);
        activity.featureImage.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenImgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ecoute.png", intent.getStringExtra("imgoUrl"));

        FullscreenImgActivity full = Robolectric.buildActivity(FullscreenImgActivity.class, intent).setup().get();
        assertEquals("Conseil 2", ((TextView) full.findViewById(R.id.fullscreenTitle)).getText().toString());
        assertNotNull(((ImageView) full.findViewById(R.id.fullscreenImage)).getDrawable());
        full.findViewById(R.id.fullscreenClose).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void rateDialogAfterThe31stView() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("CountViewRatechek", 30).commit();
        Detail_Activity activity = open(1, false);
        assertTrue(activity.setting.prefs.getBoolean("Ratedialog1", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateUs).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
