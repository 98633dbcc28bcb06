/*
 * Groups a person's documents by upload date: each row shows one formatted date above a nested
 * four-column grid. The outer list has one row per entry in dateList. Each grid gets its own
 * AppGalleryPersonDocumentListAdapter, given the full document list plus the row's index, and that
 * adapter keeps only the documents uploaded on that date. The Context must also implement the
 * inner adapter's OnDocumentViewClick callback, because the inner constructor casts it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.GetPersonDocumentListEntity;

import java.util.ArrayList;

public class AppGalleryPersonDocumentDateListAdapter extends  RecyclerView.Adapter<AppGalleryPersonDocumentDateListAdapter.DateDocumentHolder> {

    private final Context context;
    private final ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list;
    private final ArrayList<String> dateList;

    public AppGalleryPersonDocumentDateListAdapter(Context context, ArrayList<GetPersonDocumentListEntity.Data> arr_person_document_type_list, ArrayList<String> dateList) {
        this.context = context;
        this.arr_person_document_type_list = arr_person_document_type_list;
        this.dateList = dateList;

    }
    @Override
    public DateDocumentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =null;
        v  = LayoutInflater.from(context).inflate(R.layout.content_app_gallery_document_date,parent,false);
       return  new DateDocumentHolder(v);
    }

    @Override
    public void onBindViewHolder(DateDocumentHolder holder, int position) {

        final String date =dateList.get(position);
        // Only the shown text is converted. The raw date string is what the inner adapter compares
        // against each document's upload date.
        final String Convertdate  = DateTimeUtils.ConvertDateFormat(context,date);
        holder.txt_gallery_document_date.setText(Convertdate);
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous date's grid. For example, row 2 gets an inner adapter that filters on
        // dateList.get(2).
        GridLayoutManager layoutManager=new GridLayoutManager(context,4);
        holder.rv_app_gallery_person_document_list.setLayoutManager(layoutManager);
        AppGalleryPersonDocumentListAdapter appGalleryPersonDocumentListAdapter = new AppGalleryPersonDocumentListAdapter(context,arr_person_document_type_list,dateList,position);
        holder.rv_app_gallery_person_document_list.setAdapter(appGalleryPersonDocumentListAdapter);
        appGalleryPersonDocumentListAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }



    public class DateDocumentHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_app_gallery_person_document_list;
        private TextView txt_gallery_document_date;

        public DateDocumentHolder(View view) {
            super(view);
            txt_gallery_document_date = (TextView)view.findViewById(R.id.txt_gallery_document_date);
            rv_app_gallery_person_document_list = (RecyclerView)view.findViewById(R.id.rv_app_gallery_person_document_list);
        }
    }

}
