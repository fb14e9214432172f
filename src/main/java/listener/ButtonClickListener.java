package listener;

import android.view.View;
import android.view.animation.Animation;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.drariza.comment_draguer_seduire_femmes.ui.notification.NotificationFrame;

import app.task.db.TaskDaoImpl;

/**
 * The toolbar delete-all icon on the notifications tab: every stored notification is deleted and
 * the tab shows its empty text.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final NotificationFrame fragment;
    public final Animation animation;

    public ButtonClickListener(NotificationFrame fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(animation);
        ((TaskDaoImpl) AppDatabase.getInstance(fragment.mainActivity).getTaskDao()).deleteTaskNotifications();
        fragment.notifications.clear();
        fragment.adapter.notifications.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyText.setVisibility(View.VISIBLE);
        MainActivity.deleteAllImage.setVisibility(View.GONE);
    }
}
