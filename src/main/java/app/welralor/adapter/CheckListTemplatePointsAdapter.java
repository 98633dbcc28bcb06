/*
 * Lists checklist points as disabled checkboxes and gives each row a popup menu whose edit and
 * delete choices are reported through the onItemClick callback passed to the constructor. The
 * callback receives the point's value and display text plus the localized Edit or Delete string as
 * the action. That action string is the only value that tells the two choices apart.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

public class CheckListTemplatePointsAdapter extends RecyclerView.Adapter<CheckListTemplatePointsAdapter.CheckListTemplatePointsHolder> {

    private Context context;
    private ArrayList<KeyValueEntity> pointlist;
    private onItemClick onItemClick;

    public CheckListTemplatePointsAdapter(Context context, ArrayList<KeyValueEntity> pointlist, onItemClick onItemClick) {
        this.context = context;
        this.pointlist = pointlist;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public CheckListTemplatePointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checklist_detail, parent, false);
        return new CheckListTemplatePointsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListTemplatePointsHolder holder, int position) {
        // A row is bound only for a position below getItemCount, which is the list size, so this
        // check always passes when binding happens.
        if (pointlist.size() > 0) {

            KeyValueEntity entity = pointlist.get(position);
            holder.chk_checklist_detail.setText(entity.getDisplayMember());
            // The checkbox only displays the point text; disabling it keeps the user from toggling
            // a checked state that this adapter never stores.
            holder.chk_checklist_detail.setEnabled(false);

            // A new PopupMenu is built on every tap and anchored to the option text view, so no
            // menu state carries over between taps or rows.
            holder.txt_detail_option_menu.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context,
                        holder.txt_detail_option_menu);
                popup.inflate(R.menu.checklist_menu2);

                //hide the first item of the popup menu
                MenuItem item = popup.getMenu().getItem(0);
                item.setVisible(false);

                popup.setOnMenuItemClickListener(item1 -> {

                    // Menu ids other than menu_delete and menu_edit make no callback. Returning
                    // false leaves the click unconsumed by this listener.
                    switch (item1.getItemId()) {

                        case R.id.menu_delete:
                            // The entity is the one captured at bind time, so the callback reports
                            // the point shown when the menu was opened.
                            onItemClick.ItemClick(entity.getValueMember(), entity.getDisplayMember(), context.getString(R.string.Delete));
                            break;

                        case R.id.menu_edit:
                            onItemClick.ItemClick(entity.getValueMember(), entity.getDisplayMember(), context.getString(R.string.Edit));
                            break;
                    }
                    return false;
                });

                popup.show();

            });
        }
    }

    @Override
    public int getItemCount() {
        return pointlist.size();
    }

    public static class CheckListTemplatePointsHolder extends RecyclerView.ViewHolder {

        private ImageView iv_add_attachment;
        private TextView txt_checklist_detail_name, txt_detail_option_menu;
        private CheckBox chk_checklist_detail;
        private View view_indicator;

        public CheckListTemplatePointsHolder(@NonNull View itemView) {
            super(itemView);

            iv_add_attachment = itemView.findViewById(R.id.iv_add_attachment);
            txt_checklist_detail_name = itemView.findViewById(R.id.txt_checklist_detail_name);
            txt_detail_option_menu = itemView.findViewById(R.id.txt_detail_option_menu);
            chk_checklist_detail = itemView.findViewById(R.id.chk_checklist_detail);
            view_indicator = itemView.findViewById(R.id.view_indicator);
        }
    }


    /**
     * The action argument is one of the two localized strings R.string.Delete or R.string.Edit,
     * not a menu id.
     */
    public interface onItemClick {
        void ItemClick(String value, String name, String action);
    }

}
