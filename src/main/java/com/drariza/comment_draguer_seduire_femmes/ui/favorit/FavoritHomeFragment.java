/*
 * Shows the favourite tasks in a list loaded from the shared database when the view is built,
 * switching to two empty-state messages and hiding the activity's delete-all icon when there are
 * none. onResume resets NotificationSheet's static flags, re-applies the toolbar and wires the
 * delete-all icon to a listener that receives this fragment, so that listener can reach the fields
 * filled in onCreateView.
 */
package com.drariza.comment_draguer_seduire_femmes.ui.favorit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.db.PageDao;
import app.task.db.TaskDaoImpl;
import app.detail.TaskAdapter;
import app.settings.NotificationSheet;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;
import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.DetailItem;

import favoritlisteners.FloatingIconClickListener;

public class FavoritHomeFragment extends Fragment {

	public View rootView;
	public TextView emptyMessageView, emptyMessageView2;
	public Context context;	
	public TaskAdapter adapter;
	public List<DetailItem> favoriteTasks = new ArrayList<>();
	public RecyclerView recyclerView;
	public MainActivity mainActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_favori_home, container, false);
		
		// These fields are set only here; onResume() reads them and so needs this method to have run
		// first.
		mainActivity = (MainActivity) getActivity();
		
		// The context comes from the container, so a null container throws NullPointerException
		// here.
		context = container.getContext();
				
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();		
		editor.apply();
		
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleviewTask);
		
		emptyMessageView = (TextView) rootView.findViewById(R.id.txtFavoriHome);
		
		emptyMessageView2 = (TextView) rootView.findViewById(R.id.txtFavoriHome2);
		
		// The favourites query below runs synchronously on the UI thread, which the database's
		// main-thread setting permits.
		AppDatabase db = AppDatabase.getInstance(mainActivity);
		
		PageDao pageDao = db.getTaskDao();
		
		// The cast needs the DAO to be a TaskDaoImpl, as AppDatabase_Impl.getTaskDao builds;
		// getFavoriteTasks is called on that type.
		TaskDaoImpl dao = (TaskDaoImpl) pageDao;
		
		favoriteTasks = dao.getFavoriteTasks();
		
		recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
		
		adapter = new TaskAdapter(context, mainActivity, true, false, false, false);
		
		recyclerView.setAdapter(adapter);
		
		// The adapter's own list is refilled in place rather than replaced, then redrawn as a
		// whole.
		adapter.tasks.clear();
		adapter.tasks.addAll(favoriteTasks);
		adapter.notifyDataSetChanged();
		
		// Show the empty-state messages when there are no favourites
		if (adapter.getItemCount() == 0) {	
		
			recyclerView.setVisibility(View.GONE);
			
			emptyMessageView.setVisibility(View.VISIBLE);
			
			emptyMessageView2.setVisibility(View.VISIBLE);
			
			// deleteAllImage is static and may be null; it is hidden whenever the list is empty.
			if(MainActivity.deleteAllImage!=null)MainActivity.deleteAllImage.setVisibility(View.GONE);
			
		} else {
			
			recyclerView.setVisibility(View.VISIBLE);
			
			emptyMessageView.setVisibility(View.GONE);
			
			emptyMessageView2.setVisibility(View.GONE);
			
			if(MainActivity.deleteAllImage!=null)MainActivity.deleteAllImage.setVisibility(View.VISIBLE);
			
		}
		
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		// Static flags shared with HomeFragment.onResume, which sets isVisible and isDismissed the
		// other way round.
		NotificationSheet.isVisible = false;
		
		NotificationSheet.isDismissed = true;		
		
		NotificationSheet.isLoaded = false;
		
		// Toolbar setup runs only once MainActivity's static toolbar exists.
		if(MainActivity.toolbar!=null)mainActivity.setupToolbar();		
		
		// The animation is loaded again on each resume and handed to the click listener with this
		// fragment.
		Animation scaleUp = AnimationUtils.loadAnimation(context, R.anim.buble);
		
		if(MainActivity.deleteAllImage!=null) {
			MainActivity.deleteAllImage.setOnClickListener(new FloatingIconClickListener(this, scaleUp));
		}
		
		super.onResume();
		
	}
}
