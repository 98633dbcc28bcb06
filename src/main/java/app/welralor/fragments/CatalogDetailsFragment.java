/*
 * Shows a catalog detail screen whose camera area opens the attachment picker bottom sheet; when a
 * pick comes back through onSelection, the chosen image is loaded into the cover ImageView.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.R;
import app.welralor.utilities.AttachmentPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@SuppressWarnings({"ALL", "deprecation"})
public class CatalogDetailsFragment extends Fragment implements AttachmentPicker.onAttachmentSelection, View.OnClickListener {

    private View view;
    private ImageView iv_catalog_cover;
    private LinearLayout ll_camera_view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_catalog_details, container, false);
        UIcomponent(view);
        return view;
    }

    private void UIcomponent(View view){
        ll_camera_view = view.findViewById(R.id.ll_camera_view);

        iv_catalog_cover = view.findViewById(R.id.iv_catalog_cover);

        ll_camera_view.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_camera_view) {
            // The picker is shown as a bottom sheet on the activity's fragment manager under a
            // fixed tag.
            new AttachmentPicker().newInstance(true, true).show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        }
    }

    // Loads the path held in the fileType argument with Glide. The launcher icon shows while
    // loading and when loading fails, and DiskCacheStrategy.ALL lets Glide keep both the source
    // data and the decoded image on disk.
    @Override
    public void onSelection(String filePath, String fileType) {
        File file = new File(fileType);

            Glide.with(getActivity())
                    .load(file.getAbsolutePath())
                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.ic_launcher)
                                            .error(R.mipmap.ic_launcher)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_catalog_cover);
    }
}
