/*
 * Shows feedback entries as cards, copying four text fields of each FeedBackEntity (date, type,
 * comment and what it is for) into the card's TextViews. The list is used as passed in, so its
 * size and order decide the rows.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.FeedBackEntity;

import java.util.ArrayList;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedBackViewHolder> {

    ArrayList<FeedBackEntity> arr;
    Context context;

    public FeedBackAdapter(Context c, ArrayList<FeedBackEntity> arr) {
        this.context = c;
        this.arr = arr;
    }

    @Override
    public FeedBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_feedback,parent,false);
        FeedBackViewHolder vh = new FeedBackViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(FeedBackViewHolder holder, int position) {

    // The item at each position is passed straight to setText field by field, with no null check
    // on the item itself.
    FeedBackEntity item = arr.get(position);

    holder.card_fb_txt_date.setText(item.FeedBackDate);
    holder.card_fb_txt_type.setText(item.FeedbackType);
    holder.card_fb_txt_comment.setText(item.Comments);
    holder.card_fb_txt_for.setText(item.FeedbackFor);
  }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter; its four views are looked up once,
     * when the card is inflated.
     */
    static class FeedBackViewHolder extends RecyclerView.ViewHolder {
        TextView card_fb_txt_date,card_fb_txt_for,card_fb_txt_type,card_fb_txt_comment;
        public FeedBackViewHolder(View itemView) {
            super(itemView);
            card_fb_txt_date = itemView.findViewById(R.id.card_fb_txt_date);
            card_fb_txt_for = itemView.findViewById(R.id.card_fb_txt_for);
            card_fb_txt_type = itemView.findViewById(R.id.card_fb_txt_type);
            card_fb_txt_comment = itemView.findViewById(R.id.card_fb_txt_comment);
        }
    }
}
