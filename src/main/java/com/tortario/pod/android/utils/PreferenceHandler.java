package com.tortario.pod.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values. The session store holds everything of the logged-in driver and is
 * emptied at logout; the remembered store keeps what the login form is prefilled with ("remember
 * me") and the push token, and survives logout.
 */
public class PreferenceHandler {

    private static final String SESSION_PREFS = "pod_session";
    private static final String REMEMBERED_PREFS = "pod_remembered";

    private static SharedPreferences session(Context context) {
        return context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences remembered(Context context) {
        return context.getSharedPreferences(REMEMBERED_PREFS, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return session(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        session(context).edit().putString(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return session(context).getInt(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        session(context).edit().putInt(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return session(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        session(context).edit().putBoolean(key, value).apply();
    }

    public static void writeLong(Context context, String key, long value) {
        session(context).edit().putLong(key, value).apply();
    }

    /**
     * Reads from the remembered store, which logout keeps.
     */
    public static String readEmail(Context context, String key, String defValue) {
        return remembered(context).getString(key, defValue);
    }

    public static void writeEmail(Context context, String key, String value) {
        remembered(context).edit().putString(key, value).apply();
    }

    /**
     * The push token, kept in the remembered store: it is refreshed rarely and must outlive a
     * logout.
     */
    public static String readFCMToken(Context context, String key, String defValue) {
        return remembered(context).getString(key, defValue);
    }

    public static void writeFCMToken(Context context, String key, String value) {
        remembered(context).edit().putString(key, value).apply();
    }

    /**
     * Empties the session store at logout; the remembered store stays.
     */
    public static void clearSession(Context context) {
        session(context).edit().clear().apply();
    }
}
