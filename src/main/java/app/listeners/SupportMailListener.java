/*
 * Click handler for a support entry: it plays the button animation on the stored layout, waits 40
 * ms, then opens a mail chooser to a fixed support address with a French prompt as subject and the
 * app name at the end of the body, and closes the dialog. A missing mail app gives a short "No
 * mail app found" toast, any other failure a generic error toast.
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

public class SupportMailListener implements View.OnClickListener {

    public final MainActivity activity;
    public final LinearLayout layout;
    public final Dialog dialog;

    public SupportMailListener(MainActivity activity, LinearLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(activity.buttonAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                // The prompt sits in the subject field, so the user meets it there rather than in
                // the body.
                intent.putExtra(Intent.EXTRA_SUBJECT, ">>>>>>> Écrivez Votre Message ici :  " + "\n\n");
                intent.putExtra(Intent.EXTRA_TEXT, "  " + "\n\n" + "\n\n" + "--------> Le nom de l'application : " + activity.getResources().getString(R.string.app_name));
                try {
                    activity.startActivity(Intent.createChooser(intent, "send mail"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No mail app found!!!",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unexpected Error!!!",
                            Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog after either outcome of the try block.
                dialog.dismiss();
            }
        }, 40L);
    }
}
