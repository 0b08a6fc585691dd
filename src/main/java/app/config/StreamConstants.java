/*
 * Constants shared by the stream engines (app.stream) and the players: the engine-status broadcast
 * and the status codes an engine passes with each event. Codes are strings, compared with equals.
 */
package app.config;

public class StreamConstants {
    public static final String ACTION_ENGINE_STATUS = "com.hutv.action.ENGINE_STATUS";
    public static final String EXTRA_ENGINE_STATUS = "engine_status";

    public static class Code {
        public static final String OK = "0";
        public static final String INVALID_ARGUMENT = "1";
        // The engine process is gone; the event carries no message
        public static final String PROCESS_DEAD = "2";
        public static final String SERVICE_ERROR = "3";
        public static final String ERRNO = "4";
        // Playback stopped with an error number (e.g. -104) in the message
        public static final String PLAY_FAILED = "5";
        public static final String START_FAILED_MESSAGE = "Start failed!";
    }
}
