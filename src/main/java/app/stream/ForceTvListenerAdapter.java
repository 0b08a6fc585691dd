/*
 * Passes the ForceTV engine's ready callback to the owning ForceTvStream. It sets the shared ready
 * flag and starts playback only when a host and a channel are already stored.
 */
package app.stream;

import android.text.TextUtils;

import com.drarilin.android.ForceTV;

public class ForceTvListenerAdapter implements ForceTV.Callback {
    public final ForceTvStream owner;

    public ForceTvListenerAdapter(ForceTvStream owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        ForceTvStream.ready = true;
        if (!TextUtils.isEmpty(owner.host) && !TextUtils.isEmpty(owner.channel)) {
            owner.startPlayback();
        }
    }
}
