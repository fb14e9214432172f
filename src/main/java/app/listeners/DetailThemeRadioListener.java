/*
 * Turns a choice in the Detail_Activity theme radio group into a theme index from 0 to 6, passes
 * it to applyTheme and then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

/**
 * OnCheckedChangeListener for the theme-selection radio group of {@link Detail_Activity}.
 */
public class DetailThemeRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final Detail_Activity activity;
    public final Dialog          dialog;

    public DetailThemeRadioListener(Detail_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index follows this list, not the button names: radiobuton6 gives 3, radioButton5
        // gives 4 and radioButton4 gives 5. Any other id returns without applying a theme and
        // leaves the dialog open.
        if      (checkedId == R.id.radioButton1)  activity.applyTheme(0);
        else if (checkedId == R.id.radioButton2)  activity.applyTheme(1);
        else if (checkedId == R.id.radioButton3)  activity.applyTheme(2);
        else if (checkedId == R.id.radiobuton6)   activity.applyTheme(3);
        else if (checkedId == R.id.radioButton5)  activity.applyTheme(4);
        else if (checkedId == R.id.radioButton4)  activity.applyTheme(5);
        else if (checkedId == R.id.doreBtn)       activity.applyTheme(6);
        else return;

        // Reached only after one of the seven ids matched and its theme was applied.
        dialog.dismiss();
    }
}
