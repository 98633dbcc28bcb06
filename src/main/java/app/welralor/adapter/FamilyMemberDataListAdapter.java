package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.GetFamilyMemberDataEntity;

import java.util.ArrayList;

/**
 * One card per family member: name, relation, birth date, mobile and gender, an edit action, and
 * the member's insurance entries (read-only) with their attachments.
 */
public class FamilyMemberDataListAdapter extends RecyclerView.Adapter<FamilyMemberDataListAdapter.MemberHolder> {

    private final Context context;
    private final ArrayList<GetFamilyMemberDataEntity.Data> memberList;
    private final OnActionListner actionListner;
    private final FamilyMemberInsuranceListAdapter.OnInsuranceModifyListner insuranceListner;

    public interface OnActionListner {
        void OnEdit(GetFamilyMemberDataEntity.Data memberData);

        void OnViewOnly(String filePath, String fileName);
    }

    public FamilyMemberDataListAdapter(Context context, ArrayList<GetFamilyMemberDataEntity.Data> memberList, OnActionListner actionListner) {
        this.context = context;
        this.memberList = memberList;
        this.actionListner = actionListner;
        // Insurance rows here are not editable, so only attachment taps are passed on.
        insuranceListner = new FamilyMemberInsuranceListAdapter.OnInsuranceModifyListner() {
            @Override
            public void OnAction(GetFamilyMemberDataEntity.Data.InsuranceData insuranceData, String type) {
            }

            @Override
            public void OnViewImageOnly(String document_id, String document_name) {
                actionListner.OnViewOnly(document_id, document_name);
            }
        };
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_family_member, parent, false);
        return new MemberHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        final GetFamilyMemberDataEntity.Data member = memberList.get(position);
        holder.txt_member_name.setText(member.getMembername());
        holder.txt_member_relation.setText(member.getRelationshipname());
        holder.txt_member_dob.setText(member.getDob());
        holder.txt_member_mobile.setText(member.getMobileno());
        holder.txt_member_gender.setText(member.getGender());

        if (member.getInsuranceDataArrayList() != null && member.getInsuranceDataArrayList().size() > 0) {
            holder.rv_member_insurance.setVisibility(View.VISIBLE);
            holder.rv_member_insurance.setAdapter(new FamilyMemberInsuranceListAdapter(context, member.getInsuranceDataArrayList(), insuranceListner, false));
        } else {
            holder.rv_member_insurance.setVisibility(View.GONE);
        }

        holder.txt_edit_member.setOnClickListener(view -> actionListner.OnEdit(member));
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public class MemberHolder extends RecyclerView.ViewHolder {
        CustomTextView txt_member_name, txt_member_relation, txt_member_dob, txt_member_mobile, txt_member_gender, txt_edit_member;
        RecyclerView rv_member_insurance;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);
            txt_member_name = itemView.findViewById(R.id.txt_member_name);
            txt_member_relation = itemView.findViewById(R.id.txt_member_relation);
            txt_member_dob = itemView.findViewById(R.id.txt_member_dob);
            txt_member_mobile = itemView.findViewById(R.id.txt_member_mobile);
            txt_member_gender = itemView.findViewById(R.id.txt_member_gender);
            txt_edit_member = itemView.findViewById(R.id.txt_edit_member);
            rv_member_insurance = itemView.findViewById(R.id.rv_member_insurance);
            rv_member_insurance.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }
}
