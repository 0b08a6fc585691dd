// Stand-in for tvbus's TVService, written from app.stream.TvCoreStream and app.view.VideoView,
// which start and stop it: the service the engine lives in. Once created it has TVCore report
// the engine inited; TVCore does the work.
package com.tvbus.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TVService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        TVCore.getInstance().init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
