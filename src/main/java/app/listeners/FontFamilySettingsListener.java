/*
 * Saves the selected spinner position of SettingsActivity as the "FontFamilyId" preference.
 * Position 0 is stored as 0, the second entry as 1, and so on.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnItemSelectedListener for the font-family spinner of {@link SettingsActivity}.
 */
public class FontFamilySettingsListener implements AdapterView.OnItemSelectedListener {

    public final SettingsActivity activity;

    public FontFamilySettingsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // apply() writes to disk in the background, but later reads through the same preferences
        // see the new value at once.
        activity.settings.prefsEditor.putInt("FontFamilyId", position);
        activity.settings.prefsEditor.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do.
    }
}
