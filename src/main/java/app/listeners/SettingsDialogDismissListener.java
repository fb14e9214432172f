/*
 * Dismisses a SettingsActivity dialog from a plain Button. The click plays bubbleAnimation on the
 * button and closes the dialog after a 40 ms delay.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnClickListener that animates a "close" button then dismisses a settings dialog after
 * a short delay.
 */
public class SettingsDialogDismissListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final Button           button;
    public final Dialog           dialog;

    public SettingsDialogDismissListener(
            SettingsActivity activity,
            Button button,
            Dialog dialog) {
        this.activity = activity;
        this.button   = button;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(activity.bubbleAnimation);
        // The posted delay lets the button's animation begin before the dialog disappears; the
        // Runnable runs on the clicking thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 40);
    }
}
