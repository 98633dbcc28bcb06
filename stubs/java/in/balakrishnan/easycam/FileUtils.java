// Stand-in for balakrishnan EasyCam's FileUtils (not served here): camera output files kept in one folder of the app's cache.
package in.balakrishnan.easycam;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class FileUtils {

    private static final String FOLDER = "easycam";

    private FileUtils() {
    }

    /** A file of that name in the cache folder (the folder is made if needed); tag names the caller in the log. */
    public static File getFile(Context context, String tag, String fileName) {
        File folder = new File(context.getCacheDir(), FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.w(tag, "Could not create " + folder);
        }
        return new File(folder, fileName);
    }

    /** Deletes every file in the cache folder; tag names the caller in the log. */
    public static void clearAllFiles(Context context, String tag) {
        File[] files = new File(context.getCacheDir(), FOLDER).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                Log.w(tag, "Could not delete " + file);
            }
        }
    }
}
