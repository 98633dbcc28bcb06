/*
 * Drives the status tab of the dashboard: it loads the user's status, the safety department
 * contacts, the precautions strip and the trending video grid, and lets the user open detail lists
 * in place. A main request fills dashboardObj. Taps on the precaution footer or on "more videos"
 * either show the cached detail list or send a detail request that carries the section's code.
 * When that request replies, the code picks which cache and view to fill. Three visibility flags,
 * set by setUserVisibleHint and read at the end of view setup, decide when the main request is
 * sent. The request is also sent again after the player is cancelled or an assessment succeeds.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.EmployeeProfileActivity;
import app.welralor.activity.MerilSetuDashboard;
import app.welralor.activity.SelfAssessmentListActivity;
import app.welralor.activity.YoutubePlayerActivity;
import app.welralor.adapter.MerilSetuDashboardPrecautionDetailListAdapter;
import app.welralor.adapter.MerilSetuDashboardPrecautionListAdapter;
import app.welralor.adapter.MerilSetuDashboardStaggeredAdapterAdapter;
import app.welralor.adapter.MerilSetuDashboardTrendingVideoDetailListAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.MerilSetuDashboardDetailEntity;
import app.welralor.entities.MerilSetuDashboardEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows the user's safety status, the precautions section and trending videos, loaded from two
 * calls: a main dashboard call (task GET_LANDING_DASHBOARD_DATA_CODE) and a per-section detail call (task GET_DETAIL_DASHBOARD_DATA_CODE). Detail lists
 * are fetched on first tap and then reused.
 */
