/*
 * Lists a customer's contact persons in a RecyclerView, filling each card with name, department,
 * mobile, landline and speciality, and passes a card tap to an optional callback. Each holder
 * looks up every row and label once when it is created. It also hides six rows that
 * onBindViewHolder never fills, and may reorder the mobile and landline rows depending on the
 * configured main URL. Binding then only sets text and stores the row position on the card, so the
 * click listener can find the tapped item.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.fragments.CustomerProfileContactPersonListEntity;
import app.welralor.interfaces.WebAPIConstants;

import java.util.ArrayList;

public class CustomerProfileContactPersonListAdapter extends RecyclerView.Adapter<CustomerProfileContactPersonListAdapter.ListViewHolder> {
    private Context context;
    private ArrayList<CustomerProfileContactPersonListEntity.Data> arr;
    /**
     * Null when the two-argument constructor is used, and taps are then ignored.
     */
    private OnContactPersonClick onContactPersonClick;

    public CustomerProfileContactPersonListAdapter(Context context, ArrayList<CustomerProfileContactPersonListEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    /**
     * Use this constructor when taps on a card should reach the caller; the listener receives the
     * item at the tapped position.
     */
    public CustomerProfileContactPersonListAdapter(Context context, ArrayList<CustomerProfileContactPersonListEntity.Data> arr, OnContactPersonClick onContactPersonClick) {
        this.context = context;
        this.arr = arr;
        this.onContactPersonClick = onContactPersonClick;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_contact_person_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        CustomerProfileContactPersonListEntity.Data data = arr.get(position);

        holder.crm_ccpl_lbl_contact_person.setText(data.getClientname());
        holder.crm_ccpl_lbl_dept.setText(data.getDepartmentname());
        holder.crm_ccpl_lbl_cell.setText(data.getMobilenumber());
        holder.crm_ccpl_lbl_phone.setText(data.getLandlinenumber());
        holder.crm_ccpl_lbl_speciality.setText(data.getSpecialityname());

        // The position goes into a view tag keyed by a resource id, as View.setTag(int, Object)
        // requires, and the listener reads it back from the clicked view rather than from the bind
        // call.
        holder.crm_ccpl_cv_contact_person_parent.setTag(R.string.POSITION, position);
        holder.crm_ccpl_cv_contact_person_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the card the listener was set on, so the cast holds only
                // while that layout element stays a CardView; this local position hides the bind
                // parameter of the same name.
                int position = (int) ((CardView) view).getTag(R.string.POSITION);
                CustomerProfileContactPersonListEntity.Data data = arr.get(position);
                // The two-argument constructor leaves no listener set
                if (onContactPersonClick != null) {
                    onContactPersonClick.onClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds references to every label and row in the card layout; many fields are looked up here,
     * but binding fills only five labels.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        public CardView crm_ccpl_cv_contact_person_parent;
        public LinearLayout crm_ccpl_ll_contact_person_parent;

        public TextView crm_ccpl_lbl_contact_person, crm_ccpl_lbl_dept, crm_ccpl_lbl_desig, crm_ccpl_lbl_phone, crm_ccpl_lbl_fax,
                crm_ccpl_lbl_email, crm_ccpl_lbl_cell, crm_ccpl_lbl_web, crm_ccpl_lbl_skype, crm_ccpl_lbl_aff_company, crm_ccpl_lbl_speciality,
                txt_cell, txt_phone;

        public RelativeLayout crm_ccpl_rl_contact_person, crm_ccpl_rl_dept, crm_ccpl_rl_desig, crm_ccpl_rl_phone, crm_ccpl_rl_fax,
                crm_ccpl_rl_email, crm_ccpl_rl_cell, crm_ccpl_rl_web, crm_ccpl_rl_skype, crm_ccpl_rl_aff_company, crm_ccpl_rl_speciality;

        public ListViewHolder(View view) {
            super(view);

            crm_ccpl_cv_contact_person_parent = view.findViewById(R.id.crm_ccpl_cv_contact_person_parent);
            crm_ccpl_ll_contact_person_parent = view.findViewById(R.id.crm_ccpl_ll_contact_person_parent);
            crm_ccpl_lbl_contact_person = view.findViewById(R.id.crm_ccpl_lbl_contact_person);
            crm_ccpl_lbl_dept = view.findViewById(R.id.crm_ccpl_lbl_dept);
            crm_ccpl_lbl_desig = view.findViewById(R.id.crm_ccpl_lbl_desig);
            crm_ccpl_lbl_phone = view.findViewById(R.id.crm_ccpl_lbl_phone);
            crm_ccpl_lbl_fax = view.findViewById(R.id.crm_ccpl_lbl_fax);
            crm_ccpl_lbl_email = view.findViewById(R.id.crm_ccpl_lbl_email);
            crm_ccpl_lbl_cell = view.findViewById(R.id.crm_ccpl_lbl_cell);
            crm_ccpl_lbl_web = view.findViewById(R.id.crm_ccpl_lbl_web);
            crm_ccpl_lbl_skype = view.findViewById(R.id.crm_ccpl_lbl_skype);
            crm_ccpl_lbl_aff_company = view.findViewById(R.id.crm_ccpl_lbl_aff_company);
            crm_ccpl_lbl_speciality = view.findViewById(R.id.crm_ccpl_lbl_speciality);
            txt_cell = view.findViewById(R.id.txt_cell);
            txt_phone = view.findViewById(R.id.txt_phone);

            crm_ccpl_rl_contact_person = view.findViewById(R.id.crm_ccpl_rl_contact_person);
            crm_ccpl_rl_dept = view.findViewById(R.id.crm_ccpl_rl_dept);
            crm_ccpl_rl_desig = view.findViewById(R.id.crm_ccpl_rl_desig);
            crm_ccpl_rl_phone = view.findViewById(R.id.crm_ccpl_rl_phone);
            crm_ccpl_rl_fax = view.findViewById(R.id.crm_ccpl_rl_fax);
            crm_ccpl_rl_email = view.findViewById(R.id.crm_ccpl_rl_email);
            crm_ccpl_rl_cell = view.findViewById(R.id.crm_ccpl_rl_cell);
            crm_ccpl_rl_web = view.findViewById(R.id.crm_ccpl_rl_web);
            crm_ccpl_rl_skype = view.findViewById(R.id.crm_ccpl_rl_skype);
            crm_ccpl_rl_aff_company = view.findViewById(R.id.crm_ccpl_rl_aff_company);
            crm_ccpl_rl_speciality = view.findViewById(R.id.crm_ccpl_rl_speciality);

            //Visibility
            crm_ccpl_rl_desig.setVisibility(View.GONE);
            // Along with the designation row above, these rows stay hidden for the holder's
            // lifetime, because the constructor runs once per inflated card and binding never
            // shows them again.
            crm_ccpl_rl_fax.setVisibility(View.GONE);
            crm_ccpl_rl_email.setVisibility(View.GONE);
            crm_ccpl_rl_web.setVisibility(View.GONE);
            crm_ccpl_rl_skype.setVisibility(View.GONE);
            crm_ccpl_rl_aff_company.setVisibility(View.GONE);
            // When the main URL contains this fixed text, ignoring case, the mobile row is moved
            // ahead of the landline row at the end of the container. Each row is removed before it
            // is added back because addView throws if the child still has a parent. Since addView
            // appends, the cell row added first ends up second to last and the phone row ends up
            // last.
            if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")) {
                crm_ccpl_ll_contact_person_parent.removeView(crm_ccpl_rl_phone);
                crm_ccpl_ll_contact_person_parent.removeView(crm_ccpl_rl_cell);

                crm_ccpl_ll_contact_person_parent.addView(crm_ccpl_rl_cell);
                crm_ccpl_ll_contact_person_parent.addView(crm_ccpl_rl_phone);

            }
            // These captions are set once per holder and replace whatever text the layout defines
            // for them.
            txt_cell.setText("Mobile No.");
            txt_phone.setText("Landline No.");
        }
    }

    /**
     * Implemented by the caller to receive the data item of a tapped contact person card.
     */
    public interface OnContactPersonClick {
        void onClick(CustomerProfileContactPersonListEntity.Data data);
    }

}
