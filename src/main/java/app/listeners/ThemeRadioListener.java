/*
 * Maps the selected button of the SettingsActivity theme radio group to a theme index from 0 to 6.
 * It passes the index to saveThemeAndRestart and then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnCheckedChangeListener for the theme-selection radio group of {@link SettingsActivity}.
 */
public class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingsActivity activity;
    public final Dialog           dialog;

    public ThemeRadioListener(SettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index comes from this list, not from the button names: radiobuton6 gives 3,
        // radioButton5 gives 4 and radioButton4 gives 5. An unknown id returns and keeps the
        // dialog open.
        if      (checkedId == R.id.radioButton1)  activity.saveThemeAndRestart(0);
        else if (checkedId == R.id.radioButton2)  activity.saveThemeAndRestart(1);
        else if (checkedId == R.id.radioButton3)  activity.saveThemeAndRestart(2);
        else if (checkedId == R.id.radiobuton6)   activity.saveThemeAndRestart(3);
        else if (checkedId == R.id.radioButton5)  activity.saveThemeAndRestart(4);
        else if (checkedId == R.id.radioButton4)  activity.saveThemeAndRestart(5);
        else if (checkedId == R.id.doreBtn)       activity.saveThemeAndRestart(6);
        else return;

        // Runs only after saveThemeAndRestart has been called for one of the seven known ids.
        dialog.dismiss();
    }
}
