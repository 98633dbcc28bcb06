/*
 * Receives Firebase Cloud Messaging tokens and data messages and turns each message into a local
 * action. onNewToken saves the token in shared preferences under SP_RegID, which the logout path
 * reads later. onMessageReceived pulls four keys from the data payload and hands them to
 * PushNotification. PushNotification picks a sound URI, then dispatches on the notification type:
 * ordinary notifications, update prompts, check-in requests that start a location service, and
 * remote logout. sendNotification dispatches again on the short type code to pick the target
 * activity and channel name, or performs a local delete for dc; every notification it posts shares
 * one channel ID.
 */
package app.welralor.fcm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.welralor.Location.FusedLocationServiceNew;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.IdeaActivity;
import app.welralor.activity.InformationDeskNewActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadActivityActivity;
import app.welralor.activity.MultipleTimeEntryActivity;
import app.welralor.activity.NewFullscreenNotificationAlertActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.activity.TourPlanListApprovalActivity;
import app.welralor.activity.TrelloNotificationActivity;
import app.welralor.activity.VisitActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.FullScreenNotificationListEntity;
import app.welralor.interfaces.Constants;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FCMListenerService extends FirebaseMessagingService {

    private static final String TAG = "FCMListenerService";

    /**
     * The messaging library calls this when the registration token changes. Overwriting SP_RegID
     * keeps the stored token current for the later login-history update on logout.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        LogUtils.printVerbose(TAG, "Refreshed token: " + refreshedToken);

        new SharedPrefManager(getApplicationContext()).SetSPDataString("SP_RegID", refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The data map is wrapped in a JSONObject only so it can be logged on one line.
        Map<String, String> map = remoteMessage.getData();
        JSONObject jsonObject = new JSONObject(map);
        LogUtils.printVerbose(TAG, "MessageBody---" + jsonObject.toString());
        LogUtils.printVerbose(TAG, "From: " + remoteMessage.getFrom());

        // Only data messages are acted on. A message carrying only a notification block is just
        // logged below.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.printVerbose(TAG, "Message data payload: " + remoteMessage.getData());

            String NotificationType = "", MessageBody = "", id = "", type = "";
            int notification_id = 0;

            // The keys notificationtype, id, type and message must all be present. get returns
            // null for an absent key, and the toString call then throws, ending the callback
            // before anything is shown.
            Map<String, String> data = remoteMessage.getData();
            NotificationType = data.get("notificationtype").toString();
            id = data.get("id").toString();
            type = data.get("type").toString();
            MessageBody = data.get("message").toString();
            // Casting the millisecond clock to int keeps its low 32 bits, so the value can be
            // negative. It serves as both the notification id and the PendingIntent request code,
            // so messages arriving in different milliseconds do not replace each other.
            notification_id = (int) System.currentTimeMillis();

            LogUtils.printVerbose(TAG, "NotificationType: " + NotificationType);
            LogUtils.printVerbose(TAG, "Id: " + id);
            LogUtils.printVerbose(TAG, "Type: " + type);
            LogUtils.printVerbose(TAG, "Message: " + MessageBody);
            LogUtils.printVerbose(TAG, "Notification_id: " + notification_id);

            // Only the notification type and the type code are trimmed; id and message pass
            // through unchanged. Both trimmed values are matched case-insensitively downstream.
            PushNotification(getApplicationContext(), NotificationType.trim(), id, type.trim(), MessageBody, notification_id);

        }
        if (remoteMessage.getNotification() != null) {
            LogUtils.printVerbose(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Public and static so it can be called without a service instance. Each type check below is a
     * separate if; because the type strings are distinct, at most one branch runs per call.
     */
    public static void PushNotification(Context context, String NotificationType, String ID, String Type, String Message,
                                        int notification_id) {

        SharedPrefManagerSetting SPS = new SharedPrefManagerSetting(context);
        Uri DefaultSoundURI = null;
        // An empty stored ringtone selects the bundled raw tune, addressed as an android.resource
        // URI built from the package name; any other value is parsed as saved. On Android O and
        // later, the channel sound set in sendNotification governs instead of this builder sound.
        String Ringtone = SPS.GetSPDataString("SP_NOTIFICATION_RINGTONE", "");
        if (Ringtone.equals("")) {
            DefaultSoundURI = Uri.parse("android.resource://" + context.getApplicationContext()
                    .getPackageName() + "/" + R.raw.melvavan_tune);
        } else {
            DefaultSoundURI = Uri.parse(Ringtone);
        }
        LogUtils.printVerbose(TAG, "DefaultSoundURI--->" + DefaultSoundURI);

        // The system notification is posted first, so it still appears even if the full-screen
        // flow below throws.
        if (NotificationType.equalsIgnoreCase("notification")) {
            FCMListenerService.sendNotification(context, ID, Type, Message, notification_id, DefaultSoundURI);

            SharedPrefManagerSetting sPref = new SharedPrefManagerSetting(context);
            // Full-screen alerts default to on when the preference was never saved.
            if (sPref.GetSPDataBoolean("SP_SHOW_FULL_SCREEN_NOTIFICATION", true)) {
                SharedPrefManager SP = new SharedPrefManager(context);
                try {
                    Gson GSON = Smart.GetGSON();
                    // The list is stored as a JSON array string. An empty stored value makes
                    // fromJson return null, which leaves arr_all as an empty list.
                    String Notifications = SP.GetSPDataString("SP_NOTIFICATION_LIST", "");
                    FullScreenNotificationListEntity[] notificationListArr = GSON.fromJson(Notifications,
                            FullScreenNotificationListEntity[].class);
                    ArrayList<FullScreenNotificationListEntity> arr_all = new ArrayList<>();
                    if (notificationListArr != null) {
                        List<FullScreenNotificationListEntity> arr_temp = Arrays.asList(notificationListArr);
                        arr_all = new ArrayList<>(arr_temp);
                    }
                    FullScreenNotificationListEntity ModelData = new FullScreenNotificationListEntity(Message, NotificationType, ID, Type, notification_id, false);
                    // The newest entry is inserted at index 0, so the stored list stays
                    // newest-first.
                    arr_all.add(0, ModelData);
                    // Drop notifications the user has already read
                    ArrayList<FullScreenNotificationListEntity> arr_temp = new ArrayList<>(arr_all);
                    for (FullScreenNotificationListEntity models : arr_temp) {
                        if (models.getReadByUser()) {
                            arr_all.remove(models);
                        }
                    }

                    // Saving before launching keeps the stored list in step with the list the
                    // full-screen activity receives.
                    SP.SetSPDataString("SP_NOTIFICATION_LIST", GSON.toJson(arr_all));

                    Intent notification_intent = new Intent();
                    // The list goes through the Serializable overload of putExtra, so every
                    // element must be serializable when the Intent is parcelled. NEW_TASK is
                    // needed because the context need not be an activity, and CLEAR_TASK replaces
                    // whatever task already holds the alert screen.
                    notification_intent.putExtra("arr_data", arr_all);
                    notification_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notification_intent.setClass(context, NewFullscreenNotificationAlertActivity.class);

                    context.startActivity(notification_intent);

                } catch (Exception e) {
                    // Failures in parsing, saving or launching are printed and swallowed, so the
                    // later type checks still run.
                    e.printStackTrace();
                }
            }
        }
        if (NotificationType.equalsIgnoreCase("update")) {
            FCMListenerService.sendUpdateNotification(context, Message, notification_id, DefaultSoundURI);
        }

        // Both check-in types start the same location service; they differ only in the origin
        // constant passed as its FROM extra.
        if (NotificationType.equalsIgnoreCase("checkin")) {
            FCMListenerService.sendCheckInNotification(context, Message, Constants.LocationFromLiveCheckIn);

        }

        if (NotificationType.equalsIgnoreCase("autocheckin")) {
            FCMListenerService.sendCheckInNotification(context, Message, Constants.LocationFromAutoCheckIn);

        }

        if (NotificationType.equalsIgnoreCase("logout")) {
            // The login-history update runs only when READ_PHONE_STATE is granted, but
            // Smart.LogOut below runs for every logout message.
            if (RunTimePermission.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                SharedPrefManager sp = new SharedPrefManager(context);
                String UserID = sp.GetSPDataString("SP_UserID", "");
                String RegID = sp.GetSPDataString("SP_RegID", "");
                Smart.UpdateLoginHistoryAction(context, UserID, RegID, "Logout");
            }
            Smart.LogOut(context);
        }

    }

    /**
     * Maps the type code to a target activity and channel name, then posts one high-priority
     * notification. A code with no branch, or a branch that leaves intent null, returns without
     * posting anything.
     */
    private static void sendNotification(Context c, String ID, String Type, String MessageBody,
                                         int notification_id, Uri DefaultSoundURI) {
        Intent intent = null;
        // The channel name starts as the common one, and each matching branch overwrites it.
        String NotificationChannelName = c.getString(R.string.notification_channel_common);

        if (Type.equalsIgnoreCase("t")) {
            intent = new Intent(c, TaskV2Activity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("taskpagetype", "T");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_task);
        }
        if (Type.equalsIgnoreCase("st")) {
            intent = new Intent(c, TaskV2Activity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("taskpagetype", "ST");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_task);
        }
        // tc requires an ID containing a dash, and the second dash-separated segment becomes the
        // ID: 12-34 gives 34, and 1-2-3 gives 2. A tc ID without a dash sets no intent, so nothing
        // is posted.
        if (Type.equalsIgnoreCase("tc") && ID.contains("-")) {
            String[] arr = ID.split("-");
            if (arr.length > 1) {
                ID = arr[1];
            }
            intent = new Intent(c, TaskV2Activity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("taskpagetype", "TC");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_task);
        }
        // th differs from t only in also passing notification_id to the activity.
        if (Type.equalsIgnoreCase("th")) {
            intent = new Intent(c, TaskV2Activity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("taskpagetype", "T");
            intent.putExtra("notification_id", notification_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_task);
        }
        if (Type.equalsIgnoreCase("sth")) {
            intent = new Intent(c, TaskV2Activity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("taskpagetype", "ST");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_task);
        }
        if (Type.equalsIgnoreCase("A")) {
            intent = new Intent(c, DayInOutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_common);
        }
        // The ID is passed under the extra key 0. The c and ch branches differ only in
        // service_call_type.
        if (Type.equalsIgnoreCase("c")) {
            intent = new Intent(c, ServiceCallActivity.class);
            intent.putExtra("0", ID);
            intent.putExtra("start_date", (long) 0);
            intent.putExtra("instantview", false);
            intent.putExtra("service_call_type", "service_call");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_service_call);
        }
        if (Type.equalsIgnoreCase("ch")) {
            intent = new Intent(c, ServiceCallActivity.class);
            intent.putExtra("0", ID);
            intent.putExtra("start_date", (long) 0);
            intent.putExtra("instantview", false);
            intent.putExtra("service_call_type", "history");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_service_call);
        }
        if (Type.equalsIgnoreCase("k")) {
            intent = new Intent(c, MultipleTimeEntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_kra);
        }

        if (Type.equalsIgnoreCase("v")) {
            intent = new Intent(c, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_common);
        }

        if (Type.equalsIgnoreCase("i")) {
            intent = new Intent(c, InformationDeskNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_info_desk);
        }

        if (Type.equalsIgnoreCase("l")) {
            intent = new Intent(c, LeadActivity.class);
            intent.putExtra("0", ID);
            intent.putExtra("leadtype", "Lead");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_lead);
        }
        if (Type.equalsIgnoreCase("lh")) {
            intent = new Intent(c, LeadActivity.class);
            intent.putExtra("0", ID);
            intent.putExtra("leadtype", "HISTORY");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_lead);
        }
        // la and lah open the same screen with identical extras.
        if (Type.equalsIgnoreCase("la") || Type.equalsIgnoreCase("lah")) {
            intent = new Intent(c, LeadActivityActivity.class);
            intent.putExtra("0", ID);
            intent.putExtra("LeadName", "");
            intent.putExtra("leadtype", "LeadActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_lead);
        }

        if (Type.equalsIgnoreCase("s")) {
            intent = new Intent(c, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_common);
        }

        // Opens the idea in update mode, with the ID passed as ideaid and owned set to
        // Constants.FALSE.
        if (Type.equalsIgnoreCase("id")) {
            intent = new Intent(c, IdeaActivity.class);
            intent.putExtra("ideaid", ID);
            intent.putExtra(Constants.TYPE, "Update");
            intent.putExtra("ideatype", "Idea");
            intent.putExtra("owned", Constants.FALSE);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_idea);
        }

        if (Type.equalsIgnoreCase("p")) {
            intent = new Intent(c, TrelloNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_common);
        }

        if (Type.equalsIgnoreCase("O")) {
            intent = new Intent(c, OrderListCRMActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_order);
        }

        // Deletes the local check-in record; no notification is shown
        if (Type.equalsIgnoreCase("dc")) {
            String Condition;
            long serverCheckinId;
            // Parsing the ID as a long means the condition string can only ever contain a number.
            // An unparsable ID is logged, and the method returns without deleting anything.
            try {
                serverCheckinId = Long.parseLong(ID.trim());
            } catch (NumberFormatException e) {
                LogUtils.printVerbose(TAG, "Invalid ServerCheckinID--" + ID);
                return;
            }
            // For an ID of 42 the condition reads ServerCheckinID = 42, and it is handed together
            // with the TabEmployeeCheckIn class to Smart.Delete.
            Condition = "ServerCheckinID = " + serverCheckinId;
            LogUtils.printVerbose(TAG, "Deleting From TabEmployeeCheckIn--" + MessageBody);

            Smart.Delete(Condition, TabEmployeeCheckIn.class);
            return;
        }

        if (Type.equalsIgnoreCase("AP")) {
            intent = new Intent(c, TourPlanListApprovalActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationChannelName = c.getString(R.string.notification_channel_approval);
        }

        if (Type.equalsIgnoreCase("RC")) {
            SharedPrefManager sp = new SharedPrefManager(c);
            // Only a response of ok, in any letter case, lets a check-in screen open. Any other
            // string is the text shown to the user.
            String response = Smart.AllowUserToCheckInOrNot(c);
            if (response.equalsIgnoreCase("ok")) {
                // Screen choice order: check-in without a tour plan wins, then the beat-plan list,
                // and the calendar in check-in view is the fallback. Both preferences default to
                // false.
                if (sp.GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                    intent = new Intent(c, VisitActivity.class);
                } else {
                    if (sp.GetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", false)) {
                        intent = new Intent(c, CustomerBeatPlanListActivity.class);
                        intent.putExtra(Constants.FROM, "frombeat");
                    } else {
                        intent = new Intent(c, CustomizeCalendarActivity.class);

                        intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_CHECKIN);
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NotificationChannelName = c.getString(R.string.notification_channel_common);
            } else {
                // The toast is posted to the main looper so it runs on the UI thread whatever
                // thread called this. Messages containing leave, in any case, are not toasted.
                // Intent stays null on this path, so no notification follows.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!MessageBody.toLowerCase().contains("leave")) {
                            CustomToast.makeText(c.getApplicationContext(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
            }
        }


        // Null here means no branch matched or RC was refused.
        if (intent == null) {
            return;
        }


        try {
            // Using notification_id as the request code keeps each PendingIntent distinct.
            // FLAG_UPDATE_CURRENT therefore refreshes extras only for an intent with the same id
            // and target.
            PendingIntent pIntent = PendingIntent.getActivity(c, notification_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Every type shares this channel ID; only the channel name differs per branch.
            String NotificationChannelID = c.getString(R.string.default_notification_channel_id);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(c, NotificationChannelID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(c.getString(R.string.app_name))
                            .setContentText(MessageBody)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(MessageBody))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setSound(DefaultSoundURI)
                            .setContentIntent(pIntent)
                            .setLargeIcon(BitmapFactory.decodeResource(c.getResources(),
                                    R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setLights(Color.CYAN, 500, 2000);

            NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

            // On Android O and later the channel controls sound, lights, vibration and importance,
            // and DEFAULT_SOUND replaces DEFAULT_ALL on the builder. createNotificationChannel on
            // an existing ID only updates its name and description, so the settings below take
            // effect only when the channel is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                // The name comes from whichever branch matched, for example the task channel name
                // for t, st, tc, th and sth.
                NotificationChannel notificationChannel = new NotificationChannel(NotificationChannelID,
                        NotificationChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.CYAN);
                notificationChannel.enableVibration(true);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.setSound(Uri.parse("android.resource://" + c.getPackageName() + "/" + R.raw.melvavan_tune), audioAttributes);
                // The pattern alternates off and on durations in milliseconds, starting with a 100
                // ms wait before the first buzz.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                Uri URI = notificationChannel.getSound();
                // getSound returns the URI set two lines above, so it is not null here.
                LogUtils.printInfo("SOUND_URI", URI.toString());

                mBuilder.setChannelId(NotificationChannelID);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(notification_id, mBuilder.build());

        } catch (Exception e) {
            // A failure anywhere in building or posting the notification is printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * Posts a notification that opens the app's store listing through ACTION_VIEW. It also plays
     * the bundled tune directly with a MediaPlayer, in addition to any notification sound.
     */
    private static void sendUpdateNotification(Context c, String MessageBody,
                                               int notification_id, Uri DefaultSoundURI) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.welralor&hl=en"));
        // Request code 0 with FLAG_ONE_SHOT, so every update notification shares this request
        // code, and the pending intent can be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder is created without a channel ID; on Android O and later the branch below
        // assigns one.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(c)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(c.getString(R.string.app_name))
                        .setContentText(MessageBody)
                        .setSound(DefaultSoundURI)
                        .setContentIntent(pIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(c.getResources(),
                                R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setLights(Color.CYAN, 500, 2000)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(MessageBody));

        NotificationManager notificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NotificationChannelID = c.getString(R.string.default_notification_channel_id);
            String NotificationChannelName = c.getString(R.string.notification_channel_update);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            NotificationChannel notificationChannel = new NotificationChannel(NotificationChannelID,
                    NotificationChannelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.CYAN);
            notificationChannel.enableVibration(true);

            notificationChannel.setSound(Uri.parse("android.resource://" + c.getPackageName() + "/" + R.raw.melvavan_tune), audioAttributes);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(NotificationChannelID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The player releases itself when playback completes, so no reference to it needs to be
        // kept.
        MediaPlayer mDefaultSound = MediaPlayer.create(c, R.raw.melvavan_tune);
        mDefaultSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mDefaultSound.start();

        notificationManager.notify(notification_id, mBuilder.build());
    }

    private static void sendGreetingsNotification(Context c, String MessageBody,
                                                  int notification_id, Uri DefaultSoundURI) {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(c)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(c.getString(R.string.app_name))
                        .setContentText(MessageBody)
                        .setAutoCancel(false)
                        .setSound(DefaultSoundURI)
                        .setLargeIcon(BitmapFactory.decodeResource(c.getResources(),
                                R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setLights(Color.CYAN, 500, 2000)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(MessageBody));

        NotificationManager notificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NotificationChannelID = c.getString(R.string.default_notification_channel_id);
            String NotificationChannelName = c.getString(R.string.notification_channel_greetings);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel(NotificationChannelID,
                    NotificationChannelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.CYAN);
            notificationChannel.enableVibration(true);

            notificationChannel.setSound(Uri.parse("android.resource://" + c.getPackageName() + "/" + R.raw.melvavan_tune), audioAttributes);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(NotificationChannelID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(notification_id, mBuilder.build());
    }

    /**
     * Starts the location service with the message and the check-in origin under FROM. No
     * notification is posted here.
     */
    private static void sendCheckInNotification(Context c, String messageBody, String Location) {
        Intent intent = new Intent(c, FusedLocationServiceNew.class);
        intent.putExtra("Message", messageBody);
        intent.putExtra(Constants.FROM, Location);
        // From Android O a service started this way must become a foreground service, calling
        // startForeground shortly after starting, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            c.startForegroundService(intent);
        } else {
            c.startService(intent);
        }
    }

}
