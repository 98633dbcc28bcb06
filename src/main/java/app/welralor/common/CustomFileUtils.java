package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File moves for documents kept for offline upload.
 */
public class CustomFileUtils {

    private static final String TAG = "CustomFileUtils";

    private CustomFileUtils() {
    }

    /**
     * Moves the file at sourcePath to targetPath, creating the target's folder and replacing a
     * file already there. Returns false, leaving the source in place, when the move fails.
     */
    public static boolean MoveFile(String sourcePath, String targetPath) {
        File source = new File(sourcePath);
        File target = new File(targetPath);
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return source.exists();
        }
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (target.exists()) {
            target.delete();
        }
        if (source.renameTo(target)) {
            return true;
        }
        // Rename fails across storage volumes: copy, then delete the source.
        try {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            source.delete();
            return true;
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "Move failed: " + e.getMessage());
            return false;
        }
    }
}
