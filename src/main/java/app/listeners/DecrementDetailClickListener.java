/*
 * Handles a click on the font-size minus button of the Detail_Activity screen. It lowers the
 * activity's shared textSize by one and saves it with the setter that matches the current font
 * family id. It then shows the new value in the counter text and passes it to the page adapter.
 * IncrementDetailClickListener raises the same textSize field, so the two listeners together keep
 * the size inside one range.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/**
 * OnClickListener for the "decrement font size" button of {@link Detail_Activity}.
 */
public class DecrementDetailClickListener implements View.OnClickListener {

    public final Detail_Activity activity;
    public final ImageButton     minusButton;
    public final ImageButton     plusButton;
    public final TextView        counterText;

    public DecrementDetailClickListener(
            Detail_Activity activity,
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
        // Lower bound: a size below 2 is left unchanged and only the minus button is dimmed. A
        // size of exactly 2 still passes and drops to 1, and the next click is then refused.
        if (activity.textSize < 2) {
            minusButton.setAlpha(0.4f);
            return;
        }

        // Both buttons return to full opacity, which undoes a plus button dimmed earlier by the
        // increment listener's upper-bound check.
        minusButton.setAlpha(1);
        plusButton.setAlpha(1);

        // Font family ids 1 and 2 each store the size through their own setter; any other id uses
        // setDetailTextSize.
        if (activity.setting.getFontFamilyId() == 1) {
            minusButton.startAnimation(activity.bubbleAnim);
            activity.textSize -= 1;
            activity.setting.setDetailTextSizeOpenSans(activity.textSize, false);
            counterText.setText(String.valueOf((int) activity.textSize));

            // The adapter gets the new size only when its items list exists; the int cast drops
            // any fractional part of textSize.
            if (activity.pageAdapter.items != null) {
                activity.pageAdapter.setFontSize((int) activity.textSize);
            }

        } else if (activity.setting.getFontFamilyId() == 2) {
            minusButton.startAnimation(activity.bubbleAnim);
            activity.textSize -= 1;
            activity.setting.setDetailTextSizeMontserrat(activity.textSize, false);
            counterText.setText(String.valueOf((int) activity.textSize));

            if (activity.pageAdapter.items != null) {
                activity.pageAdapter.setFontSize((int) activity.textSize);
            }

        } else {
            minusButton.startAnimation(activity.bubbleAnim);
            activity.textSize -= 1;
            activity.setting.setDetailTextSize(activity.textSize, false);
            counterText.setText(String.valueOf((int) activity.textSize));

            if (activity.pageAdapter.items != null) {
                activity.pageAdapter.setFontSize((int) activity.textSize);
            }
        }
    }
}
