/*
 * Supplies one WDDChartFragment page per entry of the performance data list. Each page is built
 * from a Bundle carrying the whole list, its own page index and the chart type string.
 */
package app.welralor.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.welralor.entities.GetActivityPerformanceDataEntity;
import app.welralor.fragments.WDDChartFragment;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class WDDChartAdapter extends FragmentPagerAdapter {

    private final ArrayList<GetActivityPerformanceDataEntity.Data> arr_data;
    private final String type;

    public WDDChartAdapter(FragmentManager fm, ArrayList<GetActivityPerformanceDataEntity.Data> arr_data,String type) {
        super(fm);
        this.arr_data = arr_data;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Every page receives the full list and learns its own entry through "position".
        bundle.putSerializable("data", arr_data);
        bundle.putInt("position", position);
        bundle.putString(Constants.Type, type);

        return WDDChartFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
       // An empty list yields zero pages.
       return arr_data.size() > 0 ? arr_data.size() : 0;
    }
}
