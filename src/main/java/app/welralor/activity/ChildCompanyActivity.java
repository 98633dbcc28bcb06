/*
 * Lets the user pick one company from a JSON array passed in the intent under CHILD_COMPANY_DATA,
 * stores its id as SP_CompanyID in shared preferences, and moves on to SynchronizationActivity.
 * The array is parsed into arr and mapped to name/id pairs for the spinner. Each selection updates
 * child_company_id, which the floating button reads when it saves and leaves.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.ChildCompanyDataEntity;
import app.welralor.interfaces.Constants;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class ChildCompanyActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private final Activity CurrentActivity = this;
    private Spinner sp_child_company;
    private KeyValueSpinner adapter_child_company;
    /**
     * Stays empty when the intent has no extras or the JSON string is empty; without extras the
     * spinner gets no adapter at all.
     */
    private ArrayList<ChildCompanyDataEntity> arr;
    private String child_company_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_company);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sp_child_company = findViewById(R.id.sp_child_company);
        sp_child_company.setOnItemSelectedListener(this);
        arr = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            String txt_child_company_data = getIntent().getExtras().getString(Constants.CHILD_COMPANY_DATA);
            Gson gson = Smart.GetGSON();
            if (!Smart.isStringNullOrEmpty(txt_child_company_data)) {
                // Gson maps the JSON array straight to an array type, which is then copied into a
                // growable list.
                ChildCompanyDataEntity[] companies = gson.fromJson(txt_child_company_data, ChildCompanyDataEntity[].class);
                arr = new ArrayList<>(Arrays.asList(companies));
            }
            LoadSpinnerData();
        }
        FloatingActionButton fab = findViewById(R.id.fab_go);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no selection was ever reported, the first company is used; with an empty list
                // the id is still null when it is stored.
                if (child_company_id == null) {
                    if (arr.size() > 0) {
                        child_company_id = arr.get(0).CompanyID;
                    }
                }
                SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
                spm.SetSPDataString("SP_CompanyID", child_company_id);

                Intent intent = new Intent(CurrentActivity, SynchronizationActivity.class);
                // FROM carries this class's simple name, and finish removes this screen so that
                // Back from synchronization does not return to it.
                intent.putExtra(Constants.FROM, ChildCompanyActivity.class.getSimpleName());
                startActivity(intent);
                finish();
            }
        });
    }

    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> CompanyList = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            // The name is shown, and CompanyID becomes the value member read back on selection.
            CompanyList.add(new KeyValueEntity(arr.get(i).Name, arr.get(i).CompanyID));
        }
        adapter_child_company = new KeyValueSpinner(CurrentActivity, CompanyList);
        sp_child_company.setAdapter(adapter_child_company);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.sp_child_company:
                child_company_id = ((KeyValueEntity) adapterView.getItemAtPosition(i)).getValueMember();
                sp_child_company.setSelection(i);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