public class MerilSetuDashboard_Your_Status_Fragment extends Fragment implements WebService.WSResponse, View.OnClickListener, WebService.WSResponseWithExtra,
        BottomSheetKeyValueDialogFragment.OnItemSelection {

    /**
     * Set in onAttach, and used as the Context for layout managers, intents, animations and
     * runOnUiThread, so every use comes after attachment.
     */
    private Activity CurrentActivity;
    private RecyclerView rv_precautions, rv_trending_videos, rv_precautions_detail, rv_all_trending_videos_list;
    private RelativeLayout rl_person_image;
    private ConstraintLayout cl_your_status, cl_trending_now, cl_dashboard_main;
    private CardView cv_rv_precautions, cv_call_safety_department, cv_self_assesment;

    private ImageView img_user_pic, iv_your_status,iv_txt_precaution_footer,iv_contact_person,iv_family_assesment;
    private LinearLayout ll_self_assesment, ll_call_safety_department, ll_footer, ll_menus, ll_family_assesment, ll_your_status, ll_contact_person;
    private NestedScrollView your_status_nested_scroll_view;
    private TextView txt_self_assesment, txt_contact_person, txt_safety_status,
            txt_call_safety_department, txt_trending_now, txt_more_trending_videos,
            txt_precaution_header, txt_back_to_home, txt_precaution_footer,txt_family_assesment,
            txt_your_status;
    /**
     * Both point at views owned by the host activity, not by this fragment's layout; they are
     * copied in UIComponent so this fragment can handle taps on the profile area.
     */
    public CircleImageView iv_employee_profile;
    public RelativeLayout rl_employee_profile;
    private Gson gson;
    private SharedPrefManager spm;
    private MerilSetuDashboardPrecautionListAdapter precautionListAdapter;
    private MerilSetuDashboardPrecautionDetailListAdapter detailListAdapter;
    private MerilSetuDashboardStaggeredAdapterAdapter trendingVideosAdapter;
    private MerilSetuDashboardTrendingVideoDetailListAdapter videoDetailListAdapter;
    /**
     * The two listeners act the same way; there are two because each adapter type declares its own
     * listener interface.
     */
    private MerilSetuDashboardStaggeredAdapterAdapter.OnVideoTapListner trendingVideoListner;
    private MerilSetuDashboardTrendingVideoDetailListAdapter.OnVideoTapListner videoTapListner;
    /**
     * Built from the main reply, one entry per safety department string. That string is the key,
     * and the key later becomes the number dialled in OnItemSelect.
     */
    private ArrayList<KeyValueEntity> callSafetyDepartmentList;
    /**
     * Detail caches: an empty list means the section has not been fetched yet, so the click
     * handlers send a request instead of showing it.
     */
    private ArrayList<MerilSetuDashboardDetailEntity.Data> precautionDetailArrayList;
    private ArrayList<MerilSetuDashboardDetailEntity.Data> trendingVideoDetailArrayList;

    /**
     * Visibility flags. fragmentVisible true means the fragment became visible before it resumed,
     * so UIComponent must send the request. fragmentOnCreated records that a visible hint has
     * happened at least once.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Stays null until a main reply succeeds; the click handlers and the detail reply read the
     * section codes from it.
     */
    private MerilSetuDashboardEntity.Data dashboardObj;
    private BottomSheetKeyValueDialogFragment callSafetyDepartmentBottomSheetDialog;
    private String UserId, CompanyId;
    /**
     * Request codes that let onActivityResult tell a return from the video player apart from a
     * return from the self assessment list.
     */
    private final int INTENT_YOUTUBE_PLAYER = 1000;
    private final int INTENT_SELF_ASSESSMENT = 1001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View currentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_merilsetu_dashboard_your_status, container, false);

        // init must run first, because UIComponent may end by sending the main request, and that
        // request reads UserId and CompanyId.
        init();
        UIComponent(currentView);
        return currentView;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // CurrentActivity stays null if the context is not an Activity.
        if (context instanceof Activity) this.CurrentActivity = (Activity) context;

    }

    private void init() {
        spm = new SharedPrefManager(getActivity());
        // A missing preference gives an empty string, and that empty string is sent as is in the
        // request parameters.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

    }

    private void UIComponent(View currentView) {
        rv_precautions = currentView.findViewById(R.id.rv_precautions);
        rv_trending_videos = currentView.findViewById(R.id.rv_trending_videos);
        cv_rv_precautions = currentView.findViewById(R.id.cv_rv_precautions);
        cv_call_safety_department = currentView.findViewById(R.id.cv_call_safety_department);
        cv_self_assesment = currentView.findViewById(R.id.cv_self_assesment);
        rl_person_image = currentView.findViewById(R.id.rl_person_image);
        cl_your_status = currentView.findViewById(R.id.cl_your_status);
        cl_trending_now = currentView.findViewById(R.id.cl_trending_now);
        img_user_pic = currentView.findViewById(R.id.img_user_pic);
        ll_self_assesment = currentView.findViewById(R.id.ll_self_assesment);
        ll_footer = currentView.findViewById(R.id.ll_footer);
        ll_call_safety_department = currentView.findViewById(R.id.ll_call_safety_department);
        txt_self_assesment = currentView.findViewById(R.id.txt_self_assesment);
        txt_contact_person = currentView.findViewById(R.id.txt_contact_person);
        txt_safety_status = currentView.findViewById(R.id.txt_safety_status);
        txt_call_safety_department = currentView.findViewById(R.id.txt_call_safety_department);
        txt_trending_now = currentView.findViewById(R.id.txt_trending_now);
        txt_more_trending_videos = currentView.findViewById(R.id.txt_more_trending_videos);
        txt_precaution_header = currentView.findViewById(R.id.txt_precaution_header);
        txt_back_to_home = currentView.findViewById(R.id.txt_back_to_home);
        txt_precaution_footer = currentView.findViewById(R.id.txt_precaution_footer);
        rv_precautions_detail = currentView.findViewById(R.id.rv_precautions_detail);
        rv_all_trending_videos_list = currentView.findViewById(R.id.rv_all_trending_videos_list);
        your_status_nested_scroll_view = currentView.findViewById(R.id.your_status_nested_scroll_view);
        iv_txt_precaution_footer = currentView.findViewById(R.id.iv_txt_precaution_footer);

        // The host must be a MerilSetuDashboard for these casts to work.
        if (getActivity() != null) {
            rl_employee_profile = ((MerilSetuDashboard) getActivity()).rl_employee_profile;
            iv_employee_profile = ((MerilSetuDashboard) getActivity()).iv_employee_profile;
        }




        // The precaution summary scrolls sideways, while both detail lists scroll vertically.
        rv_precautions.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_precautions_detail.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false));
        rv_all_trending_videos_list.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false));


        txt_precaution_footer.setOnClickListener(this);
        txt_back_to_home.setOnClickListener(this);
        txt_more_trending_videos.setOnClickListener(this);
        ll_call_safety_department.setOnClickListener(this);
        ll_self_assesment.setOnClickListener(this);
        rl_employee_profile.setOnClickListener(this);

        // The lists start empty rather than null, so the size checks in onClick work before any
        // reply has arrived.
        precautionDetailArrayList = new ArrayList<>();
        trendingVideoDetailArrayList = new ArrayList<>();
        callSafetyDepartmentList = new ArrayList<>();

        // Two-column grid; the first item spans both columns
        GridLayoutManager layoutManager = new GridLayoutManager(CurrentActivity, 2, GridLayoutManager.VERTICAL, false);
        // Example with five videos: position 0 takes both columns of row one, positions 1 and 2
        // share row two, and positions 3 and 4 share row three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rv_trending_videos.setLayoutManager(layoutManager);

        // A null or empty id is ignored. The player is started for a result so that a cancelled
        // return reloads the dashboard in onActivityResult.
        trendingVideoListner = videoId -> {
            if (!Smart.isStringNullOrEmpty(videoId)) {
                Intent youtubeVideoPlayerActivity = new Intent(CurrentActivity, YoutubePlayerActivity.class);
                youtubeVideoPlayerActivity.putExtra("VIDEOID", videoId);
                startActivityForResult(youtubeVideoPlayerActivity, INTENT_YOUTUBE_PLAYER);
            }
        };

        videoTapListner = videoId -> {
            if (!Smart.isStringNullOrEmpty(videoId)) {
                Intent youtubeVideoPlayerActivity = new Intent(CurrentActivity, YoutubePlayerActivity.class);
                youtubeVideoPlayerActivity.putExtra("VIDEOID", videoId);
                startActivityForResult(youtubeVideoPlayerActivity, INTENT_YOUTUBE_PLAYER);
            }
        };

        // Example: the hint arrives visible before resume, so fragmentVisible is true and
        // fragmentResume is false, and the request goes out here. If the fragment was already
        // resumed, the hint sent the request itself and cleared fragmentVisible, so this check
        // does not send it twice.
        if (!fragmentResume && fragmentVisible) {
            GetLandingDashboardData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // If the fragment is resumed, it loads now and returns. If it is visible but not yet
        // resumed, only the flags are set, and UIComponent loads later.
        if (isVisibleToUser && isResumed()) {

            // Already resumed and now visible: load the data right away
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            GetLandingDashboardData();
            return;
        } else if (isVisibleToUser) {

            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {

            // Hiding only clears the flags, and only after a visible hint has been seen; nothing
            // is reloaded or torn down.
            fragmentVisible = false;
            fragmentResume = false;

        }
    }


    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class; the cached lists and the adapters simply go away
        // with the fragment.
        super.onDestroy();
    }

    /* Main Dashboard */
    private void GetLandingDashboardData() {
        // this api hit to get MerilSetuDashboard data
        final String METHOD_NAME = "/MerilSetuApp/GetLandingDashboardData/DeviceType=Android";
        // Must match the GET_LANDING_DASHBOARD_DATA_CODE case in the three-argument OnResponse, or the reply is ignored.
        final String TASK_CODE = WebURLCode.GET_LANDING_DASHBOARD_DATA_CODE;



        // The three parameters become a flat JSON object such as
        // {"companyid":"5","userid":"12","appname":"MerilSetu"}. The key order follows the HashMap
        // and is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("userid", UserId);
        params.put("appname","MerilSetu");


        JSONObject jsonObject = new JSONObject(params);
        // Uses OkHttp's RequestBody.create with WebAPIConstants.JSON as the media type, so the
        // body is sent as the JSON string above.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // On an IOException the stack trace is printed and nothing else happens: no retry, and
            // the views keep what they last showed.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + METHOD_NAME, body, TASK_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* DetailDashboard  */
    private void GetLandingDashboardDataDetail(String detailDashboardCode) {
        // this api hit to get MerilSetuDetailDashboard data
        final String METHOD_NAME = "/MerilSetuApp/GetDetailDashboardData/DeviceType=Android";
        // Must match the GET_DETAIL_DASHBOARD_DATA_CODE case in the four-argument OnResponse.
        final String TASK_CODE = WebURLCode.GET_DETAIL_DASHBOARD_DATA_CODE;

        // Same identity fields as the main request, plus the section's detail code. The detail
        // code tells the server which list to return.
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("userid", UserId);
        params.put("detaildashboardcode", detailDashboardCode);


        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // The detail code is passed a second time as the extra argument, so it comes back as
            // detailCode in the four-argument OnResponse and can route the reply.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + METHOD_NAME, body, TASK_CODE,detailDashboardCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return from the player reloads the main data. A RESULT_OK from the self
        // assessment shows a thank-you toast and then reloads, so the status and colour reflect
        // the new answers.
        switch (requestCode) {

            case INTENT_YOUTUBE_PLAYER:
                // Android delivers RESULT_CANCELED when the started activity finishes without
                // setting a result, for example after a back press.
                if (resultCode == Activity.RESULT_CANCELED) {
                    GetLandingDashboardData();
                }
                break;
            case INTENT_SELF_ASSESSMENT:
                if(resultCode==Activity.RESULT_OK){
                    CustomToast.makeText(CurrentActivity,"Thank you for your feedback.",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                    GetLandingDashboardData();
                }
                break;

        }

    }


    @Override
    public void OnResponse(String TaskCode, String Message, String Result) {
        // Only the main dashboard code is handled here; any other task code passes through without
        // effect.
        switch (TaskCode) {
            case WebURLCode.GET_LANDING_DASHBOARD_DATA_CODE:

                try {
                    // Parsing and all view updates are posted to the UI thread, because views may
                    // only be changed there.
                    CurrentActivity.runOnUiThread(() -> {

                        gson = Smart.GetGSON();
                        MerilSetuDashboardEntity result = gson.fromJson(Result, MerilSetuDashboardEntity.class);


                        // When statuscode is false, or the data is null, every view keeps its
                        // previous content.
                        if (result.statuscode) {
                            dashboardObj = result.getData();
                            if (dashboardObj != null) {

                                //Set Employee Status
                                txt_safety_status.setText(dashboardObj.getEmployeestatus());

                                //Set Employee Status Color
                                if (!Smart.isStringNullOrEmptyOrZero(dashboardObj.getEmployeestatuscolor())){
                                    // Color.parseColor takes strings such as "#FF0000" and turns
                                    // them into an int colour. When the helper rejects the value,
                                    // the previous background stays.
                                    cl_your_status.setBackgroundColor(Color.parseColor(dashboardObj.getEmployeestatuscolor()));
                                }


                                // Get CallSafetyDepartment List
                                if (dashboardObj.getSafetydepartmentinfo().size() > 0) {
                                   callSafetyDepartmentList = new ArrayList<>();
                                    for (int i = 0; i < dashboardObj.getSafetydepartmentinfo().size(); i++) {
                                        // The value "0" is stored for every entry. Only the key is
                                        // read back, in OnItemSelect.
                                        callSafetyDepartmentList.add(new KeyValueEntity(dashboardObj.getSafetydepartmentinfo().get(i), "0"));
                                    }
                                }

                                // Set no of employees using app on main dashboard
                                if ((MerilSetuDashboard) getActivity() != null){
                                ((MerilSetuDashboard) getActivity()).txt_count_employee_users.setText(dashboardObj.getNoofemployeesusingapp());
                                }
                                // Set Precaution Header Text
                                txt_precaution_header.setText(dashboardObj.getPreacationssection().getHeadertext());

                                //Set Precaution Footer Text
                                txt_precaution_footer.setText(dashboardObj.getPreacationssection().getFootertext());

                                //Set Precaution List
                                if (result.getData().getPreacationssection().getData().size() > 0) {
                                    precautionListAdapter = new MerilSetuDashboardPrecautionListAdapter(CurrentActivity, result.getData().getPreacationssection().getData());
                                    rv_precautions.setAdapter(precautionListAdapter);
                                }

                                //Set Trending Videos List
                                if (result.getData().getVideossection().getData().size() > 0) {
                                    // The grid adapter gets trendingVideoListner, so a tap on a
                                    // grid item starts the player through the listener set up in
                                    // UIComponent.
                                    trendingVideosAdapter = new MerilSetuDashboardStaggeredAdapterAdapter(CurrentActivity, result.getData().getVideossection().getData(), trendingVideoListner);
                                    rv_trending_videos.setAdapter(trendingVideosAdapter);
                                }

                            }
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

    }

    @Override
    public void onClick(View v) {

        // Each case plays the same press animation first, except the precaution footer, which
        // animates its arrow instead.
        switch (v.getId()) {

            case R.id.rl_employee_profile:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                startActivity(new Intent(CurrentActivity,EmployeeProfileActivity.class));
                break;
            case R.id.ll_call_safety_department:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // Does nothing while no contacts have arrived. OnItemSelect below turns a chosen
                // key into a dial intent.
                if (callSafetyDepartmentList.size() > 0) {
                    callSafetyDepartmentBottomSheetDialog = new BottomSheetKeyValueDialogFragment().newInstance(callSafetyDepartmentList, false, true, false, "Call Safety Department");

                    callSafetyDepartmentBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;

            case R.id.ll_self_assesment:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                Intent intentSelfAssessment=new Intent(CurrentActivity, SelfAssessmentListActivity.class);
                startActivityForResult(intentSelfAssessment,INTENT_SELF_ASSESSMENT);
                break;

            case R.id.txt_more_trending_videos:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // With a cached list, the views swap at once. Otherwise, and only once
                // dashboardObj exists, a detail request is sent, and its reply performs the same
                // swap.
                if (trendingVideoDetailArrayList.size() > 0) {
                    your_status_nested_scroll_view.setVisibility(View.GONE);
                    rv_all_trending_videos_list.setVisibility(View.VISIBLE);

                    videoDetailListAdapter = new MerilSetuDashboardTrendingVideoDetailListAdapter(CurrentActivity, trendingVideoDetailArrayList, videoTapListner);
                    rv_all_trending_videos_list.setAdapter(videoDetailListAdapter);
                    txt_back_to_home.setVisibility(View.VISIBLE);
                }else if (dashboardObj != null){
                  GetLandingDashboardDataDetail(dashboardObj.getVideossection().getDetaildashboardcode());
                }
                break;

            case R.id.txt_back_to_home:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // Reverses the swap done for the video list: the scrolling dashboard comes back,
                // and the full list and this button are hidden.
                your_status_nested_scroll_view.setVisibility(View.VISIBLE);
                rv_all_trending_videos_list.setVisibility(View.GONE);
                txt_back_to_home.setVisibility(View.GONE);
                break;

            case R.id.txt_precaution_footer:

                // Each tap turns the arrow another 180 degrees over 300 ms and swaps its icon, so
                // arrow and list stay in step across taps.
                if (rv_precautions_detail.getVisibility() == View.VISIBLE) {

                    iv_txt_precaution_footer.animate().setDuration(300).rotationBy(180).start();
                    iv_txt_precaution_footer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_next_arrow_16dp)); // setting ic_action_next_arrow_16dp

                    rv_precautions_detail.setVisibility(View.GONE);

                } else {

                    iv_txt_precaution_footer.animate().setDuration(300).rotationBy(180).start();
                    iv_txt_precaution_footer.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_simple_down_arrow_16dp)); // setting ic_action_simple_down_arrow_16dp

                    // When expanding with an empty cache, the list stays hidden until the detail
                    // reply makes it visible, even though the arrow has already flipped.
                    if (precautionDetailArrayList.size() > 0) {
                        rv_precautions_detail.setVisibility(View.VISIBLE);

                        detailListAdapter = new MerilSetuDashboardPrecautionDetailListAdapter(CurrentActivity, precautionDetailArrayList);
                        rv_precautions_detail.setAdapter(detailListAdapter);
                    } else if (dashboardObj != null) {
                        GetLandingDashboardDataDetail(dashboardObj.getPreacationssection().getDetaildashboardcode());
                    }
                }

                break;
        }
    }

    @Override
    public void OnResponse(String TaskCode, String detailCode, String Message, String Result) {

        // Only the detail task code is handled; other codes pass through.
        switch (TaskCode) {

            case WebURLCode.GET_DETAIL_DASHBOARD_DATA_CODE:
                try {
                    CurrentActivity.runOnUiThread(() -> {

                        gson = Smart.GetGSON();
                        MerilSetuDashboardDetailEntity result = gson.fromJson(Result, MerilSetuDashboardDetailEntity.class);

                        if (result.statuscode) {
                            // An empty reply leaves the cache empty, so the next tap sends the
                            // request again.
                            if (result.getData().size() > 0) {

                                // The returned code is compared, ignoring case, with the two
                                // section codes. Precautions are checked first, so they win if
                                // both sections share a code.
                                if (detailCode.equalsIgnoreCase(dashboardObj.getPreacationssection().getDetaildashboardcode())) {
                                    //Set Precaution Detail List
                                    precautionDetailArrayList = new ArrayList<>();
                                    precautionDetailArrayList.addAll(result.getData());
                                    if (precautionDetailArrayList.size() > 0) {
                                        rv_precautions_detail.setVisibility(View.VISIBLE);

                                        detailListAdapter = new MerilSetuDashboardPrecautionDetailListAdapter(CurrentActivity, precautionDetailArrayList);
                                        rv_precautions_detail.setAdapter(detailListAdapter);
                                    }
                                } else if (detailCode.equalsIgnoreCase(dashboardObj.getVideossection().getDetaildashboardcode())) {
                                    //Set Trending Videos Detail List
                                    trendingVideoDetailArrayList = new ArrayList<>();
                                    // Filling the video cache also switches to the full list view.
                                    // The first tap on "more videos" therefore ends up showing the
                                    // list once the reply arrives.
                                    trendingVideoDetailArrayList.addAll(result.getData());
                                    if (trendingVideoDetailArrayList.size() > 0) {
                                        your_status_nested_scroll_view.setVisibility(View.GONE);
                                        rv_all_trending_videos_list.setVisibility(View.VISIBLE);
                                        txt_back_to_home.setVisibility(View.VISIBLE);

                                        videoDetailListAdapter = new MerilSetuDashboardTrendingVideoDetailListAdapter(CurrentActivity, trendingVideoDetailArrayList, videoTapListner);
                                        rv_all_trending_videos_list.setAdapter(videoDetailListAdapter);
                                    }
                                }

                            }
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     * This callback, and the edit and delete callbacks below, have no action on this screen.
     */
    @Override
    public void OnImageClick(String ImagePath) {

    }

    @Override
    public void OnItemSelect(String ItemKey, String ItemValue, Object CurrentObject, String Action) {

        // ItemKey is put after "tel:". ACTION_DIAL opens the dialer with that number filled in but
        // does not place the call. An empty key does nothing.
        if (!Smart.isStringNullOrEmpty(ItemKey)) {
            Uri number = Uri.parse("tel:" + ItemKey);
            Intent intent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(intent);
        }

    }

    @Override
    public void OnItemEdit(String ItemKey, String ItemValue, Object CurrentObject, String Action) {

    }

    @Override
    public void OnItemDelete(String ItemKey, String ItemValue, Object CurrentObject, String Action) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The home item triggers the activity's back handling; the super result is still returned
        // whatever the item was.
        if (item.getItemId() == android.R.id.home) {
            CurrentActivity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
