/*
 * Runnable that shows a short network_disable toast using its NetService's app context. Toasts
 * need a thread with a Looper, so post it there.
 */
package app.dl.callback;

import android.widget.Toast;

import com.hutv.R;
import com.privavel.service.NetService;

public class NetworkDisabledToast implements Runnable {
    public final NetService netService;

    public NetworkDisabledToast(NetService netService) {
        this.netService = netService;
    }

    @Override
    public void run() {
        Toast.makeText(NetService.getAppContext(netService), R.string.network_disable, Toast.LENGTH_SHORT).show();
    }
}
