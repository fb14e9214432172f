/*
 * Opens the detail screen when a row of TaskAdapter is tapped. Each click animates the view and
 * sets the share helper's next/previous orientation to false. If showDetails or compactMode is
 * set, it then fetches the row's DetailItem, stores its id in shareHelper and starts
 * Detail_Activity with a fade.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.DetailItem;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class FavoriteDetailClickListener implements View.OnClickListener {
    /**
     * Adapter whose flags, item list, context and activity are read afresh on every click, not
     * copied at construction.
     */
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public FavoriteDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        owner.shareHelper.setNextPrevOrientation(false);

            // With both flags false, only the animation and the orientation reset happen. With
            // showDetails false and compactMode true, the else branch runs and sends isfavarit as
            // true.
            if (owner.showDetails) {
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                // The item id travels through shareHelper rather than as an intent extra.
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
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
