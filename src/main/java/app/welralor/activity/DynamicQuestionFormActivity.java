/*
 * Hosts a dynamic question form fragment for a parent record and routes callbacks to it. init
 * reads the parent id, parent type, module code and submodule code from the Intent. UIComponent
 * then adds a DynamicForm built from those values into the container under a fixed tag. Answer
 * callbacks and web service replies that reach the activity are handed unchanged to every attached
 * fragment that implements the matching interface, so the fragment does the actual work.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SaveEntities.SaveDynamicQuestionEntity;
import app.welralor.adapter.DynamicQuestionFormAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.DynamicForm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both interfaces are implemented only so their calls can be forwarded to fragments.
 */
public class DynamicQuestionFormActivity extends AppCompatActivity implements WebService.WSResponse  , DynamicQuestionFormAdapter.OnAnswerDoneListener{
    private Activity CurrentActivity =  this;
    private String  UserId , CompanyId;
    private static final String TAG = "DynamicQuestionFormActivity";
    private RecyclerView dynamic_quest_rv;
    /**
     * These four values come from Intent extras and stay null when there are none. They are passed
     * to DynamicForm as they are.
     */
    private String parentid , parenttype , modulecode , submodulecode ;
    private static final String DYNAMIC_FORM_FRAGMENT_TAG = "dynamic_form_fragment";


    public DynamicQuestionFormActivity() {
    }

    /**
     * This list is set to an empty list in init.
     */
    ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest ;

    /**
     * Gson mapping for a form-save reply: statuscode and errordata come from BaseEntity, and the
     * JSON "data" array maps to a list of id and message pairs.
     */
    public class FormSuccess extends BaseEntity implements Serializable {
        public  class  Data implements Serializable  {
            @SerializedName("id")
            private int id;
            @SerializedName("message")
            private String message;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public Data() {}

            public Data(int id, String message) {
                this.id = id;
                this.message = message;
            }
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public FormSuccess(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * Status and error are passed to the BaseEntity constructor; only the data list is stored
         * here.
         */
        public FormSuccess(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
            super(statuscode, errordata);
            this.arr_data = arr_data;
        }

        @SerializedName("data")
        private ArrayList<Data> arr_data;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_question_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar must be installed before getSupportActionBar, or the action bar would be
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init(){

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        CompanyId = spm.GetSPDataString("SP_CompanyID","") ;
        UserId = spm.GetSPDataString("SP_UserID" , "");

        if(getIntent().getExtras() !=null){
            parentid = getIntent().getExtras().getString("parentid");
            parenttype = getIntent().getExtras().getString("parenttype");
            // Only this key is camel-case ("moduleCode"), unlike the three lowercase keys around
            // it, so the launching Intent must use exactly these spellings.
            modulecode = getIntent().getExtras().getString("moduleCode");
            submodulecode = getIntent().getExtras().getString("submodulecode");
        }
        arr_save_dyna_quest = new ArrayList<>();

    }

    private void UIComponent(){
        dynamic_quest_rv = findViewById(R.id.dynamic_quest_rv);
        dynamic_quest_rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dynamic_quest_rv.setLayoutManager(layoutManager);

        // This clears whatever is registered under the tag the form is added with below, so
        // running onCreate again does not leave two forms under one tag.
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), DYNAMIC_FORM_FRAGMENT_TAG);

        DynamicForm dynamicFormFragment = DynamicForm.newInstance(
                parentid
                , parenttype
                , modulecode
                , submodulecode
                , true
                ,false
                , true);



        // The fragment is added without a back stack entry, so Back leaves the activity rather
        // than removing only the form. commit() applies the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().
                add(R.id.activity_dynamic_form_flContainer, dynamicFormFragment, DYNAMIC_FORM_FRAGMENT_TAG).
                disallowAddToBackStack().commit();

    }

    @Override
    public void onAnswer(int pos, String qid, String optionid, String Value) {

        // Every attached fragment that implements the listener receives the same answer, so with
        // more than one such fragment each would handle it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment instanceof DynamicQuestionFormAdapter.OnAnswerDoneListener){
                    ((DynamicQuestionFormAdapter.OnAnswerDoneListener)fragment).onAnswer( pos, qid, optionid, Value);
                }
            }
        }
    }

    @Override
    public void OnResponse(String requestID, String referenceText, String Response) {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment instanceof WebService.WSResponse){
                    ((WebService.WSResponse)fragment).OnResponse(requestID , referenceText , Response);
                }
            }
        }

    }


}
