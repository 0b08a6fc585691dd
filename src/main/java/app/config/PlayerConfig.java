package app.config;

/**
 * Settings the stream engines take when they are created; DEFAULT is the set in use.
 */
public class PlayerConfig {
    public static final PlayerConfig DEFAULT = new PlayerConfig();
}
