/*
 * Binds one product's document entries into cards and works in one of two modes, chosen once per
 * adapter by the control type. In "video" mode each card loads a YouTube thumbnail for the video
 * id taken from the entry's document name, and its play button opens the standalone player.
 * Otherwise each card shows an icon chosen by file extension. It also checks whether the file
 * already exists in a fixed folder under external storage, which sets the download icon and
 * whether sharing is offered. Card and share taps are not handled here; they go to
 * OnProductDocumentClick as a "Download" or "Share" action.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.YouTubeHelper;
import app.welralor.entities.ProductDocumentEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.io.File;
import java.util.ArrayList;

public class ProductDocumentTypeFileAdapter extends RecyclerView.Adapter<ProductDocumentTypeFileAdapter.PrdDocFileTypeViewHolder> {

    private Context context;
    /**
     * Backing list, held by reference. Positions index into it both at bind time and later at
     * click time, so any change to it must be followed by a notify call before the next tap.
     */
    private ArrayList<ProductDocumentEntity.Data.ContentData> arr;
    /**
     * mobilecontroltype must be non-null, since equalsIgnoreCase is called on it for every bind;
     * productid is only passed through to the callback.
     */
    private String productid, mobilecontroltype;

    private OnProductDocumentClick onProductDocumentClick;

    /**
     * Receives the product id, the tapped entry and the control type, plus the action string:
     * "Download" when the card itself is tapped, "Share" when the share icon is tapped.
     */
    public interface OnProductDocumentClick {
        void onClickDocument(String productid, ProductDocumentEntity.Data.ContentData documents, String mobilecontroltype, String action);
    }

    public ProductDocumentTypeFileAdapter(Context context, String productid, String mobilecontroltype, ArrayList<ProductDocumentEntity.Data.ContentData> arr,
                                          OnProductDocumentClick onProductDocumentClick) {
        this.context = context;
        this.productid = productid;
        this.mobilecontroltype = mobilecontroltype;
        this.arr = arr;
        this.onProductDocumentClick = onProductDocumentClick;
    }

    @Override
    public PrdDocFileTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_prd_doc_types_files, parent, false);
        return new PrdDocFileTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PrdDocFileTypeViewHolder holder, final int position) {
        final ProductDocumentEntity.Data.ContentData contentData = arr.get(position);

        // The label is the file name guessed from the server base joined with the document name,
        // so only the last path segment shows; e.g. "docs/brochure.pdf" is shown as
        // "brochure.pdf".
        String filename = URLUtil.guessFileName(WebAPIConstants.ServerIP + contentData.getDocumentname(), null, null);
        holder.txt_file_name.setText(filename);

        if (mobilecontroltype.equalsIgnoreCase("video")) {

            holder.img_file_thumbnail.setVisibility(View.GONE);
            holder.rl_youtube.setVisibility(View.VISIBLE);
            // Initialization is asynchronous and the listeners capture this bind's contentData and
            // holder, so a result can arrive after the holder has been rebound to another row.
            holder.youTubeThumbnailView.initialize(context.getString(R.string.google_maps_key), new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(final YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    LogUtils.printVerbose("youTubeThumbnailView", YouTubeHelper.extractVideoIdFromUrl(contentData.getDocumentname()));
                    // For video entries the document name carries a YouTube URL rather than a file
                    // name; the id extracted from it selects the thumbnail.
                    youTubeThumbnailLoader.setVideo(YouTubeHelper.extractVideoIdFromUrl(contentData.getDocumentname()));
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                            // The loader is released after its single result, on success or error,
                            // so every bind creates and frees its own loader.
                            youTubeThumbnailLoader.release();
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            LogUtils.printVerbose("youTubeThumbnailView", "Youtube Thumbnail Error");
                            youTubeThumbnailLoader.release();
                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                    // On failure nothing is shown or retried; the thumbnail view keeps whatever it
                    // held before.
                    LogUtils.printVerbose("youTubeThumbnailView", "Youtube Initialization Failure");
                }
            });

        } else {
            holder.img_file_thumbnail.setVisibility(View.VISIBLE);
            holder.rl_youtube.setVisibility(View.GONE);

            // The extension runs from the last "." to the end and is lowercased, e.g.
            // "Spec.Sheet.PDF" gives ".pdf". Names must contain a dot: lastIndexOf then returns -1
            // and substring(-1) throws StringIndexOutOfBoundsException.
            String type = contentData.getDocumentname().substring(contentData.getDocumentname().lastIndexOf(".")).toLowerCase();

            // An extension that is not listed clears the icon. ".doc" and ".docx"
            // share one icon.
            switch (type) {

                case ".pdf":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf_document));
                    break;

                case ".txt":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.txt_document));
                    break;

                case ".jpg":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jpg_document));
                    break;

                case ".png":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.png_document));
                    break;

                case ".doc":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc_document));
                    break;

                case ".docx":
                    holder.img_file_thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc_document));
                    break;

                default:
                    holder.img_file_thumbnail.setImageDrawable(null);
                    break;
            }

            // The local copy is expected at external storage, then a fixed folder, then the
            // document name unchanged. Existence is checked only at bind time, so a row must be
            // rebound after a download to update its icons.
            File file = new File(Environment.getExternalStorageDirectory() + "/Melvavan/Marketing Material/" + contentData.getDocumentname());
            LogUtils.printVerbose("ProductDocumentTypeFile----Path", file.getPath());
            if (file.exists()) {
                // An existing file switches the download icon and reveals share. A missing one
                // shows the down-arrow and hides share, which leaves only the card tap, reported
                // as "Download".
                holder.img_download.setImageResource(R.drawable.ic_pwd_visible);
                holder.img_share.setVisibility(View.VISIBLE);
            } else {
                holder.img_download.setImageResource(R.drawable.circlearrowdown);
                holder.img_share.setVisibility(View.GONE);
            }
        }

        // The position is stored as a tag under the R.string.POSITION key and read back on click.
        // The entry is therefore fetched from arr as of the tap, using the position from the last
        // bind.
        holder.cv_prd_doc_parent.setTag(R.string.POSITION, position);
        holder.cv_prd_doc_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read from the clicked view cast to CardView, so this listener only
                // works on the card container it is set on.
                int pos = (int) ((CardView) view).getTag(R.string.POSITION);
                ProductDocumentEntity.Data.ContentData documents = arr.get(pos);

                onProductDocumentClick.onClickDocument(productid, documents, mobilecontroltype, "Download");
            }
        });

        holder.img_share.setTag(R.string.POSITION, position);
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
                ProductDocumentEntity.Data.ContentData documents = arr.get(pos);

                onProductDocumentClick.onClickDocument(productid, documents, mobilecontroltype, "Share");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    /**
     * Implements OnClickListener only for the play button; card and share taps are wired in
     * onBindViewHolder.
     */
    class PrdDocFileTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView cv_prd_doc_parent;
        private ImageView img_file_thumbnail, img_download, img_share, playButton;
        private TextView txt_file_name;
        private YouTubeThumbnailView youTubeThumbnailView;
        private RelativeLayout relativeLayoutOverYouTubeThumbnailView, rl_youtube;

        public PrdDocFileTypeViewHolder(View view) {
            super(view);

            cv_prd_doc_parent = (CardView) view.findViewById(R.id.cv_prd_doc_parent);
            img_file_thumbnail = (ImageView) view.findViewById(R.id.cv_prd_doc_type_img_file_thumbnail);
            txt_file_name = (TextView) view.findViewById(R.id.cv_prd_doc_type_txt_file_name);
            img_download = (ImageView) view.findViewById(R.id.cv_prd_doc_type_img_download);
            img_share = (ImageView) view.findViewById(R.id.cv_prd_doc_type_img_share);
            youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.cv_prd_doc_type_youtube_thumbnail);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) view.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            playButton = (ImageView) view.findViewById(R.id.btnYoutube_player);
            rl_youtube = (RelativeLayout) view.findViewById(R.id.cv_prd_doc_type_rl_youtube);

            playButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up by getLayoutPosition at tap time. context must be an
            // Activity, because it is cast for createVideoIntent and also used to start the
            // player.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                    (Activity) context, context.getString(R.string.google_maps_key), YouTubeHelper.extractVideoIdFromUrl(arr.get(getLayoutPosition()).getDocumentname()));
            context.startActivity(intent);
        }
    }
}
