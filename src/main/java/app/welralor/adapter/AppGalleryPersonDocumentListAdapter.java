/*
 * Fills one date's grid of document thumbnails. The list it receives holds documents for all
 * dates. getItemCount keeps only those whose upload date equals the dateList entry at
 * date_position and replaces the stored list with that subset, so the positions onBindViewHolder
 * receives index into the filtered list. Taps on a thumbnail or its info badge go to the hosting
 * Context through OnDocumentViewClick, which the constructor casts and requires.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetPersonDocumentListEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AppGalleryPersonDocumentListAdapter extends RecyclerView.Adapter<AppGalleryPersonDocumentListAdapter.PersonDocumentHolder> {

    private final Context context;
    /**
     * Not final because getItemCount swaps it for the filtered subset on each call.
     */
    private ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list;
    private final ArrayList<String> dateList;
    private final int date_position;
    private OnDocumentViewClick onDocumentViewClick;

    public AppGalleryPersonDocumentListAdapter(Context context, ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list, ArrayList<String> dateList, int date_position) {
        this.context = context;
        this.arr_person_document_type_list = arr_person_document_type_list;
        this.dateList = dateList;
        this.date_position = date_position;

        try {
            this.onDocumentViewClick = (OnDocumentViewClick)context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement AppGalleryPersonDocumentListAdapter interface");
        }
    }

    public class PersonDocumentHolder extends RecyclerView.ViewHolder {
        private ImageView iv_gallery_document;
        private CircleImageView  img_gallery_document_task_type, img_gallery_document_task_info;
        private TextView txt_gallery_document_task_info, txt_gallery_document_task_type;

        public PersonDocumentHolder(View view) {
            super(view);
             iv_gallery_document = (ImageView)view.findViewById(R.id.iv_gallery_document);
             img_gallery_document_task_type = (CircleImageView)view.findViewById(R.id.img_gallery_document_task_type);
             img_gallery_document_task_info = (CircleImageView)view.findViewById(R.id.img_gallery_document_task_info);
             txt_gallery_document_task_info = (TextView)view.findViewById(R.id.txt_gallery_document_task_info);
             txt_gallery_document_task_type = (TextView)view.findViewById(R.id.txt_gallery_document_task_type);
        }

    }

    @Override
    public PersonDocumentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  =null;
        view = LayoutInflater.from(context).inflate(R.layout.context_app_gallery_person_document_list,parent,false);
    return  new PersonDocumentHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonDocumentHolder holder, int position) {

        final GetPersonDocumentListEntity.Data data=arr_person_document_type_list.get(position);
        // Entries from other dates are left unbound. Once getItemCount has filtered the list,
        // every stored entry matches, so the check passes for each shown item.
        if(dateList.get(date_position).equals(data.getUploadedon()))
        {

            Smart.ShowDocumentFromExtension(context,holder.iv_gallery_document,data.getDocumenturl(),data.getDocumenturl());
            holder.txt_gallery_document_task_info.setText("i");
            holder.txt_gallery_document_task_type.setText(data.getTypecode());
            // Acting only on ACTION_UP and returning true consumes the whole gesture, so the
            // callback fires once when the finger lifts, not on press or move.
            holder.img_gallery_document_task_info.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onDocumentViewClick.OnDocumentInfo(data.getActivityid(),data.getActivityname(),data.getTypecode(),data.getDocumenttype());
                    }
                    return true;
                }
            });
            holder.iv_gallery_document.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onDocumentViewClick.OnDocumentViewImage(data.getActivityname(),data.getDocumenturl());
                    }
                    return true;
                }
            });
        }




    }

    @Override
    public int getItemCount() {
        // For example, five documents of which two share the row's date leave two entries, and the
        // method returns 2. Running the filter again on that subset gives the same result.
        ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list_filter = new ArrayList<>();
        for(int i=0;i<arr_person_document_type_list.size();i++){
            if(dateList.get(date_position).equals(arr_person_document_type_list.get(i).getUploadedon()))
            {
                arr_person_document_type_list_filter.add(arr_person_document_type_list.get(i));
            }
        }
        arr_person_document_type_list = arr_person_document_type_list_filter;
        return arr_person_document_type_list_filter.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every position its own type, so
        // RecyclerView never reuses a holder from one position for another.
        return position;
    }

    /**
     * Implemented by the hosting Context. OnDocumentInfo gets a document's activity and type
     * details; OnDocumentViewImage gets its activity name and URL.
     */
    public interface OnDocumentViewClick{
        void  OnDocumentInfo(String ActivityId, String ActivityName, String TypeCode, String DocumentType);
        void  OnDocumentViewImage(String ActivityName, String DocumentURL);
    }



}
