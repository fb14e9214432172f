/*
 * Shows one page at a time from a list of DetailItem rows read from the local database. The list
 * holds either all tasks or only favorites, depending on the isfavarit intent extra. The stored
 * page id picks the starting index. goNext and goPrevious move currentIndex, save it back with the
 * next/prev orientation flag, and call showPage, which rebuilds the DetailAdapter, loads the
 * header image from assets and stores items not yet saved. Shared fields such as items,
 * currentIndex, currentItem, pageText and tts are read by the static helpers and by listener
 * classes that receive this activity. Read aloud, favorites, the theme and text size dialogs, the
 * rating prompt and banner and interstitial ads hang off the bottom bar, with ads paused and
 * resumed in onPause and onResume.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.FullScreenContentCallback;
import ads.LoadAdError;
import base.BaseActivity;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import app.task.db.PageDao;
import app.detail.DetailAdapter;
import app.listeners.ActivityFlagSetter;
import app.listeners.ApplyAndDismissDetailListener;
import app.listeners.DecrementDetailClickListener;
import app.listeners.DetailButtonDismissListener;
import app.listeners.DetailDialogDismissListener;
import app.listeners.DetailDismissListener;
import app.listeners.DetailNotificationReceiver;
import app.listeners.DetailSwitchToggleListener;
import app.listeners.DetailThemeRadioListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.FontFamilySpinnerListener;
import app.listeners.IncrementDetailClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.ReloadOnDismissListener;
import app.listeners.ResetDetailClickListener;
import app.listeners.RestartOnDismissListener;
import app.listeners.TtsAdvanceTask;
import app.listeners.TtsCompletionCallback;
import app.model.DetailItem;
import app.settings.AdsSettings;
import app.settings.NotificationSheet;
import app.settings.PendingNotifications;
import util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Detail_Activity displays a collection of detail pages and supports:
 * - Page-to-page navigation with animations.
 * - Text-to-Speech playback of page content.
 * - Favorite toggle, theming and font size adjustments.
 * - Banner and interstitial ads management.
 * - Persistence of the reading position and preferences.
 */
public class Detail_Activity extends BaseActivity implements TextToSpeech.OnInitListener {

    public static final int MAX_SCROLL_DUMMY = 0;

    // Helpers & UI containers
    public NotificationSheet notificationSheet;
    /**
     * Top banner slot. loadBannerAd fills it, and its ad listener hides it together with
     * bannerContainer when a load fails and shows both when one arrives.
     */
    public FrameLayout topBannerContainer;
    public ConstraintLayout bannerContainer;
    /**
     * Current banner view. loadBannerAd pauses, empties and destroys the previous one before
     * creating a new one, and the lifecycle methods pause, resume and destroy it.
     */
    public AdView adView;
    public AdsSettings setting;
    /**
     * Created in onCreate, registered for the instanceNotification action in onResume and
     * unregistered in onPause, so it only receives broadcasts while the screen is in the
     * foreground.
     */
    public BroadcastReceiver notificationReceiver;
    /**
     * Language for the speech engine: FRANCE when the LangId preference is fr in any letter case,
     * ENGLISH otherwise. onInit applies it.
     */
    public Locale locale;
    /**
     * Speech engine for read aloud. goPreviousWithAd replaces it after an interstitial, while
     * onDestroy and the other ad callbacks shut it down without replacing it.
     */
    public TextToSpeech tts;
    /**
     * Item shown on screen. After a page change it is reloaded from the database by id, so it can
     * be a different object from items.get(currentIndex); the favorite helpers therefore update
     * both.
     */
    public DetailItem currentItem;

    /**
     * Pages in display order, replaced in onCreate by the all-tasks or favorites query. Every
     * index read from it here must lie between 0 and size() - 1.
     */
    public List<DetailItem> items = new ArrayList<>();
    public DetailAdapter pageAdapter;
    public RecyclerView recyclerView;

    // UI Elements
    public ImageView favImage;
    public ImageView favImageBottom;
    public ImageView featureImage;
    public ImageView readAloudImage;
    public Button homeBtn;
    public Button previousBtn;
    public Button nextBtn;
    public Button readAloudBtn;
    public Button textSizeBtn;
    public Button favoriteBtn;
    public Button shareBtn;
    public TextView favoriteText;
    public TextView readAloudText;
    public TextView pageCounter;
    public ConstraintLayout homeLayout;
    public ConstraintLayout previousLayout;
    public ConstraintLayout readAloudLayout;
    public ConstraintLayout textTailLayout;
    public LinearLayout backLayout;
    public LinearLayout favLayout;
    public ConstraintLayout nextLayout;
    public ConstraintLayout favoriteLayout;
    public ConstraintLayout shareLayout;
    public NestedScrollView nestedScroll;
    public BottomNavigationView bottomNav;
    public AppBarLayout appBar;
    public CoordinatorLayout coordinator;

    // Page navigation state
    public int currentIndex;
    /**
     * Text size for the selected font family, read from settings each time the text size dialog
     * opens.
     */
    public float textSize;
    /**
     * Taken from the page counter's current text color whenever the adapter is rebuilt, and passed
     * to the new DetailAdapter.
     */
    public int textColor;
    /**
     * Plain text of the current page, made from its HTML content in showPage. toggleReadAloud
     * speaks it and splits it when it is long.
     */
    public String pageText;

    // Animations
    public Animation exitPrevAnim;
    public Animation enterPrevAnim;
    public Animation exitNextAnim;
    public Animation enterNextAnim;
    public Animation bubbleAnim;

