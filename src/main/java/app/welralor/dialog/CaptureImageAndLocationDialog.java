package app.welralor.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.ImageCompression;
import app.welralor.common.Smart;
import app.welralor.interfaces.Constants;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.File;

/**
 * Selfie-with-location step of the attendance: opens the camera, shows the photo and the place
 * the device reports, and on Submit answers the caller (showForResult) with RESULT_OK and the
 * extras "FileName" (the photo's name in the Melvavan/Document folder, see
 * ImageCompression.getFilename), "Date" (as given to newInstance), Constants.LATTITUDE,
 * Constants.LONGITUDE and Constants.LOCATION_ADDRESS. Cancel, or leaving the camera without a
 * photo, answers RESULT_CANCELED. While shown, the dialog asks for one location fix itself (when
 * location permission is granted); fixes the host passes to onLocationUpdated count too. Submit
 * waits for the first fix, and for the photo to be shrunk.
 */
public class CaptureImageAndLocationDialog extends DialogFragmentResultable {

    private static final String TAG = "CaptureImageAndLocationDialog";
    private static final String ARG_DATE = "Date";
    private static final String STATE_FILE_NAME = "FileName";
    private static final int REQUEST_CAMERA = 1301;

    private String fileName;
    private Location location;
    private String address = "";
    private FragmentManager fragmentManager;
    private ImageCompression compression;

    private ImageView imgPreview;
    private TextView txtLocation;
    private Button btnSubmit;

    /**
     * @param date passed back unchanged under "Date"
     */
    public static CaptureImageAndLocationDialog newInstance(String date) {
        CaptureImageAndLocationDialog dialog = new CaptureImageAndLocationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The host's support fragment manager; the dialog keeps it while shown.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString(STATE_FILE_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        imgPreview = new ImageView(getActivity());
        imgPreview.setAdjustViewBounds(true);
        imgPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        root.addView(imgPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));

        txtLocation = new TextView(getActivity());
        txtLocation.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(txtLocation);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button btnRetake = new Button(getActivity());
        btnRetake.setText("Retake");
        Button btnCancel = new Button(getActivity());
        btnCancel.setText(android.R.string.cancel);
        btnSubmit = new Button(getActivity());
        btnSubmit.setText("Submit");
        buttons.addView(btnRetake);
        buttons.addView(btnCancel);
        buttons.addView(btnSubmit);
        root.addView(buttons);

        btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        showLocation();
        showPhoto();
        startLocation();
        if (savedInstanceState == null && fileName == null) {
            openCamera();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        SmartLocation.with(getActivity()).location().stop();
        super.onDestroyView();
    }

    private void startLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        SmartLocation.with(getActivity()).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                CaptureImageAndLocationDialog.this.onLocationUpdated(location);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FILE_NAME, fileName);
    }

    /**
     * A fix from the host. The address is looked up off the main thread.
     */
    public void onLocationUpdated(final Location location) {
        if (location == null) {
            return;
        }
        this.location = location;
        showLocation();
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String found = Smart.getAddress(activity, location.getLatitude(), location.getLongitude()).getString(Constants.Address, "");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        address = found;
                        showLocation();
                    }
                });
            }
        }, TAG).start();
    }

    private void openCamera() {
        fileName = "IMG_DAY_IN_" + System.currentTimeMillis() + ".jpg";
        File file = new File(ImageCompression.getFilename(fileName));
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            LogUtils.printVerbose(TAG, "No camera app: " + e.getMessage());
            fileName = null;
            setResult(Activity.RESULT_CANCELED);
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        File file = fileName == null ? null : new File(ImageCompression.getFilename(fileName));
        if (resultCode == Activity.RESULT_OK && file != null && file.exists()) {
            // The photo is shrunk in place, where the caller looks for it.
            final ImageCompression task = new ImageCompression(getActivity());
            compression = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file.getAbsolutePath(), fileName);
            showLocation();
            awaitCompression(task);
        } else {
            fileName = null;
            setResult(Activity.RESULT_CANCELED);
            dismiss();
        }
    }

    private void awaitCompression(final ImageCompression task) {
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.get();
                } catch (Exception e) {
                    LogUtils.printVerbose(TAG, "Compression failed: " + e.getMessage());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (compression == task && isAdded()) {
                            compression = null;
                            showPhoto();
                            showLocation();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showPhoto() {
        if (imgPreview != null && fileName != null) {
            File file = new File(ImageCompression.getFilename(fileName));
            if (file.exists()) {
                imgPreview.setImageBitmap(decodeSampled(file.getAbsolutePath(),
                        getResources().getDisplayMetrics().widthPixels, imgPreview.getLayoutParams().height));
            }
        }
    }

    private void showLocation() {
        if (txtLocation == null) {
            return;
        }
        if (location == null) {
            txtLocation.setText("Getting location...");
        } else if (Smart.isStringNullOrEmpty(address)) {
            txtLocation.setText(location.getLatitude() + ", " + location.getLongitude());
        } else {
            txtLocation.setText(address);
        }
        btnSubmit.setEnabled(location != null && compression == null);
    }

    private void submit() {
        if (fileName == null || location == null || compression != null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("FileName", fileName);
        data.putExtra("Date", getArguments() != null ? getArguments().getString(ARG_DATE) : "");
        data.putExtra(Constants.LATTITUDE, location.getLatitude());
        data.putExtra(Constants.LONGITUDE, location.getLongitude());
        data.putExtra(Constants.LOCATION_ADDRESS, address);
        setResult(Activity.RESULT_OK, data);
        dismiss();
    }
}
