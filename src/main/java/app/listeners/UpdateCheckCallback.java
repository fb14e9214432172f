package app.listeners;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;

import appupdate.UpdateInfo;
import tasks.ResultCallback;

/**
 * Shows an update prompt only when the check reports update type 2.
 */
public final class UpdateCheckCallback implements ResultCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(Object result) {
        // result must be a non-null UpdateInfo; anything else throws here or on the next field
        // read.
        final UpdateInfo updateInfo = (UpdateInfo) result;
        Toolbar toolbar = MainActivity.toolbar;
        // Every other update type returns without showing anything.
        if (updateInfo.updateType != 2) {
            return;
        }
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.activity, R.style.dialogcolorTheme);
        String title = this.activity.getResources().getString(R.string.txt_check_update_title);
        AlertController.b_2 params = builder.a;
        params.d = title;
        String message = this.activity.getResources().getString(R.string.txt_update_msg);
        AlertController.b_2 params2 = builder.a;
        params2.f = message;
        params2.k = true;
        String updateBtn = this.activity.getResources().getString(R.string.txt_get_update);
        MarketOpenListener updateListener = new MarketOpenListener(this.activity);
        AlertController.b_2 params3 = builder.a;
        params3.g = updateBtn;
        params3.h = updateListener;
        String laterBtn = this.activity.getResources().getString(R.string.txt_later);
        // The later button only cancels the dialog, while the update button opens the store
        // listing.
        DialogCancelListener cancelListener = new DialogCancelListener(this.activity);
        AlertController.b_2 params4 = builder.a;
        params4.i = laterBtn;
        params4.j = cancelListener;
        builder.a().show();
    }

    public UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }
}
