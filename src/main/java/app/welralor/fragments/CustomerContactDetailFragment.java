package app.welralor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.welralor.R;
import app.welralor.common.Smart;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with the contact number and address given for a service call visit. Tapping the
 * number opens the dialer with it, tapping the address opens it on the map.
 */
public class CustomerContactDetailFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private String ContactNumber, ContactAddress;

    public CustomerContactDetailFragment() {
        // Required empty public constructor
    }

    public static CustomerContactDetailFragment newInstance(String contactNumber, String contactAddress) {
        CustomerContactDetailFragment fragment = new CustomerContactDetailFragment();
        Bundle args = new Bundle();
        args.putString("ContactNumber", contactNumber);
        args.putString("ContactAddress", contactAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_customer_contact_detail, container, false);
        ContactNumber = "";
        ContactAddress = "";
        if (getArguments() != null) {
            ContactNumber = getArguments().getString("ContactNumber", "");
            ContactAddress = getArguments().getString("ContactAddress", "");
        }

        TextView txt_contact_number = view.findViewById(R.id.fccd_txt_contact_number);
        TextView txt_contact_address = view.findViewById(R.id.fccd_txt_contact_address);
        ImageView img_call = view.findViewById(R.id.fccd_img_call);
        ImageView img_map = view.findViewById(R.id.fccd_img_map);

        txt_contact_number.setText(Smart.isStringNullOrEmpty(ContactNumber) ? "-" : ContactNumber);
        txt_contact_address.setText(Smart.isStringNullOrEmpty(ContactAddress) ? "-" : ContactAddress);

        // Without a value the row has nothing to open.
        if (!Smart.isStringNullOrEmpty(ContactNumber)) {
            txt_contact_number.setOnClickListener(this);
            img_call.setOnClickListener(this);
        }
        if (!Smart.isStringNullOrEmpty(ContactAddress)) {
            txt_contact_address.setOnClickListener(this);
            img_map.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == R.id.fccd_txt_contact_number || view.getId() == R.id.fccd_img_call) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ContactNumber, null));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=" + Uri.encode(ContactAddress)));
        }
        startActivity(intent);
        dismiss();
    }
}
