package app.listeners;

import com.drariza.comment_draguer_seduire_femmes.SplashScreen;

import app.callbacks.OnResultListener;
import app.callbacks.Result;

/** No-op {@link OnResultListener} for the splash screen. */
public class SplashResultListener implements OnResultListener {

    public SplashResultListener(SplashScreen splashScreen) {
    }

    /**
     * Every result is ignored, and the splash screen argument is never stored.
     */
    @Override
    public void onResult(Result result) {
    }
}
