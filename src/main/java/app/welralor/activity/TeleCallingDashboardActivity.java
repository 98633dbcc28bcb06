package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.TelecallingRequestEntity;
import app.welralor.adapter.TeleCallingStatusCountAdapter;
import app.welralor.adapter.TelecallingListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.dialog.TelecallingFilterDialog;
import app.welralor.dialog.TelecallingWhatsappClickDialog;
import app.welralor.entities.DeleteTelecallingListEntity;
import app.welralor.entities.GetTeleCallingStatusWiseCountEntity;
import app.welralor.entities.GetTelecallingListEntity;
import app.welralor.entities.TelecallingFilterDataEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.interfaces.YesNoAlertDialogListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The TeleCalling menu: status-wise count tiles over the user's telecalling list. The list pages
 * on scroll and can be searched, filtered (TelecallingFilterDialog) or narrowed to a tile. A row's
 * name opens TelecallingActivity, its phone icon dials with call recording, its WhatsApp icon
 * offers the WhatsApp messages; tapping rows selects them for delete.
 */
public class TeleCallingDashboardActivity extends AppCompatActivity implements WebService.WSResponse,
        TelecallingListAdapter.onTelecallingListClick, TeleCallingStatusCountAdapter.OnTelecallinStatusClick,
        TelecallingFilterDialog.OnClickApplyFilter, TelecallingWhatsappClickDialog.OnClickWhatsappDialog,
        PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {

    private static final int REQUEST_TELECALLING = 2201;
    private static final int NO_OF_RECORDS = 20;
    private Activity CurrentActivity = this;
    private String UserId, CompanyId;
    private RecyclerView rv_telecalling_status_count, rv_telecalling_list;
    private EditText edt_telecalling_search;
    private TextView txt_telecalling_no_data;
    private MenuItem menu_telecalling_delete;
    private TelecallingListAdapter telecallingListAdapter;
    private final ArrayList<GetTelecallingListEntity.Data> arr_telecalling_list = new ArrayList<>();
    private final ArrayList<GetTelecallingListEntity.Data> arr_multi_selected_list = new ArrayList<>();
    private final ArrayList<GetTeleCallingStatusWiseCountEntity.Data> arr_status_count_list = new ArrayList<>();
    private TelecallingFilterDataEntity telecallingFilterDataEntity;
    private TelecallingFilterDialog telecallingFilterDialog;
    private EndlessRecyclerViewScrollListener scrollListener;
    private String search = "";
    // The title of the count tile the list is narrowed to, sent as "isshowtype"; empty for all.
    private String showType = "";
    private int pagenumber = 1;
    private boolean LoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_calling_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("TeleCalling");

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        UIComponent();
        if (Smart.isInternetAvailable(CurrentActivity)) {
            GetTeleCallingStatusWiseCount();
            GetTelecallingList();
        } else {
            Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
    }

    private void UIComponent() {
        rv_telecalling_status_count = findViewById(R.id.rv_telecalling_status_count);
        rv_telecalling_status_count.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_telecalling_status_count.setAdapter(new TeleCallingStatusCountAdapter(CurrentActivity, arr_status_count_list));

        edt_telecalling_search = findViewById(R.id.edt_telecalling_search);
        edt_telecalling_search.setSingleLine(true);
        edt_telecalling_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_telecalling_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Three or more characters search; an empty field shows the whole list again.
                String text = textView.getText().toString().trim();
                if (text.length() > 2 || text.length() == 0) {
                    Smart.hideSoftKeyboard(CurrentActivity);
                    search = text;
                    ReloadList();
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                return true;
            }
            return false;
        });

        rv_telecalling_list = findViewById(R.id.rv_telecalling_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        rv_telecalling_list.setLayoutManager(linearLayoutManager);
        telecallingListAdapter = new TelecallingListAdapter(CurrentActivity, arr_telecalling_list, arr_multi_selected_list);
        rv_telecalling_list.setAdapter(telecallingListAdapter);
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // pagenumber already points at the next page; LoadMore is off after the last one.
                if (LoadMore) {
                    GetTelecallingList();
                }
            }
        };
        rv_telecalling_list.addOnScrollListener(scrollListener);

        txt_telecalling_no_data = findViewById(R.id.txt_telecalling_no_data);
        txt_telecalling_no_data.setText(R.string.NO_DATA_FOUND);
        txt_telecalling_no_data.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tele_calling_dashboard, menu);
        menu_telecalling_delete = menu.findItem(R.id.menu_telecalling_delete);
        menu_telecalling_delete.setVisible(arr_multi_selected_list.size() > 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_telecalling_filter) {
            Bundle bundle = new Bundle();
            if (telecallingFilterDataEntity != null) {
                bundle.putSerializable("data", telecallingFilterDataEntity);
            }
            telecallingFilterDialog = TelecallingFilterDialog.newInstance(bundle);
            telecallingFilterDialog.show(getFragmentManager(), "TelecallingFilterDialog");
            telecallingFilterDialog.setCancelable(false);
            telecallingFilterDialog.setFragmentManager(getSupportFragmentManager());
            return true;
        } else if (item.getItemId() == R.id.menu_telecalling_delete) {
            if (arr_multi_selected_list.size() > 0) {
                Smart.showYesNoDialog(CurrentActivity, "Alert!", "Are you sure want to delete " + arr_multi_selected_list.size() + " telecalling?", "Yes", "No", false, 2202, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int dialogId, int button) {
                        if (button == 1) {
                            DeleteTelecalling();
                        }
                    }
                }, getSupportFragmentManager());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list request with the applied filter. A filtered person replaces the user; dates go to
     * the server as yyyy-MM-dd.
     */
    private RequestBody BuildRequest(String isShowType, int page) {
        TelecallingFilterDataEntity filter = telecallingFilterDataEntity != null ? telecallingFilterDataEntity : new TelecallingFilterDataEntity();
        TelecallingRequestEntity requestEntity = new TelecallingRequestEntity(
                Smart.isStringNullOrEmpty(filter.getEmployeeid()) ? UserId : filter.getEmployeeid(), CompanyId, search, isShowType,
                page, NO_OF_RECORDS, Value(filter.getClientid()), ServerDate(filter.getFollowupdate()), Value(filter.getCampaignid()),
                Value(filter.getStatusid()), ServerDate(filter.getStartdate()), ServerDate(filter.getEnddate()), false, "");
        return RequestBody.create(WebAPIConstants.JSON, Smart.GetGSON().toJson(requestEntity));
    }

    private static String Value(String value) {
        return value == null ? "" : value;
    }

    private static String ServerDate(String date) {
        return Smart.isStringNullOrEmpty(date) ? "" : DateTimeUtils.ConvertDateFormat(date, "dd-MM-yyyy", "yyyy-MM-dd");
    }

    private void GetTeleCallingStatusWiseCount() {
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_TELECALLING_STATUS_WISE_COUNT_URL,
                    BuildRequest("", 1), WebURLCode.GET_TELECALLING_STATUS_WISE_COUNT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetTelecallingList() {
        LoadMore = false;
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_TELECALLING_LIST_URL,
                    BuildRequest(showType, pagenumber), WebURLCode.GET_TELECALLING_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the list again from page 1; the answer replaces the rows shown.
     */
    private void ReloadList() {
        pagenumber = 1;
        scrollListener.resetState();
        GetTelecallingList();
    }

    private void DeleteTelecalling() {
        StringBuilder ids = new StringBuilder();
        for (GetTelecallingListEntity.Data data : arr_multi_selected_list) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(data.getTelecallingid());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("PersonID", UserId);
        params.put("CompanyId", CompanyId);
        params.put("telecallingid", ids.toString());
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.DELETE_TELECALLING_DATA_URL,
                    body, WebURLCode.DELETE_TELECALLING_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        switch (requestCode) {
            case WebURLCode.GET_TELECALLING_STATUS_WISE_COUNT_URL_CODE:
                if (WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTeleCallingStatusWiseCountEntity entity = Smart.GetGSON().fromJson(response, GetTeleCallingStatusWiseCountEntity.class);
                            arr_status_count_list.clear();
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_status_count_list.addAll(entity.getArr_data());
                            }
                            // A new adapter, because the tile width depends on how many tiles
                            // there are.
                            rv_telecalling_status_count.setAdapter(new TeleCallingStatusCountAdapter(CurrentActivity, arr_status_count_list));
                        }
                    });
                }
                break;

            case WebURLCode.GET_TELECALLING_LIST_URL_CODE:
                if (WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTelecallingListEntity entity = Smart.GetGSON().fromJson(response, GetTelecallingListEntity.class);
                            if (pagenumber == 1) {
                                arr_telecalling_list.clear();
                                arr_multi_selected_list.clear();
                            }
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_telecalling_list.addAll(entity.getArr_data());
                                // A full page means there may be more.
                                LoadMore = entity.getArr_data().size() == NO_OF_RECORDS;
                                pagenumber++;
                            } else if (pagenumber > 1 && entity.errordata != null) {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            telecallingListAdapter.notifyDataSetChanged();
                            txt_telecalling_no_data.setVisibility(arr_telecalling_list.size() > 0 ? View.GONE : View.VISIBLE);
                            invalidateOptionsMenu();
                        }
                    });
                }
                break;

            case WebURLCode.DELETE_TELECALLING_DATA_URL_CODE:
                if (WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DeleteTelecallingListEntity entity = Smart.GetGSON().fromJson(response, DeleteTelecallingListEntity.class);
                            if (entity.statuscode && entity.getData() != null) {
                                List<String> deleted = Smart.isStringNullOrEmpty(entity.getData().getSucessdeletedid())
                                        ? new ArrayList<String>() : Arrays.asList(entity.getData().getSucessdeletedid().split("\\s*,\\s*"));
                                for (String id : deleted) {
                                    GetTelecallingListEntity.Data row = new GetTelecallingListEntity.Data(id);
                                    arr_telecalling_list.remove(row);
                                    arr_multi_selected_list.remove(row);
                                }
                                CustomToast.makeText(CurrentActivity, Smart.isStringNullOrEmpty(entity.getData().getResult()) ? "Deleted Successfully." : entity.getData().getResult(),
                                        Toast.LENGTH_LONG, Smart.isStringNullOrEmpty(entity.getData().getErrordeletedid()) ? CustomToast.SUCCESS : CustomToast.WARNING).show();
                                telecallingListAdapter.notifyDataSetChanged();
                                txt_telecalling_no_data.setVisibility(arr_telecalling_list.size() > 0 ? View.GONE : View.VISIBLE);
                                invalidateOptionsMenu();
                                GetTeleCallingStatusWiseCount();
                            } else if (entity.errordata != null) {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            // The filter dialog's own requests (clients, campaigns, statuses).
            case WebURLCode.GET_CLIENT_URL_CODE:
            case WebURLCode.GET_CAMPAIGN_LIST_URL_CODE:
            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (telecallingFilterDialog != null) {
                    telecallingFilterDialog.OnResponse(requestCode, status, response);
                }
                break;
        }
    }

    @Override
    public void OnTelecallingStatusCountClick(GetTeleCallingStatusWiseCountEntity.Data data) {
        // A second tap on the same tile shows the whole list again.
        showType = showType.equals(data.getTitle()) ? "" : Value(data.getTitle());
        ReloadList();
    }

    @Override
    public void onApplyClick(TelecallingFilterDataEntity telecallingFilterDataEntity) {
        this.telecallingFilterDataEntity = telecallingFilterDataEntity;
        GetTeleCallingStatusWiseCount();
        ReloadList();
    }

    @Override
    public void OnClickNameList(GetTelecallingListEntity.Data data) {
        Intent intent = new Intent(CurrentActivity, TelecallingActivity.class);
        intent.putExtra(Constants.TELECALLING_ID, data.getTelecallingid());
        intent.putExtra(Constants.TELECALLING_NAME, data.getTelecallingname());
        intent.putExtra("contactnumber", data.getContactpersonno());
        startActivityForResult(intent, REQUEST_TELECALLING);
    }

    @Override
    public void OnClickPhoneNumber(GetTelecallingListEntity.Data data) {
        if (Smart.isStringNullOrEmpty(data.getContactpersonno())) {
            CustomToast.makeText(CurrentActivity, "Number Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return;
        }
        // The recording is filed against this telecalling when the call ends (type "X").
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        sharedPrefManager.SetSPDataString("SP_CALL_ID", data.getTelecallingid());
        sharedPrefManager.SetSPDataString("SP_CALL_TYPE", "X");
        sharedPrefManager.SetSPDataString("SP_CALL_STATUS_ID", String.valueOf(data.getStatusid()));
        startService(new Intent(CurrentActivity, CallRecordingService.class));

        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getContactpersonno(), null));
        startActivity(callIntent);
    }

    @Override
    public void OnClickWhatsapp(GetTelecallingListEntity.Data data) {
        TelecallingWhatsappClickDialog telecallingWhatsappClickDialog = TelecallingWhatsappClickDialog.newInstance(data);
        telecallingWhatsappClickDialog.setFragmentManager(getSupportFragmentManager());
        telecallingWhatsappClickDialog.show(getSupportFragmentManager(), "TelecallingWhatsappClickDialog");
    }

    @Override
    public void OnSelectItemList(GetTelecallingListEntity.Data data) {
        if (arr_multi_selected_list.contains(data)) {
            arr_multi_selected_list.remove(data);
        } else {
            arr_multi_selected_list.add(data);
        }
        telecallingListAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void onClickWhatsappDialogChat(GetTelecallingListEntity.Data data) {
        SendWhatsapp(data, " ");
    }

    @Override
    public void onClickWhatsappDialogPDF(GetTelecallingListEntity.Data data) {
        SendWhatsapp(data, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_TELECALLING_WA_PDF_LINK", ""));
    }

    @Override
    public void onClickWhatsappDialogApp(GetTelecallingListEntity.Data data) {
        SendWhatsapp(data, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_TELECALLING_WA_APPLICATION_LINK", ""));
    }

    @Override
    public void onClickWhatsappDialogWeb(GetTelecallingListEntity.Data data) {
        SendWhatsapp(data, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_TELECALLING_WA_WEBSITE_LINK", ""));
    }

    /**
     * Opens a WhatsApp chat with the row's number (with the +91 country code) and the message typed
     * in.
     */
    private void SendWhatsapp(GetTelecallingListEntity.Data data, String message) {
        String number = data.getContactpersonno();
        if (Smart.isStringNullOrEmpty(number)) {
            CustomToast.makeText(CurrentActivity, "Contact Number Not Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            return;
        }
        number = number.contains("+91") ? number.replace("+91", "+91 ") : "+91 " + number;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(Smart.isStringNullOrEmpty(message) ? " " : message, "UTF-8")));
            PackageManager packageManager = getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            } else {
                CustomToast.makeText(CurrentActivity, "Whatsapp Not Install", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        if (telecallingFilterDialog != null) {
            telecallingFilterDialog.onPopUpListDoneClick(displayMember, valueMember, tag);
        }
    }

    @Override
    public void onDoneClick(String displayMember, String valueMember, String tag) {
        if (telecallingFilterDialog != null) {
            telecallingFilterDialog.onDoneClick(displayMember, valueMember, tag);
        }
    }

    /**
     * TelecallingActivity answers with the record's current status and item after a change; the
     * row shows them and the counts are read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TELECALLING && resultCode == Activity.RESULT_OK && data != null) {
            int index = arr_telecalling_list.indexOf(new GetTelecallingListEntity.Data(Value(data.getStringExtra(Constants.TELECALLING_ID))));
            if (index >= 0) {
                GetTelecallingListEntity.Data row = arr_telecalling_list.get(index);
                String statusId = data.getStringExtra("statusid");
                if (!Smart.isStringNullOrEmpty(statusId) && Smart.isNumeric(statusId)) {
                    row.setStatusid(Integer.parseInt(statusId));
                    row.setStatus(data.getStringExtra("statusname"));
                }
                if (!Smart.isStringNullOrEmpty(data.getStringExtra("itemid"))) {
                    row.setTelecallingproductid(data.getStringExtra("itemid"));
                    row.setTelecallingproductname(data.getStringExtra("Item Name"));
                }
                telecallingListAdapter.notifyItemChanged(index);
            }
            GetTeleCallingStatusWiseCount();
        }
    }
}
