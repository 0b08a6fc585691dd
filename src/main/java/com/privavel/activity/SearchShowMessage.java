/*
 * When run, shows msg on the search activity, but only while that activity's mLoadingAnim is
 * non-null.
 */
package com.privavel.activity;

public class SearchShowMessage implements Runnable {
    public SearchActivity searchActivity;
    public String msg;

    @Override
    public void run() {
        if (searchActivity.mLoadingAnim != null) {
            searchActivity.showMessage(msg);
        }
    }
}
