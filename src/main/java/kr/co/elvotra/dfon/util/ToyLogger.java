/*
 * Logger that NXLog uses once enableDebugLogging installs it in debug mode. Each level method
 * builds a tag naming the method that made the logging call.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.mdev.log.NXLogger;

// Builds the caller tag for each call but does not output the message.
final class ToyLogger implements NXLogger {

    private static String buildLogTag() {
        // Frames 0 to 2 are getStackTrace, buildLogTag and the level method, so index 5 points at
        // the logging caller only for the current depth of the NXLog call chain; adding or
        // removing a frame in that chain shifts the result.
        StackTraceElement trace = Thread.currentThread().getStackTrace()[ 5 ];
        int lineNo = trace.getLineNumber();
        String className = trace.getClassName();
        String classSimpleName = className.substring( className.lastIndexOf( "." ) + 1 );
        String method = trace.getMethodName();

        return "TOY:" + classSimpleName + "." + method + "(" + lineNo + ")";
    }

    @Override
    public final void debug( String message ) {
        buildLogTag();
    }

    @Override
    public final void info( String message ) {
        buildLogTag();
    }

    @Override
    public final void warning( String message ) {
        buildLogTag();
    }

    @Override
    public final void error( String message ) {
        buildLogTag();
    }

    @Override
    public final void verbose( String message ) {
        buildLogTag();
    }
}
