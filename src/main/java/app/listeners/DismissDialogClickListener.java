package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * Generic "close dialog" OnClickListener that simply dismisses whatever {@link Dialog}
 * was passed to its constructor.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * @param activity Unused.
     * @param dialog   The dialog to dismiss when clicked.
     */
    public DismissDialogClickListener(
            Detail_Activity activity,
            Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses at once, without the bubble animation or 40 ms delay used by the other close
        // listeners.
        dialog.dismiss();
    }
}
