/*
 * Lists the idea types for the company saved in shared preferences, lets the user delete one by
 * swiping its row, and lets the user add one through NewIdeaTypeDialog. The list and delete
 * requests go out through WebService, and every reply comes back to OnResponse, which picks a
 * branch by request id. A delete that succeeds, and a save reported by the dialog through
 * OnSaveIdeatype, both fetch the list again. arr_idea_type_list is shared by the adapter, the
 * reply handler and DeleteData, so swipe positions point into whatever the last list reply put
 * there.
 */
package app.welralor.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.IdeaTypeListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.SwipeController;
import app.melvavan.effezzientordermodulelibrary.controls.SwipeControllerActions;
import app.welralor.dialog.NewIdeaTypeDialog;
import app.welralor.entities.IdeaTypeListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

public class IdeaTypesActivity extends AppCompatActivity implements WebService.WSResponse,View.OnClickListener, NewIdeaTypeDialog.OnIdeaTypeClick {

    /**
     * Kept as a field so the anonymous Runnables below can pass the activity as a Context, where
     * `this` would mean the Runnable.
     */
    private Activity CurrentActivity = this;
    /**
     * Held as a field because the item decoration added in enableSwipeToDeleteAndUndo calls its
     * onDraw on every RecyclerView draw pass.
     */
    SwipeController swipeController = null;

    private Button btn_idea_type;
    private RecyclerView rv_idea_type;
    private IdeaTypeListAdapter ideaTypeListAdapter;

    /**
     * Created empty in init, then cleared and refilled in place on each list reply; DeleteData
     * reads ids from it by adapter position.
     */
    private ArrayList<IdeaTypeListEntity.Data> arr_idea_type_list;

    private CoordinatorLayout coordinatorLayout;
    /**
     * Read from preferences with an empty-string default and sent as personid and CompanyId in the
     * request bodies.
     */
    private String UserId,CompanyId;
    private SharedPrefManager spm;

