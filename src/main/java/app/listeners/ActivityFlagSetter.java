/*
 * Runnable that, when run, turns on the detail screen's autoHideEnabled flag; it stores only the
 * activity whose flag it sets.
 */
package app.listeners;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;

public class ActivityFlagSetter implements Runnable {
    public final Detail_Activity activity;

    public ActivityFlagSetter(Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.autoHideEnabled = true;
    }
}
