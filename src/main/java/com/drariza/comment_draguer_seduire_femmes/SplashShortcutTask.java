/*
 * Runs on the UI thread after SplashLoadTask and acts only when that task's createShortcut is
 * true. In that case, and only when SDK_INT is at most N_MR1 and the stored ICON_FIRST flag is
 * still true, it clears the flag and asks the launcher to pin a shortcut that reopens
 * SplashScreen. It chooses by SDK level between ShortcutManager and the INSTALL_SHORTCUT
 * broadcast. Finally it initializes Mobile Ads with a SplashResultListener and posts
 * SplashToMainTask after the task's delay.
 */
package com.drariza.comment_draguer_seduire_femmes;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import app.listeners.SplashResultListener;
import app.listeners.SplashToMainTask;

public class SplashShortcutTask implements Runnable {

    public final SplashLoadTask loadTask;

    /**
     * Keeps the load task, whose splash, createShortcut and delay fields drive run.
     */
    public SplashShortcutTask(SplashLoadTask loadTask) {
                this.loadTask = loadTask; 
        // Référence à l'objet SplashLoadTask
    }

    @Override
    public void run() {
        // When this is false nothing below runs, including the ads setup and the delayed
        // SplashToMainTask.
        if (loadTask.createShortcut) {
                        // requireNonNull throws NullPointerException at once if the load task was
                        // built without a screen.
                        SplashScreen splash = loadTask.splash;
            Objects.requireNonNull(splash);
            // N_MR1 is API level 25; the check below passes on that level and earlier.
            int shortcutMinRequiredAPI = Build.VERSION_CODES.N_MR1; 
            // Le raccourci n'est créé que jusqu'à ce niveau d'API

            if (Build.VERSION.SDK_INT <= shortcutMinRequiredAPI 
                    && splash.preferencesHelper.prefs.getBoolean(SplashScreen.ICON_FIRST_KEY, true)) {
                // The flag is cleared before any request is tried, so a failed or declined request
                // is not retried on later launches.
                splash.preferencesHelper.prefsEditor.putBoolean(SplashScreen.ICON_FIRST_KEY, false);
                splash.preferencesHelper.prefsEditor.apply();
                // Indique que l'icône a été créée

                if (ShortcutManagerCompat.isRequestPinShortcutSupported(splash)) { 
                    // Vérifie si l'appareil prend en charge la création de raccourcis
                    String shortcutId = splash.getString(R.string.app_name);

                    // Both the shortcut id and its visible label come from app_name, and the
                    // shortcut reopens this splash screen with ACTION_MAIN.
                    Intent launchIntent = new Intent(splash, SplashScreen.class)
                            .setAction(Intent.ACTION_MAIN); 
                    // Intent direct vers l'écran de démarrage
                    Intent[] intents = {launchIntent};

                    CharSequence label = splash.getString(R.string.app_name);
                    // Built from the launcher mipmap, so its type is TYPE_RESOURCE and the
                    // resource branches below are the ones taken.
                    IconCompat icon = IconCompat.createWithResource(
                            splash.getResources(), splash.getPackageName(), R.mipmap.ic_launcher);

                    // An empty app_name string aborts with IllegalArgumentException before
                    // anything is requested.
                    if (TextUtils.isEmpty(label)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                    if (intents.length == 0) {
                        throw new IllegalArgumentException("Shortcut must have an intent");
                    }

                    // Builds a ShortcutInfo with rank 0 that is marked not long-lived, then asks
                    // for the pin with no result callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Utilise l'API préconisée pour les raccourcis sur API > N_MR1
                        ShortcutManager shortcutManager =
                                splash.getSystemService(ShortcutManager.class);
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(splash, shortcutId)
                                .setShortLabel(label)
                                .setIntents(intents);
                        // Icône pour Oreo
                        builder.setIcon(icon.toIcon(splash));
                        if (!TextUtils.isEmpty(null)) {
                            builder.setLongLabel(null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            builder.setDisabledMessage(null);
                        }
                        builder.setRank(0);
                        // setLongLived exists from Q onward; earlier versions get the same false
                        // value through a PersistableBundle extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            builder.setLongLived(false);
                        } else {
                            PersistableBundle extras = new PersistableBundle();
                            extras.putBoolean("extraLongLived", false);
                            builder.setExtras(extras);
                        }

                        // Demande la création de l'icône
                        shortcutManager.requestPinShortcut(builder.build(), null);
                    } else {
                        // Older path: a broadcast with the launcher INSTALL_SHORTCUT action,
                        // carrying the last intent and the label as extras, for launchers that
                        // listen for that action.
                        if (ShortcutManagerCompat.isRequestPinShortcutSupported(splash)) {
                            // Appareils avant Oreo : utilise une intention explicite
                            Intent installShortcutIntent = new Intent(
                                    "com.android.launcher.action.INSTALL_SHORTCUT");
                            // L'action pour l'installation de raccourcis

                            // Paramètres obligatoires pour créer le raccourci
                            installShortcutIntent.putExtra(
                                    Intent.EXTRA_SHORTCUT_INTENT, intents[intents.length - 1])
                                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, label.toString());

                            // Met à jour l'identifiant de la ressource de l'icône s'il a changé
                            if (icon.mType == IconCompat.TYPE_RESOURCE) {
                                // The full name has the form package:type/name, so
                                // pkg:mipmap/ic_launcher splits into package pkg, type mipmap and
                                // name ic_launcher.
                                Object resourceObject = splash.getResources().getResourceName(icon.getResId());
                                if (resourceObject != null) {
                                    String fullName = (String) resourceObject;
                                    if (fullName.contains(":")) {
                                        String typeAndName = fullName.split(":", -1)[1];
                                        String resType = typeAndName.split("/", -1)[0];
                                        String resName = typeAndName.split("/", -1)[1];
                                        String resPackage = fullName.split(":", -1)[0];
                                        if ("0_resource_name_obfuscated".equals(resName)) {
                                            Log.i("IconCompat",
                                                    "Found obfuscated resource, not trying to update resource id for it");
                                        } else {
                                            String iconPackage = icon.getResPackage();
                                            Resources resources;
                                            // Resources come from the system for the android
                                            // package and otherwise from the icon package's
                                            // installed application, including uninstalled
                                            // packages whose data was kept. Any lookup failure
                                            // leaves them null and is logged.
                                            if ("android".equals(iconPackage)) {
                                                resources = Resources.getSystem();
                                            } else {
                                                PackageManager packageManager = splash.getPackageManager();
                                                try {
                                                    ApplicationInfo applicationInfo =
                                                            packageManager.getApplicationInfo(iconPackage,
                                                                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
                                                    // A null ApplicationInfo is handled the same way as
                                                    // a missing package.
                                                    if (applicationInfo != null) {
                                                        resources = packageManager
                                                                .getResourcesForApplication(applicationInfo);
                                                    } else {
                                                        resources = null;
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    Log.e("IconCompat", String.format(
                                                            "Unable to find pkg=%s for icon", iconPackage), e);
                                                    resources = null;
                                                }
                                            }
                                            // The name is looked up again in those resources; if
                                            // the resulting id differs from the stored mInt1, it
                                            // replaces mInt1 so the extra below carries the
                                            // current id.
                                            int identifier = resources.getIdentifier(resName, resType, resPackage);
                                            if (icon.mInt1 != identifier) {
                                                Log.i("IconCompat",
                                                        "Id has changed for " + iconPackage + " " + fullName);
                                                icon.mInt1 = identifier;
                                            }
                                        }
                                    }
                                }
                            }

                            // A resource icon is sent as a ShortcutIconResource built from a
                            // context for the icon's package and id mInt1. Bitmap and adaptive
                            // bitmap icons are sent as the bitmap itself, and any other type
                            // throws.
                            if (icon.mType == IconCompat.TYPE_RESOURCE) {
                                // Icône en ressource
                                // Destiné uniquement aux appareils avant Oreo
                                try {
                                    installShortcutIntent
                                            .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
                                                    Intent.ShortcutIconResource.fromContext(
                                                    splash.createPackageContext(icon.getResPackage(), 0)
                                                    , icon.mInt1));
                                } catch (PackageManager.NameNotFoundException e) {
                                    // A missing icon package becomes an IllegalArgumentException
                                    // that names it.
                                    throw new IllegalArgumentException(
                                            "Can't find package " + icon.getResPackage(), e);
                                }
                            } else if (icon.mType == IconCompat.TYPE_BITMAP) {
                                Bitmap bitmap = icon.getBitmap();
                                installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                            } else if (icon.mType == IconCompat.TYPE_ADAPTIVE_BITMAP) {
                                // Convertit le bitmap adaptatif en icône classique
                                Bitmap bitmap = icon.getBitmap();
                                installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                            } else {
                                throw new IllegalArgumentException(
                                        "Icon type not supported for intent shortcuts");
                            }

                            // Envoie l'intention pour créer le raccourci
                            splash.sendBroadcast(installShortcutIntent);
                        }
                    }
                }
            }
            // Reads splash and delay from the load task again; the delay is 200 ms on the
            // later-launch path in SplashScreen.
            SplashLoadTask splashTask = loadTask;
            SplashScreen splash1 = splashTask.splash;
            int delay = splashTask.delay;
            Objects.requireNonNull(splash1);
            
            // Mobile Ads initialization reports its completion to a SplashResultListener built
            // with the splash screen.
            MobileAds.initialize(splash1, new SplashResultListener(splash1));
            // The Handler uses the current looper, which is the UI thread's because this task runs
            // through runOnUiThread. It fires SplashToMainTask after delay milliseconds whether or
            // not ads initialization has finished.
            new Handler().postDelayed(new SplashToMainTask(splash1), delay);
        }
    }
}
