/*
 * Launches Detail_Activity for the DetailItem of a tapped TaskAdapter row. Every click animates
 * the view and sets shareHelper's next/previous orientation to false. The launch itself, with the
 * item id placed in shareHelper and a fade transition, happens only when showDetails or
 * compactMode is true.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.DetailItem;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class SearchDetailClickListener implements View.OnClickListener {
    /**
     * Adapter supplying tasks, flags, context and activity; all are read at click time.
     */
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public SearchDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        owner.shareHelper.setNextPrevOrientation(false);

            // If both flags are false, nothing beyond the animation and orientation reset occurs.
            if (owner.showDetails) {
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                // Only the id is stored; the intent carries just isfavarit and hometwo.
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
            // Detail for favarite adapter
            else if (owner.compactMode) {
                // Runs when showDetails is false and compactMode is true, so isfavarit is true
                // here.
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
