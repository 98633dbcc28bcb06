/*
 * Binds category records to list rows and reports a row tap to ItemSelectable as that row's
 * position. Each bind writes the category name, then calls getTotalItems to run a product query
 * through Smart.Select and write the count. It then starts a Glide image load. Because the query
 * runs inside onBindViewHolder, it runs again every time a row is scrolled into view, on the
 * thread that binds it.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.interfaces.ItemSelectable;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private static final String TAG = CategoryAdapter.class.getSimpleName();
    /**
     * The caller's list object itself is stored, not a copy, so getItemCount and binding read
     * whatever it holds at the time they run.
     */
    private ArrayList<TabCategoryMaster> mCategoryList;
    private ItemSelectable mItemSelected;
    private Context mContext;

    public CategoryAdapter(Context context, ArrayList<TabCategoryMaster> itemsData, ItemSelectable itemSelected) {
        this.mCategoryList = itemsData;
        mItemSelected = itemSelected;
        mContext = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_list, parent, false);
        return new ViewHolder(holder);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position given by RecyclerView indexes straight into the list, so it must stay
        // within 0..size()-1, as getItemCount guarantees.
        TabCategoryMaster categoryData = mCategoryList.get(position);

        /* SET ITEM DATA TO BIND THE ITEM TO THE UI.*/
        holder.mtvCategoryName.setText(categoryData.getCategoryname());

        /* CLICK EVENT OF CATEGORY ITEM. */
        holder.mrlCategory.setOnClickListener(view -> mItemSelected.selected(position));

        // The count comes from the query below on every bind, not from anything cached on the
        // record.
        getTotalItems(categoryData.getCategoryid(), holder.mtvTotalProduct);

        SharedPrefManager sharedPrefManager = new SharedPrefManager(mContext);
        // The URL is ICON_URL plus the stored "SP_Logo" value, with an empty default, and does not
        // use categoryData, so every row asks for the same image. The launcher icon shows until it
        // loads, and DiskCacheStrategy.ALL lets later binds read it from the disk cache.
        Glide.with(mContext).load(WebAPIConstants.ICON_URL + sharedPrefManager.GetSPDataString("SP_Logo", ""))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivCategoryImage);
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mrlCategory;
        public ImageView ivCategoryImage;
        private final TextView mtvCategoryName;
        private final TextView mtvTotalProduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCategoryImage = itemView.findViewById(R.id.row_category_ivCategoryImage);
            mrlCategory = itemView.findViewById(R.id.row_category_rlCategory);
            mtvCategoryName = itemView.findViewById(R.id.row_category_tvCategoryName);
            mtvTotalProduct = itemView.findViewById(R.id.row_category_tvTotalProduct);
        }
    }


    /**
     * Chooses the product column to match on from the stored product-selection setting, which
     * defaults to SHOW_CATEGORY_SUBCATEGORY when unset. With that value it matches categoryid, and
     * with any other value it matches makeid. The id is quoted by sqlEscapeString, so "12" becomes
     * categoryid='12', and a null id becomes the string 'null'.
     */
    @SuppressLint("SetTextI18n")
    public void getTotalItems(String categoryid, TextView mtvTotalProduct) {
        LogUtils.printVerbose(TAG, "==== getTotalItems() ========= ");
        // This empty list is always replaced by the query result in one of the two branches below.
        ArrayList<TabProductMaster.ProductData> productData = new ArrayList<>();

        SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        String productSelectionType = sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE", mContext.getString(R.string.SHOW_CATEGORY_SUBCATEGORY));

        if (productSelectionType.equals(mContext.getString(R.string.SHOW_CATEGORY_SUBCATEGORY))) {
            productData = Smart.Select("categoryid=" + DatabaseUtils.sqlEscapeString(String.valueOf(categoryid)), TabProductMaster.ProductData.class);
        } else {
            productData = Smart.Select("makeid=" + DatabaseUtils.sqlEscapeString(String.valueOf(categoryid)), TabProductMaster.ProductData.class);
        }

        // If the query returns null the TextView is left untouched, so a recycled row keeps the
        // text from its last bind.
        if (productData != null) {
            LogUtils.printVerbose(TAG, "getTotalItems(): else=>>" + productData.size());
            // For example, 3 matching products give "3 item(s)", and an empty result gives "0
            // item(s)".
            mtvTotalProduct.setText(productData.size() + " item(s)");
        }
    }
}
