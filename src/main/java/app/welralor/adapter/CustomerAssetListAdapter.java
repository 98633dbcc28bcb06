/*
 * Binds a list of customer assets to cards showing name, barcode, unit price, installation date
 * and verification state, and reports taps on the verification area to the hosting Activity. The
 * context given to the constructor is cast to OnVerifyBtnClick and receives each tap with the row
 * position and its asset. Every card loads the same image, built from the icon base URL and the
 * logo name stored in shared preferences.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.entities.AssetVerificationListEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CustomerAssetListAdapter extends RecyclerView.Adapter<CustomerAssetListAdapter.AssetViewHolder> {

    private Context context;
    private List<AssetVerificationListEntity.Data> assetVos;
    private OnVerifyBtnClick onVerifyBtnClick;

    public CustomerAssetListAdapter(Context context, List<AssetVerificationListEntity.Data> assetVos) {
        this.context = context;
        this.assetVos = assetVos;
        // The context must implement OnVerifyBtnClick, because the cast happens here and a context
        // that does not implement it raises ClassCastException.
        this.onVerifyBtnClick = ((CustomerAssetListAdapter.OnVerifyBtnClick) context);
    }

    @NonNull
    @Override
    public CustomerAssetListAdapter.AssetViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_customer_asset_item, parent, false);
        return new CustomerAssetListAdapter.AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomerAssetListAdapter.AssetViewHolder holder, final int position) {

        holder.tvAssetName.setText(assetVos.get(position).getAssetsname());
        holder.tvAssetBarcode.setText(assetVos.get(position).getBarcode());
        holder.tvAssetValue.setText(String.valueOf(assetVos.get(position).getUnitprice()));
        // The installation date is inserted into a string resource template and the result is
        // parsed as HTML, so markup in the template styles the text.
        holder.tvAssetInstallation.setText(Html.fromHtml(String.format(context.getString(R.string.txt_asset_installation_date), assetVos.get(position).getInstallationdate())));

        holder.llAssetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound. It is passed along with
                // the asset so the host can tell which row was tapped.
                onVerifyBtnClick.onVerifyBtnClick(position, assetVos.get(position));
            }
        });

        // Verified and unverified assets differ in background selector, leading icon and label.
        // Both branches set all three, so a recycled card never keeps the other state's look.
        if (assetVos.get(position).getIsverified()) {
            holder.llAssetVerification.setBackgroundResource(R.drawable.asset_verification_selector);
            holder.tvAssetVerifiy.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_beenhere_black_24dp), null, null, null);
            holder.tvAssetVerifiy.setText("Verified");
        } else {
            holder.llAssetVerification.setBackgroundResource(R.drawable.asset_not_verification_selector);
            holder.tvAssetVerifiy.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_backspace_black_24dp), null, null, null);
            holder.tvAssetVerifiy.setText("Not Verify");
        }
        // The logo name comes from the "SP_Logo" preference, defaulting to empty, and is appended
        // to the icon base URL. It does not depend on the asset in this row.
        String Logourl = WebAPIConstants.ICON_URL + new SharedPrefManager(context).GetSPDataString("SP_Logo", "");

        // Glide shows the launcher icon until the image arrives, and it caches both the source
        // data and the decoded image on disk.
        Glide.with(context)
                .load(Logourl)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivAssetImage);



    }

    @Override
    public int getItemCount() {
        return assetVos.size();
    }

    public class AssetViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAssetImage;
        private TextView tvAssetName;
        private TextView tvAssetBarcode;
        private TextView tvAssetValue;
        private TextView tvAssetInstallation;
        private TextView tvAssetVerifiy;
        private LinearLayout llAssetVerification;

        public AssetViewHolder(@NonNull View itemView) {
            super(itemView);
                ivAssetImage = itemView.findViewById(R.id.fcai_ivAssetImage);
                tvAssetName = itemView.findViewById(R.id.fcai_tvAssetName);
                tvAssetBarcode = itemView.findViewById(R.id.fcai_tvAssetBarcode);
                tvAssetValue = itemView.findViewById(R.id.fcai_tvAssetValue);
                tvAssetInstallation = itemView.findViewById(R.id.fcai_tvAssetInstallationDate);
                tvAssetVerifiy = itemView.findViewById(R.id.fcai_tvAssetVerification);
                llAssetVerification = itemView.findViewById(R.id.fcai_llAssertVerification);


        }
    }

    /**
     * Swaps in a new list reference without notifying the adapter. The caller needs to trigger a
     * notify call for the cards to reflect the new list.
     */
    public void setAssetvalue(List<AssetVerificationListEntity.Data> assets) {
        assetVos = assets;
    }


    public interface OnVerifyBtnClick {
        void onVerifyBtnClick(int pos, AssetVerificationListEntity.Data assetvo);


    }
}
