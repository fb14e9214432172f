/*
 * Closes a Detail_Activity dialog from an image button, and restarts the activity when
 * pendingUpdate is set, for example by FontFamilySpinnerListener after a different font family is
 * chosen. The work is delayed 40 ms so the button's bubbleAnim starts first.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener that animates a button then either dismisses the dialog or restarts
 * the activity depending on whether there is a pending settings change.
 */
public class ReloadOnDismissListener implements View.OnClickListener {

    public final Detail_Activity activity;
    public final ImageButton     button;
    public final Dialog          dialog;

    public ReloadOnDismissListener(
            Detail_Activity activity,
            ImageButton button,
            Dialog dialog) {
        this.activity = activity;
        this.button   = button;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(activity.bubbleAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a pending change, the flag is cleared and the dialog is dismissed before
                // finish(), so the dialog does not outlive its window. The same intent is then
                // relaunched and this instance ends. Without a pending change, only the dialog
                // closes.
                if (activity.pendingUpdate) {
                    activity.pendingUpdate = false;
                    dialog.dismiss();
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        }, 40);
    }
}
