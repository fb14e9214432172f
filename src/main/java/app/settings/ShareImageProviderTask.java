/*
 * Loads an asset image through the owner and shrinks it to a 1024 by 500 thumbnail. It writes that
 * thumbnail as a uniquely named PNG in the app's external Pictures directory, then offers it
 * through a share chooser with a FileProvider content URI and text naming the app and its Play
 * Store link. A toast is posted to the UI thread only when the image was saved and the chooser
 * started. As a Runnable, it lets the file work run off the UI thread.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drariza.comment_draguer_seduire_femmes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageProviderTask implements Runnable {
    public final AdsSettings owner;
    public final String imageUrl;
    public final String shareText;

    public ShareImageProviderTask(AdsSettings owner, String imageUrl, String shareText) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.shareText = shareText;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // A load failure leaves bitmap null; extractThumbnail then returns null and nothing is
            // shared.
            bitmap = owner.loadAssetBitmap(owner.context, imageUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // extractThumbnail scales and centre-crops to exactly 1024 by 500, and
        // OPTIONS_RECYCLE_INPUT recycles the source bitmap, so it must not be used afterwards.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 1024, 500, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        Uri contentUri = null;
        if (thumbnail != null) {
            try {
                File cachePath = new File(owner.context.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream stream = new FileOutputStream(cachePath);
                // PNG is lossless, so the quality value 90 is ignored.
                thumbnail.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.close();
                // The authority is the package name plus ".provider_path" and must match a
                // declared FileProvider, otherwise getUriForFile throws IllegalArgumentException.
                contentUri = FileProvider.getUriForFile(owner.activity, owner.context.getApplicationContext().getPackageName() + ".provider_path", cachePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareText);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareText + "2131886347\n" + owner.context.getString(R.string.app_name) + "\n" + "<a href=https://play.google.com/store/apps/details?id=" + owner.context.getPackageName() + ">https://play.google.com/store/apps/details?id=" + owner.context.getPackageName() + "</a>"));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            try {
                owner.activity.startActivity(Intent.createChooser(shareIntent, "share_via"
                        + " " + owner.context.getResources().getString(R.string.app_name)));
            } catch (ActivityNotFoundException ignored) {
                return;
            }

        }

        // The success toast appears only once the image is saved and the chooser started, not when
        // nothing was shared.
        if (contentUri == null) return;
        owner.activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(owner.activity, R.string.enregistrer_succes, Toast.LENGTH_LONG).show();
            }
        });
    }
}
