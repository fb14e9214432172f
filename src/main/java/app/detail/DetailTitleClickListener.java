/*
 * Handles the previous button the same way the next-button listener handles next. When
 * prevDisabled is set, a click only dims the button to 0.4 alpha. Otherwise it restores full
 * alpha, animates the button, and after 30 ms calls goPreviousWithAd(false) on the detail
 * activity.
 */
package app.detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

/** Click listener for the previous button. */
public class DetailTitleClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final DetailAdapter.DetailViewHolder holder;

    public DetailTitleClickListener(DetailAdapter adapter, DetailAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.prevDisabled) {
            holder.prevButton.setAlpha(0.4f);
        } else {
            holder.prevButton.setAlpha(1.0f);
            v.startAnimation(adapter.animation);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Context ctx = adapter.context;
                    // The instanceof check means a context that is not a Detail_Activity makes the
                    // delayed click do nothing.
                    if (ctx instanceof Detail_Activity) {
                        ((Detail_Activity) ctx).goPreviousWithAd(false);
                    }
                }
            }, 30L);
        }
    }
}
