/*
 * Raises the SettingsActivity font size by one on each click of the plus button. It stores the
 * size with the setter chosen by the current font family id and shows the result in the counter
 * text. It shares textSize with DecrementSettingsClickListener.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.SettingsActivity;

/**
 * OnClickListener for the "increment font size" button of {@link SettingsActivity}.
 */
public class IncrementSettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final ImageButton      minusButton;
    public final ImageButton      plusButton;
    public final TextView         counterText;

    public IncrementSettingsClickListener(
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
        // Above 36 the click is refused and the plus button dimmed; a size of exactly 36 still
        // becomes 37.
        if (activity.textSize > 36) {
            plusButton.setAlpha(0.4f);
            return;
        }

        // Resets both buttons to full opacity, so a minus button dimmed at the lower limit looks
        // active again.
        minusButton.setAlpha(1);
        plusButton.setAlpha(1);

        if (activity.settings.getFontFamilyId() == 1) {
            plusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize += 1;
            activity.settings.setDetailTextSizeOpenSans(activity.textSize, false);

        } else if (activity.settings.getFontFamilyId() == 2) {
            plusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize += 1;
            activity.settings.setDetailTextSizeMontserrat(activity.textSize, false);

        } else {
            plusButton.startAnimation(activity.bubbleAnimation);
            activity.textSize += 1;
            activity.settings.setDetailTextSize(activity.textSize, false);
        }

        // Written after the branch because each branch adds the same 1; refused clicks return
        // earlier and leave the counter unchanged.
        counterText.setText(String.valueOf((int) activity.textSize));
    }
}
