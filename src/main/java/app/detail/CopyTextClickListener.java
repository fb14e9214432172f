/*
 * Copies the item's title, its HTML content rendered as plain text, and a trailer with the app
 * name and a store link to the system clipboard, then closes the share dialog and shows a short
 * toast. The press animation starts first, and the clipboard work runs 40 ms later, so the
 * animation is visible before the dialog goes away.
 */
package app.detail;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariza.comment_draguer_seduire_femmes.R;

import app.model.DetailItem;

/** Click listener for copying text to clipboard. */
public class CopyTextClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the press animation and the activity used for strings, the package name
     * and the clipboard service.
     */
    public final DetailAdapter adapter;
    public final ConstraintLayout layout;
    public final DetailItem task;
    public final Dialog dialog;

    public CopyTextClickListener(DetailAdapter adapter, ConstraintLayout layout, DetailItem task, Dialog dialog) {
        this.adapter = adapter;
        this.layout = layout;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(adapter.animation);

        // A no-argument Handler posts to the looper of the thread handling the click, so the
        // delayed block runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String appName = adapter.activity.getString(R.string.app_name);
                String packageName = adapter.activity.getPackageName();
                // Html.fromHtml removes the tags, so the clipboard gets readable text instead of
                // markup.
                String copyText = task.title
                        + " \n\n"
                        + Html.fromHtml(task.content).toString()
                        + " \n\n\n2131886366\n"
                        + appName + "\nhttps://play.google.com/store/apps/details?id=" + packageName;

                ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("clipboard", copyText);
                clipboard.setPrimaryClip(clip);
                // The dialog that opened this action is closed once the clip is set, and the toast
                // confirms the copy.
                dialog.dismiss();

                Toast.makeText(adapter.activity, R.string.txt_copi_toast, android.widget.Toast.LENGTH_SHORT).show();
            }
        }, 40L);
    }
}
