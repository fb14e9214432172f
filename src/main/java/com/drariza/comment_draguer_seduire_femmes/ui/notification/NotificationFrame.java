/*
 * Reads every row of the tasknotification table, newest id first, through the Room database held
 * by the task DAO, and turns each row into a NotificationEntity. The rows are copied into a fresh
 * TaskAdapter bound to the RecyclerView, all inside onCreateView. onResume then resets the static
 * NotificationSheet flags, adjusts the shared MainActivity toolbar and icons, and switches between
 * the list and the empty text by the adapter's item count. onResume needs the adapter and views
 * that onCreateView sets up, so it relies on the fragment lifecycle running onCreateView first.
 */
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

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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

import app.model.NotificationEntity;

import listener.ButtonClickListener;

/**
 * Shows stored notifications. The list is loaded once per view creation, and the empty or filled
 * state is applied later, in onResume().
 */
public class NotificationFrame extends Fragment {

    /**
     * Taken from the parent container rather than the activity, and used to build the adapter and
     * load the animation.
     */
    public Context context;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public MainActivity mainActivity;
    public TaskAdapter adapter;

    /**
     * Snapshot of the rows read in onCreateView; the adapter gets its own copy of the elements
     * through addAll.
     */
    public List<NotificationEntity> notifications;

    public NotificationFrame() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_home, parent, false);
        mainActivity = (MainActivity) getActivity();

        context = parent.getContext();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        preferences.edit().apply();

        recyclerView = view.findViewById(R.id.recycleviewTask);
        emptyText = view.findViewById(R.id.txtnotficationNot);

        // Load all stored notifications, newest first
        TaskDaoImpl taskDao = (TaskDaoImpl) AppDatabase.getInstance(mainActivity).getTaskDao();
        // The query has zero bind arguments; a query taken from Room's pool must go back through
        // release(), which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasknotification ORDER BY id DESC", 0);
        // Room's guard against a blocking query while a suspending transaction is open, the same
        // check Room's own DAO query methods run first.
        taskDao.__db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(taskDao.__db, query, false, null);
        ArrayList<NotificationEntity> list;
        try {
            // Each lookup throws if the column is absent, so a table missing any of these seven
            // columns fails before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int messageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int urlLinkColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url_link");
            int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int urlOrArticleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "urlOrArticl");
            int readColumn = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotificationEntity entity = new NotificationEntity();
                entity.id = cursor.getLong(idColumn);
                entity.title = cursor.getString(titleColumn);
                entity.message = cursor.getString(messageColumn);
                entity.urlLink = cursor.getString(urlLinkColumn);
                entity.imageUrl = cursor.getString(imageUrlColumn);
                // Booleans are stored as integers: 1 gives true, 0 gives false, and any other
                // nonzero value also gives true.
                entity.urlOrArticl = cursor.getInt(urlOrArticleColumn) != 0;
                entity.read = cursor.getInt(readColumn) != 0;
                list.add(entity);
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query
            // returned to the pool on every path.
            cursor.close();
            query.release();
        }
        notifications = list;

        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        adapter = new TaskAdapter(context, mainActivity, false, true,false, false);
        recyclerView.setAdapter(adapter);
        // Clearing first means the adapter holds exactly this load's rows, in the same
        // newest-first order.
        adapter.notifications.clear();
        adapter.notifications.addAll(notifications);
        // Notify the adapter's observers that the data set changed
        adapter.notifyDataSetChanged();

        return view;
    }
    @Override
    public void onResume() {

            // These static flags are shared with NotificationSheet and are reset every time this
            // screen resumes.
            NotificationSheet.isVisible = false;
            NotificationSheet.isDismissed = false;
            NotificationSheet.isLoaded = true;

            if (MainActivity.toolbar != null) {
                mainActivity.setupToolbar();
            }

            if (MainActivity.notificationImage != null) {
                MainActivity.notificationImage.setVisibility(View.GONE);
            }

            // Decided by the adapter's count, not by the notifications field. With zero rows the
            // list is hidden, the empty text is shown, and the delete-all icon is hidden too.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                if (MainActivity.deleteAllImage != null) {
                    MainActivity.deleteAllImage.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                if (MainActivity.deleteAllImage != null) {
                    MainActivity.deleteAllImage.setVisibility(View.VISIBLE);
                }
            }

            // Loaded again on each resume and handed to the click listener below.
            final Animation animScale = AnimationUtils.loadAnimation(context, R.anim.buble);

            if (MainActivity.deleteAllImage != null) {
                // The listener receives this fragment and the animation, and it replaces any
                // earlier listener each time the fragment resumes.
                MainActivity.deleteAllImage.setOnClickListener(new ButtonClickListener(this,animScale));
            }

            super.onResume();
        }

}
