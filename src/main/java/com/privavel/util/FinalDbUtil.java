/*
 * Holds one shared FinalDb handle for the database "vod.db" at schema version 1. getInstance
 * creates the singleton lazily, and init must run before getDb returns anything but null. An
 * upgrade only reaches the listener, which passes the old and new version numbers to the logger.
 */
package com.privavel.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

public class FinalDbUtil {
    public Logger logger = Logger.getInstance();
    public Context context;
    public FinalDb db = null;
    public static FinalDbUtil finalDbUtil;

    public static synchronized FinalDbUtil getInstance() {
        if (finalDbUtil == null) {
            finalDbUtil = new FinalDbUtil();
        }
        return finalDbUtil;
    }

    public void init(Context context) {
        this.context = context;
        db = FinalDb.create(this.context, "vod.db", false, 1, dbUpdateListener);
    }

    public FinalDb getDb() {
        return db;
    }
    /**
     * The field initializer runs while the singleton is being constructed, so the listener already
     * exists when init passes it to FinalDb.create.
     */
    public FinalDb.DbUpdateListener dbUpdateListener = new FinalDb.DbUpdateListener() {
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            logger.logMessage("oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        }
    };
}
