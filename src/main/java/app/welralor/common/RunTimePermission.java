/*
 * Static helpers around the AndroidX permission calls. The check methods compare
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED, and the request methods pass
 * permissions and a request code to ActivityCompat.requestPermissions.
 */
package app.welralor.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RunTimePermission {
    /**
     * Checks the dangerous permissions and requests them.
     */

    public static boolean checkPermission(Context context, String permissions) {
        return ContextCompat.checkSelfPermission(context, (permissions)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every entry is granted. An empty array counts as not granted.
     */
    public static boolean checkPermission(Context context, String[] permissionList) {
        if (permissionList.length > 0) {
            for (String permission : permissionList) {
                // Returns at the first permission that is not granted.
                if (ContextCompat.checkSelfPermission(context, (permission)) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Always returns false; the user's answer arrives later in the activity's
     * onRequestPermissionsResult with the same request code.
     */
    public static boolean requestPermission(Activity context, String permission, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Same as above, for several permissions in one prompt.
     */
    public static boolean requestPermission(Activity context, String[] permissionsRequired, int requestCode) {
        ActivityCompat.requestPermissions(context, permissionsRequired, requestCode);
        return false;
    }
}
