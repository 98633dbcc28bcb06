/*
 * Lets the user take photos into a three-column grid and send them to the cart screen, or displays
 * image paths handed in by the launching intent. When the intent's "data" list is non-empty, each
 * path becomes a grid entry pointing at the server copy, the add-to-cart button is hidden, and a
 * tap opens the image full screen. Otherwise the grid starts with a single "Add" entry that starts
 * the camera. Every route to the camera first calls setImageUri, so imgPath names the capture file
 * that onActivityResult later compresses and appends to product_img_List. A successful cart result
 * closes this screen, passing on a dashboard redirect when the cart asks for one.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.QuickOrderAttachAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.RunTimePermission;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.melvavan.effezzientordermodulelibrary.dialog.PermissionDialog;
import app.melvavan.effezzientordermodulelibrary.entities.InstantTaskUploadDocumentModelClass;
import app.melvavan.effezzientordermodulelibrary.interfaces.PermissionRequestCode;
import app.melvavan.effezzientordermodulelibrary.interfaces.SnackbarMessages;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.utilities.NewImageCompressionUtility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class QuickOrderAttachActivity extends AppCompatActivity implements QuickOrderAttachAdapter.OnAddQuickOrderAttach, DialogFragmentResultable.DialogCallback, View.OnClickListener {
    private Activity CurrentActivity = QuickOrderAttachActivity.this;
    private String TAG = QuickOrderAttachActivity.class.getSimpleName();
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1107;
    private int badge_counter, counterId;
    /**
     * Paths from the intent extra "data". Whether this list is empty decides between the camera
     * flow and the read-only display.
     */
    private ArrayList<String> arr_img_list;

    private RecyclerView rv_quick_attach_list;
    private Button btn_quick_attach_add_to_cart;

    private QuickOrderAttachAdapter quickOrderAttachAdapter;

    /**
     * The adapter is given this same list, so every add or clear here needs notifyDataSetChanged
     * before the grid shows it. In the camera flow index 0 holds the "Add" entry and captured
     * photos follow it.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> product_img_List;

    private SharedPrefManager spm;
    /**
     * imgPath is written by setImageUri just before each camera launch and read back when the
     * camera returns, so the result matches the file only if no other setImageUri call falls in
     * between.
     */
    private String UserId, CompanyId, imgPath, str_img_list, DistributorCustomerId;
    /**
     * These codes must stay distinct from CAMERA_REQUEST and from PermissionRequestCode.CAMERA, because each one selects a
     * different result branch.
     */
    private static final int DIALOG_CAMERA_PERMISSION_RESULT = 1012;
    private static final int PLACED_ORDER_TO_CART = 1013;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order_attach);

        // init must come first, because UIComponent builds the grid from arr_img_list, which init
        // fills from the intent.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            DistributorCustomerId = getIntent().getExtras().getString("distributor_customer_map_id");
            counterId = getIntent().getExtras().getInt("counter_id");

            // If the "data" key is absent this is null, and the check below replaces it with an
            // empty list, so later code can call size() without a null check.
            arr_img_list = getIntent().getExtras().getStringArrayList("data");
        }

        if(arr_img_list == null)
        {
            arr_img_list = new ArrayList<>();
        }

    }

    private void UIComponent() {
        rv_quick_attach_list = findViewById(R.id.rv_quick_attach_list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(CurrentActivity, 3);
        rv_quick_attach_list.setLayoutManager(mLayoutManager);
        product_img_List = new ArrayList<>();

        if (arr_img_list != null) {
            if (arr_img_list.size() > 0) {
                product_img_List.clear();
                for (int i = 0; i < arr_img_list.size(); i++) {
                    // The name is the text after the last slash, and the path is the relative path
                    // prefixed with the server address: "uploads/a.jpg" gives the name "a.jpg". A
                    // path with no slash gives lastIndexOf -1, so the whole path becomes the name.
                    product_img_List.add(new InstantTaskUploadDocumentModelClass.fileDatas(arr_img_list.get(i).substring(arr_img_list.get(i).lastIndexOf("/") + 1), "", false,
                            "", "", "", WebAPIConstants.ServerIP+arr_img_list.get(i), "")
                    );
                }
            } else {
                // The name "Add" is the marker OnAddQuickOrderImage compares against to start the
                // camera. Captured files don't clash with it because setImageUri names end in
                // ".jpg".
                product_img_List.add(new InstantTaskUploadDocumentModelClass.fileDatas("Add", "", false, "", "", "",
                        "", ""));
            }
        } else {
            product_img_List.add(new InstantTaskUploadDocumentModelClass.fileDatas("Add", "", false, "", "", "",
                    "", ""));
        }

        quickOrderAttachAdapter = new QuickOrderAttachAdapter(CurrentActivity, product_img_List);
        rv_quick_attach_list.setAdapter(quickOrderAttachAdapter);

        btn_quick_attach_add_to_cart = findViewById(R.id.btn_quick_attach_add_to_cart);
        btn_quick_attach_add_to_cart.setOnClickListener(this);


            // The button is hidden when images were passed in, so the cart can only be reached
            // from the camera flow.
            if(arr_img_list != null)    {
                if (arr_img_list.size() > 0) {
                    btn_quick_attach_add_to_cart.setVisibility(View.GONE);
                }
                else {
                    btn_quick_attach_add_to_cart.setVisibility(View.VISIBLE);
                }
            }

    }

    @Override
    public void OnAddQuickOrderImage(InstantTaskUploadDocumentModelClass.fileDatas fileDatas, int position) {
        if (fileDatas.getFileName().equals("Add")) {
            if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA)) {
                Intent CameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                CameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(""));
                startActivityForResult(CameraIntent, CAMERA_REQUEST);
            } else {
                PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_camera));
                dialog.setCancelable(false);
                dialog.showForResult(CurrentActivity, DIALOG_CAMERA_PERMISSION_RESULT);
            }
        }

        // This check runs whether or not the first one matched. In the camera flow arr_img_list
        // stays empty, so only the camera branch acts. With passed-in images the grid holds no
        // "Add" entry, so only the viewer opens.
        if(arr_img_list != null)    {
            if (arr_img_list.size() > 0) {
                Intent i = new Intent(CurrentActivity, ShowImageActivity.class);
                i.putExtra("FilePath", fileDatas.getImagepath());
                i.putExtra("FileName", fileDatas.getFileName());
                startActivity(i);
            }
        }

    }

    public Uri setImageUri(String orderId) {
        // Target file for the camera capture under external storage
        String Timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The name is orderId, an underscore and a second-precision timestamp. The empty orderId
        // passed by both callers gives a name that starts with "_". Two captures within the same
        // second get the same name.
        File SOURCE_FILE = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", orderId + "_" + Timestamp + ".jpg");
        Uri Imgfile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The authority must match a FileProvider declared under this package name plus
            // ".provider", or getUriForFile throws.
            Imgfile = FileProvider.getUriForFile(CurrentActivity, CurrentActivity.getApplicationContext().getPackageName() + ".provider", SOURCE_FILE);
            LogUtils.printVerbose(TAG, "FileURI--" + Imgfile.getPath());
        } else {
            Imgfile = Uri.fromFile(SOURCE_FILE);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + Imgfile.getPath());
        }
        imgPath = SOURCE_FILE.getAbsolutePath();
        return Imgfile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PLACED_ORDER_TO_CART:
                if (resultCode == RESULT_OK) {
                    // Clearing also drops the "Add" entry, but the screen is finished right after,
                    // so the empty grid is never used.
                    product_img_List.clear();
                    quickOrderAttachAdapter.notifyDataSetChanged();
                    // Only a "dashboardmodule" redirect is forwarded, as a new result intent. Any
                    // other RESULT_OK from the cart just closes this screen.
                    if(data != null && "dashboardmodule".equals(data.getStringExtra("redirect_to"))) {
                        Intent intent = new Intent();
                        intent.putExtra("redirect_to", "dashboardmodule");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    finish();
                }
                break;
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // get() waits for the compression result, and the returned path replaces
                        // imgPath, so everything below works on the compressed file.
                        imgPath = new NewImageCompressionUtility().execute(imgPath).get();
                        LogUtils.printVerbose(TAG, "COMPRESSED_IMAGE--" + imgPath);
                        File photofile = new File(imgPath);

                        // Draws the capture timestamp onto a blank bitmap of the photo's size
                        Bitmap lastBitmap = BitmapFactory.decodeFile(photofile.getAbsolutePath());
                        // If the file can't be decoded, decodeFile returns null and the
                        // NullPointerException here lands in the catch below, so no entry is
                        // added.
                        Bitmap b = Bitmap.createBitmap(lastBitmap.getWidth(), lastBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(b);
                        Paint myPaint = new Paint();
                        myPaint.setTextSize(35);
                        myPaint.setColor(Color.WHITE);
                        myPaint.setStyle(Paint.Style.FILL);
                        float fontHeight = myPaint.measureText("yY");
                        c.drawText(DateTimeUtils.GetTodaysDate("dd-MM-yyyy HH:mm:ss"), 20f, (15f + fontHeight), myPaint);
                        if (!Smart.isStringNullOrEmpty(imgPath)) {
                            File f = new File(imgPath);
                            long FileSize;

                            long fileSizeInBytes = f.length();
                            // Integer division rounds down: 150000 bytes gives 146, stored as "146
                            // KB". A file under 1024 bytes shows "0 KB".
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            FileSize = fileSizeInKB;
                            LogUtils.printVerbose(TAG, "FileSize----" + fileSizeInKB);

                            // The new entry goes after the "Add" entry, with the capture
                            // timestamp, local path and size label.
                            product_img_List.add(new InstantTaskUploadDocumentModelClass.fileDatas(f.getName(), "", false,
                                    "", "",
                                    DateTimeUtils.GetTodaysDate("dd-MM-yyyy HH:mm:ss"), "" + f.getPath(), FileSize + " KB")
                            );
                            quickOrderAttachAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any failure in compression, decoding or reading is only printed, and the
                        // photo is not added to the grid.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DIALOG_CAMERA_PERMISSION_RESULT) {
            // RESULT_OK from the rationale dialog leads to the system permission request. Any
            // other result shows the denied toast without asking.
            if (resultCode == Activity.RESULT_OK) {
                // The request code CAMERA must match the case in onRequestPermissionsResult that
                // starts the camera.
                if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionRequestCode.CAMERA:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent CameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // This mirrors the launch in OnAddQuickOrderImage: setImageUri runs before
                    // startActivityForResult so imgPath points at the new capture file.
                    CameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri(""));
                    startActivityForResult(CameraIntent, CAMERA_REQUEST);
                } else {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button, so no result is set for the
                // caller.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_quick_attach_add_to_cart)
        {
            // The "Add" entry counts as one item, so at least one photo is present only when the
            // size is above 1. For example, "Add" plus one photo gives 2, which opens the cart.
            if (product_img_List.size() > 1)
            {
                Intent cartIntent = new Intent(CurrentActivity, OrderModuleCartActivity.class);
                // The whole list goes to the cart, including the "Add" entry at index 0. The
                // cart's answer comes back to onActivityResult under PLACED_ORDER_TO_CART.
                cartIntent.putParcelableArrayListExtra("AttachmentList", product_img_List);
                startActivityForResult(cartIntent, PLACED_ORDER_TO_CART);
            }
            else
            {
                CustomToast.makeText(CurrentActivity, "Please Add Image ", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }
    }

}
