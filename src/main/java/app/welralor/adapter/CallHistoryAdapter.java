/*
 * Shows a list of call history entries as RecyclerView cards inflated from card_call_history, each
 * with a name, date and time, duration and an icon picked from the numeric call type. Rows are
 * bound straight from the list passed to a constructor, so changes to that list show only after
 * the caller notifies the adapter. Each time a holder is created, the user and company ids are
 * read again from shared preferences into instance fields.
 */
package app.welralor.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.entities.CallHistoryEntity;

import java.util.ArrayList;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ViewCallHistory> {

    private Context context;
    private ArrayList<CallHistoryEntity> arr_call_history;
    ProgressDialog progressDialog;
    private String UserId, CompanyId;
    String StartDate, StartTime, DisplayMessage;
    private int mYear, mHour, mMinute, mDay, mMonth;
    private OnCallButtonClick onCallButtonClick;

    public CallHistoryAdapter(Context context, ArrayList<CallHistoryEntity> arr_call_history) {
        this.context = context;
        this.arr_call_history = arr_call_history;
    }

    /**
     * Use this constructor to supply a click callback; the two-argument constructor leaves
     * onCallButtonClick null.
     */
    public CallHistoryAdapter(Context context, ArrayList<CallHistoryEntity> arr_call_history, OnCallButtonClick onCallButtonClick) {
        this.context = context;
        this.arr_call_history = arr_call_history;
        this.onCallButtonClick = onCallButtonClick;
    }

    public interface OnCallButtonClick {
        public void onClick(CallHistoryEntity callHistoryEntity);
    }

    @NonNull
    @Override
    public ViewCallHistory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_call_history, parent, false);
        ViewCallHistory viewHisttory = new ViewCallHistory(view);

        // A new SharedPrefManager is built for every created holder, so the ids hold the
        // preference values current at that moment, with an empty string passed as the default for
        // a missing key.
        SharedPrefManager spManager = new SharedPrefManager(context);
        UserId = spManager.GetSPDataString("SP_UserID", "");
        CompanyId = spManager.GetSPDataString("SP_CompanyID", "");

        return viewHisttory;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewCallHistory holder, int position) {

        final CallHistoryEntity currentItem = arr_call_history.get(position);
        holder.txt_call_history_NameNum.setText(currentItem.getName());
        holder.txt_call_history_DateTime.setText(currentItem.getDateTime());

        // A stored duration of exactly "0" is shown as "00:00"; any other value, including "00",
        // is displayed as stored.
        if (currentItem.Duration.equals("0")) {
            holder.txt_call_history_duration.setText("00:00");
        } else
            holder.txt_call_history_duration.setText(currentItem.getDuration());

        // The call type string must be numeric or parseInt throws. Only 2 and 3 get their own
        // icons; every other value, such as 1 or 5, falls through to the incoming icon.
        int CallType = Integer.parseInt(currentItem.getCallType());
        int ImageCall;
        if (CallType == 2) // OUTGOING
        {
            ImageCall = R.drawable.outgoing;
        } else if (CallType == 3) // MISSCALL
        {
            ImageCall = R.drawable.missed_call;
        } else // INCOMING
        {
            ImageCall = R.drawable.incoming;
        }
        holder.img_call_history_CallType.setImageResource(ImageCall);
    }

    @Override
    public int getItemCount() {
        return arr_call_history.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created so that binding only sets
     * values.
     */
    static class ViewCallHistory extends RecyclerView.ViewHolder {

        TextView txt_call_history_NameNum, txt_call_history_DateTime, txt_call_history_duration;
        ImageView img_call_history_photo, img_call_history_CallType;

        public ViewCallHistory(@NonNull View itemView) {
            super(itemView);
            img_call_history_photo = (ImageView) itemView.findViewById(R.id.img_call_history_photo);
            img_call_history_CallType = (ImageView) itemView.findViewById(R.id.img_call_history_CallType);
            txt_call_history_NameNum = (TextView) itemView.findViewById(R.id.txt_call_history_NameNum);
            txt_call_history_DateTime = (TextView) itemView.findViewById(R.id.txt_call_history_DateTime);
            txt_call_history_duration = (TextView) itemView.findViewById(R.id.txt_call_history_duration);
        }
    }
}
