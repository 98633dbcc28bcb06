/*
 * Shows one service call for editing and sends the edited call back to the server. onCreateView
 * reads the user and company ids from shared preferences, binds the views, fills four spinners
 * (three from local tables, one fixed), then requests the call; the detail branch of OnResponse
 * stores the result in arr_service and fills the form on the UI thread. Spinner and popup
 * callbacks write the chosen keys and texts into fields that SaveCallData later reads, together
 * with the unedited values of arr_service. Date editing chains a date picker and then a time
 * picker, and both rewrite the same text view.
 */
package app.welralor.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabCallPendingCriteriaMaster;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProblemCodeMaster;
import app.welralor.entities.ServiceEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Edits one service call fetched by its id: loads it with request code SERVICE_CALL_ENTRY_DETAIL_URL_CODE, fills the form, and
 * saves the edited call with request code SAVE_SERVICE_CALL_ENTRY_URL_CODE. Both results arrive through OnResponse, and the
 * code tells the two requests apart.
 */
public class ServiceEntry extends Fragment
		implements WebService.WSResponse, Spinner.OnItemSelectedListener, View.OnTouchListener,
		PopUpListWithSearch.PopUpListDialogClickListener {
	/**
	 * Used as the log tag for the pending-criteria traces in SaveCallData.
	 */
	private static final String TAG = ServiceEntry.class.getSimpleName();
	/**
	 * Read from shared preferences in onCreateView, with empty strings as defaults, and put into
	 * both request bodies.
	 */
	private String UserId, CompanyId;
	private TextView tvClient, tvProduct, tvMachineSrNo, tvTitle, tvComplaintType, tvCallType, tvStartDate, tvEndDate,
			tvEngineer, tvPriority, tvCallIdCode, tvAllocation;
	/**
	 * Image views used only as touch targets; onTouch opens the date picker or popup that matches
	 * the touched view's id.
	 */
	private ImageView EtStartDate, EtEndDate, EtEngineer, EtPriority;
	private Spinner spProbReasonCode, spPendingCriteria, spStatus, spReasonType;
	private EditText EtDelayDays, EtActProbDesc, EtReportedProblem, EtProbSolution, EtSupplierCaseNo;
	/**
	 * Optional rows that UIComponent hides at start; onItemSelected and SetCallData show them
	 * according to the selected status and pending criterion.
	 */
	RelativeLayout rvPendingCriteria, rvDelayDays, rvReasonType,rvSupplierCaseNo;
	KeyValueSpinner adapter_prob_code, adapter_pending_criteria, adapter_call_status, adapter_reason_type;
	/**
	 * Selection state written by onItemSelected and read by SaveCallData; each field stays empty
	 * until its spinner reports a selection.
	 */
	String reason_type_id = "", call_status_id = "", pending_criteria_id = "", prob_reason_code = "",
			call_status = "", pending_criteria = "";
	/**
	 * One dialog shared by both requests; each request replaces it before sending, and OnResponse
	 * dismisses whichever dialog is current.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Parsed Data array of the detail response, of which only index 0 is read; it stays null until
	 * a detail response with data arrives.
	 */
	ArrayList<ServiceEntity> arr_service;
	/**
	 * Text picked from the save response in OnResponse and read again inside the UI runnable that
	 * reports the result.
	 */
	String DisplayMessage = "";
	/**
	 * Entries of the most recent popup, rebuilt on every engineer or priority touch.
	 */
	ArrayList<PopUpKeyValue> arrayList;
	public static final String DATEPICKER_TAG = "datepicker";
	public static final String TIMEPICKER_TAG = "timepicker";
	/**
	 * The two popup tags are passed when a popup is shown and compared with the id given to
	 * onPopUpListDoneClick to tell which popup finished.
	 */
	public static final String Popup_Engineer = "engineer";
	public static final String Popup_Priority = "priority";
	/**
	 * Reset to empty in onCreateView and set only by onPopUpListDoneClick.
	 */
	String engineer_id, priority_id;

	/**
	 * Stores the call id under the key "0", which onCreateView reads back.
	 */
	public static ServiceEntry newInstance(String CallID) {
		ServiceEntry fragment = new ServiceEntry();
		Bundle args = new Bundle();
		args.putString("0", CallID);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * UIComponent runs before GetCallData so the views and spinner adapters that SetCallData uses
	 * exist when the detail response is handled.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		LayoutInflater lf = LayoutInflater.from(getActivity());
		View inflatedView = lf.inflate(R.layout.content_service, container, false);

		SharedPrefManager spm = new SharedPrefManager(getActivity());
		UserId = spm.GetSPDataString("SP_UserID", "");
		CompanyId = spm.GetSPDataString("SP_CompanyID", "");

		// Key "0" matches the one newInstance writes.
		String CallID = getArguments().getString("0");
		engineer_id = "";
		priority_id = "";

		UIComponent(inflatedView);
		GetCallData(CallID);

		// add menu
		setHasOptionsMenu(true);
		return inflatedView;
	}

	/**
	 * Binds every view; the four optional rows start hidden and the reported-problem field is
	 * read-only, though SaveCallData still sends its text as ProductRemark.
	 */
	private void UIComponent(View view) {
		tvCallIdCode = (TextView) view.findViewById(R.id.ser_tvCallIdCode);
		tvClient = (TextView) view.findViewById(R.id.ser_tvClient);
		tvProduct = (TextView) view.findViewById(R.id.ser_tvProduct);
		tvMachineSrNo = (TextView) view.findViewById(R.id.ser_tvMachineSrNo);
		tvCallType = (TextView) view.findViewById(R.id.ser_tvCallType);
		tvComplaintType = (TextView) view.findViewById(R.id.ser_tvComplaintType);
		tvTitle = (TextView) view.findViewById(R.id.ser_tvTitle);
		tvStartDate = (TextView) view.findViewById(R.id.ser_tvStartDate);
		tvEndDate = (TextView) view.findViewById(R.id.ser_tvEndDate);
		tvPriority = (TextView) view.findViewById(R.id.ser_tvPriority);
		tvAllocation = (TextView) view.findViewById(R.id.ser_tvAllocation);
		tvEngineer = (TextView) view.findViewById(R.id.ser_tvEngineer);

		spStatus = (Spinner) view.findViewById(R.id.ser_spStatus);
		spProbReasonCode = (Spinner) view.findViewById(R.id.ser_spProbReasonCode);
		spPendingCriteria = (Spinner) view.findViewById(R.id.ser_spPendingCriteria);
		spReasonType = (Spinner) view.findViewById(R.id.ser_spReasonType);

		EtSupplierCaseNo = (EditText) view.findViewById(R.id.ser_EtSupplierCaseNo);
		EtDelayDays = (EditText) view.findViewById(R.id.ser_EtDelayDays);
		EtReportedProblem = (EditText) view.findViewById(R.id.ser_EtReportedProblem);
		EtActProbDesc = (EditText) view.findViewById(R.id.ser_EtActProbDesc);
		EtProbSolution = (EditText) view.findViewById(R.id.ser_EtProbSolution);

		EtStartDate = (ImageView) view.findViewById(R.id.ser_edit_StartDate);
		EtEndDate = (ImageView) view.findViewById(R.id.ser_edit_EndDate);
		EtPriority = (ImageView) view.findViewById(R.id.ser_edit_Priority);
		EtEngineer = (ImageView) view.findViewById(R.id.ser_edit_Engineer);

		rvPendingCriteria = (RelativeLayout) view.findViewById(R.id.ser_rvPendingCriteria);
		rvReasonType = (RelativeLayout) view.findViewById(R.id.ser_rvReasonType);
		rvDelayDays = (RelativeLayout) view.findViewById(R.id.ser_rvDelayDays);
		rvSupplierCaseNo = (RelativeLayout) view.findViewById(R.id.ser_rvSupplierCaseNo);

		rvPendingCriteria.setVisibility(View.GONE);
		rvReasonType.setVisibility(View.GONE);
		rvDelayDays.setVisibility(View.GONE);
		rvSupplierCaseNo.setVisibility(View.GONE);
		EtReportedProblem.setEnabled(false);

		// Spinners get their adapters and this fragment as listener before any selection is
		// restored by SetCallData.
		LoadSpinnerData();

		EtStartDate.setOnTouchListener(this);
		EtEndDate.setOnTouchListener(this);
		EtPriority.setOnTouchListener(this);
		EtEngineer.setOnTouchListener(this);
	}

	/**
	 * Builds each spinner from KeyValueEntity items of display text and key; the "1=1" condition
	 * selects all rows of each table. All four spinners share one try block, so an exception on
	 * one table leaves the spinners after it without an adapter.
	 */
	private void LoadSpinnerData() {
		try {
			KeyValueSpinner adapter;
			ArrayList<TabCallStatusMaster> list = Smart.Select("1=1", TabCallStatusMaster.class);
			ArrayList<KeyValueEntity> spinnerArray = new ArrayList<KeyValueEntity>();
			KeyValueEntity[] data = new KeyValueEntity[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Status text is the display member and StatusID the key; onItemSelected reads
				// both back by position.
				spinnerArray.add(new KeyValueEntity(list.get(i).Status, list.get(i).StatusID));
			}
			adapter = new KeyValueSpinner(getActivity(), spinnerArray);
			adapter_call_status = adapter;
			spStatus.setAdapter(adapter_call_status);
			spStatus.setOnItemSelectedListener(this);

			ArrayList<TabProblemCodeMaster> list_prob_code = Smart.Select("1=1", TabProblemCodeMaster.class);
			ArrayList<KeyValueEntity> spinnerArray_prob_code = new ArrayList<KeyValueEntity>();
			KeyValueEntity[] data_prob_code = new KeyValueEntity[list_prob_code.size()];
			for (int i = 0; i < list_prob_code.size(); i++) {
				spinnerArray_prob_code.add(
						new KeyValueEntity(list_prob_code.get(i).ProblemCode, list_prob_code.get(i).ProblemCodeId));
			}
			adapter_prob_code = new KeyValueSpinner(getActivity(), spinnerArray_prob_code);
			spProbReasonCode.setAdapter(adapter_prob_code);
			spProbReasonCode.setOnItemSelectedListener(this);

			ArrayList<TabCallPendingCriteriaMaster> list_pending_criteria = Smart.Select("1=1",
					TabCallPendingCriteriaMaster.class);
			ArrayList<KeyValueEntity> spinnerArray_pending_criteria = new ArrayList<KeyValueEntity>();
			KeyValueEntity[] data_pending_criteria = new KeyValueEntity[list_pending_criteria.size()];
			for (int i = 0; i < list_pending_criteria.size(); i++) {
				spinnerArray_pending_criteria.add(new KeyValueEntity(list_pending_criteria.get(i).Name,
						list_pending_criteria.get(i).CriteriaId));
			}
			adapter_pending_criteria = new KeyValueSpinner(getActivity(), spinnerArray_pending_criteria);
			spPendingCriteria.setAdapter(adapter_pending_criteria);
			spPendingCriteria.setOnItemSelectedListener(this);

			// Fixed reason entries with keys "1" to "3"; onItemSelected keeps the display text,
			// not the key, and SaveCallData sends that text as CriteriaValue for Pending from
			// Engineer.
			ArrayList<KeyValueEntity> spinnerArray_reason_type = new ArrayList<KeyValueEntity>();
			spinnerArray_reason_type.add(new KeyValueEntity("Pending Due to Spare", "1"));
			spinnerArray_reason_type.add(new KeyValueEntity("Under Observation", "2"));
			spinnerArray_reason_type.add(new KeyValueEntity("Technically Inability", "3"));
			adapter_reason_type = new KeyValueSpinner(getActivity(), spinnerArray_reason_type);
			spReasonType.setAdapter(adapter_reason_type);
			spReasonType.setOnItemSelectedListener(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Dispatches on the touched view's id to a date picker or a popup; returning false leaves the
	 * touch event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ser_edit_StartDate:
			SelectDate("Start");
			break;

		case R.id.ser_edit_EndDate:
			SelectDate("End");
			break;

		case R.id.ser_edit_Engineer:
			// Engineer popup lists local persons except rows named "Select"; PersonID is the key
			// that comes back as keyvalue in onPopUpListDoneClick.
			ArrayList<TabPersonWithGroupMaster> list = Smart.Select("Name <> 'Select'",
					TabPersonWithGroupMaster.class);
			arrayList = new ArrayList<PopUpKeyValue>();
			for (int i = 0; i < list.size(); i++) {
				arrayList.add(new PopUpKeyValue(list.get(i).Name, list.get(i).PersonID, false));
			}
			PopUpListWithSearch alert = PopUpListWithSearch.newInstance(arrayList, "");
			alert.setCancelable(true);
			alert.show(getActivity().getFragmentManager(), Popup_Engineer);
			break;

		case R.id.ser_edit_Priority:
			// Priority keys "1" to "3" become priority_id and are sent as Priority on save.
			arrayList = new ArrayList<PopUpKeyValue>();
			arrayList.add(new PopUpKeyValue("High", "1", false));
			arrayList.add(new PopUpKeyValue("Medium", "2", false));
			arrayList.add(new PopUpKeyValue("Low", "3", false));
			PopUpListWithSearch priorityAlert = PopUpListWithSearch.newInstance(arrayList, "");
			priorityAlert.setCancelable(true);
			priorityAlert.show(getActivity().getFragmentManager(), Popup_Priority);
			break;

		default:
			break;
		}

		return false;
	}

	/** Start and End Date and Time Selection */
	private void SelectDate(final String From) {
		// Reads the current text of the chosen view, expected as date, time and AM/PM marker
		// separated by single spaces, as SetCallData and SelectTime write it.
		String Date = "";
		if (From.equalsIgnoreCase("Start")) {
			Date = tvStartDate.getText().toString();
		} else {
			Date = tvEndDate.getText().toString();
		}
		// Kept final because the date listener reuses parts 1 and 2 (time and marker) so the time
		// survives a date change.
		final String[] DateTime = DateTimeUtils.DateSeperator(Date).split(" ");
		String[] SelectedDate = DateTimeUtils.DateSeperator(DateTime[0]).split(Smart.DateSeperator);

		CustomDatePickerDialog datePicker = new CustomDatePickerDialog();
		datePicker.setTitle("Select Date");
		// Parts are taken as day, month, year; the month is lowered by one because the picker
		// counts months from 0, so a month field of 3 becomes picker month 2, and onDateSet adds
		// the one back.
		datePicker.setmSelctedDate(Integer.parseInt(SelectedDate[0]));
		datePicker.setmSelectedMonth(Integer.parseInt(SelectedDate[1]) - 1);
		datePicker.setmSelectedYear(Integer.parseInt(SelectedDate[2]));

		datePicker.show(getFragmentManager(), DATEPICKER_TAG);

		// For the end date the earliest selectable day is the start date plus TimeEntryDuration
		// days from preferences; with "2" that adds 2 × 86,400,000 = 172,800,000 ms, and the
		// default "0" makes the start date itself the minimum.
		if (From.equalsIgnoreCase("End")) {
			SharedPrefManager spm = new SharedPrefManager(getActivity());
			String CurrentDate = tvStartDate.getText().toString();
			datePicker.setMinDateLong(
					DateTimeUtils.ConvertDateToMiliSeconds(CurrentDate, "dd/MM/yyyy") + TimeUnit.MILLISECONDS.convert(
							Integer.parseInt(spm.GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
		}
		datePicker.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The view is updated at once with the new date and the old time, then the time
				// picker opens; if no time is set there, the new date stays with the earlier time.
				if (From.equalsIgnoreCase("Start")) {
					tvStartDate
							.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + DateTime[1] + " " + DateTime[2]);
					String SelectedDate = DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year);
					SelectTime(From, SelectedDate, DateTime[1] + " " + DateTime[2]);
				} else {
					tvEndDate
							.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + DateTime[1] + " " + DateTime[2]);
					String SelectedDate = DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year);
					SelectTime(From, SelectedDate, DateTime[1] + " " + DateTime[2]);
				}
			}
		});
	}

	private void SelectTime(final String From, final String SelectedDate, String Time) {
		// The converted time is split on ":" and its first two parts seed the picker's hour and
		// minute.
		String Time24Hours = DateTimeUtils.ConvertTimeTo24Hour(Time);
		String[] SelectedTime = Time24Hours.split(":");

		CustomTimePickerDialog timePicker = new CustomTimePickerDialog();
		timePicker.setTitle("Select Time");
		timePicker.setmHour(Integer.parseInt(SelectedTime[0]));
		timePicker.setmMin(Integer.parseInt(SelectedTime[1]));

		timePicker.show(getFragmentManager(), TIMEPICKER_TAG);

		timePicker.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hours, int mins) {
				// The rebuilt text keeps the "date time marker" shape that Validate splits on
				// spaces and SaveCallData parses with dd/MM/yyyy hh:mm a.
				if (From.equalsIgnoreCase("Start")) {
					tvStartDate.setText(SelectedDate + " " + DateTimeUtils.Time12HoursFormat(hours, mins));
				} else {
					tvEndDate.setText(SelectedDate + " " + DateTimeUtils.Time12HoursFormat(hours, mins));
				}
			}
		});
	}

	@Override
	public void onItemSelected(Spinner spinner, View view, int position, long id) {
		switch (spinner.getId()) {
		case R.id.ser_spStatus:
			spStatus.removeAllViews();
			call_status_id = adapter_call_status.getIdFromIndex(position);
			call_status = adapter_call_status.GetDisplayMember(position);
			LogUtils.printVerbose("call_status", call_status_id + "==" + call_status);
			// Status text is compared literally: Pending or Under Client Review shows the
			// criterion and delay rows, any other status hides them. Reason type and supplier rows
			// are hidden on each status change and come back only when a criterion is picked.
			if (call_status.equalsIgnoreCase("Pending") || call_status.equalsIgnoreCase("Under Client Review")) {
				rvPendingCriteria.setVisibility(View.VISIBLE);
				rvDelayDays.setVisibility(View.VISIBLE);
			} else {
				rvPendingCriteria.setVisibility(View.GONE);
				rvDelayDays.setVisibility(View.GONE);
			}
			rvReasonType.setVisibility(View.GONE);
			rvSupplierCaseNo.setVisibility(View.GONE);
			break;

		case R.id.ser_spProbReasonCode:
			spProbReasonCode.removeAllViews();
			prob_reason_code = adapter_prob_code.getIdFromIndex(position);
			LogUtils.printVerbose("ProbReasonCode", prob_reason_code);
			break;

		case R.id.ser_spPendingCriteria:
			spPendingCriteria.removeAllViews();
			pending_criteria_id = adapter_pending_criteria.getIdFromIndex(position);
			pending_criteria = adapter_pending_criteria.GetDisplayMember(position);
			LogUtils.printVerbose("pending_criteria", pending_criteria_id + "==" + pending_criteria);

			// Three checks run in order on the criterion text: Customer shows delay days, Engineer
			// shows reason type, Supplier shows the case number row; any other criterion hides all
			// three. The second check overrides the reason-type visibility set by the first.
			if (pending_criteria.equalsIgnoreCase("Pending from Customer")) {
				rvDelayDays.setVisibility(View.VISIBLE);
				rvReasonType.setVisibility(View.GONE);
			} else {
				rvDelayDays.setVisibility(View.GONE);
				rvReasonType.setVisibility(View.GONE);
			}
			if (pending_criteria.equalsIgnoreCase("Pending from Engineer")) {
				rvReasonType.setVisibility(View.VISIBLE);
			} else {
				rvReasonType.setVisibility(View.GONE);
			}
			if (pending_criteria.equalsIgnoreCase("Pending from Supplier")) {
				rvSupplierCaseNo.setVisibility(View.VISIBLE);
			} else {
				rvSupplierCaseNo.setVisibility(View.GONE);
			}
			break;

		case R.id.ser_spReasonType:
			spReasonType.removeAllViews();
			// Keeps the display text rather than the key; see the fixed entries in
			// LoadSpinnerData.
			reason_type_id = adapter_reason_type.GetDisplayMember(position);
			LogUtils.printVerbose("reason_type_id", reason_type_id);
			break;
		}
	}

	/** set menu */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Adds the save and cancel items that onOptionsItemSelected handles.
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.menu_service_call, menu);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Save runs only when a connection is available and Validate passes; offline, a message
		// box is shown and nothing is sent.
		case R.id.action_save:
			boolean isOnline = Smart.isInternetAvailable(getActivity());
			if (isOnline) {
				if (Validate()) {
					SaveCallData();
				}
			} else {
				Smart.ShowErrorMessageBox(getActivity(), "",
						getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
			}
			break;

		case R.id.action_cancel:
			// Cancel closes the host activity without saving.
			getActivity().finish();
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Compares only the date part before the first space, so times are ignored and an end time
	 * earlier on the same day passes. Only the result "After" blocks the save; any other result
	 * lets it proceed.
	 */
	private Boolean Validate() {
		boolean result = true;
		String StartDate = tvStartDate.getText().toString();
		String EndDate = tvEndDate.getText().toString();
		String[] StrStartDate = StartDate.split(" ");
		String[] EndStartDate = EndDate.split(" ");

		String Diff = DateTimeUtils.IsDateBeforeAfter(StrStartDate[0], EndStartDate[0], "dd/MM/yyyy");
		if (Diff.equalsIgnoreCase("After")) {
			result = false;
			CustomToast.makeText(getActivity(), "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT,
					CustomToast.ERROR).show();
		}
		return result;
	}

	// **********************************Web Service****************************************************
	private void GetCallData(final String CallId) {
		// serializeNulls keeps keys whose value is null in the JSON instead of dropping them.
		GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
		gsonBuilder.setPrettyPrinting();
		Gson gson = gsonBuilder.create();
		Map<String, String> body_search = new HashMap<>();
		body_search.put("CompanyId", CompanyId);
		body_search.put("UserId", UserId);
		body_search.put("CallId", CallId);
		RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(body_search));

		try {
			// Non-cancelable dialog, dismissed by the detail branch of OnResponse.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			WebService.FetchData(getActivity(),
					WebAPIConstants.MAIN_URL + "ServiceCallEntryDetail", body, WebURLCode.SERVICE_CALL_ENTRY_DETAIL_URL_CODE);
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	private void SaveCallData() {
		LogUtils.printVerbose(TAG, "PendingCriteriaId==>" + pending_criteria_id);
		// For a pending-like status whose criterion id is still "0", the id becomes "6" paired
		// with the text Pending from Customer, so the checks below send the delay days.
		if ((call_status.equalsIgnoreCase("Pending") || call_status.equalsIgnoreCase("Under Client Review")) && pending_criteria_id.equalsIgnoreCase("0")) {
			pending_criteria_id = "6";
			pending_criteria = "Pending from Customer";
		}
		LogUtils.printVerbose(TAG, "PendingCriteriaId New==>" + pending_criteria_id);

		// CriteriaValue is the delay-days text for Customer, the reason text for Engineer, and
		// empty for any other criterion; the supplier case number travels separately as
		// DealerCaseNo.
		String criteria_value = "";
		if (pending_criteria.equalsIgnoreCase("Pending from Customer")) {
			criteria_value = EtDelayDays.getText().toString();
			LogUtils.printVerbose(TAG, "PendingCriteriaId3==>" + criteria_value);
		}
		if (pending_criteria.equalsIgnoreCase("Pending from Engineer")) {
			// A null or literal "null" reason falls back to the first fixed reason text.
			if (reason_type_id == null || reason_type_id.equalsIgnoreCase("null")) {
				reason_type_id = "Pending Due to Spare";
			}
			criteria_value = reason_type_id;
		}
		// A null or literal "null" problem code is sent as "2".
		if (prob_reason_code == null || prob_reason_code.equalsIgnoreCase("null")) {
			prob_reason_code = "2";
		}
		// If the engineer or priority popup was not used, the values of the loaded call are kept.
		// This needs arr_service, which is filled only after a successful SERVICE_CALL_ENTRY_DETAIL_URL_CODE response.
		if (engineer_id.equalsIgnoreCase("")) {
			engineer_id = arr_service.get(0).EngineerId;
		}
		if (priority_id.equalsIgnoreCase("")) {
			priority_id = arr_service.get(0).CallPriorityID;
		}

		GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
		gsonBuilder.setPrettyPrinting();
		Gson gson = gsonBuilder.create();
		// Values the form cannot edit are copied from the loaded call at index 0; editable ones
		// come from views and selection fields, with Mode "U".
		Map<String, Object> body_search = new HashMap<>();
		body_search.put("CustomerId", arr_service.get(0).CustomerID);
		body_search.put("CallProblemDescription", "");
		body_search.put("Priority", priority_id);
		body_search.put("UserId", UserId);
		body_search.put("CallId", arr_service.get(0).CallID);
		body_search.put("Mode", "U");
		body_search.put("CompanyId", CompanyId);
		body_search.put("CustomerAddess", arr_service.get(0).VisitConfirmAddress);
		body_search.put("CustomerContact", arr_service.get(0).VisitConfirmNumber);

		body_search.put("ProductId", arr_service.get(0).ProductDetailID);
		body_search.put("CallTitle", arr_service.get(0).CallTitle);
		body_search.put("ComplainTypeId", arr_service.get(0).ComplainTypeId);
		body_search.put("CallTypeId", arr_service.get(0).CallTypeId);
		body_search.put("EngineerId", engineer_id);

		body_search.put("ProductRemark", EtReportedProblem.getText().toString());
		body_search.put("StatusID", call_status_id);
		body_search.put("PendingCriteriaId", pending_criteria_id);
		body_search.put("CriteriaValue", criteria_value);
		body_search.put("SolutionType", arr_service.get(0).SolutionType);
		body_search.put("ReasonCode", prob_reason_code);
		body_search.put("EngineerRemark", EtActProbDesc.getText().toString());
		body_search.put("Solution", EtProbSolution.getText().toString());
		body_search.put("DealerCaseNo", EtSupplierCaseNo.getText().toString());
		body_search.put("CarryByName", arr_service.get(0).CarryByName);
		// Display text is reformatted for the server: a start text of day 05, month 03 and 10:30
		// AM becomes month-first 03/05/… 10:30:00 AM, with seconds added.
		body_search.put("StartDate", DateTimeUtils.ConvertDateFormat(
				tvStartDate.getText().toString(), "dd/MM/yyyy hh:mm a", "MM/dd/yyyy hh:mm:ss a"));
		body_search.put("EstimatedDate", DateTimeUtils.ConvertDateFormat(
				tvEndDate.getText().toString(), "dd/MM/yyyy hh:mm a", "MM/dd/yyyy hh:mm:ss a"));
		body_search.put("SupplierEstimation", arr_service.get(0).SupplierEstimation);
		body_search.put("CustomerEstimation", arr_service.get(0).CustomerEstimation);
		body_search.put("IsConfirmCustEstimation", arr_service.get(0).IsConfirmCustEstimation);
		body_search.put("IsConfirmSuppEstimation", arr_service.get(0).IsConfirmSuppEstimation);
		body_search.put("IsPaymentReceived", arr_service.get(0).IsPaymentReceived);
		body_search.put("ChargeAmount", arr_service.get(0).ChargeAmount);

		body_search.put("EngineerTypeID", arr_service.get(0).EngineerTypeId);
		body_search.put("MachineSerialNo", arr_service.get(0).MachineNo);
		body_search.put("ItemStatus", "");

		RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(body_search));

		try {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			// The result arrives through the SAVE_SERVICE_CALL_ENTRY_URL_CODE branch of
			// OnResponse.
			WebService.FetchData(getActivity(),
					WebAPIConstants.MAIN_URL + "SaveServiceCallEntry", body, WebURLCode.SAVE_SERVICE_CALL_ENTRY_URL_CODE);
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	@Override
	public void OnResponse(String Uniquecode, String Status, final String response) {
		// View updates are posted with runOnUiThread; each outcome path of both branches dismisses
		// the progress dialog.
		if (Uniquecode == WebURLCode.SERVICE_CALL_ENTRY_DETAIL_URL_CODE) {
			if (Status == "Success") {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					if (response.length() > 0) {
						Gson gson = Smart.GetGSON();
						if (response.length() > 0) {
							// Data holds the JSON array of calls; a literal "null" text only
							// dismisses the dialog and leaves the form and arr_service unchanged.
							String callData = jsonObject.getString("Data");
							if (!callData.equalsIgnoreCase("null") && callData != null) {
								ServiceEntity[] arr = gson.fromJson(callData, ServiceEntity[].class);
								arr_service = new ArrayList<ServiceEntity>(Arrays.asList(arr));

								// SetCallData touches views, so it runs on the UI thread together
								// with the dismiss.
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										SetCallData(arr_service);
										progressDialog.dismiss();
									}
								});
							} else {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressDialog.dismiss();
									}
								});
							}

						} else {
							progressDialog.dismiss();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					progressDialog.dismiss();
				}
			} else {
				// A non-success status shows the raw response text as an error toast.
				progressDialog.dismiss();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR)
								.show();
					}
				});
			}
		}
		if (Uniquecode == WebURLCode.SAVE_SERVICE_CALL_ENTRY_URL_CODE) {
			if (Status == "Success") {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					if (response.length() > 0) {
						Smart.GetGSON();
						if (response.length() > 0) {
							// The raw body is searched for "Message", then "Error", otherwise the
							// Value key is read; because the test is a substring match on the
							// whole body, that text appearing anywhere in it selects that branch.
							if(response.contains("Message")) {
								DisplayMessage = jsonObject.getString("Message");
								LogUtils.printVerbose("ServiceEntry--->",DisplayMessage);
							} else if(response.contains("Error")) {
								DisplayMessage = jsonObject.getString("Error");
								LogUtils.printVerbose("ServiceEntry1--->",DisplayMessage);
							} else {
								DisplayMessage = jsonObject.getString("Value");
								LogUtils.printVerbose("ServiceEntry2--->",DisplayMessage);
							}
						} else {
							progressDialog.dismiss();
						}

						// The runnable repeats the same substring checks to pick the dialog title;
						// for Value, a number above zero (such as "1") shows the success toast and
						// zero or less (such as "0") shows the Failed box.
						if (DisplayMessage.length() > 0) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(response.contains("Message")) {
										Smart.ShowErrorMessageBox(getActivity(), "Service", DisplayMessage);
										progressDialog.dismiss();
									} else if(response.contains("Error")) {
										Smart.ShowErrorMessageBox(getActivity(), "Error", DisplayMessage);
										progressDialog.dismiss();
									} else {
										if (Integer.parseInt(DisplayMessage) > 0) {
											progressDialog.dismiss();
											CustomToast.makeText(getActivity(),
													"Service Call Updated Successfully!!",
													Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
										} else {
											progressDialog.dismiss();
											Smart.ShowErrorMessageBox(getActivity(), "Failed", "");
										}
									}
								}
							});
						} else {
							// An empty message only dismisses the dialog and logs; the user sees
							// no result.
							progressDialog.dismiss();
							LogUtils.printVerbose("AddTask", "Task Added Failed!!");
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					progressDialog.dismiss();
				}
			} else {
				// Same as the detail branch: a non-success status shows the response text as an
				// error toast.
				progressDialog.dismiss();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR)
								.show();
					}
				});
			}
		}
	}

	/**
	 * Fills the form from the first call; start and end texts join date and time with a space so
	 * SelectDate and Validate can split them again.
	 */
	private void SetCallData(ArrayList<ServiceEntity> arr_service) {
		tvCallIdCode.setText(arr_service.get(0).CallIDCode);
		tvClient.setText(arr_service.get(0).CustomerName);
		tvProduct.setText(arr_service.get(0).ItemName);
		tvMachineSrNo.setText(arr_service.get(0).MachineNo);
		tvCallType.setText(arr_service.get(0).CallTypeName);
		tvComplaintType.setText(arr_service.get(0).ComplainType);
		tvTitle.setText(arr_service.get(0).CallTitle);
		tvStartDate.setText(arr_service.get(0).SDate + " " + arr_service.get(0).STime);
		tvEndDate.setText(arr_service.get(0).EDate + " " + arr_service.get(0).ETime);
		tvPriority.setText(arr_service.get(0).ProrityName);
		// EngineerTypeId "1" shows Internal; any other value shows External.
		tvAllocation
				.setText((arr_service.get(0).EngineerTypeId.equalsIgnoreCase("1")) ? "Internal" : "External");
		tvEngineer.setText(arr_service.get(0).EngineerName);
		EtReportedProblem.setText(arr_service.get(0).ReportedProblem);
		EtActProbDesc.setText(arr_service.get(0).EngineerRemark);
		EtProbSolution.setText(arr_service.get(0).Solution);

		// Set CallStatus Data
		if (arr_service.get(0).StatusId.length() > 0) {
			// The spinner position is found from the stored StatusId through the adapter's key
			// lookup.
			int posStatus = adapter_call_status.getIndexById(arr_service.get(0).StatusId);
			spStatus.setSelection(posStatus);
		}
		// Criterion details are restored only for the two status ids tested here; for any other
		// status the supplier row is hidden.
		if (arr_service.get(0).StatusId.equalsIgnoreCase("3") || arr_service.get(0).StatusId.equalsIgnoreCase("6")) {
			// Pending Criteria and Pending Sub Criteria Data
			if (arr_service.get(0).PendingCriteriaId.length() > 0) {
				int posPendingCriteria = adapter_pending_criteria
						.getIndexById(arr_service.get(0).PendingCriteriaId);
				spPendingCriteria.setSelection(posPendingCriteria);
				// The criterion text, looked up from its id, decides which detail field is
				// restored below.
				String strPendingCriteria = adapter_pending_criteria
						.GetDisplayMember(arr_service.get(0).PendingCriteriaId);
				if (strPendingCriteria.equalsIgnoreCase("Pending from Engineer")) {
					// CriteriaValue, which the save path fills with reason text for this
					// criterion, is matched against the fixed reason entries.
					int posReasonType = adapter_reason_type.SetIndexByData(arr_service.get(0).CriteriaValue);
					spReasonType.setSelection(posReasonType);
				}
				if (strPendingCriteria.equalsIgnoreCase("Pending from Customer")) {
					if (arr_service.get(0).CriteriaValue.length() > 0) {
						// Parsing and reprinting drops leading zeros, so "007" is shown as "7".
						EtDelayDays.setText("" + Integer.parseInt(arr_service.get(0).CriteriaValue));
					}
				}
				if (strPendingCriteria.equalsIgnoreCase("Pending from Supplier")) {
					// The case number is kept only for Pending from Supplier; every other
					// criterion clears the field, so a later save sends an empty DealerCaseNo.
					if (arr_service.get(0).DealerCaseNo.length() > 0) {
						EtSupplierCaseNo.setText(arr_service.get(0).DealerCaseNo);
					} else {
						EtSupplierCaseNo.setText("");
					}
				} else {
					EtSupplierCaseNo.setText("");
				}
			}
		} else {
			rvSupplierCaseNo.setVisibility(View.GONE);
		}

		// Set ProblemReason Code Data
		int position = adapter_prob_code.getIndexById(arr_service.get(0).ReasonCode);
		spProbReasonCode.setSelection(position);
	}

	@Override
	public void onPopUpListDoneClick(String value, String keyvalue, String id) {
		if (id.equalsIgnoreCase(Popup_Engineer)) {
			tvEngineer.setText(value);
			engineer_id = keyvalue;
			LogUtils.printVerbose("Engineer", value + " == " + engineer_id);
		}
		if (id.equalsIgnoreCase(Popup_Priority)) {
			tvPriority.setText(value);
			priority_id = keyvalue;
			LogUtils.printVerbose("Priority", value + " == " + priority_id);
		}
	}
}
