package com.privavel.activity;

public class LivePlayerNewActivityClosure45 implements Runnable {
  public final LivePlayerNewActivity activity;
  
  public LivePlayerNewActivityClosure45(LivePlayerNewActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    LivePlayerNewActivity.prepareToPlayRetry(this.activity);
  }
}
