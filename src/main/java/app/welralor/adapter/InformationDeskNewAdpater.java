/*
 * Shows information-desk entries, each with the author's avatar, name, text, date, a shared-type
 * icon, an optional attachment button and an optional play/stop button, and plays one local file
 * at a time. The single MediaPlayer, currentPlayingPosition and playingHolder are shared by every
 * row. When a play button is tapped, the holder either pauses or resumes the loaded row, or
 * releases the old player and starts the new row's file if it is already on external storage. If
 * the file is not there, the host is asked to handle it through the callback interface. The
 * Context passed in must implement that interface.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetInformationDeskEntity;
import app.welralor.interfaces.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;

public class InformationDeskNewAdpater extends RecyclerView.Adapter<InformationDeskNewAdpater.InformationDeskNewHolder> {

    /**
     * The one player shared by all rows. It is null whenever nothing is loaded, after completion,
     * after a failed start, or after another row takes over.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose file is loaded, or -1 for none. The constructor sets -1,
     * and release, failure and switching rows reset it to -1.
     */
    private int currentPlayingPosition;
    /**
     * The holder whose icon reflects the player. It is re-pointed on bind and on tap because
     * RecyclerView reuses holders for other rows.
     */
    private InformationDeskNewHolder playingHolder;
    /**
     * Host callbacks, obtained by casting the Context in the constructor.
     */
    private OnClickInformationDeskDownloadFile onClickInformationDeskDownloadFile;

    @Override
    public InformationDeskNewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_information_desk_new_list, viewGroup, false);
        InformationDeskNewHolder pvh = new InformationDeskNewHolder(itemView);
        return pvh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InformationDeskNewHolder informationDeskNewHolder, int i) {

        // Holders are recycled, so the holder now showing the playing row becomes playingHolder.
        // Every other holder is reset to the play icon so it does not keep a stale stop icon.
        if (i == currentPlayingPosition) {
            playingHolder = informationDeskNewHolder;
            updatePlayingView(false);
        } else {
            updateNonPlayingView(informationDeskNewHolder);
        }
        GetInformationDeskEntity.Data data = arr_information_desk_list.get(i);
        // Both the placeholder and the error drawable are built from the creator's name, so an
        // avatar that is missing or fails to load still shows something.
        Glide.with(mContext).load(data.getProfileimage())
                .apply(new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(data.getCreatedby(), 20, 50, 50))
                        .error(Smart.CreateNameDrawable(data.getCreatedby(), 20, 50, 50)))
                .into(informationDeskNewHolder.img_info_desk_profile_pic);

        informationDeskNewHolder.txt_info_desk_name.setText(data.getCreatedby());
        informationDeskNewHolder.txt_info_desk_comment.setText(data.getInformation());
        informationDeskNewHolder.txt_info_desk_date.setText(data.getCreatedon());


        // The shared type is compared ignoring case with the PUBLIC and PRIVATE constants. Any
        // other value gets the meeting icon.
        if (data.getSharedtype().equalsIgnoreCase(Constants.PUBLIC)) {
            informationDeskNewHolder.img_info_desk_type.setImageResource(R.drawable.public_message);
        } else if (data.getSharedtype().equalsIgnoreCase(Constants.PRIVATE)) {
            informationDeskNewHolder.img_info_desk_type.setImageResource(R.drawable.private_message);
        } else {
            informationDeskNewHolder.img_info_desk_type.setImageResource(R.drawable.meeting);
        }

        // The play button is shown only for entries whose identification is "F" in either case.
        // Other entries hide it and take no space.
        if (data.getIdentification().equalsIgnoreCase("F")) {
            informationDeskNewHolder.img_info_desk_play_stop.setVisibility(View.VISIBLE);
        } else {
            informationDeskNewHolder.img_info_desk_play_stop.setVisibility(View.GONE);
        }

        // The click listener reads the position from this tag instead of capturing i. A recycled
        // view therefore reports the row it is bound to now.
        informationDeskNewHolder.img_info_desk_attach.setTag(R.string.POSITION, i);

        if (!Smart.isStringNullOrEmpty(data.getType())) {
            // The type must equal exactly "document" in lowercase. For example, "document" shows
            // the button, while "Document" or "pdf" hides it.
            if (data.getType().equals("Document".toLowerCase())) {
                informationDeskNewHolder.img_info_desk_attach.setVisibility(View.VISIBLE);
                informationDeskNewHolder.img_info_desk_attach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
                        GetInformationDeskEntity.Data responseBody = arr_information_desk_list.get(pos);
                        onClickInformationDeskDownloadFile.OnClickAttachment(responseBody);
                    }
                });
            } else {
                informationDeskNewHolder.img_info_desk_attach.setVisibility(View.GONE);
            }
        } else
            informationDeskNewHolder.img_info_desk_attach.setVisibility(View.GONE);


        informationDeskNewHolder.img_info_desk_play_stop.setTag(R.string.POSITION, i);
    }

    private void updateNonPlayingView(InformationDeskNewHolder holder) {

        holder.img_info_desk_play_stop.setImageResource(R.drawable.play32);
    }

    /**
     * The argument is not read. The icon follows the player: stop while it is playing, play when
     * it is paused or stopped, and no change when no player exists.
     */
    private void updatePlayingView(boolean isPlaying) {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {

                playingHolder.img_info_desk_play_stop.setImageResource(R.drawable.stop32);
            } else {

                playingHolder.img_info_desk_play_stop.setImageResource(R.drawable.play32);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arr_information_desk_list.size();
    }

    /**
     * Inner, non-static holder, so its click handler can read and change the adapter's shared
     * playback fields.
     */
    public class InformationDeskNewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView img_info_desk_profile_pic;
        private TextView txt_info_desk_name;
        private TextView txt_info_desk_comment;
        private TextView txt_info_desk_date;
        private ImageView img_info_desk_play_stop;
        private ImageView img_info_desk_type;
        private ImageView img_info_desk_attach;

        public InformationDeskNewHolder(View v) {
            super(v);
            img_info_desk_profile_pic = (CircleImageView) v.findViewById(R.id.img_info_desk_profile_pic);
            txt_info_desk_name = (TextView) v.findViewById(R.id.txt_info_desk_name);
            txt_info_desk_comment = (TextView) v.findViewById(R.id.txt_info_desk_comment);
            txt_info_desk_date = (TextView) v.findViewById(R.id.txt_info_desk_date);
            img_info_desk_play_stop = (ImageView) v.findViewById(R.id.img_info_desk_play_stop);
            img_info_desk_play_stop.setOnClickListener(this);
            img_info_desk_type = (ImageView) v.findViewById(R.id.img_info_desk_type);
            img_info_desk_attach = v.findViewById(R.id.img_info_desk_attach);
        }

        @Override
        public void onClick(View updatedView) {
            // Tapping the row that is already loaded only pauses or resumes it, with no reload.
            if (getAdapterPosition() == currentPlayingPosition) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            } else {
                // stop old player
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder);
                    }
                    // The old player is released before a new one is created, so at most one
                    // player exists.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    currentPlayingPosition = -1;
                }
                // The tapped holder becomes playingHolder even when the file is missing;
                // currentPlayingPosition stays -1 in that case.
                playingHolder = InformationDeskNewHolder.this;
                GetInformationDeskEntity.Data data = arr_information_desk_list.get(getAdapterPosition());
                // The local file is expected in the Melvavan/Document folder on external
                // storage, under the name guessed from the entry's information URL.
                String uri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(data.getInformation(), null, null);

                // The position is recorded before starting. startMediaPlayer sets it back to -1 if
                // the start fails.
                if (new File(uri).exists()) {
                    currentPlayingPosition = getAdapterPosition();
                    startMediaPlayer(uri);
                } else {
                    // When the file is not on disk, nothing plays, and the host receives the entry
                    // through OnClickPLayStop.
                    onClickInformationDeskDownloadFile.OnClickPLayStop(data);
                }
            }
            // Refreshes the tapped row's icon after any branch: stop if playback began or resumed,
            // play if it paused or did not start.
            updatePlayingView(false);
        }
    }

    private final Context mContext;
    private final ArrayList<GetInformationDeskEntity.Data> arr_information_desk_list;

    public InformationDeskNewAdpater(Context context, ArrayList<GetInformationDeskEntity.Data> arr_information_desk_list) {
        mContext = context;
        this.arr_information_desk_list = arr_information_desk_list;
        currentPlayingPosition = -1;
        // A Context that does not implement the interface makes construction fail with a
        // ClassCastException that explains the requirement.
        try {
            this.onClickInformationDeskDownloadFile = (OnClickInformationDeskDownloadFile) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnClickInformationDeskDownloadFile interface");
        }
    }

    /**
     * Opens the file and hands its descriptor to a new player, then prepares synchronously and
     * starts. The stream is closed when the try block ends, which MediaPlayer allows once
     * setDataSource has returned.
     */
    private void startMediaPlayer(String uri) {
        try (FileInputStream fileInputStream = new FileInputStream(uri)) {
            FileDescriptor fileDescriptor = fileInputStream.getFD();
            if (fileDescriptor != null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(fileDescriptor);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // When playback finishes, the player is released and the row's icon goes back to
                // play.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        releaseMediaPlayer();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            currentPlayingPosition = -1;
        }
    }

    /**
     * Runs from the completion listener. It resets the icon, then releases and clears the player
     * and the position.
     */
    private void releaseMediaPlayer() {
        if (playingHolder != null) {
            updateNonPlayingView(playingHolder);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        currentPlayingPosition = -1;
    }

    /**
     * The host implements these: OnClickPLayStop handles a play tap whose file is not local, and
     * OnClickAttachment handles a tap on a "document" entry's attachment button.
     */
    public interface OnClickInformationDeskDownloadFile {
        public void OnClickPLayStop(GetInformationDeskEntity.Data data);

        public void OnClickAttachment(GetInformationDeskEntity.Data data);

    }
}
