/*
 * Holds the app's stored preferences and screen helpers around a shared SharedPreferences editor,
 * and loads ads into host layouts. The two banner loaders tear down any earlier AdView, then post
 * to the host FrameLayout so the size is worked out after layout, pick a personalized or "npa"
 * request from the consent status, and show or hide the host layouts from the load result.
 * startInterstitialTimer counts down a stored number of seconds, writing the remaining seconds
 * back on each tick, and requests an interstitial when it finishes. The rest reads and writes
 * single preference keys, saves asset images to the gallery, and builds the speech and
 * no-connection dialogs. Methods that touch activity or clickAnimation need the two-argument
 * constructor.
 */
package app.settings;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Objects;

import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.InterstitialAd;
import ads.LoadAdError;

public class AdsSettings {

    /**
     * Used for preferences, system services and the ad consent lookup inside the timer.
     */
    public Context context;
    /**
     * Only set by the two-argument constructor; banners, dialogs, screen-width helpers and the
     * interstitial load all dereference it.
     */
    public Activity activity;

    /**
     * Static, so every instance shares one interstitial slot.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Static so a new call to startInterstitialTimer can cancel a countdown started by any earlier
     * instance before starting its own.
     */
    public static CountDownTimer interstitialTimer ;

    /**
     * Kept so the next loadBanner call can pause, empty and destroy the old view before creating a
     * new one.
     */
    public AdView bannerAd;
    public AdView secondBannerAd;

    /**
     * Both fields point at the app's default preferences; the single editor is reused by every
     * setter, and each setter calls apply right after its put or remove.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    /**
     * Whole seconds left on the interstitial countdown at the last tick, also copied into
     * "IntestitialTimer".
     */
    public int secondsLeft;

    /**
     * Static flag read on each timer tick; once false, the running countdown cancels itself on its
     * next tick.
     */
    public static  boolean timerRunning = true;

    /**
     * Captured once from the activity's configuration at construction, so it does not follow later
     * rotations.
     */
    public boolean isPortrait;

    /**
     * Shared button-press animation for the dialogs; null when built with the one-argument
     * constructor.
     */
    public Animation clickAnimation;

    /**
     * Scratch value shared by the four speech +/- handlers for the read-step-write of the current
     * rate or pitch.
     */
    public float tempSize;

