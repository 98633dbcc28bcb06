package app.welralor.webservice;

import android.app.Activity;
import android.app.ProgressDialog;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file to a local path while a progress dialog shows the percentage. run() returns
 * at once; the download runs on its own thread. When it ends, an activity that implements
 * onDocumentDownload is told on the main thread: onDownload(true, localPath) on success, or
 * onDownload(false, reason) on failure.
 */
public class FileDownloadWithProgressBar {

    private static final String TAG = "FileDownloadWithProgressBar";

    private final Activity activity;
    private final String url;
    private final String localPath;
    private ProgressDialog progressDialog;

    public FileDownloadWithProgressBar(Activity activity, String url, String localPath) {
        this.activity = activity;
        this.url = url;
        this.localPath = localPath;
    }

    public void run() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = download();
                finish(failure == null, failure == null ? localPath : failure);
            }
        }, TAG).start();
    }

    /**
     * Returns null on success, or the reason it failed (the error or the HTTP code). The folder of
     * the path is made first: the help desk's manual folder doesn't exist before its first download.
     */
    private String download() {
        new File(localPath).getParentFile().mkdirs();
        try {
            OkHttpClient client = OkHttpSingleton.getInstance(activity).getClient();
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return "Download failed: " + response.code();
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(localPath);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            publishProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A broken download leaves no partial file that a later tap would open.
                    out.close();
                    new File(localPath).delete();
                    throw e;
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                response.close();
            }
            return null;
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "Download of " + url + " failed: " + e.getMessage());
            return "Download failed: " + e.getMessage();
        }
    }

    private void publishProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(percent);
            }
        });
    }

    private void finish(final boolean success, final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (activity instanceof onDocumentDownload) {
                    ((onDocumentDownload) activity).onDownload(success, result);
                }
            }
        });
    }

    public interface onDocumentDownload {

        /**
         * @param result   whether the file was saved
         * @param filePath the local path on success, otherwise why it failed
         */
        void onDownload(Boolean result, String filePath);
    }
}
