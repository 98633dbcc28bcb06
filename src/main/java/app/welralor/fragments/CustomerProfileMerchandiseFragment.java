/*
 * Shows a two-column grid of images fetched from the server for one distributor and document code,
 * and lets the user photograph a new image to upload. GetDocumentData posts the request, and
 * OnResponse installs an adapter over the first category's documents. The camera button checks
 * storage and then camera permission, then starts capture into a file chosen by setImageUri.
 * onActivityResult turns that file, the latest fused location and its address into a
 * DistributorUploadImageEntity for ConfirmImageUploadActivity, and an OK result from there fetches
 * the list again. A GoogleApiClient connected in onStart and disconnected in onStop keeps
 * mCurrentLocation current while the fragment is resumed.
 */
package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.ConfirmImageUploadActivity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.CustomerProfileMerchandiseAdapter;
import app.welralor.common.ImageCompression;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.DistributorImageListEntity;
import app.welralor.entities.DistributorUploadImageEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fragment is itself the listener for Play services connection events, fused location fixes,
 * the location-settings check, web-service replies, yes/no dialogs, view clicks and dialog
 * results, so each of those flows ends in a method of this class.
 */
public class CustomerProfileMerchandiseFragment extends Fragment implements
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener,
    ResultCallback<LocationSettingsResult>,
    YesNoAlertDialogListener,
    View.OnClickListener,
    WebService.WSResponse,
    DialogFragmentResultable.DialogCallback {

  /**
   * Request codes 1234–1237, 1, 10001 and the permission codes in PermissionRequestCode all arrive at the same
   * handlers. Keep them distinct.
   */
  private static final String TAG = CustomerProfileMerchandiseFragment.class.getSimpleName();
  /**
   * These three flags are written only by setUserVisibleHint. onCreateView fetches the list only
   * when fragmentVisible is true and fragmentResume is false, meaning the page was marked visible
   * before it was resumed; when the hint arrives while already resumed, setUserVisibleHint fetches
   * instead. Together they keep one fetch per time the page is shown.
   */
  private boolean fragmentResume = false;
  private boolean fragmentVisible = false;
  private boolean fragmentOnCreated = false;
  /**
   * Request code for a file picked from a chooser; onActivityResult handles it much as it handles
   * a capture, but starting from the returned URI instead of imgPath.
   */
  private static final int REQUEST_CHOOSER = 1234;
  /**
   * Request code for ConfirmImageUploadActivity; an OK result reloads the grid so the new upload
   * appears.
   */
  private static final int REQUEST_ACTIVITY_RESULT = 1235;
  /**
   * Request code passed to startResolutionForResult for the location-settings dialog; in
   * onActivityResult OK starts updates and cancel finishes the host activity.
   */
  protected static final int REQUEST_CHECK_SETTINGS = 1;
  private CustomerProfileMerchandiseAdapter customerProfileMerchandiseAdapter;
  private RecyclerView rv;
  private CoordinatorLayout contact_person_parent;

  protected GoogleApiClient mGoogleApiClient;
  protected LocationRequest mLocationRequest;
  protected LocationSettingsRequest mLocationSettingsRequest;
  protected Location mCurrentLocation;
  /**
   * Fused location requests ask for a fix every 10000 ms and accept one as often as every 5000 ms.
   */
  public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
  public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
  /**
   * Boxed flag that must never be null: onResume and onConnected unbox it in a condition and
   * onSaveInstanceState unboxes it into putBoolean, which is why onCreateView sets it to false
   * before restoring saved state. It becomes true only once a request-updates result arrives.
   */
  protected Boolean mRequestingLocationUpdates;

  /**
   * mLastUpdateTime holds the formatted local time of the last fix; the three label fields are
   * loaded from string resources in onCreateView.
   */
  protected String mLastUpdateTime;
  protected String mLatitudeLabel;
  protected String mLongitudeLabel;
  protected String mLastUpdateTimeLabel;
  protected static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
  protected static final String KEY_LOCATION = "location";
  protected static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
  /**
   * imgPath is saved under this key so that, if the activity is recreated while the camera app is
   * open, onActivityResult can still find the captured file.
   */
  protected static final String KEY_IMG_PATH = "img-path";
  private FloatingActionButton fab;
  /**
   * Absolute path of the capture target, set as a side effect of setImageUri and read when request
   * 10001 returns.
   */
  private String imgPath;
  private ArrayList<DistributorImageListEntity.Data.Documents> arr_documents;
  private LocationManager locationManager = null;
  /**
   * Both dialog codes can come back either through onActivityResult or through onDialogResult, and
   * both paths handle them the same way.
   */
  private static final int DIALOG_STOARGE_PERMISSION_RESULT = 1236;
  private static final int DIALOG_CAMERA_PERMISSION_RESULT = 1237;
  /**
   * The distributor fields and document_code come from the fragment arguments; personid,
   * personname and companyid come from shared preferences in init. documentsubtypeid and
   * documentsubtypename are copied from the first category of the latest server reply and go into
   * every upload entity, so they stay null until a list has loaded.
   */
  private String distributorid, distributorname, document_code;
  private String personid, personname, companyid, documentsubtypeid, documentsubtypename;
  /**
   * Holds the arguments once onCreateView has run; setUserVisibleHint rereads the argument strings
   * only when this is non-null, so a hint that arrives before the view exists leaves the fields
   * unchanged.
   */
  Bundle bundle;
  private CustomerProfileMerchandiseAdapter.OnDistributorImageClick onDistributorImageClick;

  public CustomerProfileMerchandiseFragment() {
    // Required empty public constructor
  }

  /**
   * The distributor id is stored under the literal key "distributorid", which onCreateView and
   * setUserVisibleHint must read with the same literal; the other two use Constants keys.
   */
  public static CustomerProfileMerchandiseFragment newInstance(String distributorid, String distributorname, String document_code) {
    CustomerProfileMerchandiseFragment fragment = new CustomerProfileMerchandiseFragment();
    Bundle args = new Bundle();
    args.putString("distributorid", distributorid);
    args.putString(Constants.DISTRIBUTOR_NAME, distributorname);
    args.putString(Constants.DOCUMENT_CODE, document_code);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Defaults are set before updateValuesFromBundle so that any saved values overwrite them
    // rather than the reverse.
    View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_customer_contact_person_list_crm, container, false);

    mLatitudeLabel = getResources().getString(R.string.latitude_label);
    mLongitudeLabel = getResources().getString(R.string.longitude_label);
    mLastUpdateTimeLabel = getResources().getString(R.string.last_update_time_label);
    mRequestingLocationUpdates = false;
    mLastUpdateTime = "";

    // Update values using data stored in the Bundle.
    updateValuesFromBundle(savedInstanceState);

    // Kick off the process of building the GoogleApiClient, LocationRequest, and
    // LocationSettingsRequest objects.
    buildGoogleApiClient();
    // Order matters: the settings request is built from mLocationRequest, and
    // checkLocationSettings needs both mGoogleApiClient and mLocationSettingsRequest to exist.
    createLocationRequest();
    buildLocationSettingsRequest();
    checkLocationSettings();

    // locationManager is only read by isGPSON; onResume fetches it again.
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

    // init runs before any fetch so that companyid is filled in for the request body, and
    // UIComponent must create rv before a reply can set its adapter.
    init();
    UIComponent(mainView);

    bundle = getArguments();
    if (!fragmentResume && fragmentVisible) {
      if (bundle != null) {
        distributorid = getArguments().getString("distributorid");
        distributorname = getArguments().getString(Constants.DISTRIBUTOR_NAME);
        document_code = getArguments().getString(Constants.DOCUMENT_CODE);
        // Only the MERCH code changes the host activity's title; other codes leave it as it was.
        if (document_code.equalsIgnoreCase("MERCH"))
          getActivity().setTitle("Outlet Image");
      }
      GetDocumentData(distributorid, document_code);
    }
    return mainView;
  }

  /**
   * Missing preferences default to empty strings, so companyid is "" rather than null in requests
   * and uploads. arr_documents starts empty until a reply replaces it.
   */
  private void init() {
    SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
    personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
    personname = sharedPrefManager.GetSPDataString("SP_Name", "");
    companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    arr_documents = new ArrayList<>();
  }

  private void UIComponent(View mainView) {
    contact_person_parent = mainView.findViewById(R.id.crm_cust_contact_person_list_parent);
    rv = mainView.findViewById(R.id.crm_cust_contact_person_list);
    // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own size,
    // letting it skip a relayout when the contents change.
    rv.setBackgroundColor(getResources().getColor(R.color.background_color));
    rv.setHasFixedSize(true);
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setLayoutManager(llm);

    // This grid manager replaces the vertical linear manager set just above, so the images show
    // two per row.
    rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));

    fab = mainView.findViewById(R.id.fab_add_contact_person);
    // The add button shows a camera icon, and its clicks go to onClick in this fragment.
    Drawable ic_plus = getResources().getDrawable(R.drawable.ic_camera);
    fab.setImageDrawable(ic_plus);
    fab.setOnClickListener(this);

    // A tapped image opens ShowImageActivity with a full URL made by prefixing the stored document
    // name with WebAPIConstants.ServerIP, for example ServerIP + "a.jpg" for a document named
    // "a.jpg"; the bare name is passed as FileName.
    onDistributorImageClick = new CustomerProfileMerchandiseAdapter.OnDistributorImageClick() {
      @Override
      public void OnImageClick(DistributorImageListEntity.Data.Documents documents) {
        Intent i = new Intent(getActivity(), ShowImageActivity.class);
        String path = WebAPIConstants.ServerIP + documents.getDocumentname();
        i.putExtra("FilePath", path);
        i.putExtra("FileName", documents.getDocumentname());
        startActivity(i);
      }
    };
  }

  /**
   * Posts the distributor id, company id and document code as JSON. The reply comes back through
   * OnResponse under the tag DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE.
   */
  private void GetDocumentData(String distributorId, String code) {
    //DistributorId,Code,CompanyId
    Map<String, String> _map = new HashMap<>();
    // The three key names form the JSON body the endpoint expects; a null distributorId is still
    // added and sent.
    _map.put("DistributorId", distributorId);
    _map.put("CompanyId", companyid);
    _map.put("Code", code);
    JSONObject jsonparams = new JSONObject(_map);
    RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonparams.toString());
    try {
      // DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE is the tag OnResponse switches on. Change both together.
      WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DistributorImage/GetCategoryWiseImageList/DeviceType=Android", body, WebURLCode.DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE);
    } catch (IOException e) {
      // A failed send is only printed, so the grid keeps whatever adapter it had before.
      e.printStackTrace();
    }
  }

  /**
   * Only tag DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE is handled. Any other tag is ignored.
   */
  @Override
  public void OnResponse(String ResponseFrom, String Result, String message) {
    switch (ResponseFrom) {
      case WebURLCode.DISTRIBUTOR_CATEGORY_WISE_IMAGE_URL_CODE: {
        if (Result == "Success") {
          try {
            if (!Smart.isStringNullOrEmpty(message)) {
              // The whole reply body is parsed with Gson into one DistributorImageListEntity
              // before anything touches the views.
              final DistributorImageListEntity distributorImageListEntity = Smart.GetGSON().fromJson(message, DistributorImageListEntity.class);
              // Setting the adapter and showing a toast are view work, so they are posted to the
              // UI thread instead of assuming the reply arrives on it.
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (distributorImageListEntity.statuscode) {
                    // The single entity is wrapped in a one-element list and read at index 0, and
                    // only the first category of its data is used: its documents fill the grid and
                    // its subtype id and name are kept for the next upload.
                    ArrayList<DistributorImageListEntity> arr_data = new ArrayList<>(Arrays.asList(distributorImageListEntity));
                    if (arr_data.get(0).getArr_data() != null) {
                      documentsubtypeid = arr_data.get(0).getArr_data().get(0).getDocumentsubtypeid();
                      documentsubtypename = arr_data.get(0).getArr_data().get(0).getDocumentsubtypename();
                      arr_documents = arr_data.get(0).getArr_data().get(0).getArr_documents();
                      customerProfileMerchandiseAdapter = new CustomerProfileMerchandiseAdapter(getActivity(), arr_documents, onDistributorImageClick);
                      rv.setAdapter(customerProfileMerchandiseAdapter);
                    }
                  } else {
                    // A false statuscode shows the server's error message and leaves the current
                    // grid in place.
                    CustomToast.makeText(getActivity(), distributorImageListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                  }
                }
              });
            }
          } catch (Exception ex) {
            // Any parse or lookup failure is only printed, leaving the grid unchanged.
            ex.printStackTrace();
          }
        }
        break;
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Storage permission is checked before camera permission. Each missing one opens a
    // PermissionDialog that cannot be cancelled, and its outcome returns under 1236 or 1237 rather
    // than starting the camera.
    switch (v.getId()) {
      case R.id.fab_add_contact_person: {
        if (RunTimePermission.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          if (RunTimePermission.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // setImageUri must run before startActivityForResult because it sets imgPath, which
            // the 10001 branch of onActivityResult opens when the camera returns.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
            startActivityForResult(intent, 10001);
          } else {
            PermissionDialog fragment = PermissionDialog.newInstance(getString(R.string.permission_camera));
            fragment.setCancelable(false);
            fragment.showForResult(getActivity(), DIALOG_CAMERA_PERMISSION_RESULT);
          }
        } else {
          PermissionDialog fragment = PermissionDialog.newInstance(getString(R.string.permission_storage));
          fragment.setCancelable(false);
          fragment.showForResult(getActivity(), DIALOG_STOARGE_PERMISSION_RESULT);
        }
        break;
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Three cases. Visible while resumed: fetch now and set fragmentResume. Visible before resume:
    // set fragmentVisible so onCreateView does the fetch. Hidden after any earlier hint: clear
    // both. fragmentOnCreated only records that a visible hint has arrived.
    if (isVisibleToUser && isResumed()) {
      // Load data here
      fragmentResume = true;
      fragmentVisible = false;
      fragmentOnCreated = true;
      if (bundle != null) {
        distributorid = getArguments().getString("distributorid");
        distributorname = getArguments().getString(Constants.DISTRIBUTOR_NAME);
        document_code = getArguments().getString(Constants.DOCUMENT_CODE);
      }
      GetDocumentData(distributorid, document_code);
    } else if (isVisibleToUser) {
      fragmentResume = false;
      fragmentVisible = true;
      fragmentOnCreated = true;
    } else if (!isVisibleToUser && fragmentOnCreated) {
      fragmentVisible = false;
      fragmentResume = false;
    }
  }

  /**
   * Builds the capture target as document_code + "_" + a 15-character yyyyMMdd_HHmmss stamp +
   * ".jpg" under Melvavan/Document on external storage. Locale.ENGLISH keeps the stamp in ASCII
   * digits on any device locale.
   */
  public Uri setImageUri() {
    Uri imgUri;
    //Generate Upload Image File
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document", document_code + "_" + timeStamp + ".jpg");
    // From Lollipop on, the camera receives a content URI from FileProvider under the authority
    // packageName + ".provider", for example "x.y.provider" for package "x.y"; older versions
    // receive a plain file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      imgUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
      LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
    } else {
      imgUri = Uri.fromFile(file);
      LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
    }
    // The stored path is the file's absolute path, independent of which URI form was handed to the
    // camera.
    imgPath = file.getAbsolutePath();
    return imgUri;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      // WRITE_EXTERNAL_STORAGE and CAMERA_WRITE_EXTERNAL_STORAGE only report the storage outcome. The user has to tap the FAB again to capture.
      case PermissionRequestCode.WRITE_EXTERNAL_STORAGE: {
        // An empty grantResults array counts as a denial here, as does any first result other than
        // PERMISSION_GRANTED.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Snackbar.make(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_GRANTED, Snackbar.LENGTH_LONG).show();
        } else Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_DENIED);
        break;
      }
      case PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Snackbar.make(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_GRANTED, Snackbar.LENGTH_LONG).show();
        } else Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_DENIED);
        break;
      }
      // CAMERA is the camera request made after PermissionDialog. On grant it opens the camera
      // directly, again setting imgPath through setImageUri.
      case PermissionRequestCode.CAMERA: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
          startActivityForResult(intent, 10001);
        } else Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.CAMERA_DENIED);
        break;
      }
      // ACCESS_FINE_LOCATION prompts for location permission with request code 1001 and this fragment as the
      // listener.
      case PermissionRequestCode.ACCESS_FINE_LOCATION: {
        // Only a denial does anything: a yes/no dialog with this fragment as listener, whose
        // clicks reach onYesNoDialogButtonClicked.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
          Smart.showYesNoDialog(getActivity(), "Alert!", "Please Give Location Permission To Mark Attendance.", "Setting", "Quit", false, 1001, this, getActivity().getSupportFragmentManager());
        break;
      }
    }
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Every branch runs inside one try, so any exception, including a null imgPath or intent, ends
    // in the generic "Something went wrong" toast.
    try {
      LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
      switch (requestCode) {
        case 10001:
          if (resultCode == getActivity().RESULT_OK) {
            LogUtils.printVerbose("File:--", imgPath);
            final File imgFile = new File(imgPath);
            // Size is in whole kilobytes by integer division. A 300-byte file gives 0 and is
            // skipped without a message; a 600000-byte file gives 585, which is over 500 and
            // triggers compression first.
            long fileSize = imgFile.length() / 1024;
            LogUtils.printVerbose(TAG, "FileSize----" + fileSize);
            if (fileSize > 0) {
              if (fileSize > 500) {
                // onActivityResult already runs on the UI thread, so this runnable runs at once,
                // and get() waits for ImageCompression before the upload entity is built.
                getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    try {
                      ArrayList<String> imageUpload = new ImageCompression(getActivity()).execute(imgPath, imgFile.getName()).get();
                    } catch (ExecutionException e) {
                      e.printStackTrace();
                    } catch (InterruptedException e) {
                      e.printStackTrace();
                    }
                  }
                });
              }
              String filenameWithoutExtension = ImageCompression.getFilename(imgFile.getName());
              LogUtils.printVerbose("FILE", "File Path: " + filenameWithoutExtension + "----" + imgPath + "---" + imgFile.getName());
              // Without a fix the upload carries latitude and longitude 0.0 and the address that
              // Smart.getAddress returns for them.
              Double lat = 0.0, lon = 0.0;
              if (mCurrentLocation != null) {
                lat = mCurrentLocation.getLatitude();
                lon = mCurrentLocation.getLongitude();
              }
              LogUtils.printVerbose(TAG, "Hello--LatLong");
              Bundle jsonlatlon = Smart.getAddress(getActivity(), lat, lon);
              String address = jsonlatlon.getString(Constants.Address);
              // The entity combines the arguments, the subtype from the last list reply, the file
              // name with and without extension, the user and company from preferences, and the
              // location with its address.
              DistributorUploadImageEntity distributorUploadImageEntity = new DistributorUploadImageEntity(distributorid, documentsubtypeid, documentsubtypename, imgFile.getName(),
                  filenameWithoutExtension, personid, companyid, lat, lon, address);
              Intent _intent = new Intent(getActivity(), ConfirmImageUploadActivity.class);
              _intent.putExtra("arr_data", distributorUploadImageEntity);
              // ConfirmImageUploadActivity reports back under REQUEST_ACTIVITY_RESULT, and only
              // RESULT_OK there refreshes the grid.
              startActivityForResult(_intent, REQUEST_ACTIVITY_RESULT);
            }
          } else if (resultCode == getActivity().RESULT_CANCELED) {
            // Capture cancelled: remove the empty target file
            File file = new File(imgPath);
            // Without this, each cancelled capture could leave a file behind under the document
            // folder.
            if (file.exists()) {
              file.delete();
            }
          }
          break;
        case REQUEST_ACTIVITY_RESULT:
          if (resultCode == getActivity().RESULT_OK) {
            GetDocumentData(distributorid, document_code);
          }
          break;
        case REQUEST_CHOOSER:
          if (resultCode == getActivity().RESULT_OK) {
            // The chosen URI is resolved to a file path, and the branch continues only for a
            // non-empty path on local storage.
            final Uri uri = intent.getData();
            // Get the File path from the Uri
            final String selected_filepath = FileUtils.getPath(getActivity(), uri);
            LogUtils.printVerbose(TAG, "Path --- " + uri + "----" + selected_filepath);
            if (!TextUtils.isEmpty(selected_filepath) && FileUtils.isLocal(selected_filepath)) { // assume selected_filepath is an image file
              final File myFile = new File(selected_filepath);
              long fileSize = myFile.length() / 1024;
              LogUtils.printVerbose(TAG, "FileSize----" + fileSize);
              // Unlike the capture branch, a file under 1 KB here shows a "too small" toast
              // instead of doing nothing.
              if (fileSize > 0) {
                if (fileSize > 500) {
                  getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      try {
                        ArrayList<String> imageUpload = new ImageCompression(getActivity()).execute(selected_filepath, myFile.getName()).get();
                      } catch (ExecutionException e) {
                        e.printStackTrace();
                      } catch (InterruptedException e) {
                        e.printStackTrace();
                      }
                    }
                  });
                }
                String filenameWithoutExtension = ImageCompression.getFilename(myFile.getName());
                LogUtils.printVerbose("FILE", "File Path: " + filenameWithoutExtension + "----" + imgPath + "---" + myFile.getName());
                Double lat = 0.0, lon = 0.0;
                if (mCurrentLocation != null) {
                  lat = mCurrentLocation.getLatitude();
                  lon = mCurrentLocation.getLongitude();
                }
                LogUtils.printVerbose(TAG, "Hello--LatLong");
                Bundle jsonlatlon = Smart.getAddress(getActivity(), lat, lon);
                String address = jsonlatlon.getString(Constants.Address);
                DistributorUploadImageEntity distributorUploadImageEntity = new DistributorUploadImageEntity(distributorid, documentsubtypeid, documentsubtypename, myFile.getName(),
                    filenameWithoutExtension, personid, companyid, lat, lon, address);
                Intent _intent = new Intent(getActivity(), ConfirmImageUploadActivity.class);
                _intent.putExtra("arr_data", distributorUploadImageEntity);
                startActivityForResult(_intent, REQUEST_ACTIVITY_RESULT);
              } else {
                CustomToast.makeText(getActivity(), "File size is too small. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
              }
            }
          }
          break;
        case DIALOG_CAMERA_PERMISSION_RESULT:
          if (resultCode == getActivity().RESULT_OK) {
            // The permission outcome arrives later in onRequestPermissionsResult under
            // PermissionRequestCode.CAMERA, which opens the camera on a grant.
            if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
              Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.CAMERA_DENIED);
            }
          } else {
            CustomToast.makeText(getActivity(), SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
          }
          break;
        case DIALOG_STOARGE_PERMISSION_RESULT:
          if (resultCode == getActivity().RESULT_OK) {
            // The storage request uses CAMERA_WRITE_EXTERNAL_STORAGE, whose handler only reports
            // the result.
            if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE)) {
              Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_DENIED);
            }
          } else {
            CustomToast.makeText(getActivity(), SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
          }
          break;
        case REQUEST_CHECK_SETTINGS:
          switch (resultCode) {
            case Activity.RESULT_OK:
              LogUtils.printVerbose(TAG, "User agreed to make required location settings changes.");
              startLocationUpdates();
              break;
            case Activity.RESULT_CANCELED:
              LogUtils.printVerbose(TAG, "User choose not to make required location settings changes.");
              // Declining the location-settings change closes the whole host activity, not only
              // this fragment.
              getActivity().finish();
              break;
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      CustomToast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
    }
  }

  /**
   * Each value is restored only when its key is present, so keys absent from the saved bundle keep
   * the defaults set just before this call.
   */
  private void updateValuesFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      if (savedInstanceState.keySet().contains(KEY_REQUESTING_LOCATION_UPDATES))
        mRequestingLocationUpdates = savedInstanceState.getBoolean(KEY_REQUESTING_LOCATION_UPDATES);
      if (savedInstanceState.keySet().contains(KEY_LOCATION))
        mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
      if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_STRING))
        mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
      if (savedInstanceState.keySet().contains(KEY_IMG_PATH))
        imgPath = savedInstanceState.getString(KEY_IMG_PATH);
    }
  }

  /**
   * The client is only built here; it connects in onStart, and its callbacks come to onConnected
   * or onConnectionFailed.
   */
  protected synchronized void buildGoogleApiClient() {
    LogUtils.printVerbose(TAG, "Building GoogleApiClient");
    mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
        .addApi(LocationServices.API).build();
  }

  /**
   * High-accuracy priority combined with the 10 s and 5 s intervals defined above.
   */
  protected void createLocationRequest() {
    mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
    mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  protected void buildLocationSettingsRequest() {
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(mLocationRequest);
    mLocationSettingsRequest = builder.build();
  }

  /**
   * The check is asynchronous; its outcome arrives in onResult, which starts updates or asks for a
   * settings change.
   */
  protected void checkLocationSettings() {
    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
        mLocationSettingsRequest);
    result.setResultCallback(this);
  }

  @Override
  public void onResult(LocationSettingsResult locationSettingsResult) {
    final Status status = locationSettingsResult.getStatus();
    // Only SUCCESS starts updates at once. RESOLUTION_REQUIRED defers them to the
    // REQUEST_CHECK_SETTINGS result, and SETTINGS_CHANGE_UNAVAILABLE only logs, leaving
    // mCurrentLocation as the last known fix or null.
    switch (status.getStatusCode()) {
      case LocationSettingsStatusCodes.SUCCESS:
        LogUtils.printVerbose(TAG, "All location settings are satisfied.");
        startLocationUpdates();
        break;
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        LogUtils.printVerbose(TAG, "Location settings are not satisfied. Show the user a dialog to" +
            "upgrade location settings ");
        try {
          // Show the dialog by calling startResolutionForResult(), and check the result
          // in onActivityResult().
          status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
          LogUtils.printVerbose(TAG, "PendingIntent unable to execute request.");
        }
        break;
      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        LogUtils.printVerbose(TAG,
            "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
        break;
    }
  }

  /**
   * Re-runs the settings check, which starts updates again when settings are satisfied.
   */
  public void startUpdatesButtonHandler(View view) {
    checkLocationSettings();
  }

  /**
   * Stops fused updates; the flag is cleared only when the removal result arrives.
   */
  public void stopUpdatesButtonHandler(View view) {
    stopLocationUpdates();
  }

  protected void startLocationUpdates() {
    // Updates need fine or coarse location permission; with neither, the method returns quietly
    // and the flag stays as it was.
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this).setResultCallback(
        new ResultCallback<Status>() {
          @Override
          public void onResult(Status status) {
            // The flag is set whatever status comes back, so it marks that a request completed
            // rather than that it succeeded.
            mRequestingLocationUpdates = true;
          }
        });
  }

  protected void stopLocationUpdates() {
    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this).setResultCallback(new ResultCallback<Status>() {
      @Override
      public void onResult(Status status) {
        mRequestingLocationUpdates = false;
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Connecting here leads to onConnected, which seeds the location and can restart updates.
    mGoogleApiClient.connect();
  }

  @Override
  public void onResume() {
    super.onResume();
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    // Restarts updates that were running before onPause; if the client is not yet connected,
    // onConnected does the restart instead.
    if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
      startLocationUpdates();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The flag is left untouched here so that onResume knows to request updates again.
    if (mGoogleApiClient.isConnected()) LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Disconnecting drops the client's pending location work until the next onStart.
    mGoogleApiClient.disconnect();
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    LogUtils.printVerbose(TAG, "Connected to GoogleApiClient");

    // The last known location is read only when none was restored or received yet, so a restored
    // fix is not overwritten.
    if (mCurrentLocation == null) {
      if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
          && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
      mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
    }
    // isResumed prevents updates from starting while the fragment is between onStart and onResume;
    // onResume covers that case.
    if (mRequestingLocationUpdates && isResumed()) {
      startLocationUpdates();
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    // Each fix replaces the previous one, and the next upload in onActivityResult uses whichever
    // fix is current then.
    mCurrentLocation = location;
    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
  }

  @Override
  public void onConnectionSuspended(int cause) {
    LogUtils.printVerbose(TAG, "Connection suspended");
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    LogUtils.printVerbose(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Every location value and imgPath go into the bundle that updateValuesFromBundle reads back
    // when the view is recreated.
    savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, mRequestingLocationUpdates);
    savedInstanceState.putParcelable(KEY_LOCATION, mCurrentLocation);
    savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, mLastUpdateTime);
    savedInstanceState.putString(KEY_IMG_PATH, imgPath);
    super.onSaveInstanceState(savedInstanceState);
  }

  private boolean isGPSON() {
    // Reports whether the GPS provider is enabled, using the manager fetched in onCreateView or
    // onResume.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  /**
   * Clicks on the location-permission dialog raised under 1001 arrive here and have no effect.
   */
  @Override
  public void onYesNoDialogButtonClicked(int requestCode, int buttonID) {

  }

  /**
   * Same handling as the matching cases in onActivityResult, for results delivered through
   * DialogFragmentResultable. A positive result asks the system for the permission under CAMERA or
   * CAMERA_WRITE_EXTERNAL_STORAGE, which onRequestPermissionsResult then handles.
   */
  @Override
  public void onDialogResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case DIALOG_STOARGE_PERMISSION_RESULT:
        if (resultCode == getActivity().RESULT_OK) {
          if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.CAMERA_WRITE_EXTERNAL_STORAGE)) {
            Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.STORAGE_ACCESS_DENIED);
          }
        } else {
          CustomToast.makeText(getActivity(), SnackbarMessages.STORAGE_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
        break;
      case DIALOG_CAMERA_PERMISSION_RESULT:
        if (resultCode == getActivity().RESULT_OK) {
          if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
            Smart.ShowSnackbar(contact_person_parent, SnackbarMessages.CAMERA_DENIED);
          }
        } else {
          CustomToast.makeText(getActivity(), SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
        break;
    }
  }
}
