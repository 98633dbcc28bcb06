/*
 * Downloads a URL to a file in four ways: a blocking OkHttp call, an enqueued OkHttp call, and two
 * AsyncTask classes that stream the file through HttpURLConnection into external storage. The
 * OkHttp methods hold the whole body in memory through bytes() before writing it to the given
 * path. The AsyncTasks copy the data in 4 KB chunks, publish percentage progress and close their
 * streams and connection in finally. DownloadFileFromURL1 also shows a progress dialog and, if its
 * activity implements DownloadServiceResponse, calls onDownload with true and the file name after
 * it finishes.
 */
package app.welralor.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadServiceOkHttp {
    private static final String TAG = "DownloadServiceOkHttp";

    /**
     * Runs on the calling thread, so on Android it must not be called from the main thread. A
     * non-2xx status throws an IOException describing the response, and no file is created.
     */
    public void downloadFileSync(String url, String path) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Failed to download file: " + response);
        }
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(response.body().bytes());
        fos.close();
    }

    /**
     * A network failure is only printed. A non-2xx status throws from the OkHttp callback thread,
     * and the caller is never notified of either outcome.
     */
    public void downloadFileAsync(String url, String path) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Failed to download file: " + response);
                }
                FileOutputStream fos = new FileOutputStream(path);
                fos.write(response.body().bytes());
                fos.close();
            }
        });
    }


    /**
     * Params: aurl[0] is the source URL, aurl[1] the file name, and aurl[2] the folder under
     * "Melvavan" on external storage. That folder must already exist, because FileOutputStream
     * does not create it.
     */
    public static class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        /**
         * These are kept as fields so the finally block can close whatever was opened before an
         * exception.
         */
        HttpURLConnection connection = null;
        OutputStream output = null;
        InputStream input = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(aurl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Check if response is successful
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    LogUtils.printVerbose(TAG, "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream
                String path = Environment.getExternalStorageDirectory().toString() + "/Melvavan/" + aurl[2] + "/" + aurl[1];
                output = new FileOutputStream(path);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked before each chunk is written. It returns null, and
                    // the finally block still closes the output and input.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
                if (connection != null)
                    connection.disconnect();
            }
            // Null is returned both after a full copy and after a caught exception. Only a non-200
            // status produces a message string.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Progress is only logged here, because this class has no dialog.
            LogUtils.printVerbose(TAG, "Progress--" + progress[0]);
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            LogUtils.printVerbose(TAG, "PostExecute");
        }
    }

    /**
     * Takes the same three parameters as DownloadFileFromURL: the source URL, the file name and
     * the folder under external storage.
     */
    public static class DownloadFileFromURL1 extends AsyncTask<String, Integer, String> {

        private HttpURLConnection connection = null;
        private OutputStream output = null;
        private InputStream input = null;
        private ProgressDialog progressDialog;
        private Activity activity;
        private String fiename;

        /**
         * The dialog is created in the constructor with the activity, so the task must be
         * constructed on the UI thread.
         */
        public DownloadFileFromURL1(Activity activity) {
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            // A maximum of 100 matches the percentage values published from doInBackground.
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(aurl[0]);
                LogUtils.printVerbose(TAG, "URL------- " + aurl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                LogUtils.printVerbose(TAG, connection.getResponseCode() + "-------" + connection.getResponseMessage());

                // Check if response is successful
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    LogUtils.printVerbose(TAG, "Server returned HTTP -------" + connection.getResponseCode() + "-------" + connection.getResponseMessage());
                    return "Server returned HTTP -------" + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream
                String path = Environment.getExternalStorageDirectory().toString() + "/Melvavan/" + aurl[2] + "/" + aurl[1];
                // The file name is kept so onPostExecute can pass it to the activity's onDownload.
                fiename = aurl[1];
                output = new FileOutputStream(path);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            LogUtils.printVerbose(TAG, "Progress--" + progress[0]);
            progressDialog.setProgress(progress[0]);
            super.onProgressUpdate(progress);
        }

        /**
         * Both cancel overloads dismiss the dialog, so a cancelled task does not leave the
         * non-cancelable dialog on screen.
         */
        @Override
        protected void onCancelled(final String string) {
            progressDialog.dismiss();
            super.onCancelled(string);
        }

        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String string) {
            progressDialog.dismiss();
            super.onPostExecute(string);
            // The listener is taken from the activity itself, with no separate setter. An activity
            // that does not implement the interface receives nothing.
            if(activity instanceof DownloadServiceResponse){
                ((DownloadServiceResponse)activity).onDownload(true, fiename);
            }
            LogUtils.printVerbose(TAG, "PostExecute");
        }
    }

    /**
     * Implemented by the activity passed to DownloadFileFromURL1. fileName is the name given as
     * the second task parameter.
     */
    public interface DownloadServiceResponse{
        void onDownload(Boolean isDownloaded, String fileName);
    }
}
