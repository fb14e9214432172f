/*
 * Dialog button handler that cancels whichever dialog fires it, regardless of which button was
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
