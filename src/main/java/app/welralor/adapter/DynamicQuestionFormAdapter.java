/*
 * Renders a list of dynamic survey questions in a RecyclerView and picks each row's layout from
 * the question's control type id: 1 is a text box, 2 a two-column checkbox grid, 3 a radio group,
 * 4 a single-choice popup, 5 a date picker, 6 a multi-choice popup, and any other id a plain
 * header row. Binding restores any earlier answer from the row's Data and reports it to the
 * hosting Context through onAnswer. Later user input is written back into the same Data and
 * reported again. Text-box rows share a per-question cache of typed text, and checkbox rows share
 * a record of positions already reported. When editModeStatus is true, inputs are disabled.
 */
package app.welralor.adapter;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.CheckBoxGroupAdapter;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SaveEntities.SaveDynamicQuestionEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.entities.DynamicQuestionFormEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DynamicQuestionFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DynamicQuestionFormAdapter.class.getSimpleName();
    private Context context;
    /**
     * Rows in display order. The items are the caller's own objects, and binding and listeners
     * overwrite their answerid in place, so the caller sees every change.
     */
    private ArrayList<DynamicQuestionFormEntity.Data> arr_dynamic;
    /**
     * Earlier saved survey answers. Only text-box rows consult it, and it stays null when the
     * constructor without this list is used.
     */
    private ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest;
    private FragmentManager fragmentManager;
    private androidx.fragment.app.FragmentManager supportFragmentManager;
    private DynamicQuestionFormAdapter.OnAnswerDoneListener onAnswerDoneListener;
    /**
     * Boxed, so it must be non-null: every bind unboxes it in an if statement, and a null would
     * throw. True disables the text box, the radio buttons and the popup and date triggers.
     */
    private Boolean editModeStatus;
    /**
     * Parallel to lst_que_ids: the text at index i is the latest non-blank text typed for the
     * question id at the same index. Both lists only grow or get overwritten in
     * DynamicTextWatcher; no code here removes entries.
     */
    private ArrayList<String> lst_edt_answers = new ArrayList<>();
    private ArrayList<Integer> lst_que_ids = new ArrayList<>();
    /**
     * Adapter positions of checkbox rows whose multi-id answer has already been reported, so
     * rebinding such a row does not send the same "I" entries again.
     */
    private ArrayList<Integer> lst_positions = new ArrayList<>();

    /**
     * Host callback. The shown callers pass the question id, a question-side value (typed text,
     * option text or a yyyy-MM-dd date), an answer value (an option value, or "0" for free text
     * and dates) and a flag. The flag is "I" for each added multi-choice value, "D" for a removed
     * checkbox value or, with an empty answer value, before a multi-choice popup result, and empty
     * for single answers.
     */
    public interface OnAnswerDoneListener {
        void onAnswer(int que_id, String que_value, String ans_value, String is_add);
    }

    /**
     * Takes no saved-answer list, so arr_save_dyna_quest keeps its default null, and text-box rows
     * without an answer show the hint. The final cast throws ClassCastException unless context
     * implements OnAnswerDoneListener.
     */
    public DynamicQuestionFormAdapter(Context context, ArrayList<DynamicQuestionFormEntity.Data> arr_dynamic, FragmentManager fragmentManager, androidx.fragment.app.FragmentManager supportFragmentManager, Boolean editModeStatus) {
        this.context = context;
        this.arr_dynamic = arr_dynamic;
        this.arr_save_dyna_quest = arr_save_dyna_quest;
        this.fragmentManager = fragmentManager;
        this.supportFragmentManager = supportFragmentManager;
        this.editModeStatus = editModeStatus;
        this.onAnswerDoneListener = (OnAnswerDoneListener) context;
    }

    /**
     * Same setup as the other constructor, plus the saved survey list that text-box rows check
     * before falling back to the hint.
     */
    public DynamicQuestionFormAdapter(Context context, ArrayList<DynamicQuestionFormEntity.Data> arr_dynamic, ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest, FragmentManager fragmentManager, androidx.fragment.app.FragmentManager supportFragmentManager, Boolean editModeStatus) {
        this.context = context;
        this.arr_dynamic = arr_dynamic;
        this.arr_save_dyna_quest = arr_save_dyna_quest;
        this.fragmentManager = fragmentManager;
        this.supportFragmentManager = supportFragmentManager;
        this.editModeStatus = editModeStatus;
        this.onAnswerDoneListener = (OnAnswerDoneListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // viewType is the question's control type id, as returned by getItemViewType.
        switch (viewType) {
            case 1:
                /*EditText(Text-Numeric) View */
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_textbox, viewGroup, false);
                return new DynamicQuestTextBoxViewHolder(view);

            case 2:
            /*Checkbox Group View*/
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_recyclerview, viewGroup, false);
                return new DynamicQuestRecyclerViewHolder(view);

            case 3:
                /*Radio Button View*/
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_radiobutton, viewGroup, false);
                return new DynamicQuestRadioButtonViewHolder(view);

            case 4:
                /*Custom Drop-Down Single Selection View*/
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_datepicker, viewGroup, false);
                return new DynamicQuestDatePickerViewHolder(view);

            case 5:
                /*Custom Drop-Down Single DatePicker View*/
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_datepicker, viewGroup, false);
                return new DynamicQuestDatePickerViewHolder(view);

            case 6:
                /*Custom Drop-Down Multi Selection View*/
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_datepicker, viewGroup, false);
                return new DynamicQuestDatePickerViewHolder(view);

            default:
                /*default recycler view(headerquestion) View */
                view = LayoutInflater.from(context).inflate(R.layout.card_dynamic_quest_default_view, viewGroup, false);
                return new DynamicQuestDefaultViewHolder(view);
        }
    }

    //1.1--------------ALL Adapter Methods===============================
    @Override
    public int getItemViewType(int position) {
        /*this method is for getting view types which is being driven from DataSet using ControlTypeId from arr_dynamic at Position*/
        return arr_dynamic.get(position).getControltypeid();
    }

    @Override
    public int getItemCount() {
        return arr_dynamic.size();
    }

    /**
     * Adds or removes one value in a comma-separated id list and joins it again. The value is
     * first removed (only its first occurrence) and then appended when add is true, so a value
     * already present moves to the end: "5,3" with "5" and add true gives "3,5", and "3,5" with
     * "5" and add false gives "3". Null or empty input starts from an empty list, giving "5" or
     * "".
     */
    private String toggleAnswerValue(String answerId, String value, boolean add) {
        ArrayList<String> values = new ArrayList<>();
        // Skipping empty input matters because "".split(",") yields one empty string, which would
        // leave a leading comma after the join, as in ",5".
        if (!Smart.isStringNullOrEmpty(answerId)) {
            values.addAll(Arrays.asList(answerId.split(",")));
        }
        values.remove(value);
        if (add) {
            values.add(value);
        }
        return TextUtils.join(",", values);
    }

    /**
     * Parses text in the dd-MMM-yyyy form that date rows display, with English month
     * abbreviations. Returns null for null, empty or unparseable text instead of throwing.
     */
    private Date parseDisplayDate(String text) {
        if (Smart.isStringNullOrEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // Strict parsing rejects an out-of-range day or month instead of rolling it into the next
        // month, so only real calendar dates count as a picked date.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every branch reads and writes this Data item. The listeners created below capture it, so
        // they update the question that was bound when they were set.
        DynamicQuestionFormEntity.Data data = arr_dynamic.get(position);

        // Dispatches on the holder's view type, which equals the control type id, so each cast
        // below matches the holder that onCreateViewHolder created.
        switch (viewHolder.getItemViewType()) {

            case 1:
                /*EditText(Text-Numeric) View */
                DynamicQuestTextBoxViewHolder textBoxViewHolder = (DynamicQuestTextBoxViewHolder) viewHolder;
                // The tag is set before any setText. The watcher still attached from an earlier
                // bind reads this tag on every change, so the restored text lands in this row's
                // Data and not in the previous row's.
                textBoxViewHolder.dynamic_quest_editbox.setTag(R.string.POSITION, position);

                if (editModeStatus) {
                    textBoxViewHolder.dynamic_quest_editbox.setEnabled(false);
                } else {
                    textBoxViewHolder.dynamic_quest_editbox.setEnabled(true);
                }

                textBoxViewHolder.dynamic_quest_txt_question.setText(data.getQuestion());
                // answerid is shown first, and a non-empty answer then replaces it.
                // data.getAnswer() must be non-null because equals is called on it.
                textBoxViewHolder.dynamic_quest_editbox.setText(data.getAnswerid());
                /*Check if current answer availble then only set answer*/
                if (!data.getAnswer().equals("")) {
                    textBoxViewHolder.dynamic_quest_editbox.setText(data.getAnswer());
                    // Reports the restored text with "0" as the answer value, the same way typed
                    // text is reported.
                    onAnswerDoneListener.onAnswer(data.getQuestionid(), data.getAnswer(), "0", "");
                } else {
                    /*else Check if previous answer availbe or not*/
                    if (arr_save_dyna_quest != null) {
                        /*Check if current question saved answer is available or not*/
                        if (arr_save_dyna_quest.contains(new SaveDynamicQuestionEntity.Survey(data.getQuestionid()))) {
                            /*Now compare if it contains on saved arraylist*/
                            if (lst_que_ids.contains(data.getQuestionid())) {
                                // The cache is filled only by DynamicTextWatcher, so this restores
                                // text typed earlier during this adapter's lifetime. The saved
                                // list only decides whether the cache is consulted at all.
                                int pos_ingress = lst_que_ids.indexOf(data.getQuestionid());
                                textBoxViewHolder.dynamic_quest_editbox.setText(lst_edt_answers.get(pos_ingress));
                                onAnswerDoneListener.onAnswer(data.getQuestionid(), lst_edt_answers.get(pos_ingress), "0", "");

                            } else {
                                // Clearing stops a recycled box from keeping another question's
                                // text when this question has nothing cached.
                                textBoxViewHolder.dynamic_quest_editbox.setText("");
                            }
                        } else {
                            // The hint only shows while the box is empty, so a non-empty answerid
                            // set above still shows instead.
                            textBoxViewHolder.dynamic_quest_editbox.setHint("Please fill data");
                        }
                    } else {
                        textBoxViewHolder.dynamic_quest_editbox.setHint("Please fill data");
                    }
                }
                // getAnswertype() must be non-null. "number" gives a digits-only input type, and
                // any other value gets plain text. Either way, the cursor is moved after the
                // restored text.
                if (data.getAnswertype().equals("number")) {
                    textBoxViewHolder.dynamic_quest_editbox.setInputType(InputType.TYPE_CLASS_NUMBER);
                    textBoxViewHolder.dynamic_quest_editbox.setSelection(textBoxViewHolder.dynamic_quest_editbox.length());
                } else {
                    textBoxViewHolder.dynamic_quest_editbox.setInputType(InputType.TYPE_CLASS_TEXT);
                    textBoxViewHolder.dynamic_quest_editbox.setSelection(textBoxViewHolder.dynamic_quest_editbox.length());
                }
                textBoxViewHolder.dynamic_quest_editbox.setTag(R.string.POSITION, position);
                // A recycled holder still carries the watcher from its last bind. Removing it
                // before adding a new one keeps exactly one watcher per box, so each keystroke is
                // reported once.
                if (textBoxViewHolder.dynamic_quest_text_watcher != null) {
                    textBoxViewHolder.dynamic_quest_editbox.removeTextChangedListener(textBoxViewHolder.dynamic_quest_text_watcher);
                }
                // The watcher holds only the box, not the position; it finds its row through the
                // tag at each change.
                DynamicTextWatcher dynamicTextWatcher = new DynamicTextWatcher(textBoxViewHolder.dynamic_quest_editbox);
                textBoxViewHolder.dynamic_quest_editbox.addTextChangedListener(dynamicTextWatcher);
                textBoxViewHolder.dynamic_quest_text_watcher = dynamicTextWatcher;
                break;

            case 2:
            /*Checkbox Group View*/
                DynamicQuestRecyclerViewHolder recyclerViewHolder = (DynamicQuestRecyclerViewHolder) viewHolder;
                // The option list is rebuilt on every bind, and each option's checked status comes
                // from the current answerid.
                ArrayList<PopUpKeyValue> arr_quest_rv = new ArrayList<>();
                for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                    boolean status = false;
                    /*Set previous selected*/
                    if (!Smart.isStringNullOrEmpty(controlValue.getValue()) && !Smart.isStringNullOrEmpty(data.getAnswerid())) {
                        // An option shows as checked when its value is one of the comma-separated
                        // answer ids.
                        if (Arrays.asList(data.getAnswerid().split(",")).contains(controlValue.getValue())) {
                            status = true;
                            // An answerid longer than two characters, such as "1,2" or "105", has
                            // each comma-separated id reported once per position, guarded by
                            // lst_positions, even though this runs inside the option loop. A
                            // shorter one, such as "7" or "12", is reported whole for each
                            // matching option on every bind.
                            if (data.getAnswerid().length() > 2) {
                                if (!lst_positions.contains(position)) {
                                    String my_add_str = data.getAnswerid();
                                    String[] my_add_Splited_arr = my_add_str.split(",");
                                    for (int i = 0; i < my_add_Splited_arr.length; i++) {
                                        onAnswerDoneListener.onAnswer(data.getQuestionid(), "", my_add_Splited_arr[i], "I");
                                    }
                                    lst_positions.add(position);
                                }
                            } else {
                                onAnswerDoneListener.onAnswer(data.getQuestionid(), "", data.getAnswerid(), "I");
                            }
                        }
                    }
                    PopUpKeyValue popUpKeyValue = new PopUpKeyValue(controlValue.getText(), controlValue.getValue(), status);
                    arr_quest_rv.add(popUpKeyValue);
                }

                // Created per bind and closed over this row's data, so toggles in the inner grid
                // always update this question.
                CheckBoxGroupAdapter.onCheckChangeListner listener = new CheckBoxGroupAdapter.onCheckChangeListner() {
                    @Override
                    public void onChange(String displayMember, String valueMember, Boolean status) {
                        if (Smart.isStringNullOrEmpty(data.getAnswerid())) {
                            // The toggled value is added to or removed from the comma-separated
                            // answer id. status true is reported as "I" and false as "D".
                            data.setAnswerid(toggleAnswerValue(data.getAnswerid(), valueMember, status));
                            onAnswerDoneListener.onAnswer(data.getQuestionid(), "", valueMember, status ? "I" : "D");
                        } else {
                            data.setAnswerid(toggleAnswerValue(data.getAnswerid(), valueMember, status));
                            onAnswerDoneListener.onAnswer(data.getQuestionid(), "", valueMember, status ? "I" : "D");
                        }
                    }
                };

                // A new inner adapter per bind replaces the one left from a recycled row, so check
                // states come from arr_quest_rv and not from the previous question.
                CheckBoxGroupAdapter checkBoxGroupAdapter = new CheckBoxGroupAdapter(context, arr_quest_rv, listener);
                recyclerViewHolder.dynamic_quest_rv.setAdapter(checkBoxGroupAdapter);
                recyclerViewHolder.dynamic_quest_recycler_txt_question.setText(data.getQuestion());

                break;

            case 3:
            /*Radio Button View*/
                DynamicQuestRadioButtonViewHolder radioButtonViewHolder = (DynamicQuestRadioButtonViewHolder) viewHolder;
                radioButtonViewHolder.dynamic_quest_rdb_txt_question.setText(data.getQuestion());

                // Options start unchecked here; the checked state is decided when each button is
                // built below.
                ArrayList<PopUpKeyValue> arr_quest_rdb = new ArrayList<>();
                for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                    PopUpKeyValue popUpKeyValue_dd_single = new PopUpKeyValue(controlValue.getText(), controlValue.getValue(), false);
                    arr_quest_rdb.add(popUpKeyValue_dd_single);
                }
                // The listener is detached before the buttons are rebuilt. Adding a checked button
                // to a RadioGroup notifies its listener, and the old listener would write this
                // row's id into the previous question's Data.
                radioButtonViewHolder.dynamic_quest_rdb_radiogroup.setOnCheckedChangeListener(null);
                // Buttons are recreated on every bind, since the option count differs between
                // questions.
                radioButtonViewHolder.dynamic_quest_rdb_radiogroup.removeAllViews();

                for (int i = 0; i < arr_quest_rdb.size(); i++) {
                    RadioButton radioButton = new RadioButton(context);
                    // Option values become button ids, so every value, empty ones included, must
                    // parse as an integer, or parseInt throws NumberFormatException.
                    radioButton.setId(Integer.parseInt(arr_quest_rdb.get(i).getValueMember()));
                    if (editModeStatus) {
                        radioButton.setEnabled(false);
                    } else {
                        radioButton.setEnabled(true);
                    }
                    radioButton.setText(arr_quest_rdb.get(i).getDisplayMember());
                    // A button is checked when its value is among answerid's ids. Each such match
                    // reports the whole answerid, not just that button's value.
                    if (!Smart.isStringNullOrEmpty(arr_quest_rdb.get(i).getValueMember()) && !Smart.isStringNullOrEmpty(data.getAnswerid())) {
                        if (Arrays.asList(data.getAnswerid().split(",")).contains(arr_quest_rdb.get(i).getValueMember())) {
                            radioButton.setChecked(true);
                            onAnswerDoneListener.onAnswer(data.getQuestionid(), "", String.valueOf(data.getAnswerid()), "");
                        }
                    } else {
                        radioButton.setChecked(false);
                    }
                    radioButtonViewHolder.dynamic_quest_rdb_radiogroup.addView(radioButton);
                }
                // Attached after the buttons are added, so building them does not trigger it.
                radioButtonViewHolder.dynamic_quest_rdb_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The checked id is the option value parsed earlier, so value "7" stores
                        // answerid "7". A value with leading zeros comes back in its plain integer
                        // form.
                        int getCheckedRadioId = radioGroup.getCheckedRadioButtonId();
                        data.setAnswerid(String.valueOf(getCheckedRadioId));
                        onAnswerDoneListener.onAnswer(data.getQuestionid(), "", String.valueOf(getCheckedRadioId), "");
                    }
                });
                break;

            case 4:
            /*Custom Drop-Down Single Selection View*/
                DynamicQuestDatePickerViewHolder dropdown_selection_single = (DynamicQuestDatePickerViewHolder) viewHolder;
                // A disabled parent still takes taps but does not run its click listener, so the
                // popup cannot open in edit mode.
                if (editModeStatus) {
                    dropdown_selection_single.dynamic_quest_txt_datepicker.setEnabled(false);
                    dropdown_selection_single.dynamic_quest_ll_datepicker_parent.setEnabled(false);
                } else {
                    dropdown_selection_single.dynamic_quest_txt_datepicker.setEnabled(true);
                    dropdown_selection_single.dynamic_quest_ll_datepicker_parent.setEnabled(true);
                }
                // The date-picker layout is reused here: dynamic_quest_txt_date_picker holds the
                // question, and dynamic_quest_txt_datepicker holds the chosen option's text.
                dropdown_selection_single.dynamic_quest_txt_date_picker.setText(data.getQuestion());
                // Exact match against option values, so answerid must be non-null here. The popup
                // below preselects by the comma-separated answer ids.
                String selected_text = data.getAnswerid();
                // The label is set and reported only when an option value equals answerid exactly.
                // A multi-id answerid such as "3,5" matches nothing and leaves the label with
                // whatever text it already had.
                for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                    if (selected_text.equals(controlValue.getValue())) {
                        dropdown_selection_single.dynamic_quest_txt_datepicker.setText(controlValue.getText());
                        onAnswerDoneListener.onAnswer(data.getQuestionid(), controlValue.getText(), controlValue.getValue(), "");
                    }
                }
                // The popup list is rebuilt on each tap from the current answerid, so a choice
                // made earlier in the popup is preselected the next time.
                dropdown_selection_single.dynamic_quest_ll_datepicker_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<PopUpKeyValue> arr_quest_dd_single = new ArrayList<>();
                        for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                            boolean status = false;
                            if (!Smart.isStringNullOrEmpty(controlValue.getValue()) && !Smart.isStringNullOrEmpty(data.getAnswerid())) {
                                // An option is preselected when its value is one of the
                                // comma-separated answer ids.
                                status = Arrays.asList(data.getAnswerid().split(",")).contains(controlValue.getValue()) ? true : false;
                            }
                            PopUpKeyValue popUpKeyValue_dd_single1 = new PopUpKeyValue(controlValue.getText(), controlValue.getValue(), status);
                            arr_quest_dd_single.add(popUpKeyValue_dd_single1);
                        }
                        PopUpListWithSearch checkboxPopupList_quest_dd_single = PopUpListWithSearch.newInstance(arr_quest_dd_single, "");
                        checkboxPopupList_quest_dd_single.setCancelable(true);
                        checkboxPopupList_quest_dd_single.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                            @Override
                            public void onPopUpListDoneClick(String DisplayMember, String valueMember, String id) {
                                // Stores only the chosen value, so the exact match at bind time
                                // finds it on the next rebind.
                                data.setAnswerid(valueMember);
                                onAnswerDoneListener.onAnswer(data.getQuestionid(), DisplayMember, valueMember, "");
                                dropdown_selection_single.dynamic_quest_txt_datepicker.setText(DisplayMember);
                            }
                        });
                        // Shown with the framework FragmentManager and tagged by the question
                        // text.
                        checkboxPopupList_quest_dd_single.show(fragmentManager, data.getQuestion());
                    }
                });

                break;

            case 5:
            /*Custom Drop-Down Single DatePicker View*/
                DynamicQuestDatePickerViewHolder dropdown_selection_single_datepicker = (DynamicQuestDatePickerViewHolder) viewHolder;
                dropdown_selection_single_datepicker.dynamic_quest_txt_date_picker.setText(data.getQuestion());

                if (editModeStatus) {
                    dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setEnabled(false);
                    dropdown_selection_single_datepicker.dynamic_quest_ll_datepicker_parent.setEnabled(false);
                } else {
                    dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setEnabled(true);
                    dropdown_selection_single_datepicker.dynamic_quest_ll_datepicker_parent.setEnabled(true);
                }
                // The branches set a priority: a date picked in the picker (kept as display text)
                // wins, then the server answer in yyyy-MM-dd, then today's date. The first two
                // report the date as yyyy-MM-dd with "0" as the answer value. The last reports
                // nothing, so an untouched date row sends no answer at bind time.
                Date picked_date = parseDisplayDate(data.getAnswerid());
                if (picked_date != null) {
                    // A date picked earlier is kept in answerid as the displayed text.
                    onAnswerDoneListener.onAnswer(data.getQuestionid(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picked_date), "0", "");
                    dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setText(data.getAnswerid());
                } else if (!Smart.isStringNullOrEmpty(data.getAnswer())) {
                    //Convert Server StringDate to Date object
                    Date date = DateTimeUtils.ConvertStringtoDate(data.getAnswer(), "yyyy-MM-dd");
                    //Convert Date Object to String with format yyyy-MM-dd
                    String server_date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                    // from dateobject to string for labels
                    String str_date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);

                    // The server date is reported back in the same yyyy-MM-dd pattern it was
                    // parsed from, while the label uses dd-MMM-yyyy.
                    onAnswerDoneListener.onAnswer(data.getQuestionid(), server_date, "0", "");
                    dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setText(str_date);
                } else {
                    // no saved answer, show today's date
                    dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setText(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy"));
                }

                // A new dialog is created on each tap and shown through the support
                // FragmentManager, unlike the popups, which use the framework one.
                dropdown_selection_single_datepicker.dynamic_quest_ll_datepicker_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDatePickerDialog visitDate = new CustomDatePickerDialog();
                        visitDate.setMinDate(false);
                        visitDate.show(supportFragmentManager, "datePicker_visitdate");
                        // DatePicker months are zero-based, hence month + 1 in both strings. The
                        // reported answer is zero-padded to four, two and two digits, so month
                        // index 2 and day 5 give "-03-05" after the year. Storing the label in
                        // answerid makes the next bind take the first branch above.
                        visitDate.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                /*The Display String*/
                                dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.setText(DateTimeUtils.ConvertDateFormat(String.valueOf(dayOfMonth + "/" + (month + 1) + "/" + year), "dd/MM/yyyy", "dd-MMM-yyyy"));
                                /*Keep the displayed date as answer id*/
                                data.setAnswerid(dropdown_selection_single_datepicker.dynamic_quest_txt_datepicker.getText().toString());
                                /*The Answer string in year-month-day order*/
                                onAnswerDoneListener.onAnswer(data.getQuestionid(), String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth), "0", "");
                            }
                        });
                    }
                });
                break;

            case 6:
            /*Custom Drop-Down Multi Selection View*/
                DynamicQuestDatePickerViewHolder dropdown_selection_multi_datepicker = (DynamicQuestDatePickerViewHolder) viewHolder;
                dropdown_selection_multi_datepicker.dynamic_quest_txt_date_picker.setText(data.getQuestion());
                if (editModeStatus) {
                    dropdown_selection_multi_datepicker.dynamic_quest_ll_datepicker_parent.setEnabled(false);
                    dropdown_selection_multi_datepicker.dynamic_quest_txt_datepicker.setEnabled(false);
                } else {
                    dropdown_selection_multi_datepicker.dynamic_quest_ll_datepicker_parent.setEnabled(true);
                    dropdown_selection_multi_datepicker.dynamic_quest_txt_datepicker.setEnabled(true);
                }
                // An existing answer is reported id by id with "I" on every bind, and the label is
                // then built from the matching options.
                if (!Smart.isStringNullOrEmpty(data.getAnswerid())) {
                    String selected_items_from_db = data.getAnswerid();
                    boolean isClickable = false;
                    dropdown_selection_multi_datepicker.dynamic_quest_ll_datepicker_parent.setClickable(isClickable);

                    String[] my_add_Splited_arr_mul = data.getAnswerid().split(",");
                    for (int i = 0; i < my_add_Splited_arr_mul.length; i++) {
                        onAnswerDoneListener.onAnswer(data.getQuestionid(), "", my_add_Splited_arr_mul[i], "I");
                    }

                    String selected_item_multi_text = "";
                    /*Render Text on bases of selected index*/
                    for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                        // The label joins the texts of options whose value is one of the answer
                        // ids, with commas and in option order rather than in stored order.
                        if (Arrays.asList(selected_items_from_db.split(",")).contains(controlValue.getValue())) {
                            if (selected_item_multi_text.equals("")) {
                                selected_item_multi_text = controlValue.getText();
                            } else {
                                selected_item_multi_text = selected_item_multi_text + "," + controlValue.getText();
                            }
                        }
                    }
                    dropdown_selection_multi_datepicker.dynamic_quest_txt_datepicker.setText(selected_item_multi_text);
                }

                // As with the single-choice popup, preselection is rebuilt from answerid on each
                // tap.
                dropdown_selection_multi_datepicker.dynamic_quest_ll_datepicker_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<PopUpKeyValue> arr_quest_question_multi = new ArrayList<>();
                        for (DynamicQuestionFormEntity.ControlValue controlValue : data.getArr_controlvalue()) {
                            boolean status = false;
                            if (!Smart.isStringNullOrEmpty(controlValue.getValue()) && !Smart.isStringNullOrEmpty(data.getAnswerid())) {
                                status = Arrays.asList(data.getAnswerid().split(",")).contains(controlValue.getValue()) ? true : false;
                            }
                            PopUpKeyValue popUpKeyValue_dd_multi = new PopUpKeyValue(controlValue.getText(), controlValue.getValue(), status);
                            arr_quest_question_multi.add(popUpKeyValue_dd_multi);
                        }
                        PopUpCheckListWithSearch checkboxPopupList = PopUpCheckListWithSearch.newInstance(arr_quest_question_multi, "");
                        checkboxPopupList.setCancelable(true);
                        checkboxPopupList.setCallback(new PopUpCheckListWithSearch.DialogClickListener() {
                            @Override
                            public void onDoneClick(String DisplayMember, String valueMember, String id) {
                                // The "D" with an empty answer value goes out before the new
                                // selection. answerid is then replaced by the popup's values, and
                                // each value is reported with "I". For a result of "3,5", the host
                                // receives "D" with "", then "I" for "3" and "I" for "5".
                                onAnswerDoneListener.onAnswer(data.getQuestionid(), "", "", "D");
                                data.setAnswerid(valueMember);
                                // The label takes the popup's display string as given, not the
                                // option-order join built at bind time.
                                dropdown_selection_multi_datepicker.dynamic_quest_txt_datepicker.setText(DisplayMember);
                                LogUtils.printVerbose(TAG, "DisplayMember--" + DisplayMember + "--" + valueMember);
                                String my_mul_str = valueMember;
                                // An empty valueMember splits into one empty string, so a single
                                // "I" with "" is still reported.
                                String[] my_mul_Splited_arr = my_mul_str.split(",");
                                for (int i = 0; i < my_mul_Splited_arr.length; i++) {
                                    onAnswerDoneListener.onAnswer(data.getQuestionid(), "", my_mul_Splited_arr[i], "I");
                                }
                            }
                        });
                        // Uses the framework FragmentManager, tagged by the question text, like
                        // the single-choice popup.
                        checkboxPopupList.show(fragmentManager, data.getQuestion());
                    }
                });

                break;

            default:
                /*default recycler view(headerquestion) View */
                break;
        }
    }

    //--------------1.2 ViewHolder Classes======================
    private class DynamicQuestDefaultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header rows look up no child views, since binding sets nothing on them.
         */
        private DynamicQuestDefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class DynamicQuestTextBoxViewHolder extends RecyclerView.ViewHolder {

        private TextView dynamic_quest_txt_question;
        private EditText dynamic_quest_editbox;
        private DynamicTextWatcher dynamic_quest_text_watcher;

        private DynamicQuestTextBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamic_quest_txt_question = itemView.findViewById(R.id.dynamic_quest_txt_question);
            dynamic_quest_editbox = itemView.findViewById(R.id.dynamic_quest_editbox);
        }
    }

    private class DynamicQuestRecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView dynamic_quest_recycler_txt_question;
        private RecyclerView dynamic_quest_rv;

        private DynamicQuestRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamic_quest_recycler_txt_question = itemView.findViewById(R.id.dynamic_quest_recycler_txt_question);
            dynamic_quest_rv = itemView.findViewById(R.id.dynamic_quest_rv_chk_rdb);
            // The layout manager and fixed size are set once per holder, because the inner grid
            // setup does not depend on which question is bound.
            dynamic_quest_rv.setHasFixedSize(true);
            // Two columns, so checkbox options fill the grid left to right, two per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            dynamic_quest_rv.setLayoutManager(gridLayoutManager);

        }
    }

    private class DynamicQuestRadioButtonViewHolder extends RecyclerView.ViewHolder {

        private TextView dynamic_quest_rdb_txt_question;
        private RadioGroup dynamic_quest_rdb_radiogroup;

        private DynamicQuestRadioButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamic_quest_rdb_txt_question = itemView.findViewById(R.id.dynamic_quest_rdb_txt_question);
            dynamic_quest_rdb_radiogroup = itemView.findViewById(R.id.dynamic_quest_rdb_radiogroup);
            // Buttons added at bind time are laid out in a single row.
            dynamic_quest_rdb_radiogroup.setOrientation(RadioGroup.HORIZONTAL);
        }
    }

    private class DynamicQuestDatePickerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the question text for types 4, 5 and 6.
         */
        private TextView dynamic_quest_txt_date_picker;
        private LinearLayout dynamic_quest_ll_datepicker_parent;
        /**
         * Shows the selected option text, the joined multi-choice texts or the date.
         */
        private TextView dynamic_quest_txt_datepicker;

        private DynamicQuestDatePickerViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamic_quest_ll_datepicker_parent = itemView.findViewById(R.id.dynamic_quest_ll_datepicker_parent);
            dynamic_quest_txt_date_picker = itemView.findViewById(R.id.dynamic_quest_txt_date_picker);
            dynamic_quest_txt_datepicker = itemView.findViewById(R.id.dynamic_quest_txt_datepicker);
        }
    }

    //--------------1.3 Custom Class to implement text watcher---------------------------------------
    public class DynamicTextWatcher implements TextWatcher {
        /**
         * The box this watcher serves. Its position tag, not a stored index, picks the Data item,
         * so the watcher follows the holder's current row.
         */
        private EditText editText;

        /**
         * Private, so only this adapter creates watchers, always after the box's position tag is
         * set.
         */
        private DynamicTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        /**
         * Acts only on non-empty text: deleting everything leaves answerid, the host and the cache
         * at the last non-empty value. Text that is only spaces is stored and reported but not
         * cached, because the cache check trims it.
         */
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // The unboxing cast needs the tag to be present, which onBindViewHolder guarantees by
            // setting it before attaching the watcher.
            int position = (int) editText.getTag(R.string.POSITION);
            if (sequence.length() > 0) {
                if (editText.getText().toString().length() > 0) {
                    DynamicQuestionFormEntity.Data data = arr_dynamic.get(position);
                    data.setAnswerid(editText.getText().toString());
                    onAnswerDoneListener.onAnswer(data.getQuestionid(), editText.getText().toString(), "0", "");
                    if (!editText.getText().toString().trim().equals("")) {
                        // The first non-blank text for a question appends to both lists together,
                        // and later edits overwrite the same index, so the two lists stay aligned.
                        if (!lst_que_ids.contains(data.getQuestionid())) {
                            lst_que_ids.add(data.getQuestionid());
                            lst_edt_answers.add(editText.getText().toString());
                        } else {
                            int pos_ingress = lst_que_ids.indexOf(data.getQuestionid());
                            lst_edt_answers.set(pos_ingress, editText.getText().toString());
                        }
                    }
                }
            }
        }

        public void afterTextChanged(Editable sequence) {
        }
    }
}
