package app.welralor.Location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.R;
import app.welralor.activity.CallEndShowAlertActivity;
import app.welralor.common.Smart;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the next phone call. The caller stores the record the call belongs to (SP_CALL_ID,
 * SP_CALL_TYPE, for telecalling also SP_CALL_STATUS_ID) and starts this service before the dialer
 * opens. Recording starts when the call is picked up; when it ends, CallEndShowAlertActivity opens
 * with the recording ("FilePath"), the number ("contactnumber") and the call length ("Hour",
 * "Minute", "Second"). That screen stops the service.
 */
public class CallRecordingService extends Service {

    private static final String TAG = CallRecordingService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 3;
    private MediaRecorder mediaRecorder;
    private String recordingPath = "";
    private String contactNumber = "";
    private boolean inCall = false;
    private long callStartTime;

    private final BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state == null) {
                return;
            }
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (!Smart.isStringNullOrEmpty(number)) {
                contactNumber = number;
            }
            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) && !inCall) {
                inCall = true;
                callStartTime = SystemClock.elapsedRealtime();
                StartRecording();
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) && inCall) {
                inCall = false;
                StopRecording();
                ShowCallEndAlert((SystemClock.elapsedRealtime() - callStartTime) / 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The call runs with the dialer in front, so from Android 8.0 the service stays in the
        // foreground (as a microphone service) while it waits for the call; without the record
        // audio permission nothing is recorded and it stays in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            String notificationChannelId = "call_recording";
            NotificationChannel channel = new NotificationChannel(notificationChannelId, "Call recording", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Call recording")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only the system can send this (protected) broadcast.
            registerReceiver(callStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(callStateReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    private void StartRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.printVerbose(TAG, "Record audio permission is not given by user");
            return;
        }
        File folder = new File(getExternalFilesDir(null), "Audio");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "Call_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".m4a");
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordingPath = file.getAbsolutePath();
        } catch (Exception e) {
            // Without a recording the call end alert still opens, with no file to attach.
            e.printStackTrace();
            ReleaseRecorder();
            recordingPath = "";
        }
    }

    private void StopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded; the file is then of no use.
                e.printStackTrace();
                recordingPath = "";
            }
            ReleaseRecorder();
        }
    }

    private void ReleaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void ShowCallEndAlert(long seconds) {
        Intent intent = new Intent(this, CallEndShowAlertActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FilePath", recordingPath);
        intent.putExtra("contactnumber", contactNumber);
        intent.putExtra("Hour", String.valueOf(seconds / 3600));
        intent.putExtra("Minute", String.valueOf((seconds % 3600) / 60));
        intent.putExtra("Second", String.valueOf(seconds % 60));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callStateReceiver);
        StopRecording();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
