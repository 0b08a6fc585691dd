/*
 * Supplies a shared logger object whose construction creates the directory at logPath. The logging
 * methods have empty bodies, so calls such as log, which forwards to logInfo, produce no output.
 */
package com.privavel.util;

import app.common.io.FileUtil;

/**
 * @Description: 用来记录异常日志的类
 */
public class Logger {
    public static final boolean debug = false;
    public static final int LOG_I = 0;
    public static final int LOG_V = 1;
    public static final int LOG_D = 2;
    public static final int LOG_E = 3;
    public static final int LOG_W = 4;

    public static Logger instance;
    public String tag = "hutv";
    public static String logPath = "/storage/emulated/0/Loghutv";
    /**
     * Runs during class initialization, after instance already holds its default null, so
     * getInstance builds the object here and INSTANCE and instance refer to the same logger.
     */
    public static final Logger INSTANCE = getInstance();
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public Logger() {
        FileUtil.Storage.createDir(logPath);
    }

    public void logInfo(String s) {
    }

    public void log(String s) {
        logInfo(s);
    }

    public  void logDebug(String s) {
    }

    public void logError(String s) {
    }

    public void logMessage(String s) {
    }

    public static void flush() {
    }
}
