package app.welralor.common;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.MissedCallPopupActivity;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.interfaces.WebAPIConstants;
import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that build the task dialogs (convert a call to a task, change status or priority,
 * change start or end time) and post new tasks to the server.
 */
public class Smart {
    static String Status_pr_id;
    /**
     * Shared statics, overwritten whenever a time dialog opens. CallOrMsgToTask's pickers read
     * them on touch, so opening another time dialog meanwhile changes where those pickers start.
     */
    public static int mYear;
    public static int mMonth;
    public static int mDay;
    public static int mHour;
    public static int mMinute;
    public static String DisplayMessage;
    public static ProgressDialog progressDialog;

    public static void CallOrMsgToTask(final Context context, final String Name, final String UserID, final String CompanyID, final String CallingFrom) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_time);
        dialog.setCancelable(false);
        dialog.setTitle("Convert To Task");
        Button btn_ct_Save = (Button) dialog.findViewById(R.id.btn_ct_Save);
        Button btn_ct_Cancel = (Button) dialog.findViewById(R.id.btn_ct_Cancel);
        final EditText edt_ct_date = (EditText) dialog.findViewById(R.id.edt_ct_Date);
        final EditText edt_ct_time = (EditText) dialog.findViewById(R.id.edt_ct_Time);
        edt_ct_date.setInputType(InputType.TYPE_NULL);
        edt_ct_time.setInputType(InputType.TYPE_NULL);

        final String StartDate;
        final String StartTime;
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // Start date and time come from the unrounded clock, before the quarter-hour step below,
        // so only the suggested end moves. E.g. opened at 10:07, the task starts at 10:07 and the
        // end field shows 10:15.
        StartDate = DateTimeUtils.FormatDate(mDay, (mMonth + 1), mYear);
        StartTime = DateTimeUtils.Time12HoursFormat(mHour, mMinute);
        // Move the suggested end time to a quarter-hour mark
        if (mMinute < 15) {
            mMinute = 15;
        } else if (mMinute > 15 && mMinute < 30) {
            mMinute = 30;
        } else if (mMinute > 30 && mMinute < 45) {
            mMinute = 45;
        } else {
            mMinute = 0;
            mHour = mHour + 1;
        }
        edt_ct_date.setText(DateTimeUtils.FormatDate(mDay, (mMonth + 1), mYear));
        edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(mHour, mMinute));

        edt_ct_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens on touch-down, and returning true consumes every touch, so the
                // field never takes focus. With TYPE_NULL no keyboard appears, and text comes only
                // from the pickers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The picker starts from mYear/mMonth/mDay as set when the dialog was built.
                    // Calendar months are 0-based, hence +1 when formatting.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    edt_ct_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                                }
                            }, mYear, mMonth, mDay);
                    SharedPrefManager spObj = new SharedPrefManager(context);
                    String TimeEntryDuration = spObj.GetSPDataString("TimeEntryDuration", "0");
                    // TimeEntryDuration is a day count stored as text. The earliest selectable
                    // date is now minus that many days, e.g. "3" gives 259,200,000 ms, three days
                    // back. The default "0" limits picks to today onward. A non-numeric value
                    // makes parseInt throw NumberFormatException here.
                    Long Timewith =  TimeUnit.MILLISECONDS.convert(Integer.parseInt(TimeEntryDuration), TimeUnit.DAYS);
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() -Timewith);
                    datePickerDialog.show();
                }
                return true;
            }
        });
        edt_ct_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Opens on the rounded end time, in 12-hour mode.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                        }
                    }, mHour, mMinute, false);
                    timePickerDialog.show();
                }
                return true;
            }
        });
        btn_ct_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save");
                if (edt_ct_date.getText().toString().length() > 0) {
                    if (edt_ct_time.getText().toString().length() > 0) {
                        // Connectivity is checked only at save time, after both fields are
                        // non-empty.
                        if (isInternetAvailable(context)) {
                            // Name is sent both as task name and description, and UserID both as
                            // owner and assignee. The start is the moment the dialog opened.
                            SaveTask(dialog, context, Name, DateTimeUtils.ConvertDateToYYYYMMDD(StartDate,"/"), StartTime,
                                    DateTimeUtils.ConvertDateToYYYYMMDD(edt_ct_date.getText().toString(),"/"), edt_ct_time.getText().toString(), Name, UserID,
                                    CompanyID, UserID, CallingFrom);
                        } else {
                            ShowErrorMessageBox(context, "", context.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                        }
                    } else {
                        ShowErrorMessageBox(context, "Alert!", "Please Select Time to Update!!!");
                    }
                } else {
                    ShowErrorMessageBox(context, "Alert!", "Please Select Date And Time to Update!!!");
                }
            }
        });

        btn_ct_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts a new task to SaveTaskData with dates as the caller passes them. CallingFrom and
     * context choose which activity runs the result on its UI thread.
     */
    public static void SaveTask(final Dialog dialog, final Context context, String Name, String StartDate, String StartTime, String EndDate, String EndTime,
                                String Description, String OwnerID, String CompanyID, String UserID, final String CallingFrom) {
        LogUtils.printVerbose("TAG", Name +"--"+ StartDate +"--"+ StartTime +"--"+ EndDate +"--"+ EndTime+"---UserId--"+OwnerID+"AssignedTo---"+UserID);
        final String url = WebAPIConstants.MAIN_URL + "SaveTaskData";
        // Fixed values describe a new task (strPagemode insert) with status 4, priority 2 (Medium
        // in the priority list), one estimated hour and no reminder. Each "" + prefix turns a null
        // argument into the text "null" rather than passing null to add.
        final FormBody formBody = new FormBody.Builder()
                .add("Accept", "application/json")
                .add("Content-Type", "application/json")
                .add("p_strTaskName", "" + Name)
                .add("pstrTaskAssignee", "" + UserID)
                .add("p_strEventReminderType", "")
                .add("p_strTaskOwner", "" + OwnerID)
                .add("p_strTaskStartDate", "" + StartDate)
                .add("p_strTaskEndDate", "" + EndDate)
                .add("p_strTaskProject", "")
                .add("p_strTaskModule", "")
                .add("p_strTaskClient", "")
                .add("p_strTaskMilestone", "")
                .add("pstrStatusID", "4")
                .add("pstrPriorityID", "2")
                .add("pstrDescription", "" + Description)
                .add("txtEstimatedHours", "01.00")
                .add("p_strEventReminder", "")
                .add("p_strEventRemindervalue", "")
                .add("pstrTaskEndTime", "" + EndTime)
                .add("pstrTaskTime", "" + StartTime)
                .add("strNeedReminder", "false")
                .add("strReminderType", "No Reminder")
                .add("Percent", "0")
                .add("time", "")
                .add("COMPANYID", "" + CompanyID)
                .add("freqdata", "4")
                .add("strReoccurEvery", "1")
                .add("pstrAllDay", "false")
                .add("strReminderChoice", "TaskTime")
                .add("IncludeClient", "false")
                .add("IsForClientReminder", "false")
                .add("UserId", "" + OwnerID)
                .add("strPagemode", "insert")
                .build();
        try {

            // The spinner is held in a static field, so it belongs to one save at a time. Every
            // response path below dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
           progressDialog.show();

            WebService.post(url, formBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                   progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Non-2xx replies only close the spinner and log; no message is shown.
                    if (response.isSuccessful()) {
                         final String responseFromServer = response.body().string();

                        LogUtils.printVerbose("AddTask---", responseFromServer);
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(responseFromServer);
                            // This tests the raw response text, not the JSON keys, so any body
                            // containing the word takes the Message branch. A missing key makes
                            // getString throw, and the catch below only closes the spinner.
                            if(responseFromServer.contains("Message"))
                            {
                                DisplayMessage = jObj.getString("Message");
                                LogUtils.printVerbose("AddTaskMessage--->", "" + DisplayMessage);
                            } else{
                                DisplayMessage = jObj.getString("Value");
                                LogUtils.printVerbose("AddTaskValue--->", "" + DisplayMessage);
                            }
                            // An empty message closes only the spinner, and the entry dialog stays
                            // open.
                            if (DisplayMessage.length() > 0) {
                                // The casts need context to be a DashboardActivity for the first
                                // two branches and a MissedCallPopupActivity otherwise. Any other
                                // context throws ClassCastException.
                                if (CallingFrom == "History") {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Add Task", DisplayMessage);
                                               progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                ShowErrorMessageBox(context, "Add Task", "Task Added Successfully!!!");
                                               progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                               progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                } else if (CallingFrom == "DashboardActivity") {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Instant Task", DisplayMessage);
                                                progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                ShowErrorMessageBox(context, "Instant Task", "Task Added Successfully!!!");
                                                progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                                progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                } else {
                                    ((MissedCallPopupActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Add Task", DisplayMessage);
                                                progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                // The missed-call flow uses the box whose OK button
                                                // finishes the popup activity, so the popup closes
                                                // only after a successful save.
                                                ShowErrorMessageBoxWithClosingActivity(context, "Add Task", "Task Added Successfully!!!");
                                                progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                                progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                }
                            }
                            else{
                                progressDialog.dismiss();
                                LogUtils.printVerbose("AddTask", "Task Added Failed!!!");}
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        LogUtils.printVerbose("AddTask--->", "Resposnse Failed!!!");
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.printVerbose("AddTask Exception--->", "Resposnse Failed!!!");
        }
    }
 /**
  * Requires a MissedCallPopupActivity context. OK dismisses the alert and then finishes that
  * activity.
  */
 private static void ShowErrorMessageBoxWithClosingActivity(final Context context, String Title, String Message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(Title);
        dialog.setMessage(Message);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((MissedCallPopupActivity) context).finish();
            }
        });
        dialog.show();
        dialog.setCancelable(true);
    }
    public static void ChangeStatusAndPriority(final Context context, final String TaskId, final String Mode, String Data,final String TaskType) {
        // Shared static sentinel meaning nothing has been picked yet. It is reset on every open so
        // a previous dialog's choice is not reused.
        Status_pr_id ="0";
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_status_priority);
        dialog.setCancelable(false);
        if (Mode.equals("Status"))
            dialog.setTitle("Change Status");
        else
            dialog.setTitle("Change Priority");
        final EditText edt_cs_remark = (EditText) dialog.findViewById(R.id.edt_cs_remark);
        Button btn_cs_Save = (Button) dialog.findViewById(R.id.btn_cs_Save);
        Button btn_cs_Cancel = (Button) dialog.findViewById(R.id.btn_cs_Cancel);
        final Spinner sp_cs_priority = (Spinner) dialog.findViewById(R.id.sp_cs_priority);
        TextView txt_cs_remark = (TextView) dialog.findViewById(R.id.txt_cs_remark);
        TextView txt_cs_st_pr = (TextView) dialog.findViewById(R.id.txt_cs_st_pr);
        LinearLayout ll_cs_remark = (LinearLayout) dialog.findViewById(R.id.ll_cs_remark);
        KeyValueSpinner adapter1;
        txt_cs_st_pr.setText(Mode);
        if (Mode.equals("Status")) {
            ArrayList<TabTaskStatusMaster> list = Select("1=1", TabTaskStatusMaster.class);
            KeyValueEntity pairs[] = new KeyValueEntity[list.size()];
            ArrayList<KeyValueEntity> list1 = new ArrayList<>();
            for (int n = 0; n < list.size(); n++) {
                list1.add(new KeyValueEntity(list.get(n).status, String.valueOf(list.get(n).statusid)));
            }
            adapter1 = new KeyValueSpinner(context, list1);
            sp_cs_priority.setAdapter(adapter1);
            // Status text may carry its value in parentheses, e.g. "Overdue(Open)" selects the
            // "Open" entry. With several bracketed groups the last one wins.
            if (Data.contains("Overdue(")) {
                Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
                Matcher m = pattern.matcher(Data);
                while (m.find()) {
                    LogUtils.printVerbose("TAG", m.group(1));
                    sp_cs_priority.setSelection(adapter1.SetIndexByData(m.group(1)));
                }
            } else {
                sp_cs_priority.setSelection(adapter1.SetIndexByData(Data));
            }
        } else {
            ArrayList<KeyValueEntity> list = new ArrayList<>();
            list.add(new KeyValueEntity("High", "1"));
            list.add(new KeyValueEntity("Medium", "2"));
            list.add(new KeyValueEntity("Low", "3"));
            adapter1 = new KeyValueSpinner(context, list);
            sp_cs_priority.setAdapter(adapter1);
            // Data is the priority icon's file name. up_arrow.png selects High (1), subtract.png
            // Medium (2), and any other name Low (3).
            if (Data.equalsIgnoreCase("up_arrow.png")) {
                sp_cs_priority.setSelection(adapter1.getIndexById("1"));
            } else if (Data.equalsIgnoreCase("subtract.png")) {
                sp_cs_priority.setSelection(adapter1.getIndexById("2"));
            } else {
                sp_cs_priority.setSelection(adapter1.getIndexById("3"));
            }
            // Priority changes carry no remark, so the remark row is hidden and an empty remark is
            // sent on save.
            ll_cs_remark.setVisibility(View.GONE);
        }
            final KeyValueSpinner finalAdapter = adapter1;
            sp_cs_priority.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner view, View selectedView, int position, long id) {
                    view.removeAllViews();
                    Status_pr_id = finalAdapter.getIdFromIndex(position);
                    LogUtils.printVerbose("Status", "AA   " + Status_pr_id);
                }
            });

        btn_cs_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save-->" + Status_pr_id);
                if (Mode.equals("Status")) {
                    // Status_pr_id stays at the "0" sentinel until the spinner reports a
                    // selection, so saving untouched falls back to status 4. The reference check
                    // holds because the reset above uses the same interned literal.
                    if (Status_pr_id == "0") Status_pr_id = "4";
                    // Action code "1" updates status and "5" updates priority. The dialog is
                    // passed along with the values.
                    SaveActionForDashBoard(context, TaskId, "1", Status_pr_id, "", edt_cs_remark.getText().toString(),TaskType,dialog);
                } else {
                    // An unchanged priority defaults to "1", the High entry in the list above.
                    if (Status_pr_id == "0") {
                        Status_pr_id = "1";
                        LogUtils.printVerbose("Save", Status_pr_id);
                    }
                    LogUtils.printVerbose("Save1", Status_pr_id);
                    SaveActionForDashBoard(context, TaskId, "5", Status_pr_id, "", "",TaskType,dialog);
                }
            }
        });

        btn_cs_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Mode "Start" edits the start date and time; any other value edits the end.
     */
    public static void ChangeStartEndTime(final Context context, final String TaskId, final String Mode, final String SDate, String STime, String EDate, String ETime,final String TaskType) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_time);
        dialog.setCancelable(false);
             String date;
             String time;
       if (Mode.equals("Start")) {
            dialog.setTitle("Change Start Date & Time");
            date = SDate;
            time = STime;
        } else {
            dialog.setTitle("Change End Date & Time");
            date = EDate;
            time = ETime;
       }
        Button btn_ct_Save = (Button) dialog.findViewById(R.id.btn_ct_Save);
        Button btn_ct_Cancel = (Button) dialog.findViewById(R.id.btn_ct_Cancel);
        final EditText edt_ct_date = (EditText) dialog.findViewById(R.id.edt_ct_Date);
        final EditText edt_ct_time = (EditText) dialog.findViewById(R.id.edt_ct_Time);
        edt_ct_date.setInputType(InputType.TYPE_NULL);
        edt_ct_time.setInputType(InputType.TYPE_NULL);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // SDate and EDate arrive as dd-MMM-yyyy, are turned into dd/MM/yyyy, then split into day,
        // month, year. The month is 1-based, hence the minus one for the picker below.
        final String[] Date = DateTimeUtils.ConvertDateFormat(date,"dd-MMM-yyyy","dd/MM/yyyy").split("/");
        // time must hold at least one colon, e.g. "14:30", since Time[0] and Time[1] are read
        // below and parsed as ints when the time picker opens.
        final String[] Time = time.split(":");

        edt_ct_date.setText(DateTimeUtils.FormatDate(Date[0], Date[1],Date[2]));
        edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(Time[0], Time[1]));
        edt_ct_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same pattern as the task dialog, but the picker opens on touch-up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Opens on the date passed in, not on one picked earlier in this dialog,
                    // because Date is never updated.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    edt_ct_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                                }
                            }, Integer.parseInt(Date[2]), Integer.parseInt(Date[1])-1, Integer.parseInt(Date[0]));
                    // A start date cannot be moved earlier than the date in the field when the
                    // picker opens. An end date cannot fall before SDate as passed in.
                    if (Mode.equals("Start")) {
                        datePickerDialog.getDatePicker().setMinDate(DateTimeUtils.ConvertDateToMiliSeconds(edt_ct_date.getText().toString(),"dd/MM/yyyy"));
                    } else {
                        datePickerDialog.getDatePicker().setMinDate(DateTimeUtils.ConvertDateToMiliSeconds(DateTimeUtils.ConvertDateFormat(SDate,"dd-MMM-yyyy","dd/MM/yyyy"),"dd/MM/yyyy"));
                    }
                    datePickerDialog.show();
                }
                return true;
            }
        });
        edt_ct_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Likewise opens on the time passed in, in 12-hour mode.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                        }
                    }, Integer.parseInt(Time[0]), Integer.parseInt(Time[1]), false);
                    timePickerDialog.show();
                }
                return true;
            }
        });
        btn_ct_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save");
                if (edt_ct_date.getText().toString().length() > 0) {
                    if (edt_ct_time.getText().toString().length() > 0) {
                        if (Mode.equals("Start")) {
                            // The field date is converted from dd/MM/yyyy to yyyy/MM/dd before
                            // sending. Code "2" saves the start and "3" the end. The time goes as
                            // the text shown in the field.
                            SaveActionForDashBoard(context, TaskId, "2", DateTimeUtils.ConvertDateFormat(edt_ct_date.getText().toString(),"dd/MM/yyyy","yyyy/MM/dd"), edt_ct_time.getText().toString(), "",TaskType,dialog);
                        } else {
                            SaveActionForDashBoard(context, TaskId, "3", DateTimeUtils.ConvertDateFormat(edt_ct_date.getText().toString(),"dd/MM/yyyy","yyyy/MM/dd"), edt_ct_time.getText().toString(), "",TaskType,dialog);
                        }
                    } else {
                        ShowErrorMessageBox(context, "Alert!", "Please Select Time to Update!!!");
                    }
                } else {
                    ShowErrorMessageBox(context, "Alert!", "Please Select Date And Time to Update!!!");
                }
            }
        });
        btn_ct_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
