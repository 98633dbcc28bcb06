/*
 * Inflates the contact-person dashboard layout and reads the user and company ids from shared
 * preferences. It registers as a web service response handler, but UIComponent binds no views and
 * OnResponse takes no action.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;

public class MerilSetuDashboard_Contact_Person_Fragment extends Fragment implements WebService.WSResponse {
    private Activity CurrentActivity;
    private SharedPrefManager spm;
    private String UserId, CompanyId;
    private boolean fragmentResume = false, fragmentVisible = false, fragmentOnCreated = false;

    public MerilSetuDashboard_Contact_Person_Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_merilsetu_dashboard_contact_person, container, false);
        init();
        UIComponent(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            CurrentActivity = (Activity) context;
        }
    }

    private void init() {
        spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    /**
     * Receives the inflated view but binds nothing, so the layout shows only its static content.
     */
    private void UIComponent(View view) {


    }

    /**
     * Any reply is ignored, whatever its request code.
     */
    @Override
    public void OnResponse(String RequestCode, String Message, String jsonData) {

    }
}
