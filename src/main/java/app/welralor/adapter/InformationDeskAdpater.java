/*
 * Binds information desk messages into cards that show the sender, an avatar, a shared-type icon,
 * the date and the message rendered from HTML. Entries marked "F" also get a play/stop toggle;
 * tapping it flips the icon and reports the requested action, with the entry's Information and
 * position, to the DownloadFile listener given in the constructor. The current icon is the
 * toggle's only state: checkImageResource compares it with the play resource to decide which
 * action to send, so the icon must be updated on every tap for the next tap to read it correctly.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.InformationDeskEntity;
import app.welralor.interfaces.Constants;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InformationDeskAdpater extends RecyclerView.Adapter<InformationDeskAdpater.InformationDeskViewHolder> {

    private Context context;
    private ArrayList<InformationDeskEntity.InformationDeskList> arr;
    /**
     * Receives play and stop requests; the adapter does not play or fetch anything itself.
     */
    private DownloadFile downloadFile;

    public InformationDeskAdpater(Context context, ArrayList<InformationDeskEntity.InformationDeskList> arr, DownloadFile downloadFile) {
        this.context = context;
        this.arr = arr;
        this.downloadFile = downloadFile;
    }

    @Override
    public InformationDeskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_information_desk_list, parent, false);
        return new InformationDeskViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InformationDeskViewHolder holder, int position) {
        final InformationDeskEntity.InformationDeskList list = arr.get(position);

        // Information is parsed as HTML, so tags in it show as formatting rather than as literal
        // text.
        holder.info_desk_txt_message.setText(Html.fromHtml(list.Information));


        // Identification is compared without regard to case, so "f" also shows the toggle; every
        // rebind starts the toggle at the play icon.
        if (list.Identification.equalsIgnoreCase("F")) {
            holder.info_desk_play_stop.setVisibility(View.VISIBLE);
            holder.info_desk_play_stop.setImageResource(R.drawable.play32);
        } else {
            holder.info_desk_play_stop.setVisibility(View.GONE);
        }
        holder.info_desk_txt_date.setText(list.Createdon);

        // Any SharedType that matches neither constant, compared without regard to case, gets the
        // meeting icon.
        if (list.SharedType.equalsIgnoreCase(Constants.PUBLIC)) {
            holder.info_desk_mesaage_img.setImageResource(R.drawable.public_message);
        } else if (list.SharedType.equalsIgnoreCase(Constants.PRIVATE)) {
            holder.info_desk_mesaage_img.setImageResource(R.drawable.private_message);
        } else {
            holder.info_desk_mesaage_img.setImageResource(R.drawable.meeting);
        }
        holder.info_desk_ll_data.setGravity(Gravity.LEFT);
        // The colour is keyed on the ProfileImage string, so the same value always yields the same
        // colour for both the name text and the initials badge.
        int color = ColorGenerator.DEFAULT.getColor(list.ProfileImage);

        holder.info_desk_txt_name.setText(arr.get(position).CreatedBy);
        holder.info_desk_txt_name.setTextColor(color);

        // A two-character value is treated as initials and drawn as a round 50 by 50 badge with
        // white uppercase text; any other length is loaded by Glide as an image reference, showing
        // profilepic while loading and on failure and caching on disk.
        if (list.ProfileImage.length() == 2) {
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .fontSize(20)
                    .width(50)
                    .height(50)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(list.ProfileImage, color);
            holder.info_desk_img_icon.setImageDrawable(drawable);
        } else {
            Glide.with(context).load(list.ProfileImage)
                    .apply(new RequestOptions().placeholder(R.drawable.profilepic)
                    .error(R.drawable.profilepic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.info_desk_img_icon);
        }
        // The position is stored on the view, so the click handler reads the index this row was
        // last bound with.
        holder.info_desk_play_stop.setTag(R.string.POSITION, position);
        holder.info_desk_play_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageView playimg = (ImageView) view;
                int position = (int) playimg.getTag(R.string.POSITION);

                InformationDeskEntity.InformationDeskList list = arr.get(position);

                if (list.Identification.equalsIgnoreCase("F")) {
                    // If the play icon is showing, the tap means start: the icon turns to stop and
                    // "play" is sent; otherwise the icon returns to play and "stop" is sent.
                    if (checkImageResource(context, playimg, R.drawable.play32)) {
                        holder.info_desk_play_stop.setImageResource(R.drawable.stop32);
                        downloadFile.download(list.Information, "play", position);

                    } else {
                        holder.info_desk_play_stop.setImageResource(R.drawable.play32);
                        downloadFile.download(list.Information, "stop", position);
                    }
                }
            }
        });
    }


    /**
     * Returns true only when the view's current drawable has the same ConstantState object as the
     * given resource, since drawables loaded from one resource normally share it; a null context,
     * view or drawable gives false. On API 21 and above the resource is loaded with the context's
     * theme.
     */
    public static boolean checkImageResource(Context ctx, ImageView imageView,
                                             int imageResource) {
        boolean result = false;
        if (ctx != null && imageView != null && imageView.getDrawable() != null) {

            Drawable.ConstantState constantState;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                constantState = ctx.getResources()
                        .getDrawable(imageResource, ctx.getTheme()).getConstantState();
            } else {
                constantState = ctx.getResources()
                        .getDrawable(imageResource).getConstantState();
            }

            // This is a reference comparison, not equals, so a drawable that looks the same but
            // was built another way does not match.
            if (imageView.getDrawable().getConstantState() == constantState) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class InformationDeskViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView info_desk_img_icon;
        private ImageView info_desk_mesaage_img;
        private RelativeLayout info_desk_ll_data;
        private TextView info_desk_txt_message, info_desk_txt_date, info_desk_txt_name;
        private ImageView info_desk_play_stop;

        private InformationDeskViewHolder(View view) {
            super(view);
            info_desk_img_icon = view.findViewById(R.id.info_desk_img_icon);
            info_desk_ll_data = view.findViewById(R.id.info_desk_ll_data);
            info_desk_txt_message = view.findViewById(R.id.info_desk_txt_message);
            info_desk_txt_name = view.findViewById(R.id.info_desk_txt_name);
            info_desk_txt_date = view.findViewById(R.id.info_desk_txt_date);
            info_desk_mesaage_img = view.findViewById(R.id.info_desk_mesaage_img);
            info_desk_play_stop = view.findViewById(R.id.info_desk_play_stop);
        }
    }

    /**
     * download receives the entry's Information text, the action "play" or "stop", and the adapter
     * position of the tapped row.
     */
    public interface DownloadFile {
        void download(String information, String download, int position);
    }
}
