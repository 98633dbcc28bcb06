/*
 * Lets the user review and edit expiry dates for the units of one stock item, then hands the
 * edited list back to the caller. init reads the item, the unit count and the list of items
 * already carrying dates from the launch intent. It builds one row per unit, with known dates
 * first and blanks after. The adapter reports each picked date through onDateSelect, which updates
 * the shared date list by row position. Saving, from the button or the menu, compacts the dates,
 * stores them into the item list, returns it with RESULT_OK and finishes.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SaveEntities.SaveExpiryDateEntity;
import app.welralor.adapter.ExpiryDateAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorWiseStockListEntity;
import app.welralor.entitiesCRM.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import app.welralor.interfaces.WebURLCode;

public class ExpiryDateActivity extends AppCompatActivity implements WebService.WSResponse, ExpiryDateAdapter.OnDateSelectedListener {

    private Activity CurrentActivity = this;
    private String UserId;
    /**
     * currentQty is the number of date rows shown and saved; DistributorId is only carried through
     * and sent back in the result.
     */
    private Integer CompanyId, currentQty, DistributorId;

    private RecyclerView rv_exp_date;
    private Button btn_save_dates;
    private TextView txt_item_name;
    private DistributorWiseStockListEntity.Data data;
    private ArrayList<Integer> arr_item_number = new ArrayList<>();
    /**
     * arr_item_position and arr_item_old_exp_date are kept parallel: the date for a row position
     * sits at the same index as that position.
     */
    private ArrayList<Integer> arr_item_position = new ArrayList<>();
    private ArrayList<String> arr_item_old_exp_date = new ArrayList<>();
    private ArrayList<String> arr_item_new_exp_date = new ArrayList<>();
    /**
     * Item list received from the caller; SaveDatesAndGoBack updates or appends one entry in it
     * and returns the whole list.
     */
    private ArrayList<SaveExpiryDateEntity.ItemData> arr_itemData;
    private ExpiryDateAdapter expiryDateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry_date);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first, since UIComponent reads data and the row lists it fills.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        // Integer.parseInt throws NumberFormatException unless the stored company id and the two
        // intent strings below hold decimal integers.
        CompanyId = Integer.parseInt(spm.GetSPDataString("SP_CompanyID", ""));

        currentQty = Integer.parseInt(getIntent().getStringExtra("current_quantity"));
        DistributorId = Integer.parseInt(getIntent().getStringExtra("distributorid"));
        arr_itemData = getIntent().getParcelableArrayListExtra("itemwithexpdate");
        data = getIntent().getParcelableExtra("itemdata");

        // Only entries whose item id equals the current item's build rows, and each such match
        // adds currentQty rows; stored dates beyond currentQty are dropped. For example currentQty
        // 3 with stored dates [d1] gives dates [d1, "", ""], numbers [1, 2, 3] and positions [0,
        // 1, 2].
        for (int i = 0; i < arr_itemData.size(); i++) {
            if (data.getItemid().intValue() == arr_itemData.get(i).getItemid().intValue()) {
                for (int j = 0; j < currentQty; j++) {
                    if (j < (arr_itemData.get(i).getExpdates().size())) {
                        arr_item_old_exp_date.add(arr_itemData.get(i).getExpdates().get(j));
                    } else {
                        arr_item_old_exp_date.add("");
                    }
                    arr_item_number.add(j + 1);
                    arr_item_position.add(j);
                }
            }
        }

        // Move empty dates to the end of the list
        int NoOfTimes = 0;
        // Removes each empty or null entry and counts it; i-- rechecks the same index because
        // remove shifts later entries left. The blanks are then appended, so ["", d2, ""] becomes
        // [d2, "", ""] with the order of real dates kept.
        for (int i = 0; i < arr_item_old_exp_date.size(); i++) {
            if (Smart.isStringNullOrEmpty(arr_item_old_exp_date.get(i))) {
                arr_item_old_exp_date.remove(i);
                NoOfTimes++;
                i--;
            }
        }
        for (int i = 0; i < NoOfTimes; i++) {
            arr_item_old_exp_date.add("");
        }
    }

    private void UIComponent() {
        btn_save_dates = (Button) findViewById(R.id.expd_btn_save_dates);
        txt_item_name = (TextView) findViewById(R.id.main_dist_stock_txt_item_name);
        rv_exp_date = (RecyclerView) findViewById(R.id.expd_rv_expiry_date_edit);
        rv_exp_date.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_exp_date.setLayoutManager(mLayoutManager);
        rv_exp_date.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        // The adapter receives the same list objects that onDateSelect and SaveDatesAndGoBack
        // later change.
        expiryDateAdapter = new ExpiryDateAdapter(CurrentActivity, arr_item_number, arr_item_old_exp_date, getSupportFragmentManager());
        rv_exp_date.setAdapter(expiryDateAdapter);

        txt_item_name.setText(data.getItemname());

        btn_save_dates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveDatesAndGoBack();
            }
        });
    }

    private void SaveDatesAndGoBack() {
        // Move empty dates to the end of the list
        int NoOfTimes = 0;
        // Compacts again because onDateSelect may have blanked a row or appended one at the end,
        // leaving empty entries between dates.
        for (int i = 0; i < arr_item_old_exp_date.size(); i++) {
            if (Smart.isStringNullOrEmpty(arr_item_old_exp_date.get(i))) {
                arr_item_old_exp_date.remove(i);
                NoOfTimes++;
                i--;
            }
        }
        for (int i = 0; i < NoOfTimes; i++) {
            arr_item_old_exp_date.add("");
        }

        // Takes only the first currentQty dates, so the date list needs at least that many
        // entries; empty entries stay "".
        for (int i = 0; i < currentQty; i++) {
            if (Smart.isStringNullOrEmpty(arr_item_old_exp_date.get(i))) {
                arr_item_new_exp_date.add("");
            } else {
                arr_item_new_exp_date.add(arr_item_old_exp_date.get(i));
            }
        }

        // The second quantity is totalqty minus currentQty, so a total of 10 with 4 dated units
        // passes 6.
        SaveExpiryDateEntity.ItemData itemData = new SaveExpiryDateEntity.ItemData(data.getStockid(), data.getItemid(), currentQty, (data.getTotalqty()-currentQty), data.getExtraqty(), arr_item_new_exp_date);

        // Both the contains check and indexOf go through ItemData.equals; a found entry is
        // replaced in place, otherwise the new entry is appended.
        if (arr_itemData.contains(new SaveExpiryDateEntity.ItemData(data.getItemid()))) {
            int pos = arr_itemData.indexOf(itemData);
            arr_itemData.set(pos, itemData);
        } else {
            arr_itemData.add(itemData);
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("distributorid", DistributorId.toString());
        returnIntent.putExtra("itemwithexpdate", arr_itemData);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Handles request SAVE_EXPIRY_DATE_URL_CODE by showing a success or failure toast on the UI thread. An empty body
     * or a parse error shows nothing.
     */
    @Override
    public void OnResponse(String RequestId, String Status, String DStream) {
        switch (RequestId) {
            case WebURLCode.SAVE_EXPIRY_DATE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(DStream)) {
                        // SaveSuccess adds no members to BaseEntity and serves as the Gson target
                        // so statuscode can be read; a parse failure is caught below and only
                        // logged.
                        final SaveSuccess baseEntity = Smart.GetGSON().fromJson(DStream, SaveSuccess.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Saved Successfully....", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Failed....", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called by the adapter when a date is picked for a row. A row position not yet known is
     * appended together with its date, keeping both lists the same length; a known position has
     * its date replaced at the matching index. A null or empty date is stored as "".
     */
    @Override
    public void onDateSelect(String date, Integer position) {
        if (!arr_item_position.contains(position)) {
            arr_item_position.add(position);
            if (Smart.isStringNullOrEmpty(date)) {
                arr_item_old_exp_date.add("");
            } else {
                arr_item_old_exp_date.add(date);
            }
        } else {
            int pos = arr_item_position.indexOf(position);
            if (Smart.isStringNullOrEmpty(date)) {
                arr_item_old_exp_date.set(pos, "");
            } else {
                arr_item_old_exp_date.set(pos, date);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back without saving. The save item runs SaveDatesAndGoBack, which sets the
        // result and calls finish, and then calls onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_feedback_Save:

                SaveDatesAndGoBack();
                onBackPressed();
                break;
        }
        // Both handled cases fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    private class SaveSuccess extends BaseEntity implements Serializable {
        public SaveSuccess() {
        }

        public SaveSuccess(boolean statuscode, errordata errordata) {
            super(statuscode, errordata);
        }
    }
}
