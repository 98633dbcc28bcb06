/*
 * Builds OkHttp clients whose connect, read and write timeouts come from the
 * "SP_TIME_OUT_IN_SECONDS" preference (40 seconds by default), whose TLS uses the platform default
 * trust manager, and which, when an Activity is given, carry an interceptor that adds the stored
 * user time zone to JSON request bodies. The interceptor turns the body into a string, parses it
 * as a JSON object or else as a JSON array of objects, and sets "UserTimeZone" on each object. It
 * then sends the rewritten body. Bodies that are neither pass through unchanged. getInstance
 * builds a fresh instance and client on every call.
 */
package app.welralor.webservice;

import android.app.Activity;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class OkHttpSingleton {

    /**
     * Set once in the constructor; each instance owns its own dispatcher and connection pool.
     */
    private final OkHttpClient client;

    private OkHttpSingleton(Activity activity) {
        final SharedPrefManager spManager;
        // The 40-second default applies when activity is null; with an activity, a missing
        // preference also yields 40.
        long timeOut = 40;
        if (activity != null) {
            spManager = new SharedPrefManager(activity);
            timeOut = spManager.GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40L);
        }

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // One value in seconds drives all three timeouts. Connection-failure retries are off, so a
        // failed connect reaches the caller instead of being retried on another route.
        builder.connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);


        try {
            // Each getTrustManager call builds a new factory. When it returns null, no socket
            // factory is set and OkHttp keeps its own TLS defaults.
            if (getTrustManager() != null) {
                // Use the TLS socket factory with the platform's default trust manager
                final SSLSocketFactory sslSocketFactory
                        = new TLSSocketFactory();

                builder.sslSocketFactory(sslSocketFactory
                        , getTrustManager());

            }
        } catch (KeyManagementException | IllegalStateException | NoSuchAlgorithmException e) {
            // If building TLSSocketFactory throws one of these, the stack trace is printed and the
            // client is built without the custom socket factory.
            e.printStackTrace();
        }

        //add the user's time zone to request bodies
        if (activity != null) {
            // The interceptor keeps a reference to this Activity for as long as the client lives.
            builder.addInterceptor(new AddRequestParam(activity));
        }

        this.client = builder.build();
    }

    /**
     * Every call builds a new client, which is not kept in a static field. Earlier clients keep
     * their own dispatcher and connection pool.
     */
    public static OkHttpSingleton getInstance(Activity activity) {
        final OkHttpSingleton instance = new OkHttpSingleton(activity);

        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * cancelAll cancels both queued and running calls on this client's dispatcher. It leaves idle
     * pooled connections in place.
     */
    public void closeConnections() {
        //if for some cause you want to close all connections.
        this.client.dispatcher().cancelAll();
    }

    /**
     * Same timeouts and retry setting as the constructor, but the SSLContext is built here from
     * the default trust manager. Any failure is rethrown wrapped in RuntimeException.
     */
    private static OkHttpClient getUnsafeOkHttpClient(Activity activity, long timeOut, boolean isAddDeviceParams) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            // Validate certificates with the platform's default trust manager
            final X509TrustManager trustManager = getTrustManager();
            if (trustManager != null) {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                // A null key manager array means no client certificate is presented; only the
                // server's chain is checked.
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }

            OkHttpClient okHttpClient = builder.build();

            //add the user's time zone to request bodies
            if (isAddDeviceParams && activity != null) {
                // newBuilder starts from the built client's settings, so the result shares its
                // connection pool and dispatcher and adds the interceptor on top.
                OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
                newBuilder.addInterceptor(new AddRequestParam(activity));
                okHttpClient = newBuilder.build();

            }

            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. A request with no
     * body gives "". That parses as JSON null, so the interceptor passes the request on unchanged.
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
            // This literal is neither a JSON object nor an array, so a body that fails to write
            // leads the interceptor to forward the original request.
            return "did not work";
        }
    }

    /**
     * Initialising with a null KeyStore loads the system's default trusted certificates. Null is
     * returned on NoSuchAlgorithm or KeyStore errors.
     */
    private static X509TrustManager getTrustManager() {
        X509TrustManager trustManager = null;

        try {
            // Creating a TrustManagerFactory with the default algorithm:
            final TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            );

            // Load the trustManagerFactory with the keyStore (it may be null):
            trustManagerFactory.init((KeyStore) null);

            // Acquiring the TrustManagers:
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Only a single X509TrustManager is accepted. Zero managers, several, or a non-X509
            // one all yield null.
            if (!(trustManagers.length == 1
                    && trustManagers[0] instanceof X509TrustManager)) {
                return null;
            }
            trustManager = (X509TrustManager) trustManagers[0];

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return trustManager;
    }

    /**
     * Rewrites each outgoing JSON body to carry "UserTimeZone" before passing the request down the
     * chain.
     */
    public static class AddRequestParam implements Interceptor {

        private final Activity activity;

        public AddRequestParam(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();

            String bodyString = BodyToString(request);

            Gson gson;
            // serializeNulls keeps null-valued fields in the output. Pretty printing means object
            // bodies go out with line breaks and indentation.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            gson = builder.setLenient().create();

            //add req params in json array or json object accordingly
            final String userTimeZone = new SharedPrefManager(activity).GetSPDataString("SP_USER_TIME_ZONE", "");
            try {
                // addProperty replaces any existing "UserTimeZone". For example, {"Id":5} becomes
                // {"Id":5,"UserTimeZone":"<stored value>"}.
                JsonObject jsonObjectListParams = new JsonParser().parse(bodyString).getAsJsonObject();
                jsonObjectListParams.addProperty("UserTimeZone", userTimeZone);

                LogUtils.printVerbose("Json body=> %s", gson.toJson(jsonObjectListParams));
                bodyString = gson.toJson(jsonObjectListParams);
            } catch (Exception e) {
                try {
                    // Reached when the body is not an object. If any element is not an object,
                    // getAsJsonObject throws inside the loop and the original request is sent,
                    // since only the parsed copy was changed.
                    JsonArray jsonArrayListParams = new JsonParser().parse(bodyString).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArrayListParams) {
                        JsonObject jsonObjectListParams = jsonElement.getAsJsonObject();
                        jsonObjectListParams.addProperty("UserTimeZone", userTimeZone);
                    }

                    // Arrays are serialized compactly with toString, not with the pretty-printing
                    // gson used for objects.
                    bodyString = jsonArrayListParams.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return chain.proceed(request);
                }
            }

            // The body is always resent with WebAPIConstants.JSON as its media type, whatever the
            // original content type was. Method and headers are kept.
            final RequestBody body = RequestBody.create(WebAPIConstants.JSON, bodyString);
            final Request newRequest = request.newBuilder()
                    .method(request.method(), body)
                    .build();

            // A body built from a string can be written again, so reading it for the log does not
            // consume what is sent.
            LogUtils.printVerbose("New body=> %s", BodyToString(newRequest));

            return chain.proceed(newRequest);
        }
    }

}
