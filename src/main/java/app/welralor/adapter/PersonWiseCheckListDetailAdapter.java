/*
 * Shows a vertical list of checklist cards, each holding a nested list of checklist points, in one
 * of two modes fixed at construction. When CheckListType matches the LBL_PERSONWISE string
 * (ignoring case), rows come from checkListDetailList and show a checklist name with an edit icon.
 * Otherwise rows come from personDetailList and show a person's name and photo. Each bind builds a
 * new PersonWiseSingleCheckListPointAdapter for the row's points and gives it the shared
 * itemClicklistner, which relays point events up to the caller's onItemClick. getItemCount and
 * onBindViewHolder apply the same mode test, so a row position always indexes the list that mode
 * uses.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.CheckListWisePersonDetailEntity;
import app.welralor.entities.PersonWiseCheckListDetailEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PersonWiseCheckListDetailAdapter extends RecyclerView.Adapter<PersonWiseCheckListDetailAdapter.CheckListPointsHolder> {
    private Context context;
    private ArrayList<PersonWiseCheckListDetailEntity.Data> checkListDetailList;
    private onItemClick onItemClick;
    private PersonWiseSingleCheckListPointAdapter singleCheckListPointAdapter;
    private String CheckListType;
    private ArrayList<CheckListWisePersonDetailEntity.Data> personDetailList;
    private PersonWiseSingleCheckListPointAdapter.OnItemClicklistner itemClicklistner;

    /**
     * These hold the points of the row bound most recently in each mode, and each bind replaces
     * them with a new list, so nested adapters made for earlier rows keep their own lists. In
     * PERSONWISE mode personDetailEntities stays the empty list made in the constructor, and in
     * the other mode checkListCardDetails does.
     */
    private ArrayList<PersonWiseCheckListDetailEntity.Data.CheckListCardDetails> checkListCardDetails;
    private ArrayList<CheckListWisePersonDetailEntity.Data.PersonDetailEntities> personDetailEntities;

    public PersonWiseCheckListDetailAdapter(Context context, ArrayList<PersonWiseCheckListDetailEntity.Data> checkListDetailList, ArrayList<CheckListWisePersonDetailEntity.Data> personDetailList , onItemClick onItemClick, String CheckListType) {
        this.context = context;
        this.checkListDetailList = checkListDetailList;
        this.onItemClick = onItemClick;
        this.personDetailList = personDetailList;
        this.CheckListType = CheckListType;
        checkListCardDetails = new ArrayList<>();
        personDetailEntities = new ArrayList<>();

        // Relays events from nested point lists to onItemClick. The three callbacks that carry a
        // point id are forwarded only when Smart.isStringNullOrEmpty(Value) is false, and status
        // changes only for a non-null item.
        itemClicklistner = new PersonWiseSingleCheckListPointAdapter.OnItemClicklistner() {
            @Override
            public void OnItemRemove(String Value, String CheckListType, Object item) {
                if(!Smart.isStringNullOrEmpty(Value))
                    onItemClick.RemovePoint(Value, CheckListType, item);
            }

            @Override
            public void AddAttachment(String Value, String CheckListType, Object item) {
                if(!Smart.isStringNullOrEmpty(Value))
                    onItemClick.AddAttachment(Value, CheckListType, item);
            }

            @Override
            public void ViewAttachment(String Value, String CheckListType, Object item) {
                if(!Smart.isStringNullOrEmpty(Value))
                    onItemClick.ViewAttachment(Value, CheckListType, item);
            }

            @Override
            public void OnStatusChange(Object item, String CheckListType, boolean isChecked, int pID) {
                if(item !=null)
                    onItemClick.OnStatusChange(item, CheckListType, isChecked, pID);
            }
        };
    }

    @NonNull
    @Override
    public CheckListPointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.card_checklist_point, parent, false);
        CheckListPointsHolder checkListPointsHolder = new CheckListPointsHolder(view);
        return checkListPointsHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListPointsHolder holder, int position) {

        // The same comparison in getItemCount decides which list a position indexes.
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_PERSONWISE))) {

            if (checkListDetailList.size() > 0) {
                PersonWiseCheckListDetailEntity.Data checkListPoint = checkListDetailList.get(position);
                holder.txt_checklist_name.setText(checkListPoint.getCheckListName());
                // setPadding takes raw pixels, so this left inset of 10 does not scale with screen
                // density.
                holder.txt_checklist_name.setPadding(10, 0, 0 , 0);
                holder.rl_person_image.setVisibility(View.GONE);
                holder.iv_edit_checklist.setVisibility(View.VISIBLE);
                holder.iv_edit_checklist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Captures this row's Data, so the edit callback receives the checklist
                        // that was shown when the icon was tapped.
                        onItemClick.OnEdit(checkListPoint, CheckListType);
                    }
                });

                if (checkListPoint.getCheckListCardDetails().size() > 0) {
                    // A new list per bind keeps the adapter built for this row from sharing
                    // storage with the next row's bind.
                    checkListCardDetails = new ArrayList<>();
                    checkListCardDetails.addAll(checkListPoint.getCheckListCardDetails());

                    if (checkListCardDetails.size() > 0) {
                        singleCheckListPointAdapter = new PersonWiseSingleCheckListPointAdapter(context, checkListCardDetails, personDetailEntities, CheckListType, 0, itemClicklistner);
                        holder.rv_checklist_detail.setAdapter(singleCheckListPointAdapter);
                    }
                } else {
                    // Clears the nested list so a recycled holder does not keep showing another
                    // row's points.
                    holder.rv_checklist_detail.setAdapter(null);
                }
            }

        } else {

            if(personDetailList.size() > 0) {

                CheckListWisePersonDetailEntity.Data data = personDetailList.get(position);
                if(holder.rl_person_image.getVisibility() == View.GONE)
                    holder.rl_person_image.setVisibility(View.VISIBLE);

                holder.iv_edit_checklist.setVisibility(View.GONE);

                // Glide shows a drawable built from the person's name while the image loads and
                // another on failure. DiskCacheStrategy.ALL caches both the fetched and the
                // transformed image on disk.
                Glide.with(context).load(data.getProfileImage()).apply(
                        new RequestOptions()
                                .placeholder(Smart.CreateNameDrawable(data.getPersonName(), 20, 50, 50))
                                .error(Smart.CreateNameDrawable(data.getPersonName(), 19, 45, 45))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(holder.img_user_pic);

                holder.txt_checklist_name.setText(data.getPersonName());

                if(data.getPersonDetailEntities().size() > 0) {
                    personDetailEntities =  new ArrayList<>();
                    personDetailEntities.addAll(data.getPersonDetailEntities());

                    if(personDetailEntities.size() > 0) {
                        // Passes the row's person id so that OnStatusChange reports which person a
                        // ticked point belongs to.
                        singleCheckListPointAdapter = new PersonWiseSingleCheckListPointAdapter(context, checkListCardDetails, personDetailEntities, CheckListType, data.getPersonID(), itemClicklistner);
                        holder.rv_checklist_detail.setAdapter(singleCheckListPointAdapter);
                    }
                } else {
                    // Clears the nested list in the same way for persons with no points.
                    holder.rv_checklist_detail.setAdapter(null);
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_PERSONWISE)))
            return checkListDetailList.size();
        else
           return personDetailList.size();
    }

    /**
     * Non-static because it reads the adapter's context. The vertical layout manager is set once
     * here, so each bind only swaps the nested adapter.
     */
    public class CheckListPointsHolder extends RecyclerView.ViewHolder {
        private TextView txt_checklist_name, txt_option_menu;
        private RecyclerView rv_checklist_detail;
        private RelativeLayout rl_person_image;
        private ImageView img_user_pic, iv_edit_checklist;

        public CheckListPointsHolder(@NonNull View itemView) {
            super(itemView);
            txt_checklist_name = itemView.findViewById(R.id.txt_checklist_name);
            rv_checklist_detail = itemView.findViewById(R.id.rv_checklist_detail);
            rl_person_image = itemView.findViewById(R.id.rl_person_image);
            img_user_pic = itemView.findViewById(R.id.img_user_pic);
            iv_edit_checklist = itemView.findViewById(R.id.iv_edit_checklist);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_checklist_detail.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Callbacks for the caller. OnEdit comes from a row's edit icon with its
     * PersonWiseCheckListDetailEntity.Data. The other four are relayed from nested point rows
     * after the checks in itemClicklistner, and their pID is 0 in PERSONWISE mode.
     */
    public interface onItemClick {
        void OnEdit(Object item, String CheckListType);

        void RemovePoint(String Value, String CheckListType, Object item);

        void AddAttachment(String Value, String CheckListType, Object item);

        void ViewAttachment(String Value, String CheckListType, Object item);

        void OnStatusChange(Object item, String CheckListType, boolean isChecked, int pID);
    }


}
