/*
 * Persists small string settings in three private SharedPreferences files. "account" holds the
 * account and expiry time, and "jdomain" holds one domain value. "Aplayer_Shared" holds channel
 * indices, decode position, EPG text, favourites, adult password, buffering and speed
 * configuration, and the first-run flag. Each save has a matching get keyed by the same constant.
 * Writes to "account" and "jdomain" use commit and the rest use apply. Every method catches
 * exceptions, so a failed save is silent and a failed get returns its default.
 */
package com.privavel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    /**
     * This value is both the file name and the key inside that file; EXPIRED_TIME is stored in the
     * same file.
     */
    public static final String ACCOUNT = "account";
    /**
     * Likewise, this is both the file name and its only key.
     */
    public static final String JDOMAIN = "jdomain";

    public Context mContext;

    /**
     * These are keys inside "Aplayer_Shared". Values are stored as strings even for indices, so
     * callers must parse them.
     */
    public final static String SAVE_CHANNEL_ID_INDEX = "channel_id_index";
    public final static String SAVE_CHANNEL_CLASSIFY_ID_INDEX = "classify_id_index";
    public final static String SAVE_CHANNEL_DECODEPOS = "channel_decodepos";

    public final static String SAVE_LIVE_FAV = "live_fav";
    public final static String SAVE_ADULT_PWD = "adult_pwd";

    public final static String BUFFERING_CFG = "buffering_cfg";

    public final static String EPG = "epg";

    public String FILENAME;

    public static final String FIRST_RUN = "first_run";
    public static final String SPEED_CFG = "speed_cfg";

    public static final String EXPIRED_TIME = "expiredTime";

    /**
     * commit writes synchronously, so the value is on disk when the call returns; its boolean
     * result is discarded.
     */
    public static void saveAccount(Context context, String account) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT, context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(ACCOUNT, account);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a
     * getClassifyIdIndex call right after this already sees the new value.
     */
    public static void saveClassifyIdIndex(Context context, String index) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SAVE_CHANNEL_CLASSIFY_ID_INDEX, index);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Paired with getChannelDecodePos; the position is kept as a string, not a number.
     */
    public static void saveChannelDecodePos(Context context, String index) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SAVE_CHANNEL_DECODEPOS, index);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Paired with getChannelIdIndex, which returns an empty string until this has run.
     */
    public static void saveChannelIdIndex(Context context, String index) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SAVE_CHANNEL_ID_INDEX, index);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the whole EPG text as one string value, which getEpg returns as is.
     */
    public static void saveEpg(Context context, String epg) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(EPG, epg);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string when the key is absent or reading throws; the exception is printed,
     * not rethrown.
     */
    public static String getChannelIdIndex(Context context) {
        String index = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            index = mOtherShared.getString(SAVE_CHANNEL_ID_INDEX, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Defaults as getChannelIdIndex does: an empty string when the key is absent or reading fails.
     */
    public static String getEpg(Context context) {
        String epg = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            epg = mOtherShared.getString(EPG, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return epg;
    }

    /**
     * Overwrites the whole favourites value; nothing is merged with the previous string.
     */
    public static void saveLiveFav(Context context, String fav) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SAVE_LIVE_FAV, fav);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Stored under SAVE_ADULT_PWD exactly as passed, and read back by getAdultPwd.
     */
    public static void saveAdultPwd(Context context, String pwd) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SAVE_ADULT_PWD, pwd);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Paired with getBufferingCfg under BUFFERING_CFG.
     */
    public static void saveBufferingCfg(Context context, String cfg) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(BUFFERING_CFG, cfg);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * The flag is a string, so callers decide which value marks a first run; getFirstRun returns
     * empty until something is saved.
     */
    public static void saveFirstRun(Context context, String run) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(FIRST_RUN, run);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Paired with getSpeedCfg under SPEED_CFG.
     */
    public static void saveSpeedCfg(Context context, String cfg) {
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mOtherShared.edit();
            edit.putString(SPEED_CFG, cfg);
            edit.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Goes into the "account" file, not "Aplayer_Shared", and uses commit like saveAccount.
     */
    public static void saveExpiredTime(Context context, String expiredTime) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT, context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(EXPIRED_TIME, expiredTime);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Uses its own "jdomain" file with commit; getJdomain reads the value back.
     */
    public static void saveJdomain(Context context, String domain) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(JDOMAIN, context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(JDOMAIN, domain);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to null rather than empty, both when no account was saved and when reading throws.
     */
    public static String getAccount(Context context) {
        String account = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT, context.MODE_PRIVATE);
            account = sharedPreferences.getString(ACCOUNT, null);
        } catch (Exception e) {
            return null;
        }
        return account;
    }

    /**
     * Returns an empty string when none was saved or reading fails.
     */
    public static String getAdultPwd(Context context) {
        String adultPwd = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            adultPwd = mOtherShared.getString(SAVE_ADULT_PWD, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adultPwd;
    }


    /**
     * Returns an empty string when the key is absent or reading fails.
     */
    public static String getBufferingCfg(Context context) {
        String bufferCfg = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            bufferCfg = mOtherShared.getString(BUFFERING_CFG, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferCfg;
    }

    /**
     * Reads the value saveClassifyIdIndex wrote, or an empty string when absent.
     */
    public static String getClassifyIdIndex(Context context) {
        String index = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences(
                    "Aplayer_Shared",
                    Context.MODE_PRIVATE);
            index = mOtherShared.getString(SAVE_CHANNEL_CLASSIFY_ID_INDEX, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Reads the value saveChannelDecodePos wrote, or an empty string when absent.
     */
    public static String getChannelDecodePos(Context context) {
        String decodepos = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences(
                    "Aplayer_Shared",
                    Context.MODE_PRIVATE);
            decodepos = mOtherShared.getString(SAVE_CHANNEL_DECODEPOS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodepos;
    }

    /**
     * Reads from the "account" file and returns null when the key is absent or reading fails,
     * matching getAccount.
     */
    public static String getExpiredTime(Context context) {
        String expiredTime = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT, context.MODE_PRIVATE);
            expiredTime = sharedPreferences.getString(EXPIRED_TIME, null);
        } catch (Exception e) {
            return null;
        }
        return expiredTime;
    }

    /**
     * Stays empty until saveFirstRun has been called.
     */
    public static String getFirstRun(Context context) {
        String run = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            run = mOtherShared.getString(FIRST_RUN, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return run;
    }
    /**
     * Returns null when the key is absent or reading fails, like the getters for the "account"
     * file.
     */
    public static String getJdomain(Context context) {
        String domain = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(JDOMAIN, context.MODE_PRIVATE);
            domain = sharedPreferences.getString(JDOMAIN, null);
        } catch (Exception e) {
            return null;
        }
        return domain;
    }

    /**
     * Returns the whole stored favourites string as one value, or an empty string when absent.
     */
    public static String getLiveFav(Context context) {
        String fav = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            fav = mOtherShared.getString(SAVE_LIVE_FAV, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fav;
    }

    /**
     * Returns an empty string when the key is absent or reading fails.
     */
    public static String getSpeedCfg(Context context) {
        String speedCfg = "";
        try {
            SharedPreferences mOtherShared = context.getSharedPreferences("Aplayer_Shared",
                    Context.MODE_PRIVATE);
            speedCfg = mOtherShared.getString(SPEED_CFG, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speedCfg;
    }

}
