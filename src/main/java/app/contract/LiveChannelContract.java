/*
 * What the live index screen asks of LiveChannelPresenter: load the live channel list with the
 * given token.
 */
package app.contract;

public interface LiveChannelContract {
    void loadLiveList(String ver);
}
