package app.welralor.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.InstantModulesAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.dialog.InstantLeadDialog;
import app.welralor.dialog.InstantTaskDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Quick create: lists the modules that have an instant form and opens the chosen one (instant task
 * or instant lead) for the "personid" extra, or for the user when none is given. A saved entry
 * closes the screen. The open dialog's pop-ups, permissions, results and web service replies come
 * to this activity and are handed on to it.
 */
public class InstantModulesActivity extends AppCompatActivity implements InstantModulesAdapter.OnInstantModuleClickListener, DialogFragmentResultable.DialogCallback, WebService.WSResponse, WebService.WSResponseWithExtra, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, CustomDrawableEditText.DrawableClickListener {

    private static final String INSTANT_TASK = "Instant Task";
    private static final String INSTANT_LEAD = "Instant Lead";
    private static final int DIALOG_INSTANT_RESULT = 1111;

    private Activity CurrentActivity = InstantModulesActivity.this;
    private String AssigneeId;
    private InstantTaskDialog itd;
    private InstantLeadDialog instantLeadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_modules);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Create");

        AssigneeId = getIntent().getStringExtra("personid");
        if (Smart.isStringNullOrEmpty(AssigneeId)) {
            AssigneeId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
        }

        ArrayList<String> arr_modules = new ArrayList<>();
        arr_modules.add(INSTANT_TASK);
        arr_modules.add(INSTANT_LEAD);
        RecyclerView rv_instant_modules = findViewById(R.id.rv_instant_modules);
        rv_instant_modules.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_instant_modules.setAdapter(new InstantModulesAdapter(CurrentActivity, arr_modules, this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(String text) {
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        if (text.equals(INSTANT_TASK)) {
            instantLeadDialog = null;
            itd = InstantTaskDialog.newInstance("", AssigneeId, sp.GetSPDataString("SP_Uname", ""), sp.GetSPDataString("SP_UserID", "0"),
                    sp.GetSPDataString("SP_CompanyID", "0"), 0L, 0L, new ArrayList<InstantTaskUploadDocumentModelClass.fileDatas>());
            itd.setFragmentManager(getSupportFragmentManager());
            itd.setCancelable(false);
            itd.showForResult(CurrentActivity, DIALOG_INSTANT_RESULT);
        } else if (text.equals(INSTANT_LEAD)) {
            itd = null;
            instantLeadDialog = InstantLeadDialog.newInstance(AssigneeId);
            instantLeadDialog.setCancelable(false);
            instantLeadDialog.showForResult(CurrentActivity, DIALOG_INSTANT_RESULT);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // A saved task or lead ends the quick create; a closed dialog leaves the list open.
        if (requestCode == DIALOG_INSTANT_RESULT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (itd != null) {
            itd.onActivityResult(requestCode, resultCode, data);
        }
        if (instantLeadDialog != null) {
            instantLeadDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (instantLeadDialog != null) {
            instantLeadDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, String response) {
        if (instantLeadDialog != null) {
            instantLeadDialog.OnResponse(urlCode, status, response);
        }
    }

    @Override
    public void OnResponse(String urlCode, String extraParam, String status, String response) {
        if (instantLeadDialog != null) {
            instantLeadDialog.OnResponse(urlCode, extraParam, status, response);
        }
    }

    @Override
    public void onDoneClick(String value, String key, String tag) {
        if (itd != null) {
            itd.onDoneClick(value, key, tag);
        }
        if (instantLeadDialog != null) {
            instantLeadDialog.onDoneClick(value, key, tag);
        }
    }

    @Override
    public void onPopUpListDoneClick(String value, String key, String tag) {
        if (instantLeadDialog != null) {
            instantLeadDialog.onPopUpListDoneClick(value, key, tag);
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
        if (instantLeadDialog != null) {
            instantLeadDialog.onClick(target, editText);
        }
    }
}
