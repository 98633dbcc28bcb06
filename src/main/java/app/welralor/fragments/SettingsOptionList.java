/*
 * Lists four setting options in a ListFragment with the platform's one-line row layout and reacts
 * to taps on them. onActivityCreated builds the adapter once the list view exists. onItemClick
 * logs the tapped position. For the third option, it passes the fragment manager and
 * SettingActivity's simple class name to Smart.removeAlreadyAddedFragmentDialog.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import app.welralor.R;
import app.welralor.activity.SettingActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;

public class SettingsOptionList extends ListFragment implements AdapterView.OnItemClickListener {

    private static final String GENERAL_TAG = "general_tag";
    private static final String DASHBOARD_TAG = "dashboard_tag";
    private static final String NOTIFICATION_SOUND_TAG = "notification_sound_tag";
    private static final String CHANGE_COMPANY_TAG = "change_company_tag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ListFragment looks for a ListView with id android:id/list in this returned layout.
        return inflater.inflate(R.layout.frg_setting_option_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String[] options = {"General",
                "Dashboard",
                "Notification Sound",
                "Change Company"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, options);
        setListAdapter(adapter);

        // Set here rather than in onCreateView because getListView needs the view that
        // onCreateView has already returned.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        LogUtils.printVerbose("Hello", "Hello-" + position);
        // Position is zero-based, so 2 is the Notification Sound option.
        if (position == 2) {

            Smart.removeAlreadyAddedFragmentDialog(getFragmentManager(), SettingActivity.class.getSimpleName());
            SettingsOptionList settingsOptionList = new SettingsOptionList();

        }
    }
}
