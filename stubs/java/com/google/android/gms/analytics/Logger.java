// Stand-in for Google Analytics' Logger: holds the log level the app sets.
package com.google.android.gms.analytics;

public final class Logger {

    public static final class LogLevel {
        public static final int VERBOSE = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;

        private LogLevel() {
        }
    }

    private int logLevel = LogLevel.WARNING;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
