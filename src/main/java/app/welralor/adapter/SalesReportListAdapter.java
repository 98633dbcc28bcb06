/*
 * Presents target-achievement data as a scrollable table with a fixed header row and a fixed first
 * column, following the tablefixheaders BaseTableAdapter convention where row -1 and column -1 are
 * the headers. The constructor turns each data item into a group holding one row of four strings:
 * title, total order quantity, quantity percent and amount percent. getView uses getItemViewType
 * to choose between header and body cells. Body cells find their group by walking the groups'
 * sizes.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.welralor.R;
import app.welralor.entities.GetFilterWiseTargetAchievementDataEntity;
import app.welralor.utilities.tableview.CategoryAndProductListTableEntity;
import app.welralor.utilities.tableview.ProductListTableEntity;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SalesReportListAdapter extends BaseTableAdapter {
    private ArrayList<GetFilterWiseTargetAchievementDataEntity.Data> arr_sales_report_list;

    /**
     * Four labels. The label for table column c is headers[c + 1], because column -1 takes
     * "Title".
     */
    private final String headers[];

    private final CategoryAndProductListTableEntity[] categoryAndProductListTableEntities;

    private Activity activity;
    /**
     * Screen density, used to convert dp sizes into pixels; for example, 80 dp at density 2.0 is
     * 160 px.
     */
    private final float density;

    public SalesReportListAdapter(Activity activity, ArrayList<GetFilterWiseTargetAchievementDataEntity.Data> arr_sales_report_list) {
        this.activity = activity;
        this.arr_sales_report_list = arr_sales_report_list;
        density = activity.getResources().getDisplayMetrics().density;

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Title");
        arrayList.add("Total Order Qty");
        arrayList.add("Qty %");
        arrayList.add("Amount %");

        Object[] objects = arrayList.toArray();

        // retrieving the String array
        headers = Arrays.copyOf(objects, objects.length, String[].class);

        // One group per data item, in list order, each named by the item's title.
        categoryAndProductListTableEntities = new CategoryAndProductListTableEntity[arr_sales_report_list.size()];

        for (int i = 0; i < arr_sales_report_list.size(); i++) {
            ArrayList<String> inner_arrayList = new ArrayList<>();
            inner_arrayList.add(arr_sales_report_list.get(i).getTitle());
            inner_arrayList.add(arr_sales_report_list.get(i).getTotalorderqty());
            inner_arrayList.add(arr_sales_report_list.get(i).getQtrper());
            inner_arrayList.add(arr_sales_report_list.get(i).getAmtper());

            Object[] inner_objects = inner_arrayList.toArray();

            // retrieving the String array
            String[] inner_products = Arrays.copyOf(inner_objects, inner_objects.length, String[].class);

            categoryAndProductListTableEntities[i] = new CategoryAndProductListTableEntity(arr_sales_report_list.get(i).getTitle());
            categoryAndProductListTableEntities[i].list.add(new ProductListTableEntity(inner_products));
        }
    }

    @Override
    public int getRowCount() {
        return arr_sales_report_list.size();
    }

    @Override
    public int getColumnCount() {
        // The first label is drawn as column -1, so only 3 scrollable columns remain out of the 4
        // labels.
        return headers.length -1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;
        // Type 0 (the corner) and type 1 (the header row) both render headers[column + 1], so the
        // corner shows "Title". Type 2 covers every body cell, including the fixed first column.
        switch (getItemViewType(row, column)) {
            case 0:
                view = getFirstHeader(row, column, convertView, parent);
                break;

            case 1:
                view = getFirstHeader(row, column, convertView, parent);
                break;
            case 2:
                view = getBody(row, column, convertView, parent);
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return view;
    }

    @Override
    public int getWidth(int column) {
        // Column -1, the title column, is 200 dp wide, and the data columns are 80 dp.
        if (column == -1) {
            return Math.round(200 * density);
        } else {
            return Math.round(80 * density);
        }
    }

    @Override
    public int getHeight(int row) {
        int height;
        // The header row is 40 dp and body rows are 60 dp, both scaled by density.
        if (row == -1) {
            height = 40;
        } else {
            height = 60;
        }
        return Math.round(height * density);
    }

    private View getFirstHeader(final int row, final int column, View convertView, final ViewGroup parent){
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
        }

        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        // The row is ignored, so each header cell's text depends only on its column.
        textView.setText(headers[column+1]);

        return convertView;
    }

    private View getBody(final int row, final int column, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_table, parent, false);
        }
        // Backgrounds alternate: even rows get bg_table_color2 and odd rows get bg_table_color1.
        final int bg = row % 2 == 0 ? R.drawable.bg_table_color2 : R.drawable.bg_table_color1;
        convertView.setBackgroundResource(bg);


        String item = "";
        // The fixed first column shows the group name. Other columns read data[column + 1], which
        // skips the title at index 0, so column 0 shows the total order quantity.
        if (column == -1) {
            item = getFamily(row).name;

        } else {
            item = getDevice(row).data[column+1];
        }


        final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(item);

        return convertView;
    }

    /**
     * Subtracts each group's size() from row until row goes negative; the last group subtracted is
     * the one containing the row. If every size() is 1, row 2 goes to 1, 0 and then -1, ending
     * with i = 3, so group 2 is returned.
     */
    private CategoryAndProductListTableEntity getFamily(int row) {
        int i = 0;
        while (row >= 0) {
            row -= categoryAndProductListTableEntities[i].size();
            i++;
        }
        return categoryAndProductListTableEntities[i - 1];
    }

    private ProductListTableEntity getDevice(int row) {
        int i = 0;
        while (row >= 0) {
            row -= categoryAndProductListTableEntities[i].size();
            i++;
        }
        i--;
        final CategoryAndProductListTableEntity categoryAndProductListTableEntity = categoryAndProductListTableEntities[i];
        // After the walk, row is negative, and adding the group's size gives the index inside that
        // group; for example, -1 + 1 = 0.
        return categoryAndProductListTableEntity.get(row + categoryAndProductListTableEntity.size());
    }

    @Override
    public int getItemViewType(int row, int column) {
        int n;
        if (row == -1 && column == -1) {
            n = 0;
        } else if (row == -1) {
            n = 1;
        } else {
            n = 2;
        }
        return n;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

}
