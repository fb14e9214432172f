/*
 * Returns the detail screen to its top. After the press animation and a 30 ms delay, it turns off
 * auto-hide, shows the bottom navigation, zeroes both scroll offsets of the nested scroll view and
 * of the coordinator, and expands the app bar.
 */
package app.detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/** Click listener for scroll reset (moves to top of detail view). */
public class DetailScrollResetClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;

    public DetailScrollResetClickListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(adapter.animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Context ctx = adapter.context;
                if (ctx instanceof Detail_Activity) {
                    Detail_Activity detail = (Detail_Activity) ctx;
                    // Auto-hide is cleared before showBottomNav(1000) is called, so that call runs
                    // with auto-hide already off.
                    detail.autoHideEnabled = false;
                    detail.showBottomNav(1000);
                    detail.nestedScroll.setScrollY(0);
                    detail.nestedScroll.setScrollX(0);
                    detail.coordinator.setScrollY(0);
                    detail.coordinator.setScrollX(0);
                    detail.appBar.setExpanded(true);
                }
            }
        }, 30L);
    }
}
