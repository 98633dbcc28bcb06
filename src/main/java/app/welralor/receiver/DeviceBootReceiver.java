package app.welralor.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.Toast;

import app.welralor.controls.CustomToast;
import app.welralor.interfaces.Constants;

import java.util.Calendar;

public class DeviceBootReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
            // Set the alarm here.
            Intent intent2 = new Intent(context, AlarmReceiver.class);
            intent2.putExtra(Constants.AlarmType, "track_location");
            // Each alarm has its own request code, so AlarmManager keeps both schedules.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent2, 0);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            long startSyncAt = System.currentTimeMillis();
            // 30 minutes is 1,800,000 ms.
            long repeatSyncEvery = DateUtils.MINUTE_IN_MILLIS * 30;
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startSyncAt, repeatSyncEvery, pendingIntent);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Targets 9:30 today, with seconds and milliseconds kept from now. If that time has
            // already passed, the alarm fires right away and then repeats once a day.
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 30);
            Intent attendance = new Intent(context, AlarmReceiver.class);
            attendance.putExtra(Constants.AlarmType, "attendance");
            PendingIntent attendanceIntent = PendingIntent.getBroadcast(context, 1,
                    attendance, 0);
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, attendanceIntent);


            CustomToast.makeText(context, "Alarm Set",
                    Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

        }
    }
}
