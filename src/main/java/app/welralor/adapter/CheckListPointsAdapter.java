/*
 * Lists checklist points held as key/value entities, each drawn as a disabled checkbox labelled
 * with the entity's display text. Outside import mode, each row's option view opens a menu
 * offering delete, edit, add attachment and view attachment. The chosen action is reported through
 * ItemClick as the entity's value, its display name and the localized label of that action. In
 * import mode the option view is hidden and no menu listener is attached, so the rows are
 * read-only.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;

import java.util.ArrayList;

public class CheckListPointsAdapter extends RecyclerView.Adapter<CheckListPointsAdapter.CheckListPointsHolder> {

    private Context context;
    private ArrayList<KeyValueEntity> pointlist;
    private onItemClick onItemClick;
    /**
     * Set only by the constructor, so every row of one adapter is bound in the same mode.
     */
    private boolean is_Import_CheckList = false;


    public CheckListPointsAdapter(Context context, ArrayList<KeyValueEntity> pointlist, onItemClick onItemClick, boolean is_Import_CheckList) {
        this.context = context;
        this.pointlist = pointlist;
        this.onItemClick = onItemClick;
        this.is_Import_CheckList = is_Import_CheckList;
    }


    @NonNull
    @Override
    public CheckListPointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checklist_detail, parent, false);
        return new CheckListPointsHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CheckListPointsHolder checklistpointHolder, final int position) {

        // Positions come from getItemCount, so this guard only matters if the list shrinks between
        // counting and binding.
        if (pointlist.size() > 0) {
            final KeyValueEntity checkListPointEntity = pointlist.get(position);
            checklistpointHolder.chk_checklist_detail.setText(checkListPointEntity.getDisplayMember());


            // The option view is hidden only in import mode. The other mode leaves the layout's
            // own visibility in place, which is enough because the flag never changes, so no
            // hidden row can be recycled into the other mode.
            if (is_Import_CheckList) {
                checklistpointHolder.txt_detail_option_menu.setVisibility(View.GONE);
            }
            // The checkbox is disabled in both modes, so the user cannot tick it here. It only
            // serves as the point's label.
            checklistpointHolder.chk_checklist_detail.setEnabled(false);
            if (!is_Import_CheckList) {
                checklistpointHolder.txt_detail_option_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on each tap from R.menu.checklist_menu3, anchored
                        // to the option view.
                        PopupMenu menu = new PopupMenu(context, checklistpointHolder.txt_detail_option_menu);
                        menu.inflate(R.menu.checklist_menu3);
                        menu.setOnMenuItemClickListener(menuItem -> {
                            // Menu ids that match none of these cases produce no callback.
                            switch (menuItem.getItemId()) {
                                case R.id.menu_delete_checklist:
                                    // The action passed is the localized string of
                                    // R.string.Delete, and likewise Edit, ADD_ATTACHMENT and
                                    // VIEW_ATTACHMENT below. A receiver must compare it against
                                    // the same resource, not a literal, because the text changes
                                    // with the locale.
                                    onItemClick.ItemClick(checkListPointEntity.getValueMember(), checkListPointEntity.getDisplayMember(), context.getString(R.string.Delete));
                                    break;
                                case R.id.menu_edit_checklist:
                                    onItemClick.ItemClick(checkListPointEntity.getValueMember(), checkListPointEntity.getDisplayMember(), context.getString(R.string.Edit));

                                    break;
                                case R.id.menu_add_attachment:
                                    onItemClick.ItemClick(checkListPointEntity.getValueMember(), checkListPointEntity.getDisplayMember(), context.getString(R.string.ADD_ATTACHMENT));
                                    break;
                                case R.id.menu_view_attachment:
                                    onItemClick.ItemClick(checkListPointEntity.getValueMember(), checkListPointEntity.getDisplayMember(), context.getString(R.string.VIEW_ATTACHMENT));
                                    break;
                            }
                            // Every menu choice returns false, marking the click as not consumed
                            // by this listener.
                            return false;
                        });
                        menu.show();
                    }
                });
            }


        }

    }


    @Override
    public int getItemCount() {
        return pointlist.size();
    }


    /**
     * A static holder, so it keeps no reference to the adapter. All the adapter's state reaches
     * the listeners through onBindViewHolder.
     */
    public static class CheckListPointsHolder extends RecyclerView.ViewHolder {

        private TextView txt_checklist_detail_name, txt_detail_option_menu;
        private ImageView iv_add_attachment;
        private View view_indicator;
        private CheckBox chk_checklist_detail;

        public CheckListPointsHolder(@NonNull View itemView) {
            super(itemView);
            iv_add_attachment = itemView.findViewById(R.id.iv_add_attachment);
            txt_checklist_detail_name = itemView.findViewById(R.id.txt_checklist_detail_name);
            txt_detail_option_menu = itemView.findViewById(R.id.txt_detail_option_menu);
            chk_checklist_detail = itemView.findViewById(R.id.chk_checklist_detail);
            view_indicator = itemView.findViewById(R.id.view_indicator);


        }
    }

    /**
     * One method covers all four menu actions, which differ only in the action string. The value
     * and name are the entity's value member and display member.
     */
    public interface onItemClick {
        void ItemClick(String value, String name, String action);
    }

}
