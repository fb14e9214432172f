/*
 * Opens SettingsActivity in Robolectric and clicks its rows as a user does. It then checks what
 * each change stored, through the activity's settings object and shared preferences, and what it
 * did to the window, the consent state, Firebase messaging and the next started activity. Row
 * actions run after a short delay, so the tests click through click(), which advances the main
 * looper by 100 ms. Dialogs opened that way are fetched as the latest one shown.
 */
package com.drariza.comment_draguer_seduire_femmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen as opened from the drawer: each row clicked the way a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @After
    public void closeDatabase() {
        // Drops the static database reference so it is not carried into the next test.
        AppDatabase.instance = null;
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks a view and lets the 40 ms delayed action run. */
    private static void click(View v) {
        v.performClick();
        // 100 ms covers the 40 ms delay with room to spare; delayed tasks on the paused main
        // looper run only when time is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Dialog openDialog(View row) {
        click(row);
        // The dialog the row opened is the latest one ShadowDialog recorded.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean fullscreen(SettingsActivity a) {
        // Fullscreen is read from the window flags, which the status-bar switch changes.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void statusBarSwitchIsStoredAndHidesOrShowsTheStatusBar() {
        SettingsActivity a = open();
        // At first the status bar is shown: the switch is on and the fullscreen flag is clear.
        assertTrue(a.bareEtatSwitch.isChecked());
        assertFalse(fullscreen(a));

        click(a.bareEtatLayout);
        assertFalse(a.bareEtatSwitch.isChecked());
        assertFalse(a.settings.isStatusBarVisible());
        // The change also marks the theme as changed, which the back test below depends on.
        assertTrue(a.settings.isThemeChanged());
        assertTrue(fullscreen(a));

        // A fresh screen reads the stored value back, so the switch and the flag match the setting
        // without any click.
        SettingsActivity again = open();
        assertFalse(again.bareEtatSwitch.isChecked());
        assertTrue(fullscreen(again));

        click(again.bareEtatLayout);
        assertTrue(again.settings.isStatusBarVisible());
        assertFalse(fullscreen(again));
    }

    @Test
    public void consentRowForgetsTheChoiceAndShowsTheFormAgain() {
        // Personalized is set first, so a move to UNKNOWN shows that the row reset the choice.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        SettingsActivity a = open();
        assertEquals(View.VISIBLE, a.consentLayout.getVisibility());
        click(a.consentLayout);
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(a).getConsentStatus());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void notificationsOffThenOnAreStoredAndFollowedByMessaging() {
        SettingsActivity a = open();
        assertTrue(a.notificationSwitch.isChecked());

        // One click flips both the stored NotificationOrNot flag and Firebase auto-init; the
        // second click restores both.
        click(a.notificationLayout);
        assertFalse(a.notificationSwitch.isChecked());
        assertFalse(a.settings.prefs.getBoolean("NotificationOrNot", true));
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());

        click(a.notificationLayout);
        assertTrue(a.notificationSwitch.isChecked());
        assertTrue(a.settings.prefs.getBoolean("NotificationOrNot", false));
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
    }

    @Test
    public void themeChosenIsStoredAndScreenRestarted() {
        SettingsActivity a = open();
        Dialog d = openDialog(a.themeLayout);
        assertEquals(View.GONE, d.findViewById(R.id.bareEtatparentD).getVisibility());
        RadioGroup rg = d.findViewById(R.id.radiogroup);
        // radioButton1 is checked when no theme has been chosen.
        assertEquals(R.id.radioButton1, rg.getCheckedRadioButtonId());

        // check() fires the group's listener without a click. radioButton4 is stored as theme id
        // 5, and the screen starts itself again and finishes.
        rg.check(R.id.radioButton4);
        assertEquals(5, a.settings.getSelectedThemeId());
        assertTrue(a.settings.isThemeChanged());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(d.isShowing());
    }

    @Test
    public void textSizeStepsAndResetAreStoredPerFont() {
        SettingsActivity a = open();
        // Read before any change and shown cast to int; for example 22.0f shows as "22".
        float base = a.settings.getDetailTextSize(false);
        Dialog d = openDialog(a.tailTextLayout);
        TextView number = d.findViewById(R.id.txtSizeNumber);
        assertEquals(String.valueOf((int) base), number.getText().toString());
        // One step adds 1 to TxtSizedetail, the key for the default font; for example 22 becomes
        // 23.
        click(d.findViewById(R.id.imgTxtAdd));
        assertEquals(base + 1, a.settings.prefs.getFloat("TxtSizedetail", 0), 0.001);
        assertEquals(String.valueOf((int) base + 1), number.getText().toString());
        d.dismiss();

        // With font family 1 the dialog steps the separate TxtSizedetail_opensans key and leaves
        // TxtSizedetail at base + 1.
        a.settings.setFontFamilyId(1);
        float openSans = a.settings.getDetailTextSizeOpenSans(false);
        d = openDialog(a.tailTextLayout);
        click(d.findViewById(R.id.imgTxtsubtract));
        assertEquals(openSans - 1, a.settings.prefs.getFloat("TxtSizedetail_opensans", 0), 0.001);
        assertEquals(base + 1, a.settings.prefs.getFloat("TxtSizedetail", 0), 0.001);

        // Reset removes both size keys and sets the font family back to 0, so the number shows
        // base again.
        click(d.findViewById(R.id.btnRevenirDevaut));
        assertFalse(a.settings.prefs.contains("TxtSizedetail"));
        assertFalse(a.settings.prefs.contains("TxtSizedetail_opensans"));
        assertEquals(0, a.settings.getFontFamilyId());
        assertEquals(String.valueOf((int) base), ((TextView) d.findViewById(R.id.txtSizeNumber)).getText().toString());
    }

    @Test
    public void speechRateAndPitchStepAndReset() {
        SettingsActivity a = open();
        Dialog d = openDialog(a.voiceSpeedLayout);
        // One step up gives a rate of 0.9 and one step down gives a pitch of 0.7 from the starting
        // values; reset sets both to 1.0.
        click(d.findViewById(R.id.imgTxtAdd));
        assertEquals(0.9f, a.settings.getSpeechRate(), 0.001);
        click(d.findViewById(R.id.ptchimgTxtsubtract));
        assertEquals(0.7f, a.settings.getSpeechPitch(), 0.001);
        assertEquals("0.7", ((TextView) d.findViewById(R.id.ptchtxtSizeNumber)).getText().toString());

        click(d.findViewById(R.id.btnreintialiser));
        assertEquals(1.0f, a.settings.getSpeechRate(), 0.001);
        assertEquals(1.0f, a.settings.getSpeechPitch(), 0.001);
        // In this dialog txtSizeNumber is the rate's number view, which reads "1.0" after reset.
        assertEquals("1.0", ((TextView) d.findViewById(R.id.txtSizeNumber)).getText().toString());
    }

    @Test
    public void backAfterAChangeRelaunchesMainOnceThenJustCloses() {
        SettingsActivity a = open();
        // The status-bar change sets the theme-changed flag, so back relaunches MainActivity and
        // clears the flag. A second screen with no change only finishes.
        click(a.bareEtatLayout);
        click(a.backImage);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(a.settings.isThemeChanged());
        assertTrue(a.isFinishing());

        SettingsActivity b = open();
        b.onBackPressed();
        // A null next intent means back started nothing.
        assertEquals(null, shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());
    }
}
