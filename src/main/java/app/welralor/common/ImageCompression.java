package app.welralor.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import app.melvavan.effezzientuploaddocument.utilities.ImageCompressionUtility;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses a photo into the app's document folder. execute(path, name) writes the compressed
 * picture to getFilename(name) and returns that path in a one-element list (empty when the
 * compression failed). Photos taken by the app already live at getFilename(name), so they are
 * compressed in place.
 */
public class ImageCompression extends AsyncTask<String, Void, ArrayList<String>> {

    private static final String TAG = "ImageCompression";

    private final Context context;

    public ImageCompression(Context context) {
        this.context = context;
    }

    /**
     * The path a picture of this name has in the Melvavan/Document folder.
     */
    public static String getFilename(String name) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name).getAbsolutePath();
    }

    /**
     * params[0] is the picture's path and params[1] the name to store it under.
     */
    @Override
    protected ArrayList<String> doInBackground(String... params) {
        ArrayList<String> result = new ArrayList<>();
        try {
            File source = new File(params[0]);
            File target = new File(getFilename(params[1]));
            if (!source.getAbsolutePath().equals(target.getAbsolutePath())) {
                copy(source, target);
            }
            // This task holds the serial executor, so the compression runs on the pool.
            File compressed = new ImageCompressionUtility()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, target)
                    .get();
            if (compressed != null) {
                result.add(compressed.getAbsolutePath());
            }
        } catch (Exception e) {
            LogUtils.printVerbose(TAG, "Compression failed: " + e.getMessage());
        }
        return result;
    }

    private static void copy(File source, File target) throws IOException {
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
    }
}
