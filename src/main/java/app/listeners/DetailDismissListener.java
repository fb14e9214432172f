/*
 * Click handler that plays the detail screen's bubble animation on a stored button and dismisses
 * the stored dialog 40 ms later, with no other action. The clicked view argument is ignored, so
 * the animation always targets the stored button.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

public class DetailDismissListener implements View.OnClickListener {
    public final Detail_Activity activity;
    public final Button button;
    public final Dialog dialog;

    public DetailDismissListener(Detail_Activity activity, Button button, Dialog dialog) {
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
                dialog.dismiss();
            }
        }, 40L);
    }
}
