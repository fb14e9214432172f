package favoritlisteners;

import android.view.View;
import android.view.animation.Animation;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;
import com.drariza.comment_draguer_seduire_femmes.ui.favorit.FavoritHomeFragment;

import app.model.DetailItem;
import app.task.db.PageDao;

/**
 * The toolbar delete-all icon on the favourites tab: every favourite is stored back as not
 * favourite and the tab shows its empty state.
 */
public class FloatingIconClickListener implements View.OnClickListener {

    public final FavoritHomeFragment fragment;
    public final Animation animation;

    public FloatingIconClickListener(FavoritHomeFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(animation);
        PageDao dao = AppDatabase.getInstance(fragment.mainActivity).getTaskDao();
        for (DetailItem item : fragment.favoriteTasks) {
            item.favorite = false;
            dao.insertTask(item);
        }
        fragment.favoriteTasks.clear();
        fragment.adapter.tasks.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyMessageView.setVisibility(View.VISIBLE);
        fragment.emptyMessageView2.setVisibility(View.VISIBLE);
        MainActivity.deleteAllImage.setVisibility(View.GONE);
    }
}
