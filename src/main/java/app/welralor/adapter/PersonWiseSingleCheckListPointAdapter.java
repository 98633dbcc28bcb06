/*
 * Lists the points of one checklist as rows, each with a checkbox, a name, an attachment icon and
 * an option menu. The rows come from checkListCardDetailsArrayList when the type equals the
 * LBL_PERSONWISE string (ignoring case), otherwise from personDetailEntities. Binding sets each
 * checkbox from the stored completion flag while its listener is detached, then attaches a
 * listener that reports user toggles with SelectedPersonId. The option menu's delete,
 * add-attachment and view-attachment items report the point's detail id as text, together with the
 * type and the point itself. The adapter changes no list or flag itself; every action goes out
 * through OnItemClicklistner.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.CheckListWisePersonDetailEntity;
import app.welralor.entities.PersonWiseCheckListDetailEntity;
import app.welralor.utilities.AttachmentPicker;

import java.util.ArrayList;

public class PersonWiseSingleCheckListPointAdapter extends RecyclerView.Adapter<PersonWiseSingleCheckListPointAdapter.CheckListDetailHolder>
                                                    implements AttachmentPicker.onAttachmentSelection {

    private Context context;
    private ArrayList<PersonWiseCheckListDetailEntity.Data.CheckListCardDetails> checkListCardDetailsArrayList;
    private ArrayList<CheckListWisePersonDetailEntity.Data.PersonDetailEntities> personDetailEntities;
    private OnItemClicklistner itemClicklistner;
    private String CheckListType;
    /**
     * Person id reported with status changes. It stays 0 when the constructor without personId is
     * used.
     */
    private int SelectedPersonId;

    public PersonWiseSingleCheckListPointAdapter(Context context,
                                                 ArrayList<PersonWiseCheckListDetailEntity.Data.CheckListCardDetails> checkListCardDetailsArrayList,
                                                 ArrayList<CheckListWisePersonDetailEntity.Data.PersonDetailEntities> personDetailEntities,
                                                 String type, OnItemClicklistner itemClicklistner) {
        this.context = context;
        this.checkListCardDetailsArrayList = checkListCardDetailsArrayList;
        this.personDetailEntities = personDetailEntities;
        this.CheckListType = type;
        this.itemClicklistner = itemClicklistner;
    }

    /**
     * PersonWiseCheckListDetailAdapter calls this constructor, passing 0 in PERSONWISE mode and
     * the row's person id otherwise.
     */
    public PersonWiseSingleCheckListPointAdapter(Context context,
                                                 ArrayList<PersonWiseCheckListDetailEntity.Data.CheckListCardDetails> checkListCardDetailsArrayList,
                                                 ArrayList<CheckListWisePersonDetailEntity.Data.PersonDetailEntities> personDetailEntities,
                                                 String type, int personId, OnItemClicklistner itemClicklistner) {
        this.context = context;
        this.checkListCardDetailsArrayList = checkListCardDetailsArrayList;
        this.personDetailEntities = personDetailEntities;
        this.CheckListType = type;
        this.SelectedPersonId = personId;
        this.itemClicklistner = itemClicklistner;
    }

    @NonNull
    @Override
    public CheckListDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checklist_detail, parent, false);
        CheckListDetailHolder checkListDetailHolder = new CheckListDetailHolder(view);
        return checkListDetailHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListDetailHolder holder, int i) {

        // The mode is chosen from the type on each bind. getItemCount uses the same test, so i
        // indexes the matching list.
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_PERSONWISE))) {

            if (checkListCardDetailsArrayList.size() > 0) {

                // Each bind captures this row's point in the lambdas below, so the listeners from
                // an earlier bind of a recycled holder are replaced rather than reused.
                PersonWiseCheckListDetailEntity.Data.CheckListCardDetails detailsArrayList = checkListCardDetailsArrayList.get(i);

                holder.txt_checklist_detail_name.setText(detailsArrayList.getDetailName());

                // The listener is removed before setChecked. Otherwise, applying the stored state
                // to a recycled checkbox would fire the previous row's listener and report a
                // change the user never made.
                holder.chk_checklist_detail.setOnCheckedChangeListener(null);
                if (detailsArrayList.isCompleted())
                    holder.chk_checklist_detail.setChecked(true);
                else
                    holder.chk_checklist_detail.setChecked(false);

                // Reports only the new state; the point's isCompleted flag is not updated here.
                holder.chk_checklist_detail.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                    itemClicklistner.OnStatusChange(detailsArrayList, CheckListType, isChecked, SelectedPersonId);

                });

                if (detailsArrayList.isDocumentExists())
                    holder.iv_attachment.setVisibility(View.VISIBLE);
                else
                    holder.iv_attachment.setVisibility(View.GONE);

                // The menu is built on each tap and anchored to the option text.
                holder.txt_detail_option_menu.setOnClickListener(view -> {
                    PopupMenu popupMenu = new PopupMenu(context, holder.txt_detail_option_menu);
                    popupMenu.inflate(R.menu.checklist_menu3);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.menu_delete_checklist: {
                                // The id goes out as text; for example, an id of 42 becomes "42".
                                itemClicklistner.OnItemRemove(String.valueOf(detailsArrayList.getCheckListDetailId()), CheckListType, detailsArrayList);
                            }
                            break;
                            case R.id.menu_add_attachment: {
                                itemClicklistner.AddAttachment(String.valueOf(detailsArrayList.getCheckListDetailId()), CheckListType, detailsArrayList);
                            }
                            break;
                            case R.id.menu_view_attachment: {
                                itemClicklistner.ViewAttachment(String.valueOf(detailsArrayList.getCheckListDetailId()), CheckListType, detailsArrayList);
                            }
                            break;
                        }

                        // Returning false tells PopupMenu the click was not consumed. The callback
                        // has already run by then.
                        return false;
                    });
                    popupMenu.show();
                });
            }

        } else {

            if (personDetailEntities.size() > 0) {

                // Builds the same row layout and menu as the other branch, from a person's point;
                // isComplete is this entity's completion flag.
                CheckListWisePersonDetailEntity.Data.PersonDetailEntities detailArrayList =  personDetailEntities.get(i);

                holder.txt_checklist_detail_name.setText(detailArrayList.getDetailName());

                // Detached for the same reason as in the other branch, before the stored state is
                // applied.
                holder.chk_checklist_detail.setOnCheckedChangeListener(null);
                if (detailArrayList.isComplete())
                    holder.chk_checklist_detail.setChecked(true);
                else
                    holder.chk_checklist_detail.setChecked(false);


                if (detailArrayList.isDocumentExists())
                    holder.iv_attachment.setVisibility(View.VISIBLE);
                else
                    holder.iv_attachment.setVisibility(View.GONE);

                // Attached after the checkbox state is applied, so binding itself never reaches
                // OnStatusChange.
                holder.chk_checklist_detail.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                    itemClicklistner.OnStatusChange(detailArrayList, CheckListType, isChecked, SelectedPersonId);

                });

                holder.txt_detail_option_menu.setOnClickListener(view -> {

                    PopupMenu popupMenu = new PopupMenu(context, holder.txt_detail_option_menu);
                    popupMenu.inflate(R.menu.checklist_menu3);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.menu_delete_checklist: {
                                itemClicklistner.OnItemRemove(String.valueOf(detailArrayList.getCheckListDetailId()), CheckListType, detailArrayList);
                            }
                            break;
                            case R.id.menu_add_attachment: {
                                itemClicklistner.AddAttachment(String.valueOf(detailArrayList.getCheckListDetailId()), CheckListType, detailArrayList);
                            }
                            break;
                            case R.id.menu_view_attachment: {
                                itemClicklistner.ViewAttachment(String.valueOf(detailArrayList.getCheckListDetailId()), CheckListType, detailArrayList);
                            }
                            break;
                        }
                        return false;
                    });
                    popupMenu.show();
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with the branch test in onBindViewHolder, so that every bound position exists
        // in the list read there.
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_PERSONWISE)))
            return checkListCardDetailsArrayList.size();
        else
            return personDetailEntities.size();
    }

    /**
     * Callbacks for point actions. Value is the detail id as text, item is the bound entity of
     * whichever type the mode uses, and pID is SelectedPersonId.
     */
    public interface OnItemClicklistner {
        void OnItemRemove(String Value, String CheckListType, Object item);
        void AddAttachment(String Value, String CheckListType, Object item);
        void ViewAttachment(String Value, String CheckListType, Object item);
        void OnStatusChange(Object item, String CheckListType, boolean isChecked, int pID);
    }

    /**
     * Static, since it only caches the row's views for onBindViewHolder to fill in.
     */
    public static class CheckListDetailHolder extends RecyclerView.ViewHolder {

        private TextView txt_checklist_detail_name, txt_detail_option_menu;
        private LinearLayout ll_checklist_detail;
        private CheckBox chk_checklist_detail;
        private ImageView iv_attachment;

        public CheckListDetailHolder(@NonNull View itemView) {
            super(itemView);
            txt_checklist_detail_name = itemView.findViewById(R.id.txt_checklist_detail_name);
            txt_detail_option_menu = itemView.findViewById(R.id.txt_detail_option_menu);
            ll_checklist_detail = itemView.findViewById(R.id.ll_checklist_detail);
            chk_checklist_detail = itemView.findViewById(R.id.chk_checklist_detail);
            iv_attachment = itemView.findViewById(R.id.iv_attachment);
        }
    }

    //not make any use
    @Override
    public void onSelection(String Title, String message) {

    }

}
