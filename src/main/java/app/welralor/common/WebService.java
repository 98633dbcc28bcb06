/*
 * Sends POST requests with OkHttp and routes each outcome back to the calling screen. The
 * FetchData and FetchDataProgressDialog overloads that take an Activity all funnel into the
 * eight-argument FetchData, which checks for a stored user ID and for network and internet access,
 * builds a client whose timeout comes from stored preferences, and enqueues the call. On failure
 * it shows a toast on the UI thread, hides the progress dialog it was given, and calls OnResponse
 * only when the activity implements one of the three response interfaces. JSON bodies pass through
 * AddRequestParam, which adds the stored time zone. The static counter responseAPI and list
 * responseAPIURLCode are shared by every call, while the post methods hand results to the caller's
 * own OkHttp Callback.
 */
package app.welralor.common;

import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.LoginActivity;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.WebAPIConstants;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class WebService {
    private static final String TAG = "WebService";
    /**
     * Status values passed as the status argument of each OnResponse method; listeners compare
     * against these two strings.
     */
    public static final String Failure = "Failure";
    public static final String Success = "Success";
    public static int requestAPI;
    /**
     * Incremented only on the UI thread, in the failure branches of the eight-argument FetchData,
     * each time together with an append to responseAPIURLCode, so the count and the list grow in
     * step; successful non-empty responses add nothing to either.
     */
    public static int responseAPI;
    public static ArrayList<String> requestAPIURLCode = new ArrayList<>();
    public static ArrayList<String> responseAPIURLCode = new ArrayList<>();

    private WSResponse callback;

    /**
     * Basic listener; every call site checks the activity with instanceof, so an activity that
     * does not implement the interface expected on a given path gets no callback at all.
     */
    public interface WSResponse{
        public void OnResponse(String urlCode, String status, String response);
    }
    /**
     * Receives ExtraParam from the eight-argument FetchData when it is non-empty and ExtraObj is
     * null; in the Context overload of FetchData it receives the response's Token header instead.
     */
    public interface WSResponseWithExtra{
        public void OnResponse(String urlCode, String extraParam, String status, String response);
    }
    /**
     * Used only on a successful, non-empty response when both ExtraParam is non-empty and ExtraObj
     * is non-null.
     */
    public interface WSResponseWithObject{
        public void OnResponse(String urlCode, String extraParam, Object extraObj, String status, String response);
    }


    /**
     * Returns null without sending anything when no "SP_Uname" is stored; in that case the dialog
     * is dismissed, the login screen is opened and this activity is finished, so callers must
     * handle a null Call. On the normal path the dialog is not touched here and stays the caller's
     * job to dismiss.
     */
    public static Call post(final Activity activity, final String url, final RequestBody body, final ProgressDialog progressDialog, final Callback callback) throws IOException {
        if (TextUtils.isEmpty(new SharedPrefManager(activity).GetSPDataString("SP_Uname", ""))) {
            // The login redirect touches views and starts an activity, so it is posted to the UI
            // thread and works even when post is called from a background thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (null != progressDialog)
                        progressDialog.dismiss();
                    CustomToast.makeText(activity, activity.getString(R.string.PLEASE_LOGIN), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    LogUtils.printVerbose(TAG, activity.getString(R.string.PLEASE_LOGIN) + url);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
            return null;
        } else {
            return post(url, body, callback);
        }
    }

    /**
     * Builds a new client for each call with fixed 40-second connect, read and write timeouts and
     * no automatic retry. The call is enqueued, so the Callback runs later on an OkHttp background
     * thread; the returned Call lets the caller cancel it.
     */
    public static Call post(final String url, final RequestBody body, final Callback callback) throws IOException {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new Interceptor() {
                    // Application interceptor that only logs the HTTP status code and returns the
                    // response unchanged.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        int code = response.code();
                        LogUtils.printVerbose(TAG, "response.code--" + code);
                        return response;
                    }
                })
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Serializes the body into a buffer just for the log before the request is enqueued.
        LogUtils.printVerbose("RequestBody", BodyToString(request));
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Copies the request, writes its body into an okio Buffer and decodes the bytes as UTF-8; an
     * IOException while writing yields the text "did not work" rather than an exception.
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
     * Wraps a bare RequestBody in a POST request only so the same copy-and-write steps can be
     * used; the URL is never contacted.
     */
    public static String BodyToString(final RequestBody p_requestBody) {
        Request request = new Request.Builder()
                .url("http://api.example/")
                .post(p_requestBody)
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
     * Adds the user's time zone to JSON request bodies (a single object or each object of an array).
     */
    public static class AddRequestParam implements Interceptor {


        /**
         * Used only to read the stored user time zone preference.
         */
        private Activity activity;

        public AddRequestParam(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            RequestBody newBody;
            Request oldRequest = chain.request();
            String strOldBody = BodyToString(oldRequest);
            // serializeNulls keeps fields whose value is null in the rewritten body; pretty
            // printing applies only to the object case, since the array case is written with
            // toString.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.setLenient().create();
            String timeZone = new SharedPrefManager(activity).GetSPDataString("SP_USER_TIME_ZONE","");
            String strNewBody;
            try {
                // getAsJsonObject throws when the top-level value is not an object, and the parser
                // throws on text that is not JSON; both land in the catch that tries the array
                // form.
                JsonObject jsonObject = new JsonParser().parse(strOldBody).getAsJsonObject();
                jsonObject.addProperty("UserTimeZone", timeZone);
                LogUtils.printVerbose("Json body=> %s", gson.toJson(jsonObject));
                strNewBody = gson.toJson(jsonObject);
            } catch (Exception e) {
                try {
                    JsonArray jArray = new JsonParser().parse(strOldBody).getAsJsonArray();
                    JsonObject jsonObject;
                    // Every element must be an object; a single primitive or nested array element
                    // makes getAsJsonObject throw, and the whole request is then sent unmodified.
                    for (JsonElement ch : jArray) {
                        jsonObject = ch.getAsJsonObject();
                        jsonObject.addProperty("UserTimeZone", timeZone);
                    }
                    strNewBody = jArray.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Falls back to the untouched request, so a body that cannot be rewritten is
                    // still sent.
                    return chain.proceed(oldRequest);
                }
            }
            // The rewritten body is always given the WebAPIConstants.JSON media type, whatever the
            // original content type was.
            newBody = RequestBody.create(WebAPIConstants.JSON, strNewBody);

            // Keeps the original method, URL and headers and replaces only the body.
            Request newRequest = oldRequest.newBuilder().method(oldRequest.method(), newBody).build();
            LogUtils.printVerbose("New body=> %s", BodyToString(newRequest));
            return chain.proceed(newRequest);
        }


    }

    public void setCallback(WSResponse wsResponse) {
        this.callback = wsResponse;
    }

    /**
     * Variant for a plain Context: no login check, no progress dialog, no toasts and no shared
     * counters. Its callbacks run on the OkHttp background thread, so OnResponse implementations
     * must move any view work to the UI thread themselves.
     */
    public static void FetchData(final Context activity, final String url, final RequestBody body, String UrlCode) throws IOException {
        if (Smart.isNetworkAvailable(activity)) {
            if (Smart.isInternetAvailable(activity)) {
                // Timeout in seconds from preferences, 40 when none is stored; the same value is
                // applied separately to connect, read and write.
                long timeout = new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40);
                LogUtils.printVerbose(TAG, String.valueOf(timeout));
                LogUtils.printVerbose(TAG, String.valueOf(timeout));

                final OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(timeout, TimeUnit.SECONDS)
                        .readTimeout(timeout, TimeUnit.SECONDS)
                        .writeTimeout(timeout, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build();

                final Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                LogUtils.printVerbose("RequestBody", url + "\n" + BodyToString(request));
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Error getting response
                        LogUtils.printVerbose("WebService-Failure", "Failure");
                        // Any IOException is reported with the same timeout message, whatever its
                        // actual cause.
                        if (activity instanceof WSResponse)
                            ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.SERVER_ERROR_TIMEOUT));
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        if (response.isSuccessful()) {
                            String strResult = response.body().string();
                            LogUtils.printVerbose("Resposnse--->", strResult);
                            // The presence of a non-empty Token response header decides the
                            // listener: without it the result goes to WSResponse, with it to
                            // WSResponseWithExtra, with the token as extraParam.
                            String Token = response.header("Token");
                            if (Smart.isStringNullOrEmpty(Token)) {
                                if (activity instanceof WSResponse)
                                    ((WSResponse) activity).OnResponse(UrlCode, Success, strResult);
                            } else {
                                if (activity instanceof WSResponseWithExtra)
                                    ((WSResponseWithExtra) activity).OnResponse(UrlCode, Token, Success, strResult);
                            }
                        } else {
                            // For a non-2xx status, the server's body text is passed on as the
                            // Failure response.
                            String strResult = response.body().string();
                            LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!" + strResult);
                            if (activity instanceof WSResponse)
                                ((WSResponse) activity).OnResponse(UrlCode, Failure, strResult);
                        }
                    }
                });
            }
            else {
                LogUtils.printVerbose(TAG, "isInternetAvailable--->" + activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                // Internet check failed while the network check passed; the listener is told
                // synchronously, before this method returns.
                if (activity instanceof WSResponse)
                    ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        } else {
            if (activity instanceof WSResponse) {
                LogUtils.printVerbose(TAG, "isNetworkAvailable--->" + activity.getString(R.string.CONNECTION_ERROR));
                ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Delegates with no dialog and an empty ExtraParam, so a result reaches the listener only
     * through WSResponse.
     */
    public static void FetchData(final Activity activity, final String url, final RequestBody body, String UrlCode) throws IOException {
        FetchData(activity, url, body, UrlCode, null, "");
    }

    /**
     * The caller's ProgressDialog goes into the second dialog slot; the eight-argument method
     * dismisses it and then skips the failure callback.
     */
    public static void FetchData(final Activity activity, final String url, final RequestBody body, String UrlCode, ProgressDialog progressDialog) throws IOException {
        FetchData(activity, url, body, UrlCode, null, progressDialog, "", null);
    }

    public static void FetchData(final Activity activity, final String url, final RequestBody body, String UrlCode, String ExtraParam) throws IOException {
        FetchData(activity, url, body, UrlCode, null, ExtraParam);
    }

    /**
     * This method is called to get/post the data.
     * It show a progress dialog and finsh it after response is complete or internet is ended
     * @param activity to get current activity
     * @param url url to pass in post
     * @param body body to pass in post call
     * @param UrlCode identfy url
     * @throws IOException
     */
    public static void FetchDataProgressDialog(final Activity activity, final String url, final RequestBody body, String UrlCode) throws IOException {
        FetchDataProgressDialog(activity, url, body, UrlCode, "");
    }

    /**
     * This method is called to get/post the data.
     * It show a progress dialog and finsh it after response is complete or internet is ended
     * @param activity to get current activity
     * @param url url to pass in post
     * @param body body to pass in post call
     * @param UrlCode identfy url
     * @param ExtraParam pass extra parameter in response
     * @throws IOException
     */
    public static void FetchDataProgressDialog(final Activity activity, final String url, final RequestBody body, String UrlCode, String ExtraParam) throws IOException {
        // The dialog is shown before any checks run; the slow-connection message is used only when
        // the connection is judged not fast, otherwise the text is empty.
        CustomProgress progressDialog = CustomProgress.getInstance();
        progressDialog.showProgress(activity, (!DeviceNetworkConnectivity.isConnectedFast(activity)) ? "Internet connection is slow...\n\n Please wait..." : "", false);
        FetchData(activity, url, body, UrlCode, progressDialog, ExtraParam);
    }

    /**
     * This method is called to get/post the data.
     * It show a progress dialog and finsh it after response is complete or internet is ended
     * @param activity to get current activity
     * @param url url to pass in post
     * @param body body to pass in post call
     * @param UrlCode identfy url
     * @param ExtraParam pass extra parameter in response
     * @param ExtraObj Object to request and response parameter in response
     * @throws IOException
     */
    public static void FetchDataProgressDialog(final Activity activity, final String url, final RequestBody body, String UrlCode, String ExtraParam, Object ExtraObj) throws IOException {
        CustomProgress progressDialog = CustomProgress.getInstance();
        progressDialog.showProgress(activity, (!DeviceNetworkConnectivity.isConnectedFast(activity)) ? "Internet connection is slow...\n\n Please wait..." : "", false);
        // Passes ExtraObj so that, with a non-empty ExtraParam, a success is delivered to
        // WSResponseWithObject.
        FetchData(activity, url, body, UrlCode, progressDialog, null, ExtraParam, ExtraObj);
    }

    /**
     * Delegates with no ProgressDialog and no ExtraObj.
     */
    public static void FetchData(final Activity activity, final String url, final RequestBody body, String UrlCode, CustomProgress progressDialog, String ExtraParam) {
        FetchData(activity, url, body, UrlCode, progressDialog, null, ExtraParam, null);
    }


    /**
     * Checks run in order: stored user ID, network, then internet. Each failed check or failed
     * call shows a toast, bumps the shared counters and hides the dialog that was given; the
     * Failure callback is sent only when neither dialog was passed, so a screen that supplies a
     * dialog learns of failures only through the toast and the hidden dialog.
     */
    public static void FetchData(final Activity activity, final String url, final RequestBody body, final String UrlCode, final CustomProgress progressDialog,final ProgressDialog progressDialog1, final String ExtraParam,final Object ExtraObj)  {
        // Captured before the checks and the enqueue, so the logged elapsed time also covers the
        // checks and any time the call waited in the dispatcher queue.
        final long startTime = System.currentTimeMillis();
        final long timeout = new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40);
        LogUtils.printVerbose(TAG, String.valueOf(timeout));
        // With no stored user ID, nothing is sent and no OnResponse is called; the user is sent to
        // the login screen instead.
        if (!TextUtils.isEmpty(new SharedPrefManager(activity).GetSPDataString("SP_UserID", ""))) {
            if (Smart.isNetworkAvailable(activity)) {
                if (Smart.isInternetAvailable(activity)) {
                    final OkHttpClient client;
                    // Multipart form bodies skip AddRequestParam, so only non-form bodies have the
                    // time zone added.
                    if (body.contentType().subtype().equals(MultipartBody.FORM.subtype()) || body.contentType().subtype().equals("application/x-www-form-urlencoded")) {
                        client = new OkHttpClient().newBuilder()
                                .connectTimeout(timeout, TimeUnit.SECONDS)
                                .readTimeout(timeout, TimeUnit.SECONDS)
                                .writeTimeout(timeout, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        Response response = chain.proceed(chain.request());
                                        int code = response.code();
                                        LogUtils.printVerbose(TAG, "response.code--" + code);
                                        return response;
                                    }
                                }).build();
                    } else {
                        // Application interceptors run in the order they are added, so the time
                        // zone is added first and the logging interceptor sees the response to the
                        // rewritten request.
                        client = new OkHttpClient().newBuilder()
                                .connectTimeout(timeout, TimeUnit.SECONDS)
                                .readTimeout(timeout, TimeUnit.SECONDS)
                                .writeTimeout(timeout, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .addInterceptor(new AddRequestParam(activity))

                                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        Response response = chain.proceed(chain.request());
                                        int code = response.code();
                                        LogUtils.printVerbose(TAG, "response.code--" + code);
                                        return response;
                                    }
                                })
                                .build();
                    }

                    final Request request;
                    // ExtraParam is sent as a Token header only when it is longer than 20
                    // characters; a short tag such as "Edit" (4 characters) is not sent. The
                    // listener routing further down depends only on whether ExtraParam is empty,
                    // not on its length.
                    if (!Smart.isStringNullOrEmpty(ExtraParam) && ExtraParam.length() > 20) {
                        request = new Request.Builder()
                                .url(url)
                                .post(body)
                                .header("Token", ExtraParam)
                                .build();
                    } else {
                        request = new Request.Builder()
                                .url(url)
                                .post(body)
                                .build();
                    }
                    // Logs the body as passed in; the time zone added by AddRequestParam shows up
                    // only in that interceptor's own "New body" log.
                    LogUtils.printVerbose("RequestBody", BodyToString(request));
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // Error getting response
                            e.printStackTrace();
                            LogUtils.printVerbose("WebService-Failure", "Failure");
                            final long elapsedTime = System.currentTimeMillis() - startTime;
                            LogUtils.printVerbose(TAG, "onFailure -- Total elapsed request/response time in milliseconds: " + elapsedTime);
                            // The exception is only a carrier for the message recorded in
                            // Crashlytics; it is never thrown.
                            Exception exception= new Exception("onFailure -- Time Taken By API ---- " + elapsedTime + " at ----"+ DateTimeUtils.getDateTime() + "\n\n" + url + "\n\n" + BodyToString(request));
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    responseAPI++;
                                    responseAPIURLCode.add(UrlCode);
                                    LogUtils.printVerbose("OnFailure--->", "Resposnse Failed!!!----" + url);
                                    // SSL handshake and connect failures are shown as no internet,
                                    // socket timeouts as a server timeout, unknown hosts as a
                                    // server error, and any other IOException by its own localized
                                    // message.
                                    if ( e instanceof SSLHandshakeException || e instanceof ConnectException)
                                        CustomToast.makeText(activity, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    else if ( e instanceof SocketTimeoutException)
                                        CustomToast.makeText(activity, activity.getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    else if ( e instanceof UnknownHostException)
                                        CustomToast.makeText(activity, activity.getString(R.string.SERVER_ERROR), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    else
                                        CustomToast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();

                                    // The CustomProgress dialog takes priority, then the
                                    // ProgressDialog; only when neither was passed is the listener
                                    // told of the failure.
                                    if (null != progressDialog)
                                        progressDialog.hideProgress();
                                    else if(progressDialog1!=null)
                                        progressDialog1.dismiss();
                                    else
                                        if (activity instanceof WSResponse)
                                            ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.SERVER_ERROR_TIMEOUT));
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // When the response is null, the last branch reports a generic "try
                            // again" failure.
                            if (null != response) {
                                if (response.isSuccessful()) {
                                    // string() reads and closes the body, so the text is read once
                                    // here and reused below.
                                    final String strResult = response.body().string();
                                    LogUtils.printVerbose("Response--->", strResult);
                                    LogUtils.printVerbose("message--->", response.message());
                                    LogUtils.printVerbose("response--->", response.headers().toString());
                                    LogUtils.printVerbose("cacheResponse--->", (null == response.cacheResponse()) ? "-NA-" : response.cacheResponse().toString());
                                    LogUtils.printVerbose("networkResponse--->", (null != response.networkResponse()) ? response.networkResponse().toString() : "-NA-");
                                    final long elapsedTime = System.currentTimeMillis() - startTime;
                                    LogUtils.printVerbose(TAG, url + " -- milliseconds: " + elapsedTime);
                                    // Both dialogs are hidden here, before the result is checked.
                                    // An empty result therefore also leaves no progress shown; where
                                    // neither was passed in, it is a Failure, as the other failures
                                    // are, so a screen's own dialog is dismissed there.
                                    if (null != progressDialog)
                                        progressDialog.hideProgress();
                                    if(progressDialog1!=null)
                                        progressDialog1.dismiss();
                                    // Report calls slower than 10 seconds
                                    if (elapsedTime > 10000)
                                    {
                                        // Slow calls are recorded in Crashlytics with URL, elapsed
                                        // milliseconds, body and time, but otherwise are handled
                                        // like any other response; for example, 12500 ms is
                                        // reported and 9000 ms is not.
                                        Exception exception= new Exception(url + "\n\n Web Service Taking Too Much Time ----"+ elapsedTime + "\n\n" + BodyToString(request) + "\n\n----"+ DateTimeUtils.getDateTime());
                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                    }
                                    // Unlike the failure branches, the success callbacks below are
                                    // called directly on the OkHttp background thread, not through
                                    // runOnUiThread.
                                    if (!Smart.isStringNullOrEmpty(strResult)) {
                                        // Routing: an empty ExtraParam goes to WSResponse; a
                                        // non-empty ExtraParam with a null ExtraObj goes to
                                        // WSResponseWithExtra; both set goes to
                                        // WSResponseWithObject. An activity that implements only
                                        // WSResponse gets nothing when ExtraParam is set.
                                        if (Smart.isStringNullOrEmpty(ExtraParam)) {
                                            if (activity instanceof WSResponse)
                                                ((WSResponse) activity).OnResponse(UrlCode, Success, strResult);
                                        } else {
                                            if(null == ExtraObj){
                                                if (activity instanceof WSResponseWithExtra)
                                                    ((WSResponseWithExtra) activity).OnResponse(UrlCode, ExtraParam, Success, strResult);
                                            }else{
                                                if (activity instanceof WSResponseWithObject)
                                                    ((WSResponseWithObject) activity).OnResponse(UrlCode, ExtraParam, ExtraObj, Success, strResult);
                                            }
                                        }
                                    } else {
                                        // A 2xx status with an empty body is treated as a failure:
                                        // toast and counters on the UI thread.
                                        LogUtils.printVerbose("responseFromServer--->", url + "----" + activity.getString(R.string.NO_DATA_FOUND) + "----" + strResult);
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                responseAPI++;
                                                responseAPIURLCode.add(UrlCode);
                                                CustomToast.makeText(activity, activity.getString(R.string.NO_DATA_FOUND), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                                LogUtils.printVerbose(TAG, "Failure From Server----" + url + "----" + BodyToString(request));
                                                // Same rule as the other failure paths: the listener
                                                // hears of the empty result only when no dialog was
                                                // passed in.
                                                if (null == progressDialog && progressDialog1 == null && activity instanceof WSResponse)
                                                    ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.NO_DATA_FOUND));
                                            }
                                        });
                                    }
                                } else {
                                    // For a non-2xx status, the error body is read here on the
                                    // background thread and passed as the Failure text when no
                                    // dialog was given.
                                    final String strResult = response.body().string();
                                    LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!----" + url + "----" + strResult);
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            responseAPI++;
                                            responseAPIURLCode.add(UrlCode);
                                            CustomToast.makeText(activity, activity.getString(R.string.RESPONSE_FAILED), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                            LogUtils.printVerbose(TAG, "Response notSuccessfull----" + url + "----" + BodyToString(request));
                                            if (null != progressDialog)
                                                progressDialog.hideProgress();
                                            else if(progressDialog1!=null)
                                                progressDialog1.dismiss();
                                            else
                                                if (activity instanceof WSResponse)
                                                    ((WSResponse) activity).OnResponse(UrlCode, Failure, strResult);
                                        }
                                    });
                                }
                            } else {
                                // A null response gets a fixed "Please Try Again Later." message
                                // for both the toast and the callback.
                                LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!----Null");
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        responseAPI++;
                                        responseAPIURLCode.add(UrlCode);
                                        CustomToast.makeText(activity, "Please Try Again Later.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        if (null != progressDialog)
                                            progressDialog.hideProgress();
                                        else if(progressDialog1!=null)
                                            progressDialog1.dismiss();
                                        else
                                            if (activity instanceof WSResponse)
                                                ((WSResponse) activity).OnResponse(UrlCode, Failure, "Please Try Again Later.");
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // The network check passed but the internet check failed; this is handled on
                    // the UI thread like a failed call.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            responseAPI++;
                            responseAPIURLCode.add(UrlCode);
                            CustomToast.makeText(activity, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            if (null != progressDialog)
                                progressDialog.hideProgress();
                            else if(progressDialog1!=null)
                                progressDialog1.dismiss();
                            else
                                if (activity instanceof WSResponse)
                                    ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                        }
                    });
                }
            } else {
                // The network check failed; the internet check is not attempted.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        responseAPI++;
                        responseAPIURLCode.add(UrlCode);
                        CustomToast.makeText(activity, activity.getString(R.string.CONNECTION_ERROR), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        if (null != progressDialog)
                            progressDialog.hideProgress();
                        else if(progressDialog1!=null)
                            progressDialog1.dismiss();
                        else
                            if (activity instanceof WSResponse)
                                ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.CONNECTION_ERROR));
                    }
                });
            }
        } else {
            // Unlike the other branches, both dialogs are closed independently here, and no
            // OnResponse is sent; the activity is finished after the login screen is started.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    responseAPI++;
                    responseAPIURLCode.add(UrlCode);
                    CustomToast.makeText(activity, activity.getString(R.string.PLEASE_LOGIN), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    if (null != progressDialog)
                        progressDialog.hideProgress();
                    if( progressDialog1!=null)
                        progressDialog1.dismiss();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });

        }
    }
}
