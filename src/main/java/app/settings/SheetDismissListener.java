/*
 * Clears the sheet's sheetDialog reference when the notification sheet is dismissed, so
 * NotificationSheet no longer holds the closed dialog.
 */
package app.settings;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final NotificationSheet sheet;

    public SheetDismissListener(NotificationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.sheet.sheetDialog = null;
    }
}
