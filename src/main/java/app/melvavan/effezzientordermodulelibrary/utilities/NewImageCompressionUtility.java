package app.melvavan.effezzientordermodulelibrary.utilities;

import android.os.AsyncTask;

import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientuploaddocument.utilities.ImageCompressionUtility;

import java.io.File;

/**
 * Path-based form of the upload library's ImageCompressionUtility: compresses the image at the
 * given path in place and returns the path of the compressed file.
 */
public class NewImageCompressionUtility extends AsyncTask<String, Void, String> {

    private static final String TAG = "NewImageCompressionUtility";

    /**
     * Returns the given path unchanged when the compression fails.
     */
    @Override
    protected String doInBackground(String... imagePaths) {
        if (imagePaths == null || imagePaths.length == 0) {
            return null;
        }
        try {
            // This task already holds the serial executor, so the compression runs on the pool.
            File compressed = new ImageCompressionUtility()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File(imagePaths[0]))
                    .get();
            if (compressed != null) {
                return compressed.getAbsolutePath();
            }
        } catch (Exception e) {
            LogUtils.printVerbose(TAG, "Compression failed: " + e.getMessage());
        }
        return imagePaths[0];
    }
}
