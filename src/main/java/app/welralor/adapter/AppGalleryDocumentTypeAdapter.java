/*
 * Shows gallery document types as clickable labels, each tinted with the colour code that comes
 * with its entry. The hosting Context must implement OnTypeListClick, because the constructor
 * casts it. A tap passes the type's name back through that callback, and the host decides what to
 * do with it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetGalleryDocumentTypeEntity;

import java.util.ArrayList;

public class AppGalleryDocumentTypeAdapter extends RecyclerView.Adapter<AppGalleryDocumentTypeAdapter.AppGalleryHolder> {
    private final Context context;
    private final ArrayList<GetGalleryDocumentTypeEntity.Data> arr_gallery_type_list;
    private OnTypeListClick onTypeListClick ;

    public AppGalleryDocumentTypeAdapter(Context context, ArrayList<GetGalleryDocumentTypeEntity.Data> arr_gallery_type_list) {
        this.context = context;
        this.arr_gallery_type_list = arr_gallery_type_list;
        // The cast is re-thrown with a clearer message, so a host that lacks the callback fails
        // when the adapter is built rather than on the first tap.
        try {
            this.onTypeListClick = (OnTypeListClick)context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement AppGalleryDocumentTypeAdapter interface");
        }
    }

    @Override
    public AppGalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewType1=null;
        viewType1 = LayoutInflater.from(context).inflate(R.layout.content_gallery_type_list,parent,false);
        return new AppGalleryHolder(viewType1);
    }

    @Override
    public void onBindViewHolder(final AppGalleryHolder holder, int position) {
        final GetGalleryDocumentTypeEntity.Data data=arr_gallery_type_list.get(position);
        holder.txt_gallery_type.setText(data.getDocumenttype());
        String colorCode = data.getColorcode();
        // With no colour code, the label keeps its current background. The background must be a
        // GradientDrawable (a shape drawable), or the cast below throws.
        if (!Smart.isStringNullOrEmpty(data.getColorcode())) {
            Drawable unwrappedDrawable = holder.txt_gallery_type.getBackground();
            // mutate() gives this view its own drawable state, so tinting one label does not
            // recolour other labels built from the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) unwrappedDrawable.mutate();
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string
            // throws IllegalArgumentException.
            gradientDrawable.setColor(Color.parseColor(colorCode));
            gradientDrawable.invalidateSelf();
        }

        holder.txt_gallery_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeListClick.onTypeclick(data.getDocumenttype());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_gallery_type_list.size();
    }

    /**
     * Implemented by the hosting Context; it receives the tapped document type name.
     */
    public interface OnTypeListClick{
        void  onTypeclick(String Typename);
    }

    public class AppGalleryHolder extends RecyclerView.ViewHolder {
        private  TextView txt_gallery_type;

        public AppGalleryHolder(final View view) {
            super(view);
            txt_gallery_type = (TextView) view.findViewById(R.id.txt_gallery_type);
        }
    }
}
