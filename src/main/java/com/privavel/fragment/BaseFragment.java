/*
 * Base for fragments that hold an inflated view, a title, a visibility flag and a shared logger.
 * setUserVisibleHint turns visibility changes into onVisible or onInvisible. onVisible calls
 * lazyLoad only when the view already exists.
 */
package com.privavel.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.privavel.bean.DownloadInfo;
import com.privavel.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * base Fragment
 */
public abstract class BaseFragment extends Fragment {

    public View view;
    public String title = "";
    public boolean isVisible;
    public Logger logger = Logger.getInstance();

    public BaseFragment() {
    }

    /**
     * Load initialization data when fragment is visible
     */
    public abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void scrollViewScrollDown() {
    }

    public void scrollViewScrollUp() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is read back from getUserVisibleHint, so isVisible follows the stored hint.
        // This callback can arrive before the view exists.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void onVisible() {
        // Without a view there is nothing to fill, so lazyLoad waits until the view has been
        // created.
        if (isVisible && view != null) {
            lazyLoad();
        }
    }

    public void onInvisible() {
    }

    public String getTitle() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadInfo downloadInfo) {
    }
}
