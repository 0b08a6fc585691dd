package app.dl.api.request.config;

/**
 * Domain of the service's uploads (buffering, traffic, drama views, feedback), as looked up in the
 * DNS cache. It comes from the service configuration (its "up" value).
 */
public class Hosts {
    public static String upload = "";
}
