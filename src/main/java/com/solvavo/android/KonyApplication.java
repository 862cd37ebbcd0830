/*
 * Keeps one shared logger that sends each message to android.util.Log at priority VERBOSE plus the
 * given level.
 */
package com.solvavo.android;

import android.util.Log;

public class KonyApplication {
    private static final KonyLogger logger = new KonyLogger();

    public static KonyLogger getKonyLoggerInstance() {
        return logger;
    }

    /**
     * Writes to android.util.Log; level 0 is the most verbose.
     */
    public static class KonyLogger {
        public void log(int level, String tag, String message) {
            // Level 0 gives VERBOSE, and level 3 gives VERBOSE + 3, which is Log.WARN.
            Log.println(Log.VERBOSE + level, tag, message);
        }
    }
}
