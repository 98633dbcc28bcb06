/*
 * Supplies ViewPager pages, one WorkingWindowCountFragment per string in the list, each page
 * titled with that string.
 */
package app.welralor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.fragments.WorkingWindowCountFragment;

import java.util.ArrayList;

public class SelectionPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> arr_selction_list;

    public SelectionPagerAdapter(FragmentManager fm, ArrayList<String> arr_selction_list) {
        super(fm);
        this.arr_selction_list = arr_selction_list;
    }
    /**
     * Finds the fragment already added for a page by rebuilding the tag FragmentPagerAdapter gives
     * it; for pager id 5 and position 2 the tag is android:switcher:5:2. findFragmentByTag returns
     * null if that page has not been created.
     */
    public Fragment getActiveFragment(FragmentManager container, ViewPager viewPager, int position) {
        String name = makeFragmentName(viewPager.getId(), position);
        return  container.findFragmentByTag(name);
    }

    private String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with the page's tag exists yet.
        return WorkingWindowCountFragment.newInstance(arr_selction_list.get(position));
    }

    @Override
    public int getCount() {
        return arr_selction_list.size() > 0 ? arr_selction_list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arr_selction_list.get(position);
    }
}
