/*
 * Shares the item's image together with its title. 40 ms after the press animation, it starts a
 * background thread running ShareImageProviderTask on Android 7 (N) and later, or ShareImageTask
 * on older versions. It then dismisses the dialog without waiting for the thread.
 */
package app.detail;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.ShareImageProviderTask;
import app.settings.ShareImageTask;
import app.model.DetailItem;

/** Click listener for sharing image from the dialog. */
public class SharePhotoClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final ConstraintLayout layout;
    public final DetailItem task;
    public final Dialog dialog;

    public SharePhotoClickListener(DetailAdapter adapter, ConstraintLayout layout, DetailItem task, Dialog dialog) {
        this.adapter = adapter;
        this.layout = layout;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(adapter.animation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The SDK level alone picks the task, and both tasks get the same three arguments:
                // the settings helper, the image name and the title.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Running the share work on a new thread lets this UI-thread block return at
                    // once and close the dialog.
                    new Thread(new ShareImageProviderTask(adapter.settings, task.imageName, task.title)).start();
                } else {
                    new Thread(new ShareImageTask(adapter.settings, task.imageName, task.title)).start();
                }
                dialog.dismiss();
            }
        }, 40L);
    }

}
