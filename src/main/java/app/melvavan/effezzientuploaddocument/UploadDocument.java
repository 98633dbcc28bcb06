/*
 * Uploads one or more files either to an Amazon S3 bucket through the AWS TransferUtility or as a
 * single multipart form POST through a Retrofit service, depending on the configured server type.
 * Every public beginUpload overload ends in the list-and-dialog variant. That variant resets the
 * shared per-batch state (request tag, optional dialog, list of ResponseEntity records) and picks
 * the route. Both routes record one ResponseEntity per file under a generated tmp/ name and show a
 * progress indicator. On success they pass the list and request tag to the hosting activity
 * through OnUploadedSuccessfully, then dismiss the caller's dialog, while failures of either route
 * go to one shared error handler.
 */
package app.melvavan.effezzientuploaddocument;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.melvavan.effezzientuploaddocument.common.Smart;
import app.melvavan.effezzientuploaddocument.retrofit.APIService;
import app.melvavan.effezzientuploaddocument.retrofit.ProgressBarEntity;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import app.melvavan.effezzientuploaddocument.retrofit.RetrofitInstance;
import app.melvavan.effezzientuploaddocument.utilities.AWSS3Util;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadDocument {
    private static final String TAG = UploadDocument.class.getSimpleName();
    private final Activity mActivity;
    private final CompositeDisposable mCompositeDisposable;
    private final OnUploadedSuccessfully onUploadedSuccessfully;
    private final String userId;
    private final String serverType;
    private final String serverURL;
    private final AWSS3Util aWSS3Util;
    private final TransferUtility transferUtility;
    /**
     * Created only on the S3 route, so it stays null when only the multipart route has run;
     * handleError checks for that.
     */
    ProgressDialog progressDialog;
    private Dialog dialog;
    /**
     * Replaced by a fresh list on every beginUpload and filled with one record per file; set to
     * null once delivered, and the null checks then skip the callback.
     */
    private ArrayList<ResponseEntity> responseEntityTemp;
    private String RequestFrom;
    private CustomProgress customProgress;

    /**
     * The activity is used for dialogs, toasts and AWS configuration, and must implement
     * OnUploadedSuccessfully or construction fails.
     */
    public UploadDocument(String _userId, String _serverType, String _serverURL, Activity _mActivity, CompositeDisposable _mCompositeDisposable) {
        userId = _userId;
        serverType = _serverType;
        serverURL = _serverURL;
        mActivity = _mActivity;
        mCompositeDisposable = _mCompositeDisposable;
        RequestFrom = RequestFrom;
        aWSS3Util = new AWSS3Util();
        transferUtility = aWSS3Util.getTransferUtility(_mActivity);
        try {
            // The cast is the only link to the caller, so a non-implementing activity gets a
            // ClassCastException with an explanatory message instead of a bare one.
            onUploadedSuccessfully = (OnUploadedSuccessfully) _mActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnUploadedSuccessfully interface");
        }
        customProgress = CustomProgress.getInstance();
    }

    public void beginUpload(File _file) {
        beginUpload(_file, "", null);
    }

    public void beginUpload(File _file, Dialog dialog) {
        beginUpload(_file, "", dialog);
    }

    public void beginUpload(File _file, String RequestFrom) {
        beginUpload(_file, RequestFrom, null);
    }

    /**
     * Wraps the single file in a one-element list so both routes only ever deal with lists.
     */
    public void beginUpload(File _file, String RequestFrom, Dialog dialog) {
        ArrayList<File> lstfile = new ArrayList<>();
        lstfile.add(_file);
        beginUpload(lstfile, RequestFrom, dialog);
    }

    public void beginUpload(ArrayList<File> _lstfile) {
        beginUpload(_lstfile, "", null);
    }

    public void beginUpload(ArrayList<File> _lstfile, Dialog dialog) {
        beginUpload(_lstfile, "", dialog);
    }

    public void beginUpload(ArrayList<File> _lstfile, String RequestFrom) {
        beginUpload(_lstfile, RequestFrom, null);
    }

    /**
     * Stores the tag and dialog in fields because the asynchronous handlers read them later; a
     * second call before the first finishes overwrites them and the pending record list.
     */
    public void beginUpload(ArrayList<File> _lstfile, String RequestFrom, Dialog dialog) {
        this.RequestFrom = RequestFrom;
        this.dialog = dialog;
        responseEntityTemp = new ArrayList<>();

        // Any value other than "On-Premise" takes the S3 route, including unknown values; a null
        // server type throws NullPointerException here.
        if (serverType.equals("AWS-S3")) {
            beginUploadS3(_lstfile);
        } else if (serverType.equals("On-Premise")) {
            beginUploadAzure(_lstfile);
        } else {
            beginUploadS3(_lstfile);
        }

    }

    /*Upload Multiple Files in AWS-S3 Server*/
    private void beginUploadS3(ArrayList<File> _lstfile) {
        // Progress runs from 0 to 100 and the dialog cannot be cancelled by the user, so it stays
        // up until completion or error dismisses it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Uploading....Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The upload chain is subscribed on the io scheduler and its callbacks run on the main
        // thread, so dialog updates are on the UI thread. Completion fires only after every file's
        // transfer has completed. Adding the disposable lets a cleared composite cancel running
        // transfers.
        mCompositeDisposable.add(uploadMultiple(_lstfile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        ProgressBarEntity -> handleProgressS3(ProgressBarEntity),
                        throwable -> handleError(throwable),
                        () -> handleResponseS3()
                )
        );
    }

    private void handleProgressS3(ProgressBarEntity obj) {
        Log.d(TAG, String.format("onProgressChanged: %d, total: %d, current: %d", obj.getId(), obj.getBytesTotal(), obj.getBytesCurrent()));
        // Percentage of the file that sent this event, not of the whole batch: for example 512 of
        // 2048 bytes gives 512 * 100 / 2048 = 25. A zero total yields 0 and avoids division by
        // zero.
        int percentage = obj.getBytesTotal() == 0 ? 0 : (int) (obj.getBytesCurrent() * 100 / obj.getBytesTotal());
        progressDialog.setProgress(percentage);
    }

    /**
     * Runs once, after all files complete; the callback is skipped if the record list was already
     * nulled.
     */
    private void handleResponseS3() {
        progressDialog.dismiss();

        LogUtils.printVerbose(TAG, "AWS-S3 Uploaded Successfully.");

        if (responseEntityTemp != null) {
            onUploadedSuccessfully.onUpload(responseEntityTemp, RequestFrom);
        }
        responseEntityTemp = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*Upload Multiple Files in Azure Server*/
    private void beginUploadAzure(ArrayList<File> _lstfile) {
        // The multipart route uses the shared CustomProgress indicator rather than the S3
        // ProgressDialog; both handleResponse and handleError hide it.
        customProgress.showProgress(mActivity, "Uploading....Please Wait....", false);

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        builder.create();

        MultipartBody.Builder muBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (_lstfile != null) {
            for (File _item : _lstfile) {
                // Content type is guessed from the file name's extension and may be null for
                // unknown extensions, in which case the part is sent with no media type.
                String contentType = URLConnection.getFileNameMap().getContentTypeFor(_item.getName());
                String extension = Smart.getFileExtension(_item);
                // The uploaded name is the current millisecond time, the user id and the
                // extension, e.g. time 1234, user "u7", extension "pdf" gives "1234u7.pdf" and
                // path "tmp/1234u7.pdf".
                String newFileName = System.currentTimeMillis() + userId + "." + extension;
                String newPath = "tmp/" + newFileName;

                if (_item.exists()) {
                    // The form field is named after the original file name while the sent filename
                    // is the generated one.
                    muBuilder.addFormDataPart(_item.getName(), newFileName, RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, _item));
                }

                // A record is added even for a file that does not exist, although no part is sent
                // for it.
                responseEntityTemp.add(new ResponseEntity(_item.getName(), contentType, _item.length(), newFileName, newPath, _item.getAbsolutePath()));
            }
        }

        MultipartBody body = muBuilder.build();
        APIService mAPIService = RetrofitInstance.getRetrofitInstance(mActivity, serverURL).create(APIService.class);

        // The service answers with one ResponseEntity for the whole batch, handled on the main
        // thread.
        mCompositeDisposable.add(mAPIService.MediaUpload(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> handleResponse(response),
                        throwable -> handleError(throwable)
                )
        );
    }

    private void handleResponse(ResponseEntity responseEntity) {
        customProgress.hideProgress();

        // Only a true statuscode delivers the records; otherwise a toast is shown and the records
        // stay in place until the next beginUpload replaces them.
        if (responseEntity.statuscode) {
            LogUtils.printVerbose(TAG, "Azure Uploaded Successfully.");

            if (responseEntityTemp != null) {
                onUploadedSuccessfully.onUpload(responseEntityTemp, RequestFrom);
            }
            responseEntityTemp = null;
        } else {
            Toast.makeText(mActivity, "Failed", Toast.LENGTH_LONG).show();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shared by both routes, so it hides both indicators; the caller's dialog is left open and no
     * callback is made.
     */
    private void handleError(Throwable e) {
        customProgress.hideProgress();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        LogUtils.printVerbose(TAG, "error: " + e.getLocalizedMessage());
        LogUtils.printVerbose(TAG, "error: " + e.getMessage());
        e.printStackTrace();

        // Final error reporting to the user is delegated to RetrofitInstance, also for S3
        // failures.
        RetrofitInstance.handleError(mActivity, e);
    }

    /**
     * Builds a TransferUtility once, then starts one upload per file; flatMap runs them
     * concurrently and merges their progress events into one stream.
     */
    Observable<ProgressBarEntity> uploadMultiple(ArrayList<File> fileList) {
        return transferUtility()
                .flatMapObservable(tr -> Observable.fromIterable(fileList).flatMap(file -> uploadSingle(tr, file)));
    }

    Observable<ProgressBarEntity> uploadSingle(TransferUtility transferUtility, File file) {
        // Nothing happens until subscription; each subscriber generates a new name and starts a
        // new transfer.
        Observable<ProgressBarEntity> observable = Observable.create(subscriber -> {
            String contentType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            String extension = Smart.getFileExtension(file);
            String newFileName = System.currentTimeMillis() + userId + "." + extension;
            String newPath = "tmp/" + newFileName;

            // The record is added from the subscribing thread when the transfer starts, so the
            // list order follows subscription order.
            responseEntityTemp.add(new ResponseEntity(file.getName(), contentType, file.length(), newFileName, newPath, file.getAbsolutePath()));

            // The object key is the tmp/ path and the object is stored with a private ACL.
            TransferObserver transferObserver = transferUtility.upload(newPath, file, CannedAccessControlList.Private);
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only FAILED and COMPLETED end the stream; other states such as in progress
                    // or paused are ignored.
                    if (TransferState.FAILED.equals(state)) {
                        subscriber.onError(new Exception("Transfer state was FAILED."));
                    } else if (TransferState.COMPLETED.equals(state)) {
                        subscriber.onComplete();
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    subscriber.onNext(new ProgressBarEntity(id, bytesCurrent, bytesTotal));
                }

                @Override
                public void onError(int id, Exception ex) {
                    subscriber.onError(ex);
                }
            });
            // Disposing the stream removes this listener and cancels the transfer by its id.
            subscriber.setCancellable(() -> {
                transferObserver.cleanTransferListener();
                transferUtility.cancel(transferObserver.getId());
            });
        });
        return observable;
    }

    /**
     * Chains client initialisation into S3 client creation and then into a TransferUtility bound
     * to the same configuration.
     */
    Single<TransferUtility> transferUtility() {
        AWSConfiguration awsConfiguration = new AWSConfiguration(mActivity);

        return s3Client(awsConfiguration)
                .map(s3Client -> {
                    return TransferUtility.builder().context(mActivity).s3Client(s3Client).awsConfiguration(awsConfiguration).build();
                });
    }

    Single<AmazonS3Client> s3Client(AWSConfiguration awsConfiguration) {
        return credentialsProvider()
                .map(credentialsProvider -> {
                    String s3TransferUtility = "S3TransferUtility";
                    // Reads the region name from the "S3TransferUtility" section of the AWS
                    // configuration and builds the client for that region.
                    String region = awsConfiguration.optJsonObject(s3TransferUtility).getString("Region");
                    Region cognitoRegion = Region.getRegion(region);

                    return new AmazonS3Client(credentialsProvider, cognitoRegion);
                });
    }

    Single<AWSMobileClient> credentialsProvider() {
        return Single.create(subscriber -> {
            // Initialises the AWSMobileClient singleton and emits it as the credentials provider
            // whatever the resulting user state; initialisation errors fail the Single.
            AWSMobileClient.getInstance().initialize(mActivity, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails result) {
                    subscriber.onSuccess(AWSMobileClient.getInstance());
                }

                @Override
                public void onError(Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Implemented by the activity passed to the constructor; receives the per-file records and the
     * request tag given to beginUpload.
     */
    public interface OnUploadedSuccessfully {
        /*
            Call Back have ArrayList which contains FileName,ContentType,Size,Url
        */
        void onUpload(ArrayList<ResponseEntity> arrResponseEntity, String RequestFrom);
    }
}
