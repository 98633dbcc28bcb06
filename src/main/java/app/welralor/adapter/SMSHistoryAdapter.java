/*
 * Shows SMS history entries as cards, one per SMSHistoryEntity in the supplied list, with the
 * number, text, time and a direction icon. onCreateViewHolder inflates each card and also reads
 * the user and company IDs from shared preferences into fields. Because holders are created before
 * any bind, those IDs are loaded before a bind can use them. A long press on a card opens a dialog
 * with the message text and passes those IDs along with the "History" tag.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.SMSHistoryEntity;

import java.util.ArrayList;

public class SMSHistoryAdapter extends RecyclerView.Adapter<SMSHistoryAdapter.SMSViewHolder> {
    private Context context;
    private ArrayList<SMSHistoryEntity> arrayList;
    /**
     * Filled in by onCreateViewHolder, not the constructor. Each new holder reads them again from
     * preferences, and a missing key gives "".
     */
    private String CompanyId, UserId;

    public SMSHistoryAdapter(Context context, ArrayList<SMSHistoryEntity> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public SMSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_sms_history, parent, false);
        SMSViewHolder smsViewHolder = new SMSViewHolder(view);
        SharedPrefManager sp = new SharedPrefManager(context);
        UserId = sp.GetSPDataString("SP_UserID","");
        CompanyId = sp.GetSPDataString("SP_CompanyID","");
        return smsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SMSViewHolder holder, int position) {
        SMSHistoryEntity smsHistoryEntity = arrayList.get(position);

        // Concatenating with "" turns each getter result into a string, so a null value appears as
        // the text "null".
        holder.txt_csh_NameNum.setText(""+smsHistoryEntity.getPhoneNumber());
        holder.txt_csh_MessageText.setText(""+smsHistoryEntity.getMessageText());
        holder.txt_csh_DateTime.setText(""+smsHistoryEntity.getDateTime());
        // The message type must be a numeric string, or parseInt throws NumberFormatException.
        // Type 2 selects the outgoing icon, and any other value, such as 1, selects the incoming
        // one.
        int SsmType = Integer.parseInt(smsHistoryEntity.getMessageType());
        int Icon = (SsmType == 2) ? R.drawable.outgoing : R.drawable.incoming;
        holder.img_csh_SmsType.setImageResource(Icon);

        holder.cv.setTag(R.string.CV_SMS, position);

        holder.cv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the entry again at the position captured when this row was bound, so the
                // dialog text matches the list content at that index. Returning true consumes the
                // long press.
                SMSHistoryEntity smsHistoryEntity = arrayList.get(position);
                String sMessage = "Message : " + smsHistoryEntity.getMessageText();
                Smart.showDialog(context, sMessage, UserId, CompanyId, "History");
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SMSViewHolder extends RecyclerView.ViewHolder{
        CardView cv;
        ImageView img_csh_photo, img_csh_SmsType;
        TextView txt_csh_NameNum, txt_csh_MessageText, txt_csh_DateTime;

        public SMSViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv_sms_history);
            img_csh_photo = itemView.findViewById(R.id.img_sms_history_photo);
            img_csh_SmsType = itemView.findViewById(R.id.img_sms_history_SmsType);
            txt_csh_NameNum = itemView.findViewById(R.id.txt_sms_history_NameNum);
            txt_csh_MessageText = itemView.findViewById(R.id.txt_sms_history_MessageText);
            txt_csh_DateTime = itemView.findViewById(R.id.txt_sms_history_DateTime);
        }
    }
}
