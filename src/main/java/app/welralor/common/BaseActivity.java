package app.welralor.common;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that asks for a runtime permission and hands the outcome to permissionGranted, as a
 * map from permission to PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Already granted: permissionGranted is called at once. Otherwise the system asks the user;
     * when the user has refused before, a short explanation naming message comes first.
     */
    public void checkSinglePermission(final int requestCode, final String permission, String message) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            Map<String, Integer> result = new HashMap<>();
            result.put(permission, PackageManager.PERMISSION_GRANTED);
            permissionGranted(requestCode, result);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setMessage(message + " permission is needed for this.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Map<String, Integer> result = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED);
        }
        permissionGranted(requestCode, result);
    }

    /**
     * Told the outcome of a checkSinglePermission call made with requestCode.
     */
    public abstract void permissionGranted(int requestCode, Map<String, Integer> mapPermission);
}
