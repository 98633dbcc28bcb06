package app.melvavan.effezzientordermodulelibrary.common;

import android.util.Log;

/**
 * Only printVerbose reaches android.util.Log. The other methods discard their arguments.
 */
public class LogUtils {

    // Intentionally a no-op.
    public static void printInfo(String tag, String message) {
    }

    // Intentionally a no-op.
    public static void printError(Throwable e) {
    }

    public static void printVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    // Intentionally a no-op.
    public static void printWarning(String tag, String message) {
    }

    // Intentionally a no-op.
    public static void printDebug(String tag, String message) {
    }
}
