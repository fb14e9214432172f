/*
 * Success handler for a Play Core update query that builds a cancelable dialog in the main
 * activity's dialog theme when an update exists. Its positive button leads to the store listing
 * through MarketOpenListener, and its negative button cancels the dialog through
 * DialogCancelListener. All texts come from string resources of the stored activity.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Shows an update prompt only when the store reports an update available.
 */
public final class UpdateCheckCallback implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Context for the dialog and source of its strings; since the dialog is built and shown on it,
     * the activity must still be alive when the query succeeds.
     */
    public final MainActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // updateInfo must be non-null; a null one throws on the availability read.
        Toolbar toolbar = MainActivity.toolbar;
        // Every other availability returns without showing anything.
        if (updateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.dialogcolorTheme);
        String title = this.activity.getResources().getString(R.string.txt_check_update_title);
        builder.setTitle(title);
        String message = this.activity.getResources().getString(R.string.txt_update_msg);
        builder.setMessage(message);
        builder.setCancelable(true);
        String updateBtn = this.activity.getResources().getString(R.string.txt_get_update);
        MarketOpenListener updateListener = new MarketOpenListener(this.activity);
        builder.setPositiveButton(updateBtn, updateListener);
        String laterBtn = this.activity.getResources().getString(R.string.txt_later);
        DialogCancelListener cancelListener = new DialogCancelListener(this.activity);
        builder.setNegativeButton(laterBtn, cancelListener);
        // Nothing keeps a reference to the dialog, so each successful query that reports an update
        // opens a new one.
        builder.create().show();
    }

    public UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }
}
