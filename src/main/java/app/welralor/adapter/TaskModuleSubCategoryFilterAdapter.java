/*
 * Lists the options of one filter subcategory in one of three modes, chosen once by selectionType
 * for the whole list: single choice with radio buttons, multiple choice with check boxes, or date
 * fields opened through CustomDatePickerDialog. The hosting Context must implement
 * OnTaskModuleSubCategorySelect and receives every change: radio picks, check toggles and picked
 * dates. Single choice updates the entries' selected flags itself and rebinds. Multiple choice
 * only sets the box and passes the new state to the listener. Date rows show the stored yyyy-MM-dd
 * value as dd-MM-yyyy and hand the picked date back as text, using the given fragment manager to
 * show the dialog.
 */
package app.welralor.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.TaskModuleSubCategoryFilterEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class TaskModuleSubCategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<TaskModuleSubCategoryFilterEntity.Data> arr_subcategory_list;
    private final FragmentManager supportFragmentManager;
    /**
     * Fixed for the adapter's lifetime and compared with equals in both create and bind, so it
     * must be non-null; every row of one adapter gets the same layout and holder type.
     */
    private String selectionType;

    public TaskModuleSubCategoryFilterAdapter(Context mContext, ArrayList<TaskModuleSubCategoryFilterEntity.Data> arr_subcategory_list, String selectionType, FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.arr_subcategory_list = arr_subcategory_list;
        this.selectionType = selectionType;
        this.supportFragmentManager = fragmentManager;
        try {
            // The Context doubles as the listener; a Context without the interface fails here with
            // a ClassCastException.
            onClickTaskModuleSubCategoryList = (OnTaskModuleSubCategorySelect) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTaskModuleSubCategorySelect interface");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and the layout comes from selectionType alone; a value matching none
        // of SingleSelect, MultiSelect or DatePicker still gets the multiple-selection layout and
        // holder.
        if (selectionType.equals(Constants.SingleSelect)) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.card_tm_subcategory_filter_single_selection, parent, false);
            return new TaskModuleSubCategoryFilterSingleHolder(v);
        } else if (selectionType.equals(Constants.MultiSelect)) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.card_tm_subcategory_filter_muitiple_selection, parent, false);
            return new TaskModuleSubCategoryFilterMultipleHolder(v);
        } else if (selectionType.equals(Constants.DatePicker)) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.card_tm_subcategory_filter_datepicker, parent, false);
            return new TaskModuleSubCategoryFilterDatepickerHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.card_tm_subcategory_filter_muitiple_selection, parent, false);
            return new TaskModuleSubCategoryFilterMultipleHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TaskModuleSubCategoryFilterEntity.Data data = arr_subcategory_list.get(position);

        // This branch has to match the one in onCreateViewHolder, because each case casts holder
        // to the type that branch created.
        if (selectionType.equals(Constants.SingleSelect)) {
            final TaskModuleSubCategoryFilterSingleHolder viewHolder = (TaskModuleSubCategoryFilterSingleHolder) holder;
            viewHolder.txt_task_module_subcategory_filter_single_selection_title.setText(data.getName());
            viewHolder.rb_task_module_subcategory_filter_single_selection.setChecked(data.isSelected());

            // The position tag is rewritten on every bind, so a recycled row's click handler reads
            // the position the row currently shows.
            viewHolder.cl_task_module_subcategory_filter_single.setTag(R.string.POSITION, position);
            viewHolder.cl_task_module_subcategory_filter_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);

                    TaskModuleSubCategoryFilterEntity.Data data = arr_subcategory_list.get(lastIndex);
                    // A tap on the option that is already selected changes nothing and reports
                    // nothing. Otherwise every flag is cleared before this one is set, so one
                    // entry stays selected; with three options and the second selected, tapping
                    // the third leaves only the third flagged.
                    if (!data.isSelected()) {
                        for (TaskModuleSubCategoryFilterEntity.Data filterdata : arr_subcategory_list) {
                            filterdata.setSelected(false);
                        }

                        data.setSelected(true);

                        viewHolder.rb_task_module_subcategory_filter_single_selection.setChecked(true);

                        onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryRadio(data, position);
                    }
                    // The full rebind is what unchecks the previous radio button, since each bind
                    // copies isSelected into its row.
                    notifyDataSetChanged();
                }
            });

        } else if (selectionType.equals(Constants.MultiSelect)) {
            final TaskModuleSubCategoryFilterMultipleHolder viewHolder = (TaskModuleSubCategoryFilterMultipleHolder) holder;
            viewHolder.txt_task_module_subcategory_filter_selection_title.setText(data.getName());
            viewHolder.cb_task_module_subcategory_filter_selection.setChecked(data.isSelected());

            viewHolder.cl_task_module_subcategory_filter_multi.setTag(R.string.POSITION, position);
            viewHolder.cl_task_module_subcategory_filter_multi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);

                    TaskModuleSubCategoryFilterEntity.Data data = arr_subcategory_list.get(lastIndex);
                    // Only the check box is flipped here, not the entry's selected flag, and the
                    // new state goes to the listener. Bind copies isSelected into the box, so
                    // after a rebind the box shows whatever the flag holds; the listener has to
                    // update the flag for the toggle to survive a rebind.
                    if (data.isSelected()) {
                        viewHolder.cb_task_module_subcategory_filter_selection.setChecked(false);

                        onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryCheck(data, false, lastIndex);
                    } else {
                        viewHolder.cb_task_module_subcategory_filter_selection.setChecked(true);

                        onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryCheck(data, true, lastIndex);
                    }
                }
            });
        } else if (selectionType.equals(Constants.DatePicker)) {
            final TaskModuleSubCategoryFilterDatepickerHolder viewHolder = (TaskModuleSubCategoryFilterDatepickerHolder) holder;
            viewHolder.lbl_task_module_subcategory_filter_datepicker.setText(data.getName());
            // Stored values are read as yyyy-MM-dd and shown as dd-MM-yyyy. A null or empty value
            // clears the field, so a recycled row does not keep another row's date.
            if (!Smart.isStringNullOrEmpty(data.getValue()))
                viewHolder.txt_task_module_subcategory_filter_datepicker.setText(DateTimeUtils.ConvertDateFormat(data.getValue(), "yyyy-MM-dd", "dd-MM-yyyy"));
            else
                viewHolder.txt_task_module_subcategory_filter_datepicker.setText("");

            viewHolder.cl_task_module_subcategory_filter_datepicker.setTag(R.string.POSITION, position);
            viewHolder.cl_task_module_subcategory_filter_datepicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastIndex = (int) ((InterceptTouchConstraintLayout) v).getTag(R.string.POSITION);
                    final TaskModuleSubCategoryFilterEntity.Data filterStartData = arr_subcategory_list.get(lastIndex);

                    // The option's name chooses the dialog. Start gets no minimum date, End is
                    // bounded by the first entry's value, and any other name behaves like Start.
                    if (filterStartData.getName().equals(Constants.Start)) {
                        CustomDatePickerDialog calendar = new CustomDatePickerDialog();
                        calendar.setTitle(filterStartData.getName());
                        calendar.setMinDate(false);
                        calendar.show(supportFragmentManager, "datePicker");

                        calendar.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int nYear, int nMonth, int nDay) {
                                // DatePicker months are zero-based, so nMonth 2 becomes 3 here;
                                // the unpadded day/month/year string is then converted to the
                                // dd-MM-yyyy display form.
                                String Date = nDay + "/" + (nMonth + 1) + "/" + nYear;
                                viewHolder.txt_task_module_subcategory_filter_datepicker.setText(DateTimeUtils.ConvertDateFormat(Date, "dd/MM/yyyy", "dd-MM-yyyy"));

                                // The listener receives the displayed dd-MM-yyyy text, not the
                                // yyyy-MM-dd form that bind and the End row's minimum read from
                                // getValue.
                                onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryEdit(filterStartData, lastIndex, viewHolder.txt_task_module_subcategory_filter_datepicker.getText().toString());
                            }
                        });
                    } else if (filterStartData.getName().equals(Constants.End)) {
                        CustomDatePickerDialog calendar = new CustomDatePickerDialog();
                        calendar.setTitle(filterStartData.getName());
                        calendar.setMinDate(true);
                        // The minimum comes from the first entry of the list, and only when that
                        // entry holds a value, parsed as yyyy-MM-dd. Otherwise the dialog is shown
                        // with setMinDate(true) but no minimum supplied here.
                        if (!Smart.isStringNullOrEmpty(arr_subcategory_list.get(0).getValue()))
                            calendar.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(arr_subcategory_list.get(0).getValue(), "yyyy-MM-dd"));
                        calendar.show(supportFragmentManager, "datePicker");

                        calendar.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int nYear, int nMonth, int nDay) {
                                String Date = nDay + "/" + (nMonth + 1) + "/" + nYear;
                                viewHolder.txt_task_module_subcategory_filter_datepicker.setText(DateTimeUtils.ConvertDateFormat(Date, "dd/MM/yyyy", "dd-MM-yyyy"));

                                onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryEdit(filterStartData, lastIndex, viewHolder.txt_task_module_subcategory_filter_datepicker.getText().toString());
                            }
                        });
                    } else {
                        // Rows named neither Start nor End open the same unbounded dialog as
                        // Start.
                        CustomDatePickerDialog calendar = new CustomDatePickerDialog();
                        calendar.setMinDate(false);
                        calendar.setTitle(filterStartData.getName());
                        calendar.show(supportFragmentManager, "datePicker");

                        calendar.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int nYear, int nMonth, int nDay) {
                                String Date = nDay + "/" + (nMonth + 1) + "/" + nYear;
                                viewHolder.txt_task_module_subcategory_filter_datepicker.setText(DateTimeUtils.ConvertDateFormat(Date, "dd/MM/yyyy", "dd-MM-yyyy"));

                                onClickTaskModuleSubCategoryList.OnTaskModuleSubCategoryEdit(filterStartData, lastIndex, viewHolder.txt_task_module_subcategory_filter_datepicker.getText().toString());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr_subcategory_list.size();
    }

    // Single Select
    public class TaskModuleSubCategoryFilterSingleHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row is the click target; the radio button only displays the entry's selected
         * flag.
         */
        private InterceptTouchConstraintLayout cl_task_module_subcategory_filter_single;
        private RadioButton rb_task_module_subcategory_filter_single_selection;
        private TextView txt_task_module_subcategory_filter_single_selection_title;

        public TaskModuleSubCategoryFilterSingleHolder(@NonNull View itemView) {
            super(itemView);
            cl_task_module_subcategory_filter_single = (InterceptTouchConstraintLayout) itemView.findViewById(R.id.cl_task_module_subcategory_filter_single);
            rb_task_module_subcategory_filter_single_selection = (RadioButton) itemView.findViewById(R.id.rb_task_module_subcategory_filter_single_selection);
            txt_task_module_subcategory_filter_single_selection_title = (TextView) itemView.findViewById(R.id.txt_task_module_subcategory_filter_single_selection_title);
        }
    }

    // Datepicker
    public class TaskModuleSubCategoryFilterDatepickerHolder extends RecyclerView.ViewHolder {
        /**
         * A tap on the row opens the date dialog; the lbl view shows the option name and the txt
         * view the chosen date.
         */
        private InterceptTouchConstraintLayout cl_task_module_subcategory_filter_datepicker;
        private TextView lbl_task_module_subcategory_filter_datepicker;
        private TextView txt_task_module_subcategory_filter_datepicker;

        public TaskModuleSubCategoryFilterDatepickerHolder(@NonNull View itemView) {
            super(itemView);
            cl_task_module_subcategory_filter_datepicker = (InterceptTouchConstraintLayout) itemView.findViewById(R.id.cl_task_module_subcategory_filter_datepicker);
            lbl_task_module_subcategory_filter_datepicker = (TextView) itemView.findViewById(R.id.lbl_task_module_subcategory_filter_datepicker);
            txt_task_module_subcategory_filter_datepicker = (TextView) itemView.findViewById(R.id.txt_task_module_subcategory_filter_datepicker);
        }
    }

    // Multiple Select
    public class TaskModuleSubCategoryFilterMultipleHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row is the click target, and its click handler sets the check box directly.
         */
        private InterceptTouchConstraintLayout cl_task_module_subcategory_filter_multi;
        private CheckBox cb_task_module_subcategory_filter_selection;
        private TextView txt_task_module_subcategory_filter_selection_title;

        public TaskModuleSubCategoryFilterMultipleHolder(@NonNull View itemView) {
            super(itemView);
            cl_task_module_subcategory_filter_multi = (InterceptTouchConstraintLayout) itemView.findViewById(R.id.cl_task_module_subcategory_filter_multi);
            cb_task_module_subcategory_filter_selection = (CheckBox) itemView.findViewById(R.id.cb_task_module_subcategory_filter_selection);
            txt_task_module_subcategory_filter_selection_title = (TextView) itemView.findViewById(R.id.txt_task_module_subcategory_filter_selection_title);
        }
    }

    // Interface
    private OnTaskModuleSubCategorySelect onClickTaskModuleSubCategoryList;

    /**
     * Implemented by the hosting Context, with one method for each kind of change.
     */
    public interface OnTaskModuleSubCategorySelect {
        /**
         * value is the new checked state and position is the row's tagged position.
         */
        void OnTaskModuleSubCategoryCheck(TaskModuleSubCategoryFilterEntity.Data data, boolean value, int position);

        /**
         * Called only when the selection actually moves to this entry.
         */
        void OnTaskModuleSubCategoryRadio(TaskModuleSubCategoryFilterEntity.Data data, int position);

        /**
         * value is the dd-MM-yyyy text now shown in the row.
         */
        void OnTaskModuleSubCategoryEdit(TaskModuleSubCategoryFilterEntity.Data data, int position, String value);
    }
}
