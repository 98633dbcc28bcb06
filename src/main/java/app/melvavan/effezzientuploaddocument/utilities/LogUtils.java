/*
 * Thin static wrappers over android.util.Log at four levels, plus printError, which logs a
 * throwable's full stack trace at verbose level.
 */
package app.melvavan.effezzientuploaddocument.utilities;

import android.util.Log;

public class LogUtils {

    public static void printDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void printInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void printVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void printWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void printError(Throwable error) {
        // The tag is the class of the throwable's top stack frame.
        printVerbose(error.getStackTrace()[0].getClassName(), Log.getStackTraceString(error));
    }
}
