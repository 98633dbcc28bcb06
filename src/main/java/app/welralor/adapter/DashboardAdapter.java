/*
 * Binds a list of dashboard rows (tasks, subtasks, leads, service calls, KRAs, events) to cards in
 * a RecyclerView and turns taps on a card into calls on two callback interfaces or on helpers in
 * Smart. onBindViewHolder fills each card's texts, colours and images, and sets which columns show
 * using the TabDashboardConfiguration table. It also wires the listeners: the card body expands an
 * action panel, the avatar raises DashboardFilter, and the panel buttons go through the adapter's
 * own onClick or an inline check-in listener. Only one card is expanded at a time, tracked in
 * mExpandedPosition and shown again by notifyDataSetChanged. Panel actions need a network
 * connection and, for most of them, a permission check before they call DashboardAction or Smart.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.interfaces.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rey.material.widget.Button;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the dashboard cards; it also acts as the shared click listener for the edit,
 * schedule, priority, comment, status and delete panel buttons.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewDashboard>
        implements View.OnClickListener {

    /**
     * Stored here but not read by any method in this class.
     */
    private Activity activity;
    /**
     * Used for Glide, starting the dial intent, preferences, toasts and Smart helper calls.
     */
    private Context context;
    /**
     * Backing list read by position in bind and in every click handler; it is held by reference,
     * so outside changes show up after a notify call.
     */
    private ArrayList<TabDashboardData> arr_dashboard;
    /**
     * Stored here but not read by any method in this class.
     */
    private FragmentManager mFragmentManager;
    /**
     * Receives avatar taps with the row's DashboardID and OwnerImage.
     */
    private DashboardFilter dashboardFilter;
    /**
     * Receives the panel actions chosen by the user: edit, comment history, check-in and
     * check-out.
     */
    private DashboardAction dashboardAction;
    /**
     * The list this adapter serves; read when a card is expanded to save the first visible child's
     * position and offset.
     */
    private RecyclerView recyclerView;
    /**
     * Stores its arguments without copying them or checking them for null.
     */
    public DashboardAdapter(Context context, ArrayList<TabDashboardData> arr_dashboard,
                            DashboardFilter dashboardFilter, Activity activity,
                            FragmentManager mFragmentManager,
                            RecyclerView recyclerView,DashboardAction dashboardAction) {
        this.context = context;
        this.arr_dashboard = arr_dashboard;
        this.dashboardFilter = dashboardFilter;
        this.activity = activity;
        this.mFragmentManager = mFragmentManager;
        this.recyclerView = recyclerView;
        this.dashboardAction = dashboardAction;
    }

    @NonNull
    @Override
    public ViewDashboard onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses the same layout, although getItemViewType gives each position its own
        // type.
        return new ViewDashboard(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_data_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewDashboard holder, final int position) {
        // Any exception here, such as a null field in a row, is caught at the end of the method
        // and printed, and the rest of that card's setup is skipped.
        try {
            final TabDashboardData dashboardData = arr_dashboard.get(position);
            // A "[number]" suffix in the task name holds a phone number that can be dialed
            if(dashboardData.TaskName.contains("[") && dashboardData.TaskName.contains("]")) {
                // The part after the first "[" up to the next "]" is taken as the number.
                // Example: "Follow up[9876543210]" shows "Follow up",
                // and the 10-digit number enables the call button.
                String [] splittedStrings= dashboardData.TaskName.split("\\[");
                // If the text after "[" has no "]", the number is empty and the call button is
                // hidden; for example "a]b[c" splits into "a]b" and "c", and "c" has no "]".
                String strBrackets = splittedStrings[1].contains("]") ? splittedStrings[1].substring(0, splittedStrings[1].indexOf("]")) : "";
                // Only the text before the first "[" is shown as the task name.
                holder.txt_cdd_taskname.setText(splittedStrings[0]);
                // The number must be 1 to 13 characters long; "+919876543210" is 13 characters and
                // shows the button, while a 14-character value hides it.
                if(strBrackets.length()>0 && strBrackets.length()<=13)
                    holder.btn_cdd_phone.setVisibility(View.VISIBLE);
                else
                    holder.btn_cdd_phone.setVisibility(View.GONE);
            }
            else {
                holder.btn_cdd_phone.setVisibility(View.GONE);
                holder.txt_cdd_taskname.setText(dashboardData.TaskName);
            }
            // Resolved and Completed rows are struck through; the match ignores case.
            if(dashboardData.Status.equalsIgnoreCase("Resolved") || dashboardData.Status.equalsIgnoreCase("Completed")) {
                // OR-ing the flag adds strike-through without changing other paint flags.
                holder.txt_cdd_taskname.setPaintFlags(holder.txt_cdd_taskname.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_cdd_datetime.setPaintFlags(holder.txt_cdd_datetime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else {
                // The flag is cleared with AND-NOT because a recycled view can still carry
                // strike-through from a row it showed before.
                holder.txt_cdd_taskname.setPaintFlags(holder.txt_cdd_taskname.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_cdd_datetime.setPaintFlags(holder.txt_cdd_datetime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            }
            // Shows the raw type code, such as "T" or "ST", not a display name.
            holder.txt_cdd_task_type.setText(dashboardData.TaskTypeID);
            // The position is stored under its own key so that other tags on the same button are
            // kept.
            holder.btn_cdd_phone.setTag(R.string.KeyForCallDashboard,position);
            // Parses the number again from the TaskName captured at bind time and uses the same 1
            // to 13 length rule as the button's visibility.
            holder.btn_cdd_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_cdd_phone:
                            TabDashboardData callData = arr_dashboard.get(position);
                            String [] splittedStrings= dashboardData.TaskName.split("\\[");
                            String Phone_no = splittedStrings[1].contains("]") ? splittedStrings[1].substring(0, splittedStrings[1].indexOf("]")) : "";
                            if(Phone_no.length()>0 && Phone_no.length()<=13)
                             {
                                   // ACTION_DIAL opens the dialer with the number filled in and
                                   // does not place the call, so no call permission is needed.
                                   Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone_no));
                                   context.startActivity(callIntent);
                             }
                            break;
                        default:
                            break;
                    }
                }
            });

            holder.txt_cdd_status.setText(dashboardData.Status);
            // Start and end date and time are merged into one label by DateTimeUtils.CombineDate.
            holder.txt_cdd_datetime.setText(DateTimeUtils.CombineDate(dashboardData.StartDate, dashboardData.StartTime,
                    dashboardData.EndDate, dashboardData.EndTime));
            // A project is shown only when it is neither "No Project" nor empty, in any case; even
            // then the DisplayColumn setting can still hide it.
            if (!dashboardData.ProjectName.equalsIgnoreCase("No Project") &&
                    !dashboardData.ProjectName.equalsIgnoreCase("")) {
                holder.txt_cdd_project.setText(dashboardData.ProjectName);
                holder.txt_cdd_project.setVisibility(configVisibility("ProjectName"));
            } else {
                holder.txt_cdd_project.setVisibility(View.GONE);
            }
            // The literal text "null" is treated as having no milestone.
            if (!dashboardData.MileStoneName.equalsIgnoreCase("null") && !dashboardData.MileStoneName.equalsIgnoreCase("")) {
                holder.txt_cdd_milestone.setText(dashboardData.MileStoneName);
                holder.txt_cdd_milestone.setVisibility(configVisibility("MileStoneName"));
            } else {
                holder.txt_cdd_milestone.setVisibility(View.GONE);
            }

            // A "..." placeholder or an empty remark hides the remark line; any other value is
            // shown unless configuration hides it.
            if (!dashboardData.ShortRemark.equalsIgnoreCase("...") && !dashboardData.ShortRemark.equalsIgnoreCase("")) {
                if (dashboardData.ShortRemark.length() > 0) {
                    holder.txt_cdd_short_rmk.setText(dashboardData.ShortRemark);
                    holder.txt_cdd_short_rmk.setVisibility(configVisibility("ShortRemark"));
                }
            } else {
                holder.txt_cdd_short_rmk.setVisibility(View.GONE);
            }


            holder.txt_cdd_header.setTag(R.string.Txt_Header, position);
            holder.txt_cdd_header.setVisibility(View.VISIBLE);
            holder.txt_cdd_header.setText(dashboardData.DateCriteria);
            // Show the date header only on the first item of each date group
            if (position > 0) {
                // Rows are compared with the previous one, so the list must already be grouped by
                // DateCriteria for the headers to be correct.
                TabDashboardData cdd = arr_dashboard.get(position - 1);

                if (dashboardData.DateCriteria.equalsIgnoreCase(cdd.DateCriteria)) {
                    holder.txt_cdd_header.setVisibility(View.GONE);
                } else {
                    holder.txt_cdd_header.setText(dashboardData.DateCriteria);
                }
            }

            // Colour resource ids are passed to setImageResource, so the circular image is filled
            // with the type's colour.
            int color = R.color.TaskColor;

            // K, T/ST, E, C and L each get their own colour, and the match ignores case; any other
            // code, including an empty one, gets AvailableHoursColor.
            if (dashboardData.TaskTypeID.equalsIgnoreCase("K")) {
                color = R.color.KRAColor;
            } else if (dashboardData.TaskTypeID.equalsIgnoreCase("T") || dashboardData.TaskTypeID.equalsIgnoreCase("ST")) {
                color = R.color.TaskColor;
            } else if (dashboardData.TaskTypeID.equalsIgnoreCase("E")) {
                color = R.color.EventColor;
            } else if (dashboardData.TaskTypeID.equalsIgnoreCase("C")) {
                color = R.color.CallColor;
            } else if (dashboardData.TaskTypeID.equalsIgnoreCase("L")) {
                color = R.color.LeadColor;
            } else {
                color = R.color.AvailableHoursColor;
            }
            holder.img_cdd_task_type.setImageResource(color);

            // The initials drawable from the owner's name is used both while loading and when
            // loading fails, so a card without an image URL still shows an avatar;
            // DiskCacheStrategy.ALL caches both the original and the resized image.
            Glide.with(context)
                    .load(dashboardData.OwnerImage)
                    .apply(new RequestOptions()
                            .placeholder(Smart.CreateNameDrawable(dashboardData.OwnerName, 20, 50, 50))
                            .error(Smart.CreateNameDrawable(dashboardData.OwnerName, 20, 50, 50))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(holder.img_cdd_user_pic);

            // Stores the owner image under its own key; the POSITION tag set on the same layout
            // later does not replace it.
            holder.rl.setTag(R.string.OwnerImage, dashboardData.OwnerImage);
            // Tapping the avatar passes this row's DashboardID and OwnerImage to the filter
            // callback; errors from the callback are printed and ignored.
            holder.img_cdd_user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.img_cdd_user_pic:
                            try {
                                TabDashboardData filterData = arr_dashboard.get(position);
                                String img_filter_pic = dashboardData.OwnerImage;
                                dashboardFilter.DashboardFilter(dashboardData.DashboardID,dashboardData.OwnerImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });

            // Maps the Icon file name to a priority drawable; any other value leaves the priority
            // image unchanged.
            if(dashboardData.Icon.equalsIgnoreCase("up_arrow.png")) {
                holder.img_cdd_priority.setImageResource(R.drawable.pr_high);
            }
            if(dashboardData.Icon.equalsIgnoreCase("subtract.png")) {
                holder.img_cdd_priority.setImageResource(R.drawable.pr_medium);
            }
            if(dashboardData.Icon.equalsIgnoreCase("arrow_down.png")) {
                holder.img_cdd_priority.setImageResource(R.drawable.pr_low);
            }


            // Only the row at mExpandedPosition shows its option panel; -1 means every panel is
            // collapsed.
            final boolean isExpanded = position == mExpandedPosition;
            holder.ll_panel.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            // The activated state lets the card's background selector mark the expanded row.
            holder.rl.setActivated(isExpanded);
            holder.rl.setTag(R.string.POSITION, position);

            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position from the tag instead of the bind parameter, so this
                    // lookup uses the position stored at the last bind.
                    int int_position = (int) ((RelativeLayout) view).getTag(R.string.POSITION);
                    TabDashboardData dashboardData = arr_dashboard.get(int_position);
                    // Only T, L, C, ST and K rows can expand; tapping any other type only runs the
                    // rebind and the check-in label refresh below.
                    if (dashboardData.TaskTypeID.equalsIgnoreCase("T") || dashboardData.TaskTypeID.equalsIgnoreCase("L")
                            || dashboardData.TaskTypeID.equalsIgnoreCase("C") || dashboardData.TaskTypeID.equalsIgnoreCase("ST") ||
                            dashboardData.TaskTypeID.equalsIgnoreCase("K")) {
                        // Uses isExpanded captured at bind time: tapping an expanded card
                        // collapses it, and tapping another card moves the expansion to that card.
                        mExpandedPosition = isExpanded ? -1 : position;
                        // All five action panels start visible and comment starts hidden, then
                        // each type hides what it doesn't allow: C hides status, K hides all five,
                        // and T and ST show comment.
                        holder.ll_cdd_panel_edit.setVisibility(View.VISIBLE);
                        holder.ll_cdd_panel_status.setVisibility(View.VISIBLE);
                        holder.ll_cdd_panel_delete.setVisibility(View.VISIBLE);
                        holder.ll_cdd_panel_schedule.setVisibility(View.VISIBLE);
                        holder.ll_cdd_panel_priority.setVisibility(View.VISIBLE);
                        holder.ll_cdd_panel_comment.setVisibility(View.GONE);
                        String Type_id = "";
                        if (dashboardData.TaskTypeID.equalsIgnoreCase("c")) {
                            holder.ll_cdd_panel_status.setVisibility(View.GONE);
                            Type_id = "Service Call";
                        }

                        if (dashboardData.TaskTypeID.equalsIgnoreCase("k")) {
                            holder.ll_cdd_panel_edit.setVisibility(View.GONE);
                            holder.ll_cdd_panel_status.setVisibility(View.GONE);
                            holder.ll_cdd_panel_delete.setVisibility(View.GONE);
                            holder.ll_cdd_panel_schedule.setVisibility(View.GONE);
                            holder.ll_cdd_panel_priority.setVisibility(View.GONE);
                            Type_id = "KRA";
                        }

                        if (dashboardData.TaskTypeID.equalsIgnoreCase("t")) {
                            holder.ll_cdd_panel_comment.setVisibility(View.VISIBLE);
                            Type_id = "Task";
                        }
                        if (dashboardData.TaskTypeID.equalsIgnoreCase("st")) {
                            holder.ll_cdd_panel_comment.setVisibility(View.VISIBLE);
                            Type_id = "SubTask";
                        }
                        if (dashboardData.TaskTypeID.equalsIgnoreCase("l")) {
                            Type_id = "Lead";
                        }
                        // Check-in is offered only when a visit type exists for this task type
                        List<TabVisitTypeMaster> lst;
                        // Type_id stays empty for any type not matched above, so the lookup
                        // searches for an empty VisitTypeName.
                        String SQLQueryForVisitType = "VisitTypeName='" + Type_id + "'";
                        lst = Smart.SelectDistinct(SQLQueryForVisitType, "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                        // Check-in is shown when at least one matching visit type row exists.
                        if (lst.size() > 0) {
                            holder.ll_cdd_panel_checkin.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_cdd_panel_checkin.setVisibility(View.GONE);
                        }
                        SharedPreferences   mPreferences= PreferenceManager.getDefaultSharedPreferences(context);

                        // Saves the adapter position of the first visible child and its top offset
                        // in pixels to default SharedPreferences under "position" and "offset"
                        // before the full rebind; getChildAt(0) returns null if the list has no
                        // children attached.
                        View startView = recyclerView.getChildAt(0);
                        int topView = startView.getTop();
                        int index = recyclerView.getChildAdapterPosition(startView);
                        LogUtils.printVerbose("onPause","Postition: "+ index);
                        LogUtils.printVerbose("onPause","Offset: "+ topView);
                        mPreferences.edit().putInt("position", index).putInt("offset", topView).apply();
                    }
                    // Rebinds every card so the old expanded card collapses and the new one
                    // expands.
                    notifyDataSetChanged();
                    SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);
                    String CheckTypeKey = sharedPrefManagerSetting.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                    String EmpCheckinID = sharedPrefManagerSetting.GetSPDataString("SP_EmployeeCheckInId", "");
                    SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
                    String PlaceID = sharedPrefManager.GetSPDataString("SP_CheckedPlaceIdDetail", "");
                    // The label reads "Check Out" only when the stored checked-in place id equals
                    // this row's Taskid and the stored check state is not Constants.CHECKOUT; in
                    // every other case it reads "Check In".
                    holder.txt_cdd_panel_checkin.setText(Constants.CheckIn);
                    if (PlaceID.equalsIgnoreCase(dashboardData.Taskid)) {
                        if (CheckTypeKey.equalsIgnoreCase(Constants.CHECKOUT)) {
                            holder.txt_cdd_panel_checkin.setText(Constants.CheckIn);
                        } else {
                            holder.txt_cdd_panel_checkin.setText(Constants.CheckOut);
                        }
                    } else {
                        holder.txt_cdd_panel_checkin.setText(Constants.CheckIn);
                    }
                }
            });

            // Each panel button gets its position as a tag so the shared onClick can find its row.
            holder.ll_cdd_panel_edit.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_edit.setOnClickListener(this);

            holder.ll_cdd_panel_schedule.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_schedule.setOnClickListener(this);

            holder.ll_cdd_panel_priority.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_priority.setOnClickListener(this);

            holder.ll_cdd_panel_comment.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_comment.setOnClickListener(this);

            holder.ll_cdd_panel_status.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_status.setOnClickListener(this);

            holder.ll_cdd_panel_delete.setTag(R.string.POSITION, position);
            holder.ll_cdd_panel_delete.setOnClickListener(this);

            holder.ll_cdd_panel_checkin.setTag(R.string.POSITION, position);
            holder.txt_cdd_panel_checkin.setTag(R.string.POSITION, position);
            // The button label picks the action: "Check In" starts a check-in only when the stored
            // state says the user is checked out, and any other label sends a check-out.
            holder.ll_cdd_panel_checkin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int int_position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                    TabDashboardData dashboardData = arr_dashboard.get(int_position);

                    // Offline taps show the RESTRICTED_OFFLINE error; rows with an empty Taskid do
                    // nothing.
                    if (Smart.isNetworkAvailable(context)){
                    if (!TextUtils.isEmpty(dashboardData.Taskid)) {
                        SharedPrefManagerSetting prefManagerSetting = new SharedPrefManagerSetting(context);
                        String CHKINOUT = prefManagerSetting.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                        String CHKINid = prefManagerSetting.GetSPDataString("SP_EmployeeCheckInId", "");

                        if (holder.txt_cdd_panel_checkin.getText().toString().equalsIgnoreCase(Constants.CheckIn)) {
                            if (CHKINOUT.equalsIgnoreCase(Constants.CheckOut)) {
                                dashboardAction.OnSelectPanel(dashboardData.Taskid, dashboardData.TaskName,
                                        dashboardData.TaskTypeID, Constants.CheckIn);
                                // The panel is hidden on this holder directly, and
                                // mExpandedPosition is not changed.
                                holder.ll_panel.setVisibility(View.GONE);
                            } else {
                                // When already checked in elsewhere, the local check-in row with
                                // the stored server id gives the customer name for the warning; if
                                // there is no such row, a general message is shown.
                                ArrayList<TabEmployeeCheckIn> al_employeeCheckInsSS = Smart.Select("ServerCheckinID='" + CHKINid + "'",
                                        TabEmployeeCheckIn.class);
                                if (al_employeeCheckInsSS.size() > 0) {
                                    Toast toastD = CustomToast.makeText(context, "Please Check Out from -" + al_employeeCheckInsSS.get(0).CustomerName,
                                            Toast.LENGTH_SHORT, CustomToast.WARNING);
                                    toastD.show();
                                } else {
                                    Toast toastD = CustomToast.makeText(context, "Please Check Out from Task/Lead/Service Call.",
                                            Toast.LENGTH_SHORT, CustomToast.WARNING);
                                    toastD.show();
                                }
                            }
                        } else {
                            dashboardAction.OnSelectPanel(dashboardData.Taskid, dashboardData.TaskName,
                                    dashboardData.TaskTypeID, Constants.CheckOut);
                            holder.ll_panel.setVisibility(View.GONE);
                        }
                    }
                    } else{
                        Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                        toastD.show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0.
        if (arr_dashboard.size() > 0) {
            return arr_dashboard.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cdd_panel_delete:
                int int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                TabDashboardData dashboardData = arr_dashboard.get(int_position);
                if (Smart.isNetworkAvailable(context)){
                // Delete needs the IsDelete right for this row's task type; without it a message
                // box is shown instead.
                if (Smart.CheckUserPermission(context, "IsDelete", dashboardData.TaskTypeID)) {
                    Smart.DeleteTask(context, dashboardData.Taskid, "", dashboardData.TaskTypeID);
                } else {
                    Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Delete!!!");
                }
                } else{
                    Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                    toastD.show();
                }
                break;

            case R.id.ll_cdd_panel_status:
                int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                dashboardData = arr_dashboard.get(int_position);
                if (Smart.isNetworkAvailable(context)){
                // Status and priority both need the IsEdit right and open
                // Smart.ChangeStatusAndPriority with the current Status or Icon value as the
                // starting value.
                if (Smart.CheckUserPermission(context, "IsEdit", dashboardData.TaskTypeID)) {
                    Smart.ChangeStatusAndPriority(context, dashboardData.Taskid, "Status", dashboardData.Status, dashboardData.TaskTypeID);
                } else {
                    Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                }
                } else{
                    Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                    toastD.show();
                }
                break;

            case R.id.ll_cdd_panel_priority:
                int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                dashboardData = arr_dashboard.get(int_position);
                if (Smart.isNetworkAvailable(context)){
                if (Smart.CheckUserPermission(context, "IsEdit", dashboardData.TaskTypeID)) {
                    Smart.ChangeStatusAndPriority(context, dashboardData.Taskid, "Priority", dashboardData.Icon, dashboardData.TaskTypeID);
                } else {
                    Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                }
                } else{
                    Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                    toastD.show();
                }
                break;

            case R.id.ll_cdd_panel_edit:
                int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                dashboardData = arr_dashboard.get(int_position);
                // Edit skips the permission check and sends action "U" to the callback; rows with
                // an empty Taskid are ignored.
                if (!TextUtils.isEmpty(dashboardData.Taskid)) {
                    if (Smart.isNetworkAvailable(context)){
                        dashboardAction.OnSelectPanel(dashboardData.Taskid, dashboardData.TaskName, dashboardData.TaskTypeID,"U");
                    }else{
                        Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                        toastD.show();
                    }
                }
                break;

            case R.id.ll_cdd_panel_schedule:
                int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                dashboardData = arr_dashboard.get(int_position);
                if (Smart.isNetworkAvailable(context)){
                // Uses the two-argument permission check for "Task" and "IsDelete", not the row's
                // own type.
                if (!Smart.CheckUserPermission("Task", "IsDelete")) {
                    Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                }
                } else{
                    Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                    toastD.show();
                }
                break;

            case R.id.ll_cdd_panel_comment:
                int_position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                dashboardData = arr_dashboard.get(int_position);
                if (Smart.isNetworkAvailable(context)){
                // Comment history needs the IsEdit right and sends action "HISTORY" to the
                // callback.
                if (Smart.CheckUserPermission(context, "IsEdit", dashboardData.TaskTypeID)) {
                    dashboardAction.OnSelectPanel(dashboardData.Taskid, dashboardData.TaskName, dashboardData.TaskTypeID,"HISTORY");
                } else {
                    Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                }
                } else{
                    Toast toastD = CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR);
                    toastD.show();
                }
                break;
        }
    }
    /**
     * Position of the single expanded card; -1 means no card is expanded, and only the card body
     * listener changes it.
     */
    private int mExpandedPosition = -1;

    /**
     * Queries the configuration table on every call; a value of "False", in any case, hides the
     * column, and any other value shows it.
     */
    private static int configVisibility(String column) {
        return Smart.SelectDC("DisplayColumn = '" + column + "'", TabDashboardConfiguration.class)
                .equalsIgnoreCase("False") ? View.GONE : View.VISIBLE;
    }

    /**
     * Holds the card's views; hiding set at creation lasts for the holder's lifetime unless bind
     * sets that view's visibility again.
     */
    static class ViewDashboard extends RecyclerView.ViewHolder {
        TextView txt_cdd_panel_checkin,txt_cdd_task_type, txt_cdd_taskname, txt_cdd_status, txt_cdd_datetime,
                txt_cdd_project, txt_cdd_milestone, txt_cdd_short_rmk, txt_cdd_header;
        Button btn_cdd_phone;
        ImageView img_cdd_priority;
        CircleImageView img_cdd_user_pic, img_cdd_task_type;
        LinearLayout ll_panel, ll_cdd_panel_edit, ll_cdd_panel_schedule, ll_cdd_panel_priority,
                ll_cdd_panel_comment,ll_cdd_panel_delete,ll_cdd_panel_checkin, ll_cdd_panel_status;
        RelativeLayout rl;

        public ViewDashboard(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_cdd_dashboard);
            ll_panel = itemView.findViewById(R.id.ll_cdd_option_panel);
            ll_cdd_panel_edit = itemView.findViewById(R.id.ll_cdd_panel_edit);
            ll_cdd_panel_schedule = itemView.findViewById(R.id.ll_cdd_panel_schedule);
            ll_cdd_panel_delete = itemView.findViewById(R.id.ll_cdd_panel_delete);
            ll_cdd_panel_checkin = itemView.findViewById(R.id.ll_cdd_panel_checkin);
            txt_cdd_panel_checkin = itemView.findViewById(R.id.txt_cdd_panel_checkin);
            ll_cdd_panel_priority = itemView.findViewById(R.id.ll_cdd_panel_priority);
            ll_cdd_panel_comment = itemView.findViewById(R.id.ll_cdd_panel_comment);
            ll_cdd_panel_status = itemView.findViewById(R.id.ll_cdd_panel_status);
            img_cdd_user_pic = itemView.findViewById(R.id.img_cdd_user_pic);
            img_cdd_task_type = itemView.findViewById(R.id.img_cdd_task_type);
            txt_cdd_task_type = itemView.findViewById(R.id.txt_cdd_task_type);
            txt_cdd_taskname = itemView.findViewById(R.id.txt_cdd_taskname);
            txt_cdd_status = itemView.findViewById(R.id.txt_cdd_status);
            txt_cdd_datetime = itemView.findViewById(R.id.txt_cdd_datetime);
            txt_cdd_header = itemView.findViewById(R.id.txt_cdd_header);
            txt_cdd_project = itemView.findViewById(R.id.txt_cdd_project);
            txt_cdd_milestone = itemView.findViewById(R.id.txt_cdd_milestone);
            txt_cdd_short_rmk = itemView.findViewById(R.id.txt_cdd_short_rmk);
            img_cdd_priority = itemView.findViewById(R.id.img_cdd_priority);
            btn_cdd_phone = itemView.findViewById(R.id.btn_cdd_phone);

            // TaskName, Status and CombineDate are hidden only here; project, milestone and remark
            // are also checked again on each bind through configVisibility.
            if (Smart.SelectDC("DisplayColumn = 'TaskName'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_taskname.setVisibility(View.GONE);
            }
            if (Smart.SelectDC("DisplayColumn = 'Status'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_status.setVisibility(View.GONE);
            }
            if (Smart.SelectDC("DisplayColumn = 'CombineDate'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_datetime.setVisibility(View.GONE);
            }
            if (Smart.SelectDC("DisplayColumn = 'ProjectName'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_project.setVisibility(View.GONE);
            }
            if (Smart.SelectDC("DisplayColumn = 'MileStoneName'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_milestone.setVisibility(View.GONE);
            }
            if (Smart.SelectDC("DisplayColumn = 'ShortRemark'",TabDashboardConfiguration.class).equalsIgnoreCase("False")){
                txt_cdd_short_rmk.setVisibility(View.GONE);
            }
            // Comment panel is hidden until a task row is expanded
            ll_cdd_panel_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and never shares holders between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Called with the row's DashboardID and its OwnerImage value as the second argument.
     */
    public interface DashboardFilter {
        void DashboardFilter(String dashboard_id,String user_name);
    }
    /**
     * TaskAction values sent by this adapter are "U", "HISTORY", Constants.CheckIn and
     * Constants.CheckOut.
     */
    public interface DashboardAction {
        void OnSelectPanel(String taskId, String Taskname, String Tasktype,String TaskAction);
    }
}
