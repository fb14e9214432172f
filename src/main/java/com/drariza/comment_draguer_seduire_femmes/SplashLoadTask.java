/*
 * Loads every stored task on a background thread into the splash screen's notifications list and
 * copies them into the shared PendingNotifications.pendingItems list. It then hands control back
 * to the UI thread through SplashShortcutTask, which reads this task's createShortcut and delay.
 */
package com.drariza.comment_draguer_seduire_femmes;

import com.drariza.comment_draguer_seduire_femmes.daodata.AppDatabase;

import java.util.List;

import app.task.db.TaskDaoImpl;

import app.model.DetailItem;

import app.settings.PendingNotifications;

public class SplashLoadTask implements Runnable {
  public final boolean createShortcut;
  public final int delay;
  public final SplashScreen splash;

  @Override
  public void run() {
    List<DetailItem> pendingNotifications;
    splash.notifications = (
      (TaskDaoImpl) AppDatabase
        .getInstance(
          splash
        )
        .getTaskDao()
    )
      .getAllTasks();
    // An empty table sets the first-open flag back to true, so the next launch plays the
    // first-open animation path again.
    if (splash.notifications.size() == 0) {
      splash.preferencesHelper.prefsEditor.putBoolean(SplashScreen.FIRST_OPEN_KEY, true);
      splash.preferencesHelper.prefsEditor.apply();
    }
    PendingNotifications.pendingItems.clear();
    pendingNotifications = PendingNotifications.pendingItems;
    pendingNotifications.addAll(splash.notifications);
    splash.runOnUiThread(
      new SplashShortcutTask(
        this
      )
    );
  }

  public SplashLoadTask(SplashScreen screen, boolean createShortcut, int delay) {
    splash = screen;
    this.createShortcut = createShortcut;
    this.delay = delay;
  }
}
