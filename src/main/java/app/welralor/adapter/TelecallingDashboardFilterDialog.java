/*
 * Shows a two-field date-range filter as a dialog and hands the chosen start and end dates to the
 * host activity. Touching a date field opens a CustomDatePickerDialog, and the picked date is
 * written back into that field. A text watcher keeps each field's clear icon in step with whether
 * it holds text, and tapping that icon empties the field. Apply runs Validate and then passes both
 * strings through OnClickApplyDashboardFilter, which the host activity must implement.
 * setFragmentManager must be called before the first date tap, because both pickers are shown
 * through that manager.
 */
package app.welralor.adapter;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

import java.util.Calendar;

public class TelecallingDashboardFilterDialog extends DialogFragmentResultable implements View.OnClickListener, View.OnTouchListener, CustomDrawableEditText.DrawableClickListener{
    private View itemView;
    /**
     * Supplied by the caller through setFragmentManager; onTouch uses it to show the date pickers.
     */
    private FragmentManager fragmentManager;
    private CustomDrawableEditText edt_dialogue_tele_dash_filter_start_date, edt_dialogue_tele_dash_filter_end_date;
    private Button btn_dialogue_tele_dash_filter_apply, btn_dialogue_tele_dash_filter_close;
    private String UserId, CompanyId;
    /**
     * Created once in UIComponent, so each picker's default day is the moment the view was built,
     * not the moment of the tap.
     */
    private Calendar calendar;

    /**
     * Attaches an empty Bundle so the fragment always has arguments set, even though none are read
     * here.
     */
    public static TelecallingDashboardFilterDialog newInstance() {
        TelecallingDashboardFilterDialog f = new TelecallingDashboardFilterDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the window gets its content, which is why
        // this is done here rather than in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialogue_tele_dash_filter, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own card shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // init runs before UIComponent; the view lookups in UIComponent depend on itemView, which
        // onCreateView has already set.
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Width and height are set in onResume because the dialog window exists by then; it fills
        // the screen width and wraps its content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void init() {
        // Both values fall back to an empty string when the preference key is absent.
        SharedPrefManager mSPref = new SharedPrefManager(getActivity());
        UserId = mSPref.GetSPDataString("SP_UserID", "");
        CompanyId = mSPref.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        edt_dialogue_tele_dash_filter_start_date = itemView.findViewById(R.id.edt_dialogue_tele_dash_filter_start_date);
        // TYPE_NULL keeps the soft keyboard from opening, so touches on the field are handled by
        // onTouch to open a picker instead of typing.
        edt_dialogue_tele_dash_filter_start_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_tele_dash_filter_start_date.setOnTouchListener(this);

        edt_dialogue_tele_dash_filter_end_date = itemView.findViewById(R.id.edt_dialogue_tele_dash_filter_end_date);
        edt_dialogue_tele_dash_filter_end_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_tele_dash_filter_end_date.setOnTouchListener(this);

        // Both fields report drawable taps to the two-argument onClick below, which clears a field
        // when its right icon is tapped.
        edt_dialogue_tele_dash_filter_start_date.setDrawableClickListener(this);
        edt_dialogue_tele_dash_filter_end_date.setDrawableClickListener(this);

        btn_dialogue_tele_dash_filter_apply = itemView.findViewById(R.id.btn_dialogue_tele_dash_filter_apply);
        btn_dialogue_tele_dash_filter_apply.setOnClickListener(this);

        btn_dialogue_tele_dash_filter_close = itemView.findViewById(R.id.btn_dialogue_tele_dash_filter_close);
        btn_dialogue_tele_dash_filter_close.setOnClickListener(this);

        //region TextWatcher
        calendar = Calendar.getInstance();
        edt_dialogue_tele_dash_filter_start_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the close_18 icon on the right, and that icon is the target the
                // drawable click listener clears.
                if (s.length() > 0) {
                    edt_dialogue_tele_dash_filter_start_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                } else {
                    edt_dialogue_tele_dash_filter_start_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // When the field becomes empty, the icon is removed and the input type is
                    // switched to plain text.
                    edt_dialogue_tele_dash_filter_start_date.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_dialogue_tele_dash_filter_end_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_dialogue_tele_dash_filter_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                } else {
                    edt_dialogue_tele_dash_filter_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    edt_dialogue_tele_dash_filter_end_date.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_tele_dash_filter_apply:
                if (Validate()) {
                    ((OnClickApplyDashboardFilter) getActivity()).onDashboardFilterApplyClick(edt_dialogue_tele_dash_filter_start_date.getText().toString(), edt_dialogue_tele_dash_filter_end_date.getText().toString());
                }
                break;

            case R.id.btn_dialogue_tele_dash_filter_close:
                getDialog().dismiss();
                break;
        }
    }

