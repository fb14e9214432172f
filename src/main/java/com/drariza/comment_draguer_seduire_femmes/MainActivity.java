/*
 * Hosts the app's main screen, where a toolbar, a navigation drawer and a bottom bar all drive one
 * NavController, beside a notification badge, ad banners and several dialogs. onCreate builds the
 * settings helper and applies the stored theme before inflating the layout. It then wires both
 * menus to the nav host and starts the review, update, consent and ad requests. onResume and
 * onPause work as a pair: they register and unregister the notification receiver, set and clear
 * the interstitial timer flag, and resume or pause the banner. onResume also counts unread
 * notification rows in the database and calls updateNotificationBadge only when that count has
 * changed. The drawer's privacy and about entries build themed HTML pages for a WebView from the
 * stored theme, font family and text size, and showExitDialog switches between a more-apps panel
 * and a rate-us panel each time it is shown.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import app.consent.ConsentCallback;

import app.task.db.TaskDaoImpl;

import app.listeners.AppFeedbackMailListener;
import app.listeners.ImageDismissListener;
import app.listeners.LogoDismissListener;
import app.listeners.NotificationReceiver2;
import app.listeners.SupportMailListener;
import app.listeners.UpdateCheckCallback;

import app.settings.AdsSettings;
import app.settings.ConsentState;
import app.settings.ConsentUpdateHandler;
import app.settings.NotificationSheet;
import app.settings.DelayedDismissListener;
import app.settings.RadioSelectionListener;

/**
 * Fields are public, and four are static, so code outside this class can read and change them
 * through an instance or through MainActivity directly; each onCreate overwrites the static ones
 * with the new instance's views.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Built at the start of onCreate with this activity passed as both arguments; theme, network
     * checks, banners, the interstitial timer and the shared-preference reads and writes in this
     * class all go through it, so every use below assumes onCreate has already set it.
     */
    public AdsSettings preferences;
    /**
     * Loaded once in onCreate from R.anim.buble; each exit-dialog button plays it and then acts 40
     * ms later.
     */
    public Animation buttonAnimation;
    /**
     * Lists every drawer destination as top level, with the drawer as the openable layout, so the
     * toolbar shows the drawer icon on each of them and onSupportNavigateUp opens the drawer
     * instead of going back.
     */
    public AppBarConfiguration appBarConfiguration;
    public NavController navController;
    /**
     * Static, so it is reachable as MainActivity.toolbar and holds the toolbar assigned by the
     * latest onCreate; the lint warning about keeping a view in a static field is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Toolbar toolbar;
    /**
     * Bottom bar whose item IDs are navigated to directly as destination IDs; calling
     * setSelectedItemId on it runs that listener, so selecting an item in code also navigates.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Receives a copy of the toolbar title 90 ms after setupToolbar runs.
     */
    public TextView titleText;
    public TextView notifCountText;
    /**
     * -1 means no count has been read yet; onResume stores the unread count here and
     * updateNotificationBadge treats both -1 and 0 as nothing to show. Starting at -1 means a
     * first count of 0 still differs and so triggers one badge refresh.
     */
    public int notificationCount = -1;
    /**
     * True when the activity was started with the isfromfavorit extra or the favorites drawer
     * entry was last picked; onCreate then opens favorites, and the home and notification drawer
     * entries reset it to false.
     */
    public boolean fromFavorite;
    /**
     * Static like toolbar; notificationImage opens the notification destination and is visible
     * only for a count other than 0 and -1, while deleteAllImage is hidden in onCreate and for
     * zero counts.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView  notificationImage, deleteAllImage;
    public ReviewManager reviewManager;
    /**
     * Created in onCreate after the first badge refresh; the static flags
     * NotificationSheet.isVisible, isDismissed and isLoaded are what onBackPressed and the
     * favorites and notification drawer entries read.
     */
    public NotificationSheet notificationSheet;
    /**
     * Passed with bannerContainer to preferences.loadBanner on a first visit; bannerContainer is
     * static and reachable as MainActivity.bannerContainer.
     */
    public FrameLayout topBannerContainer;
    public static ConstraintLayout bannerContainer;

    /**
     * Created in onCreate, registered with LocalBroadcastManager for the instanceNotification
     * action in each onResume and unregistered in each onPause, so it receives those broadcasts
     * only while the activity is resumed.
     */
    public BroadcastReceiver notificationReceiver;


    /**
     * Back closes an open drawer first. With the drawer shut and NotificationSheet.isVisible
     * false, a connection is required: offline it only shows the no-connection dialog, online it
     * shows an interstitial and 250 ms later selects a bottom item from the sheet flags. With
     * isVisible true it selects home and opens the exit dialog. super.onBackPressed is not called
     * on any path, so back alone does not finish the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // Closing the drawer consumes the press; nothing else in the method runs for it.
            drawer.closeDrawer(GravityCompat.START, true);

        }
        else if (!NotificationSheet.isVisible){
            // Checked on every press; offline, back only shows the dialog and the bottom bar
            // selection stays as it was.
            if (!preferences.isNetworkConnected()) {
                preferences.showNoConnectionDialog();
            }
            else  {
                // Interstitial.show() runs before the selection is posted, so the bottom bar
                // change comes 250 ms after it rather than in the same frame.
                Interstitial.show();
                // new Handler() binds to the looper of the calling thread, the main one in a
                // back-press callback, so the runnable may touch bottomNavigation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flags are read after the delay, not when back was pressed, and the
                        // first true one wins; with both isDismissed and isLoaded set, the
                        // favorites item is chosen.
                        if (NotificationSheet.isDismissed) {
                            bottomNavigation.setSelectedItemId(R.id.nav_favorit);
                        } else if (NotificationSheet.isLoaded) {
                            bottomNavigation.setSelectedItemId(R.id.nav_notification);
                        } else if (NotificationSheet.isVisible) {
                            bottomNavigation.setSelectedItemId(R.id.nav_home);
                        }
                    }}, 250);

            }
        }
        else {
            // Selecting home goes through the bottom bar listener, so it navigates before the exit
            // dialog opens on top.
            bottomNavigation.setSelectedItemId(R.id.nav_home);
            showExitDialog();
        }
    }



    /**
     * Order matters here: preferences must exist before the theme is applied, the theme before
     * setContentView inflates the layout, and the views and NavController must be found before the
     * listeners and startup requests that use them. The favorites jump comes after the bottom bar
     * listener is set, so selecting that item also navigates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, once as context and once as activity; preferences.context
        // is later used to build the theme dialog.
        preferences=new AdsSettings(MainActivity.this,MainActivity.this);
        // Called before setContentView, because a theme set after inflation does not reach views
        // already created.
        preferences.applyThemeStyle(this);
        setContentView(R.layout.activity_main);

        // When the stored status-bar setting is off, hideActionBar runs right after inflation,
        // before the toolbar becomes the support action bar.
        if (!preferences.isStatusBarVisible()) {
            preferences.hideActionBar();
        }


        // Read from the launching intent; a missing extra defaults to false, so a plain launch
        // skips the favorites jump near the end of onCreate.
        fromFavorite = getIntent().getBooleanExtra("isfromfavorit",false);
        boolean hometwo = getIntent().getBooleanExtra("hometwo",false);


        // Must become the support action bar before NavigationUI.setupActionBarWithNavController,
        // which then drives that action bar's title and navigation icon.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buble);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);








        // These lookups must precede updateNotificationBadge and the listeners; findViewById
        // returns null for an ID missing from the layout, and the later setVisibility or
        // setOnClickListener calls would then throw.
        titleText = findViewById(R.id.txtTitleHome);
        notifCountText =findViewById(R.id.notifNumber);
        notificationImage =findViewById(R.id.notificationImg);
        deleteAllImage =findViewById(R.id.deletAll_icon);
        bannerContainer =findViewById(R.id.homebanercontiner);
        topBannerContainer =findViewById(R.id.homebanertop);




        bottomNavigation = findViewById(R.id.homeBottomNavigation);


// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_favorit, R.id.nav_notification,R.id.nav_aparence, R.id.nav_settings,R.id.nav_rateus,R.id.nav_plusapps, R.id.nav_share, R.id.nav_contactUs, R.id.nav_privacy, R.id.nav_about, R.id.nav_exit);
        // Registering the drawer as the openable layout is what makes the toolbar show the drawer
        // icon and lets navigateUp open it at a top-level destination.
        builder.setOpenableLayout(drawer);
        appBarConfiguration = builder.build();
        // Finds the NavController of the R.id.nav_host_fragment container, which the layout set
        // above must contain, or the call throws.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Links the support action bar to the controller, so each destination change updates the
        // toolbar title from that destination's label.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Gives the drawer NavigationUI's default click handling; the listener set further down
        // replaces that click handler, so drawer clicks are decided only by the switch below,
        // while the checked-item updates NavigationUI adds on destination changes remain.
        NavigationUI.setupWithNavController(navigationView, navController);
        // Runs after the NavigationUI setup, so its navigation icon replaces the one just applied
        // and the title it copies has been set.
        setupToolbar();
        // Set up bottom BottomNavigation
        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                navController.navigate(item.getItemId());
                return true;
            }
        });





        // Home, favorites and notifications navigate and sync the bottom bar; appearance, privacy
        // and about open dialogs; the other entries start other activities or intents. The drawer
        // is closed explicitly only in the cases that check it.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        // Offline, home restarts MainActivity with an intent carrying no extras,
                        // so the new instance starts with fromFavorite false; the break skips the
                        // navigation and the drawer close.
                        if (!preferences.isNetworkConnected()){
                            Intent intent = new Intent(MainActivity.this,MainActivity.class);
                            startActivity(intent);

                            break;
                        }

                        // Home clears the favorites flag; navigating and then selecting the bottom
                        // item also runs the bottom listener, so the home destination is navigated
                        // to by both calls.
                        fromFavorite =false;
                        navController.navigate(R.id.nav_home, null,null);
                        bottomNavigation.setSelectedItemId(R.id.nav_home);

                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }


                    break;

                    case R.id.nav_favorit:
                        // Runs only while NotificationSheet.isDismissed is false; when it is true,
                        // the entry just closes the drawer.
                        if (!NotificationSheet.isDismissed){
                            navController.navigate(R.id.nav_favorit, null,null);
                            fromFavorite =true;
                            bottomNavigation.setSelectedItemId(R.id.nav_favorit);
                        }



                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }


                        break;


                    case R.id.nav_notification:
                        // Same pattern keyed on NotificationSheet.isLoaded: while it is true, the
                        // entry just closes the drawer.
                        if (!NotificationSheet.isLoaded){
                            fromFavorite =false;
                            navController.navigate(R.id.nav_notification,null,null);
                            bottomNavigation.setSelectedItemId(R.id.nav_notification);

                        }



                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }

                        break;



                    case R.id.nav_aparence:

                        // Built on preferences.context, the activity passed in onCreate; the title
                        // bar is removed and the window made transparent so the layout's own
                        // background shows.
                        final Dialog themeDialog = new Dialog(preferences.context);
                        themeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        themeDialog.setContentView(R.layout.them_dialog);
                        themeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // A copy of the window attributes with full width and wrapped height; it
                        // is applied only after show(), so the open dialog spans the screen width.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(themeDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        themeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                        themeDialog.setCancelable(true);

                        RadioGroup radioGroup = themeDialog.findViewById(R.id.radiogroup);
                        SwitchMaterial statusBarSwitch = themeDialog.findViewById(R.id.switchBareEtatD);
                        ConstraintLayout statusBarParent = themeDialog.findViewById(R.id.bareEtatparentD);
                        View statusBarDivider = themeDialog.findViewById(R.id.view35);
                        ImageButton closeThemeButton = themeDialog.findViewById(R.id.imgcloseThem);

                        // The switch reflects the stored status-bar setting even though its row is
                        // hidden below.
                        statusBarSwitch.setChecked(preferences.isStatusBarVisible());

                        // Check the radio button of the current theme
                        switch (preferences.getSelectedThemeId()) {
                            // Theme IDs 0 to 6 map to radio buttons, not in ID order: 3 checks
                            // radiobuton6 and 5 checks radioButton4, and any other ID leaves
                            // nothing checked.
                            case 0:
                                radioGroup.check(R.id.radioButton1);
                                break;
                            case 1:
                                radioGroup.check(R.id.radioButton2);
                                break;
                            case 2:
                                radioGroup.check(R.id.radioButton3);
                                break;
                            case 3:
                                radioGroup.check(R.id.radiobuton6);
                                break;
                            case 4:
                                radioGroup.check(R.id.radioButton5);
                                break;
                            case 5:
                                radioGroup.check(R.id.radioButton4);
                                break;
                            case 6:
                                radioGroup.check(R.id.doreBtn);
                                break;
                            default:
                                break;
                        }

                        // The button is checked before this listener is attached, so the initial
                        // check does not fire it; only a later pick reaches RadioSelectionListener
                        // along with the dialog.
                        radioGroup.setOnCheckedChangeListener(new RadioSelectionListener(preferences, themeDialog));
                        // DelayedDismissListener receives preferences, the close button and the
                        // dialog it closes.
                        closeThemeButton.setOnClickListener(new DelayedDismissListener(preferences, closeThemeButton, themeDialog));
                        // With the divider and the status-bar row hidden, the dialog offers only
                        // the theme choice.
                        statusBarDivider.setVisibility(View.GONE);
                        statusBarParent.setVisibility(View.GONE);
                        themeDialog.show();
                        themeDialog.getWindow().setAttributes(params);



                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }
                        break;



                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps;
                    // recipient, a blank subject and a body ending in the two app-name strings go
                    // in as extras.
                    case R.id.nav_contactUs:
                        Intent email = new Intent(Intent.ACTION_SENDTO);

                        email.setData(Uri.parse("mailto:"));
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT, " ");
                        email.putExtra(Intent.EXTRA_TEXT, " >>>:  " + "\n\n  " + "\n\n\n\n" + "---> " + getResources().getString(R.string.appname) + " " + getResources().getString(R.string.app_name));

                        // When no app can handle the intent, ActivityNotFoundException shows the
                        // no-mail toast; any other exception shows a generic toast, so a failure
                        // in startActivity does not escape the drawer listener.
                        try {
                            startActivity(Intent.createChooser(email, "send mail"));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(MainActivity.this, "No mail app found!!!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Unexpected Error!!!", Toast.LENGTH_SHORT).show();
                        }

                        break;


                    case R.id.nav_privacy:
                        // Same window setup as the other dialogs: no title, transparent
                        // background, the DialogAnim animation, and cancelable with back.
                        final Dialog privacy = new Dialog(MainActivity.this);
                        privacy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        privacy.setContentView(R.layout.privacy_dialog);
                        privacy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        privacy.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                        privacy.setCancelable(true);

                        ImageView imgdismisseprivacy= privacy.findViewById(R.id.imgprivacyClos);
                        WebView webViewprivacy= privacy.findViewById(R.id.webviewd1);
                        LinearLayout btncontactus =privacy.findViewById(R.id.btncontactusprivacy);
                        TextView privacyTxt=privacy.findViewById(R.id.privacyTxt);


                        // Used only in theme 0, compared with privacyTxt's current text color to
                        // choose between the dark and light page colors.
                        int greenTextColor = 0xFF2D880E;
                        // div1 holds body and link colors and design holds fonts and heading
                        // sizes; both are appended after the base rules in the same style block,
                        // so they override the body colors and the h1 to h4 sizes set there.
                        String div1 = "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        String design= "body { font-family: 'Montserrat', sans-serif;}"
                                + ".h1, h1 {font-size: 25px;}"
                                + ".h2, h2 {font-size: 24px;}"
                                + ".h3, h3 {font-size: 23px;}"
                                + ".h4, h4 {font-size: 22px;}";

                        // Font family 1 uses Open Sans with larger headings, 2 keeps Montserrat,
                        // and any other value uses Nunito Sans with no heading sizes.
                        // The smaller size of the first two is the dialog's own; the stored one
                        // stays.
                        float privacyTextSize = preferences.getDetailTextSize(false);
                        if (preferences.getFontFamilyId() == 1) {
                            // The size is cast to int before subtracting, so a stored 18.5 gives
                            // 17.0 for family 1 and 16.0 for family 2, while any other family
                            // keeps 18.5, which becomes 18 only at setDefaultFontSize.
                            float textSizeGetting = (int) preferences.getDetailTextSize(false) - 1.0F;
                            privacyTextSize = textSizeGetting;
                            design="body { font-family: 'Open Sans', sans-serif;} .h1, h1 {font-size: 26px;}" +
                                    ".h2, h2 {font-size: 25px;}" +
                                    ".h3, h3 {font-size: 24px;}" +
                                    ".h4, h4 {font-size: 23px;}";
                        }else if (preferences.getFontFamilyId() == 2) {
                            float textSizeGetting = (int) preferences.getDetailTextSize(false) - 2.0F;
                            privacyTextSize = textSizeGetting;
                        } else {
                            design= "body { font-family: 'Nunito Sans', sans-serif;}";
                        }


                        // Theme 0 switches to the light colors only when privacyTxt's text color
                        // equals greenTextColor; otherwise the dark default set above stays.
                        // Themes 1 to 6 each set their own colors, and any other ID empties div1
                        // so only the base rules apply.
                        if(preferences.getSelectedThemeId() == 0){
                            if (privacyTxt.getCurrentTextColor() == greenTextColor) {
                                div1= "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
                            }

                        }
                        else if(preferences.getSelectedThemeId() == 1){
                            div1= "body{background-color: #DFDFDF;text-align:left;color: #101010;}";

                        }
                        else if(preferences.getSelectedThemeId() == 2){
                            div1= "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;}";

                        }
                        else if(preferences.getSelectedThemeId() == 3){
                            div1 = "body{background-color: #313131;text-align:left;color: #9BC684;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        }
                        else if(preferences.getSelectedThemeId() == 4){
                            div1 = "body{background-color: #313131;text-align:left;color: #F1F7FB;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        }
                        else if(preferences.getSelectedThemeId() == 5){
                            div1 = "body{background-color: #EDC0A1;text-align:left;color: #000;}";
                        }
                        else if(preferences.getSelectedThemeId() == 6){
                            div1 = "body{background-color: #EDD8A2;text-align:left;color: #191919;}";
                        }
                        else {
                            div1 = "";
                        }


                        // The transparent WebView lets the dialog's background show through
                        // wherever the page sets no body background, as with an unknown theme.
                        webViewprivacy.setBackgroundColor(Color.TRANSPARENT);
                        webViewprivacy.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        webViewprivacy.setScrollbarFadingEnabled(true);
                        // Base URL for loadDataWithBaseURL: the relative css/myfont.css link in
                        // the head resolves against it into the app's assets.
                        String pish = "file:///android_asset/";
                        // The page is one string made of meta tags, the font stylesheet link, base
                        // rules for body, media, quotes, rules and headings, then div1 and design,
                        // then the fixed French policy text inside a pre-wrap div.
                        String text = "<html><head>"
                                + "<meta charset=\"utf-8\">"
                                + "<meta content=\"width=device-width,initial-scale=1,minimum-scale=1,"
                                + "maximum-scale=1,user-scalable=no\" name=\"viewport\">"
                                + "<meta content=\"telephone=no\" name=\"format-detection\">"
                                + "<meta content=\"no\" name=\"msapplication-tap-highlight\">"
                                + "<link href=\"css/myfont.css\" rel=stylesheet>"
                                + "<style>"
                                + ":after,:before { -webkit-box-sizing:border-box;" +
                                " -moz-box-sizing:border-box;box-sizing:border-box}" +
                                "html {" +
                                "font-family: sans-serif;" +
                                "-webkit-text-size-adjust: 100%;" +
                                "}" +
                                "body { margin: auto;" +
                                "width: 98%;" +
                                "font-weight: 400;" +
                                "text-rendering: optimizeLegibility;" +
                                "line-height: 140%; " +
                                "word-break: break-word;" +
                                "}" +
                                " iframe{" +
                                "width:100%;" +
                                "}" +
                                "video{" +
                                "width:100%;" +
                                "}" +
                                "#imgoni2 {" +
                                "width: 100%; " +
                                "max-height: 500px; " +
                                "border-radius: 20px 20px 2px 2px;" +
                                "box-shadow: 0px 1px 6px #1616167d; " +
                                "max-width: 1024px; " +
                                "}" +
                                "#description1 {" +
                                "display: inline-block;" +
                                "background-color: #5e5c5c24; " +
                                "border-radius: 3px 3px 20px 20px;" +
                                "box-shadow: 0px 1px 6px #1616167d;" +
                                "padding: 2px 2px 2px 2px;" +
                                "margin-bottom: 8px; " +
                                "}" +
                                "p{" +
                                "font-weight: 400;"
                                + "}"
                                + "blockquote{"
                                + "padding: 10px 10px;"
                                + "margin: 12px 4px 16px 8px;"
                                + "font-weight: 600;"
                                + "border-left: 5px solid #525151b8;"
                                + "box-shadow: 0px 1px 4px #6464646e;"
                                + "border-radius: 8px;"
                                + "background-color: #33333345;"
                                + "}"

                                + "ul, ol {"
                                + "margin-top: 2px;"
                                + "margin-bottom: 4px;"
                                + "}"


                                + "#hrold {"
                                + "margin-top: 15px;"
                                + "margin-bottom: 15px;"
                                + "border: 0;"
                                + "border-top: 1px solid #8b8a8a85;"
                                + "box-sizing: content-box;"
                                + "height: 0;"
                                + "overflow: visible;"
                                + "box-shadow: 1px 1px 5px #12121278;"
                                + "}"

                                + "hr {"
                                + "margin-top: 45px;"
                                + "margin-bottom: 45px;"
                                + "border: 0;"
                                + "border-top: 2px double #00000000;"
                                + "box-sizing: content-box;"
                                + "height: 0;"
                                + "overflow: visible;" +
                                "box-shadow: 0px 0px 1.9px 1.5px #000000a6; "
                                + "}"

                                + ""

                                + "     .h1, h1 {"
                                + "font-family: inherit;"
                                + "font-size: 27px;"
                                + "line-height: 120%;"
                                + "font-weight: 700;"
                                + "margin-top: 20px;"
                                + "marginbottom: 16px;"
                                + "color: inherit;"
                                + "padding: 8px 8px;"
                                + "}"

                                + ".h2, h2 {"
                                + "font-size: 26px;"
                                + "font-family: inherit;"
                                + "font-weight: 700;"
                                + "margin-top: 20px;"
                                + "margin-bottom: 20px;"
                                + "color: inherit;"
                                + "line-height: 126%;"
                                + "padding: 6px 6px; "
                                + "}"

                                + ".h3, h3 {"
                                + "font-family: inherit;"
                                + "font-size: 25px;"
                                + "font-weight: 600;"
                                + "margin-top: 20px;"
                                + "margin-bottom: 16px;"
                                + "color: inherit; "
                                + "line-height: 130%;"
                                + "padding: 4px 4px;"
                                + "}"

                                + ".h4, h4 {"
                                + "font-family: inherit;"
                                + "font-size: 24px;"
                                + "font-weight: 600;"
                                + "margin-top: 15px;"
                                + "margin-bottom: 15px;"
                                + "color: inherit;"
                                + "line-height: 134%;"
                                + "padding: 2px 2px;"
                                + "}"

                                + "p {"
                                + "font-family: inherit;"
                                + "font-weight: 400;"
                                + "margin: 10px 0px 10px 0px;"
                                + "color: inherit;"
                                + "line-height: 140%;"
                                + "padding: 1px 1px;"
                                + "}"


                                + ".bigtitle {"
                                + "color: inherit;"
                                + "background-color: #5e5c5c24;"
                                + "border-radius: 20px 20px 2px 2px;"
                                + "box-shadow: 0px 1px 6px #1616167d;"
                                + "padding: 2px 6px 2px 6px;"
                                + "margin-top: 4px;"

                                +"}"
                                + div1
                                + design

                                +  "</style></head><body><div style=\"white-space:pre-wrap;display: block;\">"
                                + "<p>Nous avons adopt&eacute; cette politique de confidentialit&eacute; pour expliquer comment les utilisations des informations collect&eacute;es, utilis&eacute;es et la divulgation des informations personnelles en relation avec toutes nos applications (Android) sous le nom d&#39;&eacute;diteur de &ldquo;Sample Studio&rdquo;.&nbsp;</p><p>En installant, en utilisant ou en vous inscrivant &agrave; notre application ou &agrave; nos jeux ou en acc&eacute;dant aux services,&nbsp; alors vous acceptez la collecte et l&#39;utilisation des informations en relation avec cette politique.</p><p>Les informations personnelles collect&eacute;es sont utilis&eacute;es pour fournir et am&eacute;liorer le service.</p><p>Nous n&#39;utiliserons ni ne partagerons vos informations avec qui que ce soit, sauf tel que d&eacute;crit dans la pr&eacute;sente politique de confidentialit&eacute;.</p><p>Les termes utilis&eacute;s dans cette politique de confidentialit&eacute; ont la m&ecirc;me signification que dans nos conditions g&eacute;n&eacute;rales.</p><p>Nous nous r&eacute;servons le droit de modifier cette politique de confidentialit&eacute; &agrave; tout moment raisonnable, veuillez donc la consulter fr&eacute;quemment.</p><p>Votre utilisation continue des Services signifiera votre acceptation des modifications apport&eacute;es &agrave; cette Politique de confidentialit&eacute;.</p><p>&nbsp;Si vous n&#39;acceptez pas cette politique de confidentialit&eacute;, veuillez ne pas installer, utiliser, vous inscrire &agrave; nos applications ou jeux ou acc&eacute;der aux services de quelque mani&egrave;re que ce soit.</p><p>&nbsp;</p><h2><strong>Collecte et utilisation des informations</strong></h2><p>&nbsp;</p><h3><strong>&nbsp; Services tiers</strong></h3><p>Nous utilisons des services tiers dans nos applications. Ces services collectent des donn&eacute;es d&#39;utilisation conform&eacute;ment &agrave; leurs politiques de confidentialit&eacute;. Les services sont d&eacute;crits ci-dessous.</p><p>Lien vers la politique de confidentialit&eacute; des fournisseurs de services tiers utilis&eacute;s par nos applications&nbsp;:</p><ul><li><a href=http://www.google.com/policies/privacy/partners/>Comment Google utilise les donn&eacute;es lorsque vous utilisez nos partenaires&rsquo; applications.</a></li><li><a class=dhtgD aw5Odc href=https://www.google.com/policies/privacy/ target=_blank>Services Google&nbsp;Play</a></li><li><a class=dhtgD aw5Odc href=https://firebase.google.com/policies/analytics target=_blank>Google&nbsp;Analytics pour Firebase</a></li><li><a class=dhtgD aw5Odc href=https://firebase.google.com/support/privacy/ target=_blank>Firebase Crashlytics</a></li></ul><p>&nbsp;</p><h3><strong>&nbsp; Donn&eacute;es non personnelles</strong></h3><p>Les donn&eacute;es non personnelles sont des informations qui ne vous identifient pas directement. Les types de donn&eacute;es non personnelles que nous pouvons collecter et utiliser incluent, sans s&#39;y limiter, les propri&eacute;t&eacute;s de l&#39;application, y compris, mais sans s&#39;y limiter, notre application install&eacute;e sur votre appareil.<br />&nbsp;Nous pouvons utiliser et divulguer &agrave; nos partenaires et sous-traitants de services tiers les donn&eacute;es non personnelles collect&eacute;es &agrave; des fins d&#39;analyse de l&#39;utilisation des Services, de diffusion de publicit&eacute;s, de gestion et de fourniture des Services et pour d&eacute;velopper davantage les Services.</p><p>Ces soci&eacute;t&eacute;s collectent et utilisent des informations dans le cadre de leurs propres politiques de confidentialit&eacute;.</p><p>&nbsp;</p><h3>&nbsp;<strong>Donn&eacute;es personnelles</strong></h3><p>Les donn&eacute;es personnelles d&eacute;signent les informations personnellement identifiables qui vous identifient sp&eacute;cifiquement en tant qu&#39;individu.&nbsp;<br />&nbsp;Nous pouvons utiliser les donn&eacute;es personnelles collect&eacute;es &agrave; des fins d&#39;analyser l&#39;utilisation des Services, de fourniture d&#39;un support client et technique, de gestion et de fourniture de services (y compris la gestion de la diffusion de publicit&eacute;s).</p><p>&nbsp;</p><h3><strong>Divulgation et transfert de donn&eacute;es personnelles</strong></h3><p>Nous collectons et traitons les donn&eacute;es personnelles sur une base volontaire, et il ne s&#39;agit pas de vendre vos donn&eacute;es personnelles &agrave; des tiers.</p><p>Les donn&eacute;es personnelles peuvent toutefois &ecirc;tre occasionnellement divulgu&eacute;es conform&eacute;ment &agrave; la l&eacute;gislation applicable et &agrave; la pr&eacute;sente politique de confidentialit&eacute;.&nbsp;</p><p>&nbsp;</p><h3><strong>&nbsp; &nbsp;Publicit&eacute;</strong></h3><p>Les syst&egrave;mes de diffusion d&#39;annonces tiers permettent d&#39;utiliser les donn&eacute;es des utilisateurs &agrave; des fins de communication publicitaire affich&eacute;es sous forme de banni&egrave;res et d&#39;autres publicit&eacute;s sur nos applications et jeux, &eacute;ventuellement en fonction des int&eacute;r&ecirc;ts des utilisateurs.</p><h3><br /><strong>&nbsp; &nbsp;Admob</strong></h3><p>Nous utilisons Admob by Google comme serveur publicitaire principal.</p><p>Google peut utiliser les donn&eacute;es pour contextualiser et personnaliser les annonces de son propre r&eacute;seau publicitaire.<br />Veuillez consulter cette politique de confidentialit&eacute;&nbsp;:</p><p><a href=http://www.google.com/policies/privacy/partners/>Comment Google utilise les donn&eacute;es lorsque vous utilisez nos partenaires&rsquo; sites ou applications.</a><br /><br /><a href=https://policies.google.com/privacy?hl=fr>https://policies.google.com/privacy?hl=fr</a></p><p>&nbsp;</p><h3><strong>&nbsp; &nbsp;Google&nbsp;Analytics pour Firebase</strong></h3><p>Les services d&#39;analyse tiers nous permettent de surveiller et d&#39;analyser l&#39;utilisation des applications, de mieux comprendre notre public et le comportement des utilisateurs.</p><p>Google Analytics pour Firebase est un service d&#39;analyse fourni par Google Inc.</p><p>Google utilise les donn&eacute;es collect&eacute;es pour suivre et examiner l&#39;utilisation des jeux ou des applications, pour pr&eacute;parer des rapports sur les activit&eacute;s des utilisateurs et les partager avec d&#39;autres services Google.</p><p>Veuillez consulter cette politique de confidentialit&eacute;&nbsp;:<br /><a href=https://firebase.google.com/policies/analytics>https://firebase.google.com/policies/analytics</a></p><p><a href=https://firebase.google.com/support/privacy/>https://firebase.google.com/support/confidentialit&eacute;/</a></p><p>&nbsp;</p><h3><strong>Conformit&eacute; &agrave; la loi sur la protection de la vie priv&eacute;e en ligne des enfants</strong></h3><p>Nous sommes en conformit&eacute; avec les exigences de la COPPA, nous ne collectons aucune information personnelle de toute personne de moins de 13 ans.&nbsp;</p><p>&nbsp;</p><h3><strong>Autre</strong></h3><p>&nbsp;Si vous avez moins de 15 ans ou un mineur dans votre pays de r&eacute;sidence, veuillez demander &agrave; votre tuteur l&eacute;gal l&#39;autorisation d&#39;utiliser ou d&#39;acc&eacute;der aux Services.</p><p>Nous prenons la confidentialit&eacute; des enfants au s&eacute;rieux et encourageons les parents ou tuteurs &agrave; jouer un r&ocirc;le actif dans l&#39;exp&eacute;rience en ligne de leurs enfants &agrave; tout moment.</p><p>&nbsp;</p><h3><strong>Contactez-nous</strong></h3><p>Si vous avez des questions ou des suggestions, n&#39;h&eacute;sitez pas &agrave; nous contacter dans cet e-mail.</p><p><a href=mailto:support@studio.example>support@studio.example</a></p>"
                                +  "</div></body></html>";

                        // UTF-8 here matches the charset meta tag and the encoding argument passed
                        // to loadDataWithBaseURL, so the text and entities decode the same way.
                        WebSettings webSetting= webViewprivacy.getSettings();
                        webSetting.setDefaultTextEncodingName("UTF-8");
                        // Wide viewport with overview mode fits the page to the WebView width,
                        // while the viewport meta tag pins the scale at 1 and disables zoom.
                        webViewprivacy.getSettings().setUseWideViewPort(true);
                        webViewprivacy.getSettings().setLoadWithOverviewMode(true);
                        // Only the integer part reaches the WebView: 17.0 becomes 17, 18.5 becomes
                        // 18.
                        webViewprivacy.getSettings().setDefaultFontSize((int) privacyTextSize);
                        // The final null is the history URL.
                        webViewprivacy.loadDataWithBaseURL(pish, text, "text/html", "UTF-8", null);
                        // SupportMailListener and LogoDismissListener each receive the activity,
                        // the clicked view and the dialog.
                        btncontactus.setOnClickListener(new SupportMailListener(MainActivity.this,btncontactus,privacy));
                        imgdismisseprivacy.setOnClickListener(new LogoDismissListener(MainActivity.this,imgdismisseprivacy,privacy));
                        // setLayout runs after show(), so the full-width, wrap-height size applies
                        // to the window as shown.
                        privacy.show();
                        int width = WindowManager.LayoutParams.MATCH_PARENT;
                        int height = WindowManager.LayoutParams.WRAP_CONTENT;
                        privacy.getWindow().setLayout(width, height);

                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }


                        break;


                    // Built the same way as the privacy dialog, with aboutTxt in place of
                    // privacyTxt for the theme-0 color test and the about text as the body; the
                    // styling code is repeated rather than shared, so a change to one dialog's
                    // look must be copied to the other.
                    case R.id.nav_about:
                        final Dialog about = new Dialog(MainActivity.this);
                        about.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        about.setContentView(R.layout.about_dialogue);
                        about.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        about.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                        about.setCancelable(true);

                        TextView aboutTxt= about.findViewById(R.id.aboutTxt);
                        ImageView im  = about.findViewById(R.id.imgaboutClos);

                        WebView webView= about.findViewById(R.id.webviewabout);
                        LinearLayout sendMail =about.findViewById(R.id.btncontactus);





                        int greenTextColor1 = 0xFF2D880E;
                        String div13 = "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        String design1= "body { font-family: 'Montserrat', sans-serif;}"
                                + ".h1, h1 {font-size: 25px;}"
                                + ".h2, h2 {font-size: 24px;}"
                                + ".h3, h3 {font-size: 23px;}"
                                + ".h4, h4 {font-size: 22px;}";

                        // Same sizing as the privacy dialog: a stored 20.9 gives 19.0 for font
                        // family 1, 18.0 for family 2, and 20 for other families once cast.
                        float aboutTextSize = preferences.getDetailTextSize(false);
                        if (preferences.getFontFamilyId() == 1) {
                            float textSizeGetting = (int) preferences.getDetailTextSize(false) - 1.0F;
                            aboutTextSize = textSizeGetting;
                            design1="body { font-family: 'Open Sans', sans-serif;} .h1, h1 {font-size: 26px;}" +
                                    ".h2, h2 {font-size: 25px;}" +
                                    ".h3, h3 {font-size: 24px;}" +
                                    ".h4, h4 {font-size: 23px;}";
                        }else if (preferences.getFontFamilyId() == 2) {
                            float textSizeGetting = (int) preferences.getDetailTextSize(false) - 2.0F;
                            aboutTextSize = textSizeGetting;
                        } else {
                            design1= "body { font-family: 'Nunito Sans', sans-serif;}";
                        }


                        // Theme 0 goes light only when aboutTxt's text color equals
                        // greenTextColor1; theme IDs outside 0 to 6 leave div13 empty.
                        if(preferences.getSelectedThemeId() == 0){
                            if (aboutTxt.getCurrentTextColor() == greenTextColor1) {
                                div13= "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
                            }

                        }

                        else if(preferences.getSelectedThemeId() == 1){
                            div13= "body{background-color: #DFDFDF;text-align:left;color: #101010;}";

                        }
                        else if(preferences.getSelectedThemeId() == 2){
                            div13= "body{background-color: #313131;text-align:left;color: #e5de8e;}a:link {text-decoration: none;outline: none; color: #e8503c;}";

                        }
                        else if(preferences.getSelectedThemeId() == 3){
                            div13 = "body{background-color: #313131;text-align:left;color: #9BC684;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        }
                        else if(preferences.getSelectedThemeId() == 4){
                            div13 = "body{background-color: #313131;text-align:left;color: #F1F7FB;}a:link {text-decoration: none;outline: none; color: #e8503c;}";
                        }
                        else if(preferences.getSelectedThemeId() == 5){
                            div13 = "body{background-color: #EDC0A1;text-align:left;color: #000;}";
                        }
                        else if(preferences.getSelectedThemeId() == 6){
                            div13 = "body{background-color: #EDD8A2;text-align:left;color: #191919;}";
                        }
                        else {
                            div13 = "";
                        }



                        //about screen content
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        webView.setScrollbarFadingEnabled(true);
                        String pith1 = "file:///android_asset/";
                        // Same base styles as the privacy page, followed by div13 and design1,
                        // then the French about text, which ends by pointing to the button below
                        // the page.
                        String text1 = "<html><head>"
                                + "<meta charset=\"utf-8\">"
                                + "<meta content=\"width=device-width,initial-scale=1,minimum-scale=1,"
                                + "maximum-scale=1,user-scalable=no\" name=\"viewport\">"
                                + "<meta content=\"telephone=no\" name=\"format-detection\">"
                                + "<meta content=\"no\" name=\"msapplication-tap-highlight\">"
                                + "<link href=\"css/myfont.css\" rel=stylesheet>"
                                + "<style>"
                                + ":after,:before { -webkit-box-sizing:border-box;" +
                                " -moz-box-sizing:border-box;box-sizing:border-box}" +
                                "html {" +
                                "font-family: sans-serif;" +
                                "-webkit-text-size-adjust: 100%;" +
                                "}" +
                                "body { margin: auto;" +
                                "width: 98%;" +
                                "font-weight: 400;" +
                                "text-rendering: optimizeLegibility;" +
                                "line-height: 140%; " +
                                "word-break: break-word;" +
                                "}" +
                                " iframe{" +
                                "width:100%;" +
                                "}" +
                                "video{" +
                                "width:100%;" +
                                "}" +
                                "#imgoni2 {" +
                                "width: 100%; " +
                                "max-height: 500px; " +
                                "border-radius: 20px 20px 2px 2px;" +
                                "box-shadow: 0px 1px 6px #1616167d; " +
                                "max-width: 1024px; " +
                                "}" +
                                "#description1 {" +
                                "display: inline-block;" +
                                "background-color: #5e5c5c24; " +
                                "border-radius: 3px 3px 20px 20px;" +
                                "box-shadow: 0px 1px 6px #1616167d;" +
                                "padding: 2px 2px 2px 2px;" +
                                "margin-bottom: 8px; " +
                                "}" +
                                "p{" +
                                "font-weight: 400;"
                                + "}"
                                + "blockquote{"
                                + "padding: 10px 10px;"
                                + "margin: 12px 4px 16px 8px;"
                                + "font-weight: 600;"
                                + "border-left: 5px solid #525151b8;"
                                + "box-shadow: 0px 1px 4px #6464646e;"
                                + "border-radius: 8px;"
                                + "background-color: #33333345;"
                                + "}"

                                + "ul, ol {"
                                + "margin-top: 2px;"
                                + "margin-bottom: 4px;"
                                + "}"


                                + "#hrold {"
                                + "margin-top: 15px;"
                                + "margin-bottom: 15px;"
                                + "border: 0;"
                                + "border-top: 1px solid #8b8a8a85;"
                                + "box-sizing: content-box;"
                                + "height: 0;"
                                + "overflow: visible;"
                                + "box-shadow: 1px 1px 5px #12121278;"
                                + "}"

                                + "hr {"
                                + "margin-top: 45px;"
                                + "margin-bottom: 45px;"
                                + "border: 0;"
                                + "border-top: 2px double #00000000;"
                                + "box-sizing: content-box;"
                                + "height: 0;"
                                + "overflow: visible;" +
                                "box-shadow: 0px 0px 1.9px 1.5px #000000a6; "
                                + "}"

                                + ""

                                + "     .h1, h1 {"
                                + "font-family: inherit;"
                                + "font-size: 27px;"
                                + "line-height: 120%;"
                                + "font-weight: 700;"
                                + "margin-top: 20px;"
                                + "marginbottom: 16px;"
                                + "color: inherit;"
                                + "padding: 8px 8px;"
                                + "}"

                                + ".h2, h2 {"
                                + "font-size: 26px;"
                                + "font-family: inherit;"
                                + "font-weight: 700;"
                                + "margin-top: 20px;"
                                + "margin-bottom: 20px;"
                                + "color: inherit;"
                                + "line-height: 126%;"
                                + "padding: 6px 6px; "
                                + "}"

                                + ".h3, h3 {"
                                + "font-family: inherit;"
                                + "font-size: 25px;"
                                + "font-weight: 600;"
                                + "margin-top: 20px;"
                                + "margin-bottom: 16px;"
                                + "color: inherit; "
                                + "line-height: 130%;"
                                + "padding: 4px 4px;"
                                + "}"

                                + ".h4, h4 {"
                                + "font-family: inherit;"
                                + "font-size: 24px;"
                                + "font-weight: 600;"
                                + "margin-top: 15px;"
                                + "margin-bottom: 15px;"
                                + "color: inherit;"
                                + "line-height: 134%;"
                                + "padding: 2px 2px;"
                                + "}"

                                + "p {"
                                + "font-family: inherit;"
                                + "font-weight: 400;"
                                + "margin: 10px 0px 10px 0px;"
                                + "color: inherit;"
                                + "line-height: 140%;"
                                + "padding: 1px 1px;"
                                + "}"


                                + ".bigtitle {"
                                + "color: inherit;"
                                + "background-color: #5e5c5c24;"
                                + "border-radius: 20px 20px 2px 2px;"
                                + "box-shadow: 0px 1px 6px #1616167d;"
                                + "padding: 2px 6px 2px 6px;"
                                + "margin-top: 4px;"

                                +"}"
                                + div13
                                + design1

                                +  "</style></head><body><div style=\"white-space:pre-wrap;display: block;\">"
                                + "<p style=text-align:center><strong>Merci d&#39;avoir t&eacute;l&eacute;charg&eacute; et utilis&eacute; notre application.&nbsp;</strong></p><hr /><p><br />&nbsp; &nbsp;Nous faisons des applications pour aider nos utilisateurs &agrave; relever leurs d&eacute;fis quotidiens et les mener au succ&egrave;s.</p><p>&nbsp; Notre approche est d&eacute;di&eacute;e &agrave; la satisfaction et au b&eacute;n&eacute;fice de nos utilisateurs.</p><p><em><strong>&nbsp; Nous esp&eacute;rons toujours r&eacute;pondre &agrave; vos attentes.</strong></em></p><hr /><h3 style=text-align:center><br /><strong><em>&nbsp; &nbsp;</em></strong><u><strong><em>Nous vous souhaitons bonne chance pour la suite de votre vie.</em></strong></u></h3><hr /><p><br /><strong><em>Vous pouvez consulter nos autres applications sur Play Store !</em></strong></p><p><a href=https://play.google.com/store/apps/dev?id=DEVELOPER_ID>https://play.google.com/store/apps/dev?id=DEVELOPER_ID</a></p><hr /><p><br /><strong>&nbsp; Si vous avez une question, cliquez sur le bouton ci-dessous.</strong></p>"
                                +  "</div></body></html>";

                        WebSettings webSetting1= webView.getSettings();
                        webSetting1.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setDefaultFontSize((int) aboutTextSize);
                        webView.loadDataWithBaseURL(pith1, text1, "text/html", "UTF-8", null);


                        // ImageDismissListener is bound to the close image and
                        // AppFeedbackMailListener to the send-mail row; both receive the activity
                        // and the dialog.
                        im.setOnClickListener(new ImageDismissListener(MainActivity.this,im,about));
                        sendMail.setOnClickListener(new AppFeedbackMailListener(MainActivity.this,sendMail,about));



                        // As with privacy, the full-width layout is set only after show().
                        about.show();
                        int width1 = WindowManager.LayoutParams.MATCH_PARENT;
                        int height1 = WindowManager.LayoutParams.WRAP_CONTENT;
                        about.getWindow().setLayout(width1, height1);

                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }
                        break;


                    case R.id.nav_share:
                        // Shares plain text made of the app name and a store link built from
                        // getPackageName(), through a chooser titled with the app name.
                        Intent intent5 = new Intent(android.content.Intent.ACTION_SEND);
                        intent5.setType("text/plain");
                        String shareBodyText =getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent5.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                        intent5.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        startActivity(Intent.createChooser(intent5, getResources().getString(R.string.app_name)));

                        break;



                    case R.id.nav_rateus:
                        // Tries the market: scheme first; if no app handles it,
                        // ActivityNotFoundException falls back to the same store page over https.
                        Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the opened store page out of the history stack once the
                        // user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a task
                        // of its own.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                        }

                        break;



                    case R.id.nav_plusapps:
                        // Opens the R.string.more_apps_link URI with whatever app handles
                        // ACTION_VIEW for it.
                        Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
                        startActivity(moreApps);

                        break;



                    case R.id.nav_settings:
                        // SettingsActivity starts above this one; overridePendingTransition must
                        // follow startActivity directly to replace that transition's animation.
                        Intent intent = new Intent(MainActivity.this,SettingsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.botomnav_down, R.anim.botomnav_up);


                        if(drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START, true);
                        }
                        break;


                    case R.id.nav_exit:
                        // Last case, so no break is needed; the exit dialog opens while the drawer
                        // stays as it was.
                        showExitDialog();



                }
                // Returning false tells NavigationView not to show the clicked entry as the
                // selected item.
                return false;
            }
        });

        // Open the favorites screen when started from it
        if (fromFavorite){
            // Runs after both listeners exist; selecting the bottom item also runs the bottom
            // listener, which navigates to favorites again.
            navController.navigate(R.id.nav_favorit, null,null);
            bottomNavigation.setSelectedItemId(R.id.nav_favorit);
            fromFavorite =true;

        }



        // The notification icon navigates straight to the notification destination, without the
        // isLoaded check the drawer entry makes.
        notificationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.nav_notification,null,null);
                bottomNavigation.setSelectedItemId(R.id.nav_notification);
            }
        });


        // The review flow is requested at startup. UpdateCheckCallback receives the store's app
        // update info.
        reviewManager=ReviewManagerFactory.create(this);
        Task<ReviewInfo> request =reviewManager.requestReviewFlow();

        // getAppUpdateInfo completes asynchronously, and UpdateCheckCallback is attached only as a
        // success listener, so a failed check does nothing here.
        AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new UpdateCheckCallback(this));

        // notificationCount is still -1 at this point, so this call hides the count, the
        // notification icon and delete-all until onResume counts unread rows.
        updateNotificationBadge();

        notificationSheet = new NotificationSheet(this);
        deleteAllImage.setVisibility(View.GONE);

        // The empty ConsentCallback means a finished consent flow triggers nothing in this
        // activity; ConsentState is handed to the handler that receives the consent-info result.
        ConsentState consentState = new ConsentState(this, new ConsentCallback() {
            @Override
            public void onComplete() {
            }
        });

        // Requests consent info for the one publisher ID in the array; its success or failure goes
        // to ConsentUpdateHandler.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[] {"pub-0000000000000000"},
                new ConsentUpdateHandler(consentState));

        // Created once here but registered only between onResume and onPause.
        notificationReceiver =new NotificationReceiver2(this);

        // Starts the Mobile Ads SDK; the empty completion listener means nothing waits for
        // initialization, and the banner below is requested right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {


            }
        });


        // On the first launch with firstvisittwo unset, loadBanner runs twice: here and again in
        // the first onResume, which then stores the flag.
        if (preferences.isFirstVisit() ) {
            preferences.loadBanner(topBannerContainer,bannerContainer);
        }



    }




    /**
     * Runs on each return to the foreground: loads the banner once on a first visit, resumes the
     * banner, registers the notification receiver, restarts the interstitial timer and recounts
     * unread notifications, all before super.onResume().
     */
    @Override
    public void onResume() {
        // firstvisittwo is written right after the load, so later onResume calls during a first
        // visit skip this block; apply() updates the in-memory value at once and writes to disk in
        // the background.
        if (preferences.isFirstVisit() && !preferences.prefs.getBoolean("firstvisittwo",false)) {
            preferences.loadBanner(topBannerContainer,bannerContainer);
            preferences.prefsEditor.putBoolean("firstvisittwo",true);
            preferences.prefsEditor.apply();
            
            
        }

        preferences.setNextPrevOrientation(false);

        // The null check covers runs where preferences holds no banner.
        if(preferences.bannerAd!= null){
            preferences.bannerAd.resume();
        }





        // Registered for the local action instanceNotification; the matching unregisterReceiver in
        // onPause keeps registrations from piling up across resumes, since LocalBroadcastManager
        // records each register call.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,new IntentFilter("instanceNotification"));


        // The static flag is set before the timer starts and cleared in onPause.
        AdsSettings.timerRunning=true;
        preferences.startInterstitialTimer();



        // Count the unread notifications
        TaskDaoImpl taskDao = (TaskDaoImpl) AppDatabase.getInstance(getApplicationContext()).getTaskDao();
        // Counts notification rows whose read column is 0; acquire takes a query object from
        // Room's pool with zero bind arguments, and release below returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM tasknotification WHERE read = 0", 0);
        // Throws if called inside a suspending transaction of this database, the same guard Room's
        // DAO code runs before a blocking query; getTaskDao must return a TaskDaoImpl, or the cast
        // above throws ClassCastException.
        taskDao.__db.assertNotSuspendingTransaction();
        // Set only when the cursor's first column is non-null; a COUNT query returns one row even
        // on an empty table, with 0 when nothing is unread.
        Integer unreadCount = null;
        // maybeCopy false returns the live cursor rather than an in-memory copy, no cancellation
        // signal is given, and the query runs on the calling thread.
        Cursor cursor = DBUtil.query(taskDao.__db, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                unreadCount = cursor.getInt(0);
            }
        } finally {
            // The cursor is closed and the query released even if reading throws; the query object
            // must not be used after release.
            cursor.close();
            query.release();
        }
        // With 3 unread rows and a stored count of -1, the count becomes 3 and the badge shows 3;
        // a repeat count of 3 skips the refresh.
        int newCount = unreadCount;
        if (newCount != notificationCount) {
            notificationCount = newCount;
            updateNotificationBadge();
        }
        // super.onResume() comes last, after the receiver and the timer are set up.
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks up the controller again rather than using the field; both come from the same nav
        // host.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer at a top-level destination and otherwise goes back a step;
        // if it does nothing, the default up handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }





    /**
     * Builds a new dialog on every call. Each showing flips the stored ExitMoreOrRate flag, so the
     * panels alternate: the default true shows the more-apps panel and stores false, and the next
     * call shows the rate panel and stores true. Every button plays buttonAnimation and acts 40 ms
     * later.
     */
    public final void showExitDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialogue);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        dialog.setCancelable(true);

        Button btndismisse= dialog.findViewById(R.id.btndismiso);
        Button btnexitys= dialog.findViewById(R.id.btnexitys);
        LinearLayout btnevaluer =dialog.findViewById(R.id.btnevaluer);
        LinearLayout btnplusap =dialog.findViewById(R.id.btnplusap);
        ViewGroup parentMorapp =dialog.findViewById(R.id.parentMorapp);
        ViewGroup evaluerApp = dialog.findViewById(R.id.evaluerApp);


        boolean exitMoreOrRate = preferences.prefs.getBoolean("ExitMoreOrRate",true);

        // The flag is flipped before the dialog is shown, so a dialog dismissed at once still
        // moves the alternation on.
        if (exitMoreOrRate){
            preferences.prefsEditor.putBoolean("ExitMoreOrRate",false);
            preferences.prefsEditor.apply();
            parentMorapp.setVisibility(View.VISIBLE);
            evaluerApp.setVisibility(View.GONE);
        }else {
            preferences.prefsEditor.putBoolean("ExitMoreOrRate",true);
            preferences.prefsEditor.apply();
            parentMorapp.setVisibility(View.GONE);
            evaluerApp.setVisibility(View.VISIBLE);
        }

        btndismisse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btndismisse.startAnimation(buttonAnimation);
                // Dismissal waits 40 ms, so the button animation starts first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }}, 40);

            }
        });
        btnexitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnexitys.startAnimation(buttonAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity; System.exit(0) then ends the process.
                        finishAffinity();
                        System.exit(0);
                    }}, 40);

            }
        });
        btnevaluer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnevaluer.startAnimation(buttonAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same store intent and https fallback as the drawer's rate entry; the
                        // dialog is not dismissed, so it stays behind the store page.
                        Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                        }
                    }}, 40);

            }
        });
        btnplusap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnplusap.startAnimation(buttonAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens R.string.more_apps_link and leaves the dialog open.
                        Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
                        startActivity(moreApps);
                    }}, 40);

            }
        });


        // No setLayout follows, so the size comes from exit_dialogue and the dialog theme.
        dialog.show();
    }


    /**
     * Destroys the banner before super.onDestroy(); the same preferences.bannerAd is paused in
     * onPause and resumed in onResume.
     */
    @Override
    public void onDestroy() {
        if(preferences.bannerAd != null)
            preferences.bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Mirrors onResume: pauses the banner, unregisters the receiver registered there and clears
     * the interstitial timer flag.
     */
    @Override
    public void onPause() {
        if(preferences.bannerAd != null)
            preferences.bannerAd.pause();
        // Must match the registration in onResume; LocalBroadcastManager returns without error for
        // a receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        AdsSettings.timerRunning=false;
        super.onPause();

    }



    /**
     * Sets the drawer icon and posts a copy of the toolbar title into titleText 90 ms later rather
     * than copying it at once. In this class it is called only from onCreate, so titleText does
     * not follow later destination changes.
     */
    public void setupToolbar() {

        toolbar.setNavigationIcon(R.drawable.ic_navigaton_icon);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null title into the text null instead of throwing.
                String newTitle = String.valueOf(toolbar.getTitle());
                titleText.setText(newTitle);
            }
        }, 90);

    }


    /**
     * Treats -1 (not counted yet) and 0 alike, hiding the count, the notification icon and
     * delete-all; any other count shows the icon and the number, so 5 shows 5.
     */
    public final void updateNotificationBadge() {
        if (notificationCount== 0 ||notificationCount== -1) {
            deleteAllImage.setVisibility(View.GONE);
            notifCountText.setVisibility(View.GONE);
            notificationImage.setVisibility(View.GONE);
        } else {
            // Shows only the icon and the count; deleteAllImage keeps whatever visibility other
            // code gave it.
            notificationImage.setVisibility(View.VISIBLE);
            notifCountText.setVisibility(View.VISIBLE);
            notifCountText.setText(String.valueOf(notificationCount));
        }
    }



}
