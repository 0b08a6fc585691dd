/*
 * Broadcast receiver tied to one NetService. It logs the action of every intent it receives, and
 * only the connectivity-change action makes it call NetService.checkNetworkOf for that service.
 */
package app.dl.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.privavel.service.NetService;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final NetService netService;

    public ConnectivityReceiver(NetService netService) {
        this.netService = netService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(NetService.class.getSimpleName(), "action:" + intent.getAction());
        // Calling equalsIgnoreCase on the constant avoids a null pointer when the intent has no
        // action.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            NetService.checkNetworkOf(netService);
        }
    }
}
