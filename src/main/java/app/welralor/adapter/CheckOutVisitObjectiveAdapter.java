/*
 * Shows each visit objective of a check-out with a switch for whether it was met and a read-only
 * field for choosing a sub visit objective. Flipping the switch stores the new state in the shared
 * list, clears the sub objective text, and reports the whole list through OnVOActivityUpdate.
 * Tapping the field queries TabSubVisitTypeObjectiveMaster for sub objectives matching the
 * objective id and the switch state, and shows them in a searchable popup. A pick writes the name
 * and id back into the list and reports it again. Each new view holder also applies
 * CheckInActivity's form configuration to its row.
 */
package app.welralor.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.CheckInActivity;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabSubVisitTypeObjectiveMaster;
import app.welralor.entities.CheckOutVisitObjectiveEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;

import java.util.ArrayList;

public class CheckOutVisitObjectiveAdapter extends RecyclerView.Adapter<CheckOutVisitObjectiveAdapter.VOViewHolder> {

    /**
     * Both listeners change this caller-owned list in place, and every onChange call hands back
     * the whole list.
     */
    private ArrayList<CheckOutVisitObjectiveEntity> arrayList;

    private Context context;
    private OnVOActivityUpdate onVOActivityUpdate;
    private FragmentManager fragmentManager;

    /**
     * Fragment tag used when the sub objective popup is shown.
     */
    private static String POPUP_SUB_VISIT_OBJ = "sub_visit_objective";

    public CheckOutVisitObjectiveAdapter(Context context, ArrayList<CheckOutVisitObjectiveEntity> arrayList, OnVOActivityUpdate onVOActivityUpdate, FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = arrayList;
        this.onVOActivityUpdate = onVOActivityUpdate;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public VOViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checkout_visit_objective, parent, false);
        return new VOViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VOViewHolder voViewHolder, int position) {
        CheckOutVisitObjectiveEntity entity = arrayList.get(position);

        voViewHolder.vo_txt_name.setText(entity.getVisitobjectivename());
        voViewHolder.vo_switch.setChecked(entity.isIsvisitobjectivemet());
        voViewHolder.vo_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAdapterPosition is read at toggle time rather than using the bound position,
                // so the change goes to the item the holder currently shows.
                arrayList.get(voViewHolder.getAdapterPosition()).setIsvisitobjectivemet(isChecked);
                // Only the visible text is cleared; the entity's stored sub objective name and id
                // stay until a new pick overwrites them.
                voViewHolder.vo_EtSubVisitTypeObj.setText("");
                onVOActivityUpdate.onChange(arrayList);
            }
        });

        voViewHolder.vo_EtSubVisitTypeObj.setTag(R.string.POSITION, position);
        voViewHolder.vo_EtSubVisitTypeObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText editText = (EditText) view;
                final int pos = (int) editText.getTag(R.string.POSITION);

                // The switch state selects the matching sub objectives: checked queries rows with
                // isforsuccess='1', unchecked with '0'. For example, objective id 7 with the
                // switch on gives visittypeobjectiveid ='7' and isforsuccess='1'.
                String condition = "visittypeobjectiveid ='" + arrayList.get(pos).getVisitobjectiveid() + "' and " +
                        "isforsuccess='" + (voViewHolder.vo_switch.isChecked() ? "1" : "0") + "'";

                final ArrayList<TabSubVisitTypeObjectiveMaster> subArrayList = Smart.Select(condition, TabSubVisitTypeObjectiveMaster.class);
                ArrayList<PopUpKeyValue> popUpKeyValueArrayList = new ArrayList<>();


                // An empty result shows an error toast and opens no popup, so the entity keeps
                // whatever sub objective it already had.
                if (subArrayList.size() > 0) {

                    for (int i = 0; i < subArrayList.size(); i++) {
                        popUpKeyValueArrayList.add(new PopUpKeyValue(subArrayList.get(i).subvisittypeobjective,
                                subArrayList.get(i).subvisittypeobjectiveid));
                    }

                    final PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(popUpKeyValueArrayList, "Select Sub Visit Objective");
                    popUpListWithSearch.setCancelable(true);
                    popUpListWithSearch.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {

                        @Override
                        public void onPopUpListDoneClick(String name, String id, String remarks) {
                            editText.setText(name);
                            arrayList.get(pos).setSubvisitobjectivename(name);
                            arrayList.get(pos).setSubvisitobjectiveid(id);
                            onVOActivityUpdate.onChange(arrayList);
                        }
                    });

                    popUpListWithSearch.show(fragmentManager, POPUP_SUB_VISIT_OBJ);

                } else {
                    CustomToast.makeText(context, "No Sub Visit Type Objective Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class VOViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout vo_parent;
        private TextView vo_txt_name;
        private SwitchCompat vo_switch;
        private EditText vo_EtSubVisitTypeObj;


        VOViewHolder(@NonNull View itemView) {
            super(itemView);

            vo_parent = itemView.findViewById(R.id.card_checkout_vo_parent);
            vo_txt_name = itemView.findViewById(R.id.card_checkout_vo_txt_name);
            vo_switch = itemView.findViewById(R.id.card_checkout_vo_switch);
            vo_EtSubVisitTypeObj = itemView.findViewById(R.id.card_checkout_vo_EtSubVisitTypeObj);
            // TYPE_NULL keeps the soft keyboard from opening and blocks typing, so the field
            // changes only through the popup.
            vo_EtSubVisitTypeObj.setInputType(InputType.TYPE_NULL);

            // to configure the fields
            ArrayList<TabFormConfiguration> tabFormConfigurationList = Smart.Select("modulename='" + CheckInActivity.class.getSimpleName() + "'", TabFormConfiguration.class);

            ArrayList<FormConfigurationEntity.Data> list = new ArrayList<>();

            for (TabFormConfiguration tabFormConfigurationEntity :
                    tabFormConfigurationList) {
                // Each TabFormConfiguration row is copied field by field into a
                // FormConfigurationEntity.Data, the type that Smart.ControlsConfiguration takes
                // together with the row's root layout.
                list.add(new FormConfigurationEntity.Data(tabFormConfigurationEntity.isrequired, tabFormConfigurationEntity.actualid, tabFormConfigurationEntity.newlabelname,
                        tabFormConfigurationEntity.boxid, tabFormConfigurationEntity.visible, tabFormConfigurationEntity.issystem,
                        tabFormConfigurationEntity.isfilterable, tabFormConfigurationEntity.controlid, tabFormConfigurationEntity.isenable, tabFormConfigurationEntity.mobileorder));
            }

            Smart.ControlsConfiguration(context, vo_parent, list);

        }
    }

    /**
     * Called after every change made in this adapter, with the full list rather than only the
     * changed item.
     */
    public interface OnVOActivityUpdate {
        void onChange(ArrayList<CheckOutVisitObjectiveEntity> arrayList);
    }

}
