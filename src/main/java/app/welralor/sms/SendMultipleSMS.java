package app.welralor.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.Toast;

import app.welralor.controls.CustomToast;

/**
 * Sends one text to each number through the platform SmsManager and shows toasts for the "sent"
 * and "delivered" broadcasts.
 */
public class SendMultipleSMS {


    /**
     * Every entry of phoneNumber gets the message; an empty array sends nothing, after both
     * receivers are already registered.
     */
    private void MultipleSMS(final Context context, final String[] phoneNumber, final String message) {

        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // The sent PendingIntents (one per number, below) and this one carry different actions,
        // so the system keeps them as separate intents. Each one fires only the receiver whose
        // IntentFilter matches its action. Apps targeting Android 12 or later must say whether a
        // PendingIntent is mutable; these need no fill-in, so they are immutable.
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
                new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);


        // ---when the SMS has been sent---
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // On the SENT broadcast, the result code is set by the SMS framework rather than
                // by any extra in the Intent.
                switch (getResultCode()) {
                    // The copy is written to the sent box only on RESULT_OK, so a failed send
                    // leaves no stored record.
                    case Activity.RESULT_OK:

                        // Each send's own sent intent carries its number, so the copy names it.
                        ContentValues values = new ContentValues();
                        values.put("address", arg1.getStringExtra("address"));
                        values.put("body", message);
                        context.getContentResolver().insert(
                                Uri.parse("content://sms/sent"), values);

                        CustomToast.makeText(context,
                                "SMS sent",
                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();


                        break;
                    // The four error cases each show their own toast. Any other code falls through
                    // the switch silently.
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        CustomToast.makeText(context,
                                "Generic failure",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        CustomToast.makeText(context,
                                "No service",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        CustomToast.makeText(context,
                                "Null PDU",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        CustomToast.makeText(context,
                                "Radio off",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));


        // ---when the SMS has been delivered---
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        CustomToast.makeText(context,
                                "SMS delivered",
                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        break;
                    // RESULT_CANCELED here means the delivery report came back unsuccessful. Codes
                    // other than OK and CANCELED show nothing.
                    case Activity.RESULT_CANCELED:
                        CustomToast.makeText(context,
                                "SMS not delivered",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // The sent and delivered PendingIntents are the hooks that trigger the two receivers
        // registered above. Each number's sent intent has its own request code, and
        // FLAG_UPDATE_CURRENT gives it this call's number rather than one kept from an earlier call.
        SmsManager sms = SmsManager.getDefault();
        for (int i = 0; i < phoneNumber.length; i++) {
            PendingIntent sentPI = PendingIntent.getBroadcast(context, i,
                    new Intent(SENT).putExtra("address", phoneNumber[i]), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            sms.sendTextMessage(phoneNumber[i], null, message, sentPI, deliveredPI);
        }

    }

}
