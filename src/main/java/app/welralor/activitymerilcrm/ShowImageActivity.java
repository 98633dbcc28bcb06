/*
 * Displays one image in a zoomable PhotoView. When Smart.isNetworkAvailable returns true, Glide
 * loads the FilePath extra. Otherwise Glide loads a local copy named by the FileName extra from an
 * offline-documents folder on external storage. In both cases the progress bar is hidden as soon
 * as Glide reports success or failure. The toolbar up arrow is routed through onBackPressed.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.Smart;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class ShowImageActivity extends AppCompatActivity {
    private Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras are read before the branch, so callers must pass FilePath and FileName even
        // though each branch uses only one of them. getExtras returns null when the intent carries
        // no extras.
        final String path = getIntent().getExtras().getString("FilePath");
        final String filename = getIntent().getExtras().getString("FileName");

        PhotoView show_img = (PhotoView) findViewById(R.id.show_img);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);

        // The branch depends only on connectivity, not on whether the offline file exists. A
        // missing file ends in onLoadFailed, which still hides the progress bar.
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            Glide.with(this).load(path)
                    .apply(new RequestOptions().fitCenter()).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the drawable into the PhotoView
                            // itself.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(show_img);
        } else {
            // For FileName "a.jpg" this is <storage root>/Melvavan/.Offline Document/a.jpg, so
            // the folder name, including its space and leading dot, must match where offline files
            // are stored.
            File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Melvavan/.Offline Document/"+filename);

                Uri uri = Uri.fromFile(imgFile);

                Glide.with(this).load(uri)
                        .apply(new RequestOptions().fitCenter()).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // This works like the online branch: the progress bar is hidden
                                // whichever way the load ends.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(show_img);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is treated as a back press, which closes this activity; the super call
            // still runs afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
