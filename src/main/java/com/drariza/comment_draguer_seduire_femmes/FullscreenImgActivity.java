package com.drariza.comment_draguer_seduire_femmes;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.settings.AdsSettings;

/**
 * Shows an article's feature image full screen with its title. Detail_Activity passes the image
 * file name under assets/img_folder ("imgoUrl") and the article title ("imgoTitle").
 */
public class FullscreenImgActivity extends AppCompatActivity {

    public ImageView fullImage;
    public TextView imageTitle;
    public ImageButton closeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsSettings setting = new AdsSettings(this, this);
        setting.applyThemeStyle(this);
        setContentView(R.layout.fullscreen_img);

        fullImage = findViewById(R.id.fullscreenImage);
        imageTitle = findViewById(R.id.fullscreenTitle);
        closeBtn = findViewById(R.id.fullscreenClose);

        imageTitle.setText(getIntent().getStringExtra("imgoTitle"));
        try {
            fullImage.setImageBitmap(setting.loadAssetBitmap(this, getIntent().getStringExtra("imgoUrl")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        closeBtn.setOnClickListener(v -> finish());
    }
}
