/*
 * Lets the user pick a company, a department within that company and a module as a filter, then
 * hands the choice to the hosting activity. newInstance packs the lookup data and any earlier
 * selection into the arguments; init reads them and UIComponent prefills the fields. Tapping a
 * read-only field opens a searchable popup, whose result comes back through onPopUpListDoneClick
 * or onDoneClick. The chosen name goes into the field and its id into company_id, department_id or
 * module_id. Apply sends those ids and the field texts to the activity; department depends on
 * company, so changing or clearing the company clears the department.
 */
package app.welralor.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.CompanyDepartmentModuleListEntity;

import java.util.ArrayList;

/**
 * The hosting activity must implement WorkingWindowFilterDialogListener, because apply casts
 * getActivity() to it. The dialog is also its own click, touch and popup-result listener.
 */
public class WorkingWindowFilterDialog extends DialogFragmentResultable implements View.OnClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener,
        View.OnTouchListener {

    // Log tag
    private static final String TAG = UpdateDashboardDataDialog.class.getSimpleName();

    //region "WorkingWindowFilterDialogListener"

    public interface WorkingWindowFilterDialogListener {
        /**
         * Receives ids that are empty strings when nothing is selected for that level, and names
         * read from the fields' current text.
         */
        void OnWWFDDone(String company_id, String company_name, String department_id, String department_name,
                        String module_id, String module_name);
    }

    //endregion

    private final String POPUP_COMPANY = "popup_company";
    /**
     * These tags are used both as fragment tags in show() and as the values the result callbacks
     * compare against to tell which field a result belongs to.
     */
    private final String POPUP_DEPARTMENT = "popup_department";
    private final String POPUP_MODULE = "popup_module";


    /**
     * Source of every popup list. It must be non-null before any field is tapped, since the Load
     * methods read it without a check.
     */
    private CompanyDepartmentModuleListEntity.Data company_dept_module_data;
    /**
     * The selection passed in at creation. It is only used once, to prefill the fields in
     * UIComponent.
     */
    private String SelectedCompanyId, SelectedCompanyName,
           SelectedDepartmentId, SelectedDepartmentName,
            SelectedModuleId, SelectedModuleName;

    private CustomDrawableEditText edt_company, edt_department, edt_modules;
    private Button btn_apply, btn_cancel, btn_reset;

    /**
     * The live selection, kept in step with the field texts. An empty string means "none" and is
     * what apply reports for an unselected level.
     */
    private String company_id, department_id, module_id;

    //region "INIT"

    public static WorkingWindowFilterDialog newInstance(CompanyDepartmentModuleListEntity.Data company_dept_module_data,
                                                        String SelectedCompanyId, String SelectedCompanyName,
                                                        String SelectedDepartmentId, String SelectedDepartmentName,
                                                        String SelectedModuleId, String SelectedModuleName) {

        // The bundle keys written here must match the ones init reads back.
        WorkingWindowFilterDialog f = new WorkingWindowFilterDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", company_dept_module_data);
        args.putString("SelectedCompanyId", SelectedCompanyId);
        args.putString("SelectedCompanyName", SelectedCompanyName);
        args.putString("SelectedDepartmentId", SelectedDepartmentId);
        args.putString("SelectedDepartmentName", SelectedDepartmentName);
        args.putString("SelectedModuleId", SelectedModuleId);
        args.putString("SelectedModuleName", SelectedModuleName);
        f.setArguments(args);
        return f;
    }

    /**
     * Android recreates fragments through the no-argument constructor and restores the arguments
     * bundle, so state has to travel in the arguments.
     */
    public WorkingWindowFilterDialog() {
        // empty constructor is required here
    }

    //endregion

    //region "OVERRIDE METHODS"

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here rather than after the view exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_working_window_filter, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first: it resets the ids to "", and UIComponent then replaces them with
        // any saved selection.
        init();
        UIComponent(view);
    }

    @Override
    public void onResume() {
        // Stretches the dialog to full width while its height still follows the content. This is
        // redone on every resume.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The names come from the field texts rather than the Selected* fields, so clears and
            // resets made in this session are reflected.
            case R.id.wwfd_btn_apply:
                ((WorkingWindowFilterDialogListener) getActivity())
                        .OnWWFDDone(company_id, edt_company.getText().toString(),
                                department_id, edt_department.getText().toString(),
                                module_id, edt_modules.getText().toString());
                getDialog().dismiss();
                break;

            case R.id.wwfd_btn_cancel:
                getDialog().dismiss();
                break;

            case R.id.wwfd_btn_reset:
                ClearAll();
                break;

            case R.id.wwfd_edt_company:
                LoadCompany();
                break;

            case R.id.wwfd_edt_department:
                // Departments are listed per company, so the popup can't open until company_id is
                // set.
                if (!Smart.isStringNullOrEmpty(company_id)) {
                    LoadDepartment(company_id);
                } else {
                    CustomToast.makeText(getActivity(), "Please select Company.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;

            case R.id.wwfd_edt_modules:
                LoadModules();
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String company_name, String company_id, String tag) {
        // Only the company popup reports here. If the new id differs from the current one, the
        // department is cleared because it belonged to the old company. For example, with company
        // "3" and department "7" selected, picking "5" empties the department, while picking "3"
        // again keeps "7".
        if (tag.equals(POPUP_COMPANY)) {
            // TextUtils.equals treats two nulls as equal and does not throw on null.
            if (!TextUtils.equals(company_id, this.company_id)) {
                edt_department.setText("");
                this.department_id = "";
            }
            edt_company.setText(company_name);
            this.company_id = company_id;
        }
    }

    @Override
    public void onDoneClick(String name, String id, String tag) {
        // The department and module popups both report through this callback, so the tag is what
        // routes the result to the right field and id.
        if (tag.equals(POPUP_DEPARTMENT)) {
            edt_department.setText(name);
            this.department_id = id;
        }

        if (tag.equals(POPUP_MODULE)) {
            edt_modules.setText(name);
            this.module_id = id;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event opens a popup. Returning true consumes that event, while other
        // actions return false and fall through to the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.wwfd_edt_company:
                    LoadCompany();
                    return true;

                case R.id.wwfd_edt_department:
                    if (!Smart.isStringNullOrEmpty(company_id)) {
                        LoadDepartment(company_id);
                    } else {
                        CustomToast.makeText(getActivity(), "Please select Company.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    return true;

                case R.id.wwfd_edt_modules:
                    LoadModules();
                    return true;
            }
        }

        return false;
    }

    //endregion

    //region "PRIVATE METHODS"

    private void init() {
        // Without arguments the Selected* fields and the data stay null; the ids below are still
        // set to "".
        if (getArguments() != null) {
            company_dept_module_data = getArguments().getParcelable("data");
            SelectedCompanyId = getArguments().getString("SelectedCompanyId");
            SelectedCompanyName = getArguments().getString("SelectedCompanyName");
            SelectedDepartmentId = getArguments().getString("SelectedDepartmentId");
            SelectedDepartmentName = getArguments().getString("SelectedDepartmentName");
            SelectedModuleId = getArguments().getString("SelectedModuleId");
            SelectedModuleName = getArguments().getString("SelectedModuleName");
        }

        // Starting every id at "" means apply and the checks never see null unless a saved or
        // popup id is itself null.
        company_id = "";
        department_id = "";
        module_id = "";
    }

    private void UIComponent(View v) {
        edt_company = (CustomDrawableEditText) v.findViewById(R.id.wwfd_edt_company);
        edt_department = (CustomDrawableEditText) v.findViewById(R.id.wwfd_edt_department);
        edt_modules = (CustomDrawableEditText) v.findViewById(R.id.wwfd_edt_modules);
        btn_apply = (Button) v.findViewById(R.id.wwfd_btn_apply);
        btn_cancel = (Button) v.findViewById(R.id.wwfd_btn_cancel);
        btn_reset = (Button) v.findViewById(R.id.wwfd_btn_reset);

        // TYPE_NULL keeps the soft keyboard from opening, so the fields only display what the
        // popups choose.
        edt_company.setInputType(InputType.TYPE_NULL);
        edt_department.setInputType(InputType.TYPE_NULL);
        edt_modules.setInputType(InputType.TYPE_NULL);

        edt_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only when the field has text, so the RIGHT-drawable click
                // handlers below can only fire on a non-empty field. Every setText elsewhere,
                // including clears, updates the icon through this watcher.
                if (s.length() > 0) {
                    edt_company.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                } else {
                    edt_company.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_department.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_department.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                } else {
                    edt_department.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_modules.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_modules.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                } else {
                    edt_modules.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_company.setOnTouchListener(this);
        // Clearing the company also clears the department, which is tied to it, but not the
        // module, which is listed independently.
        edt_company.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_company.setText("");
                    company_id = "";
                    edt_department.setText("");
                    department_id = "";
                }
            }
        });

        edt_department.setOnTouchListener(this);
        edt_department.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_department.setText("");
                    department_id = "";
                }
            }
        });

        edt_modules.setOnTouchListener(this);
        edt_modules.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_modules.setText("");
                    module_id = "";
                }
            }
        });

        btn_apply.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        // Load saved filter data
        if (!Smart.isStringNullOrEmpty(SelectedCompanyName)) {
            company_id = SelectedCompanyId;
            edt_company.setText(SelectedCompanyName);
        }
        if (!Smart.isStringNullOrEmpty(SelectedDepartmentName)) {
            department_id = SelectedDepartmentId;
            edt_department.setText(SelectedDepartmentName);
        }
        if (!Smart.isStringNullOrEmpty(SelectedModuleName)) {
            module_id = SelectedModuleId;
            edt_modules.setText(SelectedModuleName);
        }
    }

    /**
     * Resets all three levels but leaves the dialog open. The activity hears nothing until Apply
     * is pressed.
     */
    private void ClearAll() {
        edt_company.setText("");
        edt_department.setText("");
        edt_modules.setText("");

        company_id = "";
        department_id = "";
        module_id = "";
    }

    private void LoadCompany() {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<PopUpKeyValue>();
        // Ids are turned into strings with String.valueOf so they can later be compared with the
        // string ids held in company_id.
        for (int i = 0; i < company_dept_module_data.getArr_company().size(); i++) {
            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(company_dept_module_data.getArr_company().get(i).getCompanyname(),
                    String.valueOf(company_dept_module_data.getArr_company().get(i).getCompanyid()),
                    false);
            arr_list.add(popUpKeyValue);
        }

        // Shown under POPUP_COMPANY; its pick comes back to onPopUpListDoneClick.
        PopUpListWithSearch popUpListDialog = PopUpListWithSearch.newInstance(arr_list, "Company");
        popUpListDialog.setCancelable(true);
        popUpListDialog.show(getFragmentManager(), POPUP_COMPANY);
    }

    private void LoadDepartment(String company_id) {
        ArrayList<CompanyDepartmentModuleListEntity.Data.Companies.Departments> arr_dept = new ArrayList<CompanyDepartmentModuleListEntity.Data.Companies.Departments>();
        // A linear scan that keeps the last company whose id matches. For example, company_id "5"
        // matches a company whose getCompanyid() is 5, because String.valueOf(5) equals "5". If
        // nothing matches, arr_dept stays empty and the popup opens with no entries.
        for (int i = 0; i < company_dept_module_data.getArr_company().size(); i++) {
            if (String.valueOf(company_dept_module_data.getArr_company().get(i).getCompanyid()).equals(company_id)) {
                arr_dept = company_dept_module_data.getArr_company().get(i).getArr_dept();
            }
        }

        ArrayList<PopUpKeyValue> arr_list = new ArrayList<PopUpKeyValue>();
        for (int i = 0; i < arr_dept.size(); i++) {
            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(arr_dept.get(i).getDepartmentname(),
                    String.valueOf(arr_dept.get(i).getDepartmentid()), false);
            arr_list.add(popUpKeyValue);
        }

        // Departments use the check-list popup, so the result arrives in onDoneClick under
        // POPUP_DEPARTMENT.
        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_list, "Department");
        popUpCheckListWithSearch.setCancelable(true);
        popUpCheckListWithSearch.show(getFragmentManager(), POPUP_DEPARTMENT);
    }

    private void LoadModules() {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<PopUpKeyValue>();
        // Modules come from a list of their own, not from the selected company, so they can be
        // picked with no company set.
        for (int i = 0; i < company_dept_module_data.getArr_modules().size(); i++) {
            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(company_dept_module_data.getArr_modules().get(i).getModulename(),
                    String.valueOf(company_dept_module_data.getArr_modules().get(i).getModuleid()),
                    false);
            arr_list.add(popUpKeyValue);
        }

        // Shown under POPUP_MODULE, which onDoneClick uses to fill edt_modules and module_id.
        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_list, "Module");
        popUpCheckListWithSearch.setCancelable(true);
        popUpCheckListWithSearch.show(getFragmentManager(), POPUP_MODULE);
    }

    //endregion
}
