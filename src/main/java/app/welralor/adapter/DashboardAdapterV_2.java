/*
 * Binds dashboard items (tasks, subtasks, leads, lead activities, service calls, KRAs and events)
 * into cards of a RecyclerView. Each card shows a name, owner picture, type badge, status chip,
 * priority icon and a nested list of detail fields. onBindViewHolder fills a card from the item at
 * its position and stores that position as a view tag, so every click handler reads the item back
 * from arr_dashboard and passes it, with an action string, to the DashboardAction callback given
 * by the host. At most one card is expanded: mExpandedPosition names it, and a card tap toggles it
 * and rebinds every row so only that card shows its option panel. Check-in state is read from
 * shared preferences on each bind and click, and section headers group consecutive items that
 * share the same date-priority text.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.controls.RecyclerSectionItemDecoration;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.interfaces.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rey.material.widget.Button;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Serves as the list adapter, as the shared click listener for the phone button and most panel
 * entries, and as the section callback that tells the header decoration where groups start.
 */
public class DashboardAdapterV_2 extends RecyclerView.Adapter<DashboardAdapterV_2.ViewDashboard> implements View.OnClickListener, RecyclerSectionItemDecoration.SectionCallback {
    private View panel = null;
    /**
     * Adapter position of the card whose option panel is open, or -1 when none is; each bind
     * compares its own position with this value to decide whether the panel is shown.
     */
    private int mExpandedPosition = -1;
    /**
     * Held by reference and indexed by the positions stored in view tags, so every click resolves
     * its item from this list at the moment of the click.
     */
    private ArrayList<DashboardDataEntity.Data> arr_dashboard;
    private Context context;
    /**
     * Receives every user action from the cards; the meaning of each action string is up to the
     * host.
     */
    private DashboardAction dashboardAction;


    public DashboardAdapterV_2(Context context, ArrayList<DashboardDataEntity.Data> arr_dashboard, DashboardAction dashboardAction) {
        this.context = context;
        this.arr_dashboard = arr_dashboard;
        this.dashboardAction = dashboardAction;
    }

