package app.welralor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.welralor.entities.FullScreenNotificationListEntity;
import app.welralor.fragments.NewSwipeFragment;

import java.util.ArrayList;

/**
 * One NewSwipeFragment page per full-screen notification, in list order.
 */
public class NewNotificationFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<FullScreenNotificationListEntity> arrayList;

    public NewNotificationFragmentPagerAdapter(FragmentManager fm, ArrayList<FullScreenNotificationListEntity> arrayList) {
        super(fm);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NewSwipeFragment.newInstance(arrayList.get(position));
    }
}
