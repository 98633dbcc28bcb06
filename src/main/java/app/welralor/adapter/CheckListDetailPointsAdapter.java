/*
 * Binds checklist point entries to cards, writing each point's title and wiring three controls for
 * it: an options menu, an add-attachment icon and a remove icon. The two icons hand the point and
 * its bound position to the onItemClick callbacks, which decide what adding or removing means. The
 * list is the caller's own object, so its size at the moment of each call drives getItemCount and
 * binding.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.CheckListDetailEntity;

import java.util.ArrayList;

public class CheckListDetailPointsAdapter extends RecyclerView.Adapter<CheckListDetailPointsAdapter.CheckListPointsHolder> {

    private Context context;
    private ArrayList<CheckListDetailEntity.Data.CheckListPoints> checkListPoints;
    private CheckListDetailPointsAdapter.onItemClick onItemClick;


    public CheckListDetailPointsAdapter(Context context, ArrayList<CheckListDetailEntity.Data.CheckListPoints> checkListPoints, onItemClick onItemClick) {
        this.context = context;
        this.checkListPoints = checkListPoints;
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public CheckListPointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checklist_point, parent, false);
        return new CheckListPointsHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CheckListPointsHolder checklistpointHolder, final int position) {

        // The empty-list guard skips binding. With an empty list getItemCount returns 0, so no
        // position is normally bound anyway.
        if (checkListPoints.size() > 0) {
            // This is held in a final local so the click listeners below capture the entry for
            // this bind.
            final CheckListDetailEntity.Data.CheckListPoints checkListPointEntity = checkListPoints.get(position);
            checklistpointHolder.txt_checklist_point.setText(checkListPointEntity.getCheckListPointTitle());
            checklistpointHolder.txt_option_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on every tap, anchored to the option text view and
                    // filled from R.menu.checklist_menu.
                    PopupMenu menu = new PopupMenu(context, checklistpointHolder.txt_option_menu);
                    menu.inflate(R.menu.checklist_menu);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            menuItem.getItemId();
                            // Returning false tells PopupMenu the click was not handled here.
                            return false;
                        }
                    });
                    menu.show();
                }
            });

            checklistpointHolder.iv_add_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This calls the two-argument addAttachment overload, with the point and the
                    // position captured at bind time.
                    onItemClick.addAttachment(checkListPointEntity,position);
                }
            });
            checklistpointHolder.iv_remove_checklist_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter removes nothing itself. Any change to the list and the matching
                    // notify call are up to the implementer.
                    onItemClick.removePoint(checkListPointEntity,position);
                }
            });


        }

    }


    @Override
    public int getItemCount() {
        return checkListPoints.size();
    }


    public class CheckListPointsHolder extends RecyclerView.ViewHolder {

        private TextView txt_checklist_point,txt_option_menu;
        private ImageView  iv_add_attachment,iv_add_subchecklistpoint,iv_remove_checklist_point;
        private RelativeLayout rl_person_image ;
        public CheckListPointsHolder(@NonNull View itemView) {
            super(itemView);

            txt_option_menu = itemView.findViewById(R.id.txt_option_menu);

        }
    }

    /**
     * Implementers must supply all three methods. This adapter calls only addAttachment with a
     * point and removePoint.
     */
    public interface onItemClick {
        void addAttachment();
        void addAttachment(CheckListDetailEntity.Data.CheckListPoints checkListPoint, int position);
        void removePoint(CheckListDetailEntity.Data.CheckListPoints checkListPoint, int position);
    }

}
