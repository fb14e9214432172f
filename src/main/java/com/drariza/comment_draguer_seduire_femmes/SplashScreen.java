/*
 * Drives the launch screen: it hides the branding views, then either handles a tapped notification
 * or plays an entry animation and starts loading. A notification intent is stored as a
 * NotificationEntity and then opens either a store or web link or the Notification_Detail screen,
 * with a button that leads to MainActivity. A normal launch animates the views and, after a delay,
 * starts FirstOpenLoader on first open or startLoading otherwise, whose SplashLoadTask and
 * SplashShortcutTask continue the work. The launched and paused flags, set here and in onPause,
 * make onResume open MainActivity when the user comes back from a screen this one opened.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.FirstOpenLoader;
import app.listeners.SplashNotificationReceiver;

import app.task.db.TaskDaoImpl;

import app.model.DetailItem;
import app.model.NotificationEntity;

import app.settings.AdsSettings;
import app.settings.NotificationSheet;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {

    public Animation topAnimation, bottomAnimation, middleAnimation, fadeInAnimation;
    /**
     * Set once a notification has opened another screen; together with paused it makes onResume
     * send the user on to MainActivity, after which both flags are reset.
     */
    public boolean launched = false;
    public boolean fromNotification;
    /**
     * Set in onPause and cleared in onResume after the redirect, so a return from the opened
     * screen can be detected.
     */
    public boolean paused;
    public BroadcastReceiver notificationReceiver;
    /**
     * Filled by SplashLoadTask on its worker thread with every stored task.
     */
    public List<DetailItem> notifications;
    public AdsSettings preferencesHelper;
    public TextView txtSlogan;
    public Button btnGoToMain;
    public TextView txtUnderSlogan;
    public CardView imgSlogan;

    public NotificationSheet notificationSheet;

    // Déclaration des constantes
    static final String FIRST_OPEN_KEY = "Firstopen";
    /**
     * Package-visible like FIRST_OPEN_KEY because SplashShortcutTask reads and clears it; an
     * absent value reads as true, meaning a shortcut is still to be offered.
     */
    static final String ICON_FIRST_KEY = "IconFirst";
    /**
     * Milliseconds the animated views show before loading begins: 1200 on first open, 1000 on
     * later launches.
     */
    private static final long DELAY_FIRST_OPEN = 1200;
    private static final long DELAY_SUBSEQUENT_OPEN = 1000;
    /**
     * Extra keys used both to read the incoming notification intent and to forward the same values
     * to Notification_Detail.
     */
    private static final String NOTIFICATION_TRUE_KEY = "notificationTrue";
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String IMAGE_URL_KEY = "image_url";
    private static final String URL_LINK_KEY = "url_link";
    private static final String URL_OR_NOT_KEY = "urlorNot";
    private static final String DAT_ID_KEY = "dat_id";

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialisation des classes
        preferencesHelper = new AdsSettings(this, this);
        notificationSheet = new NotificationSheet(this);

        // Configuration de la fenêtre
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialisation des préférences
        preferencesHelper.applyThemeStyle(this);
        // Inflated only after the window feature, the fullscreen flags and the theme call, because
        // window features must be requested before content is set; findViews depends on this
        // layout being in place.
        setContentView(R.layout.splash_screen);

        // Chargement des animations
        loadAnimations();

        // Référencement des composants
        findViews();
        // The branding views start hidden, and only the normal launch path reveals them with
        // animations; the notification path leaves them hidden.
        progressBar.setVisibility(View.GONE);
        imgSlogan.setVisibility(View.GONE);
        txtSlogan.setVisibility(View.GONE);
        txtUnderSlogan.setVisibility(View.GONE);

        // Définition du slogan
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.FRANCE);
        String year = yearFormat.format(new Date(currentTime));
        String undertxt = year + " " + "\u00a9" + " Studio Lumen";
        txtSlogan.setText(R.string.app_name);
        txtUnderSlogan.setText(undertxt);

        // Reception de la notification
        fromNotification = getIntent().getBooleanExtra(NOTIFICATION_TRUE_KEY, false);
        btnGoToMain.setVisibility(View.GONE);

        notificationReceiver = new SplashNotificationReceiver(SplashScreen.this);
        if (fromNotification) {
            // Récupération des données de la notification
            String title = getIntent().getStringExtra(TITLE_KEY);
            String message = getIntent().getStringExtra(MESSAGE_KEY);
            String image_url = getIntent().getStringExtra(IMAGE_URL_KEY);
            String url_link =getIntent().getStringExtra(URL_LINK_KEY);
            boolean urlorNot = getIntent().getBooleanExtra(URL_OR_NOT_KEY, false);
            // When no id is stored, the current time in milliseconds becomes the entity id.
            long dat_id = getIntent().getLongExtra(DAT_ID_KEY, System.currentTimeMillis());

            // Création de l'objet NotificationEntity
            NotificationEntity notification = new NotificationEntity();
            notification.id=dat_id;
            notification.title=title;
            notification.message=message;
            notification.imageUrl=image_url;
            notification.urlLink=url_link;
            notification.urlOrArticl= urlorNot;

            // Enregistrer la notification dans la base de données
            AppDatabase myDB = AppDatabase.getInstance(this);
            TaskDaoImpl taskDao = (TaskDaoImpl) myDB.getTaskDao();
            // The entity is inserted before startLoading starts the background reload, so that
            // reload is issued after the insert.
            taskDao.insertNotification(notification);

            // Because createShortcut is false, SplashShortcutTask skips everything, including the
            // ads setup and the delayed move to MainActivity. From here the user continues through
            // the opened screen, onResume or the button.
            startLoading(250, false);

            if (urlorNot) {
                // Cas d'une notification avec une URL
                // Retire le préfixe de l'URL Google Play pour garder l'identifiant du paquet
                String stringUrl = url_link == null || url_link.length() < 46 ? "" : url_link.substring(46);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                try {
                    // Ouvrir l'URL dans Google Play
                    intent.setData(Uri.parse("market://details?id=" + stringUrl));
                    // NEW_TASK with CLEAR_TASK starts the target in a fresh task that replaces any
                    // activities already in it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // When no app handles the market scheme, the same intent is retried with the
                    // raw link.
                    intent.setData(Uri.parse(url_link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }

                // Marquer la notification comme ouverte
                notification.read = true;
                // The same entity, with the same id, is inserted again, now flagged as read.
                AppDatabase dbHandler = AppDatabase.getInstance(getApplicationContext());
                TaskDaoImpl taskDaoImpl = (TaskDaoImpl) dbHandler.getTaskDao();
                taskDaoImpl.insertNotification(notification);

                // Opening the external screen pauses this one; on return, onResume sees both
                // launched and paused and starts MainActivity.
                launched = true;
                btnGoToMain.setVisibility(View.VISIBLE);

            } else {
                // Cas d'une notification sans URL
                Intent intent = new Intent(getApplicationContext(), Notification_Detail.class);

                intent.putExtra(TITLE_KEY, title);
                intent.putExtra(MESSAGE_KEY, message);
                intent.putExtra(IMAGE_URL_KEY, image_url);
                intent.putExtra(URL_LINK_KEY, url_link);
                intent.putExtra(URL_OR_NOT_KEY, urlorNot);
                intent.putExtra(DAT_ID_KEY, dat_id);

                startActivity(intent);

                launched = true;
                btnGoToMain.setVisibility(View.VISIBLE);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

        } else {
            if (!launched) {
                if (!paused) {
                    // A missing key reads as true. The flag is cleared at once, and SplashLoadTask
                    // sets it back when the task table is empty.
                    if (preferencesHelper.prefs.getBoolean(FIRST_OPEN_KEY, true)) {
                        imgSlogan.setAnimation(topAnimation);
                        txtSlogan.setAnimation(middleAnimation);
                        txtUnderSlogan.setAnimation(bottomAnimation);

                        imgSlogan.setVisibility(View.VISIBLE);
                        txtSlogan.setVisibility(View.VISIBLE);
                        txtUnderSlogan.setVisibility(View.VISIBLE);

                        preferencesHelper.prefsEditor.putBoolean(FIRST_OPEN_KEY, false);
                        preferencesHelper.prefsEditor.apply();

                        // A Handler built here posts to the main looper, so the delayed run can
                        // update views; FirstOpenLoader then runs on its own thread with this
                        // activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                new Thread(new FirstOpenLoader(SplashScreen.this)).start();
                            }
                        }, DELAY_FIRST_OPEN);

                    } else {
                        imgSlogan.setAnimation(fadeInAnimation);
                        txtSlogan.setAnimation(fadeInAnimation);
                        txtUnderSlogan.setAnimation(fadeInAnimation);

                        imgSlogan.setVisibility(View.VISIBLE);
                        txtSlogan.setVisibility(View.VISIBLE);
                        txtUnderSlogan.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This is the only caller that requests a shortcut; the 200 ms
                                // becomes the delay SplashShortcutTask waits before posting
                                // SplashToMainTask.
                                startLoading(200, true);
                            }
                        }, DELAY_SUBSEQUENT_OPEN);
                    }
                }
            }
        }

        // Only the notification paths make this button visible.
        btnGoToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Empêcher le retour
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver listens only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("instanceNotification"));

        // onResume also runs right after onCreate, but paused is still false then, so no redirect
        // happens until a real pause.
        if (launched) {
            if (paused) {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                paused = false;
                launched = false;
            }
        }
    }

    // Méthodes utilitaires
    private void findViews() {
        // findViewById searches the layout set by setContentView, so this must run after it.
        imgSlogan = findViewById(R.id.imgSlogan);
        txtSlogan = findViewById(R.id.txtSlogan);
        txtUnderSlogan = findViewById(R.id.txtUnderSlogan);
        btnGoToMain = findViewById(R.id.btnGoToMain);
        progressBar = findViewById(R.id.progressSplash) ;
        Animation buble = AnimationUtils.loadAnimation(this, R.anim.buble) ;
    }

    private void loadAnimations() {
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        middleAnimation = AnimationUtils.loadAnimation(this, R.anim.mainactivity2_middle_animation);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein2);

    }

    /**
     * Shows the progress bar and runs SplashLoadTask off the main thread; its result comes back to
     * the UI thread through runOnUiThread.
     */
    public void startLoading(int delay, boolean createShortcut) {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new SplashLoadTask(this, createShortcut, delay)).start();
    }
}
