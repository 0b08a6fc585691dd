/*
 * View contract that adds nothing to BaseView and declares no methods.
 */
package app.view2;

import app.base.BaseView;

public interface VodView extends BaseView {
}
