package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.AdView;
import app.listeners.UpdateCheckCallback;
import app.settings.AdsSettings;
import app.settings.ConsentFormCallback;
import app.settings.ConsentState;
import app.settings.ConsentUpdateHandler;

/** Banners, interstitial, consent and the update prompt, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    @After
    public void reset() {
        AppDatabase.instance = null;
        if (AdsSettings.interstitialTimer != null) AdsSettings.interstitialTimer.cancel();
        AdsSettings.interstitialTimer = null;
        AdsSettings.interstitialAd = null;
        AdsSettings.timerRunning = true;
    }

    @Test
    public void firstVisitBannerWithNonPersonalizedConsentIsNpaAndShowsBothContainers() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        prefs.edit().putBoolean("firstvisit", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        AdView banner = activity.preferences.bannerAd;
        assertSame(activity.topBannerContainer, banner.getParent());
        assertEquals("Annonce non personnalisée", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.topBannerContainer.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.bannerContainer.getVisibility());
    }

    @Test
    public void timerStoresSecondsLeftThenLoadsTheInterstitialThatBackShowsOnce() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        prefs.edit().putInt("IntestitialTimer", 5).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int left = prefs.getInt("IntestitialTimer", 0);
        assertTrue("seconds left: " + left, left > 0 && left < 5);
        assertNull(AdsSettings.interstitialAd);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNotNull(AdsSettings.interstitialAd);
        assertFalse(AdsSettings.timerRunning);

        activity.bottomNavigation.setSelectedItemId(R.id.nav_favorit);
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Fermer", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(ad.isShowing());
        assertNull(AdsSettings.interstitialAd);
    }

    @Test
    public void unknownConsentOpensTheFormAndKeepsTheChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, form.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(form.isShowing());
        // The choice holds for the next banner request.
        activity.preferences.loadBanner(activity.topBannerContainer, MainActivity.bannerContainer);
        ShadowLooper.idleMainLooper();
        assertEquals("Annonce non personnalisée", ((TextView) activity.preferences.bannerAd.getChildAt(0)).getText().toString());
    }

    /** Offline, the consent SDK reports a failed update or a form error instead of a status. */
    @Test
    public void consentFlowEndsWhenTheUpdateOrTheFormFails() {
        final int[] completed = {0};
        ConsentState state = new ConsentState(app, () -> completed[0]++);
        new ConsentUpdateHandler(state).onFailedToUpdateConsentInfo("offline");
        assertEquals(1, completed[0]);
        new ConsentFormCallback(state).onConsentFormError("offline");
        assertEquals(2, completed[0]);
    }

    @Test
    public void updatePromptOnlyWhenTheStoreReportsAnUpdateAndItOpensTheListing() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        Dialog before = ShadowDialog.getLatestDialog();

        store.setUpdateNotAvailable();
        store.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckCallback(activity));
        ShadowLooper.idleMainLooper();
        assertSame(before, ShadowDialog.getLatestDialog());

        store.setUpdateAvailable(2);
        store.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckCallback(activity));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }
}
