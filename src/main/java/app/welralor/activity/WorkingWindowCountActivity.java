package app.welralor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SelectionPagerAdapter;
import app.welralor.adapter.WWCModuleTypeAdapter;
import app.welralor.adapter.WorkingWindowCountAdapter;
import app.welralor.common.WebService;
import app.welralor.dialog.WorkingWindowFilterDialog;
import app.welralor.entities.WorkingWindowCountEntity;
import app.welralor.interfaces.Constants;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Working window: one WorkingWindowCountFragment page per selection type, showing each person's
 * counts. The page's adapters, filter dialog, pop-ups and web service replies report to this
 * activity, which hands each one on to the pages.
 */
public class WorkingWindowCountActivity extends AppCompatActivity implements WorkingWindowCountAdapter.OnUnreadCountClickListener, WWCModuleTypeAdapter.OnWorkingWindowPersonClickListner, WebService.WSResponse, WorkingWindowFilterDialog.WorkingWindowFilterDialogListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {

    /**
     * Implemented by the pages: back pops the page's own back stack or closes the screen.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_window_count);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Working Window");

        // Person-wise counts are the selection the page loads; the client and project loaders of
        // the page are empty.
        ArrayList<String> arr_selection = new ArrayList<>();
        arr_selection.add(Constants.USER);

        TabLayout wwc_tabs = findViewById(R.id.wwc_tabs);
        ViewPager wwc_pager = findViewById(R.id.wwc_pager);
        wwc_pager.setAdapter(new SelectionPagerAdapter(getSupportFragmentManager(), arr_selection));
        wwc_tabs.setupWithViewPager(wwc_pager);
        wwc_tabs.setVisibility(arr_selection.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OnBackPressedListener && f.getUserVisibleHint()) {
                ((OnBackPressedListener) f).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onUnreadCountClick(int personid, Boolean assignedByMe, WorkingWindowCountEntity.Data mData, int position) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkingWindowCountAdapter.OnUnreadCountClickListener) {
                ((WorkingWindowCountAdapter.OnUnreadCountClickListener) f).onUnreadCountClick(personid, assignedByMe, mData, position);
            }
        }
    }

    @Override
    public void OnPersonClick(WorkingWindowCountEntity.Data obj_all_data, Boolean assigneeStatus, String moduletypekey, int row_position) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WWCModuleTypeAdapter.OnWorkingWindowPersonClickListner) {
                ((WWCModuleTypeAdapter.OnWorkingWindowPersonClickListner) f).OnPersonClick(obj_all_data, assigneeStatus, moduletypekey, row_position);
            }
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse) {
                ((WebService.WSResponse) f).OnResponse(urlCode, status, response);
            }
        }
    }

    @Override
    public void OnWWFDDone(String company_id, String company_name, String department_id, String department_name, String module_id, String module_name) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkingWindowFilterDialog.WorkingWindowFilterDialogListener) {
                ((WorkingWindowFilterDialog.WorkingWindowFilterDialogListener) f).OnWWFDDone(company_id, company_name, department_id, department_name, module_id, module_name);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3);
            }
        }
    }

    @Override
    public void onDoneClick(String value1, String value2, String value3) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(value1, value2, value3);
            }
        }
    }
}
