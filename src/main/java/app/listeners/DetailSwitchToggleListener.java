/*
 * Flips a SwitchMaterial when its surrounding layout is clicked and applies the matching bar
 * visibility through the activity's setting object. It then marks the theme as changed and closes
 * the dialog. All of this runs 40 ms after the click, so the layout's bubbleAnim can start first.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * OnClickListener that toggles a switch in the {@link Detail_Activity} dialog and stores
 * the matching setting.
 */
public class DetailSwitchToggleListener implements View.OnClickListener {

    public final Detail_Activity  activity;
    public final ConstraintLayout layout;
    public final SwitchMaterial   toggle;
    public final Dialog           dialog;

    public DetailSwitchToggleListener(
            Detail_Activity activity,
            ConstraintLayout layout,
            SwitchMaterial toggle,
            Dialog dialog) {
        this.activity = activity;
        this.layout   = layout;
        this.toggle   = toggle;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        layout.startAnimation(activity.bubbleAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The switch is toggled by hand from its current state. Checked becomes unchecked
                // and hides both the action bar and the status bar; unchecked becomes checked and
                // shows both.
                if (toggle.isChecked()) {
                    toggle.setChecked(false);
                    activity.setting.hideActionBar();
                    activity.setting.setStatusBarVisible(false);
                } else {
                    toggle.setChecked(true);
                    activity.setting.showActionBar();
                    activity.setting.setStatusBarVisible(true);
                }
                // Set in both branches, so every toggle records a theme change before the dialog
                // is dismissed.
                activity.setting.setThemeChanged(true);
                dialog.dismiss();
            }
        }, 40);
    }
}
