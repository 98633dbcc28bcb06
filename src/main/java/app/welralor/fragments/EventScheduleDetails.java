/*
 * A fragment that does nothing except inflate the frg_event_schedule_details layout. It keeps no
 * state, fields or listeners.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.welralor.R;

public class EventScheduleDetails extends Fragment {
    /**
     * param01 is never stored or passed as an argument, so every instance this returns behaves the
     * same.
     */
    public static EventScheduleDetails newInstance(String param01) {
        EventScheduleDetails fragment = new EventScheduleDetails();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_event_schedule_details, container, false);

        return rootView;
    }
}
