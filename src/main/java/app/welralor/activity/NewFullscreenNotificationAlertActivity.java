/*
 * Shows a full-screen pager of notifications, received as a parcelable list under "arr_data", with
 * a blinking Open and Dismiss button. While the pager scrolls, a listener copies the current
 * entry's task id, task type, notification id and message into fields; the Open button and
 * CheckInErrorToast later read those fields. Each selected page, a dismiss or an open marks the
 * entry read and rewrites the whole list as JSON under SP_NOTIFICATION_LIST. GoToPage maps the
 * task type to a target screen. When it finds one, it marks every entry for the same task read,
 * cancels their system notifications, saves the list, starts the screen and closes this one.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.adapter.NewNotificationFragmentPagerAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.FullScreenNotificationListEntity;
import app.welralor.interfaces.Constants;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NewFullscreenNotificationAlertActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = NewFullscreenNotificationAlertActivity.class.getSimpleName();

    /**
     * Serves as the Context for preferences and intents, and is the activity CheckInErrorToast
     * takes its application context from.
     */
    Activity CurrentActivity = this;
    private ArrayList<FullScreenNotificationListEntity> arr;
    /**
     * The message of the current page. It is package-visible so CheckInErrorToast can skip its
     * toast when the message mentions "leave".
     */
    String message;

    private ImageView fsna_pager_arrow_left, fsna_pager_arrow_right;
    private TextView fsna_txt_notification_type, fsna_txt_notification_count;
    private ViewPager fsna_pager;
    private NewNotificationFragmentPagerAdapter newNotificationFragmentPagerAdapter;
    private Button btn_fsna_dismiss, btn_fsna_open;
    /**
     * These fields are set only by the scroll callback, and the Open button uses them instead of
     * re-reading the current pager item.
     */
    private String taskid, tasktype;
    private int notification_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock is requested only on releases before Android O. On O and later the
        // orientation is left as declared elsewhere.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A window feature must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_fullscreen_notification_alert);
        // init must run first because the pager adapter is built from arr.
        init();
        UIComponent();
    }

    private void init() {
        arr = new ArrayList<>();
        // Without extras, arr stays an empty list. With extras, it is replaced by the list stored
        // under "arr_data".
        if(getIntent().getExtras() != null){
             arr = getIntent().getExtras().getParcelableArrayList("arr_data");
        }

        LogUtils.printVerbose(TAG,"Size--"+arr.size());
    }
    private void UIComponent() {
        fsna_pager_arrow_left=(ImageView)findViewById(R.id.fsna_pager_arrow_left);
        fsna_pager_arrow_right=(ImageView)findViewById(R.id.fsna_pager_arrow_right);
        fsna_txt_notification_type=(TextView)findViewById(R.id.fsna_txt_notification_type);
        fsna_txt_notification_count=(TextView)findViewById(R.id.fsna_txt_notification_count);
        btn_fsna_dismiss=(Button)findViewById(R.id.btn_fsna_dismiss);
        btn_fsna_open=(Button)findViewById(R.id.btn_fsna_open);

        btn_fsna_dismiss.setOnClickListener(this);
        btn_fsna_open.setOnClickListener(this);

        // The adapter receives arr, and the listeners below index into that same arr by page
        // position.
        newNotificationFragmentPagerAdapter = new NewNotificationFragmentPagerAdapter(getSupportFragmentManager(), arr);
        fsna_pager=(ViewPager)findViewById(R.id.fsna_pager);
        fsna_pager.setAdapter(newNotificationFragmentPagerAdapter);

        // onPageScrolled sets both the header texts and the fields that GoToPage depends on.
        // onPageSelected only handles the read state and whether the Open button is visible.
        fsna_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge during a drag. For example, a type of
                // "alert" on the second of four pages shows "ALERT!" and "2/4".
                fsna_txt_notification_type.setText(new StringBuilder(arr.get(position).getNotification_type().toUpperCase()).append("!"));
                fsna_txt_notification_count.setText(new StringBuilder(String.valueOf((position + 1))).append("/").append(arr.size()));

                taskid= arr.get(position).getTaskid();
                tasktype= arr.get(position).getTasktype();
                notification_id= arr.get(position).getNotification_id();
                // The last scrolled page decides the message, task id, task type and notification
                // id used by Open and by CheckInErrorToast.
                message=arr.get(position).getNotification_message();

            }

            @Override
            public void onPageSelected(int position) {
                // Every selected page counts as read, and the full list is saved again each time,
                // so read state survives if the screen is closed any other way.
                arr.get(position).setReadByUser(true);
                Gson gson=Smart.GetGSON();
                SharedPrefManager prefManager=new SharedPrefManager(CurrentActivity);
                prefManager.SetSPDataString("SP_NOTIFICATION_LIST", gson.toJson(arr));

                // An entry whose notification id is 0 gets no Open button. Any other id shows it
                // again, because the button state carries over between pages.
                if(arr.get(position).getNotification_id()==0){
                    btn_fsna_open.setVisibility(View.GONE);
                }else{
                    btn_fsna_open.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fsna_pager_arrow_left.setOnClickListener(this);
        fsna_pager_arrow_right.setOnClickListener(this);
        facilityWhichWillBlinkCommonMethod();
    }
    /**
     * Blinks both buttons with one shared animation set that combines the fade-in and fade-out
     * resources. Because the set is built with false, each child keeps its own interpolator. The
     * one-second duration is applied to both children, and the set repeats in reverse with no end.
     */
    private void facilityWhichWillBlinkCommonMethod() {
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animation1);
        animation.addAnimation(animation2);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.start();

        // Both buttons share the same AnimationSet instance, so they blink in step.
        btn_fsna_open.setAnimation(animation);
        btn_fsna_dismiss.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both buttons are attached again before the restart, so they keep blinking after
                // an end event.
                btn_fsna_open.setAnimation(animation);
                btn_fsna_dismiss.setAnimation(animation);
                // restart to keep blinking
                animation.start();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The Gson and preference helpers are created on every click, though only the dismiss and
        // open cases use them.
        Gson gson=Smart.GetGSON();
        SharedPrefManager prefManager=new SharedPrefManager(CurrentActivity);
        int id = v.getId();
        switch (id) {
            case R.id.fsna_pager_arrow_right:
                // ViewPager clamps the index, so the right arrow on the last page and the left
                // arrow on the first page do nothing. A real move fires onPageSelected, which
                // marks the new page read.
                fsna_pager.setCurrentItem(fsna_pager.getCurrentItem() + 1);
                break;
            case R.id.fsna_pager_arrow_left:
                fsna_pager.setCurrentItem(fsna_pager.getCurrentItem() - 1);
                break;
            case R.id.btn_fsna_dismiss:
                // Before closing, the current page is marked read and saved, so a dismissed
                // notification stays read.
                arr.get(fsna_pager.getCurrentItem()).setReadByUser(true);
                prefManager.SetSPDataString("SP_NOTIFICATION_LIST", gson.toJson(arr));
                finish();
                break;
            case R.id.btn_fsna_open:
                LogUtils.printVerbose(TAG,  taskid + "-------" +  tasktype);
                // The entry at the current item is marked read. GoToPage, however, receives the
                // fields from the scroll callback, which match the current item once scrolling
                // settles.
                arr.get(fsna_pager.getCurrentItem()).setReadByUser(true);
                prefManager.SetSPDataString("SP_NOTIFICATION_LIST", gson.toJson(arr));
                GoToPage(taskid,tasktype,notification_id);
                break;
            default:
                break;
        }
    }

    /**
     * Each check compares the type without regard to case against a distinct fixed string, so at
     * most one branch sets intent. An unrecognised type leaves intent null, and then nothing is
     * started and this screen stays open.
     */
    private void GoToPage(String taskid, String tasktype, int notification_id) {
        Intent intent = null;
        // Both "t" and "th" open the task screen with page type "T" and the raw task id.
        if (tasktype.equalsIgnoreCase("t")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "T");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // A "tc" id needs a dash and keeps the part after the first one: "12-34" gives "34".
        // taskid itself is kept, so the read loop below matches on the full stored id.
        if (tasktype.equalsIgnoreCase("tc") && taskid.contains("-")) {
            String[] contactspilt = taskid.split("-");
            String contactid = taskid;
            if (contactspilt.length > 1)
                contactid = contactspilt[1];
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", contactid);
            intent.putExtra("taskpagetype", "TC");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Both "st" and "sth" open the task screen with page type "ST".
        if (tasktype.equalsIgnoreCase("st")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "ST");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("sth")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "ST");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (tasktype.equalsIgnoreCase("th")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "T");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Type "A" opens the day in/out screen with no extras.
        if (tasktype.equalsIgnoreCase("A")) {
            intent = new Intent(CurrentActivity, DayInOutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Types "c" and "ch" both open the service call screen, with the id under key "0", a zero
        // start date and instantview set to false. They differ only in service_call_type.
        if (tasktype.equalsIgnoreCase("c")) {
            intent = new Intent(CurrentActivity, ServiceCallActivity.class);
            intent.putExtra("0", taskid);
            intent.putExtra("start_date", 0L);
            intent.putExtra("instantview", false);
            intent.putExtra("service_call_type", "service_call");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("ch")) {
            intent = new Intent(CurrentActivity, ServiceCallActivity.class);
            intent.putExtra("0", taskid);
            intent.putExtra("start_date", 0L);
            intent.putExtra("instantview", false);
            intent.putExtra("service_call_type", "history");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("k")) {
            intent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
         // Type "v" runs the check-in permission check, but its returned text is not used here,
         // and the dashboard opens either way.
         if (tasktype.equalsIgnoreCase("v")) {
            Smart.AllowUserToCheckInOrNot(CurrentActivity);
            intent = new Intent(CurrentActivity, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("i")) {
            intent = new Intent(CurrentActivity, InformationDeskNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Types "l" and "lh" open the lead screen with the id under "0" and an empty lead status.
        // "l" uses leadtype "Lead" and "lh" uses "HISTORY".
        if (tasktype.equalsIgnoreCase("l")) {
            intent = new Intent(CurrentActivity, LeadActivity.class);
            intent.putExtra("0", taskid);
            intent.putExtra("leadtype", "Lead");
            intent.putExtra(Constants.LEAD_STATUS, "");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("lh")) {
            intent = new Intent(CurrentActivity, LeadActivity.class);
            intent.putExtra("0", taskid);
            intent.putExtra("leadtype", "HISTORY");
            intent.putExtra(Constants.LEAD_STATUS, "");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Both "la" and "lah" open the lead activity screen in the same way.
        if (tasktype.equalsIgnoreCase("la") || tasktype.equalsIgnoreCase("lah")) {
            intent = new Intent(CurrentActivity, LeadActivityActivity.class);
            intent.putExtra("0", taskid);
            intent.putExtra("leadtype", "LeadActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("s")) {
            intent = new Intent(CurrentActivity, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("p")) {
            intent = new Intent(CurrentActivity, TrelloNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Type "ID" opens the idea screen in update mode for the given idea id, marked as not
        // owned.
        if (tasktype.equalsIgnoreCase("ID")) {
            intent = new Intent(CurrentActivity, IdeaActivity.class);
            intent.putExtra("ideaid", taskid);
            intent.putExtra(Constants.TYPE, "Update");
            intent.putExtra("ideatype", "Idea");
            intent.putExtra("owned", Constants.FALSE);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("O")) {
            intent = new Intent(CurrentActivity, OrderListCRMActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("AP")) {
            intent = new Intent(CurrentActivity, TourPlanListApprovalActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Check-in opens only when AllowUserToCheckInOrNot returns "ok" in any case. Its target
        // then depends on preferences in priority order: with check-in allowed without a tour
        // plan, the visit screen; otherwise with the beat plan view enabled, the beat plan list;
        // otherwise the calendar in check-in view.
        if (tasktype.equalsIgnoreCase("RC")) {

            final String checkInResult = Smart.AllowUserToCheckInOrNot(CurrentActivity);
            if (checkInResult.equalsIgnoreCase("ok")) {

                SharedPrefManager prefManager = new SharedPrefManager(this.CurrentActivity);
                if (prefManager.GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                    intent = new Intent(CurrentActivity, VisitActivity.class);
                } else if (prefManager.GetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", false)) {
                    intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                    intent.putExtra(Constants.FROM, "frombeat");
                } else {
                    intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                    intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_CHECKIN);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }
            else {

                // On any other result, the returned text becomes the error toast and intent stays
                // null, so this screen stays open. Posting to the main looper shows the toast
                // after this click has been handled.
                new Handler(Looper.getMainLooper()).post(new CheckInErrorToast(NewFullscreenNotificationAlertActivity.this,checkInResult));
            }
        }
                // Only a resolved target leads here. The loop compares exactly, including case, so
                // every stored entry with the same task id and task type is marked read and has
                // its system notification cancelled together.
                if (intent != null) {
                    for (FullScreenNotificationListEntity data : arr) {
                        if (data.getTaskid().equals(taskid) && data.getTasktype().equals(tasktype)) {
                            data.setReadByUser(true);
                            Smart.cancelNotification(CurrentActivity, data.getNotification_id());
                        }
                    }
                    Gson gson=Smart.GetGSON();
                    SharedPrefManager prefManager=new SharedPrefManager(CurrentActivity);
                    // The list is saved before the target starts and this screen finishes, so the
                    // target already sees the updated read state.
                    prefManager.SetSPDataString("SP_NOTIFICATION_LIST", gson.toJson(arr));
                    CurrentActivity.startActivity(intent);
                    finish();
                }
    }
}