    @Override
    public void onBindViewHolder(final ViewDashboard holder, int position) {
        DashboardDataEntity.Data data = arr_dashboard.get(position);
        String taskname = "";
        // Captured at bind time; the card click listener below toggles on this value rather than
        // re-reading mExpandedPosition when the tap happens.
        final boolean isExpanded = position == mExpandedPosition;

        // Task name may carry a contact number in square brackets
        if ((data.getTaskactivitytypeid().equals("1") || data.getTaskcode().equalsIgnoreCase("la")) && data.getTaskname().contains("[") && data.getTaskname().contains("]")) {
            // Example: a type-1 item named "Visit [12345]" splits so taskName[0] is "Visit " and
            // contactNumber is "12345", five characters, so the phone button is shown.
            taskname = data.getTaskname();
            String[] taskName = taskname.split("\\[");
            String contactNumber = taskname.substring(taskname.indexOf("[") + 1, taskname.indexOf("]"));

            // LA items keep the full name including the bracketed part; every other item in this
            // branch shows only the text before the first '['.
            holder.txt_cddv2_taskname.setText(data.getTaskcode().equalsIgnoreCase("la") ? data.getTaskname() : taskName[0]);
            // The phone button appears only for a bracketed text of 1 to 13 characters; an empty
            // pair "[]" gives length 0 and hides it.
            if (contactNumber.length() > 0 && contactNumber.length() <= 13) holder.btn_cddv2_phone.setVisibility(View.VISIBLE);
            else holder.btn_cddv2_phone.setVisibility(View.GONE);
        } else {
            holder.txt_cddv2_taskname.setText(data.getTaskname());
            // Without brackets the number comes from the separate contact field, and the button is
            // shown only for codes C, L and LA, compared ignoring case.
            if (!Smart.isStringNullOrEmpty(data.getContactnumber())) {
                if (data.getTaskcode().equalsIgnoreCase("C") || data.getTaskcode().equalsIgnoreCase("L") || data.getTaskcode().equalsIgnoreCase("LA")) {
                    holder.btn_cddv2_phone.setVisibility(View.VISIBLE);
                } else {
                    holder.btn_cddv2_phone.setVisibility(View.GONE);
                }
            } else {
                holder.btn_cddv2_phone.setVisibility(View.GONE);
            }

        }

        // Resolved or Completed items are struck through and lose the check-in entry. The else
        // branch clears the flag so a reused view does not keep a strike-through from an earlier
        // item.
        if (data.getStatus().equalsIgnoreCase("Resolved") || data.getStatus().equalsIgnoreCase("Completed")) {
            holder.txt_cddv2_taskname.setPaintFlags(holder.txt_cddv2_taskname.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.ll_cddv2_panel_checkin.setVisibility(View.GONE);
        } else holder.txt_cddv2_taskname.setPaintFlags(holder.txt_cddv2_taskname.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // With no owner name the generic business drawable is both placeholder and error image;
        // otherwise a drawable built from the owner's name stands in while the picture loads or
        // when it fails.
        if (Smart.isStringNullOrEmpty(data.getOwnername())) {
            Glide.with(context).load(data.getOwnerimage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.business)
                            .error(R.drawable.business)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_cddv2_user_pic);
        } else {
            Glide.with(context).load(data.getOwnerimage())
                    .apply(new RequestOptions()
                            .placeholder(Smart.CreateNameDrawable(data.getOwnername(), 20, 50, 50))
                            .error(Smart.CreateNameDrawable(data.getOwnername(), 20, 50, 50))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_cddv2_user_pic);
        }

        // The badge is drawn from the upper-cased, trimmed task code on the item's type color;
        // when either value is empty the badge is not set here and keeps what it showed before.
        if(!Smart.isStringNullOrEmpty(data.getTaskcode()) && !Smart.isStringNullOrEmpty(data.getTypecodecolor()))
            holder.img_cddv2_task_type.setImageDrawable(Smart.CreateDrawable(data.getTaskcode().toUpperCase().trim(), 11, 20, 20, Color.parseColor(data.getTypecodecolor())));

        // Looks up the status color in the local status master table by status id. The stored
        // color may lack a leading '#', so it is prepended when absent, e.g. "FF0000" becomes
        // "#FF0000". With no matching row the chip background is left unchanged.
        ArrayList arr_satus_list = Smart.Select("statusid = '" + data.getStatusid() + "'", TabTaskStatusMaster.class);
        if (arr_satus_list.size() > 0) {
            if (((TabTaskStatusMaster) arr_satus_list.get(0)).statuscolor.contains("#")) {
                holder.txt_cddv2_taskstatus.setBackgroundColor(Color.parseColor(((TabTaskStatusMaster) arr_satus_list.get(0)).statuscolor));

            } else {
                holder.txt_cddv2_taskstatus.setBackgroundColor(Color.parseColor("#" + ((TabTaskStatusMaster) arr_satus_list.get(0)).statuscolor));
            }
        }
        holder.txt_cddv2_taskstatus.setText(data.getStatus());
        // The position travels in a tag so the listener reads the item at click time instead of
        // holding a reference from this bind.
        holder.img_cddv2_user_pic.setTag(R.string.POSITION, position);
        holder.img_cddv2_user_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data dataselected = arr_dashboard.get(position);
                // Tapping the owner picture asks the host to filter by this item's owner, using
                // the action "filter_owner".
                dashboardAction.OnSelectPanel(dataselected, "filter_owner");
            }
        });
        // A fresh detail adapter is created on every bind; when the configuration list is null the
        // nested list keeps whatever adapter it had before.
        if (data.getArr_configuration() != null) {
            DashboardDataDetailAdapter adaptertaskDetail = new DashboardDataDetailAdapter(context, data.getArr_configuration());
            holder.rv_cddv2_task_detail.setAdapter(adaptertaskDetail);
        }
        holder.img_cddv2_priority.setTag(R.string.POSITION, position);
        // Priority ids 1, 2 and 3 map to the high, medium and low icons; any other id leaves the
        // icon as it was.
        if (data.getPriorityid() == 1) {
            holder.img_cddv2_priority.setImageResource(R.drawable.pr_high);
        }
        if (data.getPriorityid() == 2) {
            holder.img_cddv2_priority.setImageResource(R.drawable.pr_medium);
        }
        if (data.getPriorityid() == 3) {
            holder.img_cddv2_priority.setImageResource(R.drawable.pr_low);
        }
        SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);
        // Global check-in state, read fresh on every bind and defaulting to CheckOut when nothing
        // is stored.
        String checkinout = sharedPrefManagerSetting.GetSPDataString("SP_CheckInOut", Constants.CheckOut);

        SharedPrefManager sp = new SharedPrefManager(context);
        // Task id of the current check-in, compared ignoring case with this item's task id to
        // decide whether this card is the checked-in one.
        String checkedIntask = sp.GetSPDataString("SP_CheckedPlaceIdDetail", "");
        boolean isChecked = checkedIntask.equalsIgnoreCase(data.getTaskid());

        // background shows the checked-in task, otherwise the overdue color
        if (isChecked) {
            // Only the checked-in task while the state is CheckIn gets the checked-in color on
            // both card and panel; a checked-in task whose state is anything else falls through to
            // the same overdue rules as any other item.
            if (checkinout.equalsIgnoreCase(Constants.CheckIn)) {
                holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.CHECKED_IN_TASK));
                holder.btn_panel.setBackgroundColor(context.getResources().getColor(R.color.CHECKED_IN_TASK));
            } else {
                // Overdue items use their own color when one is given; every other case sets both
                // views to transparent, so a reused view drops a color from an earlier item.
                if (data.isIsoverdue()) {
                    if (!Smart.isStringNullOrEmpty(data.getOverduecolor())) {
                        holder.rl_cddv2_dashboard.setBackgroundColor(Color.parseColor(data.getOverduecolor()));
                        holder.btn_panel.setBackgroundColor(Color.parseColor(data.getOverduecolor()));
                    } else {
                        holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        holder.btn_panel.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                    }
                } else {
                    holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.btn_panel.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
            }
        } else {
            if (data.isIsoverdue()) {
                if (!Smart.isStringNullOrEmpty(data.getOverduecolor())) {
                    holder.rl_cddv2_dashboard.setBackgroundColor(Color.parseColor(data.getOverduecolor()));
                    holder.btn_panel.setBackgroundColor(Color.parseColor(data.getOverduecolor()));
                } else {
                    holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.btn_panel.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                }
            } else {
                holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.btn_panel.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

        }


        // Read back by the card click listener to find the tapped item.
        holder.constraint_dashboard_data.setTag(R.string.POSITION, position);
        // This condition is necessary for expandable details.
        final boolean expanded = position == mExpandedPosition;
        // Only the card at mExpandedPosition shows its option panel, and it is marked activated so
        // state-based drawables can reflect the expansion.
        holder.btn_panel.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.constraint_dashboard_data.setActivated(expanded);
        holder.constraint_dashboard_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                // Only these seven codes toggle expansion and configure the panel; a tap on any
                // other code skips to the check-in label update below and still rebinds every row.
                if (data.getTaskcode().trim().equalsIgnoreCase("T") ||
                        data.getTaskcode().trim().equalsIgnoreCase("L") ||
                        data.getTaskcode().trim().equalsIgnoreCase("C") ||
                        data.getTaskcode().trim().equalsIgnoreCase("ST") ||
                        data.getTaskcode().trim().equalsIgnoreCase("K") ||
                        data.getTaskcode().trim().equalsIgnoreCase("LA") ||
                        data.getTaskcode().trim().equalsIgnoreCase("E")) {
                    // Uses the bind-time isExpanded: tapping the open card sets -1 and closes it,
                    // tapping another card opens that one, and the previously open card closes on
                    // the rebind because only one position can match.
                    mExpandedPosition = isExpanded ? -1 : holder.getAdapterPosition();
                    // Visit type name looked up below; it stays empty only if none of the code
                    // branches match.
                    String activitycode = "";

                    // Each code hides the panel entries that do not apply to it and sets its visit
                    // type name. These visibility changes remain on the view across later binds,
                    // because onBindViewHolder only sets the check-in entry among the panel
                    // entries.
                    if (data.getTaskcode().trim().equalsIgnoreCase("c")) {
                        holder.ll_cddv2_panel_status.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);
                        activitycode = "Service Call";
                    }
                    if (data.getTaskcode().trim().equalsIgnoreCase("k")) {
                        holder.ll_cddv2_panel_edit.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_comment.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_delete.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_schedule.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_priority.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);

                        activitycode = "KRA";
                    }
                    // Events keep the status entry, which is made visible, and the check-in entry,
                    // which is decided below; every other entry listed here is hidden.
                    if (data.getTaskcode().trim().equalsIgnoreCase("e")) {

                        holder.ll_cddv2_panel_edit.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_comment.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_status.setVisibility(View.VISIBLE);
                        holder.ll_cddv2_panel_delete.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_schedule.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_priority.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);

                        activitycode = "Event";
                    }
                    if (data.getTaskcode().trim().equalsIgnoreCase("t")) {
                        holder.ll_cddv2_panel_comment.setVisibility(View.VISIBLE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);

                        activitycode = "Task";
                    }
                    if (data.getTaskcode().trim().equalsIgnoreCase("st")) {
                        holder.ll_cddv2_panel_comment.setVisibility(View.VISIBLE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);
                        activitycode = "SubTask";
                    }
                    if (data.getTaskcode().trim().equalsIgnoreCase("l")) {
                        holder.ll_cddv2_panel_activity.setVisibility(View.VISIBLE);
                        activitycode = "Lead";
                    }
                    // LA sets the edit entry's icon and label explicitly and hides activity and
                    // checklist.
                    if (data.getTaskcode().trim().equalsIgnoreCase("la")) {
                        holder.img_cddv2_panel_edit.setImageResource(R.drawable.edit);
                        holder.txt_cddv2_panel_edit.setText(context.getString(R.string.Edit));
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);

                        activitycode = "LeadActivity";
                    }
                    // Check-in is offered only when the visit type table has a row for this name
                    // and the numeric status id is below 10; for example, a status of "3" shows it
                    // and "10" hides it.
                    ArrayList list = Smart.SelectDistinct("VisitTypeName='" + activitycode + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                    if (list.size() > 0) {
                        if (Integer.valueOf(data.getStatusid()) >= 10) {
                            holder.ll_cddv2_panel_checkin.setVisibility(View.GONE);
                        } else {
                            holder.ll_cddv2_panel_checkin.setVisibility(View.VISIBLE);
                        }
                    } else
                        holder.ll_cddv2_panel_checkin.setVisibility(View.GONE);

                    // The comment entry is hidden for every code in this branch and shown again
                    // only for LA, so among these codes only LA ends with the comment entry
                    // visible.
                    holder.ll_cddv2_panel_comment.setVisibility(View.GONE);

                    if (data.getTaskcode().trim().equalsIgnoreCase("la")) {
                        holder.ll_cddv2_panel_comment.setVisibility(View.VISIBLE);
                        holder.ll_cddv2_panel_activity.setVisibility(View.GONE);
                        holder.ll_cddv2_panel_checklist.setVisibility(View.GONE);
                    }
                }
                // Check-in state is read again at click time rather than reused from the bind.
                SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);
                String checkinout = sharedPrefManagerSetting.GetSPDataString("SP_CheckInOut", Constants.CheckOut);


                SharedPrefManager sp = new SharedPrefManager(context);
                String checkedIntask = sp.GetSPDataString("SP_CheckedPlaceIdDetail", "");

                // The label decides what the check-in entry does: it reads CheckOut only for the
                // checked-in task while the stored state is not CHECKOUT (ignoring case), and
                // CheckIn in every other case.
                holder.txt_cddv2_panel_checkin.setText(Constants.CheckIn);
                if (checkedIntask.equalsIgnoreCase(data.getTaskid())) {

                    if (checkinout.equalsIgnoreCase(Constants.CHECKOUT)) {
                        holder.txt_cddv2_panel_checkin.setText(Constants.CheckIn);
                        holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } else {
                        holder.txt_cddv2_panel_checkin.setText(Constants.CheckOut);
                        holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.CHECKED_IN_TASK));
                    }
                } else {
                    holder.txt_cddv2_panel_checkin.setText(Constants.CheckIn);
                    holder.rl_cddv2_dashboard.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }

                // Rebinding every row applies the new mExpandedPosition to all cards; bind sets
                // the card background again, so the colors set just above last only until that
                // rebind.
                notifyDataSetChanged();

            }
        });
        // The phone button and the panel entries share this adapter's onClick, which tells them
        // apart by view id; check-in has its own listener below because it needs the holder's
        // current label.
        holder.btn_cddv2_phone.setTag(R.string.POSITION, position);
        holder.btn_cddv2_phone.setOnClickListener(this);
        holder.ll_cddv2_panel_edit.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_edit.setOnClickListener(this);
        holder.ll_cddv2_panel_schedule.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_schedule.setOnClickListener(this);
        holder.ll_cddv2_panel_priority.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_priority.setOnClickListener(this);
        holder.ll_cddv2_panel_comment.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_comment.setOnClickListener(this);
        holder.ll_cddv2_panel_status.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_status.setOnClickListener(this);
        holder.ll_cddv2_panel_delete.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_delete.setOnClickListener(this);
        holder.ll_cddv2_panel_activity.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_activity.setOnClickListener(this);
        holder.ll_cddv2_panel_checklist.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_checklist.setOnClickListener(this);
        holder.ll_cddv2_panel_checkin.setTag(R.string.POSITION, position);
        holder.txt_cddv2_panel_checkin.setTag(R.string.POSITION, position);
        holder.ll_cddv2_panel_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A check-in tap needs a network connection and a non-empty task id; with an empty
                // task id the tap does nothing.
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);

                if (Smart.isNetworkAvailable(context)) {

                    if (!TextUtils.isEmpty(data.getTaskid())) {

                        SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(context);
                        String checkinout = sharedPrefManagerSetting.GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                        String lastCheckinID = sharedPrefManagerSetting.GetSPDataString("SP_EmployeeCheckInId", "");

                        // The direction comes from the label set by the last card tap. A CheckIn
                        // label while the stored state is CheckOut also needs a day-in mark: the
                        // check must return "ok", and otherwise the text it returns is shown as
                        // the error.
                        if (holder.txt_cddv2_panel_checkin.getText().toString().equalsIgnoreCase(Constants.CheckIn)) {
                            if (checkinout.equalsIgnoreCase(Constants.CheckOut)) {
                                String markedDayIn = Smart.hasEmployeeMarkedDayIn(context);
                                if (markedDayIn.equalsIgnoreCase("ok")) {
                                    dashboardAction.OnSelectPanel(data, Constants.CheckIn);
                                    // The panel is hidden right after the action is handed to the
                                    // host.
                                    holder.btn_panel.setVisibility(View.GONE);
                                } else {
                                    CustomToast.makeText(context, markedDayIn, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            } else {
                                // A CheckIn label while already checked in elsewhere only warns.
                                // The message names the customer of the last check-in record when
                                // the local table has one, and is generic otherwise.
                                ArrayList arr_checkin_check_list = Smart.Select("ServerCheckinID='" + lastCheckinID + "'", TabEmployeeCheckIn.class);
                                if (arr_checkin_check_list.size() > 0) {
                                    CustomToast.makeText(context, "Please Check Out from -" + ((TabEmployeeCheckIn) arr_checkin_check_list.get(0)).CustomerName, Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                } else {
                                    CustomToast.makeText(context, "Please Check Out from Task/Lead/Service Call.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                }
                            }
                        } else {
                            // A CheckOut label goes straight to the host; no state check is made
                            // here beyond the network and task id.
                            dashboardAction.OnSelectPanel(data, Constants.CheckOut);
                            holder.btn_panel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });


    }

    @Override
    public ViewDashboard onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every card uses the same layout; attachToRoot is false because the RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_data_dashboard_v_2, parent, false);
        return new ViewDashboard(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so each row has its own view type and a holder is reused
        // only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no card and no header is drawn.
        return arr_dashboard.size();
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. Positions come from the tags set in onBindViewHolder, and each
        // cast must match the view class declared in the holder.
        switch (v.getId()) {
            case R.id.btn_cddv2_phone: {
                int position = (int) ((com.rey.material.widget.Button) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                dashboardAction.OnClickCallButton(data);
                break;
            }
            case R.id.ll_cddv2_panel_checklist: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);

                // Checklist, activity, comment and status need a network connection and the IsEdit
                // permission for the item's task code; delete needs IsDelete instead.
                if (Smart.isNetworkAvailable(context)) {
                    if (Smart.CheckUserPermission(context, "IsEdit", data.getTaskcode())) {
                        // Action strings sent to the host from this switch are "CheckList",
                        // "ACTIVITY", "U", "HISTORY", "CHANGE_STATUS" and "D".
                        dashboardAction.OnSelectPanel(data, "CheckList");
                    } else {
                        Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Activity!!!");
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
            case R.id.ll_cddv2_panel_activity: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);

                if (Smart.isNetworkAvailable(context)) {
                    if (Smart.CheckUserPermission(context, "IsEdit", data.getTaskcode())) {
                        dashboardAction.OnSelectPanel(data, "ACTIVITY");
                    } else {
                        Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Activity!!!");
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
            case R.id.ll_cddv2_panel_edit: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                // Edit checks no permission here; it needs only a non-empty task id and a network
                // connection.
                if (!TextUtils.isEmpty(data.getTaskid())) {
                    if (Smart.isNetworkAvailable(context)) {
                        dashboardAction.OnSelectPanel(data, "U");
                    } else {
                        CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }

                break;

            }
            case R.id.ll_cddv2_panel_schedule: {

                break;

            }
            case R.id.ll_cddv2_panel_priority: {

                break;

            }

            case R.id.ll_cddv2_panel_comment: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                if (Smart.isNetworkAvailable(context)) {
                    if (Smart.CheckUserPermission(context, "IsEdit", data.getTaskcode())) {
                        dashboardAction.OnSelectPanel(data, "HISTORY");
                    } else {
                        Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
            case R.id.ll_cddv2_panel_status: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                if (Smart.isNetworkAvailable(context)) {
                    // Status trims the task code before the permission check, unlike the other
                    // entries.
                    if (Smart.CheckUserPermission(context, "IsEdit", data.getTaskcode().trim())) {
                        if (data.getTaskcode().equalsIgnoreCase("k")) {
                            // A KRA item with child id 0 cannot change status; this break leaves
                            // the switch before the host is called.
                            if (data.getChildid() == 0) {
                                CustomToast.makeText(context, context.getString(R.string.CANT_CHANGE_STATUS_FOR_KRA), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                break;
                            }
                        }
                        dashboardAction.OnSelectPanel(data, "CHANGE_STATUS");
                    } else {
                        Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }
            case R.id.ll_cddv2_panel_delete: {
                int position = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                DashboardDataEntity.Data data = arr_dashboard.get(position);
                if (Smart.isNetworkAvailable(context)) {
                    if (Smart.CheckUserPermission(context, "IsDelete", data.getTaskcode())) {
                        dashboardAction.OnSelectPanel(data, "D");
                    } else {
                        Smart.ShowErrorMessageBox(context, "", "Please Contact Administrator. \n You have No Rights for Delete!!!");
                    }
                } else {
                    CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            }

            default:
                break;

        }

    }

    @Override
    public boolean isSection(int position) {
        LogUtils.printVerbose(DashboardAdapterV_2.class.getSimpleName(), "Size---->" + arr_dashboard.size());
        LogUtils.printVerbose(DashboardAdapterV_2.class.getSimpleName(), "Position---->" + position);
        // A header starts at position 0 and wherever the trimmed date-priority text differs from
        // the previous item's. For example, "Today", "Today", "Tomorrow" gives headers at 0 and 2.
        // The comparison is case-sensitive.
        return position == 0 || !arr_dashboard.get(position).getDatepriority().trim().equals(arr_dashboard.get(position - 1).getDatepriority().trim());
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        // Uses the same trimmed value that isSection compares, so the header text always matches
        // the grouping.
        return arr_dashboard.get(position).getDatepriority().trim();
    }

    /**
     * Host callback; the action strings come from the click handlers above, such as
     * "filter_owner", "U", "D" or the check-in constants.
     */
    public interface DashboardAction {
        void OnSelectPanel(DashboardDataEntity.Data data, String action);

        void OnClickCallButton(DashboardDataEntity.Data data);
    }

    /**
     * Inner class so it can use the adapter's context for the nested list's layout manager.
     */
    class ViewDashboard extends RecyclerView.ViewHolder {
        private CircleImageView img_cddv2_user_pic, img_cddv2_task_type;
        private TextView txt_cddv2_taskname, txt_cddv2_taskstatus;
        private ImageView img_cddv2_priority;
        private com.rey.material.widget.Button btn_cddv2_phone;
        private RecyclerView rv_cddv2_task_detail;

        /**
         * Container of the option panel; its visibility reflects whether this card is expanded.
         */
        private View btn_panel;

        private ConstraintLayout constraint_panel, ll_cddv2_panel_edit, ll_cddv2_panel_schedule, ll_cddv2_panel_priority, ll_cddv2_panel_comment, ll_cddv2_panel_delete, ll_cddv2_panel_status, ll_cddv2_panel_checkin, ll_cddv2_panel_activity, ll_cddv2_panel_checklist;
        private TextView txt_cddv2_panel_checkin, txt_cddv2_panel_edit;
        private ImageView img_cddv2_panel_edit;

        private ConstraintLayout rl_cddv2_dashboard;
        private ConstraintLayout constraint_dashboard_data;


        ViewDashboard(View v) {
            super(v);
            rl_cddv2_dashboard = v.findViewById(R.id.rl_cddv2_dashboard);

            constraint_dashboard_data = v.findViewById(R.id.constraint_dashboard_data);

            img_cddv2_user_pic = v.findViewById(R.id.img_cddv2_user_pic);
            img_cddv2_task_type = v.findViewById(R.id.img_cddv2_task_type);
            txt_cddv2_taskname = v.findViewById(R.id.txt_cddv2_taskname);
            txt_cddv2_taskstatus = v.findViewById(R.id.txt_cddv2_taskstatus);
            img_cddv2_priority = v.findViewById(R.id.img_cddv2_priority);
            btn_cddv2_phone = v.findViewById(R.id.btn_cddv2_phone);
            rv_cddv2_task_detail = v.findViewById(R.id.rv_cddv2_task_detail);
            // The nested detail list gets a vertical layout manager once per holder, while its
            // adapter is replaced on each bind.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_cddv2_task_detail.setLayoutManager(mLayoutManager);

            // The panel entries are looked up inside the included panel layout rather than the
            // whole card.
            btn_panel = v.findViewById(R.id.rv_cddv2_button_panel_layout);
            constraint_panel = btn_panel.findViewById(R.id.ll_cddv2_option_panel);
            ll_cddv2_panel_edit = btn_panel.findViewById(R.id.ll_cddv2_panel_edit);
            ll_cddv2_panel_schedule = btn_panel.findViewById(R.id.ll_cddv2_panel_schedule);
            ll_cddv2_panel_priority = btn_panel.findViewById(R.id.ll_cddv2_panel_priority);
            ll_cddv2_panel_comment = btn_panel.findViewById(R.id.ll_cddv2_panel_comment);
            ll_cddv2_panel_delete = btn_panel.findViewById(R.id.ll_cddv2_panel_delete);
            ll_cddv2_panel_status = btn_panel.findViewById(R.id.ll_cddv2_panel_status);
            ll_cddv2_panel_checkin = btn_panel.findViewById(R.id.ll_cddv2_panel_checkin);
            ll_cddv2_panel_activity = btn_panel.findViewById(R.id.ll_cddv2_panel_activity);
            ll_cddv2_panel_checklist = btn_panel.findViewById(R.id.ll_cddv2_panel_checklist);
            txt_cddv2_panel_checkin = btn_panel.findViewById(R.id.txt_cddv2_panel_checkin);
            txt_cddv2_panel_edit = btn_panel.findViewById(R.id.txt_cddv2_panel_edit);
            img_cddv2_panel_edit = btn_panel.findViewById(R.id.img_cddv2_panel_edit);
        }

    }
}
