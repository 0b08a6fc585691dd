/*
 * Timing kept for crash and delay reports: sInitStreamTime is when the stream engine was started
 * after log-in, and the live index reports how long the engine took to answer.
 */
package com.privavel.base;

public class CrashConfig {
    public static long sInitStreamTime;
}
