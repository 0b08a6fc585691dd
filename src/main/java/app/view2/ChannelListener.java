/*
 * View callbacks reporting channel errors, plain messages, or an empty result.
 */
package app.view2;

import app.base.BaseView;

public interface ChannelListener extends BaseView {
   void onChannelError(String info);

   void onMessage(String msg);

   void onEmpty();
}
