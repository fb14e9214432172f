package com.drariza.comment_draguer_seduire_femmes.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.p_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.TaskAdapter;
import app.settings.NotificationSheet;
import app.task.db.TaskDaoImpl;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import query.RoomSqlQuery;

import dbutil.DbUtil;

import model.NotificationEntity;

import listener.ButtonClickListener;

/**
 * Shows stored notifications. The list is loaded once per view creation, and the empty or filled
 * state is applied later, in I().
 */
public class NotificationFrame extends Fragment {

    public Context context;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public MainActivity mainActivity;
    public TaskAdapter adapter;

    public List<NotificationEntity> notifications;

    public NotificationFrame() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_notification_home, parent, false);
        mainActivity = (MainActivity) f();

        // The context comes from the parent container, so parent must be non-null here.
        context = parent.getContext();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        preferences.edit().apply();

        recyclerView = view.findViewById(R.id.recycleviewTask);
        emptyText = view.findViewById(R.id.txtnotficationNot);

        // Load all stored notifications, newest first
        TaskDaoImpl taskDao = (TaskDaoImpl) AppDatabase.getInstance(mainActivity).getTaskDao();
        // The query has no bind arguments, hence the count of 0. ORDER BY id DESC puts the highest
        // id first.
        RoomSqlQuery query = RoomSqlQuery.acquire("SELECT * FROM tasknotification ORDER BY id DESC", 0);
        taskDao.database.b();
        Cursor cursor = DbUtil.query(taskDao.database, query, false, null);
        ArrayList<NotificationEntity> list;
        try {
            // Column indices are resolved once, before the loop, so the getters below do not
            // depend on the table's column order.
            int idColumn = p_2.f(cursor, "id");
            int titleColumn = p_2.f(cursor, "title");
            int messageColumn = p_2.f(cursor, "message");
            int urlLinkColumn = p_2.f(cursor, "url_link");
            int imageUrlColumn = p_2.f(cursor, "image_url");
            int urlOrArticleColumn = p_2.f(cursor, "urlOrArticl");
            int readColumn = p_2.f(cursor, "read");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotificationEntity entity = new NotificationEntity();
                entity.id = cursor.getLong(idColumn);
                entity.title = cursor.getString(titleColumn);
                entity.message = cursor.getString(messageColumn);
                entity.urlLink = cursor.getString(urlLinkColumn);
                entity.imageUrl = cursor.getString(imageUrlColumn);
                // urlOrArticl and read are stored as integers, and any nonzero value maps to true.
                entity.urlOrArticle = cursor.getInt(urlOrArticleColumn) != 0;
                entity.read = cursor.getInt(readColumn) != 0;
                list.add(entity);
            }
        } finally {
            // Closing the cursor and releasing the query in finally pairs with acquire above, even
            // if reading a row throws.
            cursor.close();
            query.release();
        }
        notifications = list;

        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        adapter = new TaskAdapter(context, mainActivity, false, true,false, false);
        recyclerView.setAdapter(adapter);
        // Clearing first makes the adapter hold exactly this list, with no rows left from before.
        adapter.tasks.clear();
        adapter.tasks.addAll(notifications);
        // Notify the adapter's observers that the data set changed
        adapter.a.b();

        return view;
    }
    @Override
    public void I() {

            NotificationSheet.isVisible = false;
            NotificationSheet.isDismissed = false;
            NotificationSheet.isLoaded = true;

            // The MainActivity views are static and may be null, so each one is checked before
            // use.
            if (MainActivity.toolbar != null) {
                mainActivity.setupToolbar();
            }

            if (MainActivity.notificationImage != null) {
                MainActivity.notificationImage.setVisibility(View.GONE);
            }

            // With no entries, the list is hidden, the empty text is shown, and the notification
            // button is hidden with it.
            if (adapter.a() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                if (MainActivity.notificationButton != null) {
                    MainActivity.notificationButton.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                if (MainActivity.notificationButton != null) {
                    MainActivity.notificationButton.setVisibility(View.VISIBLE);
                }
            }

            final Animation animScale = AnimationUtils.loadAnimation(context, R.anim.buble);

            // The click listener is attached only when the button exists, and it gets the
            // animation loaded above.
            if (MainActivity.notificationButton != null) {
                MainActivity.notificationButton.setOnClickListener(new ButtonClickListener(this,animScale));
            }

            T = true;
        }

}
