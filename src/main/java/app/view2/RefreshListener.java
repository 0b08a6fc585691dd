/*
 * View callback with a single refresh notification that takes no arguments.
 */
package app.view2;

import app.base.BaseView;

public interface RefreshListener extends BaseView {
   void onRefresh();
}
