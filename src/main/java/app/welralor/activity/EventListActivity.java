/*
 * Lists the current user's events and opens the event editor to add or edit one. On create it
 * posts the person id and company id to the event-list endpoint, and OnResponse builds an adapter
 * from the returned events when there are any. The floating button opens EventModuleActivity
 * without extras to add an event; a row tap opens it with that event's id. Both launches use
 * INTENT_EDIT_EVENT, and any return with that code reloads the list, whatever its result.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.EventListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.GetEventListEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class EventListActivity extends AppCompatActivity implements WebService.WSResponse{

    private Activity CurrentActivity =  this;
    private FloatingActionButton fab_add_event;
    private RecyclerView rv_eventList;
    private EventListAdapter eventListAdapter;
    private ArrayList<GetEventListEntity.Data> eventArrayList;
    /**
     * The row-tap listener is set in UIComponent before the first request is sent, and it is
     * passed to every adapter built in OnResponse.
     */
    private EventListAdapter.OnActionListner eventActionListner ;
    private SharedPrefManager spm ;
    private String  UserId ,CompanyId ;
    private static final String TAG = "EventListActivity";
    /**
     * The add and edit launches share this request code, so one check in onActivityResult covers
     * both.
     */
    private final int INTENT_EDIT_EVENT = 1001 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init(){
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID" , "");
        CompanyId = spm.GetSPDataString("SP_CompanyID","") ;

    }

    private void UIComponent(){

        fab_add_event = findViewById(R.id.fab_add_event);
        rv_eventList = findViewById(R.id.rv_eventList);
        rv_eventList.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false));

        eventArrayList = new ArrayList<>();

        // A tap whose row data is null is ignored.
        eventActionListner = data ->{
           if(data != null){
               Intent intent = new Intent(CurrentActivity, EventModuleActivity.class);
               Bundle bundle = new Bundle();
               // The event id goes into a Bundle as an int extra named "eventid".
               bundle.putInt("eventid", data.getEventid());
               intent.putExtras(bundle);

               startActivityForResult(intent, INTENT_EDIT_EVENT);
           }
        };

        // The editor is opened without an "eventid" extra here, unlike a row tap.
        fab_add_event.setOnClickListener(v ->{
            Intent intent = new Intent(CurrentActivity , EventModuleActivity.class);
            startActivityForResult(intent, INTENT_EDIT_EVENT);
        });
        // The list is fetched only after the listener is assigned, because the response handler
        // passes the listener to the adapter.
        GetEventList();
    }

    private void GetEventList() {

        Map<String ,String> data = new HashMap<>();
        data.put("personid" , UserId);
        data.put("companyid" , CompanyId);
        // The body holds only the person id and the company id.
        JSONObject dataAsJson = new JSONObject(data);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, dataAsJson.toString());

        try {
            // The reply comes back through OnResponse tagged with GET_EVENT_LIST_CODE. If starting
            // the request throws an IOException, it is printed.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetEventList/DeviceType=Android", requestBody , WebURLCode.GET_EVENT_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestID, String referenceText, String Response) {
        if (WebURLCode.GET_EVENT_LIST_CODE.equals(requestID)) {

                try {
                    // Parse errors are caught and printed.
                    GetEventListEntity entity = Smart.GetGSON().fromJson(Response, GetEventListEntity.class);

                    runOnUiThread(() -> {
                        if (entity.statuscode) {
                            // If the reply holds zero events nothing changes: the adapter and the
                            // rows already shown stay.
                            if (entity.getArrayList().size() > 0 ) {
                                // Each load with results builds a new list and a new adapter
                                // rather than refilling the old ones.
                                eventArrayList = new ArrayList<>();
                                eventArrayList.addAll(entity.getArrayList());

                                eventListAdapter = new EventListAdapter(CurrentActivity, eventArrayList, eventActionListner);
                                rv_eventList.setAdapter(eventListAdapter);
                            }

                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads on any result code, including a cancelled editor.
        if (requestCode == INTENT_EDIT_EVENT) {
            GetEventList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow acts like the back button; the item is then still passed
                // to super.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
