/*
 * Shows, in a bottom sheet, the users assigned to the idea named by the ideaid argument.
 * setupDialog inflates the layout and sets it as the dialog content. Then init reads the stored
 * user and company ids, and UIComponent prepares the list, sends the request and hooks the sheet's
 * behavior callback. OnResponse fills arr_assignees on the UI thread and attaches a fresh adapter.
 * The sheet closes from the close button or when dragged to the hidden state.
 */
package app.welralor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.IdeaUserAssigneesAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.IdeaUserAssigneesEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class IdeaAssigneeBottomSheet extends BottomSheetDialogFragment implements WebService.WSResponse, View.OnClickListener {

    /**
     * Reference to this fragment, set in setupDialog, that the close button dismisses.
     */
    private IdeaAssigneeBottomSheet bottomSheetDialogFragment;
    private RecyclerView rv_assignees;
    private IdeaUserAssigneesAdapter ideauserAssigneesAdapter;
    private ArrayList<IdeaUserAssigneesEntity.Data> arr_assignees;
    private String UserId,CompanyId,ideaid;
    private SharedPrefManager spm;
    private View contentView;
    private Button btn_assignee_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies CustomBottomSheetDialogTheme before the dialog is built.
        setStyle( BottomSheetDialogFragment.STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.card_dialogue_user_assign, null);
        bottomSheetDialogFragment = this;
        // Must come before UIComponent, which reads contentView's parent. That parent exists only
        // once the view is the dialog's content.
        dialog.setContentView(contentView);
        init();
        UIComponent();
    }

    public void init(){
        spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID","");
        CompanyId = spm.GetSPDataString("SP_CompanyID","");
        // Expects arguments carrying an ideaid string, which is sent as-is in the request body.
        ideaid = getArguments().getString("ideaid");
    }

    public void UIComponent(){
        rv_assignees = (RecyclerView) contentView.findViewById(R.id.rv_assignees);
        btn_assignee_close = (Button) contentView.findViewById(R.id.btn_assignee_close);
        btn_assignee_close.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_assignees.setLayoutManager(linearLayoutManager);
        rv_assignees.addItemDecoration(new DividerItemDecoration(rv_assignees.getContext(), DividerItemDecoration.VERTICAL));
        arr_assignees = new ArrayList<>();
        // The request is sent while the sheet is being set up, so the list stays empty until
        // OnResponse runs.
        getAssignesslist(ideaid);

        // The sheet container's layout params carry its BottomSheetBehavior. The callback is
        // registered only when that behavior is present.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private void getAssignesslist(String ideaid){
        String url = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaAssigneeList/DeviceType=Android";
        // serializeNulls keeps keys whose value is null, so a null ideaid still appears in the
        // body as JSON null. Pretty printing only changes whitespace.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("personid", UserId);
        bodyParam.put("CompanyId", CompanyId);
        bodyParam.put("ideaid", ideaid);

        RequestBody bodyRequest = RequestBody.create(WebAPIConstants.JSON, gson.toJson(bodyParam));
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, bodyRequest, WebURLCode.GET_IDEA_ASSIGNEE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the fragment once the sheet reaches the hidden state, so hiding the sheet by drag
     * also ends the fragment.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void OnResponse(String asyncCode, final String status, final String response) {
        switch (asyncCode) {
            case WebURLCode.GET_IDEA_ASSIGNEE_LIST_URL_CODE:
                // Only a non-empty response is parsed. The status argument is not checked.
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IdeaUserAssigneesEntity ideaUserAssigneesEntity = Smart.GetGSON().fromJson(response, IdeaUserAssigneesEntity.class);
                            if (ideaUserAssigneesEntity.statuscode) {
                                // The parsed entity is wrapped in a one-element list, so get(0) is
                                // that same entity. Its data list replaces the current rows.
                                ArrayList<IdeaUserAssigneesEntity> ideaUserAssigneesEntityArrayList = new ArrayList<IdeaUserAssigneesEntity>(Arrays.asList(ideaUserAssigneesEntity));
                                arr_assignees.clear();
                                arr_assignees.addAll(ideaUserAssigneesEntityArrayList.get(0).getArr_data());
                                // A new adapter is attached on every successful response.
                                ideauserAssigneesAdapter = new IdeaUserAssigneesAdapter(getActivity(), arr_assignees);
                                rv_assignees.setAdapter(ideauserAssigneesAdapter);
                                ideauserAssigneesAdapter.notifyDataSetChanged();
                            } else {
                                // When statuscode is false, the server's error message is shown as
                                // a toast and the list keeps its earlier rows.
                                CustomToast.makeText(getActivity(), ideaUserAssigneesEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_assignee_close:
                bottomSheetDialogFragment.dismiss();
                break;
        }
    }
}
