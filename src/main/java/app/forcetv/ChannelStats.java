package app.forcetv;

/**
 * One channel's figures as the ForceTV engine reports them (cmd.xml?cmd=query_chan_info).
 */
public class ChannelStats {
    // Download rate of the channel as the engine writes it, e.g. "512kbps"
    public String bitRate;
}
