/*
 * Gives the splash screen an ads initialization callback that does nothing: the constructor
 * ignores its SplashScreen argument and onInitializationComplete has an empty body.
 */
package app.listeners;

import com.drariza.comment_draguer_seduire_femmes.SplashScreen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** No-op {@link OnInitializationCompleteListener} for the splash screen. */
public class SplashResultListener implements OnInitializationCompleteListener {

    public SplashResultListener(SplashScreen splashScreen) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
