/*
 * Click handler that plays the main activity's button animation on the tapped layout, then 40 ms
 * later opens a mail chooser addressed to a fixed support address and dismisses the dialog holding
 * the layout. The mail body ends with two app name strings read from resources. A failure to start
 * the chooser shows a short toast instead of propagating.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class AppFeedbackMailListener implements View.OnClickListener {

    public final MainActivity activity;
    public final LinearLayout layout;
    public final Dialog dialog;

    public AppFeedbackMailListener(MainActivity activity, LinearLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(activity.buttonAnimation);
        // new Handler() binds to the current thread's Looper; click callbacks arrive on the main
        // thread, so the delayed task runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // A bare mailto: URI restricts the chooser to apps handling SENDTO for that
                // scheme, while the recipient itself comes from EXTRA_EMAIL.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, " ");
                intent.putExtra(Intent.EXTRA_TEXT, " >>>:  " + "\n\n  " + "\n\n\n\n" + "---> " + activity.getResources().getString(R.string.appname) + " " + activity.getResources().getString(R.string.app_name));
                try {
                    activity.startActivity(Intent.createChooser(intent, "send mail"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No mail app found!!!",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unexpected Error!!!",
                            Toast.LENGTH_SHORT).show();
                }
                // Dismissal runs after either outcome of the try, whether the chooser opened or a
                // toast was shown.
                dialog.dismiss();
            }
        }, 40L);
    }
}
