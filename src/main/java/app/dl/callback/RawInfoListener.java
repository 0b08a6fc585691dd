/*
 * Stores the raw auth JSON in DLService.authResult and notifies the handler with message 65295.
 * The stored result is there for later readers such as StreamAuthHandler.
 */
package app.dl.callback;

import android.os.Message;

import com.privavel.service.DLService;

import app.dl.listener.RawInfoCallback;

/**
 * 发送权限校验结果通知消息
 */
public class RawInfoListener implements RawInfoCallback {

    public final boolean isPrimary;

    public RawInfoListener(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public void onRawInfo(String rawInfoJson) {
        DLService.logger.logInfo("onRawInfo:" + rawInfoJson);
        DLService.authResult = rawInfoJson;
        if (DLService.handler != null) {
            Message msg = DLService.handler.obtainMessage();
            msg.what = 65295;
            // arg1 is 1 for a primary listener and 0 otherwise, so one handler can tell the two
            // apart.
            msg.arg1 = isPrimary ? 1 : 0;
            DLService.handler.sendMessage(msg);
        }
    }
}
