/*
 * On click, plays the detail screen's bubble animation on the stored button, then 40 ms later
 * calls Detail_Activity.toggleReadAloud on that activity and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

public class DetailButtonDismissListener implements View.OnClickListener {
    public final Detail_Activity activity;
    public final Button button;
    public final Dialog dialog;
    public DetailButtonDismissListener(Detail_Activity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(activity.bubbleAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read aloud is toggled before the dialog closes, both inside the same delayed
                // task.
                Detail_Activity.toggleReadAloud(activity);
                dialog.dismiss();
            }
        }, 40L);
    }
}
