/*
 * Resets the font settings of SettingsActivity to their defaults. It animates the button and
 * writes the three per-family sizes. It then shows the size read back for family 0 and selects
 * font family 0 in both storage and the spinner.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnClickListener for the "reset font settings" button of {@link SettingsActivity}.
 */
public class ResetSettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final Button           button;
    public final TextView         label;
    public final Spinner          spinner;

    public ResetSettingsClickListener(
            SettingsActivity activity,
            Button button,
            TextView label,
            Spinner spinner) {
        this.activity = activity;
        this.button   = button;
        this.label    = label;
        this.spinner  = spinner;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(activity.bubbleAnimation);

        // The defaults differ by family: 22 for the plain setter, 21 for the OpenSans one and 20
        // for the Montserrat one.
        activity.settings.setDetailTextSize              (22, true);
        activity.settings.setDetailTextSizeOpenSans      (21, true);
        activity.settings.setDetailTextSizeMontserrat    (20, true);

        // The label shows the value read back through getDetailTextSize rather than the constant,
        // matching font family 0 selected below.
        label.setText(String.valueOf((int) activity.settings.getDetailTextSize(false)));

        // Storage and spinner are both set to 0, so the saved id and the visible entry agree.
        activity.settings.setFontFamilyId(0);
        spinner.setSelection(0);
    }
}
