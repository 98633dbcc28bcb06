package app.melvavan.effezzientordermodulelibrary.utilities.tableview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.GetCurrentStockEntity;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stock per item and branch, grouped by category. Each category takes one header row followed by
 * one row per item. For example, categories of 2 and 3 items give a header at row 0, items at rows
 * 1–2, a header at row 3 and items at rows 4–6.
 * The order module's own copy of the app's table adapter of the same name, built on the module's
 * GetCurrentStockEntity; it uses the same table layouts and backgrounds.
 */
public class CategoryAndProductListTableAdapter extends BaseTableAdapter {

    private ArrayList<GetCurrentStockEntity.Data> arr_currernt_stock_list;

    private CategoryAndProductListTableEntity[] categoryAndProductListEntities;
    private String[] headers;
    private Activity activity;
    private final float density;
    public CategoryAndProductListTableAdapter(Activity activity , ArrayList<GetCurrentStockEntity.Data> data_list) {
        this.activity = activity;
        this.arr_currernt_stock_list = data_list;
        List<String> arr_category_list = new ArrayList<>();
        for (GetCurrentStockEntity.Data item : data_list) {
            arr_category_list.add(item.getCategoryname());
        }

        // The HashSet drops duplicate names but gives no defined order, so category order can
        // change between runs. Items inside a category keep their data_list order.
        Set<String> setarr_category_list = new HashSet<>(arr_category_list);

        System.out.println("Unique Category count: " + setarr_category_list.size());
        String[] arr_category_string_list = Arrays.copyOf(setarr_category_list.toArray(), setarr_category_list.toArray().length, String[].class);

        categoryAndProductListEntities = new CategoryAndProductListTableEntity[arr_category_string_list.length];
        for (int r = 0; r < arr_category_string_list.length; r++) {
            categoryAndProductListEntities[r] = new CategoryAndProductListTableEntity(arr_category_string_list[r]);
        }

        density = activity.getResources().getDisplayMetrics().density;

        // Column titles come from the first item's branch list only. So data_list must be
        // non-empty, since get(0) throws otherwise, and every item must list its branches in the
        // same order and count.
        List<String> arr_header = new ArrayList<>();
        // headers[0] belongs to the fixed top-left cell. Scrolling column c shows headers[c + 1].
        arr_header.add("Itemname");
        for (GetCurrentStockEntity.Data.BranchWiseStockData item : data_list.get(0).getArr_branch_wise_stock()) {
            arr_header.add(item.getBranchname());
        }

        headers = Arrays.copyOf(arr_header.toArray(), arr_header.toArray().length, String[].class);

        for (int i = 0; i < arr_category_string_list.length; i++) {
            for (GetCurrentStockEntity.Data item : data_list) {
                // A null category name in the set would make this equals call throw.
                if (arr_category_string_list[i].equals(item.getCategoryname())) {
                    List<String> arr_data = new ArrayList<>();
                    // data[0] is the item name for the fixed column -1, and data[1..] are the
                    // available quantities per branch.
                    arr_data.add(item.getItemname());
                    for (GetCurrentStockEntity.Data.BranchWiseStockData item_data : item.getArr_branch_wise_stock()) {
                        arr_data.add(item_data.getAvailableqty());
                    }
                    String[] arr_data_string_list = Arrays.copyOf(arr_data.toArray(), arr_data.toArray().length, String[].class);
                    categoryAndProductListEntities[i].list.add(new ProductListTableEntity(arr_data_string_list));
                }
            }
        }
    }

    @Override
    public int getRowCount() {
        int result = 0;
        // One row per item plus one header row per category. For example, 5 items in 2 categories
        // give 7 rows.
        result=arr_currernt_stock_list.size()+categoryAndProductListEntities.length;
        return result;
    }

