/*
 * Handler subclass whose dispatchMessage defers entirely to the default Handler path, so messages
 * reach their callback or handleMessage.
 */
package app.dl.callback;

import android.os.Handler;
import android.os.Message;

import com.privavel.service.NetService;

public class DispatchHandler extends Handler {
    public DispatchHandler(NetService netService) {
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
