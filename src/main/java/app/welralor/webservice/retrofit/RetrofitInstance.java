/*
 * Keeps one lazily built Retrofit and OkHttpClient in static fields for WebAPIConstants.MAIN_URL.
 * It also builds uncached Retrofit instances for a caller-given base URL, and maps call failures
 * to error toasts. The timeout preference is reread on every getRetrofitInstance call, but it only
 * shapes the client built on the first call, because neither cached field is ever reset. The
 * interceptor here adds "UserTimeZone" to JSON object or array bodies in the same way as
 * OkHttpSingleton's, without logging the object case.
 */
package app.welralor.webservice.retrofit;

import android.content.Context;
import android.widget.Toast;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {
    /**
     * Built by initOkHttp on the first getRetrofitInstance call and reused afterwards.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    /**
     * In seconds. It starts at 40 and is overwritten from the preference whenever a non-null
     * context is passed.
     */
    private static int REQUEST_TIMEOUT = 40;

    private RetrofitInstance() {
    }

    /**
     * Builds a new Retrofit on every call with no client set, so Retrofit's own default
     * OkHttpClient is used: no time-zone interceptor and no custom timeouts. baseURL must end with
     * "/".
     */
    public static Retrofit getRetrofitInstanceForGoogleAPI(String baseURL) {
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofitInstance(Context context) {
        if (context != null) {
            // The stored long is narrowed to int; for example, 40L becomes 40.
            REQUEST_TIMEOUT = (int) new SharedPrefManager(context).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40L);
        }

        // If the first call passes a null context, the cached client has no interceptor, and later
        // calls with a context do not add one.
        if (okHttpClient == null)
            initOkHttp(context);

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebAPIConstants.MAIN_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Applies REQUEST_TIMEOUT as it stands at first use to connect, read and write. Retry on
     * connection failure is left at OkHttp's default.
     */
    private static void initOkHttp(Context context) {
        OkHttpClient.Builder httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);

        if (context != null) {
            // The application context is held instead of the caller's context, so the long-lived
            // static client does not keep an Activity alive.
            httpClient.addInterceptor(new AddRequestParam(context.getApplicationContext()));
        }

        okHttpClient = httpClient.build();
    }

    /**
     * Empty string for a request without a body. Like the literal returned on IOException, it
     * parses to neither object nor array, so the interceptor forwards such requests unchanged.
     */
    private static String BodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();

            if (copy.body() != null) {
                copy.body().writeTo(buffer);
            }

            return buffer.readUtf8();
        } catch (final IOException ignored) {
            return "did not work";
        }
    }

    /**
     * SSLHandshakeException and SocketTimeoutException are both IOExceptions, so they must be
     * tested before the IOException branch or their specific messages would never show. An HTTP
     * 500 shows as "500-" followed by the exception message.
     */
    public static void handleError(Context context, Throwable throwable) {
        if (throwable instanceof HttpException) {
            //Get response code
            int responseCode = ((HttpException) throwable).code();
            CustomToast.makeText(context,
                    responseCode + "-" + throwable.getLocalizedMessage(),
                    Toast.LENGTH_LONG,
                    CustomToast.ERROR).show();
        } else if (throwable instanceof SSLHandshakeException) {
            CustomToast.makeText(context, context.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG, CustomToast.ERROR).show();
        } else if (throwable instanceof SocketTimeoutException) {
            CustomToast.makeText(context, context.getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG, CustomToast.ERROR).show();
        } else if (throwable instanceof IOException) {
            CustomToast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
        } else {
            CustomToast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    /**
     * Same rewriting as OkHttpSingleton.AddRequestParam, but built from a Context.
     */
    public static class AddRequestParam implements Interceptor {
        private final Context activity;

        public AddRequestParam(Context context) {
            this.activity = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();

            String bodyString = BodyToString(request);

            Gson gson;
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            gson = builder.setLenient().create();

            //add req params in json array or json object accordingly
            final String userTimeZone = new SharedPrefManager(activity).GetSPDataString("SP_USER_TIME_ZONE", "");
            try {
                JsonObject jsonObjectListParams = new JsonParser().parse(bodyString).getAsJsonObject();
                jsonObjectListParams.addProperty("UserTimeZone", userTimeZone);

                // Object bodies are re-serialized pretty-printed with nulls kept; any existing
                // "UserTimeZone" is overwritten.
                bodyString = gson.toJson(jsonObjectListParams);
            } catch (Exception e) {
                // Object is not a json object
                try {
                    // A single non-object element makes getAsJsonObject throw in the loop, and the
                    // original request is sent as it was.
                    JsonArray jsonArrayListParams = new JsonParser().parse(bodyString).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArrayListParams) {
                        JsonObject jsonObjectListParams = jsonElement.getAsJsonObject();
                        jsonObjectListParams.addProperty("UserTimeZone", userTimeZone);
                    }

                    bodyString = jsonArrayListParams.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Object is not a json array either
                    return chain.proceed(request);
                }
            }

            // The method is kept and the body is replaced with WebAPIConstants.JSON as its media
            // type.
            final RequestBody body = RequestBody.create(WebAPIConstants.JSON, bodyString);
            final Request newRequest = request.newBuilder()
                    .method(request.method(), body)
                    .build();

            // The string-backed body can be written again, so logging it leaves the body intact
            // for the call below.
            LogUtils.printVerbose("Retrofit New body=> %s", BodyToString(newRequest));

            return chain.proceed(newRequest);
        }
    }
}
