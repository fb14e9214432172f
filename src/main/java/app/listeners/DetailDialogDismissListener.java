/*
 * Closes a Detail_Activity dialog from an image button. The click starts the activity's bubbleAnim
 * on the button, then dismisses the dialog 40 ms later through a Handler.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener that animates a "close" button then dismisses a detail dialog after
 * a short delay.
 */
public class DetailDialogDismissListener implements View.OnClickListener {

    public final Detail_Activity activity;
    public final ImageButton     button;
    public final Dialog          dialog;

    public DetailDialogDismissListener(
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
        // Handler() posts to the looper of the calling thread, which for a click is the UI thread;
        // the 40 ms delay lets the animation start before the dialog goes away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 40);
    }
}
