/*
 * Binds a family member's insurance records into cards, each showing the insurance number, an
 * optional edit link and a horizontal strip of attachments. Attachments with a non-empty document
 * name become name/id pairs that a FamilyMemberAttachmentListAdapter shows inside the card. A tap
 * on an attachment reaches the caller's OnViewImageOnly through viewListner, which is built in the
 * constructor. A tap on edit reaches OnAction, with the localized "edit" string as the type. The
 * caller's list is read directly on every bind and count.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.Smart;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.GetFamilyMemberDataEntity;

import java.util.ArrayList;

public class FamilyMemberInsuranceListAdapter extends RecyclerView.Adapter<FamilyMemberInsuranceListAdapter.InsuranceHolder> {
    private Context context;
    /**
     * Adapts the attachment adapter's three-argument callback to
     * OnInsuranceModifyListner.OnViewImageOnly, dropping the position.
     */
    private FamilyMemberAttachmentListAdapter.OnViewListner viewListner;
    /**
     * Fixed at construction, and decides on each bind whether the edit link is VISIBLE or GONE.
     */
    private boolean is_Editable = false;
    public interface OnInsuranceModifyListner {
        void OnAction(GetFamilyMemberDataEntity.Data.InsuranceData insuranceData, String type);
        void OnViewImageOnly(String document_id,String document_name);
    }

    private OnInsuranceModifyListner modifyListner;
    private ArrayList<GetFamilyMemberDataEntity.Data.InsuranceData> InsuranceList;

    public FamilyMemberInsuranceListAdapter(Context context, ArrayList<GetFamilyMemberDataEntity.Data.InsuranceData> insuranceList, OnInsuranceModifyListner modifyListner, boolean is_Editable) {
        this.context = context;
        InsuranceList = insuranceList;
        this.is_Editable = is_Editable;
        this.modifyListner = modifyListner;
        viewListner = (document_id, document_name, postion) -> {
            modifyListner.OnViewImageOnly(document_id,document_name);
        };
    }

    /**
     * Reassigned on every bind that has named attachments, so it refers only to the adapter of the
     * card bound most recently.
     */
    private FamilyMemberAttachmentListAdapter attachmentListAdapter;
    private int width, height;

    @NonNull
    @Override
    public InsuranceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.card_member_insurance, parent, false);
        InsuranceHolder holder = new InsuranceHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull InsuranceHolder holder, int position) {
        // The list is not copied, so this guard and getItemCount both follow any change the caller
        // makes to it.
        if (InsuranceList.size() > 0) {
            GetFamilyMemberDataEntity.Data.InsuranceData data = InsuranceList.get(position);
            if (data != null) {
                holder.txt_insurance_number.setText(data.getInsuranceno());
                if (is_Editable)
                    holder.txt_edit_insurance_data.setVisibility(View.VISIBLE);
                else
                    holder.txt_edit_insurance_data.setVisibility(View.GONE);
                // Only attachments with a non-empty document name are kept, with the numeric id
                // turned into a string as the value; e.g. three attachments where one has a blank
                // name give a strip of two.
                if(data.getAttachmentList().size() > 0) {
                    ArrayList<KeyValueEntity> lst_attachment = new ArrayList<>();
                    for (GetFamilyMemberDataEntity.Data.InsuranceData.Attachment entity : data.getAttachmentList()) {
                        if(!Smart.isStringNullOrEmpty(entity.getDocumentname()))
                            lst_attachment.add(new KeyValueEntity(entity.getDocumentname(),String.valueOf(entity.getDocumentid())));
                    }
                    if(lst_attachment.size() > 0) {
                        // Each bind that reaches here gives the holder a fresh adapter over this
                        // card's attachments, replacing whatever a recycled holder showed.
                        attachmentListAdapter = new FamilyMemberAttachmentListAdapter(context, lst_attachment, viewListner);
                        holder.rv_insurance_attachment.setAdapter(attachmentListAdapter);

                    }
                    else
                        holder.rv_insurance_attachment.setVisibility(View.GONE);
                }
                // The listener captures this row's data and is replaced on every bind, so a reused
                // holder reports the item it currently shows; it is set even while the link is
                // GONE.
                holder.txt_edit_insurance_data.setOnClickListener(view -> {
                    modifyListner.OnAction(data, context.getResources().getString(R.string.edit));
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return InsuranceList.size();
    }

    public class InsuranceHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_insurance_attachment;
        public CustomTextView txt_insurance_number, txt_edit_insurance_data;
        private LinearLayout ll_insurance_data;

        public InsuranceHolder(@NonNull View itemView) {
            super(itemView);

            ll_insurance_data = itemView.findViewById(R.id.ll_insurance_data);
            txt_insurance_number = itemView.findViewById(R.id.txt_insurance_number);
            txt_edit_insurance_data = itemView.findViewById(R.id.txt_edit_insurance_data);

            rv_insurance_attachment = itemView.findViewById(R.id.rv_insurance_attachment);
            // Attachments scroll sideways inside the card; the layout manager is set once per
            // holder rather than on each bind.
            rv_insurance_attachment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }
}
