/*
 * Shows one pushed notification full screen, using the title, message, image, link and id passed
 * as intent extras. onCreate first looks up the stored row whose id equals the "dat_id" extra,
 * marks it read and hands it back to the DAO. It then takes one of three paths. A link
 * notification not opened from the list launches the store page straight away. A link notification
 * opened from the list shows a card with a download button. An article shows its message either as
 * styled HTML in a WebView or as plain text. A receiver created in onCreate listens for local
 * broadcasts only between onResume and onPause, and back navigation returns to MainActivity unless
 * the page was opened from the list.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.bumptech.glide.Glide;

import app.task.db.PageDao;
import app.task.db.TaskDaoImpl;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.listeners.NotificationBackClickListener;
import app.listeners.NotificationReceiver;

import app.model.NotificationEntity;

import app.settings.AdsSettings;
import app.settings.NotificationSheet;

public class Notification_Detail extends AppCompatActivity {


	public TextView titleView, descriptionView, dateView, urlView;

	public ImageView imageView;

	public static final int DEFAULT_INT = 0;

	public WebView contentWebView;

	public android.view.animation.Animation bubbleAnimation;
	public BroadcastReceiver instanceReceiver;
	public AdsSettings themePrefs;
    public NotificationSheet notificationSheet;
	/**
	 * Holds the stored row for this page; onCreate replaces this empty entity with the query
	 * result, which is null when no row has the id.
	 */
	public NotificationEntity notification = new NotificationEntity();
	public Button downloadButton, shareButton;
	public LinearLayout webviewContainer;
	/**
	 * Set from the "adapterNotification" extra; it picks the display branch in onCreate and
	 * decides in onBackPressed whether MainActivity is started.
	 */
	public boolean fromAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Built and applied before setContentView, so its theme call comes before the layout is
        // inflated; its font and theme ids later drive the WebView CSS.
        themePrefs = new AdsSettings(this, this);
        themePrefs.applyThemeStyle(this);

	    setContentView(R.layout.notification__detail);
	    Toolbar toolbar = findViewById(R.id.toolbar);
	    setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_chevron_left_24);
		toolbar.setNavigationOnClickListener(new NotificationBackClickListener(this));
		notificationSheet = new NotificationSheet(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus result) {
            }
        });



	    /*
	     * Init views
	     */
	    imageView = (ImageView) findViewById(R.id.featureImagen);
	    titleView = (TextView) findViewById(R.id.txt_titlen);
	    descriptionView = (TextView) findViewById(R.id.txt_descriptionn);
		downloadButton = (Button) findViewById(R.id.btnDoanlaod);
		shareButton = (Button) findViewById(R.id.btn_partaager);
	    dateView = (TextView) findViewById(R.id.dateIdNotif);
	    urlView = (TextView) findViewById(R.id.urlNotif);
	    contentWebView = (WebView) findViewById(R.id.webviewd1);
	    webviewContainer = (LinearLayout)findViewById(R.id.linearWebview1);

	    bubbleAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.buble);

	    /*
	     * Get extras
	     */
		String title = getIntent().getStringExtra("title");
		final String message = getIntent().getStringExtra("message");
		String imageURL = getIntent().getStringExtra("image_url");
		final String urlLink = getIntent().getStringExtra("url_link");
		boolean urlorNot = getIntent().getBooleanExtra("urlorNot", false);
		// The id doubles as a timestamp: it selects the row and is also formatted as the shown
		// date. When the extra is missing, the current time is used, so the date reads "now" and
		// the lookup most likely finds no row.
		long datId = getIntent().getLongExtra("dat_id", System.currentTimeMillis());
		fromAdapter = getIntent().getBooleanExtra("adapterNotification", false);

		/*
		 * Load the notification with this id
		 */
		TaskDaoImpl taskDao = (TaskDaoImpl) AppDatabase.getInstance(getApplicationContext()).getTaskDao();
		// Room's raw statement takes one bound argument; it must be released in the finally below
		// so it returns to Room's pool.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasknotification WHERE id = ? LIMIT 1", 1);
		query.bindLong(1, datId);
		taskDao.__db.assertNotSuspendingTransaction();
		// Runs synchronously on the calling thread; the cursor is closed in the finally block even
		// when a column lookup throws.
		Cursor cursor = DBUtil.query(taskDao.__db, query, false, null);
		NotificationEntity loaded;
		try {
			// All seven column indexes are resolved before moving the cursor, so a missing column
			// throws even when no row matches.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
			int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
			int urlLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url_link");
			int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
			int urlOrArticleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlOrArticl");
			int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
			if (cursor.moveToFirst()) {
				loaded = new NotificationEntity();
				loaded.id = cursor.getLong(idIndex);
				loaded.title = cursor.getString(titleIndex);
				loaded.message = cursor.getString(messageIndex);
				loaded.urlLink = cursor.getString(urlLinkIndex);
				loaded.imageUrl = cursor.getString(imageUrlIndex);
				// Booleans are stored as integers; any nonzero value reads as true.
				loaded.urlOrArticl = cursor.getInt(urlOrArticleIndex) != 0;
				loaded.read = cursor.getInt(readIndex) != 0;
			} else {
				loaded = null;
			}
		} finally {
			cursor.close();
			query.release();
		}
		notification = loaded;
		// With no stored row, the page shows the extras and stores nothing.
		if (notification != null) notification.read = true;
	    PageDao dbPages;
	    dbPages = AppDatabase.getInstance(getApplicationContext()).getTaskDao();
		// Only a found row is written back, now with read set to true; how an existing id is
		// treated is up to the DAO's insert.
		if (notification != null) dbPages.insertNotification(notification);
        // Concatenating with an empty string turns the formatted date into a String whatever type
        // formatDate returns.
        String datex = "" + NotificationSheet.formatDate(datId);

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The animation starts first, and the 40 ms delay below lets it begin before the
				// chooser covers the screen.
				shareButton
						.startAnimation(bubbleAnimation);

				new Handler()
						.postDelayed(
								new Runnable() {
									public void run() {
										Intent inte = new Intent();
										inte.setAction(Intent.ACTION_SEND);
										inte.setType("text/plain");
										inte.putExtra(Intent.EXTRA_SUBJECT, title);
										// The shared body joins the title, the message with HTML
										// tags stripped, a store line from resources and the link,
										// separated by " \n ".
										inte.putExtra(Intent.EXTRA_TEXT,
												title +
														" \n " +
														Html.fromHtml(message).toString() +
														" \n " +
														getResources().getString(R.string.telecharger_sur_playstore) +
														" \n " +
														urlLink);
										startActivity(Intent.createChooser(
												inte, getString(R.string.sharusing)));
									}
								}, 40);
			}

		});

	    /*
	     * Open link urlLink
	     */
	    if (urlorNot && !fromAdapter) {

			// App id follows the fixed-length store link prefix
			String idAppz = urlLink == null || urlLink.length() < 46 ? "" : urlLink.substring(46);
			Intent lancio = new Intent();
				lancio.setAction(Intent.ACTION_VIEW);
				try{
					lancio.setData(Uri.parse("market://details?id=" + idAppz));
					lancio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
							.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					this.startActivity(lancio);
				} catch(ActivityNotFoundException enfe) {
					lancio.setData(Uri.parse(urlLink));
					lancio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
							.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

					this.startActivity(lancio);
				}


	    } else {


	    	// Sharing is hidden for the link card and for plain-text articles; only the HTML
	    	// branch shows it again.
	    	shareButton.setVisibility(View.GONE);

	    	// Reached only from the list for link notifications: it shows the date, title, image,
	    	// link text and message, and launches the store only when the button is tapped.
	    	if(urlorNot) {

	    		dateView.setText(datex);
	    		downloadButton.setVisibility(View.VISIBLE);
				urlView.setVisibility(View.VISIBLE);

	    		titleView.setText(title);

				Glide.with(this).load(imageURL).into(imageView);
				urlView.setText(urlLink);
				descriptionView.setVisibility(View.VISIBLE);
				descriptionView.setText(message);
				downloadButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						downloadButton
								.startAnimation(bubbleAnimation);

						new Handler()
								.postDelayed(
										new Runnable() {
											public void run() {
												String idAppz = urlLink == null || urlLink.length() < 46 ? "" : urlLink.substring(46);

												Intent lancio = new Intent();

												lancio.setAction(Intent.ACTION_VIEW);
												try {
													lancio.setData(Uri.parse("market://details?id=" + idAppz));
													// These flags differ from the direct launch: the
													// store opens as a separate document task and is not
													// kept in history.
													lancio.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
													startActivity(lancio);
												} catch (ActivityNotFoundException enfe) {

													lancio.setData(Uri.parse(urlLink));

													lancio.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
													startActivity(lancio);
												}
											}
										}, 40);
					}

				});
			}else{

				downloadButton.setVisibility(View.GONE);
				urlView.setVisibility(View.GONE);
				dateView.setText(datex);

				titleView.setText(title);

				 	Glide.with(this).load(imageURL).into(imageView);
				/*
				 * Check if message contains html
				 */
				if (message.startsWith("<p>")) {

					descriptionView.setVisibility(View.GONE);
					webviewContainer.setVisibility(View.VISIBLE);
					contentWebView.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);

					// Font family and heading sizes for the selected font type
					String bridge = "body { font-family: 'Nunito Sans', sans-serif;}";
					// The smaller size for these fonts is this page's own; the stored one stays.
					int fontSize = (int) themePrefs.getDetailTextSize(false);
					if (themePrefs.getFontFamilyId() == 1) {

						fontSize -= 1;

						bridge = "body { font-family: 'Open Sans', sans-serif;} .h1, h1 {font-size: 26px;}.h2, h2 {font-size: 25px;}.h3, h3 {font-size: 24px;}.h4, h4 {font-size: 23px;}";
					} else if (themePrefs.getFontFamilyId() == 2) {
						fontSize -= 2;
						bridge = "body { font-family: 'Montserrat', sans-serif;}.h1, h1 {font-size: 25px;}.h2, h2 {font-size: 24px;}.h3, h3 {font-size: 23px;}.h4, h4 {font-size: 22px;}";
					}
					String backand = "";

					// Theme ids 0 to 5 set the page colors; any other id leaves this string empty,
					// so the CSS sets no body colors.
					if (themePrefs.getSelectedThemeId() == 0) {

						// Theme 0 follows the title's text color
						if (titleView.getCurrentTextColor() != -13793266) {
							backand = "body{background-color: #313131;text-align:left;color: #e5de8e;}";
						} else {
							backand = "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
						}

					} else if (themePrefs.getSelectedThemeId() == 1) {
						backand = "body{background-color: #DFDFDF;text-align:left;color: #101010;}";
					} else if (themePrefs.getSelectedThemeId() == 2) {
						backand = "body{background-color: #313131;text-align:left;color: #e5de8e;}";
					} else if (themePrefs.getSelectedThemeId() == 3) {
						backand = "body{background-color: #EDD8A2;text-align:left;color: #191919;}";
					} else if (themePrefs.getSelectedThemeId() == 4) {
						backand = "body{background-color: #EDC0A1;text-align:left;color: #000;}";
					} else if (themePrefs.getSelectedThemeId() == 5) {
						backand = "body{background-color: #24638E;text-align:left;color: #EBF3F8;}";
					}
					// A transparent WebView lets the view behind show through wherever the page
					// sets no background.
					contentWebView.setBackgroundColor(Color.TRANSPARENT);
					contentWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
					contentWebView.setScrollbarFadingEnabled(true);

					WebSettings webSettings = contentWebView.getSettings();

					webSettings.setLoadsImagesAutomatically(true);
					webSettings.setDefaultTextEncodingName("UTF-8");
					webSettings.setUseWideViewPort(true);
					webSettings.setLoadWithOverviewMode(true);
					// The default font size sets the base for text the CSS does not size in
					// pixels.
					webSettings.setDefaultFontSize(fontSize);
					String mimeType = "text/html";
					String encoding = "UTF-8";

					// Base CSS comes first, then the theme rule, then the font rule, so the later
					// rules override it. Example: for font family 1 the h1 to h4 sizes of 27, 26,
					// 25 and 24 px become 26, 25, 24 and 23 px.
					String htmlCss ="<html><head><meta charset=\"utf-8\"><meta content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" name=\"viewport\">" +
							"<meta content=\"telephone=no\" name=\"format-detection\"><meta content=\"no\" name=\"msapplication-tap-highlight\">" +
							"<link href=\"css/myfont.css\" rel=stylesheet>" +
							"<style>:after,:before { -webkit-box-sizing:border-box; -moz-box-sizing:border-box;box-sizing:border-box}html {" +
							"font-family: sans-serif;-webkit-text-size-adjust: 100%;}body { margin: auto;width: 98%;font-weight: 400;text-rendering: optimizeLegibility;line-height: 140%; word-break: break-word;}" +
							" iframe{width:100%;}" +
							"video{width:100%;}" +
							"#imgoni2 {width: 100%; max-height: 500px; border-radius: 20px 20px 2px 2px;box-shadow: 0px 1px 6px #1616167d; max-width: 1024px; }" +
							"#description1 {display: inline-block;background-color: #5e5c5c24; border-radius: 3px 3px 20px 20px;box-shadow: 0px 1px 6px #1616167d;padding: 2px 2px 2px 2px;margin-bottom: 8px; }" +
							"p{font-weight: 400;}" +
							 "blockquote{padding: 10px 10px;margin: 12px 4px 16px 8px;font-weight: 600;border-left: 5px solid #525151b8;" +
							"box-shadow: 0px 1px 4px #6464646e;border-radius: 8px;background-color: #33333345;}" +
							"ul, ol {margin-top: 2px;margin-bottom: 4px;}" +
							"#hrold {margin-top: 15px;margin-bottom: 15px;border: 0;border-top: 1px solid #8b8a8a85;box-sizing: content-box;" +
							"height: 0;overflow: visible;box-shadow: 1px 1px 5px #12121278;}" +
							"hr {margin-top: 45px;margin-bottom: 45px;border: 0;border-top: 2px double #00000000;box-sizing: content-box;height: 0;overflow: visible;box-shadow: 0px 0px 1.9px 1.5px #000000a6; }" +
							"     .h1, h1 {font-family: inherit;font-size: 27px;line-height: 120%;font-weight: 700;margin-top: 20px;marginbottom: 16px;color: inherit;padding: 8px 8px;}" +
							".h2, h2 {font-size: 26px;font-family: inherit;font-weight: 700;margin-top: 20px;margin-bottom: 20px;color: inherit;line-height: 126%;padding: 6px 6px; }" +
							".h3, h3 {font-family: inherit;font-size: 25px;font-weight: 600;margin-top: 20px;margin-bottom: 16px;color: inherit; line-height: 130%;padding: 4px 4px;}" +
							".h4, h4 {font-family: inherit;font-size: 24px;font-weight: 600;margin-top: 15px;margin-bottom: 15px;color: inherit;line-height: 134%;padding: 2px 2px;}" +
							"p {font-family: inherit;font-weight: 400;margin: 10px 0px 10px 0px;color: inherit;line-height: 140%;padding: 1px 1px;}" +
							".bigtitle" +
							" {color: inherit;background-color: #5e5c5c24;border-radius: 20px 20px 2px 2px;box-shadow: 0px 1px 6px #1616167d;padding: 2px 6px 2px 6px;margin-top: 4px;}" +
							backand+
							bridge;

					// The message is inserted unescaped inside the span; pre-wrap keeps its line
					// breaks and runs of spaces.
					String html_text = htmlCss + "</style></head><body><div style=\"white-space:pre-wrap;display: block;\"><span id=\"description1\">" +
							message +"</span></div></body></html>";
					// With the asset base URL, the relative "css/myfont.css" link resolves to the
					// app's assets folder.
					contentWebView.loadDataWithBaseURL("file:///android_asset/", html_text, mimeType, encoding, null);
				} else {
					webviewContainer.setVisibility(View.GONE);
					contentWebView.setVisibility(View.GONE);
					shareButton.setVisibility(View.GONE);
					descriptionView.setVisibility(View.VISIBLE);
					descriptionView.setText(message);
				}
			}



	    }

	    // Created only after all views are set, so it exists before onResume first registers it.
	    this.instanceReceiver = new NotificationReceiver(this);
	}

	@Override
	public void onBackPressed() {
		// When opened other than from the list, MainActivity is started before finishing, so the
		// user lands on it instead of leaving the app.
		if (!fromAdapter) {
			Intent mainActivity = new Intent(this, MainActivity.class);
			this.startActivity(mainActivity);
		}
		finish();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar's up arrow goes through the same back logic.
		onBackPressed();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Unregistering here pairs with the registration in onResume, so the receiver only gets
		// broadcasts while the page is in the foreground.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				this.instanceReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Only local broadcasts with the action "instanceNotification" reach the receiver.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				this.instanceReceiver,
				new IntentFilter("instanceNotification"));
		super.onResume();
	}
}
