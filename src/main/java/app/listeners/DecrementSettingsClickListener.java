/*
 * Lowers the font size held by SettingsActivity by one on each click of the minus button. It
 * stores the size with the setter for the current font family id and shows it in the counter text.
 * It shares textSize with IncrementSettingsClickListener and, unlike the detail-screen version,
 * updates no page adapter.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnClickListener for the "decrement font size" button of {@link SettingsActivity}.
 */
public class DecrementSettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final ImageButton      minusButton;
    public final ImageButton      plusButton;
    public final TextView         counterText;

    public DecrementSettingsClickListener(
            SettingsActivity activity,
            ImageButton minusButton,
            ImageButton plusButton,
            TextView counterText) {
        this.activity    = activity;
        this.minusButton = minusButton;
        this.plusButton  = plusButton;
        this.counterText = counterText;
    }

    @Override
    public void onClick(View v) {
        // Sizes below 2 stay as they are and only dim the minus button; a size of 2 still goes
        // down to 1.
        if (activity.textSize < 2) {
            minusButton.setAlpha(0.4f);
            return;
        }

        // Restores full opacity on both buttons, so a plus button dimmed at the upper limit looks
        // active again.
        minusButton.setAlpha(1);
        plusButton.setAlpha(1);

        if (activity.settings.getFontFamilyId() == 1) {
            minusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize -= 1;
            activity.settings.setDetailTextSizeOpenSans(activity.textSize, false);

        } else if (activity.settings.getFontFamilyId() == 2) {
            minusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize -= 1;
            activity.settings.setDetailTextSizeMontserrat(activity.textSize, false);

        } else {
            minusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize -= 1;
            activity.settings.setDetailTextSize(activity.textSize, false);
        }

        // Set once after the branch because every branch subtracts the same 1; refused clicks
        // return earlier and leave the counter showing the old value.
        counterText.setText(String.valueOf((int) activity.textSize));
    }
}
