/*
 * Renders service call cards from a list of call records, filling customer, product, engineer,
 * call details, address, contact, creator, dates and branch, and showing the resolved date only
 * when it has a value. Every user action is passed to the onServiceClick host callback. Card,
 * button and contact-number handlers look up the record by the position stored in the view's tag,
 * while the customer-name handler uses the record captured at bind time. A touch listener on the
 * contact number maps the touch point to a character offset, runs any clickable span there and
 * then reports the call.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.ServiceCallListEntity;

import java.util.ArrayList;

public class ServiceCallListAdapter extends RecyclerView.Adapter<ServiceCallListAdapter.ServiceCallListViewHolder> {

    private Context context;
    private ArrayList<ServiceCallListEntity.Data> arr;    //ServiceCall
    private onServiceClick onServiceClick;
    /**
     * Read in each ViewHolder constructor to show or hide the dynamic-form button, so one setting
     * applies to every card this adapter creates.
     */
    private boolean showDynamicForm;        //DynamicForm


    public ServiceCallListAdapter(Context context, ArrayList<ServiceCallListEntity.Data> arr, onServiceClick cardClick, boolean dynamicForm) {
        this.context = context;
        this.arr = arr;
        this.onServiceClick = cardClick;
        this.showDynamicForm = dynamicForm;
    }

    @NonNull
    @Override
    public ServiceCallListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_service_call_list, parent, false);
        return new ServiceCallListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceCallListViewHolder holder, int position) {
        final ServiceCallListEntity.Data sce = arr.get(position);

        // The contact number view carries the row position; the touch listener below reads it to
        // find the record.
        holder.cscl_txt_call_contactno.setTag(R.string.POSITION, position);
        holder.cscl_txt_client_name.setText(sce.customername);
        // The name gets LinkMovementMethod and an underline flag added to its existing paint
        // flags, so it is drawn like a link; its taps go to the click listener set further down.
        holder.cscl_txt_client_name.setMovementMethod(LinkMovementMethod.getInstance());
        holder.cscl_txt_client_name.setPaintFlags(holder.cscl_txt_client_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.cscl_txt_product.setText(sce.productname);

        // An empty engineer name shows Unassigned in orange, and any other value shows the name in
        // the normal text colour. Both branches set the colour because recycled holders keep the
        // previous row's colour.
        if (!sce.engineername.equals("")) {
            holder.cscl_txt_engg_name.setText(sce.engineername);
            holder.cscl_txt_engg_name.setTextColor(ContextCompat.getColor(context, R.color.TextColor));
        } else {
            holder.cscl_txt_engg_name.setText("Unassigned");
            holder.cscl_txt_engg_name.setTextColor(ContextCompat.getColor(context, R.color.mOrange));
        }

        holder.cscl_txt_call_no.setText(sce.complaincode);
        holder.cscl_txt_call_type.setText(sce.calltype);
        holder.cscl_txt_call_status.setText(sce.status);
        holder.cscl_txt_duration.setText(sce.duration);

        // Card and button clicks read the position from their tags at click time to look up the
        // record.
        holder.cscl_ll_parent.setTag(R.string.POSITION, position);
        holder.cscl_ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View ll) {
                int pos = (int) ll.getTag(R.string.POSITION);
                ServiceCallListEntity.Data data = arr.get(pos);
                onServiceClick.onClick(data.callid);
            }
        });

        holder.cscl_btn_dynamic_form.setTag(R.string.POSITION, position);
        holder.cscl_btn_dynamic_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btn) {
                int pos = (int) btn.getTag(R.string.POSITION);
                ServiceCallListEntity.Data data = arr.get(pos);
                onServiceClick.onClickDynamicForm(data);
            }
        });

        holder.cscl_txt_call_address.setText(sce.customeraddress);
        holder.cscl_txt_call_contactno.setText(sce.customercontactno);
        holder.cscl_txt_call_createdby.setText(sce.ownername);
        holder.cscl_txt_call_createddate.setText(sce.callcreateddate);
        holder.cscl_txt_call_branch_name.setText(sce.branchname);

        // The resolved-date row is shown when Smart.isStringNullOrEmpty returns false for the date
        // and hidden otherwise, so a recycled card does not keep another call's date row.
        if (!Smart.isStringNullOrEmpty(sce.callresolveddate)){
            holder.cscl_txt_call_resolveddate.setText(sce.callresolveddate);
            holder.cscl_rl_call_resolved_date.setVisibility(View.VISIBLE);
        } else {
            holder.cscl_rl_call_resolved_date.setVisibility(View.GONE);
        }

        // Uses the record captured at bind time rather than a tag, and passes its product and
        // customer ids.
        holder.cscl_txt_client_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onServiceClick.onCustomerClick(sce.getProductid(), sce.getCustomerid());
            }
        });

        // Forward taps on a link in the contact number to its span and report the call
        holder.cscl_txt_call_contactno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View widget, MotionEvent event) {
                // Stays false unless the touch lands on a clickable span; returning false lets the
                // TextView handle the event itself.
                boolean iscontact = false;
                TextView contact_widget = (TextView) widget;
                CharSequence text = ((TextView) widget).getText();
                // A SpannableString built from the shown text keeps that text's spans, so link
                // spans on the number can be looked up.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                int action = event.getAction();

                // Only down and up are examined; moves and cancels fall through and return false.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // The touch point is converted to text layout coordinates by removing padding
                    // and adding scroll; a touch at x 50 with 10 left padding and no scroll maps
                    // to x 40.
                    x -= contact_widget.getTotalPaddingLeft();
                    y -= contact_widget.getTotalPaddingTop();

                    x += contact_widget.getScrollX();
                    y += contact_widget.getScrollY();

                    Layout layout = contact_widget.getLayout();
                    // The line under y is found first, then the character offset nearest x on that
                    // line.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

                    // A down on a link is consumed without action; an up on a link runs the span's
                    // click and then reports the call record to onClickCallingNumber.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(contact_widget);
                            int contactPostion = (int) contact_widget.getTag(R.string.POSITION);
                            ServiceCallListEntity.Data data = arr.get(contactPostion);
                            onServiceClick.onClickCallingNumber(data);//Service Call Calling Number
                        }
                        iscontact = true;
                    }
                }

                return iscontact;
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    class ServiceCallListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cscl_ll_parent;
        private RelativeLayout cscl_rl_call_resolved_date;
        private CardView cv_call_list;
        private TextView cscl_txt_product, cscl_txt_call_no, cscl_txt_client_name, cscl_txt_engg_name,
                cscl_txt_call_type, cscl_txt_call_status, cscl_txt_duration, cscl_txt_call_contactno,
                cscl_txt_call_address, cscl_txt_call_createdby, cscl_txt_call_createddate, cscl_txt_call_resolveddate,
                cscl_txt_call_branch_name;

        private Button cscl_btn_dynamic_form;

        public ServiceCallListViewHolder(View itemView) {
            super(itemView);

            cscl_ll_parent = itemView.findViewById(R.id.cscl_ll_parent);
            cscl_rl_call_resolved_date = itemView.findViewById(R.id.cscl_rl_call_resolved_date);
            cv_call_list = itemView.findViewById(R.id.cv_call_list);
            cscl_txt_product = itemView.findViewById(R.id.cscl_txt_product);
            cscl_txt_call_no = itemView.findViewById(R.id.cscl_txt_call_no);
            cscl_txt_client_name = itemView.findViewById(R.id.cscl_txt_client_name);
            cscl_txt_engg_name = itemView.findViewById(R.id.cscl_txt_engg_name);
            cscl_txt_call_type = itemView.findViewById(R.id.cscl_txt_call_type);
            cscl_txt_call_status = itemView.findViewById(R.id.cscl_txt_call_status);
            cscl_txt_duration = itemView.findViewById(R.id.cscl_txt_duration);
            cscl_txt_call_contactno = itemView.findViewById(R.id.cscl_txt_call_contactno);
            cscl_txt_call_address = itemView.findViewById(R.id.cscl_txt_call_address);
            cscl_txt_call_createdby = itemView.findViewById(R.id.cscl_txt_call_createdby);
            cscl_txt_call_createddate = itemView.findViewById(R.id.cscl_txt_call_createddate);
            cscl_txt_call_resolveddate = itemView.findViewById(R.id.cscl_txt_call_resolveddate);
            cscl_txt_call_branch_name = itemView.findViewById(R.id.cscl_txt_call_branch_name);

            cscl_btn_dynamic_form = itemView.findViewById(R.id.cscl_btn_dynamic_form); //DynamicModule

            // Set once per holder, when it is created, from the adapter-wide flag.
            if (showDynamicForm) {
                cscl_btn_dynamic_form.setVisibility(View.VISIBLE);
            } else {
                cscl_btn_dynamic_form.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves every field at its default value.
     */
    public ServiceCallListAdapter() {
    }

    /**
     * Host callbacks: a card tap sends the call id, the form button the whole record, the customer
     * name its product and customer ids, and a tapped contact link the whole record.
     */
    public interface onServiceClick {
        public void onClick(String callId);

        public void onClickDynamicForm(ServiceCallListEntity.Data data);

        public void onCustomerClick(String productId, String customerId);

        public void onClickCallingNumber(ServiceCallListEntity.Data data);
    }
}
