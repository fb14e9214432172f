/*
 * Maps the checked radio button in a theme dialog to a theme index from 0 to 6, passes it to
 * AdsSettings.applyTheme, then closes the dialog.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.drariza.comment_draguer_seduire_femmes.R;

public class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final AdsSettings owner;
    public final Dialog dialog;

    public RadioSelectionListener(AdsSettings owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButton1) {
            owner.applyTheme(0);
        } else if (checkedId == R.id.radioButton2) {
            owner.applyTheme(1);
        } else if (checkedId == R.id.radioButton3) {
            owner.applyTheme(2);
        } else if (checkedId == R.id.radiobuton6) {
            owner.applyTheme(3);
        } else if (checkedId == R.id.radioButton5) {
            owner.applyTheme(4);
        } else if (checkedId == R.id.radioButton4) {
            owner.applyTheme(5);
        } else if (checkedId == R.id.doreBtn) {
            owner.applyTheme(6);
        } else {
            // Any other id, including -1 when the group is cleared, leaves the theme alone and
            // keeps the dialog open.
            return;
        }
        dialog.dismiss();
    }
}
