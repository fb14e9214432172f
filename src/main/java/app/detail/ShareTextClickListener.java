/*
 * Shares a shortened form of the item's text through the system chooser. 40 ms after the press
 * animation, it builds an ACTION_SEND plain-text intent with the title as subject. The body is the
 * HTML content cut after a closing paragraph, followed by a continuation marker, the app name and
 * a store link, all rendered to text by Html.fromHtml. The dialog is dismissed once the chooser is
 * started.
 */
package app.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariza.comment_draguer_seduire_femmes.R;

import app.model.DetailItem;

/** Click listener for sharing text from the dialog. */
public class ShareTextClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final ConstraintLayout layout;
    public final DetailItem task;
    public final Dialog dialog;

    public ShareTextClickListener(DetailAdapter adapter, ConstraintLayout layout, DetailItem task, Dialog dialog) {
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
                // The preview cuts at the first "</p>" at or after one third of the HTML, and +4
                // keeps that tag. For length 300, the search starts at 100; a tag found at 140
                // keeps characters 0 to 143. With no tag, all characters
                // remain.
                int length = task.content.length();
                // A -1 from indexOf is turned into length - 4, so the shared endIndex + 4
                // arithmetic below lands exactly on length.
                int endIndex = task.content.indexOf("</p>", length / 3);
                if (endIndex < 0) endIndex = length - 4;

                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", task.title);

                String appName = adapter.activity.getString(R.string.app_name);
                String pkg = adapter.activity.getPackageName();
                String body =
                        "\n" + Html.fromHtml(task.content.substring(0, endIndex + 4)
                                + "<p>&nbsp;&nbsp;&nbsp;&nbsp; ......</p><p> >>>>> </p><p>2131886127<p>" + appName
                                + "</p><p><a href=https://play.google.com/store/apps/details?id=" + pkg + ">"
                                + "https://play.google.com/store/apps/details?id=" + pkg + "</a></p><p>&nbsp;</p>");
                shareIntent.putExtra("android.intent.extra.TEXT", body);

                // createChooser shows the app picker, titled with the sharusing string, instead of
                // launching a default handler.
                adapter.activity.startActivity(Intent.createChooser(shareIntent, adapter.activity.getString(R.string.sharusing)));
                dialog.dismiss();
            }
        }, 40L);
    }
}
