/*
 * Click handler that animates a stored image with the main activity's button animation and, 40 ms
 * later, dismisses the stored dialog. The clicked view argument plays no part in this.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;

public class ImageDismissListener implements View.OnClickListener{

  public final MainActivity activity;
  public final ImageView image;
  public final Dialog dialog;

  public ImageDismissListener(MainActivity activity, ImageView image, Dialog dialog) {
    this.activity = activity;
    this.image = image;
    this.dialog = dialog;

  }

  @Override
  public void onClick(View v) {
    image.startAnimation(activity.buttonAnimation);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
      }
    }, 40L);
  }
}
