/*
 * Runnable that shows a short no_internet toast using its NetService's app context. Toasts need a
 * thread with a Looper, so post it there.
 */
package app.dl.callback;

import android.widget.Toast;

import com.hutv.R;
import com.privavel.service.NetService;

public class NoInternetToast implements Runnable {
    public final NetService netService;

    public NoInternetToast( NetService netService ) {
        this.netService = netService;
    }

    @Override
    public void run() {
        Toast.makeText(NetService.getAppContext(netService), R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}