    /**
     * Light constructor for preference access only; activity and clickAnimation stay null, so the
     * ad, dialog and screen-size methods must not be called on such an instance.
     */
    public AdsSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
    }

    /**
     * Full constructor: loads the click animation and records the orientation so the UI and ad
     * methods can run.
     */
    public AdsSettings(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.buble);
        isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
    }


    /**
     * Replaces the banner inside frameLayout and toggles both frameLayout and adLayout from the
     * load result: both become VISIBLE on load and GONE on failure. When offline nothing changes,
     * so the host layouts keep their current visibility.
     */
    public void loadBanner(FrameLayout frameLayout, ConstraintLayout adLayout) {
        //No banner is shown while this flag is set
        if (prefs.getBoolean("AllowBanerDetail", false)) return;

        if (isNetworkConnected()) {

            // Releases the previous AdView before the new one is built, so repeated calls do not
            // leave several live banners.
            if (bannerAd != null) {
                bannerAd.pause();
                bannerAd.removeAllViews();
                bannerAd.destroy();
            }

            if (frameLayout == null)
                return;

            // Posted to the layout's queue so frameLayout.getWidth() in getAdSize is read after
            // layout; if it is still 0, getAdSize falls back to the screen width.
            frameLayout.post(new Runnable() {
                @Override
                public void run() {
                    bannerAd = new AdView(activity);
                    bannerAd.setAdUnitId(decodeBase64("Y2EtYXBwLXB1Yi0yNjk1MzUyNzkwNDkyMTU0LzY4NDcwODEzNTg="));

                    // Clears the old banner or placeholder so the host holds only the new AdView.
                    frameLayout.removeAllViews();

                    AdSize adSize = getAdSize(frameLayout);
                    bannerAd.setAdSize(adSize);

                    frameLayout.addView(bannerAd);

                    // Only an explicit NON_PERSONALIZED status adds the "npa" = "1" extras; any
                    // other status, unknown included, sends a plain request.
                    if (ConsentInformation.getInstance(activity).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        AdRequest adRequest = new AdRequest(requestBuilder);
                        bannerAd.loadAd(adRequest);

                        bannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {

                                adLayout.setVisibility(View.GONE);
                                frameLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                adLayout.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                        bannerAd.loadAd(adRequest);
                        bannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                adLayout.setVisibility(View.GONE);
                                frameLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                adLayout.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });

        }
    }

    public void startInterstitialTimer() {

        // Seconds to count down, read back from what earlier ticks saved; 70 is used when nothing
        // is stored yet.
        int intestitialTimer = prefs.getInt("IntestitialTimer", 70);

        // Stops the countdown from an earlier call so only one timer runs and writes the key at a
        // time.
        if(interstitialTimer != null) interstitialTimer.cancel();

        // Total length is the stored seconds in milliseconds with a tick every second, e.g. 70
        // gives 70000 ms and about 70 ticks.
        interstitialTimer = new CountDownTimer(1000L * intestitialTimer, 1000L) {
            public void onFinish() {

                // Unlike the banners, only an explicit PERSONALIZED status gets the plain request
                // here; every other status, unknown included, takes the "npa" branch below. The
                // load result goes to an InterstitialLoadCallback built with this instance.
                if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    InterstitialAd.load(activity,
                            decodeBase64("Y2EtYXBwLXB1Yi0yNjk1MzUyNzkwNDkyMTU0LzM4ODc3MjIwMDc="),
                            adRequest, new InterstitialLoadCallback(AdsSettings.this));
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdRequest adRequest = new AdRequest(requestBuilder);
                    InterstitialAd.load(activity,
                            decodeBase64("Y2EtYXBwLXB1Yi0yNjk1MzUyNzkwNDkyMTU0LzM4ODc3MjIwMDc="),
                            adRequest, new InterstitialLoadCallback(AdsSettings.this));
                }
            }

            public void onTick(long millisUntilFinished) {
                // A cleared timerRunning flag is honoured here, at the next tick, rather than at
                // the moment it is changed.
                if (!timerRunning)
                    interstitialTimer.cancel();
                // Saving the remaining seconds each tick lets a later startInterstitialTimer pick
                // up where this one stopped; e.g. 30000 ms left stores 30, and the next run counts
                // 30 seconds instead of 70.
                secondsLeft = (int) millisUntilFinished / 1000;
                setInterstitialTimer(secondsLeft);
            }
        }.start();
    }

    /**
     * Reads "firstvisit"; false until some other code stores true.
     */
    public boolean isFirstVisit() {
        return prefs.getBoolean("firstvisit", false);
    }

    /**
     * Decodes an image from the assets folder "img_folder"; the stream is closed only after
     * decoding succeeds.
     */
    public Bitmap loadAssetBitmap(Context cnx, String imgName) throws IOException {

        AssetManager assets = cnx.getResources().getAssets();
        InputStream buffer = new BufferedInputStream(assets.open("img_folder/" + imgName));
        Bitmap bitmap = BitmapFactory.decodeStream(buffer);
        buffer.close();
        return bitmap;
    }

    /**
     * Saves an asset image to the shared Pictures collection on a background thread, then shows a
     * success toast on the UI thread.
     */
    public void saveImageToGallery(final String imagename) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                OutputStream outputStream = null;
                Bitmap bitmap = null;
                try {
                    bitmap = loadAssetBitmap(context, imagename);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Centre-crops and scales the asset to 1024 x 500; the recycle option frees the
                // full-size source bitmap once the thumbnail exists.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 1024, 500,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                // The current time in milliseconds is used as the file name so each save gets a
                // new entry, e.g. 1700000000000.png.
                String imageName = System.currentTimeMillis() + ".png";

                // Android 10 and later write through MediaStore into Pictures as PNG; older
                // releases write a JPEG file straight into the public Pictures folder and ask the
                // media scanner to index it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues();

                    ContentResolver resolver = context.getApplicationContext().getContentResolver();

                    contentValues.put(MediaStore.MediaColumns.TITLE, imageName);
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    // DATE_ADDED is stored in seconds, so the millisecond clock is divided by
                    // 1000.
                    contentValues.put(MediaStore.MediaColumns.DATE_ADDED,
                            System.currentTimeMillis() / 1000);
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                    // insert returns the new row's URI; requireNonNull turns a failed insert into
                    // an exception on this thread.
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);

                    try {
                        outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));

                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                    }

                    // The quality value 75 does not affect PNG output, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, outputStream);

                    try {
                        resolver.openInputStream(Objects.requireNonNull(uri)).close();

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    try {
                        Objects.requireNonNull(outputStream).close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                } else {
                    // Pre-Q path: a plain file in the public Pictures directory, named from the
                    // current time with a .jpg suffix.
                    String imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString();

                    File file = new File(imagesDir, System.currentTimeMillis() + ".jpg");

                    try {
                        outputStream = new FileOutputStream(file);

                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        // Without an open stream there is nothing to write, so the thread ends
                        // here and no toast is shown.
                        return;
                    }

                    file.toURI();

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);

                    try {
                        Objects.requireNonNull(outputStream).close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    // Both the scanner connection and the broadcast below announce the new file so
                    // gallery apps list it.
                    MediaScannerConnection.scanFile(context.getApplicationContext(),
                            new String[]{file.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) { }
                            });

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file));

                    activity.sendBroadcast(intent);
                }

                // Toast must be shown on the UI thread, so it is posted back from this worker
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.enregistrer_succes, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        thread.start();
    }

    /**
     * Shows the action bar and swaps the window flags so the status bar is shown.
     */
    public void showActionBar() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null)
            actionBar.show();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverse of showActionBar: hides the action bar and forces fullscreen.
     */
    public void hideActionBar() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null)
            actionBar.hide();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Display width in dp, truncated; e.g. 1080 px at density 2.625 gives 411.
     */
    public int getScreenWidthDp(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        return (int) (widthPixels / density);
    }

    /**
     * Decodes Base64 text and builds a String with the platform default charset.
     */
    public String decodeBase64(String p) {
        return new String(Base64.decode(p, Base64.DEFAULT));
    }


    /**
     * Converts the host frame's width from pixels to dp before asking for a size; e.g. 1080 px at
     * density 2.75 gives 392 dp.
     */
    public AdSize getAdSize(FrameLayout frameLayout){

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = frameLayout.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Builds an anchored adaptive size from the width in dp and the screen height. E.g. width 392
     * on an 800 dp screen: cap is min(90, round(120)) = 90, width 392 falls in the last band so
     * height = round(392 / 320 * 50) = 61, and the result is 392 x 61.
     */
    AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Determine the screen height in dp.
        int orientationHeight = getScreenHeightDp(context);
        AdSize size;
        // -1 means no display metrics were available, so no height can be derived and
        // AdSize.INVALID is used.
        if (orientationHeight == -1) {
            size = AdSize.INVALID;
        } else {

            // Calculate the max height of the ad, capped at 90.
            int maxHeight = Math.min(90, Math.round(orientationHeight * 0.15f));

            // Calculate the optimal height of an ad at the given width.
            int height;
            // Width bands in dp, widest first; e.g. 700 gives round(700 / 728 * 90) = 87, while
            // 640 gets the fixed 81.
            if (width > 655)
                height = Math.round(width / 728f * 90f);
            else if (width > 632)
                height = 81;
            else if (width > 526)
                height = Math.round(width / 468f * 60f);
            else if (width > 432)
                height = 68;
            else
                height = Math.round(width / 320f * 50f);


            // Find the minimum height of the above two heights to scale the ad properly on all
            // devices.
            int adaptiveHeight = Math.min(height, maxHeight);

            // Ensure the ad size is no smaller than the smallest possible banner ad size
            // (320x50).
            if (adaptiveHeight < 50) {
                adaptiveHeight = 50;
            }

            size = new AdSize(width, adaptiveHeight);
        }
        // Both the computed size and the INVALID fallback are flagged as adaptive before return.
        size.adaptive = true;
        return size;
    }

    /**
     * Gets the screen height from the display metrics.
     *
     * @param applicationContext application context used to retrieve resources
     * @return the screen height dp value, -1 if not found.
     */
    static int getScreenHeightDp(Context applicationContext) {
        // Stays -1 when the context is null or its resources or metrics are missing.
        int screenHeightDp = -1;
        Resources resources = null;
        if (applicationContext != null) {
            // Uses the application context's resources when one exists, otherwise those of the
            // given context.
            resources = (applicationContext.getApplicationContext() != null ?
                    applicationContext.getApplicationContext() : applicationContext).getResources();
        }

        DisplayMetrics outMetrics;
        if (resources != null && (outMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Height in pixels over density, rounded; e.g. 2200 px at 2.75 gives 800 dp.
            screenHeightDp = Math.round(outMetrics.heightPixels / outMetrics.density);
        }

        return screenHeightDp;
    }

    /**
     * Same replace-and-load flow as loadBanner, but it has no preference check and no null check
     * on frameLayout. The AdView is built from context rather than activity, and the size depends
     * on screen width.
     */
    public void loadSecondBanner(final FrameLayout frameLayout, final ConstraintLayout adLayout) {

        if (isNetworkConnected()) {

            if (secondBannerAd != null) {
                secondBannerAd.pause();
                secondBannerAd.removeAllViews();
                secondBannerAd.destroy();
            }


            frameLayout.post(new Runnable() {
                @Override
                public void run() {

                    secondBannerAd = new AdView(context);
                    secondBannerAd.setAdUnitId(decodeBase64("Y2EtYXBwLXB1Yi0yNjk1MzUyNzkwNDkyMTU0LzY4NDcwODEzNTg="));

                    frameLayout.removeAllViews();
                    AdSize adSize;

                    adSize = getAdSize(frameLayout);

                    // Screens under 330 dp wide get the adaptive banner size; wider screens get a
                    // fixed medium rectangle.
                    if(getScreenWidthDp(activity) < 330)
                        secondBannerAd.setAdSize(adSize);
                    else
                        secondBannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);

                    frameLayout.addView(secondBannerAd);

                    if (ConsentInformation.getInstance(activity)
                            .getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        AdRequest adRequest = new AdRequest(requestBuilder);
                        secondBannerAd.loadAd(adRequest);
                        secondBannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                adLayout.setVisibility(View.GONE);
                                frameLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                adLayout.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                        secondBannerAd.loadAd(adRequest);
                        secondBannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                adLayout.setVisibility(View.GONE);
                                frameLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                                adLayout.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }


                }
            });
        }
    }



    /**
     * Stored page id, 1 when none has been saved.
     */
    public int getPageId() {
        return prefs.getInt("IdPage", 1);
    }

    public void setPageId(int id) {
        prefsEditor.putInt("IdPage", id);
        prefsEditor.apply();
    }

    /**
     * Saves the theme id, raises the theme-changed flag and starts MainActivity so the new theme
     * can be applied; the flag stays set until setThemeChanged(false) is called.
     */
    public void applyTheme(int themeId) {

        prefsEditor.putInt("SelectedthemeId", themeId);
        prefsEditor.apply();
        setThemeChanged(true);

        Intent i = new Intent(context.getApplicationContext(), MainActivity.class);
        context.startActivity(i);
    }

    public int getFontFamilyId() {
        return prefs.getInt("FontFamilyId", 0);
    }


    public void setFontFamilyId(int FontFamilyId) {
        prefsEditor.putInt("FontFamilyId", FontFamilyId);
        prefsEditor.apply();
    }
    /**
     * Stored multiplier, 2 when unset.
     */
    public int getInterstitialMultiplier() {
        return prefs.getInt("Intestitialmultiplier", 2);
    }


    /**
     * Values of 5 or less are stored as 2, and only values above 5 are kept; e.g. 3 stores 2 and 8
     * stores 8.
     */
    public void setInterstitialMultiplier(int Intestitialmultiplier) {

        if (Intestitialmultiplier <= 5)
            prefsEditor.putInt("Intestitialmultiplier", 2);
        else
            prefsEditor.putInt("Intestitialmultiplier", Intestitialmultiplier);

        prefsEditor.apply();
    }
    /**
     * Also written by every timer tick, so a manual value is overwritten once a countdown runs.
     */
    public void setInterstitialTimer(int IntestitialTimer) {
        prefsEditor.putInt("IntestitialTimer", IntestitialTimer);
        prefsEditor.apply();
    }

    public int getSelectedThemeId() {
        return prefs.getInt("SelectedthemeId", 0);
    }

    public boolean isThemeChanged() {
        return prefs.getBoolean("ThemechangedGo", false);
    }

    public void setRateChecked(boolean check) {
        prefsEditor.putBoolean("RateCheck", check);
        prefsEditor.apply();
    }


    public void setThemeChanged(boolean change) {
        prefsEditor.putBoolean("ThemechangedGo", change);
        prefsEditor.apply();
    }

    /**
     * A stored size wins at any width. Without one, the default depends on the screen width in dp:
     * above 680 gives 25, above 580 gives 24, otherwise 22. With reset true the stored key is
     * removed first; the 22 passed there is ignored because reset removes rather than stores.
     */
    public float getDetailTextSize(boolean reset) {

        if (reset)
            setDetailTextSize(22, true);
        int screenWidth = getScreenWidthDp(activity);

        if (screenWidth > 680)
            return prefs.getFloat("TxtSizedetail", 25);

        if (screenWidth > 580)
            return prefs.getFloat("TxtSizedetail", 24);

        return prefs.getFloat("TxtSizedetail", 22);
    }

    /**
     * reset removes the key so the width-based defaults apply again; otherwise the given size is
     * stored.
     */
    public void setDetailTextSize(float TxtSizedetail, boolean reset) {
        if (reset)
            prefsEditor.remove("TxtSizedetail");
        else
            prefsEditor.putFloat("TxtSizedetail", TxtSizedetail);
        prefsEditor.apply();
    }

    /**
     * Same scheme as getDetailTextSize with its own key and defaults 23, 22 and 20; the 20 passed
     * on reset is ignored.
     */
    public float getDetailTextSizeMontserrat(boolean reset) {

        if (reset)
            setDetailTextSizeMontserrat(20, true);
        int screenWidth = getScreenWidthDp(activity);

        if (screenWidth > 680)
            return prefs.getFloat("TxtSizedetail_montesrat", 23);

        if (screenWidth > 580)
            return prefs.getFloat("TxtSizedetail_montesrat", 22);

        return prefs.getFloat("TxtSizedetail_montesrat", 20);
    }
    public void setDetailTextSizeMontserrat(float TxtSizedetail, boolean reset) {
        if (reset)
            prefsEditor.remove("TxtSizedetail_montesrat");
        else
            prefsEditor.putFloat("TxtSizedetail_montesrat", TxtSizedetail);
        prefsEditor.apply();
    }

    /**
     * Same scheme again with defaults 24, 23 and 21 under the opensans key.
     */
    public float getDetailTextSizeOpenSans(boolean reset) {

        if (reset)
            setDetailTextSizeOpenSans(21, true);
        int screenWidth = getScreenWidthDp(activity);

        if (screenWidth > 680)
            return prefs.getFloat("TxtSizedetail_opensans", 24);

        if (screenWidth > 580)
            return prefs.getFloat("TxtSizedetail_opensans", 23);

        return prefs.getFloat("TxtSizedetail_opensans", 21);
    }

    public void setDetailTextSizeOpenSans(float TxtSizedetail, boolean reset) {
        if (reset)
            prefsEditor.remove("TxtSizedetail_opensans");
        else
            prefsEditor.putFloat("TxtSizedetail_opensans", TxtSizedetail);
        prefsEditor.apply();
    }


    /**
     * Speech rate and pitch both default to 0.8 and are changed in 0.1 steps by showSpeedDialog.
     */
    public float getSpeechRate() {
        return prefs.getFloat("spechRate", 0.8f);
    }

    public void setSpeechRate(float spechRate) {
        prefsEditor.putFloat("spechRate", spechRate);
        prefsEditor.apply();
    }

    public float getSpeechPitch() {
        return prefs.getFloat("spechPitch", 0.8f);
    }

    public void setSpeechPitch(float spechPitch) {
        prefsEditor.putFloat("spechPitch", spechPitch);
        prefsEditor.apply();
    }

    public boolean isStatusBarVisible() {
        return prefs.getBoolean("statueBarOrNot", true);
    }

    public void setStatusBarVisible(boolean status) {
        prefsEditor.putBoolean("statueBarOrNot", status);
        prefsEditor.apply();
    }

    public void setNextPrevOrientation(boolean portrait) {
        prefsEditor.putBoolean("nextPrevOrientation", portrait);
        prefsEditor.apply();
    }

    /**
     * True when the mobile or Wi-Fi network is connected or still connecting; either one is
     * enough.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) ||
                (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting());
    }

    /**
     * Returns true when writing to storage is already allowed or the device is below API 23.
     * Otherwise it starts the system request with request code 1 and returns false, so callers
     * must wait for the permission result before saving.
     */
    public boolean requestStoragePermission() {
        //Verify if the android version is equals or greather than android 6+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //if the user is already gave the permission on android 6+
            //the method requestPermissions in required API level is 23 so i check the android version if > = Api 23
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Checks the fixed permission list for empty entries before it is passed to
                // requestPermissions.
                for (String permission : PERMISSIONS) {
                    if (TextUtils.isEmpty(permission)) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(PERMISSIONS) + " must not contain null or empty values");
                    }
                }
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);

                return false;
            }
        }

        //for the android version < 6 i don't care for runtime permission
        return true;
    }

    /**
     * Dialog for speech rate and pitch; each button writes straight to preferences, so changes
     * persist even if the dialog is closed with the X.
     */
    public void showSpeedDialog() {

        final Dialog dialog = new Dialog(context);
        //set layout for dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lectur_speed);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setCancelable(true);

        ImageButton imgButtonClose = (ImageButton) dialog.findViewById(R.id.imgclose);
        final Button btnReintia = (Button) dialog.findViewById(R.id.btnreintialiser);
        final Button btnTerminer = (Button) dialog.findViewById(R.id.btnTerminer);

        final TextView txtSizeNumber = dialog.findViewById(R.id.txtSizeNumber);
        final ImageButton imgSubtrct = dialog.findViewById(R.id.imgTxtsubtract);
        final ImageButton imgAdd = dialog.findViewById(R.id.imgTxtAdd);

        final TextView txtSizeNumberPitch = dialog.findViewById(R.id.ptchtxtSizeNumber);
        final ImageButton imgSubtrctPitch = dialog.findViewById(R.id.ptchimgTxtsubtract);
        final ImageButton imgAddPitch = dialog.findViewById(R.id.ptchimgTxtAdd);

        // Only the first three characters are shown, so a float drifted by repeated 0.1 steps,
        // e.g. 0.70000005, displays as 0.7.
        txtSizeNumber.setText(String.valueOf(getSpeechRate()).substring(0,3));
        txtSizeNumberPitch.setText(String.valueOf(getSpeechPitch()).substring(0,3));

        btnReintia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnReintia.startAnimation(clickAnimation);

                // Reset stores 1.0 for both values, not the 0.8 read when nothing is stored, and
                // restores full opacity on all four step buttons.
                setSpeechRate(1.0f);
                setSpeechPitch(1.0f);

                txtSizeNumber.setText(String.valueOf(getSpeechRate()).substring(0,3));
                txtSizeNumberPitch.setText(String.valueOf(getSpeechPitch()).substring(0,3));

                imgAdd.setAlpha(1.0f);
                imgSubtrct.setAlpha(1.0f);

                imgAddPitch.setAlpha(1.0f);
                imgSubtrctPitch.setAlpha(1.0f);

            }
        });

        imgSubtrct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Steps down only while the rate is at least 0.1; otherwise the button is dimmed
                // to 0.4 alpha as a lower-limit cue.
                if (getSpeechRate() >= 0.1f) {
                    if (getSpeechRate() <= 1.8f)
                        imgAdd.setAlpha(1.0f);

                    imgSubtrct.setAlpha(1.0f);

                    imgSubtrct.startAnimation(clickAnimation);

                    tempSize = getSpeechRate();

                    setSpeechRate(tempSize -= 0.1f);

                    txtSizeNumber.setText(String.valueOf(getSpeechRate()).substring(0,3));
                } else
                    imgSubtrct.setAlpha(0.4f);
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps up while the rate is at most 2.0, so one step can reach about 2.1 before
                // the button dims.
                if (getSpeechRate() <= 2.0f) {
                    if (getSpeechRate() >= 0.0f)
                        imgSubtrct.setAlpha(1.0f);
                    imgAdd.setAlpha(1.0f);

                    imgAdd.startAnimation(clickAnimation);

                    tempSize = getSpeechRate();

                    setSpeechRate(tempSize += 0.1f);

                    txtSizeNumber.setText(String.valueOf(getSpeechRate()).substring(0,3));
                } else
                    imgAdd.setAlpha(0.4f);
            }
        });

        //......pitch

        imgSubtrctPitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pitch mirrors the rate controls with the same bounds, step and dimming.
                if (getSpeechPitch() >= 0.1f) {
                    if (getSpeechPitch() <= 1.8f)
                        imgAddPitch.setAlpha(1.0f);

                    imgSubtrctPitch.setAlpha(1.0f);

                    imgSubtrctPitch.startAnimation(clickAnimation);

                    tempSize = getSpeechPitch();

                    setSpeechPitch(tempSize -= 0.1f);

                    txtSizeNumberPitch.setText(String.valueOf(getSpeechPitch()).substring(0,3));
                } else
                    imgSubtrctPitch.setAlpha(0.4f);
            }
        });

        imgAddPitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSpeechPitch() <= 2.0f) {
                    if (getSpeechPitch() >= 0.0f)
                        imgSubtrctPitch.setAlpha(1.0f);
                    imgAddPitch.setAlpha(1.0f);

                    imgAddPitch.startAnimation(clickAnimation);

                    tempSize = getSpeechPitch();

                    setSpeechPitch(tempSize += 0.1f);

                    txtSizeNumberPitch.setText(String.valueOf(getSpeechPitch()).substring(0,3));
                } else
                    imgAddPitch.setAlpha(0.4f);
            }
        });

        btnTerminer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnTerminer.startAnimation(clickAnimation);
                // The 40 ms delay lets the click animation start before the dialog is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 40);
            }
        });

        imgButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgButtonClose.startAnimation(clickAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 40);
            }
        });
        dialog.show();
    }


    /**
     * Full-screen dialog shown when offline: Retry restarts MainActivity, the favorites button
     * restarts it with "isfromfavorit" set to true, and Exit, back or an outside tap closes the
     * app.
     */
    public void showNoConnectionDialog() {

        final Dialog dialog = new Dialog(activity);
        //set layout for dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_conxion_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setCancelable(true);


        LinearLayout btnRetry = (LinearLayout) dialog.findViewById(R.id.btnnoconexionRetry);
        LinearLayout favoritGo = (LinearLayout) dialog.findViewById(R.id.btnFavoritGo);
        LinearLayout btnExit = (LinearLayout) dialog.findViewById(R.id.btnexit);

        // Cancelling by back or an outside tap closes every activity in this task's affinity and
        // ends the process.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                activity.finishAffinity();
                System.exit(0);
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnRetry.startAnimation(clickAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Retry relaunches MainActivity, presumably so it checks the connection
                        // again, and then closes this dialog.
                        Intent i = new Intent(activity, MainActivity.class);
                        activity.startActivity(i);

                        dialog.dismiss();
                    }
                }, 40);
            }
        });

        favoritGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favoritGo.startAnimation(clickAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent i = new Intent(activity, MainActivity.class);
                        i.putExtra("isfromfavorit", true);
                        activity.startActivity(i);

                        dialog.dismiss();
                    }
                }, 40);
            }
        });


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnExit.startAnimation(clickAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finishAffinity();
                        System.exit(0);
                    }
                }, 40);
            }
        });
        dialog.show();
        // The window is widened to fill the screen only after show, once the dialog window exists
        // with its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Night modes: -1 follows the system, 1 is day, 2 is night
    public void applyThemeStyle(Context context) {

        // Ids 0 to 2 set only the night mode; 3 to 6 also apply a colour theme to the given
        // context, and any other id changes nothing. setTheme only affects views inflated
        // afterwards, so this must run before the context sets its content view.
        switch (getSelectedThemeId()) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                context.setTheme(R.style.Theme_Project_green);
                break;
            case 4:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                context.setTheme(R.style.Theme_Project_blue);
                break;
            case 5:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                context.setTheme(R.style.Theme_Project_gold);
                break;
            case 6:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                context.setTheme(R.style.Theme_Project_gold2);
                break;
        }
    }
}
