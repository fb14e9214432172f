/*
 * Restores the default font settings of Detail_Activity. It resets the three saved sizes, the page
 * adapter's size and the size label, and sets font family 0 together with its spinner entry.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener for the "reset font settings" button of {@link Detail_Activity}.
 */
public class ResetDetailClickListener implements View.OnClickListener {

    public final Detail_Activity activity;
    public final Button          resetButton;
    public final TextView        label;
    public final Spinner         spinner;

    public ResetDetailClickListener(
            Detail_Activity activity,
            Button resetButton,
            TextView label,
            Spinner spinner) {
        this.activity    = activity;
        this.resetButton = resetButton;
        this.label       = label;
        this.spinner     = spinner;
    }

    @Override
    public void onClick(View v) {
        resetButton.startAnimation(activity.bubbleAnim);

        // Each family has its own default: 22 for setDetailTextSize, 21 for the OpenSans setter
        // and 20 for the Montserrat setter.
        activity.setting.setDetailTextSize            (22, true);
        activity.setting.setDetailTextSizeOpenSans   (21, true);
        activity.setting.setDetailTextSizeMontserrat (20, true);

        // The adapter and the label take the size read back through getDetailTextSize, the setter
        // paired with family 0 chosen below. The adapter is skipped while its items list is null.
        if (activity.pageAdapter.items != null) {
            activity.pageAdapter.setFontSize((int) activity.setting.getDetailTextSize(false));
        }

        label.setText(String.valueOf((int) activity.setting.getDetailTextSize(false)));

        // The stored family id and the spinner position are both reset to 0, so they agree after
        // the reset.
        activity.setting.setFontFamilyId(0);
        spinner.setSelection(0);
    }
}
