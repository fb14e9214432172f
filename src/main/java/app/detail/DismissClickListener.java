/*
 * Closes a dialog after playing the adapter's press animation on the given button, delaying the
 * dismiss by 40 ms so the animation starts first.
 */
package app.detail;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

/** Click listener for dismissing a dialog. */
public class DismissClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final ImageButton button;
    public final Dialog dialog;

    public DismissClickListener(DetailAdapter adapter, ImageButton button, Dialog dialog) {
        this.adapter = adapter;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The animation runs on the stored button, not on the clicked view v.
        button.startAnimation(adapter.animation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 40L);
    }

}
