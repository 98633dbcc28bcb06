/*
 * Serves as a camera picture callback that stores each captured image in a fixed attendance folder
 * on external storage. When the camera delivers the image bytes, onPictureTaken asks getDir for
 * the folder, creates it if it is missing, builds a file name from the current date and time, and
 * writes the bytes in one call. Success and failure are both shown to the user through CustomToast
 * with the context given at construction, and failures are also logged through LogUtils.
 */
package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.Toast;

import app.welralor.controls.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoHandler implements Camera.PictureCallback {

    private static final String TAG = "PhotoHandler";
    /**
     * Used only to show toasts, so it must still be valid when the callback fires.
     */
    private final Context context;
    private String imagename;
    private File pictureFileDir;

    public PhotoHandler(Context context) {
        this.context = context;
    }

    public PhotoHandler(Context context, String name, File dir) {
        this.context = context;
        this.imagename = name;
        this.pictureFileDir = dir;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        File pictureFileDir = getDir();

        // mkdirs runs only when the folder is missing; if the folder cannot be created, the method
        // reports the error and returns before any file is written.
        if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
            LogUtils.printVerbose(TAG, "Can't create directory to save image.");
            CustomToast.makeText(context, "Can't create directory to save image.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            return;
        }

        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyymmddhhmmss", Locale.ENGLISH);
        stampFormat.format(new Date());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.ENGLISH);
        // The name is the date, an underscore, a 12-hour-clock time to the second, then the fixed
        // suffix _IMG_DAY_IN.jpg, so two pictures taken within the same second get the same name.
        String photoFile = dateFormat.format(new Date()) + "_" + "IMG_DAY_IN.jpg";

        String filename = pictureFileDir.getPath() + File.separator + photoFile;

        File pictureFile = new File(filename);
        try {
            // FileOutputStream truncates an existing file, so a picture with the same name
            // replaces the earlier one.
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();
            CustomToast.makeText(context, "New Image saved:" + photoFile, Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
        } catch (Exception error) {
            LogUtils.printVerbose(TAG, "File" + filename + "not saved: "
                    + error.getMessage());
            CustomToast.makeText(context, "Image could not be saved.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
    }

    /**
     * Resolves to <external storage>/Melvavan/Document/Attendance. Renaming any segment leaves
     * earlier pictures behind in the old folder.
     */
    private File getDir() {
        File sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document");
        return new File(sdDir, "Attendance");
    }
}
