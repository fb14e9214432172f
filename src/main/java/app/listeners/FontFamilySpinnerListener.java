package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnItemSelectedListener for the font-family spinner of {@link Detail_Activity}.
 *
 * <p>Stores the selected font family and shows the text size saved for it.
 */
public class FontFamilySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Detail_Activity activity;
    public final TextView        label;

    public FontFamilySpinnerListener(
            Detail_Activity activity,
            TextView label) {
        this.activity = activity;
        this.label    = label;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A different font family than the stored one needs a restart to be applied.
        if (activity.setting.getFontFamilyId() == position) {
            activity.pendingUpdate = false;
        } else {
            activity.pendingUpdate = true;
        }

        // The pendingUpdate check above runs before this write, so it compares against the
        // previously stored family id.
        activity.setting.prefsEditor.putInt("FontFamilyId", position);
        activity.setting.prefsEditor.apply();

        // Ids 1 and 2 each keep their own saved size; any other position uses the default size.
        if (activity.setting.getFontFamilyId() == 1) {
            activity.textSize = activity.setting.getDetailTextSizeOpenSans(false);
        } else if (activity.setting.getFontFamilyId() == 2) {
            activity.textSize = activity.setting.getDetailTextSizeMontserrat(false);
        } else {
            activity.textSize = activity.setting.getDetailTextSize(false);
        }
        // The cast drops any fraction for display, e.g. 21.0 shows as 21.
        label.setText(String.valueOf((int) activity.textSize));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do.
    }
}
