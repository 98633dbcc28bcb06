/*
 * Posts a request body to a web-service URL with OkHttp and sends each outcome either to one of
 * three statically registered listeners or to a toast on the UI thread. Callers register a
 * listener with setCallback before calling FetchData. Every overload ends in the seven-argument
 * FetchData, which chooses the listener from whether ExtraParam is empty and whether ExtraObj is
 * null. The listener fields are shared by all callers, so the most recent setCallback of each kind
 * receives every later response.
 */
package app.welralor.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.LoginActivity;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CallWebService {
    public static final String Success = "Success";
    public static final String Failure = "Failure";
    /**
     * The log tag is taken from WebService rather than from this class, so these entries appear
     * under that class's name.
     */
    private static final String TAG = WebService.class.getSimpleName();
    /**
     * Each field holds a single listener per interface, shared process-wide and replaced by the
     * matching setCallback overload.
     */
    private static WSResponse callbackOnResponse;
    private static WSResponseWithExtra callbackOnResponseWithExtra;
    private static WSResponseWithObject callbackOnResponseWithObject;
    /**
     * responseAPI is incremented on the UI thread in every branch except a successful, non-empty
     * reply. requestAPI is not changed anywhere in this class.
     */
    public static int requestAPI = 0;
    public static int responseAPI = 0;

    /**
     * Rebuilds the request, writes its body into an okio Buffer and decodes it as UTF-8 for
     * logging and crash reports. It returns the fixed text "did not work" when writing throws an
     * IOException.
     */
    private static String BodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Decodes the body as UTF-8, so a binary part such as an uploaded file comes back as
     * replacement characters rather than its raw bytes.
     */
    public static String BodyToString(final RequestBody requestBody) {
        // The URL only serves to build a request around the body; nothing is sent.
        Request request = new Request.Builder()
                .url("http://service.example/")
                .post(requestBody)
                .build();
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Has no dialog and an empty ExtraParam, so a successful reply goes to the WSResponse
     * listener.
     */
    public static void FetchData(Activity activity, String url, RequestBody requestBody, String urlCode) throws IOException {
        FetchData(activity, url, requestBody, urlCode, null, "");
    }

    public static void FetchData(Activity activity, String url, RequestBody requestBody, String urlCode, ProgressDialog progressDialog) throws IOException {
        FetchData(activity, url, requestBody, urlCode, progressDialog, "");
    }

    /**
     * A non-empty ExtraParam sends a successful reply to the WSResponseWithExtra listener. It is
     * also sent as a Token header only when it is longer than 20 characters.
     */
    public static void FetchData(Activity activity, String url, RequestBody requestBody, String urlCode, String ExtraParam) throws IOException {
        FetchData(activity, url, requestBody, urlCode, null, ExtraParam);
    }

    public static void FetchDataProgressDialog(Activity activity, String url, RequestBody requestBody, String urlCode) throws IOException {
        FetchDataProgressDialog(activity, url, requestBody, urlCode, "");
    }

    /**
     * Creates and shows a non-cancelable spinner before the request starts, so it must be called
     * on the UI thread. The message switches to a slow-connection warning when isConnectedFast
     * reports false.
     */
    public static void FetchDataProgressDialog(Activity activity, String url, RequestBody requestBody, String urlCode, String ExtraParam) throws IOException {
        ProgressDialog progressDialog = new ProgressDialog(activity);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (DeviceNetworkConnectivity.isConnectedFast(activity)) {
            progressDialog.setMessage("Please wait...");
        } else {
            progressDialog.setMessage("Internet connection is slow...\n\n Please wait...");
        }
        progressDialog.setCancelable(false);

        progressDialog.show();

        FetchData(activity, url, requestBody, urlCode, progressDialog, ExtraParam);
    }

    /**
     * Same dialog set-up, but it forwards ExtraObj. With a non-empty ExtraParam and a non-null
     * ExtraObj, a successful reply goes to the WSResponseWithObject listener.
     */
    public static void FetchDataProgressDialog(Activity activity, String url, RequestBody requestBody, String urlCode, String ExtraParam, Object ExtraObj) throws IOException {
        ProgressDialog progressDialog = new ProgressDialog(activity);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (DeviceNetworkConnectivity.isConnectedFast(activity)) {
            progressDialog.setMessage("Please wait...");
        } else {
            progressDialog.setMessage("Internet connection is slow...\n\n Please wait...");
        }
        progressDialog.setCancelable(false);

        progressDialog.show();

        FetchData(activity, url, requestBody, urlCode, progressDialog, ExtraParam, ExtraObj);
    }

    /**
     * Passes a null ExtraObj, so this path can never reach the WSResponseWithObject listener.
     */
    public static void FetchData(Activity activity, String url, RequestBody requestBody, String
            urlCode, ProgressDialog progressDialog, String ExtraParam) {
        FetchData(activity, url, requestBody, urlCode, progressDialog, ExtraParam, null);
    }

    /**********************
     * Checks the login status and connectivity, then posts the request and
     * hands the response to the registered callback.
     */
    public static void FetchData(final Activity activity, final String url, final RequestBody requestBody, final String
            urlCode, final ProgressDialog progressDialog, final String ExtraParam, final Object ExtraObj) {
        // Captured before the login and connectivity checks, so the elapsed times logged later
        // include client set-up and queueing.
        final long startTime = System.currentTimeMillis();
        final SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);
        // An empty stored SP_UserID skips the request entirely and redirects to LoginActivity (see
        // the final else branch).
        if (!TextUtils.isEmpty(sharedPrefManager.GetSPDataString("SP_UserID", ""))) {
            // There are two separate checks, network availability and then actual internet
            // reachability, and each failure shows a different toast. Neither failure calls any
            // listener.
            if (Smart.isNetworkAvailable(activity)) {
                if (Smart.isInternetAvailable(activity)) {
                    // The stored value, or 40 seconds by default, is applied separately to
                    // connect, read and write. A new client is built on every call. With retries
                    // on connection failure turned off, a failed connection reaches onFailure
                    // without a silent second attempt.
                    long TIME_OUT_IN_SECONDS = sharedPrefManager.GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40L);
                    final OkHttpClient client = new OkHttpClient().newBuilder()
                            .connectTimeout(TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .build();
                    final Request request;
                    // The Token header is added only for an ExtraParam longer than 20 characters.
                    // A 10-character ExtraParam, for example, gets no header but still routes the
                    // success to the WithExtra or WithObject listener.
                    if (!Smart.isStringNullOrEmpty(ExtraParam).booleanValue() && ExtraParam.length() > 20) {
                        request = new Request.Builder()
                                .url(url)
                                .post(requestBody)
                                .header("Token", ExtraParam)    // setHeader
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(url)
                                .post(requestBody)
                                .build();
                    }
                    LogUtils.printVerbose("RequestBody", BodyToString(request));
                    // enqueue runs the callbacks on an OkHttp background thread, which is why
                    // toasts and dialog handling below are posted through runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            e.printStackTrace();
                            LogUtils.printVerbose("WebService-Failure", Failure);
                            final long endTime = System.currentTimeMillis();
                            LogUtils.printVerbose(TAG, Failure + " -- Total elapsed request/response time in milliseconds: " + (endTime - startTime));
                            // The failure is recorded in Crashlytics as a non-fatal exception
                            // carrying the elapsed time, URL and body. It is never thrown.
                            Exception exception = new Exception("onFailure -- Time Taken By API ---- " + (endTime - startTime) + " at ----" + DateTimeUtils.getDateTime() + "\n\n" + url + "\n\n" + BodyToString(request));
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    responseAPI++;
                                    LogUtils.printVerbose("OnFailure--->", "Resposnse Failed!!!----" + url);
                                    Toast.makeText(activity, activity.getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG).show();
                                    // When a dialog was supplied, a failure only dismisses it. The
                                    // WSResponse listener is told of the Failure only when no
                                    // dialog was passed.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    } else {
                                        callbackOnResponse.OnResponse(urlCode, Failure, activity.getString(R.string.SERVER_ERROR_TIMEOUT));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    // string() consumes the body, so it can be read only once. The
                                    // text is kept in a final local for the branches below.
                                    final String responseFromServer = response.body().string();
                                    LogUtils.printVerbose("Resposnse--->", responseFromServer);

                                    final long endTime = System.currentTimeMillis();
                                    LogUtils.printVerbose(TAG, url + " -- milliseconds: " + (endTime - startTime));
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // A successful call that takes longer than 10 000 ms is
                                    // reported to Crashlytics. A 12 500 ms call is reported, for
                                    // example, while a 9 000 ms call is not.
                                    if ((endTime - startTime) > 10000) {
                                        Exception exception = new Exception(url + "\n\n Web Service Taking Too Much Time ----" + (endTime - startTime) + "\n\n" + BodyToString(request) + "\n\n----" + DateTimeUtils.getDateTime());
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                    }
                                    // The listener is chosen as follows: non-empty ExtraParam with
                                    // a non-null ExtraObj goes to WithObject, non-empty ExtraParam
                                    // alone goes to WithExtra, and anything else goes to
                                    // WSResponse. These are invoked directly on the OkHttp thread,
                                    // so listeners must post their own UI changes.
                                    if (!Smart.isStringNullOrEmpty(responseFromServer)) {
                                        if (!Smart.isStringNullOrEmpty(ExtraParam)) {
                                            if(ExtraObj!=null) {
                                                callbackOnResponseWithObject.OnResponse(urlCode, ExtraParam, ExtraObj, Success, responseFromServer);
                                            }else {
                                                callbackOnResponseWithExtra.OnResponse(urlCode, ExtraParam, Success, responseFromServer);
                                            }
                                        } else {
                                            callbackOnResponse.OnResponse(urlCode, Success, responseFromServer);
                                        }
                                    } else {
                                        // An empty successful body only shows a NO_DATA_FOUND
                                        // toast. No listener is called, and any dialog was already
                                        // dismissed above.
                                        LogUtils.printVerbose("responseFromServer--->", url + "----" + activity.getString(R.string.NO_DATA_FOUND) + "----" + responseFromServer);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                responseAPI++;
                                                Toast.makeText(activity, activity.getString(R.string.NO_DATA_FOUND), Toast.LENGTH_LONG).show();
                                                LogUtils.printVerbose(TAG, "Failure From Server----" + url + "----" + BodyToString(request));
                                            }
                                        });
                                    }
                                } else {
                                    // For a non-2xx status, the body is read here on the
                                    // background thread so that the UI runnable can pass the
                                    // server's error text as the Failure payload.
                                    final String responseFromServer = response.body().string();
                                    LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!----" + url + "----" + responseFromServer);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            responseAPI++;
                                            Toast.makeText(activity, activity.getString(R.string.RESPONSE_FAILED), Toast.LENGTH_LONG).show();
                                            LogUtils.printVerbose(TAG, "Response notSuccessfull----" + url + "----" + BodyToString(request));
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            } else {
                                                callbackOnResponse.OnResponse(urlCode, Failure, responseFromServer);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // This branch reports a fixed retry message, both as a toast and,
                                // when there is no dialog, as the Failure payload.
                                LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!----Null");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        responseAPI++;
                                        Toast.makeText(activity, "Please Try Again Later.", Toast.LENGTH_LONG).show();
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        } else {
                                            callbackOnResponse.OnResponse(urlCode, Failure, "Please Try Again Later.");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Internet is unreachable although a network exists. Only a toast and dialog
                    // dismissal follow, with no listener call.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseAPI++;
                            Toast.makeText(activity, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG).show();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            } else {
                // No network is available at all. The handling is the same as the internet case,
                // but with the CONNECTION_ERROR text.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        responseAPI++;
                        Toast.makeText(activity, activity.getString(R.string.CONNECTION_ERROR), Toast.LENGTH_LONG).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        } else {
            //To Go To Login Page.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    responseAPI++;
                    Toast.makeText(activity, activity.getString(R.string.PLEASE_LOGIN), Toast.LENGTH_LONG).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The calling activity is finished after the login screen is started, so the
                    // user cannot go back to it without logging in.
                    Activity activity1 = activity;
                    Intent loginIntent = new Intent(activity1, LoginActivity.class);
                    activity1.startActivity(loginIntent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Each overload overwrites the single static listener of its kind. A screen that sets it
     * replaces whatever another screen registered earlier.
     */
    public static void setCallback(final WSResponse callback) {
        callbackOnResponse = callback;
    }

    public static void setCallback(final WSResponseWithExtra callback) {
        callbackOnResponseWithExtra = callback;
    }

    public static void setCallback(final WSResponseWithObject callback) {
        callbackOnResponseWithObject = callback;
    }

    /**
     * Result is the Success or Failure constant. JsonString is the response body on Success, and
     * on Failure either the server's error body or a fixed error message.
     */
    public interface WSResponse {
        void OnResponse(String ServiceCode, String Result, String JsonString);
    }

    /**
     * Called only for successful, non-empty replies where ExtraParam was non-empty and ExtraObj
     * was null. Result is therefore always Success.
     */
    public interface WSResponseWithExtra {
        void OnResponse(String ServiceCode, String ExtraParam, String Result, String JsonString);
    }

    /**
     * Called only for successful, non-empty replies where both ExtraParam and ExtraObj were
     * supplied.
     */
    public interface WSResponseWithObject {
        void OnResponse(String ServiceCode, String ExtraParam, Object ExtraObj, String Result, String JsonString);
    }
}
