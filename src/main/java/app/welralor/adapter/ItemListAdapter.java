/*
 * Creates catalog item rows, one per string in the list, so the row count equals the list size.
 * Each holder looks up code, name and rate edit fields, an upload image view and a nested list
 * from the row layout. The context given at construction is used to inflate each row.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> {


    private ArrayList<String> itemList;
    private Context context;

    public ItemListAdapter(Context context,ArrayList<String>itemList){
        this.context = context;
        this.itemList = itemList;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated with the parent but not attached to it, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.row_catalog_item_list,viewGroup,false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
    }

    public class ItemHolder extends RecyclerView.ViewHolder{

        private EditText txt_item_code,txt_item_name,txt_item_rate;
        private ImageView iv__upload_item;
        private RecyclerView rv_item_list;

        /**
         * Views are looked up once per holder, so later binds can reuse them without searching the
         * layout again.
         */
        public ItemHolder(View itemView) {
            super(itemView);

            txt_item_code = itemView.findViewById(R.id.txt_item_code);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_rate = itemView.findViewById(R.id.txt_item_rate);
            iv__upload_item = itemView.findViewById(R.id.iv__upload_item);

            rv_item_list = itemView.findViewById(R.id.rv_item_list);

        }
    }
}
