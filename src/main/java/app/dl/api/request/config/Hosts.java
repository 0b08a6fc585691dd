package app.dl.api.request.config;

/**
 * Domains of the service's upload and configuration requests, as looked up in the DNS cache.
 */
public class Hosts {
    public static String upload;
    public static String download;
}
