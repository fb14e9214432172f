/*
 * Starts Detail_Activity for the DetailItem behind a tapped TaskAdapter row. A click always plays
 * the slide animation and sets shareHelper's next/previous orientation to false. The item id is
 * then handed to shareHelper and the screen launched, but only if showDetails or compactMode is
 * true. No action follows when both are false.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import app.model.DetailItem;

import com.drariza.comment_draguer_seduire_femmes.Detail_Activity;
import com.drariza.comment_draguer_seduire_femmes.R;

public class HomeDetailClickListener implements View.OnClickListener {
    public final TaskAdapter owner;
    public final TaskAdapter.TaskViewHolder holder;

    public HomeDetailClickListener(TaskAdapter owner, TaskAdapter.TaskViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(owner.slideAnimation);
        // Runs before the flag checks, so it takes effect even when no screen opens.
        owner.shareHelper.setNextPrevOrientation(false);

            if (owner.showDetails) {
                DetailItem task = owner.tasks.get(holder.getAdapterPosition());
                Intent intent = new Intent(owner.context, Detail_Activity.class);
                intent.putExtra("isfavarit", owner.compactMode);
                intent.putExtra("hometwo", owner.hideSubtitle);
                // The id goes to shareHelper, while the intent itself carries only the two boolean
                // extras.
                owner.shareHelper.setPageId(task.id);
                owner.context.startActivity(intent);
                owner.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
            // Detail for favarite adapter
            else if (owner.compactMode) {
                // Reached only when showDetails is false and compactMode is true, so isfavarit is
                // always true in this branch.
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
