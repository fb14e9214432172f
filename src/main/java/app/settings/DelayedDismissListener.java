/*
 * Click handler that plays the owner's click animation on the button and dismisses the dialog 40
 * ms later, so the animation starts before the dialog goes away.
 */
package app.settings;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

public class DelayedDismissListener implements View.OnClickListener {
    public final AdsSettings owner;
    public final ImageButton button;
    public final Dialog dialog;

    public DelayedDismissListener(AdsSettings owner, ImageButton button, Dialog dialog) {
        this.owner = owner;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        button.startAnimation(owner.clickAnimation);
        // A plain new Handler() binds to the current thread's looper, which for a click is the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 40);
    }
}
