/*
 * Static helpers that check whether one or several runtime permissions are granted, and ask the
 * system for them. A request returns at once, and the user's answer arrives later in the
 * activity's permission-result callback with the same request code.
 */
package app.melvavan.effezzientuploaddocument.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * ************************************************************************************************
 * <p>RunTimePermission</p>
 * <p>
 * Check permission for single and array of permissions and request permission
 * </p>
 * ************************************************************************************************
 **/

public class RunTimePermission
{
    public static boolean checkPermission(Context context, String permission)
    {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String[] permissionArr)
    {
        // An empty array yields false, not true; otherwise the loop returns true only when every
        // entry is granted, stopping at the first one that is denied.
        if (permissionArr.length == 0)
        {
            return false;
        }
        for (String permission : permissionArr)
        {
            if (!checkPermission(context, permission))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean requestPermission(Activity activity, String permission, int requestCode)
    {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        // Returns false in every case, because the grant is not known until the asynchronous
        // callback runs.
        return false;
    }

    public static boolean requestPermission(Activity activity, String[] permissionArr, int requestCode)
    {
        ActivityCompat.requestPermissions(activity, permissionArr, requestCode);
        return false;
    }
}
