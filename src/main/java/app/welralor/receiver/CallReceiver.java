package app.welralor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.welralor.activity.MissedCallPopupActivity;
import app.welralor.controls.CustomToast;

/**
 * Detects a missed call across separate broadcasts. A RINGING state followed by IDLE with no
 * OFFHOOK in between opens MissedCallPopupActivity with the caller's number.
 */
public class CallReceiver extends BroadcastReceiver
{

    /**
     * These fields are static because each broadcast reaches a fresh receiver instance. Call state
     * must survive from one broadcast to the next.
     */
    static boolean isRinging;
    static boolean isReceived;
    static String callerPhoneNumber;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        // If, the received action is not a type of "Phone_State", ignore it
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state == null) return;

        // Else, try to do some action
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
        {
            isRinging = true;
            Bundle bundle = intent.getExtras();
            // Get the Caller's Phone Number
            callerPhoneNumber = bundle.getString("incoming_number");
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
        {
            isReceived = true;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE))
        {
            try
            {
                // Do something. The Phone Call Ends Here
                if (isRinging == true && isReceived == false)
                {
                    Intent callIntent = new Intent();
                    // NEW_TASK is required when starting an activity from a receiver context.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Concatenating with "" turns a null number into the text "null".
                    callIntent.putExtra("Number", "" + callerPhoneNumber);
                    callIntent.setClass(context, MissedCallPopupActivity.class);
                    context.startActivity(callIntent);
                }
            } catch (Exception ex)
            {
                CustomToast.makeText(context, ex.getMessage() + callerPhoneNumber, Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }
            // The call is over; start fresh for the next one
            isRinging = false;
            isReceived = false;
        }
    }

}
