/*
 * Shows a missed-call popup with five tappable rows and passes the caller's number, read from the
 * launching intent's "Number" extra, to whichever action the user picks. The signed-in user and
 * company IDs are read from shared preferences in onCreate so that the call-later action can use
 * them. Every branch of onClick ends with finish(), so the popup closes as soon as a choice is
 * made.
 */
package app.welralor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MissedCallPopupActivity extends AppCompatActivity implements View.OnClickListener {
    private String PhoneNumber = "", UserID ="", CompanyID ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait only below Android O (API 26); on O and later no
        // orientation is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_missed_call_popup);
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default given at the field.
        PhoneNumber = getIntent().getStringExtra("Number");
        SharedPrefManager sp = new SharedPrefManager(this);
        UserID = sp.GetSPDataString("SP_UserID","");
        CompanyID = sp.GetSPDataString("SP_CompanyID","");

        LinearLayout ll_missedcall_converttotask = findViewById(R.id.ll_missedcall_converttotask);
        LinearLayout ll_missedcall_converttoevent = findViewById(R.id.ll_missedcall_converttoevent);
        LinearLayout ll_missedcall_call_now = findViewById(R.id.ll_missedcall_call_now);
        LinearLayout ll_missedcall_call_later = findViewById(R.id.ll_missedcall_call_later);
        LinearLayout ll_missedcall_dismiss = findViewById(R.id.ll_missedcall_dismiss);

        ll_missedcall_converttotask.setOnClickListener(this);
        ll_missedcall_converttoevent.setOnClickListener(this);
        ll_missedcall_call_now.setOnClickListener(this);
        ll_missedcall_call_later.setOnClickListener(this);
        ll_missedcall_dismiss.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this screen's view inflation through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_missedcall_converttotask:
                LogUtils.printVerbose("Missedcall", "ll_missedcall_converttotask");
                // The new task screen is opened with an empty "ID" extra, and the popup closes
                // behind it.
                Intent intent_add_task = new Intent(this, TaskActivity.class);
                intent_add_task.putExtra("ID", "");
                startActivity(intent_add_task);
                finish();
                break;

            case R.id.ll_missedcall_converttoevent:
                LogUtils.printVerbose("Missedcall", "ll_missedcall_converttoevent");
                CustomToast.makeText(this, "This Feature is Under Development", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                finish();
                break;

            case R.id.ll_missedcall_call_now:
                // ACTION_DIAL opens the dialer with the number filled in, for example
                // "tel:5550100", and the user still has to press call, so no call permission is
                // needed.
                Uri number = Uri.parse("tel:" + PhoneNumber);
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
                finish();
                break;

            case R.id.ll_missedcall_call_later:
                LogUtils.printVerbose("Missedcall", "ll_missedcall_call_later");
                // With no stored user ID no task is created, but the popup still closes.
                if (!Smart.isStringNullOrEmpty(UserID))
                    Smart.CallOrMsgToTask(this, "Call To : " + PhoneNumber, UserID, CompanyID,"MissedCall");
                finish();
                break;

            case R.id.ll_missedcall_dismiss:
                finish();
                break;
        }
    }
}
