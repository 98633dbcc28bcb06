package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.R;
import app.welralor.adapter.ProductDocumentAdapter;
import app.welralor.adapter.ProductDocumentTypeFileAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.ProductDocumentEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.FileDownloadWithProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Marketing material of one product (extra "product", a DatabaseProductVo, from the marketing
 * material catalogue): the product's documents grouped by document category. Tapping a file opens
 * it, downloading it first into Melvavan/Marketing Material when there is no local copy; a video
 * opens its link; a downloaded file can be shared.
 */
public class ProductDocumentActivity extends AppCompatActivity implements WebService.WSResponse,
        ProductDocumentTypeFileAdapter.OnProductDocumentClick, FileDownloadWithProgressBar.onDocumentDownload {

    private static final String TAG = ProductDocumentActivity.class.getSimpleName();
    private final Activity CurrentActivity = this;
    private DatabaseProductVo product;
    private String ProductId = "";

    private RecyclerView rv_product_document_list;
    private TextView txt_product_document_name;
    private TextView txt_product_document_no_data;
    private ProductDocumentAdapter productDocumentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_document);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txt_product_document_name = findViewById(R.id.txt_product_document_name);
        txt_product_document_no_data = findViewById(R.id.txt_product_document_no_data);
        rv_product_document_list = findViewById(R.id.rv_product_document_list);
        rv_product_document_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        txt_product_document_no_data.setVisibility(View.GONE);

        product = getIntent().getParcelableExtra("product");
        if (product != null) {
            ProductId = product.getProductid();
            txt_product_document_name.setText(product.getProductname());
            GetProductDocuments();
        } else {
            txt_product_document_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void GetProductDocuments() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        Map<String, String> params = new HashMap<>();
        params.put(WebAPIConstants.CompanyId, spm.GetSPDataString("SP_CompanyID", ""));
        params.put(WebAPIConstants.UserId, spm.GetSPDataString("SP_UserID", ""));
        params.put(WebAPIConstants.PRODUCT_ID, ProductId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_PRODUCT_DOCUMENT_LIST_URL,
                    body, WebURLCode.GET_PRODUCT_DOCUMENT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, final String response) {
        if (WebURLCode.GET_PRODUCT_DOCUMENT_LIST_URL_CODE.equals(urlCode)) {
            runOnUiThread(() -> {
                ArrayList<ProductDocumentEntity.Data> documents = new ArrayList<>();
                try {
                    if (WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
                        ProductDocumentEntity entity = Smart.GetGSON().fromJson(response, ProductDocumentEntity.class);
                        if (entity != null && entity.statuscode && entity.getData() != null) {
                            // A category with no files has nothing to show.
                            for (ProductDocumentEntity.Data data : entity.getData()) {
                                if (data.getDoclist() != null && !data.getDoclist().isEmpty()) {
                                    documents.add(data);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                productDocumentAdapter = new ProductDocumentAdapter(CurrentActivity, ProductId, documents, this);
                rv_product_document_list.setAdapter(productDocumentAdapter);
                txt_product_document_no_data.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                rv_product_document_list.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
            });
        }
    }

    private File getMaterialFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/Melvavan/" + Constants.Folder_Marketing_Material);
    }

    @Override
    public void onClickDocument(String productid, ProductDocumentEntity.Data.ContentData documents, String mobilecontroltype, String action) {
        String name = documents.getDocumentname();
        if (Smart.isStringNullOrEmpty(name)) {
            return;
        }
        if ("video".equalsIgnoreCase(mobilecontroltype)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name)));
            return;
        }
        File file = new File(getMaterialFolder(), name);
        try {
            // A name that leads out of the marketing material folder is refused.
            if (!file.getCanonicalPath().startsWith(getMaterialFolder().getCanonicalPath() + File.separator)) {
                LogUtils.printVerbose(TAG, "Invalid file name " + name);
                return;
            }
        } catch (IOException e) {
            return;
        }
        if ("Share".equals(action)) {
            if (file.exists()) {
                ShareFile(file);
            }
        } else if (file.exists()) {
            Smart.OpenDocument(CurrentActivity, file.getPath());
        } else {
            new FileDownloadWithProgressBar(CurrentActivity, WebAPIConstants.MARKETING_MATERIAL_URL + name.replace(" ", "%20"), file.getPath()).run();
        }
    }

    @Override
    public void onDownload(Boolean result, String filePath) {
        if (result) {
            // The card now shows the downloaded state and its share icon.
            if (productDocumentAdapter != null) {
                productDocumentAdapter.notifyDataSetChanged();
            }
            Smart.OpenDocument(CurrentActivity, filePath);
        } else {
            CustomToast.makeText(CurrentActivity, filePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    private void ShareFile(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider", file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type == null ? "*/*" : type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        } catch (IllegalArgumentException e) {
            CustomToast.makeText(CurrentActivity, e.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
