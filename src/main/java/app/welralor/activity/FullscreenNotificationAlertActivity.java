/*
 * Shows the notification entities passed in the "arr_data" intent extra as a swipeable full-screen
 * pager, one page per entity, with a type heading, an "n/total" counter and dismiss and open
 * buttons. Scrolling copies the visible page's task id, task type, notification id and message
 * into fields, and the open button hands these to GoToPage. Selecting a page, dismissing or
 * opening marks an entity read and writes the whole serialized list back under the
 * "SP_NOTIFICATION_LIST" shared preference key. GoToPage maps the task type to a target activity;
 * when it finds one, it cancels the matching system notifications, starts that activity and closes
 * this screen.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.ObjectSerializer;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.FullScreenNotificationListEntity;
import app.welralor.interfaces.Constants;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fields taskid, tasktype, notification_id and message hold the page last reported by
 * onPageScrolled, and the open button and GoToPage read them later.
 */
public class FullscreenNotificationAlertActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = FullscreenNotificationAlertActivity.class.getSimpleName();
    private Activity CurrentActivity = FullscreenNotificationAlertActivity.this;
    private ViewPager viewPager;
    private NotificationFragmentPagerAdapter notificationFragmentPagerAdapter;
    private TextView txt_notification_type, txt_notification_count, txt_open;
    private CardView cv_dismiss, cv_open;
    /**
     * The activity, its listeners and NotificationFragmentPagerAdapter all hold this same list
     * instance, so a read flag set here is what gets serialized back to shared preferences.
     */
    private ArrayList<FullScreenNotificationListEntity> arr;
    private String taskid = null;
    private String tasktype = null;
    private int notification_id = 0;
    private LinearLayout arrow_left, arrow_right;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced only below API 26; on newer levels the activity keeps whatever
        // orientation it would otherwise get.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fullscreen_notification_alert);

        // init must run first, because UIComponent builds the adapter and listeners on arr.
        init();
        UIComponent();
    }

    /**
     * Starts with an empty list and replaces it with the "arr_data" parcelable list whenever the
     * intent carries any extras; every later index into arr depends on this list.
     */
    private void init() {
        arr = new ArrayList();
        if (getIntent().getExtras() != null) {
            arr = getIntent().getExtras().getParcelableArrayList("arr_data");
        }
        LogUtils.printVerbose(TAG, "Size--" + arr.size());
    }

    private void UIComponent() {
        arrow_left = (LinearLayout) findViewById(R.id.fsna_pager_arrow_left);
        arrow_right = (LinearLayout) findViewById(R.id.fsna_pager_arrow_right);
        txt_notification_type = (TextView) findViewById(R.id.fsna_txt_notification_type);
        txt_notification_count = (TextView) findViewById(R.id.fsna_txt_notification_count);
        cv_dismiss = (CardView) findViewById(R.id.fsna_cv_dismiss);
        cv_open = (CardView) findViewById(R.id.fsna_cv_open);
        txt_open = (TextView) findViewById(R.id.fsna_txt_open);
        cv_dismiss.setOnClickListener(FullscreenNotificationAlertActivity.this);
        cv_open.setOnClickListener(FullscreenNotificationAlertActivity.this);

        // The adapter gets the same list reference, so the page count and page contents follow
        // arr.
        notificationFragmentPagerAdapter = new NotificationFragmentPagerAdapter(getSupportFragmentManager(), arr);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(notificationFragmentPagerAdapter);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // ViewPager reports i as the leftmost visible page while swiping, so the heading,
                // the counter and the fields for the open button follow that page; for example,
                // position 2 of 5 shows "3/5".
                int i2 = i + 1;
                FullScreenNotificationListEntity v1 = arr.get(i);
                txt_notification_type.setText(v1.getNotification_type().toUpperCase() + "!");
                txt_notification_count.setText(i2 + "/" + arr.size());

                taskid = arr.get(i).getTaskid();
                tasktype = arr.get(i).getTasktype();
                notification_id = arr.get(i).getNotification_id();
                message = arr.get(i).getNotification_message();
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page counts as reading it. The whole list is re-serialized and
                // stored so the flag persists; an IOException there only prints a stack trace and
                // the screen carries on.
                arr.get(i).setReadByUser(true);
                try {
                    new SharedPrefManager(CurrentActivity).SetSPDataString("SP_NOTIFICATION_LIST", ObjectSerializer.serialize(arr));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Entries whose notification id is 0 get no open button, so GoToPage can only be
                // reached for non-zero ids.
                if (arr.get(i).getNotification_id() == 0) {
                    cv_open.setVisibility(View.GONE);
                } else {
                    cv_open.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The pager does not report its initial page as selected.
        if (!arr.isEmpty()) {
            // Called only when the list has entries, because onPageSelected indexes arr directly.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }

        arrow_left.setOnClickListener(FullscreenNotificationAlertActivity.this);
        arrow_right.setOnClickListener(FullscreenNotificationAlertActivity.this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View viewx) {
        switch (viewx.getId()) {
            case R.id.fsna_pager_arrow_left:
                // ViewPager clamps the requested index to its page range, so left on the first
                // page or right on the last leaves the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.fsna_pager_arrow_right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.fsna_cv_dismiss:
                // Dismiss marks only the current page read, saves the list and closes the screen
                // without navigating anywhere.
                arr.get(viewPager.getCurrentItem()).setReadByUser(true);
                try {
                    new SharedPrefManager(CurrentActivity).SetSPDataString("SP_NOTIFICATION_LIST", ObjectSerializer.serialize(arr));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.fsna_cv_open:
                // The read flag goes on getCurrentItem, but the navigation target comes from the
                // fields last set by onPageScrolled.
                LogUtils.printVerbose(TAG, taskid + "-------" + tasktype);
                arr.get(viewPager.getCurrentItem()).setReadByUser(true);
                try {
                    new SharedPrefManager(CurrentActivity).SetSPDataString("SP_NOTIFICATION_LIST", ObjectSerializer.serialize(arr));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GoToPage(taskid, tasktype, notification_id);
                break;
            default:
                break;
        }
    }

    /**
     * Each tasktype test is an independent case-insensitive if, and the shown values are all
     * distinct, so at most one branch builds the intent. The intent stays null, and nothing is
     * started and the screen stays open, when the type is unknown, when a "tc" id has no dash, or
     * when a "v" or "RC" check-in is refused.
     */
    private void GoToPage(String taskid, String tasktype, int notification_id) {
        Intent intent = null;

        if (tasktype.equalsIgnoreCase("t")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "T");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("st")) {
            intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", taskid);
            intent.putExtra("taskpagetype", "ST");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("tc")) {
            // "tc" opens only when taskid contains a dash, and it sends the text after the first
            // dash. For example "12-345-6" splits to ["12","345","6"] and sends "345". "12-"
            // splits to ["12"], so the sent ID is "12-".
            if (taskid.contains("-")) {
                String[] split = taskid.split("-");
                String tcid = taskid;
                if (split.length > 1) {
                    tcid = split[1];
                }
                intent = new Intent(CurrentActivity, TaskV2Activity.class);
                intent.putExtra("ID", tcid);
                intent.putExtra("taskpagetype", "TC");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // "sth" and "th" reuse the "ST" and "T" page types of "st" and "t", with the same extras.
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
        if (tasktype.equalsIgnoreCase("A")) {
            // Attendance type "A" opens DayInOutActivity with no extras.
            intent = new Intent(CurrentActivity, DayInOutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("c")) {
            // "c" and "ch" differ only in service_call_type ("service_call" or "history"); both
            // pass the task id under the key "0" and a start_date of 0L.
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
        if (tasktype.equalsIgnoreCase("v")) {
            // Check-in is allowed only when Smart.AllowUserToCheckInOrNot returns "ok", ignoring
            // case. Otherwise the intent stays null and the returned text is posted to the main
            // looper as an error toast, unless the stored notification message contains "leave"
            // after lowercasing.
            String msg = Smart.AllowUserToCheckInOrNot(CurrentActivity);
            if (msg.equalsIgnoreCase("ok")) {
                intent = new Intent(CurrentActivity, VisitActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                final String finalMsg = msg;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!message.toLowerCase().contains("leave"))
                            CustomToast.makeText(CurrentActivity.getApplicationContext(), finalMsg, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (tasktype.equalsIgnoreCase("i")) {
            intent = new Intent(CurrentActivity, InformationDeskNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (tasktype.equalsIgnoreCase("l")) {
            // "l" and "lh" differ only in leadtype ("Lead" or "HISTORY"); both pass an empty lead
            // status.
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
        if (tasktype.equalsIgnoreCase("la") || tasktype.equalsIgnoreCase("lah")) {
            // "la" and "lah" open LeadActivityActivity with identical extras.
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
        if (tasktype.equalsIgnoreCase("ID")) {
            // Opens the idea given by taskid in "Update" mode, marked as not owned.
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
        if (tasktype.equalsIgnoreCase("RC")) {
            // After the same "ok" check as "v", two preference flags, both false by default,
            // choose the target: allow-without-tour-plan goes straight to VisitActivity, otherwise
            // show-beat-plan picks the beat plan list, otherwise the calendar opens in check-in
            // view.
            String msg = Smart.AllowUserToCheckInOrNot(CurrentActivity);
            if (msg.equalsIgnoreCase("ok")) {

                if (new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                    intent = new Intent(CurrentActivity, VisitActivity.class);
                } else {
                    if (new SharedPrefManager(CurrentActivity)
                            .GetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", false)) {
                        intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                        intent.putExtra(Constants.FROM, "frombeat");
                    } else {
                        intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                        intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_CHECKIN);
                    }
                }

                // Every inner branch above assigns intent, so this line always runs on a non-null
                // intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                // Unlike "v", a refused "RC" check-in always shows its toast, with no "leave"
                // test.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity.getApplicationContext(), msg, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        if (intent != null) {
            // Every entry whose task id and task type match the opened one is marked read and has
            // its system notification cancelled, not just the current page, so duplicate alerts
            // for one task clear together. The match uses case-sensitive equals. The list is saved
            // before the target starts and this screen finishes.
            for (FullScreenNotificationListEntity v : arr) {
                if (v.getTaskid().equals(taskid) && v.getTasktype().equals(tasktype)) {
                    v.setReadByUser(true);
                    Smart.cancelNotification(CurrentActivity, v.getNotification_id());
                }
            }
            try {
                new SharedPrefManager(CurrentActivity).SetSPDataString("SP_NOTIFICATION_LIST", ObjectSerializer.serialize(arr));
            } catch (IOException e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds a new SwipeFragment for each position from the list given to the two-argument
     * constructor; getCount is that list's size.
     */
    public static class NotificationFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<FullScreenNotificationListEntity> arrayList;

        public NotificationFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public NotificationFragmentPagerAdapter(FragmentManager fm, ArrayList<FullScreenNotificationListEntity> arrayList) {
            super(fm);
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return (SwipeFragment.newInstance(arrayList.get(i)));
        }
    }

    /**
     * Each page carries its entity as the "arr_data" argument parcelable, so the fragment can be
     * rebuilt from its arguments; the page shows only the notification message.
     */
    public static class SwipeFragment extends Fragment {
        FullScreenNotificationListEntity obj;

        static SwipeFragment newInstance(FullScreenNotificationListEntity fullScreenNotificationListEntity) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle b = new Bundle();
            b.putParcelable("arr_data", fullScreenNotificationListEntity);
            swipeFragment.setArguments(b);
            return swipeFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.card_fullscreen_notification, container, false);
            TextView txt_notification_msg = (TextView) rootView.findViewById(R.id.fsna_txt_notification);

            Bundle b = getArguments();
            if (b != null) {
                FullScreenNotificationListEntity obj = b.getParcelable("arr_data");
                this.obj = obj;
                txt_notification_msg.setText(obj.getNotification_message());
            } else {
                // With no arguments the field gets an empty entity and the text view keeps the
                // text from its layout.
                obj = new FullScreenNotificationListEntity();
            }

            return rootView;
        }
    }
}
