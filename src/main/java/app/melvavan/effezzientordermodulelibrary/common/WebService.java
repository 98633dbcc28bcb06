/*
 * Sends POST requests with OkHttp and hands each outcome back to the calling screen. Most entry
 * points are overloads that fill in defaults and end in the eight-argument FetchData. That method
 * checks for a stored login, builds a client whose timeout comes from shared preferences, may add
 * a Token header, and enqueues the call. For bodies that are not forms, the AddRequestParam
 * interceptor rewrites the JSON to carry the user's time zone. Results reach whichever of the
 * three listener interfaces the activity implements, chosen by ExtraParam and ExtraObj, while the
 * static counter and code list record outcomes that end without a successful delivery.
 */
package app.melvavan.effezzientordermodulelibrary.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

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
     * Status strings passed as the status argument of every listener call in this class; compare
     * against these constants rather than retyping the words.
     */
    public static final String Success = "Success";
    public static final String Failure = "Failure";
    public static int requestAPI = 0;
    /**
     * Incremented on the UI thread in the eight-argument FetchData for failure, empty body,
     * unsuccessful HTTP code, null response and missing login, but not for a successful delivery.
     */
    public static int responseAPI = 0;
    public static ArrayList<String> requestAPIURLCode = new ArrayList<>();
    /**
     * Gets the UrlCode appended at each point where responseAPI is incremented, so its size tracks
     * those increments; nothing in this class clears it, so it grows for the life of the process.
     */
    public static ArrayList<String> responseAPIURLCode = new ArrayList<>();

    /**
     * Set through setCallback; the static FetchData methods take their listener from the context
     * or activity argument instead.
     */
    private WSResponse callback;

    /**
     * Standalone POST with fixed 40 second timeouts that leaves result handling to the caller's
     * Callback; the Call is returned so the caller can cancel it.
     */
    public static Call post(String url, RequestBody requestBody, Callback callback) throws IOException {
        // A new client per call means no settings are shared between requests, and with
        // retryOnConnectionFailure(false) OkHttp does not silently send the POST a second time.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // Logging serialises the body into a buffer before the call is enqueued.
        LogUtils.printVerbose("RequestBody", BodyToString(request));
        //To Show Response Asychronoys
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Renders a request body as UTF-8 text for logs and for the interceptor; any IOException while
     * writing yields the fixed text "did not work" instead of an exception.
     */
    private static String BodyToString(Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            // writeTo copies the body bytes into the in-memory Okio buffer, and readUtf8 then
            // drains that buffer into a String.
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Public variant for a bare RequestBody: it wraps the body in a Request that is never sent,
     * only so the same copy-and-buffer steps can run.
     */
    public static String BodyToString(RequestBody request) {
        Request req = new Request.Builder()
                .url("http://placeholder.example/")
                .post(request)
                .build();

        try {
            final Request copy = req.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    // check internet connection before execution
    public static void FetchData(final Context activity, final String URL, RequestBody requestBody,
                                 final String UrlCode) throws IOException {
        // Two gates run in order: a network must be connected, and then the internet must be
        // reachable; each failing gate reports Failure with its own message string.
        if (Smart.isNetworkAvailable(activity)) {
            if (Smart.isInternetAvailable(activity)) {
                //get timeout in seconds
                long timeoutInSeconds = new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40);
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build();
                Request request = new Request.Builder()
                        .url(URL)
                        .post(requestBody)
                        .build();
                LogUtils.printVerbose("RequestBody", URL + "\n" + BodyToString(request));
                //To Show Response Asychronoys
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.printVerbose("WebService-Failure", Failure);
                        // Listeners are only called when the context implements the interface;
                        // otherwise the outcome is dropped silently.
                        if (activity instanceof WSResponse) {
                            ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.SERVER_ERROR_TIMEOUT));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body can be read only once, so it is kept in a local before
                            // being passed on.
                            String responseFromServer = response.body().string();
                            LogUtils.printVerbose("Resposnse--->", responseFromServer);
                            // A Token header in the reply changes the route: it is passed as
                            // ExtraInfo to WSResponseWithExtra, and a context implementing only
                            // WSResponse gets nothing.
                            String newToken = response.header("Token");
                            if (Smart.isStringNullOrEmpty(newToken)) {
                                if (activity instanceof WSResponse) {
                                    ((WSResponse) activity).OnResponse(UrlCode, Success, responseFromServer);
                                }
                            } else {
                                if (activity instanceof WSResponseWithExtra) {
                                    ((WSResponseWithExtra) activity).OnResponse(UrlCode, newToken, Success, responseFromServer);
                                }
                            }
                        } else {
                            // For non-2xx codes the server's error body is still read and handed
                            // to the listener as the Failure payload.
                            String responseFromServer = response.body().string();
                            LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!" + responseFromServer);
                            if (activity instanceof WSResponse) {
                                ((WSResponse) activity).OnResponse(UrlCode, Failure, responseFromServer);
                            }
                        }
                    }
                });
            } else {
                LogUtils.printVerbose(TAG, "isInternetAvailable--->" + activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                if (activity instanceof WSResponse) {
                    ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        } else {
            if (activity instanceof WSResponse) {
                LogUtils.printVerbose(TAG, "isNetworkAvailable--->" + activity.getString(R.string.CONNECTION_ERROR));
                ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * With an Activity argument, Java chooses this overload over the Context version as the more
     * specific type, so the call takes the login-checked path with no progress indicator and empty
     * ExtraParam, which routes success to WSResponse.
     */
    public static void FetchData(final Activity activity, final String URL, RequestBody requestBody,
                                 final String UrlCode) throws IOException {
        FetchData(activity, URL, requestBody, UrlCode, null, "");
    }

    /**
     * Passes the platform ProgressDialog through to the eight-argument method, which dismisses it
     * when the call ends.
     */
    public static void FetchData(final Activity activity, final String URL, RequestBody requestBody,
                                 final String UrlCode, final ProgressDialog progressDialog)
            throws IOException {
        FetchData(activity, URL, requestBody, UrlCode, null, progressDialog, "", null);

    }

    /**
     * A non-empty ExtraParam routes success to WSResponseWithExtra; if it is longer than 20
     * characters it is also sent as the Token header.
     */
    public static void FetchData(final Activity activity, final String URL, RequestBody requestBody,
                                 final String UrlCode, String ExtraParam)
            throws IOException {
        FetchData(activity, URL, requestBody, UrlCode, null, ExtraParam);

    }

    public static void FetchDataProgressDialog(final Activity activity, final String URL, RequestBody requestBody, final String UrlCode) throws IOException {
        FetchDataProgressDialog(activity, URL, requestBody, UrlCode, "");
    }

    /**
     * Shows the shared CustomProgress before sending, with a slow-connection message only when the
     * device does not report a fast connection and an empty message otherwise; the eight-argument
     * method hides it when the call ends.
     */
    public static void FetchDataProgressDialog(final Activity activity, final String URL, RequestBody requestBody, final String UrlCode, String ExtraParam) throws IOException {
        CustomProgress customProgressDialog = CustomProgress.getInstance();
        customProgressDialog.showProgress(activity,
                !DeviceNetworkConnectivity.isConnectedFast(activity) ?
                        "Internet connection is slow...\n\n Please wait..." : "", false);
        FetchData(activity, URL, requestBody, UrlCode, customProgressDialog, ExtraParam);
    }

    /**
     * Same as the five-argument variant but also carries ExtraObj, so with a non-empty ExtraParam
     * success goes to WSResponseWithObject.
     */
    public static void FetchDataProgressDialog(final Activity activity, final String URL, RequestBody requestBody, final String UrlCode, String ExtraParam, Object ExtraObj) throws IOException {
        CustomProgress customProgressDialog = CustomProgress.getInstance();
        customProgressDialog.showProgress(activity,
                !DeviceNetworkConnectivity.isConnectedFast(activity) ?
                        "Internet connection is slow...\n\n Please wait..." : "", false);
        FetchData(activity, URL, requestBody, UrlCode, customProgressDialog, null, ExtraParam, ExtraObj);
    }

    public static void FetchData(Activity activity, String url, RequestBody requestBody,
                                 String urlCode, final CustomProgress customProgressDialog, String ExtraParam) {
        FetchData(activity, url, requestBody, urlCode, customProgressDialog, null, ExtraParam, null);
    }

    /**
     * Core request path: it needs a stored user ID, chooses a client by content type, adds a Token
     * header when ExtraParam is long enough, and sends each result either to a listener or to a
     * toast.
     */
    public static void FetchData(final Activity activity, final String URL, RequestBody requestBody,
                                 final String UrlCode, final CustomProgress customProgressDialog,
                                 final ProgressDialog progressDialog, final String ExtraParam, final Object ExtraObj) {
        // Captured before enqueueing so the callbacks can log total round-trip time, including
        // time spent in the queue.
        long startTime = System.currentTimeMillis(); // Used to measure request - response time.

        String loginId = new SharedPrefManager(activity).GetSPDataString("SP_UserID", "");
        // Without a login ID nothing is sent; the else branch only shows a toast and closes any
        // progress indicator, and no listener is called.
        if (!TextUtils.isEmpty(loginId)) {
            OkHttpClient client = null;
            //get timeout in seconds
            long timeoutInSeconds = new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40);

            // Form bodies are sent as they are; other bodies get the user's time zone added
            if (!(requestBody.contentType().subtype().equals(MultipartBody.FORM.subtype()) ||
                    requestBody.contentType().subtype().equals("x-www-form-urlencoded")))
                client = new OkHttpClient().newBuilder()
                        .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .addInterceptor(new AddRequestParam(activity))
                        .build();
            else
                client = new OkHttpClient().newBuilder()
                        .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build();

            final Request request;
            // The length test decides whether ExtraParam is a token: a 36-character value becomes
            // the Token header, while a short tag like "edit" only selects the listener.
            if (!Smart.isStringNullOrEmpty(ExtraParam) && ExtraParam.length() > 20)
                request = new Request.Builder()
                        .url(URL)
                        .post(requestBody)
                        .header("Token", ExtraParam)
                        .build();
            else
                request = new Request.Builder()
                        .url(URL)
                        .post(requestBody)
                        .build();
            LogUtils.printVerbose("RequestBody", BodyToString(request));
            //background
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    e.printStackTrace();
                    LogUtils.printVerbose("WebService-Failure", Failure);
                    long timeMs = System.currentTimeMillis() - startTime;
                    LogUtils.printVerbose(TAG, "onFailure -- Total elapsed request/response time in milliseconds: " + timeMs);
                    // UI work such as toasts and dialogs must run on the main thread, so the
                    // failure handling is posted to it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseAPI += 1;
                            responseAPIURLCode.add(UrlCode);
                            LogUtils.printVerbose("OnFailure--->","Response Failed!!!----"+URL);
                            CustomToast.makeText(activity, activity.getString(R.string.SERVER_ERROR_TIMEOUT),
                                    Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            // This is an if-else chain, so the listener hears about the failure
                            // only when neither kind of progress indicator was passed; with one,
                            // the caller sees only the toast.
                            if (customProgressDialog != null)
                                customProgressDialog.hideProgress();
                            else if (progressDialog != null)
                                progressDialog.dismiss();
                            else if (activity instanceof WSResponse) {
                                ((WSResponse) activity).OnResponse(UrlCode, Failure, activity.getString(R.string.SERVER_ERROR_TIMEOUT));
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // Success handling stays on OkHttp's background thread: the progress
                            // indicators are closed and the listener is called from there.
                            final String responseFromServer = response.body().string();
                            LogUtils.printVerbose("Response--->", responseFromServer);
                            LogUtils.printVerbose("message--->", response.message());
                            LogUtils.printVerbose("response--->", response.headers().toString());
                            LogUtils.printVerbose("cacheResponse--->", (response.cacheResponse() == null) ? "-NA-" : response.cacheResponse().toString());
                            LogUtils.printVerbose("networkResponse--->", (response.networkResponse() == null) ? "-NA-" : response.networkResponse().toString());

                            long timeMs = System.currentTimeMillis() - startTime;
                            LogUtils.printVerbose(TAG, URL + " -- milliseconds: " + timeMs);

                            // Unlike the error paths, these are separate ifs and do not stop the
                            // listener call that follows.
                            if (customProgressDialog != null)
                                customProgressDialog.hideProgress();
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            // An empty 2xx body is treated as no data; it produces a toast and a
                            // counter entry but no listener call.
                            if (!Smart.isStringNullOrEmpty(responseFromServer)) {
                                // Listener choice: empty ExtraParam goes to WSResponse; non-empty
                                // with ExtraObj goes to WSResponseWithObject; non-empty without it
                                // goes to WSResponseWithExtra; the activity must implement the
                                // matching interface or the result is dropped.
                                if (Smart.isStringNullOrEmpty(ExtraParam)) {
                                    if (activity instanceof WSResponse) {
                                        ((WSResponse) activity).OnResponse(UrlCode, Success, responseFromServer);
                                    }
                                } else if (ExtraObj != null) {
                                    if (activity instanceof WSResponseWithObject) {
                                        ((WSResponseWithObject) activity).OnResponse(UrlCode, ExtraParam, ExtraObj, Success,
                                                responseFromServer);
                                    }
                                } else {
                                    if (activity instanceof WSResponseWithExtra) {
                                        ((WSResponseWithExtra) activity).OnResponse(UrlCode, ExtraParam, Success,
                                                responseFromServer);
                                    }
                                }
                            } else {
                                LogUtils.printVerbose("responseFromServer--->", URL + "----" + activity.getString(R.string.NO_DATA_FOUND) + "----" + responseFromServer);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        responseAPI += 1;
                                        responseAPIURLCode.add(UrlCode);
                                        CustomToast.makeText(activity, activity.getString(R.string.NO_DATA_FOUND),
                                                Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        LogUtils.printVerbose(TAG, "Failure From Server----" + URL + "----" +
                                                BodyToString(request));
                                    }
                                });
                            }
                        } else {
                            // Read here, off the UI thread, because the body stream must be
                            // consumed before the Runnable runs.
                            final String responseFromServer = response.body().string();
                            LogUtils.printVerbose("Resposnse--->", "Resposnse Failed!!!----" + URL + "----" + responseFromServer);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    responseAPI += 1;
                                    responseAPIURLCode.add(UrlCode);
                                    CustomToast.makeText(activity, activity.getString(R.string.RESPONSE_FAILED),
                                            Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    LogUtils.printVerbose(TAG, "Response notSuccessfull----" + URL + "----" +
                                            BodyToString(request));
                                    // As in onFailure, the listener receives Failure only when no
                                    // progress indicator was supplied.
                                    if (customProgressDialog != null)
                                        customProgressDialog.hideProgress();
                                    else if (progressDialog != null)
                                        progressDialog.dismiss();
                                    else if (activity instanceof WSResponse) {
                                        ((WSResponse) activity).OnResponse(UrlCode, Failure, responseFromServer);
                                    }
                                }
                            });
                        }
                    } else {
                        LogUtils.printVerbose("Response--->", "Resposnse Failed!!!----Null");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                responseAPI += 1;
                                responseAPIURLCode.add(UrlCode);
                                CustomToast.makeText(activity, "Please Try Again Later.",
                                        Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                if (customProgressDialog != null)
                                    customProgressDialog.hideProgress();
                                else if (progressDialog != null)
                                    progressDialog.dismiss();
                                else if (activity instanceof WSResponse) {
                                    ((WSResponse) activity).OnResponse(UrlCode, Failure, "Please Try Again Later.");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Posted to the UI thread because the caller may be on any thread, and toasts and
            // dialogs need the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    responseAPI += 1;
                    responseAPIURLCode.add(UrlCode);
                    CustomToast.makeText(activity, activity.getString(R.string.PLEASE_LOGIN),
                            Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    if (customProgressDialog != null)
                        customProgressDialog.hideProgress();
                    // Both indicators are closed here, since these are separate ifs, while the
                    // other failure paths close only one.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        }

    }

    public void setCallback(WSResponse callback) {
        this.callback = callback;
    }

    /**
     * Basic listener: status is Success or Failure, and response is the server body or a
     * user-facing error message.
     */
    public interface WSResponse {
        void OnResponse(String UrlCode, String status, String response);
    }

    /**
     * Used when a call carries ExtraInfo: either the caller's ExtraParam or, in the Context-based
     * FetchData, the Token header from the response.
     */
    public interface WSResponseWithExtra {
        void OnResponse(String UrlCode, String ExtraInfo, String status, String response);
    }

    /**
     * Used when the call carried both ExtraParam and a non-null ExtraObj, which are passed back
     * unchanged.
     */
    public interface WSResponseWithObject {
        void OnResponse(String UrlCode, String ExtraInfo, Object ExtraObj, String status, String response);
    }

    /**
     * Interceptor that adds a UserTimeZone field to JSON bodies before they are sent; bodies it
     * cannot parse are sent unchanged.
     */
    public static class AddRequestParam implements Interceptor {
        /**
         * Kept only to reach shared preferences for the stored time zone.
         */
        private Activity activity;

        public AddRequestParam(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String bodyString = BodyToString(original);

            // serializeNulls keeps null fields in the rewritten object, so re-serialising does not
            // drop keys the server may expect.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.setLenient().create();
            // Empty when no time zone is stored, in which case the field is still added, with an
            // empty value.
            String userTimeZone = new SharedPrefManager(activity).GetSPDataString("SP_USER_TIME_ZONE", "");
            try {
                // A body that is not a JSON object throws here, which sends control to the array
                // attempt below.
                JsonObject bodyJsonObject = new JsonParser().parse(bodyString).getAsJsonObject();
                bodyJsonObject.addProperty("UserTimeZone", userTimeZone);

                LogUtils.printVerbose("Json body=> %s", gson.toJson(bodyJsonObject));

                bodyString = gson.toJson(bodyJsonObject);
            } catch (Exception e) {
                try {
                    // For an array, each element gets the field; for example [{"a":1},{"b":2}]
                    // becomes [{"a":1,"UserTimeZone":tz},{"b":2,"UserTimeZone":tz}]. An element
                    // that is not an object throws and the original request goes out unchanged.
                    JsonArray bodyJsonArray = new JsonParser().parse(bodyString).getAsJsonArray();
                    for (JsonElement element : bodyJsonArray) {
                        JsonObject obj = element.getAsJsonObject();
                        obj.addProperty("UserTimeZone", userTimeZone);
                    }
                    // Arrays are re-serialised compactly with toString, whereas objects come out
                    // pretty-printed through gson.
                    bodyString = bodyJsonArray.toString();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return chain.proceed(original);
                }
            }

            // The new body always uses the JSON media type from WebAPIConstants, whatever content
            // type the original body had.
            RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, bodyString);

            // Request customization: replace the body with the time-zone enriched one
            Request.Builder requestBuilder = original.newBuilder()
                    .method(original.method(), requestBody); //as it is set the request type
            Request request = requestBuilder.build();

            LogUtils.printVerbose("New body=> %s", BodyToString(request));

            return chain.proceed(request);
        }
    }
}
