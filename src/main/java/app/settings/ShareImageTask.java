package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.widget.Toast;

import com.drariza.comment_draguer_seduire_femmes.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageTask implements Runnable {
    public final AdsSettings owner;
    public final String imageUrl;
    public final String shareText;

    public ShareImageTask(AdsSettings owner, String imageUrl, String shareText) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.shareText = shareText;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = owner.loadAssetBitmap(owner.context, imageUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset failed to load, bitmap is null and extractThumbnail returns null, which
        // leaves myFile null so the task stops below.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 1024, 500, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        File myFile = null;
        if (thumbnail != null) {
            myFile = new File(owner.activity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "shareimg" + ".png");
            // The fixed name is reused, so any earlier file is removed before writing.
            if (myFile.exists()) {
                myFile.delete();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 70 is ignored.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 70, bytes);
            byte[] imageInByte = bytes.toByteArray();
            // The image is encoded in memory first, so the file is opened only once encoding is
            // done; try-with-resources closes the stream on every path.
            try (FileOutputStream fos = new FileOutputStream(myFile)) {
                fos.write(imageInByte);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // A write failure is logged and ends the task without sharing.
                e.printStackTrace();
                return;
            }
        }
        if (myFile == null) {
            return;
        }
        String filePath = myFile.getPath();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The text is HTML, so the store link renders as an anchor, with the package name filling
        // both the href and the visible text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(shareText + "2131886347\n" + owner.context.getString(R.string.app_name) + "\n" + "<a href=https://play.google.com/store/apps/details?id=" + owner.context.getPackageName() + ">https://play.google.com/store/apps/details?id=" + owner.context.getPackageName() + "</a>"));
        // The stream points straight at the file path rather than at a content URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
        try {
            owner.context.startActivity(Intent.createChooser(shareIntent, "share_via"
                    + " " + owner.context.getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException ignored) {
            return;
        }

        // The toast is posted to the UI thread and appears only when the chooser started.
        owner.activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(owner.activity, R.string.partage_reussi, Toast.LENGTH_LONG).show();
            }
        });
    }
}
