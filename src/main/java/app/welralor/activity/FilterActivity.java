/*
 * Lets the user pick task filters by category and returns them to the calling screen as an SQL
 * condition plus a readable summary. The checked state lives in TabFilter rows, read and written
 * through Smart, not in this activity. Tapping a category row loads that type's rows into the
 * list, and the adapter reports changes back through setCounter so the side counts refresh. Only
 * the Person category shows a search box, which narrows its rows by name. ApplyAction reads every
 * checked row and builds the result; Back, Up and Apply all call it before the screen closes,
 * while Clear unchecks everything.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.FilterAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabFilter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for all six category rows, so onClick tells them apart by view id.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the Context for the layout manager and for every FilterAdapter built here.
     */
    private Activity CurrentActivity=this;

    private LinearLayout ll_filter_priority;
    private LinearLayout ll_filter_status;
    private LinearLayout ll_filter_type;
    private LinearLayout ll_filter_task_owner;
    private LinearLayout ll_filter_date_criteria;
    private LinearLayout ll_filter_project;

    /**
     * Each of these shows how many rows of its type are checked, or stays blank when none are.
     */
    private TextView txt_filter_priority_count;
    private TextView txt_filter_status_count;
    private TextView txt_filter_type_count;
    private TextView txt_filter_task_owner_count;
    private TextView txt_filter_date_criteria_count;
    private TextView txt_filter_project_count;

    /**
     * Its tag under KEY_EDITTEXT_FILTER_PARAMETER holds the category last tapped, and
     * afterTextChanged reads it to build its query.
     */
    private EditText edt_filter_parameter;
    private RecyclerView rv_filter;
    /**
     * A new adapter replaces this one each time a list is loaded, so it always belongs to the list
     * on screen.
     */
    private FilterAdapter filterAdapter;
    private final String TAG = FilterActivity.class.getSimpleName();
    HashMap<String, String> hm ;
    String Name = "";
    String Id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Filter By");

        //UI Initialize
        UIComponent();
    }

    //Set Control
    private void UIComponent()
    {
        txt_filter_priority_count = (TextView)findViewById(R.id.txt_filter_priority_count);
        txt_filter_status_count = (TextView)findViewById(R.id.txt_filter_status_count);
        txt_filter_type_count = (TextView)findViewById(R.id.txt_filter_type_count);
        txt_filter_task_owner_count = (TextView)findViewById(R.id.txt_filter_task_owner_count);
        txt_filter_date_criteria_count = (TextView)findViewById(R.id.txt_filter_date_criteria_count);
        txt_filter_project_count = (TextView)findViewById(R.id.txt_filter_project_count);

        ll_filter_priority=(LinearLayout)findViewById(R.id.ll_filter_priority);
        ll_filter_status=(LinearLayout)findViewById(R.id.ll_filter_status);
        ll_filter_type=(LinearLayout)findViewById(R.id.ll_filter_type);
        ll_filter_task_owner=(LinearLayout) findViewById(R.id.ll_filter_task_owner);
        ll_filter_date_criteria=(LinearLayout) findViewById(R.id.ll_filter_date_criteria);
        ll_filter_project=(LinearLayout) findViewById(R.id.ll_filter_project);

        edt_filter_parameter = findViewById(R.id.edt_filter_parameter);

        //Set RecyclerView To Show Filter List
        rv_filter = (RecyclerView)findViewById(R.id.rv_filter);
        // The RecyclerView is sized by its layout rather than by its items, so adapter swaps need
        // no resize pass.
        rv_filter.setHasFixedSize(true);

        LinearLayoutManager lm = new LinearLayoutManager(CurrentActivity);
        lm.setOrientation(RecyclerView.VERTICAL);

        rv_filter.setLayoutManager(lm);
        hm = new HashMap<>();

        //OnClick Event
        ll_filter_priority.setOnClickListener(this);
        ll_filter_status.setOnClickListener(this);
        ll_filter_type.setOnClickListener(this);
        ll_filter_task_owner.setOnClickListener(this);
        ll_filter_date_criteria.setOnClickListener(this);
        ll_filter_project.setOnClickListener(this);

        //Attach Interface To Get Checked Count
        setCounter = new FilterAdapter.SetCounter() {
            // The adapter hands back a string that is passed on as the filter type, so a count
            // changes only when it equals one of the six type names.
            @Override
            public void setCountOnSelect(String CountOfChecked) {

            //Show Selected Filter Count On Screen
            SetCountOnTextBox(CountOfChecked);

        }};

        // setCounter is assigned just above, so the first adapter already gets a callback; the six
        // calls below then fill every count from the stored IsChecked values.
        FillFilterData("Priority");
        SetCountOnTextBox("TaskTypeID");
        SetCountOnTextBox("Status");
        SetCountOnTextBox("Priority");
        SetCountOnTextBox("Person");
        SetCountOnTextBox("Date Criteria");
        SetCountOnTextBox("Project");


        // The search box stays hidden until the Person row is tapped.
        edt_filter_parameter.setVisibility(View.GONE);
        edt_filter_parameter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // With the tag "Person" and the text an, the query becomes FilterType='Person' and
            // FilterName like '%an%'; a typed quote is doubled so it stays inside the literal.
            // When nothing matches, the previous list stays on screen.
            @Override
            public void afterTextChanged(Editable s) {

                //Selection Query (quotes escaped so typed text stays inside the literal)
                String select_query="FilterType='"+edt_filter_parameter.getTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER)+"' and FilterName like '%"+s.toString().replace("'", "''")+"%'";
                //Get Filters As Per Query
                ArrayList<TabFilter> listTask = Smart.Select(select_query,TabFilter.class);
                //Populate Filter Records To List
                if(listTask.size()>0) {
                    // Passing setCounter keeps counts updating for rows checked in search results.
                    filterAdapter = new FilterAdapter(CurrentActivity, listTask, setCounter);
                    rv_filter.setAdapter(filterAdapter);
                    filterAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // Handle Event When User Press Mobile Back Button
    @Override
    public void onBackPressed() {

        LogUtils.printVerbose(TAG,"OnBackPressed");
        edt_filter_parameter.setVisibility(View.GONE);
        // Building the result before super.onBackPressed matters because setResult has to run
        // before the activity finishes for the caller to receive it.
        ApplyAction();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The Up arrow goes through onBackPressed, so it applies the filters the same way Back
        // does.
        if(menuItem.getItemId() == android.R.id.home){
            onBackPressed();
        }

        // Apply selected filters and close
        if(menuItem.getItemId() == R.id.action_apply){
            // Apply sets the result and closes the screen right away.
            ApplyAction();
            finish();
        }

        // Uncheck all filters and reset counts
        if(menuItem.getItemId() == R.id.action_clear){

            // The condition 1=1 matches every row, so Update unchecks all categories at once, not
            // just the one on screen.
            String action_query="1=1";
            Smart.Update(action_query,TabFilter.class,"IsChecked=0");
            // Reloading from the table makes the visible checkboxes show the cleared state; the
            // Priority list is shown whichever category was open.
            FillFilterData("Priority");
            txt_filter_priority_count.setText("");
            txt_filter_status_count.setText("");
            txt_filter_task_owner_count.setText("");
            txt_filter_type_count.setText("");
            txt_filter_date_criteria_count.setText("");
            txt_filter_project_count.setText("");
            edt_filter_parameter.setVisibility(View.GONE);

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shared by every FilterAdapter created in this activity; it is assigned in UIComponent before
     * any adapter is built.
     */
    FilterAdapter.SetCounter setCounter;
    @Override
    public void onClick(View v) {
        // Each case stores its type in the search box tag so a later search targets that type;
        // only the Person case makes the box visible.
        switch (v.getId()){
            case R.id.ll_filter_priority:
                //Fill Filter Type In Tag
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"Priority");
                edt_filter_parameter.setVisibility(View.GONE);
                FillFilterData("Priority");
                break;
            case R.id.ll_filter_status:
                //Fill Filter Type In Tag
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"Status");
                edt_filter_parameter.setVisibility(View.GONE);
                FillFilterData("Status");
                break;
            case R.id.ll_filter_project:
                //Fill Filter Type In Tag
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"Project");
                edt_filter_parameter.setVisibility(View.GONE);
                FillFilterData("Project");
                break;
            case R.id.ll_filter_type:
                //Fill Filter Type In Tag
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"TaskTypeID");
                edt_filter_parameter.setVisibility(View.GONE);
                FillFilterData("TaskTypeID");
                break;
            case R.id.ll_filter_task_owner:
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"Person");
                edt_filter_parameter.setVisibility(View.VISIBLE);
                FillFilterData("Person");
                break;
            case R.id.ll_filter_date_criteria:
                edt_filter_parameter.setTag(R.string.KEY_EDITTEXT_FILTER_PARAMETER,"Date Criteria");
                edt_filter_parameter.setVisibility(View.GONE);
                FillFilterData("Date Criteria");
                break;
        }
    }

    // Populate Filter Data To Filter Item (Create Task Filter)
    private void FillFilterData(String FilterType) {
        //Selection Query
        String select_query="FilterType='"+FilterType+"'";
        //Get Filters As Per Query
        ArrayList<TabFilter> listTask = Smart.Select(select_query,TabFilter.class);
        //Populate Filter Records To List
        if(listTask.size()>0){
            // When the type has no rows, the adapter isn't replaced and the previous list stays
            // shown.
            filterAdapter = new FilterAdapter(CurrentActivity, listTask,setCounter);
            rv_filter.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetChanged();
        }
    }



    // Populate CheckedItem On Left Side(Count, Type Wise)
    private void SetCountOnTextBox(String FilterType) {
        //Selection Query
        String select_query="FilterType='"+ FilterType+"' and IsChecked = 1";

        //Get Filters As Per Query
        ArrayList<TabFilter> listTask = Smart.Select(select_query,TabFilter.class);

        // The checks use equalsIgnoreCase, so "status" also updates the Status count; since the
        // six names differ, at most one block runs. For example, three checked Status rows set
        // that count to "3", and none set it to "".
        if(FilterType.equalsIgnoreCase("Priority")){
            if(listTask.size()>0) {
                txt_filter_priority_count.setText(listTask.size() + "");
            }else{
                txt_filter_priority_count.setText("");
            }
        }

        if(FilterType.equalsIgnoreCase("Status")){
            if(listTask.size()>0) {
                txt_filter_status_count.setText(listTask.size() + "");
            }else{
                txt_filter_status_count.setText("");
            }
        }

        if(FilterType.equalsIgnoreCase("Person")){
            if(listTask.size()>0) {
                txt_filter_task_owner_count.setText(listTask.size() + "");
            }else{
                txt_filter_task_owner_count.setText("");
            }
        }

        if(FilterType.equalsIgnoreCase("TaskTypeID")){
            if(listTask.size()>0) {
                txt_filter_type_count.setText(listTask.size() + "");
        }else{
                txt_filter_type_count.setText("");
            }
        }

        if(FilterType.equalsIgnoreCase("Date Criteria")){
            if(listTask.size()>0) {
                txt_filter_date_criteria_count.setText(listTask.size() + "");
            }else{
                txt_filter_date_criteria_count.setText("");
            }
        }

        if(FilterType.equalsIgnoreCase("Project")){
            if(listTask.size()>0) {
                txt_filter_project_count.setText(listTask.size() + "");
            }else{
                txt_filter_project_count.setText("");
            }

        }
    }

    // Action On Apply Filter
    private void ApplyAction()
    {
        // Stays empty when nothing is checked; otherwise it ends up starting with " and ".
        String FilterData ="";

        // FilterStatus gathers the Priority ids and FilterPriority gathers the Status LIKE
        // clauses, despite their names; each Names or Nose string holds the display names for the
        // summary.
        String StatusNames = "";
        String FilterStatus = "";
        String PriorityNames = "";
        String FilterPriority = "";
        String ProjectNames = "";
        String FilterProject = "";
        String TypeNames = "";
        String FilterType = "";
        String OwnerNose = "";
        String FilterOwner = "";
        String DateCriteriaNose = "";
        String DateCriteriaFilter = "";


        //Selection Query
        String select_query="IsChecked = 1";

        //Get Checked Filters
        ArrayList<TabFilter> listTask = Smart.Select(select_query,TabFilter.class);

        // A single pass over every checked row of every type sorts each into the lists for its
        // type.
        for(int i=0;i<listTask.size();i++)
        {
            // Logs type, name and id for each checked row.
            LogUtils.printVerbose("Arr",listTask.get(i).FilterType+"--"+listTask.get(i).FilterName+"--"+listTask.get(i).FilterId);

            //Priority
            if(listTask.get(i).FilterType.equalsIgnoreCase("Priority")) {
                // Priority matches by FilterId, Status by a LIKE on FilterName, and the other four
                // types by exact FilterName.
                FilterStatus += "'" + escapeLiteral(listTask.get(i).FilterId) + "',";
                PriorityNames += listTask.get(i).FilterName + ",";
            }

            //Statuses
            if(listTask.get(i).FilterType.equalsIgnoreCase("Status")) {
                // A checked status Open adds "Status like '%Open%' or "; the trailing "or " is cut
                // off later.
                FilterPriority += "Status like '%"+ escapeLiteral(listTask.get(i).FilterName)+ "%' or ";
                StatusNames += listTask.get(i).FilterName + ",";
            }

            //Types
            if(listTask.get(i).FilterType.equalsIgnoreCase("TaskTypeID")) {
                FilterType += "'" + escapeLiteral(listTask.get(i).FilterId) + "',";
                TypeNames += listTask.get(i).FilterName + ",";
            }

            //TaskOwner
            if(listTask.get(i).FilterType.equalsIgnoreCase("Person")) {
                FilterOwner += "'" + escapeLiteral(listTask.get(i).FilterName) + "',";
                OwnerNose += listTask.get(i).FilterName + ",";
            }

            //DateCriteria
            if(listTask.get(i).FilterType.equalsIgnoreCase("Date Criteria")) {
                DateCriteriaFilter+= "'"+escapeLiteral(listTask.get(i).FilterName)+"',";
                DateCriteriaNose += listTask.get(i).FilterName+",";
            }

            //Projects
            if(listTask.get(i).FilterType.equalsIgnoreCase("Project")) {
                // Project values get a "project : " prefix, so a project Alpha becomes 'project :
                // Alpha' inside the IN list.
                FilterProject+= "'project : "+escapeLiteral(listTask.get(i).FilterName)+"',";
                ProjectNames += listTask.get(i).FilterName+",";
            }
        }

        String AppliedFilters="";

        // Build filter clause and applied filter summary
        if(FilterStatus.length()>0) {
            // Priority ids 1 and 3 give "'1','3'," here; dropping the last comma yields "Icon in
            // ('1','3' ) and ", and the summary gains " Priority -> " and the two names.
            FilterData = "Icon in (" + FilterStatus.substring(0, FilterStatus.length() - 1) + " ) and ";
            AppliedFilters += " Priority -> "+PriorityNames.substring(0,PriorityNames.length()-1);

        }

        if(FilterPriority.length()>0) {
            // Cutting three characters removes "or " and leaves a space, for example "(Status like
            // '%Open%' ) and ".
            FilterData += "("+FilterPriority.substring(0,FilterPriority.length()-3) +") and ";
            AppliedFilters +=" Status -> "+StatusNames.substring(0,StatusNames.length()-1);
        }

        if(FilterType.length()>0) {
            FilterData += "TaskTypeId in (" + FilterType.substring(0, FilterType.length() - 1) + ") and ";
            AppliedFilters +=" TaskType -> "+TypeNames.substring(0,TypeNames.length()-1);
        }

        if(FilterOwner.length()>0) {
            FilterData += "OwnerName in ("+FilterOwner.substring(0,FilterOwner.length()-1) +") and ";
            AppliedFilters +=" TaskOwner -> "+OwnerNose.substring(0,OwnerNose.length()-1);
        }

        if(DateCriteriaFilter.length()>0) {
            FilterData += "DateCriteria in (" + DateCriteriaFilter.substring(0, DateCriteriaFilter.length() - 1) + ") and ";
            AppliedFilters +=" DateCriteria -> "+DateCriteriaNose.substring(0,DateCriteriaNose.length()-1);
        }

        if(FilterProject.length()>0) {
            FilterData += "ProjectName in (" + FilterProject.substring(0, FilterProject.length() - 1) + ") and ";
            AppliedFilters +=" ProjectName -> "+ProjectNames.substring(0,ProjectNames.length()-1);
        }

        if(FilterData.length()>0) {
            // Cutting four characters removes the final "and " and the string gets a leading " and
            // ", so the Priority example ends as " and Icon in ('1','3' ) ".
            FilterData = " and " + FilterData.substring(0, FilterData.length() - 4);
        }


        Intent resultIntent = new Intent();
        // Both extras are empty strings when no row is checked.
        resultIntent.putExtra("FILTER", FilterData);
        resultIntent.putExtra("APPLIEDFILTERS", AppliedFilters);
        // The result code is RESULT_OK whether or not any filter was chosen.
        setResult(Activity.RESULT_OK, resultIntent);
    }

    // Double single quotes so the value stays inside its SQL string literal
    private static String escapeLiteral(Object value) {
        // String.valueOf turns a null into the text "null"; a name O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }


}