    private boolean Validate() {
        // Checks run in order: start date first, then end date. If both fields are empty, only the
        // start-date warning is shown and focus goes to the start field.
        if (Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_start_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Start Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_tele_dash_filter_start_date.requestFocus();
            return false;
        }else if (Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_end_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter End Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_tele_dash_filter_end_date.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_start_date.getText().toString()) && Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_end_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter End Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_tele_dash_filter_end_date.requestFocus();
            return false;
        }else if (!Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_end_date.getText().toString()) && Smart.isStringNullOrEmpty(edt_dialogue_tele_dash_filter_start_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Start Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_dialogue_tele_dash_filter_start_date.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event opens a picker. This avoids one dialog per move or down event
        // during a single tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_dialogue_tele_dash_filter_end_date:
                    // Calendar.MONTH is zero-based, so one is added for formatting. For example,
                    // month index 2 becomes 3 in the string and is reduced back to 2 below for the
                    // picker. Hyphens are turned into slashes before DateSeperator splits the text
                    // into day, month and year.
                    String dt = DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)).replace("-", "/");
                    String[] formattedFullDate = DateTimeUtils.DateSeperator(dt).split(Smart.DateSeperator);

                    CustomDatePickerDialog dialog1 = new CustomDatePickerDialog();
                    dialog1.setTitle("Select End Date");
                    // The array order matches the FormatDate arguments: day, month, year.
                    dialog1.setmSelctedDate(Integer.parseInt(formattedFullDate[0]));
                    dialog1.setmSelectedMonth(Integer.parseInt(formattedFullDate[1]) - 1);
                    dialog1.setmSelectedYear(Integer.parseInt(formattedFullDate[2]));
                    // The minimum date is read from this field's current text with the hyphenated
                    // dd-MM-yyyy pattern, plus ten milliseconds. An empty field is passed to the
                    // parse as an empty string.
                    dialog1.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_dialogue_tele_dash_filter_end_date.getText().toString(), "dd-MM-yyyy") + 10);
                    dialog1.show(fragmentManager, "datepicker_tag_end");

                    dialog1.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePckr, int year, int monthofyear, int dayofmonth) {
                            // Slashes are replaced with hyphens so the stored text matches the
                            // dd-MM-yyyy pattern that the minimum-date line parses on the next
                            // tap.
                            String date = DateTimeUtils.FormatDate(dayofmonth, (monthofyear + 1), year).replace("/", "-");
                            edt_dialogue_tele_dash_filter_end_date.setText(date);
                        }
                    });
                    break;

                case R.id.edt_dialogue_tele_dash_filter_start_date:
                    // Reuses the dt and formattedFullDate variables declared in the end-date case,
                    // since both cases share one switch scope.
                    dt = DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)).replace("-", "/");
                    formattedFullDate = DateTimeUtils.DateSeperator(dt).split(Smart.DateSeperator);

                    CustomDatePickerDialog dialog = new CustomDatePickerDialog();
                    dialog.setTitle("Select FollowUp Date");
                    dialog.setmSelctedDate(Integer.parseInt(formattedFullDate[0]));
                    dialog.setmSelectedMonth(Integer.parseInt(formattedFullDate[1]) - 1);
                    dialog.setmSelectedYear(Integer.parseInt(formattedFullDate[2]));
                    // As with the end date, the field's own current value plus ten milliseconds
                    // becomes the picker's minimum.
                    dialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_dialogue_tele_dash_filter_start_date.getText().toString(), "dd-MM-yyyy") + 10);
                    dialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePckr, int year, int monthofyear, int dayofmonth) {
                            String date = DateTimeUtils.FormatDate(dayofmonth, (monthofyear + 1), year).replace("/", "-");
                            edt_dialogue_tele_dash_filter_start_date.setText(date);
                        }
                    });
                    // Each picker uses its own tag, so the start and end pickers are registered
                    // under different names in the fragment manager.
                    dialog.show(fragmentManager, "datepicker_tag_followup");
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still gets its own touch
        // handling, including the drawable hit test that drives the two-argument onClick.
        return false;
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        switch (view.getId()) {
            case R.id.edt_dialogue_tele_dash_filter_start_date:
                // Only a right-side drawable tap clears the field. Clearing fires the text
                // watcher, which removes the icon and switches the input type to plain text.
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_dialogue_tele_dash_filter_start_date.setText("");
                }
                break;

            case R.id.edt_dialogue_tele_dash_filter_end_date:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edt_dialogue_tele_dash_filter_end_date.setText("");
                }
                break;
        }
    }

    /**
     * The host activity implements this callback to receive both date strings, in the hyphenated
     * form written by the pickers, once Validate passes.
     */
    public interface OnClickApplyDashboardFilter {
        void onDashboardFilterApplyClick(String start_date, String end_date);
    }
}
