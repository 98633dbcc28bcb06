/*
 * Binds telecalling records to card rows in a RecyclerView and passes taps on a row's name, call
 * icon, WhatsApp icon or the row itself to the hosting Activity through onTelecallingListClick.
 * The constructor casts the context to that interface, so the adapter can only be built from a
 * context that implements it. The row list and the selection list are kept by reference, so the
 * caller changes them and then notifies the adapter. onBindViewHolder re-reads the item at each
 * position, highlights rows whose item is in the selection list, and shows or hides the optional
 * fields for that item. Each holder caches its views and the status label's original background so
 * the background can be restored when a holder is reused.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.GetTelecallingListEntity;

import java.util.ArrayList;

public class TelecallingListAdapter extends RecyclerView.Adapter<TelecallingListAdapter.TelecallingListHolder> {
    /**
     * Callbacks the Activity supplies; each one receives the Data item of the tapped row, looked
     * up again from arr_telecalling_list when the tap happens.
     */
    public interface onTelecallingListClick {
        void OnClickNameList(GetTelecallingListEntity.Data data);

        void OnClickPhoneNumber(GetTelecallingListEntity.Data data);

        void OnClickWhatsapp(GetTelecallingListEntity.Data data);

        void OnSelectItemList(GetTelecallingListEntity.Data data);
    }

    private onTelecallingListClick onTelecallingListClick;
    private final Context mContext;
    /**
     * Rows shown, in order; getItemCount and every click lookup read this list, so changes to it
     * must be followed by the matching notify call.
     */
    public ArrayList<GetTelecallingListEntity.Data> arr_telecalling_list;
    /**
     * Items currently picked. The adapter only reads this list, through contains, so Data equality
     * decides which rows are highlighted.
     */
    public ArrayList<GetTelecallingListEntity.Data> arr_multi_selected_list;

    public TelecallingListAdapter(Context mContext, ArrayList<GetTelecallingListEntity.Data> arr_telecalling_list, ArrayList<GetTelecallingListEntity.Data> arr_multi_selected_list) {
        this.mContext = mContext;
        this.arr_telecalling_list = arr_telecalling_list;
        this.arr_multi_selected_list = arr_multi_selected_list;

        // A context that does not implement the callback interface fails here, when the adapter is
        // built, rather than at the first tap.
        try {
            onTelecallingListClick = (onTelecallingListClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onTelecallingListClick interface");
        }
    }

    @NonNull
    @Override
    public TelecallingListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_telecalling_list, parent, false);
        return new TelecallingListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TelecallingListHolder holder, int position) {
        final GetTelecallingListEntity.Data data = arr_telecalling_list.get(position);

        // Stores the bound position on each clickable view under the key R.string.POSITION.
        // View.setTag with a key needs an app resource id, which this is. The listeners read the
        // position back from the view when it is clicked.
        holder.txt_telecalling_list_telecalling_name.setTag(R.string.POSITION, position);
        holder.iv_telecalling_list_call.setTag(R.string.POSITION, position);
        // The call icon is hidden for status ids 10 and 11 and shown for all others. Both branches
        // are needed because a recycled holder keeps the visibility of the row it last showed.
        if (data.getStatusid() == 10 || data.getStatusid() == 11) {
            holder.iv_telecalling_list_call.setVisibility(View.GONE);
        } else {
            holder.iv_telecalling_list_call.setVisibility(View.VISIBLE);
        }
        holder.iv_telecalling_list_whatsapp.setTag(R.string.POSITION, position);
        holder.iv_telecalling_list_phone.setTag(R.string.POSITION, position);


        holder.txt_telecalling_list_telecalling_name.setText(data.getTelecallingname());
        // Styles the name as a link. The underline is OR-ed into the existing paint flags so the
        // other flags are kept, and the text is set to the accent color.
        holder.txt_telecalling_list_telecalling_name.setMovementMethod(LinkMovementMethod.getInstance());
        holder.txt_telecalling_list_telecalling_name.setPaintFlags(holder.txt_telecalling_list_telecalling_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txt_telecalling_list_telecalling_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

        holder.txt_telecalling_list_contact_person.setText(data.getContactpersonno());

        holder.txt_telecalling_list_client_name.setText(data.getClientname());

        holder.txt_telecalling_list_date.setText(data.getStartdate());

        holder.txt_telecalling_list_item.setText(data.getTelecallingproductname());
        holder.txt_telecalling_list_campaign_name.setText(data.getCampaignname());

        holder.txt_telecalling_list_status.setText(data.getStatus());
        // With a color string, mutate() gives this view its own GradientDrawable before it is
        // recolored, so other rows using the same background resource are not tinted.
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        if (!Smart.isStringNullOrEmpty(data.getStatuscolor())) {
            GradientDrawable bgShape = (GradientDrawable) holder.txt_telecalling_list_status.getBackground().mutate();
            bgShape.setColor(Color.parseColor(data.getStatuscolor()));
            bgShape.invalidateSelf();
        } else {
            // Without a color, a fresh drawable built from the state saved when the holder was
            // created replaces any tint a recycled holder got from an earlier row.
            holder.txt_telecalling_list_status.setBackground(holder.statusBackgroundState.newDrawable());
        }

        // Both branches set the row and card colors, so a recycled row never keeps another row's
        // selection look.
        if (arr_multi_selected_list.contains(arr_telecalling_list.get(position))) {
            highlightView(holder);
        } else {
            unhighlightView(holder);
        }

        // last comment Start
        if (!Smart.isStringNullOrEmpty(data.getLastcomment())) {
            // Caption and value are shown or hidden together, so an empty caption is never left on
            // screen.
            holder.txt_telecalling_comment.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_comment.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_comment.setText(data.getLastcomment());
        } else {
            holder.txt_telecalling_comment.setVisibility(View.GONE);
            holder.txt_telecalling_list_comment.setVisibility(View.GONE);
        }
        // last comment end

        // Order Status Start
        if (!Smart.isStringNullOrEmpty(data.getOrderstatus())) {
            holder.txt_telecalling_order_status.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_order_status.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_order_status.setText(data.getOrderstatus());
        } else {
            holder.txt_telecalling_order_status.setVisibility(View.GONE);
            holder.txt_telecalling_list_order_status.setVisibility(View.GONE);
        }
        // Order Status end

        // Order Amount start
        if (!Smart.isStringNullOrEmptyOrZero(data.getOrderamount())) {
            // Zero amounts are hidden as well as empty ones. The value is inserted into the
            // R.string.rs format string.
            holder.txt_telecalling_order_amount.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_order_amount.setVisibility(View.VISIBLE);
            holder.txt_telecalling_list_order_amount.setText(String.format(mContext.getResources().getString(R.string.rs), data.getOrderamount()));
        } else {
            holder.txt_telecalling_order_amount.setVisibility(View.GONE);
            holder.txt_telecalling_list_order_amount.setVisibility(View.GONE);
        }
        // Order Amount end

        holder.txt_telecalling_list_telecalling_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the position from the view's tag instead of the captured parameter, so the
                // lookup uses the row this view was most recently bound to.
                int pos = (Integer) ((TextView) view).getTag(R.string.POSITION);
                GetTelecallingListEntity.Data data = arr_telecalling_list.get(pos);
                onTelecallingListClick.OnClickNameList(data);
            }
        });

        holder.iv_telecalling_list_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) ((ImageView) view).getTag(R.string.POSITION);
                GetTelecallingListEntity.Data data = arr_telecalling_list.get(pos);
                onTelecallingListClick.OnClickPhoneNumber(data);
            }
        });
        holder.iv_telecalling_list_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) ((ImageView) view).getTag(R.string.POSITION);
                GetTelecallingListEntity.Data data = arr_telecalling_list.get(pos);
                onTelecallingListClick.OnClickWhatsapp(data);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other listeners, this one uses the position captured at bind time,
                // not a tag.
                GetTelecallingListEntity.Data data = arr_telecalling_list.get(position);
                onTelecallingListClick.OnSelectItemList(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_telecalling_list.size();
    }

    /**
     * Selected look: a semi-transparent accent on both the row and the card.
     */
    private void highlightView(TelecallingListHolder holder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent_50Transperent));
        holder.cv_telecalling_list.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent_50Transperent));
    }

    /**
     * Default look: a transparent row with a white card, undoing highlightView.
     */
    private void unhighlightView(TelecallingListHolder holder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        holder.cv_telecalling_list.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * Looks up and caches the card's child views once per inflated layout, and sets visibility
     * that does not depend on the item.
     */
    public class TelecallingListHolder extends RecyclerView.ViewHolder {
        private CardView cv_telecalling_list;
        private TextView txt_telecalling_list_telecalling_name, txt_telecalling_contact_person, txt_telecalling_list_contact_person,
                txt_telecalling_client_name, txt_telecalling_list_client_name, txt_telecalling_date, txt_telecalling_list_date,
                txt_telecalling_list_item, txt_telecalling_list_campaign_name, txt_telecalling_list_status,
                txt_telecalling_comment, txt_telecalling_list_comment, txt_telecalling_order_status, txt_telecalling_list_order_status,
                txt_telecalling_order_amount, txt_telecalling_list_order_amount;
        private ImageView iv_telecalling_list_call, iv_telecalling_list_phone, iv_telecalling_list_whatsapp;
        private ConstraintLayout cl_telecalling_list;
        /**
         * The status label's background as first inflated; onBindViewHolder uses it to restore the
         * default look when an item has no status color.
         */
        private Drawable.ConstantState statusBackgroundState;

        public TelecallingListHolder(@NonNull View itemView) {
            super(itemView);
            cv_telecalling_list = itemView.findViewById(R.id.cv_telecalling_list);
            txt_telecalling_list_telecalling_name = itemView.findViewById(R.id.txt_telecalling_list_telecalling_name);
            txt_telecalling_contact_person = itemView.findViewById(R.id.txt_telecalling_contact_person);
            txt_telecalling_list_contact_person = itemView.findViewById(R.id.txt_telecalling_list_contact_person);
            txt_telecalling_client_name = itemView.findViewById(R.id.txt_telecalling_client_name);
            // The client name and date captions and values are hidden once, here. onBindViewHolder
            // still sets their text but never shows them.
            txt_telecalling_client_name.setVisibility(View.GONE);
            txt_telecalling_list_client_name = itemView.findViewById(R.id.txt_telecalling_list_client_name);
            txt_telecalling_list_client_name.setVisibility(View.GONE);
            txt_telecalling_date = itemView.findViewById(R.id.txt_telecalling_date);
            txt_telecalling_date.setVisibility(View.GONE);
            txt_telecalling_list_date = itemView.findViewById(R.id.txt_telecalling_list_date);
            txt_telecalling_list_date.setVisibility(View.GONE);
            txt_telecalling_list_item = itemView.findViewById(R.id.txt_telecalling_list_item);
            txt_telecalling_list_campaign_name = itemView.findViewById(R.id.txt_telecalling_list_campaign_name);
            txt_telecalling_list_status = itemView.findViewById(R.id.txt_telecalling_list_status);
            // Captured before any binding mutates the background, so it holds the layout's
            // original drawable.
            statusBackgroundState = txt_telecalling_list_status.getBackground().getConstantState();
            txt_telecalling_comment = itemView.findViewById(R.id.txt_telecalling_comment);
            txt_telecalling_list_comment = itemView.findViewById(R.id.txt_telecalling_list_comment);
            txt_telecalling_order_status = itemView.findViewById(R.id.txt_telecalling_order_status);
            txt_telecalling_list_order_status = itemView.findViewById(R.id.txt_telecalling_list_order_status);
            txt_telecalling_order_amount = itemView.findViewById(R.id.txt_telecalling_order_amount);
            txt_telecalling_list_order_amount = itemView.findViewById(R.id.txt_telecalling_list_order_amount);
            iv_telecalling_list_call = itemView.findViewById(R.id.iv_telecalling_list_call);
            iv_telecalling_list_phone = itemView.findViewById(R.id.iv_telecalling_list_phone);
            iv_telecalling_list_whatsapp = itemView.findViewById(R.id.iv_telecalling_list_whatsapp);
            // The company id is read from shared preferences each time a holder is created. When
            // the key is missing, the default does not match, so the icon stays hidden.
            SharedPrefManager sp = new SharedPrefManager(mContext);
            String companyID = sp.GetSPDataString("SP_CompanyID", "");
            // WhatsApp action is only offered for company 230
            if (companyID.equals("230")) {
                iv_telecalling_list_whatsapp.setVisibility(View.VISIBLE);
            } else {
                iv_telecalling_list_whatsapp.setVisibility(View.GONE);
            }
        }
    }
}
