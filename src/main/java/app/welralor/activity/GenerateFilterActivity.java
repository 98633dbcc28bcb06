/*
 * Shows a two-pane filter screen for the fixed module "servicemodule". The left list holds the
 * distinct FilterType values of TabFilter rows for that module. Tapping one shows either a date
 * container or a checkbox list of that type's rows. The chosen type is stored as a tag on the
 * search box, and the text watcher uses it to re-query rows whose FilterName contains the typed
 * text. FilterAdapter reports selections through SetCounter, which rewrites the checked count
 * beside the matching name row, and pressing back resets IsChecked on the stored filter rows.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.FilterAdapter;
import app.welralor.adapter.GenerateFilterNameAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabFilter;

import java.util.ArrayList;

public class GenerateFilterActivity extends AppCompatActivity {
    private final static String TAG = GenerateFilterActivity.class.getSimpleName();
    private RecyclerView rv_filter_name, rv_filter_value;
    private LinearLayout ll_date_container, ll_rv_container;
    private GenerateFilterNameAdapter generateFilterNameAdapter;
    private Activity CurrentActivity = GenerateFilterActivity.this;
    private String Module = "";
    private GenerateFilterNameAdapter.onFilterClick onFilterClick;
    private FilterAdapter.SetCounter setCounter;
    private FilterAdapter filterAdapter;
    private EditText edt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Module must be set before UIComponent, because FilterName and the counter callback build
        // their queries from it.
        Module = "servicemodule";
        UIComponent();
    }

    private void UIComponent() {
        rv_filter_name = (RecyclerView) findViewById(R.id.rv_gen_filter_name);
        rv_filter_value = (RecyclerView) findViewById(R.id.rv_gen_filter_value);
        edt_search = (EditText) findViewById(R.id.edt_gen_filter_search);
        ll_date_container = (LinearLayout) findViewById(R.id.ll_date_gen_filter_container);
        ll_rv_container = (LinearLayout) findViewById(R.id.ll_rv_gen_filter_value_container);

        rv_filter_name.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_filter_name.setLayoutManager(mLayoutManager);

        rv_filter_value.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(CurrentActivity);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_filter_value.setLayoutManager(mLayoutManager1);

        onFilterClick = new GenerateFilterNameAdapter.onFilterClick() {
            @Override
            public void onClick(String s, String s1) {
                LogUtils.printVerbose(TAG, s + "--" + s1);
                // s is the filter type and s1 the control kind. The tag is set before FilterValue
                // so that later typing in the search box queries the type just picked.
                edt_search.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER, s);
                FilterValue(s, s1);
            }
        };
        // FilterName needs only onFilterClick, assigned above. setCounter is assigned after it but
        // is read only when a value adapter is built after a click or keystroke.
        FilterName();


        setCounter = new FilterAdapter.SetCounter() {
            @Override
            public void setCountOnSelect(String filtername) {
                // Walks the name list's attached child rows, up to the number of distinct types,
                // and stops at the first missing child. getChildAt counts laid-out rows, not
                // adapter positions. On the row whose text equals filtername ignoring case, it
                // shows the count of checked rows of that type, for example "3", or blank when
                // none are checked.
                ArrayList<TabFilter> defaultfilters = Smart.SelectDistinct("ModuleName='" + Module + "'", "FilterType", "FilterType", TabFilter.class);
                if (defaultfilters.size() > 0) {
                    for (int i = 0; i < defaultfilters.size(); i++) {
                        View v = rv_filter_name.getChildAt(i);
                        if (v == null) {
                            return;
                        } else {
                            TextView txt_filter_name = (TextView) v.findViewById(R.id.txt_filter_name);
                            TextView txt_filter_count = (TextView) v.findViewById(R.id.txt_filter_count);
                            if (txt_filter_name.getText().toString().equalsIgnoreCase(filtername)) {
                                ArrayList<TabFilter> temp = Smart.Select("FilterType='" + filtername + "' and IsChecked = 1", TabFilter.class);
                                txt_filter_count.setText(temp.size() > 0 ? String.valueOf(temp.size()) : "");
                            }
                        }
                    }
                }
            }
        };

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // single quotes in the typed text are doubled so they stay inside the SQL literal
                ArrayList<TabFilter> temp = Smart.Select("FilterType='" + (String) edt_search.getTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER) + "' and FilterName like '%" + editable.toString().replace("'", "''") + "%'", TabFilter.class);
                // When nothing matches, the previous adapter is kept, so the value list still
                // shows its last results.
                if (temp.size() > 0) {
                    filterAdapter = new FilterAdapter(CurrentActivity, temp, setCounter);
                    rv_filter_value.setAdapter(filterAdapter);
                    filterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void FilterName() {
        ArrayList<TabFilter> temp = Smart.SelectDistinct("ModuleName='" + Module + "'", "FilterType", "FilterType", TabFilter.class);

        generateFilterNameAdapter = new GenerateFilterNameAdapter(CurrentActivity, temp, onFilterClick);
        rv_filter_name.setAdapter(generateFilterNameAdapter);
    }

    private void FilterValue(String filtername, String v1) {
        // Only "date_time_picker" and "checkbox" change the panes; any other kind leaves the
        // screen as it was. The date branch only toggles visibility and loads no data.
        if (v1.equalsIgnoreCase("date_time_picker")) {
            ll_date_container.setVisibility(View.VISIBLE);
            ll_rv_container.setVisibility(View.GONE);
        }
        if (v1.equalsIgnoreCase("checkbox")) {
            ll_date_container.setVisibility(View.GONE);
            ll_rv_container.setVisibility(View.VISIBLE);

            FillFilterData(filtername);
        }
    }

    private void FillFilterData(String filtername) {
        ArrayList<TabFilter> temp = Smart.Select("FilterType='" + filtername + "'", TabFilter.class);
        // An empty result keeps the previous value adapter rather than clearing the list.
        if (temp.size() > 0) {
            filterAdapter = new FilterAdapter(CurrentActivity, temp, setCounter);
            rv_filter_value.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private void SetCountOnTextBox(String filtername) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and asks Smart.Update to set IsChecked=0 under the
        // condition 1=1, which matches every TabFilter row, so checks do not carry over to the
        // next visit.
        Smart.Update("1=1", TabFilter.class, "IsChecked=0");
    }
}
