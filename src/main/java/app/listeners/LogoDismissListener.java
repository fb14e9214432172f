/*
 * Plays the main activity's button animation on a stored image view when clicked, then posts a 40
 * ms delayed task that dismisses the stored dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;

public class LogoDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ImageView image;
    public final Dialog dialog;

    public LogoDismissListener(MainActivity activity, ImageView image, Dialog dialog) {
        this.activity = activity;
        this.image = image;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        image.startAnimation(activity.buttonAnimation);
        // The Handler binds to the clicking thread's Looper, so the dismissal runs back on that
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 40L);
    }
}
