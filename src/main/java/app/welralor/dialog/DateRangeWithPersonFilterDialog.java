/*
 * Shows a filter dialog where the user picks a start date, an end date and, in personwise mode, a
 * set of users, then hands the choice to the host activity. init reads the values that newInstance
 * put in the arguments. UIComponent fills the fields from them and wires the date pickers, the
 * user popup and the mode radios, and onClick checks the input and reports it. The user list is
 * shared with the check-list popup, and its checked flags build both the person text and
 * selectedUserIds. The host activity must implement OnDateRangePopupApplyClick, because Apply
 * casts getActivity() to it.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateRangeWithPersonFilterDialog extends DialogFragment implements View.OnClickListener {


    private EditText edt_txt_start_date, edt_txt_end_date, edt_txt_person;
    private Button btn_close, btn_apply;
    private LinearLayout filter_pop_ll_user, filter_pop_ll_start_date, filter_pop_ll_end_date;
    private RadioButton rb_datewise, rb_personwise;
    private RadioGroup filter_rg_dept_user;
    /**
     * selectedUserIds holds the value members of the chosen users, comma separated and with no
     * trailing comma. It starts empty, is built from the list's checked flags in UIComponent and
     * is replaced by each popup result. filterType is the mode passed in, compared
     * case-insensitively with datewise and personwise.
     */
    private String selectedUserIds = "", filterType;
    private String startDate, endDate;

    /**
     * The same list object is passed to the user popup and back to the host on Apply, so checked
     * flags set here are what the host receives.
     */
    private ArrayList<PopUpKeyValue> arr_userlist;
    /**
     * userId and compAnyId are stored in the arguments, but init reads only the list, the two
     * dates and the type. Entries already checked in userlist come up preselected.
     */
    public static DateRangeWithPersonFilterDialog newInstance(String userId, String compAnyId, ArrayList<PopUpKeyValue> userlist, String start_date, String end_date,String type) {
        DateRangeWithPersonFilterDialog fragment = new DateRangeWithPersonFilterDialog();
        Bundle args = new Bundle();
        args.putString("UserId", userId);
        args.putString("CompanyId", compAnyId);
        args.putString("start_date", start_date);
        args.putString("end_date", end_date);
        args.putString(Constants.TYPE, type);
        args.putParcelableArrayList("userlist", userlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popup_date_range_person_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first because UIComponent reads arr_userlist, startDate, endDate and
        // filterType.
        init();
        UIComponent(view);
    }

    private void init() {
        if (getArguments() != null) {
            arr_userlist = getArguments().getParcelableArrayList("userlist");
            startDate = getArguments().getString("start_date");
            endDate = getArguments().getString("end_date");
            filterType = getArguments().getString(Constants.TYPE);
        }
    }

    private void UIComponent(@NonNull View view) {
        edt_txt_start_date = view.findViewById(R.id.filter_pop_edt_txt_start_date);
        edt_txt_end_date = view.findViewById(R.id.filter_pop_edt_txt_end_date);
        edt_txt_person = view.findViewById(R.id.filter_pop_edt_txt_users);

        rb_datewise = view.findViewById(R.id.filter_rb_datewise);
        rb_personwise = view.findViewById(R.id.filter_rb_personwise);
        filter_rg_dept_user = view.findViewById(R.id.filter_rg_dept_user);
        filter_pop_ll_user = view.findViewById(R.id.filter_pop_ll_user);
        filter_pop_ll_start_date = view.findViewById(R.id.filter_pop_ll_start_date);
        filter_pop_ll_end_date = view.findViewById(R.id.filter_pop_ll_end_date);

        btn_apply = view.findViewById(R.id.filter_pop_btn_apply);
        btn_close = view.findViewById(R.id.filter_pop_btn_close);
        btn_close.setOnClickListener(this);
        btn_apply.setOnClickListener(this);


        // Prefills the fields with the dates passed in. A null date leaves the field empty, and
        // Apply then refuses to continue until a date is picked.
        edt_txt_start_date.setText(startDate);
        edt_txt_end_date.setText(endDate);

        edt_txt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDatePickerDialog obj_newFragment = new CustomDatePickerDialog();
                obj_newFragment.setMinDate(false);

                obj_newFragment.show(getActivity().getSupportFragmentManager(), "datePicker_start_date");
                obj_newFragment.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 gives the calendar month.
                        // The string has no zero padding (day 5, month index 0 gives "5/1/" plus
                        // the year) and is rewritten from the dd/MM/yyyy pattern to dd/MMM/yyyy.
                        edt_txt_start_date.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd/MMM/yyyy"));
                    }
                });

            }
        });
        edt_txt_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDatePickerDialog obj_newFragment = new CustomDatePickerDialog();
                obj_newFragment.setMinDate(false);
                obj_newFragment.setMaxDate(true);
                obj_newFragment.show(getActivity().getSupportFragmentManager(), "datePicker_end_date");
                obj_newFragment.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        edt_txt_end_date.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (month + 1) + "/" + year, "dd/MM/yyyy", "dd/MMM/yyyy"));
                    }
                });

            }
        });
        // Clears the field before appending, so the text and selectedUserIds are rebuilt from the
        // checked flags alone.
        edt_txt_person.setText("");
        for (int i = 0; i < arr_userlist.size(); i++) {
            PopUpKeyValue obj = arr_userlist.get(i);
            if (obj.getChecked()) {
                // Only the entry at the last index gets no comma. With A and B checked and a last
                // entry C unchecked, this builds "A,B," and the step below trims it.
                if (i == arr_userlist.size() - 1) {
                    edt_txt_person.append(obj.getDisplayMember());
                    selectedUserIds += obj.getValueMember();
                } else {
                    edt_txt_person.append(obj.getDisplayMember() + ",");
                    selectedUserIds += obj.getValueMember() + ",";
                }
            }
        }
        // Removes the trailing comma from both the ids and the field text together, so they keep
        // the same number of items. With nothing checked, both stay empty.
        if (selectedUserIds.endsWith(",")) {
            selectedUserIds = selectedUserIds.substring(0, selectedUserIds.length() - 1);
            edt_txt_person.getText().delete(edt_txt_person.length() - 1, edt_txt_person.length());
        }
        edt_txt_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpCheckListWithSearch obj = PopUpCheckListWithSearch.newInstance(arr_userlist, "Select User");
                obj.setCancelable(true);
                obj.setCallback(new PopUpCheckListWithSearch.DialogClickListener() {
                    @Override
                    public void onDoneClick(String displayText, String display_member, String tag) {
                        edt_txt_person.setText(displayText);
                        // display_member carries the comma-separated ids and is used as
                        // selectedUserIds as it is, while displayText only goes into the field.
                        selectedUserIds = display_member;
                        // Mark every returned user id as checked in the user list
                        List<String> UserID = Arrays.asList(selectedUserIds.split(","));
                        for (int j = 0; j < UserID.size(); j++) {
                            String obj = UserID.get(j);
                            for (int i = 0; i < arr_userlist.size(); i++) {
                                PopUpKeyValue KeyVal = arr_userlist.get(i);
                                // Matching ignores case. An id that matches no entry changes
                                // nothing, and entries missing from the result keep whatever flag
                                // they already had. For the result "7,9", the entries whose value
                                // members are 7 and 9 become checked.
                                if (KeyVal.getValueMember().equalsIgnoreCase(obj)) {
                                    KeyVal.setChecked(true);
                                    arr_userlist.set(i, KeyVal);
                                }
                            }
                        }
                    }
                });
                obj.show(getActivity().getFragmentManager(), "");
            }
        });
        // Registered before the setChecked calls below, so the initial mode fires it and sets the
        // visibility of the user row. It decides by the radio button's text, so the personwise
        // button's label must read "personwise", ignoring case.
        filter_rg_dept_user.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = view.findViewById(checkedId);
                if (radioButton.getText().toString().equalsIgnoreCase("personwise")) {
                    filter_pop_ll_user.setVisibility(View.VISIBLE);
                } else {
                    filter_pop_ll_user.setVisibility(View.GONE);
                }
            }
        });
        // When filterType matches neither mode, no radio is checked here and the user row keeps
        // the visibility set by the layout.
        if (filterType.equalsIgnoreCase("datewise")) {
            rb_personwise.setChecked(false);
            rb_datewise.setChecked(true);
        } else if (filterType.equalsIgnoreCase("personwise")) {
            rb_personwise.setChecked(true);
            rb_datewise.setChecked(false);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_pop_btn_apply:
                boolean isErr = false;
                // The start date is checked before the end date, so at most one warning shows per
                // tap.
                if (Smart.isStringNullOrEmpty(edt_txt_start_date.getText().toString())) {
                    isErr = true;
                    CustomToast.makeText(getContext(), "Please Select Start Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                } else if (Smart.isStringNullOrEmpty(edt_txt_end_date.getText().toString())) {
                    isErr = true;
                    CustomToast.makeText(getContext(), "Please Select End Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }

                // FilterType stays empty if neither radio is checked, and it is passed on as it
                // is.
                String FilterType = "";
                if (rb_personwise.isChecked()) {
                    FilterType = "personwise";
                } else if (rb_datewise.isChecked()) {
                    FilterType = "datewise";
                }
                // After an error the dialog stays open. Otherwise the host gets the raw field
                // texts, the ids, the mode and the list with its flags, and the dialog is then
                // dismissed.
                if (!isErr) {
                    ((OnDateRangePopupApplyClick) getActivity()).onApplyClick(edt_txt_start_date.getText().toString(), edt_txt_end_date.getText().toString(), selectedUserIds, FilterType, arr_userlist);
                    getDialog().dismiss();
                }
                break;
            case R.id.filter_pop_btn_close:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Callback the host activity implements to receive the applied filter.
     */
    public interface OnDateRangePopupApplyClick {
        void onApplyClick(String start_date, String end_date, String selectUSer, String type, ArrayList<PopUpKeyValue> arrList);
    }
}
