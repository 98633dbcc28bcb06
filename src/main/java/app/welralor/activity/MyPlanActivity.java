/*
 * Shows the user's current subscription plan, read from a JSON string stored in shared preferences
 * under SP_MY_PLAN, and offers a button that opens the plan portal in a browser. onCreate calls
 * init first, which reads preferences and trims the stored array down to one JSON object.
 * UIComponent then parses that object with Gson and fills the plan name, amount, duration and
 * start and end dates. That order matters: UIComponent parses product_plan_details, which only
 * init sets. If no plan was stored, the views keep their layout defaults and only the browse
 * button works.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.GetProductPlanDetailsListEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;

public class MyPlanActivity extends AppCompatActivity {
    /**
     * Keeps a reference to this activity, used as the Context for SharedPrefManager.
     */
    private Activity CurrentActivity = this;

    private String UserId, CompanyId, product_plan_details;

    private Button btn_my_plan_browse_plan;
    private TextView txt_my_plan_plan, txt_my_plan_rs, txt_my_plan_month, txt_my_plan_start_date, txt_my_plan_end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        UIComponent();
    }

    public void init() {
        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Plan");

        // Both ids default to an empty string when the preference is missing.
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");

        // stored plan details come as a JSON array; strip the brackets to parse a single object
        product_plan_details = prefManager.GetSPDataString("SP_MY_PLAN", "");
        // The null-or-empty guard skips replace on a missing value. replace removes every '[' in
        // the string, not just the outer one. For example, a stored "[{...}]" becomes "{...}"
        // after this line and the next one.
        product_plan_details = Smart.isStringNullOrEmpty(product_plan_details) ? product_plan_details : product_plan_details.replace("[", "");
        product_plan_details = Smart.isStringNullOrEmpty(product_plan_details) ? product_plan_details : product_plan_details.replace("]", "");
    }

    private void UIComponent() {
        Gson gson = Smart.GetGSON();
        // Gson returns null for an empty string, so with no stored plan this entity is null and
        // the block further down is skipped.
        GetProductPlanDetailsListEntity getProductPlanDetailsListEntity = gson.fromJson(product_plan_details, GetProductPlanDetailsListEntity.class);

        txt_my_plan_plan = (TextView) findViewById(R.id.txt_my_plan_plan);
        txt_my_plan_rs = (TextView) findViewById(R.id.txt_my_plan_rs);
        txt_my_plan_month = (TextView) findViewById(R.id.txt_my_plan_month);
        txt_my_plan_start_date = (TextView) findViewById(R.id.txt_my_plan_start_date);
        txt_my_plan_end_date = (TextView) findViewById(R.id.txt_my_plan_end_date);

        btn_my_plan_browse_plan = (Button) findViewById(R.id.btn_my_plan_browse_plan);
        // The click builds a VIEW intent in the BROWSABLE category, so a browser handles it. The
        // address is the server base returned by WebAPIConstants.serverUrl with the portal path
        // appended.
        btn_my_plan_browse_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(WebAPIConstants.serverUrl("http://203.0.113.25/") + "/PlanPortal/"));
                startActivity(browserIntent);
            }
        });

        // Only a parsed entity fills the views. getData() is read for each field, so the entity
        // must carry its data object.
        if (getProductPlanDetailsListEntity != null) {
            txt_my_plan_plan.setText(getProductPlanDetailsListEntity.getData().getPlanname());
            // The amount is prefixed with the currency string resource and a space. For example,
            // an amount of 499 shows as that symbol, a space, then "499".
            txt_my_plan_rs.setText(getString(R.string.RS) + " " + getProductPlanDetailsListEntity.getData().getAmount());
            // The duration is shown as its number followed by " Months".
            txt_my_plan_month.setText(getProductPlanDetailsListEntity.getData().getDurationinmonths() + " Months");

            // The server sends dates as yyyy-MM-dd, and the screen shows them as dd-MM-yyyy.
            txt_my_plan_start_date.setText(DateTimeUtils.ConvertDateFormat(getProductPlanDetailsListEntity.getData().getFromdate(),
                    "yyyy-MM-dd", "dd-MM-yyyy"));
            txt_my_plan_end_date.setText(DateTimeUtils.ConvertDateFormat(getProductPlanDetailsListEntity.getData().getTodate(),
                    "yyyy-MM-dd", "dd-MM-yyyy"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts exactly like the back button and consumes the event.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
