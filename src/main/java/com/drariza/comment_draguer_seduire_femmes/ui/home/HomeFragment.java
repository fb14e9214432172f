/*
 * Lists the pending notification items held in PendingNotifications.pendingItems and, when there
 * are none, shows a dialog offering a restart whose click and cancel are handled by listeners that
 * receive this fragment. onResume marks the notification sheet visible and, with no network, shows
 * a no-connection dialog unless the user came from the favourites screen; with a network it sets
 * up the toolbar, clears fromFavorite and hides the delete-all icon.
 */
package com.drariza.comment_draguer_seduire_femmes.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.TaskAdapter;
import app.settings.AdsSettings;
import app.settings.NotificationSheet;
import app.settings.PendingNotifications;

import com.drariza.comment_draguer_seduire_femmes.MainActivity;
import com.drariza.comment_draguer_seduire_femmes.R;

import homelisteners.DialogCancelListener;
import homelisteners.RestartClickListener;

public class HomeFragment extends Fragment {

	public AdsSettings taskHelper;
	public MainActivity mainActivity;
	public Context context;
	public Animation bubbleAnimation;	
	public View rootView;
	public TaskAdapter adapter;
	public RecyclerView recyclerView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_home, container, false);				
		
		mainActivity = (MainActivity) getActivity();
		
		context = container.getContext();
		
		// Built with each view; onResume relies on it for the network check and the no-connection
		// dialog, so onCreateView must run first.
		taskHelper = new AdsSettings(context, mainActivity);
		
		bubbleAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.buble);		
				
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleviewTask);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
		
		adapter = new TaskAdapter(context, mainActivity, false, false, true, false);
		
		adapter.tasks.clear();
		adapter.tasks.addAll(PendingNotifications.pendingItems);
		adapter.notifyDataSetChanged();
		
		recyclerView.setAdapter(adapter);		
		
		// Nothing to show: offer to restart the app
		if (adapter.getItemCount() == 0) {
			
			Dialog dialog = new Dialog(mainActivity);			
			
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);			
			
			dialog.setContentView(R.layout.reovrir_app_dialog);
			
			// A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
			// background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
			
			// A back press can cancel the dialog, which then calls DialogCancelListener rather
			// than the restart listener.
			dialog.setCancelable(true);
			
			LinearLayout restart = (LinearLayout) dialog.findViewById(R.id.btnrestart);
			
			restart.setOnClickListener(new RestartClickListener(this, restart));
			
			dialog.setOnCancelListener(new DialogCancelListener(this));
			
			dialog.show();
		
		}
		
		return rootView;
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}	
	
	@Override
	public void onResume() {
		// Sets the notification-sheet flags to the opposite of FavoritHomeFragment.onResume().
		NotificationSheet.isVisible = true;
		NotificationSheet.isDismissed = false;
		NotificationSheet.isLoaded = false;
		// With no network, fromFavorite suppresses the dialog; it is reset to false only on a
		// resume that finds a connection, so it keeps suppressing until then.
		if(!taskHelper.isNetworkConnected()) {
			if (!mainActivity.fromFavorite) {
			taskHelper.showNoConnectionDialog();
			}
		} else {
			if(MainActivity.toolbar!=null)mainActivity.setupToolbar();
			mainActivity.fromFavorite = false;
			if(MainActivity.deleteAllImage!=null)MainActivity.deleteAllImage.setVisibility(View.GONE);
		}
		// Called last, after the flags are set and any dialog is shown.
		super.onResume();
	}
	
	@Override
	public void onStart() {
	
		super.onStart();
	}	
	
}