    // Flags
    public boolean isFavoriteList;
    /**
     * Set by addFavorite and removeFavorite. When browsing favorites, navigateBack then restarts
     * MainActivity with isfromfavorit so the list is rebuilt.
     */
    public boolean favoriteChanged;
    /**
     * From the hometwo extra. It picks the DetailAdapter's last constructor argument and is passed
     * on by applyTheme and navigateBack.
     */
    public boolean fromHome;
    public boolean pendingUpdate;
    /**
     * Position of the favorite whose id matches the stored page id. It keeps its default of 0 when
     * no favorite matches.
     */
    public int matchedIndex;
    /**
     * Alternates the offset listener between recording an offset and comparing against it.
     */
    public boolean appBarHandled = false;
    /**
     * Steers the offset listener together with autoHideEnabled: showBottomNav sets it true and the
     * listener's hide branch sets it false.
     */
    public boolean bottomNavHidden = false;
    /**
     * While false, the offset listener ignores every event. showBottomNav, the listener's hide
     * branch and the read aloud button all clear it.
     */
    public boolean autoHideEnabled = true;

    /**
     * Initializes views, loads preferences, sets up navigation, ads, TTS, and page data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize app settings and theme
        setting = new AdsSettings(this, this);
        setting.applyThemeStyle(this);
        setContentView(R.layout.detail_activity);

        // Adjust status bar
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        if (!setting.isStatusBarVisible()) {
            setting.hideActionBar();
        }

        // Initialize toolbar and notifications handler
        setSupportActionBar(findViewById(R.id.toolbar));
        setupActionBar();
        notificationSheet = new NotificationSheet(this);

        // Check source (from favorites or home)
        isFavoriteList = getIntent().getBooleanExtra("isfavarit", false);
        fromHome = getIntent().getBooleanExtra("hometwo", false);

        // Load pages
        if (isFavoriteList) {
            currentIndex = setting.getPageId();
            items = AppDatabase.getInstance(this).getTaskDao().getFavoriteTasks();
            // In the favorites list, a stored page id of 0 opens the first favorite. Any other
            // value is a task id looked up in the database, unless nextPrevOrientation
            // marks it as a list index.
            currentItem = currentIndex == 0 || setting.prefs.getBoolean("nextPrevOrientation", false) ? items.get(currentIndex)
                    : AppDatabase.getInstance(this).getTaskDao().getTaskById(currentIndex);
            // When the stored value was a task id, this loop finds that task's position among the
            // favorites by comparing ids. For example, a stored id of 42 that sits third in the
            // list gives currentIndex 2. If no favorite matches, matchedIndex stays 0 and the
            // first favorite opens.
            if (!setting.prefs.getBoolean("nextPrevOrientation", false)) {
                for (DetailItem item : items) {
                    if (currentItem.id == item.id) {
                        matchedIndex = items.indexOf(item);
                    }
                }
                currentIndex = matchedIndex;
            }
        } else {
            // Outside favorites, a value saved by goNext or goPrevious (orientation flag true) is
            // already a 0-based index. Otherwise the stored id is 1-based, so page id 5 opens
            // index 4. items.get needs the result to be in range.
            currentIndex = setting.prefs.getBoolean("nextPrevOrientation", false)
                    ? setting.getPageId()
                    : setting.getPageId() - 1;
            items = AppDatabase.getInstance(this).getTaskDao().getAllTasks();
            currentItem = items.get(currentIndex);
        }

        // Load animations
        exitPrevAnim = AnimationUtils.loadAnimation(this, R.anim.exit_previos);
        enterPrevAnim = AnimationUtils.loadAnimation(this, R.anim.enter_previos);
        bubbleAnim = AnimationUtils.loadAnimation(this, R.anim.buble);
        AnimationUtils.loadAnimation(this, R.anim.botomnav_down);
        AnimationUtils.loadAnimation(this, R.anim.botomnav_up);
        enterNextAnim = AnimationUtils.loadAnimation(this, R.anim.enter_next);
        exitNextAnim = AnimationUtils.loadAnimation(this, R.anim.exit_next);

        // UI bindings
        readAloudText = findViewById(R.id.txtReadAloud);
        favImage = findViewById(R.id.favImage);
        readAloudImage = findViewById(R.id.imgReadAloud);
        topBannerContainer = findViewById(R.id.detaillbanertop);
        nestedScroll = findViewById(R.id.nesteddetail);
        homeBtn = findViewById(R.id.homebtn);
        nextBtn = findViewById(R.id.nextBtn);
        previousBtn = findViewById(R.id.previosBtn);
        readAloudBtn = findViewById(R.id.readAloudBtn);
        textSizeBtn = findViewById(R.id.txtTail);
        favoriteBtn = findViewById(R.id.favoritBtn);
        shareBtn = findViewById(R.id.shareBtn);
        pageCounter = findViewById(R.id.txtpage);
        appBar = findViewById(R.id.appbar_detail);
        coordinator = findViewById(R.id.cordinatordetail);
        bottomNav = findViewById(R.id.mainBottomNavigation);
        featureImage = findViewById(R.id.featureImage);
        homeLayout = findViewById(R.id.constrantHom);
        nextLayout = findViewById(R.id.constrantNext);
        previousLayout = findViewById(R.id.constantPrevios);
        readAloudLayout = findViewById(R.id.constrantReadAloud);
        textTailLayout = findViewById(R.id.constratxttail);
        favoriteLayout = findViewById(R.id.constrantFavori);
        shareLayout = findViewById(R.id.constrantShar);
        bannerContainer = findViewById(R.id.detailbanercontiner);
        favoriteText = findViewById(R.id.txtfavbotom);
        favImageBottom = findViewById(R.id.imgfav);
        backLayout = findViewById(R.id.btn_back);
        favLayout = findViewById(R.id.btn_fav);
        RelativeLayout relativeLayout = findViewById(R.id.relativParentdetail);
        ConstraintLayout constraintLayout = findViewById(R.id.bigparentconstract);
        recyclerView = findViewById(R.id.recycledetailweb);

        // Setup adapter and initial page display
        showPage(currentIndex, false);
        // Both bookmark icons and the label follow currentItem.favorite. The same block is
        // repeated after each page change and in the favorite helpers.
        if (currentItem.favorite) {
            favImage.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_bookmarkyes_24));
            favImageBottom.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_bookmarkyes_24));
            favoriteText.setText(R.string.suprimer_aux_favoris);
        } else {
            favImage.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_bookmarknot_border_24));
            favImageBottom.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_bookmarknot_border_24));
            favoriteText.setText(R.string.enregistrer_aux_favoris);
        }

        // Load the banner once the container has been laid out
        topBannerContainer.post(() -> {
            if (setting.isPortrait || setting.getScreenWidthDp(Detail_Activity.this) > 590) {
                loadBannerAd();
            }
        });

        // Previous button logic
        previousBtn.setOnClickListener(v -> {
            previousLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> goPreviousWithAd(true), 30);
        });

        // Read Aloud button logic
        readAloudBtn.setOnClickListener(v -> {
            toggleReadAloud(Detail_Activity.this);
            readAloudLayout.startAnimation(bubbleAnim);
            autoHideEnabled = false;
            bottomNavHidden = true;
        });

        // Text size button logic
        textSizeBtn.setOnClickListener(v -> {
            textTailLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> {
                Detail_Activity.this.showTextSizeDialog();
            }, 30);
        });

        // Back button logic
        backLayout.setOnClickListener(v -> {
            backLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> {
                if (AdsSettings.interstitialAd != null) {
                    AdsSettings.interstitialAd.prepare(Detail_Activity.this);
                    AdsSettings.interstitialAd.show(new TtsCompletionCallback(Detail_Activity.this));
                } else {
                    navigateBack();
                }
            }, 30);
        });

        // Home button logic
        homeBtn.setOnClickListener(v -> {
            homeLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> {
                if (AdsSettings.interstitialAd != null) {
                    AdsSettings.interstitialAd.prepare(Detail_Activity.this);
                    AdsSettings.interstitialAd.show(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (tts != null) {
                                if (tts.isSpeaking()) {
                                    tts.stop();
                                }
                                tts.stop();
                                tts.shutdown();
                            }
                            // Each interstitial shown raises the multiplier by one and sets the
                            // timer to 120 times the new value. A multiplier of 0 becomes 1 with a
                            // timer of 120, and the next time 2 with 240.
                            int multiplier = setting.getInterstitialMultiplier() + 1;
                            setting.setInterstitialTimer(120 * multiplier);
                            setting.setInterstitialMultiplier(multiplier);
                            setting.startInterstitialTimer();
                            // Clearing the shared static ad makes later taps navigate directly
                            // until another ad is assigned to AdsSettings.interstitialAd.
                            AdsSettings.interstitialAd = null;
                            navigateBack();
                        }
                    });
                } else {
                    navigateBack();
                }
            }, 30);
        });

        // Share button opens the theme dialog
        shareBtn.setOnClickListener(v -> {
            shareLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(this::showThemeDialog, 30);
        });

        // Favorites button logic
        favLayout.setOnClickListener(v -> {
            favLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> {
                if (!currentItem.favorite) {
                    addFavorite(this, currentIndex);
                } else {
                    removeFavorite(this, currentIndex);
                }
            }, 30);
        });

        // Favorite button logic
        favoriteBtn.setOnClickListener(v -> {
            favoriteLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(() -> {
                if (!currentItem.favorite) {
                    addFavorite(this, currentIndex);
                } else {
                    removeFavorite(this, currentIndex);
                }
            }, 30);
        });

        // Next button logic
        nextBtn.setOnClickListener(v -> {
            // Next hands off to TtsAdvanceTask; goNext itself shows no interstitial.
            nextLayout.startAnimation(bubbleAnim);
            new Handler().postDelayed(new TtsAdvanceTask(Detail_Activity.this, true), 30);
        });

        // TTS init
        tts = new TextToSpeech(getApplicationContext(), status -> {
            onInit(status);
        });
        String langId = setting.prefs.getString("LangId", "en");
        locale = langId.equalsIgnoreCase("fr") ? Locale.FRANCE : Locale.ENGLISH;

        // Local broadcast
        notificationReceiver = new DetailNotificationReceiver(this);

        // Opening the screen counts as one page view toward the rating prompt.
        countViewAndPromptRate();
        // Dims previous, next or both when the starting position is at an end of the list.
        updateNavButtons();

        if (!setting.isFirstVisit()) {
            if (!setting.prefs.getBoolean("firstvisittwo", false)) {
                setting.prefsEditor.putBoolean("firstvisit", true);
                setting.prefsEditor.apply();
            }
        }

        // The header image opens FullscreenImgActivity with the image name and title of the item
        // at currentIndex.
        featureImage.setOnClickListener(v -> {
            DetailItem item = items.get(currentIndex);
            Intent intent = new Intent(Detail_Activity.this, FullscreenImgActivity.class);
            intent.putExtra("imgoUrl", item.imageName);
            intent.putExtra("imgoTitle", item.title);
            startActivity(intent);
        });

        // Hides or shows the bottom navigation from app bar movement. Events are handled in pairs:
        // the first records verticalOffset and sets appBarHandled, and the second compares against
        // that value and clears the flag. Every branch is skipped while autoHideEnabled is false.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded: show the bottom navigation
                if (verticalOffset == 0 && autoHideEnabled) {
                    showBottomNav(500);
                }

                // Record the offset of the first event
                if (!appBarHandled && autoHideEnabled) {
                    lastOffset = verticalOffset;
                    appBarHandled = true;
                    return;
                }

                // An offset at or above the recorded one shows the nav when bottomNavHidden is
                // false. One at or below it, with bottomNavHidden true, slides the nav 240 px
                // down, clears autoHideEnabled and posts ActivityFlagSetter for 500 ms later. When
                // the two offsets are equal, the first branch wins.
                if (verticalOffset >= lastOffset && !bottomNavHidden && autoHideEnabled) {
                    showBottomNav(500);
                } else if (verticalOffset <= lastOffset && autoHideEnabled && bottomNavHidden) {
                    bottomNav.animate().translationY(240).setDuration(100);
                    bottomNavHidden = false ;
                    autoHideEnabled = false;
                    new Handler().postDelayed(new ActivityFlagSetter(Detail_Activity.this), 500);
                }
                // Resetting the flag makes the next event record a fresh offset.
                appBarHandled = false;
            }
        });
    }

    /**
     * The toolbar holds its own back and favourite buttons, so the action bar shows no title.
     */
    public void setupActionBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Shows the bottom navigation with animation and schedules a flag reset after the given delay.
     */
    public final void showBottomNav(int delay) {
        // Moves the nav back to its resting position over 100 ms. autoHideEnabled stays false, so
        // the offset listener ignores events until the flag is set again; ActivityFlagSetter is
        // posted after delay ms (500 from the listener, 1000 after a button page change).
        bottomNav.animate().translationY(0).setDuration(100);
        bottomNavHidden = true;
        autoHideEnabled = false;
        new Handler().postDelayed(new ActivityFlagSetter(this), delay);
    }

