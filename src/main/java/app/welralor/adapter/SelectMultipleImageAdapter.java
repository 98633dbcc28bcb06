/*
 * Shows thumbnails of local image files in a list and highlights one of them as selected. The host
 * Context must implement OnClickImageToView, or the constructor throws a ClassCastException with
 * an explanatory message. Tapping a thumbnail makes its position the selection, rebinds all rows
 * so the highlight moves, and passes that item's file record to the host.
 */
package app.welralor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas;

import java.io.File;
import java.util.ArrayList;

public class SelectMultipleImageAdapter extends RecyclerView.Adapter<SelectMultipleImageAdapter.MultipleImageHolder> {

    private final ArrayList<fileDatas> multiple_file_datas;
    private final Context mContext;
    OnClickImageToView onClickImageToView;
    /**
     * Selected position; it starts at 0, so the first image is highlighted when the list is first
     * shown.
     */
    int selectPosition=0;

    public SelectMultipleImageAdapter(Context mContext, ArrayList<fileDatas> multiple_file_datas) {
        this.mContext=mContext;
        this.multiple_file_datas=multiple_file_datas;
        try {
            onClickImageToView = (OnClickImageToView) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnClickImageToView interface");
        }
    }

    @NonNull
    @Override
    public MultipleImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_select_multiple_image,parent,false);
        return new MultipleImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleImageHolder holder, int position) {
        fileDatas filedata = multiple_file_datas.get(position);
        // Each file path is turned into a file Uri and decoded by the ImageView on every bind.
        holder.img_view_multiple_select.setImageURI(Uri.fromFile(new File(filedata.getImagepath())));
        holder.img_view_multiple_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, repainting both the old and the new
                // selection; for example tapping row 2 while row 0 is selected gives row 2 the
                // select border and row 0 the grey one.
                selectPosition=position;
                notifyDataSetChanged();
                onClickImageToView.OnClickSingleImage(filedata);
            }
        });
        // Both branches set a background because holders are reused and may still carry another
        // row's border.
        if(selectPosition==position){
            holder.cl_view_multiple_select.setBackground(ContextCompat.getDrawable(mContext,R.drawable.select_background_border));
        }else{
            holder.cl_view_multiple_select.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_border_grey));
        }
    }

    @Override
    public int getItemCount() {
        return multiple_file_datas.size();
    }

    public class MultipleImageHolder extends RecyclerView.ViewHolder{
        ConstraintLayout cl_view_multiple_select;
        ImageView img_view_multiple_select;

        public MultipleImageHolder(@NonNull View itemView) {
            super(itemView);
            cl_view_multiple_select=itemView.findViewById(R.id.cl_view_multiple_select);
            img_view_multiple_select=itemView.findViewById(R.id.img_view_multiple_select);


        }
    }

    /**
     * Implemented by the hosting Context to receive the tapped image's file record.
     */
    public interface OnClickImageToView {
        void OnClickSingleImage(fileDatas fileDatas);
    }
}
