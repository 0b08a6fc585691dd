/*
 * Records how many subtitle lines were read and logs the time taken since subtitleStartTime. It
 * starts the renderer only when there are lines, autoStart is set and playback is already running.
 */
package app.view;

import app.subtitle.SubtitleEvents;

public class SubtitlePreparedHandler implements SubtitleEvents.SubtitlePreparedListener {
    public final VideoView player;

    public SubtitlePreparedHandler(VideoView player) {
        this.player = player;
    }

    @Override
    public void onSubtitlePrepared(int count) {
        player.logger.log("subtitle prepared:" + count + " used ms:" + (System.currentTimeMillis() - player.subtitleStartTime));
        player.subtitleTrackCount = count;
        // Playback may already run; the lines follow it from now on
        if (count > 0 && player.autoStart && player.isPlaying()) {
            player.subtitleRenderer.start();
        }
    }
}
