/*
 * Handles a tap on a TaskAdapter row by opening Detail_Activity for that row's DetailItem. The
 * view is animated and shareHelper's next/previous orientation is set to false first. The screen
 * opens only when showDetails or compactMode is true, passing compactMode and hideSubtitle as
 * extras and the item id through shareHelper.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.DetailItem;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class GridDetailClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    /**
     * Its adapter position at click time selects the item from owner.tasks.
     */
    public final TaskAdapter.TaskViewHolder holder;

    public GridDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        owner.shareHelper.setNextPrevOrientation(false);

            if (owner.showDetails) {
                // The position is read when the row is clicked, not when it is bound, so the item
                // matches the row's current place in the list.
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                // Called straight after startActivity so the fade pair replaces the default
                // activity transition.
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
            // Detail for favarite adapter
            else if (owner.compactMode) {
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

        }
    }
