package uk.co.galnorio.thermalib;

import android.util.Log;

/**
 * Logging shared by the library's helpers, at three levels of android.util.Log.
 */
class Logger {
    void info(String tag, String message) {
        Log.i(tag, message);
    }

    void warn(String tag, String message) {
        Log.w(tag, message);
    }

    void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
