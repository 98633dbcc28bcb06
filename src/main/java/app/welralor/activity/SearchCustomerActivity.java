/*
 * Shows one customer record, passed in the Intent under "CustomerList", as a set of text fields.
 * Four icons turn that record into outside actions: dialing its number, opening a chat in the
 * com.whatsapp app, composing an email and opening a map at its coordinates. onCreate runs init(),
 * which puts the parcel into a list of at most one element, before UIComponent(), which fills the
 * fields from element 0 and registers the click listeners. onClick and the options menu later read
 * that same element 0. The menu leads to the beat plan list, a new lead for this customer or the
 * profile editor.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.interfaces.Constants;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchCustomerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Nine fields filled from the record; the customer name field and the distributor name field
     * both show getDistributorname().
     */
    private CustomEditText edt_search_customer_name,edt_search_customer_number,
            edt_search_customer_email,edt_search_customer_address,
            edt_search_customer_person_name,edt_search_distributor_name,
            edt_search_distributor_type,edt_search_distributor_channel_name,
            edt_search_distributor_beat_name;
    /**
     * Each icon is registered in UIComponent() with this activity as its listener, so onClick
     * tells them apart by view id.
     */
    private ImageView img_search_customer_number_call,img_search_customer_number_whatsapp,
    img_search_customer_email_add,img_search_customer_address_add;
    private Activity CurrentActivity = this;
    private SharedPrefManager spm;
    private String UserId, CompanyId;
    /**
     * Holds at most one record, because init() clears it and adds the parcel only when it is
     * non-null. Every later get(0) reads that single customer, and size() > 0 is the only check
     * for whether a customer was passed.
     */
    private ArrayList<DistributorCustomerMapEntity.Data> arr_customer_data_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);

        // init() must run before UIComponent(), because the fields are filled from
        // arr_customer_data_list and init() is what populates it.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so the action bar exists here. The up arrow then
        // arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        // With no extras, or a null "CustomerList" parcel, the list stays empty and UIComponent()
        // shows "No Data Found" instead of filling the fields.
        if (getIntent().getExtras() != null) {
            DistributorCustomerMapEntity.Data customerList = getIntent().getParcelableExtra("CustomerList");
            arr_customer_data_list.clear();
            if (customerList!=null)
            {
                arr_customer_data_list.add(customerList);
            }
        }
    }

    private void UIComponent() {

        edt_search_customer_name = findViewById(R.id.edt_search_customer_name);
        edt_search_customer_number = findViewById(R.id.edt_search_customer_number);
        edt_search_customer_email = findViewById(R.id.edt_search_customer_email);
        edt_search_customer_address = findViewById(R.id.edt_search_customer_address);
        edt_search_customer_person_name = findViewById(R.id.edt_search_customer_person_name);
        edt_search_distributor_name = findViewById(R.id.edt_search_distributor_name);
        edt_search_distributor_type = findViewById(R.id.edt_search_distributor_type);
        edt_search_distributor_channel_name = findViewById(R.id.edt_search_distributor_channel_name);
        edt_search_distributor_beat_name = findViewById(R.id.edt_search_distributor_beat_name);

        img_search_customer_number_call = findViewById(R.id.img_search_customer_number_call);
        img_search_customer_number_whatsapp = findViewById(R.id.img_search_customer_number_whatsapp);
        img_search_customer_email_add = findViewById(R.id.img_search_customer_email_add);
        img_search_customer_address_add = findViewById(R.id.img_search_customer_address_add);

        // Every field reads element 0, the single record that init() stored.
        if (arr_customer_data_list.size() > 0)
        {
            edt_search_customer_name.setText(arr_customer_data_list.get(0).getDistributorname());
            edt_search_customer_number.setText(arr_customer_data_list.get(0).getOwnercontactno());
            edt_search_customer_email.setText(arr_customer_data_list.get(0).getOwneremailid());
            edt_search_customer_address.setText(arr_customer_data_list.get(0).getAddressline1());
            edt_search_customer_person_name.setText(arr_customer_data_list.get(0).getPersonname());
            edt_search_distributor_name.setText(arr_customer_data_list.get(0).getDistributorname());
            edt_search_distributor_type.setText(arr_customer_data_list.get(0).getDistributortype());
            edt_search_distributor_channel_name.setText(arr_customer_data_list.get(0).getChannelname());
            edt_search_distributor_beat_name.setText(arr_customer_data_list.get(0).getBeatname());
        }else
        {
            CustomToast.makeText(CurrentActivity,"No Data Found",Toast.LENGTH_LONG,CustomToast.ERROR).show();
        }
        // The listeners are registered in both branches, so the icons still respond after "No Data
        // Found"; each click case does its own check first.
        img_search_customer_number_call.setOnClickListener(this);
        img_search_customer_number_whatsapp.setOnClickListener(this);
        img_search_customer_email_add.setOnClickListener(this);
        img_search_customer_address_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.img_search_customer_number_call:
                // The check reads the text in the edit field, but the number that gets dialed is
                // taken from the stored record, not from the field.
                if (edt_search_customer_number.getText().length() > 0)
                {
                    // Only digits and a leading '+' are kept: "+91 98765-43210"
                    // becomes "+919876543210".
                    String number = arr_customer_data_list.get(0).getOwnercontactno();
                    // A '+' is kept only while nothing has been appended yet, so a '+' after any
                    // digit is dropped: "91+22" gives "9122", while " +91" keeps its '+' because
                    // the space before it was skipped.
                    StringBuilder builder= new StringBuilder();
                    for(int index=0; index<number.length(); index++)
                    {
                        if(Character.isDigit(number.charAt(index)) || (number.charAt(index) == '+' && builder.length() == 0)){
                            builder.append(number.charAt(index));
                        }
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", builder.toString(), null));
                    // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than on top
                    // of this activity's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else
                {
                    CustomToast.makeText(CurrentActivity,"Contact Number Not Found",Toast.LENGTH_LONG,CustomToast.ERROR).show();
                }
                break;

            case R.id.img_search_customer_number_whatsapp:
                if (edt_search_customer_number.getText().length() > 0)
                {
                    // Unlike the call branch, this uses the field text exactly as shown, with no
                    // stripping of spaces or dashes.
                    String WHATSAPP_NUMBER = edt_search_customer_number.getText().toString();
                    // Worked example: "+919876543210" becomes "+91 9876543210", and "9876543210"
                    // becomes "+91 9876543210". contains() matches anywhere in the text, and
                    // replace() changes every occurrence, not only a leading one.
                    if (WHATSAPP_NUMBER.contains("+91"))
                    {
                        WHATSAPP_NUMBER = WHATSAPP_NUMBER.replace("+91","+91 ");
                    }else
                    {
                        WHATSAPP_NUMBER = "+91 "+WHATSAPP_NUMBER;
                    }

                    // The package lookup runs before any intent is built; when it fails, the user
                    // sees "Whatsapp Not Install".
                    if (whatsappInstalledOrNot("com.whatsapp")) {
                        // The message is a single space, which URLEncoder.encode with UTF-8 turns
                        // into "+" in the text parameter.
                        String WHATSAPP_MSG_TO_SEND= " ";
                        try {
                            PackageManager packageManager = getPackageManager();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            String url = "https://api.whatsapp.com/send?phone=" + WHATSAPP_NUMBER + "&text=" + URLEncoder.encode(WHATSAPP_MSG_TO_SEND, "UTF-8");
                            // setPackage sends the VIEW intent only to that app. When
                            // resolveActivity finds no handler, nothing starts and no message is
                            // shown.
                            i.setPackage("com.whatsapp");
                            i.setData(Uri.parse(url));
                            if (i.resolveActivity(packageManager) != null) {
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            // Any exception from encoding or starting the activity is only
                            // printed; the user gets no message.
                            e.printStackTrace();
                        }
                    }  else {
                        CustomToast.makeText(CurrentActivity,"Whatsapp Not Install",Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                }else
                {
                    CustomToast.makeText(CurrentActivity,"Contact Number Not Found",Toast.LENGTH_LONG,CustomToast.ERROR).show();
                }
                break;

            case R.id.img_search_customer_email_add:
                // The email field's text decides whether the chooser opens and is used as the
                // recipient.
                if (edt_search_customer_email.getText().length() > 0) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{edt_search_customer_email.getText().toString()});
                    startActivity(Intent.createChooser(email, "Send Mail"));
                }else
                {
                    CustomToast.makeText(CurrentActivity,"Email Not Found",Toast.LENGTH_LONG,CustomToast.ERROR).show();
                }
                break;
            case R.id.img_search_customer_address_add:
                // Coordinates count as present when either latitude or longitude is above zero. A
                // record at 0,0, or with both values negative such as -33.8,-70.6, shows "Location
                // Not Found".
                if (arr_customer_data_list.size() > 0 && (arr_customer_data_list.get(0).getLatitude() > 0 || arr_customer_data_list.get(0).getLongitude() > 0)){
                    // The coordinates go in as saddr and no destination is set; latitude 19.07 and
                    // longitude 72.87 give "...saddr=19.07,72.87".
                    String mapUrl = "http://maps.google.com/maps?saddr=" +
                            arr_customer_data_list.get(0).getLatitude() + "," +
                            arr_customer_data_list.get(0).getLongitude();
                    // An ACTION_VIEW intent with an http URL opens in whatever app handles that
                    // link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
                    startActivity(intent);
                }else {
                    CustomToast.makeText(CurrentActivity,"Location Not Found",Toast.LENGTH_LONG,CustomToast.ERROR).show();
                }
                break;
        }
    }

    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onBackPressed() {
        // Only delegates; the toolbar's home item calls this as well.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the search, lead and edit items that onOptionsItemSelected
        // dispatches on.
        getMenuInflater().inflate(R.menu.menu_search_cutomer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent leadintent;
        switch (id) {
            case R.id.action_menu_search_search:
                // finish() follows startActivity, so this screen is not left behind the beat plan
                // list. FROM tells the target that it was opened from here.
                Intent intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                intent.putExtra(Constants.FROM, "fromcutomer");
                startActivity(intent);
                finish();
                break;
            case R.id.action_menu_search_lead:
                // The lead screen receives the distributor id converted to a String, the customer
                // name, leadtype "Lead" and an empty lead status.
                leadintent = new Intent(CurrentActivity, LeadActivity.class);
                leadintent.putExtra("0", "");
                leadintent.putExtra("leadtype", "Lead");
                leadintent.putExtra("clientid", String.valueOf(arr_customer_data_list.get(0).getDistributorid()));
                leadintent.putExtra("clientname", arr_customer_data_list.get(0).getDistributorname());
                leadintent.putExtra(Constants.LEAD_STATUS, "");
                startActivity(leadintent);
                break;
            case R.id.action_menu_search_edit:
                // The same variable is reused to open the profile editor for this distributor id,
                // with "redirect_to" set to "U".
                leadintent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                leadintent.putExtra("distributorid", String.valueOf(arr_customer_data_list.get(0).getDistributorid()));
                leadintent.putExtra(Constants.DISTRIBUTOR_NAME, arr_customer_data_list.get(0).getDistributorname());
                leadintent.putExtra("redirect_to", "U");
                startActivity(leadintent);

                break;
            // Home returns true at once. The other cases break and still reach
            // super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
