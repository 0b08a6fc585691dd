/*
 * Ends the activity when there is no pass info or when tryPlayNext reports no next item. Otherwise
 * the next item plays and the activity stays open.
 */
package com.privavel.activity;

public class RevPlayerCompletionRunnable implements Runnable {
  public final RevPlayerCompletionListener listener;
  public RevPlayerCompletionRunnable(RevPlayerCompletionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (null == RevPlayerActivity.getPassInfos(listener.activity)) {
      listener.activity.finish();
    } else {
      if (!RevPlayerActivity.tryPlayNext(listener.activity)) {
        listener.activity.finish();
      }
    }
  }
}
