package app.melvavan.effezzientuploaddocument.retrofit;

import android.app.Activity;
import android.widget.Toast;

import app.melvavan.effezzientuploaddocument.R;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the upload server whose base URL the caller passes in. One Retrofit is kept and
 * rebuilt only when another base URL is asked for; the OkHttp client is shared.
 */
public class RetrofitInstance {
    private static final int REQUEST_TIMEOUT = 40;

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    private RetrofitInstance() {
    }

    /**
     * baseURL must end with "/", as Retrofit requires.
     */
    public static synchronized Retrofit getRetrofitInstance(Activity activity, String baseURL) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }

        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseURL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Shows the failure as a toast: the HTTP code and message for a server error, the app's
     * no-connection or time-out text for those two, otherwise the error's own message.
     * SSLHandshakeException and SocketTimeoutException are IOExceptions, so they are tested first.
     */
    public static void handleError(Activity activity, Throwable throwable) {
        String message;
        if (throwable instanceof HttpException) {
            message = ((HttpException) throwable).code() + "-" + throwable.getLocalizedMessage();
        } else if (throwable instanceof SSLHandshakeException) {
            message = activity.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION);
        } else if (throwable instanceof SocketTimeoutException) {
            message = activity.getString(R.string.SERVER_ERROR_TIMEOUT);
        } else {
            message = throwable.getLocalizedMessage();
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
