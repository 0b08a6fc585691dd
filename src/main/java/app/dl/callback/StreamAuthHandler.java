/*
 * Handler that processes each message normally and then, for code 65292, shows a long toast with
 * the stored DLService.authResult.
 */
package app.dl.callback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privavel.service.DLService;

/**
 * 提示流权限校验结果
 */
public class StreamAuthHandler extends Handler {
    public final DLService service;

    public StreamAuthHandler(DLService service) {
        this.service = service;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs first, so the toast appears after any callback or handleMessage
        // work.
        super.dispatchMessage(msg);
        if (msg.what == 65292) {
            Toast.makeText(DLService.getContext(service), "Stream Auth " + DLService.authResult, Toast.LENGTH_LONG).show();
        }
    }
}