    /**
     * Stays null until the add button is pressed; it is replaced by a new dialog on each press.
     */
    private NewIdeaTypeDialog newIdeaTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_types);

        // init must run first because it reads UserId and CompanyId and creates
        // arr_idea_type_list, and UIComponent sends the first list request that uses them.
        init();

        UIComponent();
    }

    private void init() {
        spm=new SharedPrefManager(CurrentActivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only because setSupportActionBar was called just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Idea Types");

        UserId = spm.GetSPDataString("SP_UserID","");
        CompanyId = spm.GetSPDataString("SP_CompanyID","");

        arr_idea_type_list = new ArrayList<>();
    }

    private void UIComponent() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        rv_idea_type = (RecyclerView) findViewById(R.id.rv_idea_type);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_idea_type.setLayoutManager(mLayoutManager);
        rv_idea_type.addItemDecoration(new DividerItemDecoration(rv_idea_type.getContext(), DividerItemDecoration.VERTICAL));

        btn_idea_type = (Button) findViewById(R.id.btn_idea_type);
        btn_idea_type.setOnClickListener(this);

        // Only sends the request; the rows appear later, when OnResponse gets
        // GET_IDEA_TYPE_LIST_URL_CODE.
        getIdeatypelist();

        enableSwipeToDeleteAndUndo();
    }

    /**
     * Posts personid and CompanyId as JSON. The reply arrives in OnResponse under request id
     * GET_IDEA_TYPE_LIST_URL_CODE, so the id here and the switch case must stay in step.
     */
    private void getIdeatypelist() {

        String apiUrl = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaTypeList/DeviceType=Android";

        // serializeNulls makes a null map value go out as a JSON null instead of leaving the key
        // out.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String,String> dataMap = new HashMap<String,String>();
        dataMap.put("personid",UserId);
        dataMap.put("CompanyId",CompanyId);

        RequestBody dataToSend = RequestBody.create(WebAPIConstants.JSON, gson.toJson(dataMap));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,apiUrl,dataToSend, WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestId, String Status, final String Response) {

        // Each case matches an id given to FetchDataProgressDialog: GET_IDEA_TYPE_LIST_URL_CODE is the list and DELETE_IDEA_TYPE_URL_CODE
        // is a delete. SAVE_IDEA_TYPE_URL_CODE is never sent from this class; it is passed on to the dialog.
        switch (RequestId) {
            case WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE:
                // A null or empty reply is ignored, and the rows already on screen stay.
                if (!Smart.isStringNullOrEmpty(Response)) {
                    // Parsing and the adapter swap run on the UI thread because they touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IdeaTypeListEntity ideaTypeListEntity = Smart.GetGSON().fromJson(Response, IdeaTypeListEntity.class);

                            if (ideaTypeListEntity.statuscode) {
                                // The list holds only ideaTypeListEntity, so ideas.get(0) below is
                                // that same object.
                                ArrayList<IdeaTypeListEntity> ideas = new ArrayList<>(Arrays.asList(ideaTypeListEntity));

                                // Clearing and refilling the same list object keeps the field that
                                // DeleteData indexes in step with the new adapter.
                                arr_idea_type_list.clear();
                                arr_idea_type_list.addAll(ideas.get(0).getArr_data());

                                ideaTypeListAdapter = new IdeaTypeListAdapter(CurrentActivity,arr_idea_type_list);
                                rv_idea_type.setAdapter(ideaTypeListAdapter);
                                ideaTypeListAdapter.notifyDataSetChanged();

                            } else {
                                // When statuscode is false, the server's error message is shown
                                // and the old rows stay.
                                CustomToast.makeText(CurrentActivity, ideaTypeListEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });



                }
                break;

            case WebURLCode.SAVE_IDEA_TYPE_URL_CODE:
                // newIdeaTypeDialog stays null until the add button is first pressed, so a SAVE_IDEA_TYPE_URL_CODE
                // reply is forwarded only after that.
                if (newIdeaTypeDialog != null) {
                    newIdeaTypeDialog.OnResponse(RequestId, Status, Response);
                }
                break;

            case WebURLCode.DELETE_IDEA_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(Response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Data Delete Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // Fetching the list again after a delete lines the positions up
                                // with the server's rows before the next swipe.
                                getIdeatypelist();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // This button is the only view that registers this activity as its click listener.
        if (v.getId() == R.id.btn_idea_type) {
            //Create Idea Type
            newIdeaTypeDialog = NewIdeaTypeDialog.newInstance();
            newIdeaTypeDialog.show(getFragmentManager(),"NewIdeaTypeDialog");
            // With setCancelable(false), a back press or an outside tap does not close the dialog,
            // so it closes only through its own controls.
            newIdeaTypeDialog.setCancelable(false);

        }
    }

    private void enableSwipeToDeleteAndUndo() {
        // The swipe's right-side action hands its adapter position to DeleteData.
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                DeleteData(position);
            }
        });

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(rv_idea_type);

        // This decoration forwards every draw pass to the SwipeController so it can paint on the
        // canvas while a row is swiped.
        rv_idea_type.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    /**
     * Position indexes arr_idea_type_list directly. The reply arrives under request id DELETE_IDEA_TYPE_URL_CODE, and
     * on success the list is reloaded.
     */
    private void DeleteData(int Position) {

        String apiUrl = WebAPIConstants.MAIN_URL + "IdeaType/DeleteIdeaType/DeviceType=Android";
        String IdeaTypeId = arr_idea_type_list.get(Position).getIdeatypeid();

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Unlike the list request, the delete body carries only personid and ideaTypeId, with no
        // CompanyId.
        HashMap<String,String> dataMap = new HashMap<String,String>();
        dataMap.put("personid",UserId);
        dataMap.put("ideaTypeId", IdeaTypeId);

        RequestBody dataToSend = RequestBody.create(WebAPIConstants.JSON, gson.toJson(dataMap));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,apiUrl,dataToSend, WebURLCode.DELETE_IDEA_TYPE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's home arrow goes through onBackPressed, which only calls the default
            // behaviour.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * NewIdeaTypeDialog calls this after a save, and reloading the list shows the new type.
     */
    @Override
    public void OnSaveIdeatype() {
        getIdeatypelist();
    }
}
