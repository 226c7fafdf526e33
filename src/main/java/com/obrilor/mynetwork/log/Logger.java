/*
 * Static logging facade whose methods each return immediately when enabled is false. Untagged
 * methods forward to the orhanobut Logger library, which is fully qualified because this class
 * shares its simple name. Tagged methods forward to android.util.Log with the caller's tag.
 */
package com.obrilor.mynetwork.log;

public class Logger {
    /**
     * Public mutable switch read by every method; setting it to false silences all of them at
     * once.
     */
    public static boolean enabled = true;
    public static void logDebug(String message) {
        if (!enabled) {
            return;
        }
        // The Object cast selects the single-object overload, so the message is not treated as a
        // format string.
        com.orhanobut.logger.Logger.d((Object) message);
    }

    public static void logInfo(String message) {
        if (!enabled) {
            return;
        }
        // The message is passed as the format string together with an empty argument array.
        com.orhanobut.logger.Logger.i(message, new Object[0]);
    }

    public static void logJson(String message) {
        if (!enabled) {
            return;
        }
        com.orhanobut.logger.Logger.json(message);
    }

    public static void logError(String message) {
        if (!enabled) {
            return;
        }
        com.orhanobut.logger.Logger.e(message);
    }
    public static void logVerbose(String message) {
        if (!enabled) {
            return;
        }
        com.orhanobut.logger.Logger.v(message, new Object[0]);
    }
    public static void logWtf(String message){
        if (!enabled) {
            return;
        }
        com.orhanobut.logger.Logger.wtf(message);
    }
    public static void logWarning(String message){
        if (!enabled) {
            return;
        }
        com.orhanobut.logger.Logger.w(message);
    }
    public static void logErrorTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        // Bypasses the library and writes straight to logcat under the caller's tag; the other
        // tagged methods do the same at their own levels.
        android.util.Log.e(tag, message);
    }

    public static void logWarningTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.w(tag, message);
    }

    public static void logDebugTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.d(tag, message);
    }
    public static void logInfoTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.i(tag, message);
    }
    public static void logVerboseTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.v(tag, message);
    }
}
