/*
 * Base of every presenter: holds the view it reports to. The view is assigned directly by the
 * screen, and a presenter without one is not attached.
 */
package app.mvp;

import app.base.BaseView;

public class BasePresenter<V extends BaseView> {
    public V view;

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
