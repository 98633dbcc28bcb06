/*
 * Static helpers over ContextCompat and ActivityCompat for checking and requesting runtime
 * permissions.
 */
package app.melvavan.effezzientordermodulelibrary.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RunTimePermission {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only for a non-empty array whose first permission is granted. Later entries are
     * not checked, and an empty array gives false.
     */
    public static boolean checkPermission(Context context, String[] permission) {
        return permission.length > 0 && ContextCompat.checkSelfPermission(context, permission[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both request methods start the system request and return false at once. The outcome arrives
     * later in the activity's onRequestPermissionsResult with the given permission_code.
     */
    public static boolean requestPermission(Activity mActivity, String permission, int permission_code) {
        ActivityCompat.requestPermissions(mActivity, new String[]{permission}, permission_code);
        return false;
    }

    public static boolean requestPermission(Activity mActivity, String[] permission, int permission_code) {
        ActivityCompat.requestPermissions(mActivity, permission, permission_code);
        return false;
    }

}
