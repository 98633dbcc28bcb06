/*
 * Shows a sales-report filter dialog where the user picks a "report by" grouping and a start and
 * end date, then passes the choice to the hosting activity. The arguments from newInstance carry
 * the initial report name and dates. init reads them, along with the stored user and company ids,
 * before UIComponent fills the fields. Taps on the read-only fields open a list pop up or a date
 * picker, and their callbacks write back into the fields and into report_by. Apply requires a
 * chosen report and calls OnClickApplySalesReportsFilter on the activity. That activity must
 * implement the interface, or the cast throws ClassCastException.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.CompanyDepartmentModuleListEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Works both as the touch listener for its own input fields and as the listener for the report pop
 * up's result.
 */
public class SalesReportsFilterDialog extends DialogFragmentResultable implements View.OnClickListener, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Used to show the report pop up and again in onPopUpListDoneClick to recognise that pop up's
     * reply.
     */
    private static final String POPUP_REPORT = "popup_report";

    private CompanyDepartmentModuleListEntity.Data company_dept_module_data;

    private CustomDrawableEditText edt_dialogue_sal_rep_filter_company, edt_dialogue_sal_rep_filter_department, edt_dialogue_sal_rep_filter_division,
            edt_dialogue_sal_rep_filter_report, edt_dialogue_sal_rep_filter_start_date, edt_dialogue_sal_rep_filter_end_date;

    private Button btn_dialogue_sal_rep_filter_apply, btn_dialogue_sal_rep_filter_close;

    /**
     * report_by holds the pop up id, not the shown text. reportName, startDate and endDate hold
     * the argument values. UserId and CompanyId come from shared preferences in init.
     */
    private String CompanyId, UserId, select_company_id, department_id, division_id, report_by, startDate, endDate, reportName;

    //   controls
    private View itemView;
    private Calendar calendar;

    private FragmentManager fragmentManager;


    /**
     * The keys written here must match those read back in init. Putting the values in the argument
     * bundle lets them survive the fragment being re-created.
     */
    public static SalesReportsFilterDialog newInstance(String report_by, String SD, String ED, String report_name) {
        SalesReportsFilterDialog salesReportsFilterDialog = new SalesReportsFilterDialog();
        Bundle args = new Bundle();
        args.putString(Constants.REPORT, report_by);
        args.putString("start_date", SD);
        args.putString("end_date", ED);
        args.putString("report_name", report_name);
        salesReportsFilterDialog.setArguments(args);
        return salesReportsFilterDialog;
    }


    /**
     * Both date pickers are shown with this manager; when it is not set (as in a dialog the system
     * re-created), the activity's support fragment manager is used.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    /**
     * requestFeature has to run before any content is added to the window, so it comes before
     * inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // request a window without the title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // itemView is kept so UIComponent can look up the child views later.
        itemView = inflater.inflate(R.layout.card_dialogue_sales_report_filter, container, true);

        return itemView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background means only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run before UIComponent, which reads reportName, startDate and endDate.
        init();
        if (fragmentManager == null) fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        UIComponent();
    }

    // SETTING DIALOGUE WIDTH TO MATCH PARENT
    @Override
    public void onResume() {
        // Runs on every resume, making the window span the screen width while its height follows
        // the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }


    /**
     * A missing preference yields an empty string. Without arguments, the dates stay null and
     * UIComponent falls back to today's date.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        if (getArguments() != null) {
            report_by = getArguments().getString(Constants.REPORT);
            reportName = getArguments().getString("report_name");
            startDate = getArguments().getString("start_date");
            endDate = getArguments().getString("end_date");
        }
    }


    /**
     * Every field gets TYPE_NULL so it takes no typed input. Each one then behaves like a button
     * handled in onTouch.
     */
    private void UIComponent() {
        calendar = Calendar.getInstance();

        edt_dialogue_sal_rep_filter_company = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_company);
        edt_dialogue_sal_rep_filter_company.setInputType(InputType.TYPE_NULL);
        edt_dialogue_sal_rep_filter_company.setOnTouchListener(this);

        edt_dialogue_sal_rep_filter_department = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_department);
        edt_dialogue_sal_rep_filter_department.setInputType(InputType.TYPE_NULL);
        edt_dialogue_sal_rep_filter_department.setOnTouchListener(this);

        edt_dialogue_sal_rep_filter_division = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_division);
        edt_dialogue_sal_rep_filter_division.setInputType(InputType.TYPE_NULL);
        edt_dialogue_sal_rep_filter_division.setOnTouchListener(this);

        edt_dialogue_sal_rep_filter_report = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_report);
        edt_dialogue_sal_rep_filter_report.setInputType(InputType.TYPE_NULL);

        // The report field is prefilled only when a non-empty name was passed in.
        if (!Smart.isStringNullOrEmpty(reportName)) {
            edt_dialogue_sal_rep_filter_report.setText(reportName);
        }
        edt_dialogue_sal_rep_filter_report.setOnTouchListener(this);

        edt_dialogue_sal_rep_filter_start_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_start_date);
        // An empty start date argument shows today's date. Otherwise the argument is reformatted
        // by ConvertDateFormat. The end date below follows the same rule.
        edt_dialogue_sal_rep_filter_start_date.setText(Smart.isStringNullOrEmpty(startDate) ? DateTimeUtils.GetTodaysDate(getActivity()) : DateTimeUtils.ConvertDateFormat(getActivity(), startDate));
        edt_dialogue_sal_rep_filter_start_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_sal_rep_filter_start_date.setOnTouchListener(this);

        edt_dialogue_sal_rep_filter_end_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_sal_rep_filter_end_date);
        edt_dialogue_sal_rep_filter_end_date.setText(Smart.isStringNullOrEmpty(endDate) ? DateTimeUtils.GetTodaysDate(getActivity()) : DateTimeUtils.ConvertDateFormat(getActivity(), endDate));
        edt_dialogue_sal_rep_filter_end_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_sal_rep_filter_end_date.setOnTouchListener(this);


        btn_dialogue_sal_rep_filter_apply = (Button) itemView.findViewById(R.id.btn_dialogue_sal_rep_filter_apply);
        btn_dialogue_sal_rep_filter_apply.setOnClickListener(this);
        btn_dialogue_sal_rep_filter_close = (Button) itemView.findViewById(R.id.btn_dialogue_sal_rep_filter_close);
        btn_dialogue_sal_rep_filter_close.setOnClickListener(this);
    }


    /**
     * Acts only on ACTION_UP, so one tap opens one pop up. Returning true consumes the event for
     * the handled fields. Other actions and unhandled views return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_dialogue_sal_rep_filter_company:
                    LoadCompany();
                    return true;


                // Department and division taps are consumed and do nothing.
                case R.id.edt_dialogue_sal_rep_filter_department:
                case R.id.edt_dialogue_sal_rep_filter_division:
                    return true;


                case R.id.edt_dialogue_sal_rep_filter_report:
                    // Each entry pairs shown text with the id that later lands in report_by. For
                    // example, "Category" yields "category", "Item" yields "Itemname" and
                    // "Employee" keeps its case.
                    ArrayList<PopUpKeyValue> arr_company = new ArrayList<>();
                    arr_company.add(new PopUpKeyValue("Item", "Itemname", false));
                    arr_company.add(new PopUpKeyValue("Employee", "Employee", false));
                    arr_company.add(new PopUpKeyValue("Category", "Category".toLowerCase(), false));
                    arr_company.add(new PopUpKeyValue("SubCategory", "SubCategory".toLowerCase(), false));
                    arr_company.add(new PopUpKeyValue("Make", "Make".toLowerCase(), false));
                    arr_company.add(new PopUpKeyValue("Model", "Model".toLowerCase(), false));
                    arr_company.add(new PopUpKeyValue("Group", "Group".toLowerCase(), false));
                    arr_company.add(new PopUpKeyValue("SubGroup", "SubGroup".toLowerCase(), false));

                    // show the report-by pop up
                    PopUpListWithSearch popPmtType = PopUpListWithSearch.newInstance(arr_company, "Select Report By");
                    popPmtType.setCancelable(true);
                    // Shown through getFragmentManager, not the fragmentManager field. The
                    // POPUP_REPORT tag routes the reply to onPopUpListDoneClick.
                    popPmtType.show(getFragmentManager(), POPUP_REPORT);

                    return true;


                case R.id.edt_dialogue_sal_rep_filter_start_date:
                    // Field text in day-month-year form with dashes becomes slash-separated, then
                    // is split on Smart.DateSeperator. Index 0 is the day, 1 the month counted
                    // from 1, and 2 the year. The text must give three numeric parts, or parseInt
                    // or the array index throws.
                    String strStartDate = edt_dialogue_sal_rep_filter_start_date.getText().toString().replace("-", "/");
                    strStartDate = DateTimeUtils.DateSeperator(strStartDate);
                    String[] selectedStartDate = strStartDate.split(Smart.DateSeperator);

                    CustomDatePickerDialog startDate = new CustomDatePickerDialog();
                    startDate.setTitle("Select Start Date");
                    startDate.setmSelctedDate(Integer.parseInt(selectedStartDate[0]));
                    // The picker counts months from 0, as Calendar does, so 1 is taken off here
                    // and added back in the listener.
                    startDate.setmSelectedMonth(Integer.parseInt(selectedStartDate[1]) - 1);
                    startDate.setmSelectedYear(Integer.parseInt(selectedStartDate[2]));
                    startDate.setMinDate(false);
                    startDate.show(fragmentManager, "datepicker_tag_start");

                    startDate.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int yearFinal, int month, int day) {
                            // FormatDate's slashes become dashes, keeping the dd-MM-yyyy form that
                            // the end-date branch parses.
                            edt_dialogue_sal_rep_filter_start_date.setText(DateTimeUtils.FormatDate(day, ( month + 1),yearFinal).replace("/","-"));

                            // reset end date to the chosen start date
                            edt_dialogue_sal_rep_filter_end_date.setText(DateTimeUtils.FormatDate(day, ( month + 1),yearFinal).replace("/","-"));
                        }
                    });
                    return true;


                case R.id.edt_dialogue_sal_rep_filter_end_date:
                    String strEndDate = edt_dialogue_sal_rep_filter_end_date.getText().toString().replace("-", "/");
                    strEndDate = DateTimeUtils.DateSeperator(strEndDate);
                    String[] selectedEndDate = strEndDate.split(Smart.DateSeperator);

                    CustomDatePickerDialog endDate = new CustomDatePickerDialog();
                    endDate.setTitle("Select End Date");
                    endDate.setmSelctedDate(Integer.parseInt(selectedEndDate[0]));
                    endDate.setmSelectedMonth(Integer.parseInt(selectedEndDate[1]) - 1);
                    endDate.setmSelectedYear(Integer.parseInt(selectedEndDate[2]));

                    // The start field is parsed as dd-MM-yyyy and 10 milliseconds are added. This
                    // becomes the end picker's minimum, so days before the start cannot be picked.
                    long minDate = DateTimeUtils.ConvertDateToMiliSeconds(edt_dialogue_sal_rep_filter_start_date.getText().toString(), "dd-MM-yyyy");
                    endDate.setMinDateLong(minDate + 10);

                    endDate.show(fragmentManager, "datepicker_tag_end");

                    endDate.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int yearFinal, int month, int day) {
                            edt_dialogue_sal_rep_filter_end_date.setText(DateTimeUtils.FormatDate(day, (month + 1),yearFinal).replace("/","-"));
                        }
                    });
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_dialogue_sal_rep_filter_apply:

                // Any company, department or division id that is null or empty is sent as "0".
                // report_by carries the pop up id, and the last argument carries the report
                // field's shown text. Both dates go as the fields' text.
                if (Validate()) {
                    ((OnClickApplySalesReportsFilter) getActivity()).onApplyClick(
                            Smart.isStringNullOrEmpty(select_company_id) ? "0" : select_company_id,
                            Smart.isStringNullOrEmpty(department_id) ? "0" : department_id,
                            Smart.isStringNullOrEmpty(division_id) ? "0" : division_id,
                            report_by,
                            edt_dialogue_sal_rep_filter_start_date.getText().toString(),
                            edt_dialogue_sal_rep_filter_end_date.getText().toString(),
                            edt_dialogue_sal_rep_filter_report.getText().toString()
                    );
                    // The dialog closes only after the activity has received the values, and stays
                    // open when validation fails.
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_dialogue_sal_rep_filter_close:
                getDialog().dismiss();
                break;
        }
    }


    /**
     * report_by is the selected id, while strReportBy is the text shown in the report field.
     */
    public interface OnClickApplySalesReportsFilter {
        void onApplyClick(String company_id, String department_id, String division_id, String report_by, String startDate, String endDate, String strReportBy);
    }


    /**
     * Only the report field is checked. Both date fields always hold text because UIComponent
     * fills them. The warning is "Select " followed by the field's hint.
     */
    private boolean Validate() {

        if (Smart.isStringNullOrEmpty(edt_dialogue_sal_rep_filter_report.getText().toString())) {
            CustomToast.makeText(getActivity(), "Select " + edt_dialogue_sal_rep_filter_report.getHint(), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }


        return true;
    }


    private void LoadCompany() {
    }

    /**
     * Replies with any other tag are ignored. The shown text goes to the field and the id to
     * report_by, which onClick sends on.
     */
    @Override
    public void onPopUpListDoneClick(String pop_up_text, String pop_up_id, String tag) {

        if (tag.equals(POPUP_REPORT)) {
            edt_dialogue_sal_rep_filter_report.setText(pop_up_text);
            report_by = pop_up_id;
        }
    }
}
