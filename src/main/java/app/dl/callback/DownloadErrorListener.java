/*
 * Listener for the download service's lifecycle. A failure is reported as a buffering record, and
 * readiness configures the P2PTrans transport on the given port.
 */
package app.dl.callback;

import cn.tordarel.p2ptrans.P2PTrans;

import com.privavel.bean.Buffering;
import com.privavel.bean.UploadBufferings;
import com.privavel.service.DLService;

import app.dl.listener.DLServiceListener;

public class DownloadErrorListener implements DLServiceListener {
    public DownloadErrorListener(DLService client) {

    }

    @Override
    public void onFailed(int statusCode) {
        DLService.logger.logInfo("DLSer_Failed");
        // Builds a record tagged ON_BT_ERR, with video type 1, a buffering value of 5000 and the
        // current UTC time in seconds, then queues it through pushBuffering.
        UploadBufferings upload = new UploadBufferings();
        upload.setVideotype(1);
        upload.setVideoid(Buffering.ON_BT_ERR.getIndex());
        upload.setVideoName(Buffering.ON_BT_ERR.getName());
        upload.setUtctime(System.currentTimeMillis() / 1000);
        upload.setBuffering(5000L);
        upload.setBufferingtype(Buffering.ON_BT_ERR.getIndex());
        upload.setSrc("DLSer_Failed");
        DLService.pushBuffering(upload);
    }

    @Override
    public void onReady(int serverPort) {
        // The port is stored first because the calls below read DLService.serverPort.
        DLService.serverPort = serverPort;
        DLService.authLoop(serverPort, true);
        // Removing and then resending 65299 moves it to 300000 ms (five minutes) after the latest
        // ready event.
        DLService.handler.removeMessages(65299);
        DLService.handler.sendEmptyMessageDelayed(65299, 300000L);
        P2PTrans.settingNetwork(DLService.serverPort, 0, 1, 12, 6);
        P2PTrans.settingDebug(DLService.serverPort, false, 2, false);
        DLService.logger.logInfo("DL SO version:" + P2PTrans.settingVersion(DLService.serverPort));
    }
}
