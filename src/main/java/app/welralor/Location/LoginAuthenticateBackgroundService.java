package app.welralor.Location;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Checks the "UserName" and "password" extras against the authentication endpoint in the
 * background (UserLoginActivity starts it), tells the user the outcome and stops.
 */
public class LoginAuthenticateBackgroundService extends Service {

    private static final String TAG = LoginAuthenticateBackgroundService.class.getSimpleName();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String userName = intent != null ? intent.getStringExtra("UserName") : null;
        String password = intent != null ? intent.getStringExtra("password") : null;
        Authenticate(userName, password, startId);
        return START_NOT_STICKY;
    }

    private void Authenticate(String userName, String password, final int startId) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> mapDataSet = new HashMap<>();
        mapDataSet.put("UserName", userName);
        mapDataSet.put("password", password);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapDataSet));
        try {
            WebService.post(WebAPIConstants.CP_MAIN_URL + WebAPIConstants.CP_LOGIN_AUTHENTICATE_URL, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.printVerbose(TAG, "Authenticate failed: " + e.getMessage());
                    showMessage(getString(R.string.SERVER_ERROR_TIMEOUT), CustomToast.ERROR);
                    stopSelf(startId);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body() != null ? response.body().string() : "";
                    LogUtils.printVerbose(TAG, result);
                    if (response.isSuccessful() && !Smart.isStringNullOrEmpty(result)) {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(result, BaseEntity.class);
                        if (baseEntity != null && baseEntity.statuscode) {
                            showMessage("Login", CustomToast.SUCCESS);
                        } else {
                            showMessage(baseEntity != null && baseEntity.errordata != null ? baseEntity.errordata.getMessage() : getString(R.string.RESPONSE_FAILED), CustomToast.ERROR);
                        }
                    } else {
                        showMessage(getString(R.string.RESPONSE_FAILED), CustomToast.ERROR);
                    }
                    stopSelf(startId);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf(startId);
        }
    }

    private void showMessage(final String message, final int type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG, type).show();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
