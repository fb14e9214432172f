/*
 * Closes a SettingsActivity dialog from an image button. The click starts bubbleAnimation on the
 * button and dismisses the dialog 40 ms later, on the looper of the thread that handled the click.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnClickListener that animates a close button then dismisses the settings dialog after
 * a short delay.
 */
public class DismissSettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final ImageButton      button;
    public final Dialog           dialog;

    public DismissSettingsClickListener(
            SettingsActivity activity,
            ImageButton button,
            Dialog dialog) {
        this.activity = activity;
        this.button   = button;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(activity.bubbleAnimation);
        // The delay gives the animation time to start before the dialog leaves the screen;
        // dismissing at once would hide it immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 40);
    }
}
