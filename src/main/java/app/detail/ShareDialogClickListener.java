/*
 * Opens the share options dialog. After the press animation and a 30 ms delay, it builds an
 * untitled, cancelable dialog with a transparent background and a custom window animation, then
 * loads a banner into it. It wires the four action rows and the close button to the listeners that
 * share text, share the image, copy text, save the image and dismiss. Every action works on the
 * adapter's first item. Each listener receives the same dialog so it can dismiss it when done.
 */
package app.detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drariza.comment_draguer_seduire_femmes.R;

import app.model.DetailItem;

/** Click listener for opening the share options dialog. */
public class ShareDialogClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;

    public ShareDialogClickListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(adapter.animation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Dialog dialog = new Dialog(adapter.activity);
                // Window features must be requested before setContentView, or Android throws, so
                // this call comes first.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_option);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);

                ImageButton imageButton = dialog.findViewById(R.id.imgclose);
                ConstraintLayout constraintLayout = dialog.findViewById(R.id.btnPartagerText);
                ConstraintLayout constraintLayout2 = dialog.findViewById(R.id.btnPartagerPhoto);
                ConstraintLayout constraintLayout5 = dialog.findViewById(R.id.btnCopierTxt);
                ConstraintLayout constraintLayout6 = dialog.findViewById(R.id.btnSaveImg);
                ConstraintLayout adContainer = dialog.findViewById(R.id.banerparent1);
                FrameLayout nativeAdFrame = dialog.findViewById(R.id.banerFrame2Baner);

                // The banner is loaded into the frame inside its container before the dialog is
                // shown.
                adapter.settings.loadSecondBanner(nativeAdFrame, adContainer);

                // Only element 0 is shared, so items must hold at least one entry here, or get
                // throws.
                DetailItem taskItem = adapter.items.get(0);
                constraintLayout.setOnClickListener(new ShareTextClickListener(adapter, constraintLayout, taskItem, dialog));
                constraintLayout2.setOnClickListener(new SharePhotoClickListener(adapter, constraintLayout2, taskItem, dialog));
                constraintLayout5.setOnClickListener(new CopyTextClickListener(adapter, constraintLayout5, taskItem, dialog));
                constraintLayout6.setOnClickListener(new SaveImageClickListener(adapter, imageButton, taskItem, dialog));

                // The close button gets its own listener, and show() comes last so every row is
                // wired before the dialog appears.
                imageButton.setOnClickListener(new DismissClickListener(adapter, imageButton, dialog));
                dialog.show();
            }
        }, 30L);
    }

}
