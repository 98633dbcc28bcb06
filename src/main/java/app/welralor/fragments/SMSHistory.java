/*
 * Lists up to 50 of the newest messages from the device SMS provider, each paired with the contact
 * display name found by a phone-number lookup. onCreateView builds the RecyclerView, runs the
 * query synchronously, and attaches the adapter. The three fragment flags let the dashboard's
 * filter button and title panel be hidden whether the visibility hint arrives before or after the
 * view exists. The host activity is cast to DashboardActivity.
 */
package app.welralor.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.adapter.SMSHistoryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.entities.SMSHistoryEntity;

import java.util.ArrayList;

public class SMSHistory extends Fragment {
    private RecyclerView recyclerView;
    Bundle bundle;
    private View rootView;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DashboardActivity activity = (DashboardActivity) getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_sms_history, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_frg_tab);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));


        ArrayList<SMSHistoryEntity> arrList = getSMSDetails();
        SMSHistoryAdapter smsHistoryAdapter = new SMSHistoryAdapter(getActivity(), arrList);

        recyclerView.setAdapter(smsHistoryAdapter);
        // fragmentVisible is true only when the hint said visible before the fragment resumed, so
        // the dashboard controls are hidden here instead.
        if (!fragmentResume && fragmentVisible) {
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        getSMSDetails();
        super.onResume();
    }

    /**
     * Returns a list that may be empty or partial. A null cursor, an empty result or any exception
     * during the query ends the read, and exceptions are printed and swallowed, so whatever rows
     * were read before the failure are returned.
     */
    private ArrayList<SMSHistoryEntity> getSMSDetails(){
        ArrayList<SMSHistoryEntity> smsArray = new ArrayList<>();
        String contactName;
        String strtype = "";
        String strDate = "";
        String strAdd = "";
        String strMsg = "";

        String strUri = "content://sms";
        String[] reqCols = new String[]{"type", "address", "body", "date", "person"};
        Uri mSmsQueryUri = Uri.parse(strUri);
        Cursor cursor = null;
        try {
            ContentResolver cr = getActivity().getApplicationContext().getContentResolver();
            // The sort string carries "LIMIT 50" after "_id DESC", so only the 50 rows with the
            // highest ids come back, newest first.
            cursor  = cr.query(mSmsQueryUri, reqCols, null, null, "_id DESC LIMIT 50");
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Reset for every row so a failed or empty lookup never reuses the
                        // previous sender's name.
                        contactName = "";
                        strtype = cursor.getString(cursor.getColumnIndex("type"));
                        strAdd = cursor.getString(cursor.getColumnIndex("address"));
                        if (strAdd != null && !strAdd.equals("")) {
                            try {
                                // The address is URI-encoded into the PhoneLookup filter URI, and
                                // the display name of the first matching contact is used.
                                Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(strAdd));
                                // Separate cursor so the SMS cursor stays usable for the rest of the row
                                Cursor contactCursor = cr.query(lookupUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, "number=?", new String[]{strAdd}, null);
                                if (contactCursor != null) {
                                    if (contactCursor.getCount() > 0) {
                                        contactCursor.moveToFirst();
                                        contactName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                    }
                                    contactCursor.close();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // The "Unknown Number" label is applied only after the lookup, so the
                        // lookup is only ever tried with a real address.
                        strAdd = (strAdd == null || strAdd.equals("")) ? "Unknown Number" : strAdd;
                        strMsg = cursor.getString(cursor.getColumnIndex("body"));
                        // The SMS provider's date column holds epoch milliseconds, which
                        // DateTimeUtils turns into display text.
                        Long timestamp = cursor.getLong(cursor.getColumnIndex("date"));
                        strDate = DateTimeUtils.GetDateTimeString(timestamp);
                        SMSHistoryEntity entity = new SMSHistoryEntity(strtype, strAdd, contactName, strMsg, strDate);
                        smsArray.add(entity);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return smsArray;
    }

    /**
     * This method handles three cases. Visible while resumed hides the dashboard controls right
     * away. Visible before resume only sets fragmentVisible, so onCreateView does the hiding.
     * Hidden after either earlier case clears both flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            ((DashboardActivity) getActivity()).getFab_filter().hide();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.GONE);
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }
}
