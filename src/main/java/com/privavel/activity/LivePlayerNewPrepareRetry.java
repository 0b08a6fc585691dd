/*
 * A Runnable that calls the activity's prepareToPlayRetry when run, so the retry can be handed to
 * a thread or handler.
 */
package com.privavel.activity;

public class LivePlayerNewPrepareRetry implements Runnable {
  public final LivePlayerNewActivity activity;
  
  public LivePlayerNewPrepareRetry(LivePlayerNewActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    LivePlayerNewActivity.prepareToPlayRetry(this.activity);
  }
}
