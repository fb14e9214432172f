/*
 * Runnable that leaves the splash screen for MainActivity with a fade-in and fade-out transition,
 * then hides the splash's progress bar.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.SplashScreen;

public class SplashToMainTask implements Runnable {
    public final SplashScreen splash;

    public SplashToMainTask(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);
        splash.startActivity(intent);
        // overridePendingTransition must follow startActivity so it applies to the transition just
        // started.
        splash.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        splash.progressBar.setVisibility(View.GONE);
    }
}
