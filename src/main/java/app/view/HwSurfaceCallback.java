/*
 * Tracks the VideoView's hardware surface and logs each change. When the surface is created it
 * stores the holder and asks the view to open the video. It clears the holder when the surface is
 * destroyed.
 */
package app.view;

import android.view.SurfaceHolder;

public class HwSurfaceCallback implements SurfaceHolder.Callback {
    public final VideoView player;

    public HwSurfaceCallback(VideoView player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        int targetState = player.targetState;
        if (player.retryCount == w) {
            int reconnectCount = player.reconnectCount;
        }
        player.logger.log("surfaceChanged hw:" + holder + " format." + format + " " + w + "x" + h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.logger.log("surfaceCreated hw:" + holder);
        player.hardwareSurfaceHolder = holder;
        // Opening is tried as soon as the surface exists, with the new holder already stored on
        // the view.
        player.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The reference is dropped because a destroyed surface can no longer be drawn to.
        player.hardwareSurfaceHolder = null;
        player.logger.log("surfaceDestroyed hw:" + holder);
    }
}
