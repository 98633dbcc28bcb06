/*
 * Lists leads as cards showing name, client, type, items, category, brand, contact, status and
 * date range, and hides each optional row when its value is empty. All user actions go through one
 * OnClickEvents callback. OnClickDelete serves the delete, open and form actions, which are told
 * apart by a last argument of "Delete", "Edit" or "Form". OnClickNumber reports a tap on a link
 * inside the contact detail. Each clickable view stores its row index in a tag at bind time, and
 * its handler looks the lead up in the list when clicked, so recycled views report the row they
 * currently show.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.LeadListEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class LeadListAdapter extends RecyclerView.Adapter<LeadListAdapter.LeadListViewHolder> {

    private Context context;
    /**
     * Backing list. Handlers index into it when clicked, so it must still match the displayed rows
     * at that moment.
     */
    private ArrayList<LeadListEntity.LeadListData> arr;
    private OnClickEvents onClickEvents;
    private String CompanyId;
    /**
     * Read only in the holder constructor, so it decides the form button's visibility once per
     * holder.
     */
    private boolean showDynamicForm;

    public LeadListAdapter(Context context, ArrayList<LeadListEntity.LeadListData> arr,
                           OnClickEvents onClickEvents, boolean showDynamicForm) {
        this.context = context;
        this.arr = arr;
        this.onClickEvents = onClickEvents;
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");
        this.showDynamicForm = showDynamicForm;
    }

    @NonNull
    @Override
    public LeadListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_lead_list, parent, false);
        return new LeadListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadListViewHolder holder, int position) {
        final LeadListEntity.LeadListData listData = arr.get(position);
        holder.txt_cv_lead_list_lead_name.setText(listData.leadname);
        holder.txt_cv_lead_list_contact_detail.setTag(R.string.POSITION, position);
        if (!Smart.isStringNullOrEmpty(listData.leadtypename)) {
            holder.rl_lead_type.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_lead_type.setText(listData.leadtypename);
        } else {
            holder.rl_lead_type.setVisibility(View.GONE);
        }

        holder.txt_cv_lead_list_client_name.setText(listData.clientname);

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the items
        // row.
        if (TextUtils.isEmpty(listData.itemlist)) {
            holder.rl_lead_item.setVisibility(View.GONE);
        } else {
            holder.rl_lead_item.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_item.setText(listData.itemlist);
        }

        // The delete button is wired and shown only when Smart.CheckUserPermission returns true
        // for the Leads / IsDelete pair; otherwise it is hidden.
        if (Smart.CheckUserPermission("Leads", "IsDelete")) {
            // Uses its own tag key, KEY_LEAD_LIST, instead of the POSITION key used on the card
            // and the contact text.
            holder.btn_cv_lead_list_delete.setTag(R.string.KEY_LEAD_LIST, position);
            holder.btn_cv_lead_list_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Button btn_delete = (Button) view;
                    int pos = (int) btn_delete.getTag(R.string.KEY_LEAD_LIST);
                    LeadListEntity.LeadListData listData = arr.get(pos);
                    onClickEvents.OnClickDelete(listData.leadid, "", "", listData.leadstartdate,
                            listData.leadenddate, listData.getLeadstatus(), pos, "Delete");
                }
            });
            holder.btn_cv_lead_list_delete.setVisibility(View.VISIBLE);
        } else {
            holder.btn_cv_lead_list_delete.setVisibility(View.GONE);
        }

        holder.btn_cv_lead_list_dynamic_form.setTag(R.string.POSITION1, position);
        holder.btn_cv_lead_list_dynamic_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button btn = (Button) view;
                int pos = (int) btn.getTag(R.string.POSITION1);
                LeadListEntity.LeadListData listData = arr.get(pos);
                // The form action needs only the lead id and position, so the other fields are
                // passed empty.
                onClickEvents.OnClickDelete(listData.leadid, "", "", "",
                        "", "", pos, "Form");
            }
        });

        holder.cv_lead_list.setTag(R.string.POSITION, position);
        holder.cv_lead_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView cardView = (CardView) view;
                int pos = (int) cardView.getTag(R.string.POSITION);
                LeadListEntity.LeadListData listData = arr.get(pos);
                // A card tap sends the full contact and date data, with "Edit" as the action.
                onClickEvents.OnClickDelete(listData.leadid, listData.contactperson, listData.contactdetail,
                        listData.leadstartdate, listData.leadenddate, listData.getLeadstatus(), pos, "Edit");
            }
        });

        //region Lead Status
        String status = listData.leadstatus;
        holder.txt_cv_lead_list_status.setText(status);
        int statusColor;
        // Matching ignores case, and an unrecognised status falls back to the same green as
        // active. For example, "WON" or "won" gives red and "Lost" gives black.
        if (status.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
            statusColor = R.color.GreenColor;
        } else if (status.equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
            statusColor = R.color.Red;
        } else if (status.equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
            statusColor = R.color.black;
        } else if (status.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
            statusColor = R.color.yellow;
        } else if (status.equalsIgnoreCase(Constants.LEAD_STATUS_NOT_INTERESTED)) {
            statusColor = R.color.NotInterested;
        } else {

            statusColor = R.color.GreenColor;
        }
        holder.txt_cv_lead_list_status.setTextColor(ContextCompat.getColor(context, statusColor));
        //endregion

        //region Set Start Date & End Date
        String duration = listData.leadstartdate.equalsIgnoreCase(listData.leadenddate) ?
                listData.leadstartdate :
                listData.leadstartdate + " To " + listData.leadenddate;
        // Equal start and end dates (compared ignoring case) show one date; otherwise both are
        // joined, so start A and end B show "A To B".
        holder.txt_cv_lead_list_duration.setText(duration);
        //endregion

        //region Set category, brand, contact person
        if (!Smart.isStringNullOrEmpty(listData.getCategory())) {
            holder.rl_lead_category.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_lead_category.setText(listData.category);
        } else {
            holder.rl_lead_category.setVisibility(View.GONE);
        }

        if (!Smart.isStringNullOrEmpty(listData.getBrandname())) {
            holder.rl_lead_brand.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_lead_brand.setText(listData.getBrandname());
        } else {
            holder.rl_lead_brand.setVisibility(View.GONE);
        }

        // A contact person made only of whitespace hides both the row and its text view.
        if (listData.contactperson.trim().length() > 0) {
            holder.rl_contact_person.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_contact_person.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_contact_person.setText(listData.contactperson);
        } else {
            holder.rl_contact_person.setVisibility(View.GONE);
            holder.txt_cv_lead_list_contact_person.setVisibility(View.GONE);
        }

        // Dashes are removed before the emptiness check, so a detail made only of dashes and
        // spaces, such as " - ", hides the view; the shown text is trimmed but keeps its dashes.
        if (listData.contactdetail.replace("-", "").trim().length() > 0) {
            holder.txt_cv_lead_list_contact_detail.setVisibility(View.VISIBLE);
            holder.txt_cv_lead_list_contact_detail.setText(listData.contactdetail.trim());
        } else {
            holder.txt_cv_lead_list_contact_detail.setVisibility(View.GONE);
        }
        //endregion

        holder.txt_cv_lead_list_contact_detail.setMovementMethod(LinkMovementMethod.getInstance());

        // Maps the touch to the clickable span under the finger and handles it here instead of
        // leaving it to the movement method. Returning false for touches outside a link lets the
        // TextView's normal touch handling continue.
        holder.txt_cv_lead_list_contact_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                boolean consumed = false;
                TextView edit = (TextView) v;
                CharSequence text = edit.getText();
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
                int action = event.getAction();
                ClickableSpan[] link;
                // Down and up are both checked so a press on a link is consumed from its start,
                // but only up performs the click.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point from view coordinates to text-layout coordinates by
                    // removing padding and adding scroll. For example, x 50 with total left
                    // padding 10 and scroll 0 becomes 40.
                    x -= edit.getTotalPaddingLeft();
                    y -= edit.getTotalPaddingTop();
                    x += edit.getScrollX();
                    y += edit.getScrollY();

                    Layout layout = edit.getLayout();
                    // The line under y, then the character offset nearest x on that line, locate
                    // the text position; getSpans over the empty range at that offset returns the
                    // spans covering it.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    link = buffer.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            // The span's own click runs first, then the host is told which lead
                            // was tapped, using the position tag set during bind.
                            link[0].onClick(edit);
                            int pos = (int) edit.getTag(R.string.POSITION);
                            LeadListEntity.LeadListData listData = arr.get(pos);
                            onClickEvents.OnClickNumber(listData);
                        }
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class LeadListViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_lead_list;
        private RelativeLayout rl_lead_type, rl_lead_category, rl_contact_person;
        private TextView txt_cv_lead_list_lead_name, txt_cv_lead_list_lead_type,
                txt_cv_lead_list_client_name, txt_cv_lead_list_duration, txt_cv_lead_list_contact_person,
                txt_cv_lead_list_contact_detail, txt_cv_lead_list_status, txt_cv_lead_list_item,
                txt_cv_lead_list_lead_category;
        private RelativeLayout rl_lead_brand;
        private TextView txt_cv_lead_list_lead_brand;
        private Button btn_cv_lead_list_delete;
        private Button btn_cv_lead_list_dynamic_form;
        private RelativeLayout rl_lead_item;

        public LeadListViewHolder(View itemView) {
            super(itemView);
            cv_lead_list = itemView.findViewById(R.id.cv_lead_list);
            rl_lead_type = itemView.findViewById(R.id.rl_cv_lead_list_lead_type);
            rl_lead_category = itemView.findViewById(R.id.rl_lead_category);
            rl_contact_person = itemView.findViewById(R.id.rl_contact_person);
            txt_cv_lead_list_lead_name = itemView.findViewById(R.id.txt_cv_lead_list_lead_name);
            txt_cv_lead_list_lead_type = itemView.findViewById(R.id.txt_cv_lead_list_lead_type);
            txt_cv_lead_list_client_name = itemView.findViewById(R.id.txt_cv_lead_list_client_name);
            txt_cv_lead_list_duration = itemView.findViewById(R.id.txt_cv_lead_list_duration);
            txt_cv_lead_list_contact_person = itemView.findViewById(R.id.txt_cv_lead_list_contact_person);
            txt_cv_lead_list_contact_detail = itemView.findViewById(R.id.txt_cv_lead_list_contact_detail);
            txt_cv_lead_list_status = itemView.findViewById(R.id.txt_cv_lead_list_status);
            txt_cv_lead_list_item = itemView.findViewById(R.id.txt_cv_lead_list_item);
            txt_cv_lead_list_lead_category = itemView.findViewById(R.id.txt_cv_lead_list_lead_category);
            rl_lead_brand = itemView.findViewById(R.id.rl_lead_brand);
            txt_cv_lead_list_lead_brand = itemView.findViewById(R.id.txt_cv_lead_list_lead_brand);
            btn_cv_lead_list_delete = itemView.findViewById(R.id.btn_cv_lead_list_delete);
            btn_cv_lead_list_dynamic_form = itemView.findViewById(R.id.btn_cv_lead_list_dynamic_form);
            rl_lead_item = itemView.findViewById(R.id.rl_lead_item);

            // Decided once per holder, because showDynamicForm is fixed when the adapter is built.
            if (showDynamicForm)
                btn_cv_lead_list_dynamic_form.setVisibility(View.VISIBLE);
            else btn_cv_lead_list_dynamic_form.setVisibility(View.GONE);
        }

    }

    /**
     * OnClickDelete handles every card action, told apart by calling; OnClickNumber receives the
     * whole lead row.
     */
    public interface OnClickEvents {
        void OnClickDelete(String leadid, String contactperson, String contactnumber,
                           String leadstartdate, String leadenddate, String leadstatus, int pos,
                           String calling);

        void OnClickNumber(LeadListEntity.LeadListData listData);
    }
}