    /**
     * Toggles the Read Aloud (text-to-speech) feature:
     * - Shows a tutorial dialog if it's the user's first use.
     * - If already speaking, stops the TTS playback and resets the UI.
     * - Otherwise, starts reading the current page text with proper pitch and speech rate.
     * - Breaks long text into chunks to avoid TTS limitations.
     *
     * @param context Activity context for dialogs and toasts.
     */
    public static void toggleReadAloud(Detail_Activity context) {
        // LecturVocalFirst defaults to true, so the first tap only shows the tutorial dialog and
        // speaks nothing. The flag is cleared before the dialog opens, so the dialog appears once.
        if (context.setting.prefs.getBoolean("LecturVocalFirst", true)) {
            context.setting.prefsEditor.putBoolean("LecturVocalFirst", false);
            context.setting.prefsEditor.apply();

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.tts_dyalog_first);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Full-width layout params are copied from the dialog window and applied after show().
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;

            Button startBtn = dialog.findViewById(R.id.btnStart);
            Button cancelBtn = dialog.findViewById(R.id.btncancel);

            // The dialog can only be closed with its start and cancel buttons, whose listeners
            // receive the activity and the dialog.
            dialog.setCancelable(false);
            startBtn.setOnClickListener(new DetailButtonDismissListener(context, startBtn, dialog));
            cancelBtn.setOnClickListener(new DetailDismissListener(context, cancelBtn, dialog));

            dialog.show();
            dialog.getWindow().setAttributes(wlp);

        } else if (context.tts.isSpeaking()) {
            context.tts.stop();
            context.readAloudImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_record_voice_over_24));
            context.readAloudText.setText(R.string.Lecture_voix_haute);

        } else {
            // Rate and pitch are read from settings on each start, so a change takes effect on the
            // next tap.
            context.tts.setSpeechRate(context.setting.getSpeechRate());
            context.tts.setPitch(context.setting.getSpeechPitch());

            // Text of 3600 characters or more is split into pieces cut at spaces and queued one
            // after another. Shorter text is sent whole with QUEUE_FLUSH.
            if (context.pageText.length() >= 3600) {
                int length = context.pageText.length();
                ArrayList<String> chunks = new ArrayList<>();
                int chunkSize = 3600;
                // totalChunks is the ceiling of length / 3600: 8000 characters give 2 + 1 = 3
                // pieces.
                int totalChunks = length / chunkSize + (length % chunkSize == 0 ? 0 : 1);
                int start = 0;
                int end = context.pageText.indexOf(" ", chunkSize);
                // With no space after that point, the chunk runs to the end of the text.
                if (end < 0) end = length;

                // Each piece runs from the previous cut to the first space at least 3600
                // characters further on. Example with 8000 characters and spaces at 3605 and 7210:
                // the pieces are [0,3605), [3605,7210) and, because 7210 + 3600 passes the end,
                // [7210,8000). Pieces after the first begin with the space they were cut at.
                for (int i = 1; i <= totalChunks; i++) {
                    chunks.add(context.pageText.substring(start, end));
                    int srt = end + chunkSize;
                    int next = (srt < length) ? context.pageText.indexOf(" ", srt) : length;
                    if (next < 0) next = length;
                    start = end;
                    end = next;
                }

                // QUEUE_ADD plays the pieces in list order after one another.
                for (int i = 0; i < chunks.size(); i++) {
                    context.tts.speak(chunks.get(i), TextToSpeech.QUEUE_ADD, null, null);
                }
            } else {
                context.tts.speak(context.pageText, TextToSpeech.QUEUE_FLUSH, null, null);
            }

            // The stop icon and label switch on as soon as the text is queued, so the next tap
            // takes the stop branch while the engine is speaking.
            Toast.makeText(context, R.string.intialisation_lecteur_text_voix, Toast.LENGTH_SHORT).show();
            context.readAloudImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_stop_circle_24));
            context.readAloudText.setText(R.string.stop_lecture_voix);
        }
    }

    /**
     * Adds a DetailItem to the favorite list in the local database.
     *
     * - Updates the favorite field to true
     * - Updates the favorite icon and text accordingly
     *
     * @param context   the current Activity
     * @param position  index of the item in the list
     */
    public static void addFavorite(Detail_Activity context, int position) {
        // The database receives a new DetailItem with the same id and content and favorite set.
        // The in-memory list item and currentItem are updated too, since after a page change they
        // can be separate objects.
        DetailItem originalItem = context.items.get(position);
        DetailItem copiedItem = new DetailItem();

        copiedItem.id = originalItem.id;
        copiedItem.title = originalItem.title;
        copiedItem.imageName = originalItem.imageName;
        copiedItem.message = originalItem.message;
        copiedItem.content = originalItem.content;
        copiedItem.persisted = true;
        copiedItem.favorite = true;

        originalItem.favorite = true;
        context.currentItem.favorite = true;
        context.currentItem.persisted = true;

        AppDatabase db = AppDatabase.getInstance(context);
        PageDao pageDao = db.getTaskDao();
        // insertTask is called with the id of the row already shown.
        pageDao.insertTask(copiedItem);

        if (originalItem.favorite) {
            context.favImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarkyes_24));
            context.favImageBottom.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarkyes_24));
            context.favoriteText.setText(R.string.suprimer_aux_favoris);
        } else {
            context.favImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarknot_border_24));
            context.favImageBottom.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarknot_border_24));
            context.favoriteText.setText(R.string.enregistrer_aux_favoris);
        }

        // Lets navigateBack rebuild the favorites list, whose contents may now differ.
        context.favoriteChanged = true;
        Toast.makeText(context, R.string.favori_est_enregister, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes a DetailItem from the favorite list in the local database.
     *
     * - Sets favorite field to false
     * - Updates the favorite icon and text accordingly
     *
     * @param context   the current Activity
     * @param position  index of the item in the list
     */
    public static void removeFavorite(Detail_Activity context, int position) {
        // Same copy-and-insert as addFavorite, with favorite false. In the favorites list the item
        // stays in items, so it can still be reached until the list is reloaded.
        DetailItem originalItem = context.items.get(position);
        DetailItem copiedItem = new DetailItem();

        copiedItem.id = originalItem.id;
        copiedItem.title = originalItem.title;
        copiedItem.imageName = originalItem.imageName;
        copiedItem.message = originalItem.message;
        copiedItem.content = originalItem.content;
        copiedItem.persisted = true;
        copiedItem.favorite = false;

        originalItem.favorite = false;
        context.currentItem.favorite = false;
        context.currentItem.persisted = false;

        AppDatabase db = AppDatabase.getInstance(context);
        PageDao pageDao = db.getTaskDao();
        pageDao.insertTask(copiedItem);

        if (originalItem.favorite) {
            context.favImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarkyes_24));
            context.favImageBottom.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarkyes_24));
            context.favoriteText.setText(R.string.suprimer_aux_favoris);
        } else {
            context.favImage.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarknot_border_24));
            context.favImageBottom.setImageDrawable(DrawableUtils.Getter.get(context, R.drawable.ic_baseline_bookmarknot_border_24));
            context.favoriteText.setText(R.string.enregistrer_aux_favoris);
        }

        context.favoriteChanged = true;
        Toast.makeText(context, R.string.favori_est_supprimer, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a dialog to allow the user to select a theme.
     */
    private void showThemeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.them_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setCancelable(true);

        RadioGroup themeGroup = dialog.findViewById(R.id.radiogroup);
        SwitchMaterial viewSwitch = dialog.findViewById(R.id.switchBareEtatD);
        ConstraintLayout switchLayout = dialog.findViewById(R.id.bareEtatparentD);
        ImageButton closeBtn = dialog.findViewById(R.id.imgcloseThem);

        // The switch starts from the status bar preference.
        viewSwitch.setChecked(setting.isStatusBarVisible());
        // Theme ids 0 to 6 each check one radio button: ids 3 and 5 check radiobuton6 and
        // radioButton4, and any other id leaves no button checked.
        switch (setting.getSelectedThemeId()) {
            case 0:
                themeGroup.check(R.id.radioButton1);
                break;
            case 1:
                themeGroup.check(R.id.radioButton2);
                break;
            case 2:
                themeGroup.check(R.id.radioButton3);
                break;
            case 3:
                themeGroup.check(R.id.radiobuton6);
                break;
            case 4:
                themeGroup.check(R.id.radioButton5);
                break;
            case 5:
                themeGroup.check(R.id.radioButton4);
                break;
            case 6:
                themeGroup.check(R.id.doreBtn);
                break;
        }

        // Theme picks, the close button and the status bar row are each handled by listener
        // classes that receive this activity and the dialog.
        themeGroup.setOnCheckedChangeListener(new DetailThemeRadioListener(this, dialog));
        closeBtn.setOnClickListener(new DetailDialogDismissListener(this, closeBtn, dialog));
        switchLayout.setOnClickListener(new DetailSwitchToggleListener(this, switchLayout, viewSwitch, dialog));
        dialog.show();
        // The full-width params are applied only after show().
        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Stores the selected theme ID and restarts the activity.
     */
    public void applyTheme(int newThemeId) {
        // The restart keeps the position, because the page id and orientation flag stay in
        // preferences and the extras carry the list type and home flag. finishAffinity closes this
        // screen and the activities below it in the task, so the themeChanged flag makes
        // navigateBack start MainActivity again.
        setting.prefsEditor.putInt("SelectedthemeId", newThemeId);
        setting.prefsEditor.apply();
        setting.setThemeChanged(true);

        Intent intent = new Intent(getApplicationContext(), Detail_Activity.class);
        intent.putExtra("isfavarit", isFavoriteList);
        intent.putExtra("hometwo", fromHome);
        finishAffinity();
        startActivity(intent);
    }

    /**
     * Increments the view counter and flags the rating dialog at predefined thresholds.
     */
    public final void countViewAndPromptRate() {
        // Views are counted only while RateCheck is false. At the 31st and 71st view,
        // setRateChecked(true) is called and Ratedialog1 or Ratedialog2 is set, each once.
        // onResume shows the rating dialog when the RateCheck preference reads true.
        if (!setting.prefs.getBoolean("RateCheck", false)) {
            int viewCount = setting.prefs.getInt("CountViewRatechek", 0) + 1;
            if (viewCount == 31 && !setting.prefs.getBoolean("Ratedialog1", false)) {
                setting.setRateChecked(true);
                setting.prefsEditor.putBoolean("Ratedialog1", true);
                setting.prefsEditor.apply();
            } else if (viewCount == 71 && !setting.prefs.getBoolean("Ratedialog2", false)) {
                setting.setRateChecked(true);
                setting.prefsEditor.putBoolean("Ratedialog2", true);
                setting.prefsEditor.apply();
            }
            // The count is written on every call. Reaching 31 with Ratedialog1 already set only
            // raises the count.
            setting.prefsEditor.putInt("CountViewRatechek", viewCount);
            setting.prefsEditor.apply();
        }
    }

    /**
     * Navigates to the next page.
     *
     * @param wasNavButton whether to reveal the bottom navigation.
     */
    public void goNext(boolean wasNavButton) {
        // On the last page only the next button is dimmed. Otherwise the scroll is reset and the
        // app bar expanded, so the new page starts at the top.
        if (currentIndex < items.size() - 1) {
            nestedScroll.setScrollY(0);
            nestedScroll.setScrollX(0);
            coordinator.setScrollY(0);
            coordinator.setScrollX(0);
            appBar.setExpanded(true);
            if (wasNavButton) {
                autoHideEnabled = false;
                showBottomNav(1000);
            }
            // Saving the index with the orientation flag true lets onCreate reopen it as a 0-based
            // index rather than as an id.
            currentIndex++;
            setting.setPageId(currentIndex);
            setting.setNextPrevOrientation(true);
            appBar.startAnimation(enterNextAnim);
            nestedScroll.startAnimation(enterNextAnim);
            updateNavButtons();

            // Speech for the old page stops here; pageText is replaced once showPage runs.
            if (tts.isSpeaking()) {
                tts.stop();
                readAloudImage.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_record_voice_over_24));
                readAloudText.setText(R.string.lecture_a_voix);
            }

            // The web view kept in DetailViewHolder's static field is destroyed before the adapter
            // is rebuilt for the new page.
            if (pageAdapter.getWebView() != null) {
                pageAdapter.activeWebView = DetailAdapter.DetailViewHolder.webView;
                pageAdapter.activeWebView.destroy();
            }

            // After 240 ms the exit animation plays and the page is built with reload false, which
            // means a new adapter. currentItem is fetched again by id, so the bookmark shows the
            // stored favorite flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appBar.startAnimation(exitNextAnim);
                    nestedScroll.startAnimation(exitNextAnim);
                    countViewAndPromptRate();
                    showPage(currentIndex, false);
                    DetailItem item = items.get(currentIndex);
                    currentItem = AppDatabase.getInstance(Detail_Activity.this).getTaskDao().getTaskById(item.id);
                    if (currentItem.favorite) {
                        favImage.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarkyes_24));
                        favImageBottom.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarkyes_24));
                        favoriteText.setText(R.string.suprimer_aux_favoris);
                    } else {
                        favImage.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarknot_border_24));
                        favImageBottom.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarknot_border_24));
                        favoriteText.setText(R.string.enregistrer_aux_favoris);
                    }
                }
            }, 240);
        } else {
            nextLayout.setAlpha(0.4F);
        }
    }

    /**
     * Navigates to the previous page.
     *
     * @param wasNavButton whether to reveal the bottom navigation.
     */
    public void goPrevious(boolean wasNavButton) {
        // Mirrors goNext one page back, with the previous animations in the opposite order. At
        // index 0 only the previous button is dimmed.
        if (currentIndex > 0) {
            nestedScroll.setScrollY(0);
            nestedScroll.setScrollX(0);
            coordinator.setScrollY(0);
            coordinator.setScrollX(0);
            appBar.setExpanded(true);
            if (wasNavButton) {
                autoHideEnabled = false;
                showBottomNav(1000);
            }
            currentIndex--;
            setting.setPageId(currentIndex);
            setting.setNextPrevOrientation(true);
            appBar.startAnimation(exitPrevAnim);
            nestedScroll.startAnimation(exitPrevAnim);
            updateNavButtons();

            if (tts.isSpeaking()) {
                tts.stop();
                readAloudImage.setImageDrawable(DrawableUtils.Getter.get(this, R.drawable.ic_baseline_record_voice_over_24));
                readAloudText.setText(R.string.lecture_a_voix);
            }

            if (pageAdapter.getWebView() != null) {
                pageAdapter.activeWebView = DetailAdapter.DetailViewHolder.webView;
                pageAdapter.activeWebView.destroy();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appBar.startAnimation(enterPrevAnim);
                    nestedScroll.startAnimation(enterPrevAnim);
                    countViewAndPromptRate();
                    showPage(currentIndex, false);
                    DetailItem item = items.get(currentIndex);
                    currentItem = AppDatabase.getInstance(Detail_Activity.this).getTaskDao().getTaskById(item.id);
                    if (currentItem.favorite) {
                        favImage.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarkyes_24));
                        favImageBottom.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarkyes_24));
                        favoriteText.setText(R.string.suprimer_aux_favoris);
                    } else {
                        favImage.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarknot_border_24));
                        favImageBottom.setImageDrawable(DrawableUtils.Getter.get(Detail_Activity.this, R.drawable.ic_baseline_bookmarknot_border_24));
                        favoriteText.setText(R.string.enregistrer_aux_favoris);
                    }
                }
            }, 240);
        } else {
            previousLayout.setAlpha(0.4F);
        }
    }

    /**
     * Displays the dialog for adjusting the text size and font.
     */
    private void showTextSizeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.txt_size_dialogue);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setCancelable(true);

        TextView textSizeLabel = dialog.findViewById(R.id.txtSizeNumber);
        ImageButton decreaseBtn = dialog.findViewById(R.id.imgTxtsubtract);
        ImageButton closeBtn = dialog.findViewById(R.id.imgclose);
        ImageButton increaseBtn = dialog.findViewById(R.id.imgTxtAdd);
        ConstraintLayout applyBtn = dialog.findViewById(R.id.dialog_vitess_voice);
        FrameLayout bannerContainer = dialog.findViewById(R.id.banerFrame3Baner);
        ConstraintLayout parentLayout = dialog.findViewById(R.id.banerparent);
        Button restoreBtn = dialog.findViewById(R.id.btnRevenirDevaut);
        Button finishBtn = dialog.findViewById(R.id.btnTerminer2);
        Spinner spinner = dialog.findViewById(R.id.spinnerfont);
        // Font family id 1 or 2 selects that spinner row, and any other id selects row 0.
        if (setting.getFontFamilyId() == 1) {
            spinner.setSelection(1);
        } else if (setting.getFontFamilyId() == 2) {
            spinner.setSelection(2);
        } else {
            spinner.setSelection(0);
        }

        spinner.setOnItemSelectedListener(new FontFamilySpinnerListener(this, textSizeLabel));
        // The dialog carries its own banner, which settings load into this dialog's container.
        setting.loadSecondBanner(bannerContainer, parentLayout);
        // Each font family has its own stored size: id 1, id 2 and every other id read different
        // getters.
        textSize = (setting.getFontFamilyId() == 1)
                ? setting.getDetailTextSize(false)
                : (setting.getFontFamilyId() == 2)
                ? setting.getDetailTextSizeMontserrat(false)
                : setting.getDetailTextSizeOpenSans(false);

        // The size is shown as a whole number, so 17.5 appears as 17.
        textSizeLabel.setText(String.valueOf((int) textSize));
        // The restore, minus, plus, apply, finish and close buttons are handled by listener
        // classes that receive this activity.
        restoreBtn.setOnClickListener(new ResetDetailClickListener(this, restoreBtn, textSizeLabel, spinner));
        decreaseBtn.setOnClickListener(new DecrementDetailClickListener(this, decreaseBtn, increaseBtn, textSizeLabel));
        increaseBtn.setOnClickListener(new IncrementDetailClickListener(this, decreaseBtn, increaseBtn, textSizeLabel));
        applyBtn.setOnClickListener(new ApplyAndDismissDetailListener(this, applyBtn, dialog));
        finishBtn.setOnClickListener(new RestartOnDismissListener(this, finishBtn, dialog));
        closeBtn.setOnClickListener(new ReloadOnDismissListener(this, closeBtn, dialog));
        dialog.show();
    }

    /**
     * Displays a specific page based on index.
     */
    public void showPage(int index, boolean reload) {
        // The counter is 1-based: index 4 of 12 items reads 5 / 12.
        DetailItem item = items.get(index);
        String pageInfo = (index + 1) + " / " + items.size();
        pageCounter.setText(pageInfo);

        // A one-item list counts as both first and last.
        boolean isLast = index >= items.size() - 1;
        boolean isFirst = index < 1;

        // With reload false the layout manager and adapter are rebuilt. With reload true the
        // existing adapter only receives new data, so pageAdapter must already exist.
        if (!reload) {
            textColor = pageCounter.getCurrentTextColor();
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            pageAdapter = fromHome
                    ? new DetailAdapter(this, this, textColor, true)
                    : new DetailAdapter(this, this, textColor, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(pageAdapter);
        }

        pageAdapter.setData(items.get(index), isLast, isFirst, pageInfo);
        // The header image is read from the app's assets under img_folder and loaded by Glide.
        String imgUrl = "file:///android_asset/img_folder/" + item.imageName;
        Glide.with(this).load(Uri.parse(imgUrl)).into(featureImage);

        // An item not yet stored is copied with persisted true, put at the same index in
        // PendingNotifications.pendingItems and inserted into the database. That list must already
        // have an entry at index.
        if (!item.persisted) {
            DetailItem saved = new DetailItem();
            saved.id = item.id;
            saved.title = item.title;
            saved.imageName = item.imageName;
            saved.message = item.message;
            saved.content = item.content;
            saved.favorite = item.favorite;
            saved.persisted = true;
            PendingNotifications.pendingItems.set(index, saved);
            AppDatabase db = AppDatabase.getInstance(this);
            db.getTaskDao().insertTask(saved);
        }

        // pageText is filled once onCreate or the page change has returned, before any tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageText = Html.fromHtml(item.content).toString();
            }
        }, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission result is checked and requestCode is not. On a grant, the
        // current page's image is saved to the gallery.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DetailItem item = items.get(currentIndex);
            setting.saveImageToGallery(item.imageName);
        }
    }

    @Override
    public void onPause() {
        // While hidden, ads pause and the shared timer flag is cleared. The receiver registered in
        // onResume is removed and the static web view is paused.
        if (adView != null) adView.pause();
        if (setting.bannerAd != null) setting.bannerAd.pause();

        AdsSettings.timerRunning = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);

        if (pageAdapter.getWebView() != null) {
            pageAdapter.activeWebView = DetailAdapter.DetailViewHolder.webView;
            pageAdapter.activeWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // A pending rating prompt is shown once: setRateChecked(false) runs before the dialog
        // opens, then the view is counted again.
        if (setting.prefs.getBoolean("RateCheck", false)) {
            setting.setRateChecked(false);
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialog_after20view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
            dialog.setCancelable(true);

            Button noThanksBtn = dialog.findViewById(R.id.btnNoThanks);
            Button rateBtn = dialog.findViewById(R.id.btnRateUs);
            noThanksBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
            rateBtn.setOnClickListener(new RateAppClickListener(this));
            dialog.show();
            countViewAndPromptRate();
        }

        // Pairs with the unregister in onPause.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver, new IntentFilter("instanceNotification"));

        if (adView != null) adView.resume();
        if (setting.bannerAd != null) setting.bannerAd.resume();

        // The interstitial timer restarts on each resume after onPause cleared timerRunning.
        AdsSettings.timerRunning = true;
        setting.startInterstitialTimer();

        // The favorites list skips the no-connection dialog.
        if (!setting.isNetworkConnected() && !isFavoriteList) {
            setting.showNoConnectionDialog();
        }

        if (pageAdapter.getWebView() != null) {
            pageAdapter.activeWebView = DetailAdapter.DetailViewHolder.webView;
            pageAdapter.activeWebView.onResume();
        }
        super.onResume();
    }

    /**
     * Updates the alpha of previous/next buttons depending on current position.
     */
    public final void updateNavButtons() {
        // Buttons at an end of the list are drawn at 0.4 alpha. With a single item, both are
        // dimmed.
        if (currentIndex < 1) {
            previousLayout.setAlpha(0.4f);
        } else {
            previousLayout.setAlpha(1);
        }
        if (currentIndex >= items.size() - 1) {
            nextLayout.setAlpha(0.4f);
        } else {
            nextLayout.setAlpha(1);
        }
    }

    /**
     * Handles back navigation depending on context.
     */
    public void navigateBack() {
        // After a theme change MainActivity is started again, since applyTheme closed it with
        // finishAffinity; the extras tell it whether to open home or favorites. After a favorites
        // edit it is restarted with the favorites flag, and offline outside favorites it is
        // restarted plainly. Every path finishes this screen.
        if (setting.isThemeChanged()) {
            setting.setThemeChanged(false);
            Intent intent;
            if (!isFavoriteList) {
                if (fromHome) {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("hometwo", fromHome);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("isfromfavorit", isFavoriteList);
                startActivity(intent);
            }
        } else if (isFavoriteList && favoriteChanged) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isfromfavorit", isFavoriteList);
            startActivity(intent);
        } else if (!setting.isNetworkConnected() && !isFavoriteList) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Displays an interstitial ad before navigating to the previous page.
     */
    public void goPreviousWithAd(boolean wasNavButton) {
        // The ad is offered only when a previous page exists. Otherwise, or with no ad loaded,
        // goPrevious runs directly and at index 0 just dims the button.
        if (AdsSettings.interstitialAd != null && currentIndex > 0) {
            AdsSettings.interstitialAd.prepare(this);
            AdsSettings.interstitialAd.show(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (tts != null) {
                        if (tts.isSpeaking()) {
                            tts.stop();
                        }
                        tts.stop();
                        tts.shutdown();
                        // The screen stays open, so read aloud gets a new engine.
                        tts = new TextToSpeech(getApplicationContext(), Detail_Activity.this);
                    }
                    int multiplier = setting.getInterstitialMultiplier() + 1;
                    setting.setInterstitialTimer(120 * multiplier);
                    setting.setInterstitialMultiplier(multiplier);
                    setting.startInterstitialTimer();
                    AdsSettings.interstitialAd = null;
                    goPrevious(wasNavButton);
                }
            });
        } else {
            goPrevious(wasNavButton);
        }
    }

    /**
     * Loads the banner ad based on network and consent status.
     */
    public void loadBannerAd() {
        // Nothing loads while offline, and the containers keep their current visibility.
        if (setting.isNetworkConnected()) {
            // Any earlier banner is paused, emptied and destroyed before a new one is made.
            if (adView != null) {
                adView.pause();
                adView.removeAllViews();
                adView.destroy();
            }
            if (topBannerContainer == null) return;

            // Runs after the container has been laid out; getAdSize receives the container itself.
            topBannerContainer.post(() -> {
                adView = new AdView(Detail_Activity.this);
                adView.setAdUnitId(setting.decodeBase64("Y2EtYXBwLXB1Yi0yNjk1MzUyNzkwNDkyMTU0LzY4NDcwODEzNTg="));
                topBannerContainer.removeAllViews();
                AdSize adSize = setting.getAdSize(topBannerContainer);
                adView.setAdSize(adSize);
                topBannerContainer.addView(adView);

                ConsentStatus consentStatus = ConsentInformation.getInstance(Detail_Activity.this).getConsentStatus();

                // With non-personalized consent, the npa=1 extra passed to the AdMob adapter asks
                // for non-personalized ads. Every other status sends a plain request.
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdRequest request = new AdRequest(builder);
                    adView.loadAd(request);
                    // Shows both banner containers when an ad loads and hides both when loading
                    // fails.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            bannerContainer.setVisibility(View.GONE);
                            topBannerContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            bannerContainer.setVisibility(View.VISIBLE);
                            topBannerContainer.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = new AdRequest(builder);
                    adView.loadAd(request);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            bannerContainer.setVisibility(View.GONE);
                            topBannerContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            bannerContainer.setVisibility(View.VISIBLE);
                            topBannerContainer.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With an ad loaded, leaving waits for it to be dismissed; speech is then shut down, the
        // wait grows as in the home button, and navigateBack runs.
        if (AdsSettings.interstitialAd != null) {
            AdsSettings.interstitialAd.prepare(this);
            AdsSettings.interstitialAd.show(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (tts != null) {
                        if (tts.isSpeaking()) {
                            tts.stop();
                        }
                        tts.stop();
                        tts.shutdown();
                    }
                    int multiplier = setting.getInterstitialMultiplier() + 1;
                    setting.setInterstitialTimer(120 * multiplier);
                    setting.setInterstitialMultiplier(multiplier);
                    setting.startInterstitialTimer();
                    AdsSettings.interstitialAd = null;
                    navigateBack();
                }
            });
        } else {
            navigateBack();
        }
    }

    @Override
    public void onDestroy() {
        // Speech, both banners and this screen's reference in the static web view field are
        // released.
        if (tts != null) {
            if (tts.isSpeaking()) tts.stop();
            tts.stop();
            tts.shutdown();
        }
        if (adView != null) adView.destroy();
        if (setting.bannerAd != null) setting.bannerAd.destroy();
        // The page view holder keeps its web view in a static field; this screen's one is let go.
        if (pageAdapter.getWebView() != null && pageAdapter.getWebView().getContext() == this) {
            // The context check leaves in place a web view created by another instance of this
            // screen, such as the one started by applyTheme.
            DetailAdapter.DetailViewHolder.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The language is set only when the engine starts successfully; missing or unsupported
        // language data shows a toast.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, R.string.Langue_non_suported, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
