package app.welralor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.fragments.TrelloNotificationListFragment;

import java.util.ArrayList;

/**
 * One page per category name, each a TrelloNotificationListFragment for that category, with the
 * name as the tab title.
 */
public class TrelloPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> arr_category_list;

    public TrelloPagerAdapter(FragmentManager fm, ArrayList<String> arr_category_list) {
        super(fm);
        this.arr_category_list = arr_category_list;
    }

    /**
     * Get unique tag for viewpager fragment
     *
     * @param viewId    is the view id of ViewPager
     * @param position  is position of current Fragment
     * @return          unique tag assigned to Fragment
     */
    private String makeFragmentName(int viewId, int position) {
        // Builds the same tag FragmentPagerAdapter gives the fragments it adds, so view id 42 at
        // position 1 gives "android:switcher:42:1".
        return "android:switcher:" + viewId + ":" + position;
    }

    /**
     * Method to get an active Fragment inside ViewPager
     *
     * @param fragmentManager   is instance of FragmentManager
     * @param container         is instance of ViewPager
     * @param position          is position of the current Fragment
     * @return                  active currently showing Fragment object
     */
    public Fragment getActiveFragment(FragmentManager fragmentManager, ViewPager container, int position) {
        String name = makeFragmentName(container.getId(), position);
        // Returns null when the page at that position hasn't been created yet.
        return  fragmentManager.findFragmentByTag(name);
    }

    @Override
    public Fragment getItem(int position) {
        // A new instance is returned each time. The pager calls this only when no fragment exists
        // under the page's tag.
        return TrelloNotificationListFragment.newInstance(arr_category_list.get(position));
    }

    @Override
    public int getCount() {
        // An empty category list gives zero pages.
        if (arr_category_list.size() > 0) {
            return arr_category_list.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arr_category_list.get(position);
    }
}
