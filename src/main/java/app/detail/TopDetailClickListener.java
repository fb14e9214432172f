/*
 * Opens Detail_Activity for the tapped row's DetailItem in TaskAdapter. The clicked view is
 * animated and shareHelper's next/previous orientation is set to false before any check. Then, if
 * showDetails or compactMode is true, the item id is stored in shareHelper and the activity starts
 * with the fadein/fadeout transition.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.DetailItem;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class TopDetailClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    /**
     * The row whose current adapter position selects the entry in owner.tasks.
     */
    public final TaskAdapter.TaskViewHolder holder;

    public TopDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        // Happens on every click, including when neither branch below opens a screen.
        owner.shareHelper.setNextPrevOrientation(false);

            if (owner.showDetails) {
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
            // Detail for favarite adapter
            else if (owner.compactMode) {
                // Entered only with showDetails false and compactMode true, so the isfavarit extra
                // below is always true.
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                // Must come right after startActivity for the fade pair to replace the default
                // transition.
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

        }
    }
