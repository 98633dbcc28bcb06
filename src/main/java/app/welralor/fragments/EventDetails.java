/*
 * A fragment that only inflates frg_event_details into its container. It has no arguments, fields
 * or listeners.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.welralor.R;

public class EventDetails extends Fragment {
    /**
     * The parameter is ignored and no arguments are set, so every instance it returns is
     * identical.
     */
    public static EventDetails newInstance(String param01) {
        EventDetails fragment = new EventDetails();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_event_details, container, false);

        return rootView;
    }
}
