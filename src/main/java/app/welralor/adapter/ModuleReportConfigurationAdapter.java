/*
 * Shows one checkbox per configuration detail in a RecyclerView, labelled with the module name and
 * checked from the detail's visibility flag. The adapter keeps a reference to the list passed in
 * rather than a copy, and reports each toggle to the listener given to the constructor, passing
 * the bound detail and the new state. The adapter never writes the new checked state back into the
 * detail, so storing it is left to the listener.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.ModuleReportConfigurationEntity;

import java.util.ArrayList;

public class ModuleReportConfigurationAdapter extends RecyclerView.Adapter<ModuleReportConfigurationAdapter.ModuleReportConfigurationViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference, so changes to it appear on screen only after the
     * adapter is notified.
     */
    private ArrayList<ModuleReportConfigurationEntity.Data.ConfigurationDetail> arr_config_detail;

    /**
     * Called on every toggle without a null check, so the constructor must receive a non-null
     * listener.
     */
    private OnCheckChangeListener onCheckChangeListener;

    public ModuleReportConfigurationAdapter(Context context, ArrayList<ModuleReportConfigurationEntity.Data.ConfigurationDetail> arr_config_detail, OnCheckChangeListener onCheckChangeListener) {
        this.context = context;
        this.arr_config_detail = arr_config_detail;
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @NonNull
    @Override
    public ModuleReportConfigurationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_module_report_configuration, parent, false);
        return new ModuleReportConfigurationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleReportConfigurationViewHolder holder, int position) {

        ModuleReportConfigurationEntity.Data.ConfigurationDetail detail = arr_config_detail.get(position);
        holder.mrc_checkbox_configuration.setText(detail.getModulename());

        // Detach the listener of a recycled row so setChecked doesn't report the previous item
        holder.mrc_checkbox_configuration.setOnCheckedChangeListener(null);
        holder.mrc_checkbox_configuration.setChecked(detail.isIsvisible());

        // Attached after setChecked so that setting the initial state does not fire it. The
        // captured detail belongs to this bind, so a recycled row reports the item it currently
        // shows.
        holder.mrc_checkbox_configuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChangeListener.onCheckChange(detail, isChecked);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_config_detail.size();
    }


    public class ModuleReportConfigurationViewHolder extends RecyclerView.ViewHolder {
        CheckBox mrc_checkbox_configuration;

        public ModuleReportConfigurationViewHolder(@NonNull View itemView) {
            super(itemView);
            mrc_checkbox_configuration = itemView.findViewById(R.id.mrc_checkbox_configuration);
        }
    }

    public interface OnCheckChangeListener {
        /**
         * ischeck is the checkbox's new checked state, and item is the detail bound to that row.
         */
        void onCheckChange(ModuleReportConfigurationEntity.Data.ConfigurationDetail item, boolean ischeck);
    }

}
