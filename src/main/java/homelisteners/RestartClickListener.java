package homelisteners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.drariza.comment_draguer_seduire_femmes.SplashScreen;
import com.drariza.comment_draguer_seduire_femmes.ui.home.HomeFragment;

/**
 * Restarts the app from its launcher screen, which loads the article list again, after the
 * button's click animation.
 */
public class RestartClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final LinearLayout button;

    public RestartClickListener(HomeFragment fragment, LinearLayout button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.startAnimation(fragment.bubbleAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(fragment.mainActivity, SplashScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.mainActivity.startActivity(intent);
                fragment.mainActivity.finish();
            }
        }, 40L);
    }
}
