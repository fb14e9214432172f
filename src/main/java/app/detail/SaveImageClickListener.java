/*
 * Saves the item's image to the gallery through the adapter's AdsSettings helper, then closes the
 * dialog, all 40 ms after the press animation starts.
 */
package app.detail;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import app.model.DetailItem;

/** Click listener for saving image to gallery (inside dialog). */
public class SaveImageClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final ImageButton button;
    public final DetailItem task;
    public final Dialog dialog;

    public SaveImageClickListener(DetailAdapter adapter, ImageButton button, DetailItem task, Dialog dialog) {
        this.adapter = adapter;
        this.button = button;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(adapter.animation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // From Android 10 (Q) the save runs without asking. On older versions it runs only
                // when requestStoragePermission() returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    adapter.settings.saveImageToGallery(task.imageName);
                } else if (adapter.settings.requestStoragePermission()) {
                    adapter.settings.saveImageToGallery(task.imageName);
                }
                // The dialog closes whether or not the save was attempted.
                dialog.dismiss();
            }
        }, 40L);
    }

}
