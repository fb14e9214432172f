package app.detail;

import android.view.View;

/** Consumes long click events. */
public class ConsumeLongClickListener implements View.OnLongClickListener {

    public ConsumeLongClickListener(DetailAdapter ignoredAdapter) {
        // no fields required for this listener
    }

    /**
     * Returning true marks the long press as handled, so it goes no further.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
