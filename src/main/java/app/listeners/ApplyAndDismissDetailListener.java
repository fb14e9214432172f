package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener that animates an entry of the {@link Detail_Activity} dialog, then
 * shows the speed dialog and dismisses this one after a short delay.
 */
public class ApplyAndDismissDetailListener implements View.OnClickListener {

    public final Detail_Activity  activity;
    public final ConstraintLayout layout;
    public final Dialog           dialog;

    public ApplyAndDismissDetailListener(
            Detail_Activity activity,
            ConstraintLayout layout,
            Dialog dialog) {
        this.activity = activity;
        this.layout   = layout;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(activity.bubbleAnim);
        // After 40 ms the speed dialog is shown before this one is dismissed; the Handler posts to
        // the clicking thread's looper, the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setting.showSpeedDialog();
                dialog.dismiss();
            }
        }, 40);
    }
}
