/*
 * Handles the next button. While the adapter marks next as disabled, a click only dims the button.
 * Otherwise it restores full opacity, animates the button, and after 30 ms animates the activity's
 * next layout, then posts a TtsAdvanceTask a further 30 ms later.
 */
package app.detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

import app.listeners.TtsAdvanceTask;

/** Click listener for the next button. */
public class DetailCardClickListener implements View.OnClickListener {
    public final DetailAdapter adapter;
    public final DetailAdapter.DetailViewHolder holder;

    public DetailCardClickListener(DetailAdapter adapter, DetailAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.nextDisabled) {
            // Alpha is set on every click, so the button's look follows the current nextDisabled
            // value even if that value changed after binding.
            holder.nextButton.setAlpha(0.4f);
        } else {
            holder.nextButton.setAlpha(1.0f);
            v.startAnimation(adapter.animation);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Context ctx = adapter.context;
                    if (ctx instanceof Detail_Activity) {
                        Detail_Activity detail = (Detail_Activity) ctx;
                        detail.nextLayout.startAnimation(detail.bubbleAnim);
                        new Handler().postDelayed(new TtsAdvanceTask(detail, false), 30L);
                    }
                }
            }, 30L);
        }
    }
}
