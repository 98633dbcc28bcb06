/*
 * Shows one asset's details in a dialog and lets the user start its verification from there.
 * newInstance puts the list position and a Parcelable asset into the arguments. onViewCreated
 * reads them, finds the views and then fills them; setViewsdata needs this order because it uses
 * both the asset and the views. Tapping the verification row passes the position and asset
 * unchanged to an OnVerifyFromDialogClick listener and then dismisses the dialog, and onStart
 * stretches the window to nearly the full screen width.
 */
package app.welralor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.entities.AssetVerificationListEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 *show customer asset detail in dialog fragement
 */
public class CustomerAssetDetailDialogFragment extends DialogFragment {


    private static final String ASSET_POSTION = "asset_position";
    private static final String ASSET_DETAIL = "asset_detail";

    /**
     * Passed back untouched in the verify callback, so the receiver can tell which list row the
     * asset came from.
     */
    private int mPosition;
    private AssetVerificationListEntity.Data mAssetVo;

    private TextView mAssetName, mAssetInstallationDate, mAssetWarrenty, mAssetBarcode, mAssetRemark, mAssetValue, mAssetManufacturingDate, mAssetVerification;
    private ImageView mAssetImage;
    private LinearLayout mLLAssetVrification;

    private  OnVerifyFromDialogClick  onVerifyFRomDialogClick ;
    /**
     * Implemented by whatever handles verification. It receives the same position and asset the
     * dialog was created with.
     */
    public interface  OnVerifyFromDialogClick{
        void onVerifyFromDialogClick(int position,AssetVerificationListEntity.Data assetVo);
    }


    public CustomerAssetDetailDialogFragment() {
        // Required empty public constructor
    }



    /**
     * Uses the same keys that getBudleArguments reads. putParcelable requires the asset type to be
     * Parcelable.
     */
    public static DialogFragment newInstance(int position,AssetVerificationListEntity.Data assetsVo) {
        CustomerAssetDetailDialogFragment fragment = new CustomerAssetDetailDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ASSET_POSTION, position);
        args.putParcelable(ASSET_DETAIL, assetsVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content is set. onCreateDialog also asks for no title on the dialog
        // it builds.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_customer_asset, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come first because setViewsdata reads mAssetVo, and the views must be found
        // before they are filled.
        getBudleArguments();
        initViews();
        setViewsdata();

    }


    private void getBudleArguments() {
        Bundle bundle = getArguments();
        // Without arguments, mPosition stays 0 and mAssetVo stays null, but setViewsdata needs a
        // non-null asset.
        if (bundle != null) {
            mPosition = bundle.getInt(ASSET_POSTION);
            mAssetVo = bundle.getParcelable(ASSET_DETAIL);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The feature is requested on the freshly built dialog, before any content is placed in
        // it.
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The activity told of a tap on the verification row. It has to implement
     * OnVerifyFromDialogClick, or the cast throws ClassCastException. A dialog recreated by the
     * system has none set, and tells its host activity when it implements the interface.
     */
    public void setVerifyOnClick(Activity activity) {

        onVerifyFRomDialogClick= (OnVerifyFromDialogClick) activity;

    }

    private void initViews() {
        // getView() returns the inflated layout here because initViews runs from onViewCreated.
        mAssetName = getView().findViewById(R.id.fcadi_tvAssetName);
        mAssetInstallationDate = getView().findViewById(R.id.fcadi_tvAssetInstallationdate);
        mAssetWarrenty = getView().findViewById(R.id.fcadi_tvAssetWarrenty);
        mAssetBarcode = getView().findViewById(R.id.fcadi_tvAssetBarcode);
        mAssetRemark = getView().findViewById(R.id.fcadi_tvAssetRemark);
        mAssetValue = getView().findViewById(R.id.fcadi_tvAssetValue);
        mAssetManufacturingDate = getView().findViewById(R.id.fcadi_tvAssetManufacuringDate);

        mAssetImage = getView().findViewById(R.id.fcadi_ivAssetImage);

        mAssetVerification = getView().findViewById(R.id.fcadi_tvAssetVerification);
        mLLAssetVrification = getView().findViewById(R.id.fcadi_llAssertVerification);

        // The image URL is ICON_URL followed by the "SP_Logo" string from shared preferences. The
        // launcher icon shows until the load finishes.
        Glide.with(getActivity())
                .load(WebAPIConstants.ICON_URL + (new SharedPrefManager(getActivity())).GetSPDataString("SP_Logo", ""))
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(mAssetImage);

    }

    private void setViewsdata() {
        // Only name, installation date, barcode and value get text from the asset. The value goes
        // through String.valueOf before it is shown.
        mAssetName.setText(mAssetVo.getAssetsname());
        mAssetInstallationDate.setText(mAssetVo.getInstallationdate());
        mAssetBarcode.setText(mAssetVo.getBarcode());
        mAssetValue.setText(String.valueOf(mAssetVo.getUnitprice()));
        // All seven text views are marked selected. A TextView's marquee, if its layout sets one,
        // scrolls only while the view is selected.
        mAssetName.setSelected(true);
        mAssetInstallationDate.setSelected(true);
        mAssetWarrenty.setSelected(true);
        mAssetBarcode.setSelected(true);
        mAssetRemark.setSelected(true);
        mAssetValue.setSelected(true);
        mAssetManufacturingDate.setSelected(true);



        // The verified flag picks the row's background, its start icon and its label, "Verified"
        // or "Click to Verify". The row's click listener is attached in both cases.
        if (mAssetVo.getIsverified() ) {
            mLLAssetVrification.setBackgroundResource(R.drawable.asset_verification_selector);
            mAssetVerification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_beenhere_black_24dp), null, null, null);
            mAssetVerification.setText("Verified");

        } else {
            mLLAssetVrification.setBackgroundResource(R.drawable.asset_not_verification_selector);
            mAssetVerification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_backspace_black_24dp), null, null, null);
            mAssetVerification.setText("Click to Verify");

        }
        mLLAssetVrification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was set, the host activity is used if it implements the
                // interface; otherwise the tap only dismisses the dialog.
                if (onVerifyFRomDialogClick == null && getActivity() instanceof OnVerifyFromDialogClick) {
                    onVerifyFRomDialogClick = (OnVerifyFromDialogClick) getActivity();
                }
                if (onVerifyFRomDialogClick != null) {
                    onVerifyFRomDialogClick.onVerifyFromDialogClick(mPosition,mAssetVo);
                }
                // Dismissed after the callback runs, so the listener sees the asset before the
                // dialog goes.
                dismiss();
            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts. On a display 1080 pixels wide, the window becomes 1075
        // pixels wide and wraps its content in height.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, and then no layout is
        // set.
        if (dialog != null) {
            int widthVal=width-5;
            dialog.getWindow().setLayout(widthVal, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
