/*
 * Lists a product's document categories, one card each, with a header and either plain text or a
 * horizontal nested list of documents. For each row it chooses the mode from the category's mobile
 * control type. It then builds a ProductDocumentTypeFileAdapter over that category's doc list,
 * passing through the product id, the control type and the click callback given to the
 * constructor. Clicks on nested files therefore reach the caller directly.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.ProductDocumentEntity;

import java.util.ArrayList;

public class ProductDocumentAdapter extends RecyclerView.Adapter<ProductDocumentAdapter.ProductDocumentViewHolder>  {
    private Context context;
    private String productId;
    private ArrayList<ProductDocumentEntity.Data> arr;
    /**
     * Not used by this adapter itself; it is handed to every nested file adapter.
     */
    private ProductDocumentTypeFileAdapter.OnProductDocumentClick onProductDocumentClick;

    public ProductDocumentAdapter(Context context, String productId, ArrayList<ProductDocumentEntity.Data> arr, ProductDocumentTypeFileAdapter.OnProductDocumentClick onProductDocumentClick) {
        this.context = context;
        this.productId = productId;
        this.arr = arr;
        this.onProductDocumentClick = onProductDocumentClick;
    }

    @NonNull
    @Override
    public ProductDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_prd_document,parent,false);
        return new ProductDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductDocumentViewHolder holder, int position) {
        ProductDocumentEntity.Data data = arr.get(position);

        holder.txt_info_header.setText(data.getDocumentcategoryname());

        //if controltype is only text
        if (data.getMobilecontroltype().equalsIgnoreCase("text")){
            // Text mode: the comparison above ignores case, so "TEXT" also matches. A category
            // needs a non-null control type, and a text category needs at least one document,
            // since only the first document's name is shown.
            holder.txt_info_data.setVisibility(View.VISIBLE);
            holder.rv_document_list.setVisibility(View.GONE);
            holder.txt_info_data.setText(data.getDoclist().get(0).getDocumentname());
        }else{
            holder.rv_document_list.setVisibility(View.VISIBLE);
            holder.txt_info_data.setVisibility(View.GONE);
        }

        //doc list Recycler Level 2
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The nested list is built for every row, including text rows where it stays hidden, so a
        // recycled row always gets the adapter for its current category.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rv_document_list.setLayoutManager(layoutManager);
        // Fixed size tells the nested list that changes to its adapter's contents don't change its
        // own size, so it skips a full relayout for them.
        holder.rv_document_list.setHasFixedSize(true);
        ProductDocumentTypeFileAdapter doc_adapter = new ProductDocumentTypeFileAdapter(context, productId, data.getMobilecontroltype(), data.getDoclist(), onProductDocumentClick);
        holder.rv_document_list.setAdapter(doc_adapter);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class ProductDocumentViewHolder extends RecyclerView.ViewHolder{

        private TextView txt_info_header, txt_info_data;
        private Button btn_expand;
        private RecyclerView rv_document_list;

        public ProductDocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_info_header = itemView.findViewById(R.id.prd_doc_txt_info_header);
            txt_info_data    = itemView.findViewById(R.id.prd_doc_txt_info_data);
            btn_expand      = itemView.findViewById(R.id.prd_doc_btn_expand);
            rv_document_list = itemView.findViewById(R.id.prd_doc_rv_document_list);
        }
    }
}
