package app.melvavan.effezzientordermodulelibrary.utilities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Camera preview that reads QR codes and barcodes and hands each one to the host activity, which
 * must implement OnBarcodeScanListener. The camera runs while the fragment is resumed. A code held
 * in front of the camera is reported once; it is reported again only after another code was read.
 * The host asks for the camera permission before adding this fragment.
 */
public class QRBarcodeScanFragment extends Fragment {

    private DecoratedBarcodeView barcodeView;
    private OnBarcodeScanListener onBarcodeScanListener;
    private String lastBarcode;

    public static QRBarcodeScanFragment newInstance() {
        return new QRBarcodeScanFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnBarcodeScanListener) {
            onBarcodeScanListener = (OnBarcodeScanListener) context;
        } else {
            throw new ClassCastException(context.getClass().getName() + " must implement OnBarcodeScanListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        barcodeView = new DecoratedBarcodeView(inflater.getContext());
        barcodeView.setStatusText("");
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                String barcode = result.getText();
                // The decoder reports every frame; only a new code is passed on.
                if (barcode == null || barcode.equals(lastBarcode)) {
                    return;
                }
                lastBarcode = barcode;
                if (onBarcodeScanListener != null) {
                    onBarcodeScanListener.OnScanBarcode(barcode);
                }
            }
        });
        return barcodeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onBarcodeScanListener = null;
    }

    public interface OnBarcodeScanListener {
        void OnScanBarcode(String scannedBarcode);
    }
}
