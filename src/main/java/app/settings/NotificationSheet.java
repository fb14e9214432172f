/*
 * Turns a notification Intent into a stored NotificationEntity and a bottom sheet showing its
 * title, message, date and image. Tapping the card opens Notification_Detail with the same extras
 * and cancels system notification 0. The dialog is held in sheetDialog until SheetDismissListener
 * clears it on dismiss.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.comment_draguer_seduire_femmes.Notification_Detail;
import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.NotificationEntity;
import app.task.db.TaskDaoImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationSheet {
    public static boolean isDismissed;
    public static boolean isLoaded;
    public static boolean isVisible;
    public Context context;
    public BottomSheetDialog sheetDialog;

    public NotificationSheet(Context context) {
        this.context = context;
    }

    /**
     * Formats epoch milliseconds as day, abbreviated French month, two-digit year and time; hh is
     * the 12-hour clock and the pattern has no AM/PM marker.
     */
    public static String formatDate(long j) {
        return new SimpleDateFormat("dd MMM yy hh:mm", Locale.FRANCE).format(new Date(j));
    }

    public void showNotification(Activity activity, Intent intent) {
        Activity activity2 = activity;
        final String stringExtra = intent.getStringExtra("title");
        final String stringExtra2 = intent.getStringExtra("message");
        final String stringExtra3 = intent.getStringExtra("image_url");
        final String stringExtra4 = intent.getStringExtra("url_link");
        final boolean booleanExtra = intent.getBooleanExtra("urlorNot", false);
        // A missing dat_id falls back to the current time, which then serves as both the entity id
        // and the displayed date.
        final long longExtra = intent.getLongExtra("dat_id", System.currentTimeMillis());
        NotificationEntity notificationEntity = new NotificationEntity();
        notificationEntity.id = longExtra;
        notificationEntity.title = stringExtra;
        notificationEntity.message = stringExtra2;
        notificationEntity.imageUrl = stringExtra3;
        notificationEntity.urlLink = stringExtra4;
        notificationEntity.urlOrArticl = booleanExtra;
        ((TaskDaoImpl) AppDatabase.getInstance(activity2).getTaskDao()).insertNotification(notificationEntity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.notification_bottom_sheet, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.dialogNotifimg3);
        TextView textView = (TextView) inflate.findViewById(R.id.dialogNotifTitl3);
        TextView textView2 = (TextView) inflate.findViewById(R.id.dialogNotiMesage3);
        TextView textView3 = (TextView) inflate.findViewById(R.id.dialogNotiDate3);
        textView.setText(stringExtra);
        textView2.setText(stringExtra2);
        textView3.setText(formatDate(longExtra));
        // Glide loads image_url asynchronously into the ImageView, cropped to fill it.
        Glide.with(activity).load(stringExtra3).centerCrop().into(imageView);
        inflate.findViewById(R.id.cardDialogNoti3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are copied under the same keys, so the detail screen can read them
                // the way this method did.
                Intent intent = new Intent(NotificationSheet.this.context, Notification_Detail.class);
                intent.putExtra("title", stringExtra);
                intent.putExtra("message", stringExtra2);
                intent.putExtra("image_url", stringExtra3);
                intent.putExtra("url_link", stringExtra4);
                intent.putExtra("urlorNot", booleanExtra);
                intent.putExtra("dat_id", longExtra);
                ((NotificationManager) NotificationSheet.this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        this.sheetDialog = new BottomSheetDialog(activity, R.style.botomSheetTheme);
        // The window flag below makes the status bar translucent, so the sheet's window can extend
        // behind it.
        this.sheetDialog.setContentView(inflate);
        // FLAG_TRANSLUCENT_STATUS
        this.sheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.sheetDialog.show();
        // The dismiss listener is attached after show, and on dismiss it resets sheetDialog to
        // null.
        Dialog bottomSheetDialog = this.sheetDialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setOnDismissListener(new SheetDismissListener(this));
        }
    }
}