    @Override
    public int getColumnCount() {
        // Minus one because headers[0] belongs to the fixed column -1, which the table does not
        // count.
        return headers.length - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;

        // These case numbers must match getItemViewType and stay below getViewTypeCount.
        switch (getItemViewType(row, column)) {
            case 0: {
                view = getFirstHeader(row, column, convertView, parent);
                break;
            }
            case 1: {
                view = getHeader(row, column, convertView, parent);
                break;
            }
            case 2: {
                view = getFirstBody(row, column, convertView, parent);
                break;
            }
            case 3: {
                view = getBody(row, column, convertView, parent);
                break;
            }
            case 4: {
                view = getFamilyView(row, column, convertView, parent);
                break;
            }
            default: {
                throw new RuntimeException("wtf?");
            }
        }
        return view;
    }

    //Layout first Header
    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
        }

        final TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(headers[column + 1]);
        return convertView;
    }

    //layout Header
    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        }

        final TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(headers[column + 1]);
        return convertView;
    }


    //layout first body
    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
        }

        // Parity uses the absolute row, which includes category rows, so an item's stripe depends
        // on how many headers come before it.
        final int bg = row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;
        convertView.setBackgroundResource(bg);

        final TextView textView = convertView.findViewById(android.R.id.text1);
        // getDevice only gets item rows here, because getItemViewType checks isFamily first.
        textView.setText(getDevice(row).data[column + 1]);
        return convertView;
    }

    //layout body
    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table, parent, false);
        }
        final int bg = row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;
        convertView.setBackgroundResource(bg);

        final TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(getDevice(row).data[column + 1]);
        return convertView;
    }

    //layout family (category row), name shown only in the first column
    private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
        }

        String text = "";
        // Other columns get an empty string so a recycled view does not keep an earlier name.
        if (column == -1) text = getFamily(row).name;

        final TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(text);
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // Sizes are in dp scaled by density: 200 dp for the fixed column and 90 dp for the others.
        // For example, a density of 2.0 gives 400 px and 180 px.
        if (column == -1) return Math.round(200 * density);
        return Math.round(90 * density);
    }

    @Override
    public int getHeight(int row) {
        // The column-header row and category rows are 40 dp high; item rows are 60 dp.
        return Math.round((row == -1 || isFamily(row) ? 40 : 60) * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1 && column == -1) {
            return 0;
        }

        // Order matters. Row -1 is checked before isFamily, and isFamily before column -1, so a
        // category row uses type 4 in every column, including the fixed one.
        if (row == -1) {
            return 1;
        }

        if (isFamily(row)) {
            return 4;
        }

        if (column == -1) {
            return 2;
        }

        return 3;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * True when row starts a category block. sum steps through the header rows 0, size0+1 and so
     * on. row must be below getRowCount(), or i runs past the array.
     */
    private boolean isFamily(int row) {
        int sum = 0;
        int i = 0;
        while (sum <= row) {
            if (sum == row) return true;
            sum += categoryAndProductListEntities[i++].size() + 1;
        }

        return false;
    }

    /**
     * Returns the category whose block, header plus items, contains row. With sizes 2 and 3, rows
     * 0–2 give the first category and rows 3–6 the second.
     */
    private CategoryAndProductListTableEntity getFamily(int row) {
        int sum = 0;
        int i = 0;
        while (sum <= row) {
            sum += categoryAndProductListEntities[i++].size() + 1;
        }

        return categoryAndProductListEntities[i - 1];
    }

    /**
     * Subtracts whole blocks until row goes negative, then adding back the last block's size gives
     * the item index. With sizes 2 and 3 and row 4: 4−3=1, 1−4=−3, −3+3=0, which is the first item
     * of the second category. A category row gives index −1, so call this only for item rows.
     */
    private ProductListTableEntity getDevice(int row) {
        int i = 0;
        while (row >= 0) {
            row -= categoryAndProductListEntities[i++].size() + 1;
        }

        return categoryAndProductListEntities[i - 1].get(row + categoryAndProductListEntities[i - 1].size());
    }
}
