package homelisteners;

import android.content.DialogInterface;

import com.drariza.comment_draguer_seduire_femmes.ui.home.HomeFragment;

/**
 * Cancelling the reopen dialog leaves the app: with no articles loaded there is nothing to show.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final HomeFragment fragment;

    public DialogCancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.mainActivity.finishAffinity();
    }
}
