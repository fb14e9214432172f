/*
 * Builds the settings screen: it reads stored choices through an AdsSettings helper, sets the
 * switches from them and wires one click handler per row. Each row handler first plays the bubble
 * animation on the tapped row, then does its work in a Runnable posted 40 ms later. The status
 * bar, notification and theme choices are written to shared preferences. The theme-changed flag
 * set here decides whether leaving the screen, by the back arrow or the system back key, reopens
 * MainActivity. saveThemeAndRestart stores a theme id and relaunches this screen.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseActivity;

import app.settings.AdsSettings;
import app.settings.ConsentState;
import app.settings.ConsentUpdateHandler;

import app.listeners.ThemeRadioListener;
import app.listeners.DismissSettingsClickListener;
import app.listeners.FontFamilySettingsListener;
import app.listeners.ResetSettingsClickListener;
import app.listeners.DecrementSettingsClickListener;
import app.listeners.IncrementSettingsClickListener;
import app.listeners.SettingsDialogDismissListener;
import app.listeners.SettingsDialogCloseListener;

import app.consent.ConsentCallback;

public class SettingsActivity extends BaseActivity {
	//variable
	public float textSize;
	
	public static final int DEFAULT_FLAG = 0;
	
	//object
	public Animation bubbleAnimation;
	/**
	 * Preference and ad helper built first in onCreate; every handler below reads and writes
	 * through it.
	 */
	public AdsSettings	settings;

	//UI
	public SwitchMaterial bareEtatSwitch;
	public SwitchMaterial notificationSwitch;
	public ConstraintLayout bareEtatLayout;
	public ConstraintLayout consentLayout;	
	public ConstraintLayout themeLayout;
	public ConstraintLayout tailTextLayout;
	public ConstraintLayout voiceSpeedLayout;
	public ConstraintLayout notificationLayout;
	public ImageView backImage;
	/**
	 * Consent state created at the end of onCreate; the consent row handler passes the current
	 * instance to the update request and then replaces it with a new one.
	 */
	public ConsentState adLoader;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new AdsSettings(this, this);
		// Called before setContentView, so any theme it sets already applies when the layout is
		// inflated.
		settings.applyThemeStyle(this);
		setContentView(R.layout.settings_activity);					
		applyStatusBarColor();
		// The stored status bar flag is also used to hide the action bar on entry.
		if (!settings.isStatusBarVisible()) {
			settings.hideActionBar();
		}
		// The completion callback is empty, so nothing on this screen waits for ad initialization
		// to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		});
		//Instantiate 
		bubbleAnimation = AnimationUtils.loadAnimation(SettingsActivity.this, R.anim.buble);
		bareEtatSwitch = findViewById(R.id.switchBareEtat);
		notificationSwitch = findViewById(R.id.switchNotification);
		bareEtatLayout = findViewById(R.id.bareEtatparent);
		consentLayout = findViewById(R.id.consentparent);
		themeLayout = findViewById(R.id.themparent);
		tailTextLayout = findViewById(R.id.tailDetxtparent);
		voiceSpeedLayout = findViewById(R.id.voiceSpeedparent);
		notificationLayout = findViewById(R.id.notificationparent);
		backImage = findViewById(R.id.backImg);
		
		// The switch starts from the stored flag, so its checked state matches what the bar toggle
		// below reads.
		bareEtatSwitch.setChecked(settings.isStatusBarVisible());
		// Notifications count as enabled when the key has never been written.
		boolean isorNot = settings.prefs.getBoolean("NotificationOrNot", true);		
		// get authorization for notifications value and set the switch to the corresponding value
		if (isorNot) {
			notificationSwitch.setChecked(true);
		} else {
			notificationSwitch.setChecked(false);
		}		
	    bareEtatLayout.setOnClickListener(new View.OnClickListener(){
	        @Override
	        public void onClick(View view){
	        	bareEtatLayout.startAnimation(bubbleAnimation);
	        	// The 40 ms delay lets the bubble animation start before the toggle. The switch's
	        	// current state, not the preference, decides which way it flips.
	        	new Handler().postDelayed(new Runnable() {
            	@Override
					public void run() {
						if(bareEtatSwitch.isChecked()) {
							bareEtatSwitch.setChecked(false);
							settings.hideActionBar();
							settings.setStatusBarVisible(false);
						}
						else {
							bareEtatSwitch.setChecked(true);
							settings.showActionBar();
							settings.setStatusBarVisible(true);
						}
						// Set in both directions so that leaving the screen reopens MainActivity
						// with the new bar setting.
						settings.setThemeChanged(true);
            		}
	        	}, 40);
	        }
	    });

		consentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				consentLayout.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stored consent is cleared first, then fresh consent info is requested.
                        // The update handler receives the ConsentState that existed before this
                        // tap, and only after that is adLoader replaced.
                        ConsentInformation consentInformation = ConsentInformation.getInstance(SettingsActivity.this);
                        consentInformation.reset();
                        ConsentState currentState = adLoader;
                        ConsentInformation.getInstance(currentState.context).requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentUpdateHandler(currentState));
						//After update consent information first step weconstruct new objet of consent information.
						adLoader = new ConsentState(SettingsActivity.this, new ConsentCallback() {
							@Override
							public void onComplete() {

							}
						});
                    }
                }, 40);
			}
		});
		
		notificationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notificationLayout.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                	@Override
                	public void run() {
						if (notificationSwitch.isChecked()) {
							notificationSwitch.setChecked(false);
							settings.prefsEditor.putBoolean("NotificationOrNot", false);
							settings.prefsEditor.apply();	
							// The Firebase app is initialized before FirebaseMessaging.getInstance
							// is called. Turning auto-init off and unsubscribing from the topic
							// stops topic pushes, and the else branch reverses both and stores
							// true.
							FirebaseApp.initializeApp(SettingsActivity.this);		
							FirebaseMessaging.getInstance().setAutoInitEnabled(false);
							FirebaseMessaging.getInstance().unsubscribeFromTopic("fireblogappnotification");
						} else {
							notificationSwitch.setChecked(true);
							settings.prefsEditor.putBoolean("NotificationOrNot", true);
							settings.prefsEditor.apply();	
							FirebaseApp.initializeApp(SettingsActivity.this);	
							FirebaseMessaging.getInstance().setAutoInitEnabled(true);
							FirebaseMessaging.getInstance().subscribeToTopic("fireblogappnotification");	
						}
                	}
               },40);
			}
		});
		
		themeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				themeLayout.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                	@Override
                	public void run() {
                    Dialog dialog;
                    dialog = new Dialog(SettingsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.them_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                    // lps copies the dialog's current attributes and overrides size and animation;
                    // it is applied only after show at the end of this runnable.
                    WindowManager.LayoutParams lps = new WindowManager.LayoutParams();
                    lps.copyFrom(dialog.getWindow().getAttributes());
                    lps.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                    lps.windowAnimations = R.style.DialogAnim;
                    dialog.setCancelable(true);
                    RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.radiogroup);
                    SwitchCompat bareEtDialogSwitch = (SwitchMaterial) dialog.findViewById(R.id.switchBareEtatD);
                    ConstraintLayout bareEtatDialogLayout = (ConstraintLayout)dialog.findViewById(R.id.bareEtatparentD);
					View view35 = dialog.findViewById(R.id.view35);
                    ImageButton canceled = (ImageButton) dialog.findViewById(R.id.imgcloseThem);
                    bareEtDialogSwitch.setChecked(settings.isStatusBarVisible());
					// Maps the stored theme id 0 to 6 onto its radio button. The order differs
					// from the button names: for example, id 3 checks radiobuton6 and id 5 checks
					// radioButton4. Any other id checks nothing here.
					switch(settings.getSelectedThemeId()) {
						case 0:
							rg.check(R.id.radioButton1);
							break;
						case 1:
							rg.check(R.id.radioButton2);
							break;
						case 2:
							rg.check(R.id.radioButton3);
							break;
						case 3:
							rg.check(R.id.radiobuton6);
							break;					
						case 4:
							rg.check(R.id.radioButton5);
							break;
						case 5:
							rg.check(R.id.radioButton4);
							break;
						case 6:
							rg.check(R.id.doreBtn);
							break;
						default:
					}

					// Attached after the initial check, so that programmatic check does not
					// trigger the listener.
					rg.setOnCheckedChangeListener(new ThemeRadioListener(SettingsActivity.this, dialog));
					canceled.setOnClickListener(new DismissSettingsClickListener(SettingsActivity.this, canceled, dialog));
					// The dialog's own status bar row and its view35 are hidden because that
					// setting is handled by a row on this screen.
					view35.setVisibility(View.GONE);
					bareEtatDialogLayout.setVisibility(View.GONE);
					dialog.show();
					dialog.getWindow().setAttributes(lps);
					}
				}, 40);
			}
		});
		
		tailTextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tailTextLayout.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                	@Override
                	public void run() {
                    Dialog dialog;
                    dialog = new Dialog(SettingsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.txt_size_dialogue);					
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                    dialog.setCancelable(true);
                    TextView txtSize = dialog.findViewById(R.id.txtSizeNumber);
                    ImageButton btnMines = dialog.findViewById(R.id.imgTxtsubtract);
                    ImageButton btnClose = dialog.findViewById(R.id.imgclose);
                    ImageButton btnPlus = dialog.findViewById(R.id.imgTxtAdd);
					ConstraintLayout voiceSettingslayout = dialog.findViewById(R.id.dialog_vitess_voice);
					FrameLayout bannerFrame3Baner =  dialog.findViewById(R.id.banerFrame3Baner);
					ConstraintLayout parentBaner = dialog.findViewById(R.id.banerparent);
                    Button cancelBtn = dialog.findViewById(R.id.btnRevenirDevaut);
                    Button okBtn = dialog.findViewById(R.id.btnTerminer2);
					// The shared dialog layout also holds the voice speed controls, which are
					// hidden for this dialog.
					voiceSettingslayout.setVisibility(View.GONE);

                    Spinner spinfont = dialog.findViewById(R.id.spinnerfont);
					// Font family id 1 or 2 selects that spinner position; any other id falls back
					// to position 0.
					if (settings.getFontFamilyId() == 1) {
						spinfont.setSelection(1);
					} else if (settings.getFontFamilyId() == 2) {
						spinfont.setSelection(2);
					} 
					else {
						spinfont.setSelection(0); 
					}					                       
					spinfont.setOnItemSelectedListener(new FontFamilySettingsListener(SettingsActivity.this));

					// A banner is loaded into the dialog's frame before the dialog is shown.
					settings.loadSecondBanner(bannerFrame3Baner, parentBaner);
					
					// Same 1, 2 or other split as the spinner. Each getter is called with false,
					// and the value is cast to int for display, so 17.5 would show as 17.
					if (settings.getFontFamilyId() == 1) {
						textSize = settings.getDetailTextSizeOpenSans(false);
					} else if (settings.getFontFamilyId() == 2) {
						textSize = settings.getDetailTextSizeMontserrat(false);
					}
					else {
						textSize = settings.getDetailTextSize(false);
					}
					String textSizeToString = String.valueOf((int) textSize);
					txtSize.setText(textSizeToString);					

					// The reset, minus and plus listeners all receive txtSize so they can change
					// the shown number. Minus and plus also receive both buttons.
					cancelBtn.setOnClickListener(new ResetSettingsClickListener(
						SettingsActivity.this, 
						cancelBtn, 
						txtSize, 
						spinfont));	
					btnMines.setOnClickListener(new DecrementSettingsClickListener(
						SettingsActivity.this,
						btnMines,
						btnPlus,
						txtSize)); 

					btnPlus.setOnClickListener(new IncrementSettingsClickListener(
						SettingsActivity.this,
						btnMines,
						btnPlus,
						txtSize));                      
							
					// Both the finish button and the close icon get the dialog so they can end it.
					okBtn.setOnClickListener(new SettingsDialogDismissListener(
						SettingsActivity.this,
						okBtn,
						dialog));
					btnClose.setOnClickListener(new SettingsDialogCloseListener(
						SettingsActivity.this,
						btnClose,
						dialog));	
					                       
					dialog.show();
					}
				}, 40);
			}
		});
		
		voiceSpeedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				voiceSpeedLayout.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                	@Override
                	public void run() {					
                    	// The speed dialog is built and shown entirely by the helper.
                    	settings.showSpeedDialog();
					}
				}, 40);
			}
		});
		
	   backImage.setOnClickListener (new View.OnClickListener(){
	   	    @Override
	        public void onClick(View view) {
				backImage.startAnimation(bubbleAnimation);
				new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
						Intent intent;
						// After a theme change the flag is cleared and MainActivity is reopened.
						// With no network connection MainActivity is also reopened. In every case
						// this activity then finishes.
						if (settings.isThemeChanged()) {
							settings.setThemeChanged(false);
							intent = new Intent(SettingsActivity.this, MainActivity.class);
							startActivity(intent);
						} else if (!settings.isNetworkConnected()) {
							intent = new Intent(SettingsActivity.this, MainActivity.class);
							startActivity(intent);
						} 
						finish();
                    }
                }, 40);
            }
		});
		// Assigned after all handlers are wired. onCreate ends before any click can run, so the
		// consent handler always finds this field set.
		adLoader = new ConsentState(SettingsActivity.this, new ConsentCallback() {
			@Override
			public void onComplete() {

			}
		});
		// The consent row is shown only in the EEA or when the location is unknown. Otherwise it
		// stays hidden for the whole visit.
		ConsentInformation consentInformation = ConsentInformation.getInstance(this);
		if (consentInformation.isRequestLocationInEeaOrUnknown()) {
			consentLayout.setVisibility(View.VISIBLE);
		} else {
			consentLayout.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Stores theme id i under SelectedthemeId and sets the changed flag. It then starts a new
	 * SettingsActivity and finishes every activity with this task affinity, so the new instance's
	 * onCreate applies the stored theme.
	 */
	public void saveThemeAndRestart(int i) {
		settings.prefsEditor.putInt("SelectedthemeId", i);
		settings.prefsEditor.apply();	
    	settings.setThemeChanged(true);
		Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
		startActivity(intent);
		finishAffinity();					
	}
 	@Override
	public void onBackPressed() {
		Intent	intent;
		if (settings.isThemeChanged()) {
			settings.setThemeChanged(false);
		    intent = new Intent(SettingsActivity.this, MainActivity.class);
			startActivity(intent);
		} else if (!settings.isNetworkConnected()) {
		    intent = new Intent(SettingsActivity.this, MainActivity.class);
			startActivity(intent);
		} 
		SettingsActivity.this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();		
	}	
}
