/*
 * Serves one checklist screen in two modes, chosen by the CheckListType string. In checklist-wise
 * mode it lists checklist names with an edit icon. In person-wise mode it lists people with a
 * photo and completion counts. onBindViewHolder and getItemCount both compare the type with the
 * LBL_CHECKLISTWISE label, ignoring case, so the list that gives the count is the same list read
 * while binding. Taps go to the onItemClick callbacks with the tapped entry and its position.
 * Which row views show is set on every bind in each branch.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.CheckListEntity;
import app.welralor.entities.CheckListPersonWiseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.CheckListHolder> {

    private Context context;
    private ArrayList<CheckListEntity.Data> checkList;
    private CheckListAdapter.onItemClick onItemClick;
    /**
     * Read only in person-wise mode, while checkList is read only in checklist-wise mode. Each
     * list must be non-null in its own mode, because getItemCount calls size() on it without a
     * check.
     */
    private ArrayList<CheckListPersonWiseEntity.Data> checkListPersonWise;
    /**
     * Set only by the constructor. Any value other than the checklist-wise label, compared without
     * case, selects person-wise mode.
     */
    private String CheckListType;

    public CheckListAdapter(Context context, ArrayList<CheckListEntity.Data> checkList, ArrayList<CheckListPersonWiseEntity.Data> checkListPersonWise, onItemClick onItemClick, String CheckListType) {
        this.context = context;
        this.checkListPersonWise = checkListPersonWise;
        this.checkList = checkList;
        this.onItemClick = onItemClick;
        this.CheckListType = CheckListType;
    }

    @NonNull
    @Override
    public CheckListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_data_checklist, parent, false);
        return new CheckListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListHolder checkListHolder, int position) {
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_CHECKLISTWISE))) {

            // Checklist-wise rows hide the photo and status line and show the edit icon.
            // view_indicator is not touched here, so it keeps its layout visibility.
            checkListHolder.rl_person_image.setVisibility(View.GONE);
            checkListHolder.txt_checklist_status.setVisibility(View.GONE);
            checkListHolder.iv_edit_checklist.setVisibility(View.VISIBLE);

            // This guard does not protect getItemCount, which already calls checkList.size() and
            // decides how many positions get bound.
            if (checkList != null && checkList.size() > 0) {

                CheckListEntity.Data checkListData = checkList.get(position);
                if (checkListData != null) {
                    checkListHolder.txt_person_name.setText(checkListData.getCheckListName());
                    // setPadding takes pixels, so this is 5px left and 5px bottom, not
                    // density-scaled.
                    checkListHolder.txt_person_name.setPadding(5, 0, 0, 5);
                    checkListHolder.txt_checklist_status.setVisibility(View.GONE);
                    // A tap on the row and a tap on the edit icon go to different callbacks, both
                    // with the same entry and position.
                    checkListHolder.cl_checklist_item.setOnClickListener(view -> onItemClick.onItemClick(checkListData, position));

                    checkListHolder.iv_edit_checklist.setOnClickListener(view -> onItemClick.onCheckListEdit(checkListData, position));
                }
            }
        } else {

            // Person-wise rows show the photo, status line and indicator and hide the edit icon,
            // so each bind undoes the visibility set by the other branch.
            checkListHolder.rl_person_image.setVisibility(View.VISIBLE);
            checkListHolder.txt_checklist_status.setVisibility(View.VISIBLE);
            checkListHolder.view_indicator.setVisibility(View.VISIBLE);
            checkListHolder.iv_edit_checklist.setVisibility(View.GONE);

            if (checkListPersonWise != null && checkListPersonWise.size() > 0) {
                CheckListPersonWiseEntity.Data data = checkListPersonWise.get(position);
                if (data != null) {
                    // While the profile image loads or if it fails, a drawable built by
                    // Smart.CreateNameDrawable from the person's name is shown. It is created
                    // twice on each bind, once for the placeholder and once for the error image.
                    Glide.with(context).load(data.getProfileImage()).apply(new RequestOptions()
                            .placeholder(Smart.CreateNameDrawable(data.getPersonName(), 20, 50, 50))
                            .error(Smart.CreateNameDrawable(data.getPersonName(), 20, 50, 50))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(checkListHolder.img_user_pic);
                    checkListHolder.txt_person_name.setText(data.getPersonName());
                    // For example, 2 of 5 checklists and 7 of 10 points done gives "CheckList: 2/5
                    // Points: 7/10", with two spaces before "Points".
                    String checkListDataStr = "CheckList: " + data.getCompletedCheckListAssigned() + "/" + data.getTotalCheckListAssigned() + "  Points: " +
                            data.getCompletedCheckPoint() + "/" + data.getTotalCheckPoint();
                    checkListHolder.txt_checklist_status.setText(checkListDataStr);

                    checkListHolder.cl_checklist_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Person rows report through onPersonClick, not onItemClick, so the
                            // receiver gets the person-wise entry type.
                            onItemClick.onPersonClick(data, position);
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Uses the same case-insensitive label test as onBindViewHolder, so positions never index
        // the list that is not in use.
        if (CheckListType.equalsIgnoreCase(context.getString(R.string.LBL_CHECKLISTWISE))) {
            return this.checkList.size();
        } else {
            return this.checkListPersonWise.size();
        }
    }

    public class CheckListHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_checklist_item;
        private TextView txt_person_name, txt_checklist_status;
        private ImageView iv_delete_checklist, iv_edit_checklist;
        private CircleImageView img_user_pic;
        private RelativeLayout rl_person_image;
        private View view_indicator;

        public CheckListHolder(@NonNull View itemView) {
            super(itemView);
            iv_delete_checklist = itemView.findViewById(R.id.iv_delete_checklist);
            iv_edit_checklist = itemView.findViewById(R.id.iv_edit_checklist);
            rl_person_image = itemView.findViewById(R.id.rl_person_image);

            img_user_pic = itemView.findViewById(R.id.img_user_pic);
            txt_person_name = itemView.findViewById(R.id.txt_person_name);
            txt_checklist_status = itemView.findViewById(R.id.txt_checklist_status);
            cl_checklist_item = itemView.findViewById(R.id.cl_checklist_item);
            view_indicator = itemView.findViewById(R.id.view_indicator);
        }
    }

    /**
     * Implementers receive checklist-wise entries through onItemClick and onCheckListEdit, and
     * person-wise entries through onPersonClick, always with the adapter position.
     */
    public interface onItemClick {
        void onCheckListEdit(CheckListEntity.Data data, int position);
        void onItemClick(CheckListEntity.Data data, int position);
        void onPersonClick(CheckListPersonWiseEntity.Data data,int position);
    }


}
