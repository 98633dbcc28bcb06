/*
 * Shows one full-screen notification's message in a card. newInstance stores the entity under
 * "arr_data", and onCreateView reads it back into the text view.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.R;
import app.welralor.entities.FullScreenNotificationListEntity;

public class  NewSwipeFragment extends Fragment {

    FullScreenNotificationListEntity obj;
    /**
     * Use this factory so the entity is kept in the fragment's arguments and survives re-creation.
     */
    public static NewSwipeFragment newInstance(FullScreenNotificationListEntity param1) {
        NewSwipeFragment fragment = new NewSwipeFragment();
        Bundle args = new Bundle();
        args.putParcelable("arr_data", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.card_newfullscreen_notification,container,false);

        TextView txt_title=rootView.findViewById(R.id.nfsna_txt_notification);

        Bundle bundle = getArguments();
        // Without arguments, an empty entity is kept and the text stays at its layout value.
        if(bundle!=null){
            obj = bundle.getParcelable("arr_data");
            txt_title.setText(obj.getNotification_message());
        }else {
            obj = new FullScreenNotificationListEntity();
        }
        return rootView;
    }

}
