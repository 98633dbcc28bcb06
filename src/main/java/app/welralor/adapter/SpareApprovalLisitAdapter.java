/*
 * Binds each spare-approval record to a card row and turns taps on the row into callbacks on the
 * hosting Activity. onBindViewHolder fills in the texts and colours the action label by approval
 * status. It then shows or hides the amount, request-type, serial-number and issue sections using
 * the first configuration entry and the record's dispatch flag. Each listener reads the row's
 * position from the tag on ll_spare_layout, looks up the record, stores ids in shared adapter
 * fields and passes them to one of the onSpareApprovalListClick methods. The action and
 * request-type taps first open a PopUpListWithSearch on the supplied FragmentManager and report
 * only after a choice is made.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.SpareApprovalConfigurationEntity;
import app.welralor.entities.SpareApprovalListEntity;
import app.welralor.entities.SpareRequestTypeEntity;

import com.rey.material.widget.LinearLayout;

import java.util.ArrayList;

public class SpareApprovalLisitAdapter extends RecyclerView.Adapter<SpareApprovalLisitAdapter.SpareViewHolder> {
    private final Context context;
    /**
     * Rows shown, in adapter position order; the caller's list is kept by reference, so the
     * caller's changes appear once the adapter is notified.
     */
    private final ArrayList<SpareApprovalListEntity.Data> arr_spare_approval_list;
    /**
     * Only the first element's arr_data is read, as the options of the spare request type popup.
     */
    private final ArrayList<SpareRequestTypeEntity> arrayListsta;
    private final onSpareApprovalListClick onSpareApprovalListClick;
    /**
     * Only element 0 is read; its arr_data supplies the visibility flags, the max-approval flag
     * and the stage id.
     */
    private final ArrayList<SpareApprovalConfigurationEntity> arr_spare_approval_config;
    private final FragmentManager fragmentManager;
    /**
     * Holds the last inflated row view; each new inflation overwrites it.
     */
    private View itemView;
    /**
     * Record of the row most recently bound; the click handlers look up their own record by
     * position instead of using this.
     */
    private SpareApprovalListEntity.Data data;
    /**
     * Scratch values shared by every row's listeners; each handler sets the ones it reports just
     * before its callback, so they hold values from whichever row was handled last.
     */
    private String spareid,isAction,spareMaxLevelApproval,spareShowconfig,spareLevel,spareSrno,spareAmount,statusId,statusName,sparestageid;
    /**
     * Fragment tags for the two popups, passed to show() so the FragmentManager can identify them.
     */
    private static final String Popup_Status = "popup_status";
    private static final String Popup_Request = "popup_request";

    /**
     * The context must be the Activity that implements onSpareApprovalListClick; otherwise
     * construction fails with a ClassCastException that carries an explanatory message.
     */
    public SpareApprovalLisitAdapter(Context context, ArrayList<SpareApprovalListEntity.Data> arr_spare_approval_list, ArrayList<SpareRequestTypeEntity> arrayListsta, ArrayList<SpareApprovalConfigurationEntity> arr_spare_approval_config, FragmentManager fragmentManager) {
        this.context = context;
        this.arr_spare_approval_list = arr_spare_approval_list;
        this.arrayListsta = arrayListsta;
        this.arr_spare_approval_config = arr_spare_approval_config;
        this.fragmentManager = fragmentManager;
        try {
            onSpareApprovalListClick = (SpareApprovalLisitAdapter.onSpareApprovalListClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onSpareApprovalListClick interface");
        }
    }

    @NonNull
    @Override
    public SpareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the RecyclerView's layout params apply, but without
        // attaching; RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_spare_list, parent, false);
        return new SpareViewHolder(itemView);
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final SpareViewHolder viewHolder, int position) {
        data = arr_spare_approval_list.get(position);
        // The position is stored on the row layout so that each listener below can find its record
        // at click time from the latest bind, instead of capturing this binding's position.
        viewHolder.ll_spare_layout.setTag(R.string.POSITION,position);

        viewHolder.txt_complain_no.setText(data.getCallidcode());
        viewHolder.txt_request_date.setText(data.getReqdate());
        viewHolder.txt_engg_name.setText(data.getApprovername());
        viewHolder.txt_item_name.setText(data.getItemname());
        viewHolder.txt_spare_name.setText(data.getSparename());
        viewHolder.edt_srno.setText(data.getSrno());
        viewHolder.edt_spare_request.setText(data.getConfigtext());
        viewHolder.edt_amount.setText(data.getAmount());

        // Maps the status code to a label: "A" gives Approved, "R" gives Rejected, and null, empty
        // or any other code gives Take Action.
        String askAction = data.getApprovalstatus();
        if (Smart.isStringNullOrEmpty(askAction)){
            viewHolder.txt_action.setText("Take Action");
        }else if (askAction.equals("A")){
            viewHolder.txt_action.setText("Approved");
        }else if (askAction.equals("R")){
            viewHolder.txt_action.setText("Rejected");
        }else {
            viewHolder.txt_action.setText("Take Action");
        }

        // Selects the whole bound value so that typing replaces it.
        viewHolder.edt_amount.setSelection(0, viewHolder.edt_amount.getText().length());
        viewHolder.edt_srno.setSelection(0, viewHolder.edt_srno.getText().length());
        // Each bind starts the row unchecked; the checkbox state is not taken from the record.
        viewHolder.chk_box_issue.setChecked(false);

        // A missing status is styled like any unknown one
        switch (askAction == null ? "" : askAction) {
            // Approved rows turn green, lock the action label and allow the row to be marked as
            // issued.
            case "A" :
                viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.GreenColor));
                viewHolder.txt_action.setEnabled(false);
                viewHolder.chk_box_issue.setEnabled(true);
                break;
            // Rejected rows turn red and cannot be marked as issued.
            case "R" :
                viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.Red));
                viewHolder.chk_box_issue.setEnabled(false);
                break;
            // "IP" uses the same blue as the default case but keeps the issue checkbox usable.
            case "IP" :
                viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.LogoBlueColor));
                viewHolder.chk_box_issue.setEnabled(true);
                break;
            // Any other or missing status is blue, and the checkbox stays disabled.
            default:
                viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.LogoBlueColor));
                viewHolder.chk_box_issue.setEnabled(false);
                break;
        }

        // Section visibility comes from the first configuration entry. With a null or empty list,
        // the sections keep their layout or recycled state and a No Data Found toast shows for
        // every row bound.
        if (arr_spare_approval_config != null) {
            if (arr_spare_approval_config.size() > 0) {
                String spare_configuration = arr_spare_approval_config.get(0).getArr_data().getShowconfiguration();
                String spare_srno = arr_spare_approval_config.get(0).getArr_data().getShowsrno();
                String spare_amountlevel = arr_spare_approval_config.get(0).getArr_data().getAmountlevelvalue();

                // Compared literally, so any text other than "true", such as "True", hides the
                // amount and request-type sections.
                if (spare_configuration.equals("true")) {
                    viewHolder.cl_amount.setVisibility(View.VISIBLE);
                    viewHolder.cl_spare_request.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cl_amount.setVisibility(View.GONE);
                    viewHolder.cl_spare_request.setVisibility(View.GONE);
                }

                // The serial-number flag also drives the issue section, which the record's
                // dispatch flag below then overrides.
                if (spare_srno.equals("true")) {
                    viewHolder.cl_sr_no.setVisibility(View.VISIBLE);
                    viewHolder.cl_issue.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cl_sr_no.setVisibility(View.GONE);
                    viewHolder.cl_issue.setVisibility(View.GONE);
                }
            }else {
                CustomToast.makeText(context, "No Data Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
        }else {
            CustomToast.makeText(context, "No Data Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }

        // Runs after the configuration check so the per-record flag decides the issue section:
        // with showsrno "true" but allowdispatch "false", the section ends up hidden.
        if (data.getAllowdispatch().equals("true")) {
            viewHolder.cl_issue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cl_issue.setVisibility(View.GONE);
        }

        viewHolder.txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time from the row tag set by the latest bind.
                int tag = (int) viewHolder.ll_spare_layout.getTag(R.string.POSITION);
                SpareApprovalListEntity.Data data = arr_spare_approval_list.get(tag);
                spareid = data.getSparedetailid();
                spareLevel = data.getMylevel();
                // Read from config element 0 when tapped, so the config list must be non-empty by
                // then.
                spareMaxLevelApproval = arr_spare_approval_config.get(0).getArr_data().getIsmaxapproval();
                spareShowconfig = arr_spare_approval_config.get(0).getArr_data().getShowconfiguration();

                // Fixed choices: key "1" approves and "2" rejects; the popup passes the chosen key
                // to the callback below.
                ArrayList<PopUpKeyValue> popUpKeyValueArrayList = new ArrayList<>();
                popUpKeyValueArrayList.add(new PopUpKeyValue("Approved", "1"));
                popUpKeyValueArrayList.add(new PopUpKeyValue("Rejected", "2"));

                PopUpListWithSearch popUpListWithSearchStatus = PopUpListWithSearch.newInstance(popUpKeyValueArrayList, "Action");
                popUpListWithSearchStatus.setCancelable(true);
                popUpListWithSearchStatus.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                    @Override
                    public void onPopUpListDoneClick(String selectedValue, String key, String anotherKey) {
                        viewHolder.txt_action.setText(selectedValue);
                        // Any key other than "1" counts as a rejection. Only approval disables the
                        // label, so this listener leaves a rejected row tappable again.
                        if (key.equals("1")) {
                            isAction = "true";
                            viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.GreenColor));
                            viewHolder.txt_action.setEnabled(false);
                        } else {
                            isAction = "false";
                            viewHolder.txt_action.setBackgroundColor(context.getResources().getColor(R.color.Red));
                        }
                        // Reports isAction as "true" or "false", together with the level and
                        // config flags read when the row was tapped.
                        onSpareApprovalListClick.onSpareApprovalListAction(spareid,isAction,spareLevel,spareMaxLevelApproval,spareShowconfig);
                    }
                });
                popUpListWithSearchStatus.show(fragmentManager, Popup_Status);
            }
        });

        viewHolder.edt_spare_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (int) viewHolder.ll_spare_layout.getTag(R.string.POSITION);
                SpareApprovalListEntity.Data data = arr_spare_approval_list.get(tag);
                spareid = data.getSparedetailid();

                ArrayList<PopUpKeyValue> popUpKeyValueArray = new ArrayList<>();
                // Each option shows a type name from the first request-type entry's arr_data and
                // carries the type id as its key. An empty outer list shows a toast instead of the
                // popup.
                if (arrayListsta.size()>0) {
                    for (int i=0; i < arrayListsta.get(0).arr_data.size(); i++) {
                        popUpKeyValueArray.add(new PopUpKeyValue(arrayListsta.get(0).arr_data.get(i).getRequesttypename(), arrayListsta.get(0).arr_data.get(i).getRequesttypeid()));
                    }
                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(popUpKeyValueArray, "Spare Request Type");
                    popUpListWithSearch.setCancelable(true);
                    popUpListWithSearch.setCallback(new PopUpListWithSearch.PopUpListDialogClickListener() {
                        @Override
                        public void onPopUpListDoneClick(String selectedValue, String key, String anotherKey) {
                            viewHolder.edt_spare_request.setText(selectedValue);
                            // The selected type id is passed as the statusId argument.
                            onSpareApprovalListClick.onSpareApprovalListSpareReqType(spareid,key);
                        }
                    });
                    popUpListWithSearch.show(fragmentManager, Popup_Request);
                }else {
                    CustomToast.makeText(context, "No Data Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            }
        });
        // Shows the save icon at the right edge only while the field has text; the drawable click
        // listener set below reports the value.
        viewHolder.edt_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    viewHolder.edt_amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.save18, 0);
                }else {
                    viewHolder.edt_amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Same icon toggling as the amount field, for the serial number.
        viewHolder.edt_srno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    viewHolder.edt_srno.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.save18, 0);
                }else {
                    viewHolder.edt_srno.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // On a drawable tap, an empty field only gets focus, while a non-empty one updates
        // spareSrno. The callback runs in both cases, with whatever value spareSrno then holds.
        viewHolder.edt_srno.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target, EditText edt) {
                int tag = (int) viewHolder.ll_spare_layout.getTag(R.string.POSITION);
                SpareApprovalListEntity.Data data = arr_spare_approval_list.get(tag);
                spareid = data.getSparedetailid();
                if (Smart.isStringNullOrEmpty(viewHolder.edt_srno.getText().toString())){
                    viewHolder.edt_srno.requestFocus();
                }else {
                    spareSrno = viewHolder.edt_srno.getText().toString();
                }
                onSpareApprovalListClick.onSpareApprovalListSrno(spareid,spareSrno);
            }
        });

        viewHolder.edt_amount.setTag(R.string.POSITION,position);
        // Follows the serial-number pattern, but also reads the record's level and the config's
        // max-approval and show-configuration flags and passes them along with the amount.
        viewHolder.edt_amount.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target, EditText edt) {
                int tag = (int) viewHolder.ll_spare_layout.getTag(R.string.POSITION);
                SpareApprovalListEntity.Data data = arr_spare_approval_list.get(tag);
                spareid = data.getSparedetailid();
                spareLevel = data.getMylevel();
                spareMaxLevelApproval = arr_spare_approval_config.get(0).getArr_data().getIsmaxapproval();
                spareShowconfig = arr_spare_approval_config.get(0).getArr_data().getShowconfiguration();
                if (Smart.isStringNullOrEmpty(viewHolder.edt_amount.getText().toString())){
                    viewHolder.edt_amount.requestFocus();
                }else {
                    spareAmount = viewHolder.edt_amount.getText().toString();
                }
                onSpareApprovalListClick.onSpareApprovalListAmount(spareid,spareAmount,spareLevel,spareMaxLevelApproval,spareShowconfig);
            }
        });

        // Checking looks up the record and the config's stage id and reports an issue. Unchecking
        // reports spareid and sparestageid as they currently stand in the shared fields.
        viewHolder.chk_box_issue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    int tag = (int) viewHolder.ll_spare_layout.getTag(R.string.POSITION);
                    SpareApprovalListEntity.Data data = arr_spare_approval_list.get(tag);
                    spareid = data.getSparedetailid();
                    sparestageid = arr_spare_approval_config.get(0).getArr_data().getSparestageid();
                    onSpareApprovalListClick.onSpareApprovalListIssue(spareid,sparestageid);
                }else {
                    onSpareApprovalListClick.onSpareApprovalListIssueFalse(spareid, sparestageid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_spare_approval_list.size();
    }

    /**
     * Finds each child view once per inflated row, so that binding only sets values.
     */
    class SpareViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_complain_no;
        private final TextView txt_request_date;
        private final TextView txt_engg_name;
        private final TextView txt_item_name;
        private final TextView txt_spare_name;
        private final TextView txt_action;
        EditText edt_spare_request;
        CustomDrawableEditText edt_amount;
        CustomDrawableEditText edt_srno;
        CheckBox chk_box_issue;
        LinearLayout ll_spare_layout;
        ConstraintLayout cl_spare_request;
        ConstraintLayout cl_amount;
        ConstraintLayout cl_sr_no;
        ConstraintLayout cl_issue;

        SpareViewHolder(View itemView) {
            super(itemView);

            ll_spare_layout = itemView.findViewById(R.id.ll_spare_layout);
            txt_complain_no = itemView.findViewById(R.id.txt_spare_list_complain_no);
            txt_request_date = itemView.findViewById(R.id.txt_spare_list_request_date);
            txt_engg_name = itemView.findViewById(R.id.txt_spare_list_engg_name);
            txt_item_name = itemView.findViewById(R.id.txt_spare_list_item_name);
            txt_spare_name = itemView.findViewById(R.id.txt_spare_list_spare_name);
            txt_action = itemView.findViewById(R.id.txt_spare_list_action);
            edt_spare_request = itemView.findViewById(R.id.edt_spare_list_spare_request);
            edt_amount = itemView.findViewById(R.id.edt_spare_list_amount);
            edt_srno = itemView.findViewById(R.id.edt_spare_list_srno);

            cl_spare_request = itemView.findViewById(R.id.cl_spare_request);
            cl_amount = itemView.findViewById(R.id.cl_amount);
            cl_sr_no = itemView.findViewById(R.id.cl_sr_no);
            cl_issue = itemView.findViewById(R.id.cl_issue);

            chk_box_issue = itemView.findViewById(R.id.chk_box_spare_list_issue);
        }
    }

    /**
     * Implemented by the hosting Activity; every method receives ids and entered values as the
     * strings the adapter read.
     */
    public interface onSpareApprovalListClick {
        void onSpareApprovalListAction(String spareid,String isAction,String spareLevel,String spareMaxLevelApproval,String spareShowconfig);
        void onSpareApprovalListSpareReqType(String spareid,String statusId);
        void onSpareApprovalListAmount(String spareid,String spareAmount,String spareLevel,String spareMaxLevelApproval,String spareShowconfig);
        void onSpareApprovalListSrno(String spareid,String spareSrno);
        void onSpareApprovalListIssue(String spareid,String sparestageid);
        void onSpareApprovalListIssueFalse(String spareid,String sparestageid);
    }
}
