/*
 * Turns a list of DAR summary records into the three lists a table view needs: column headers, a
 * numbered row header per record, and a grid of cells. generateListForTableView builds all three
 * at once and stores them in fields that the getters return. It must therefore run before any
 * getter, which otherwise returns null. DisplayName decides whether the first column shows the
 * employee name (for "datewise", in any case) or the record's date.
 */
package app.welralor.TableViews.ViewModel;

import android.view.Gravity;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.entities.DARSummaryDetailReportEntity;

import java.util.ArrayList;
import java.util.List;

public class DARSummaryDetailViewModel {

    private List<List<CellModel>> mCellModelList;
    private List<ColumnHeaderModel> mColumHeadeModeList;
    private List<RowHeaderModel> mRowHeaderModelList;
    public static final int GENDER_TYPE = 1;
    public static final int MONEY_TYPE = 2;

    /**
     * The first header depends on DisplayName and the other four are fixed, so every row built by
     * createCellModelList must also have exactly five cells in this order.
     */
    private List<ColumnHeaderModel> createColumHeaderModelList(String DisplayName) {
        List<ColumnHeaderModel> list = new ArrayList<>();
        // Create Column Headers

        if (DisplayName.equalsIgnoreCase("datewise")) {
            list.add(new ColumnHeaderModel("Name"));
        }else {
            list.add(new ColumnHeaderModel("Date"));
        }
        list.add(new ColumnHeaderModel("Calls"));
        list.add(new ColumnHeaderModel("Orders"));
        list.add(new ColumnHeaderModel("KMs"));
        list.add(new ColumnHeaderModel("Amount"));

        return list;
    }

    /**
     * Both branches return Gravity.CENTER, so every column is centered whatever index is passed.
     */
    public int getColumnTextAlign(int column){
        if(column == 0 || column == 1){// For NAME & Calls
            return Gravity.CENTER;
        }else {
            return Gravity.CENTER;
        }
    }

    /**
     * Builds one row of five cells per record, in input order; an empty list gives an empty grid.
     * Cell ids join a column tag to the row index, so the calls cell of the third record is "3-2".
     */
    private List<List<CellModel>> createCellModelList(List<DARSummaryDetailReportEntity.Data.ChildDARSummaryList> arr_daily_attendance_summary_detail_list, String DisplayName) {
        List<List<CellModel>> lists = new ArrayList<>();
        // Creating cell list for each row
        for (int i = 0; i < arr_daily_attendance_summary_detail_list.size(); i++) {

            DARSummaryDetailReportEntity.Data.ChildDARSummaryList childDARSummaryDetailList = arr_daily_attendance_summary_detail_list.get(i);
            List<CellModel> list = new ArrayList<>();
            // Create cells for this row

            if (DisplayName.equalsIgnoreCase("datewise")) {
                list.add(new CellModel("1-" + i, childDARSummaryDetailList.getEmployeename()));
            }else {
                // Parses the record's date with the pattern "MM/dd/yyyy hh:mm:ss a" and shows only
                // day and month as "dd-MM".
                list.add(new CellModel("1-" + i, DateTimeUtils.ConvertDateFormat(childDARSummaryDetailList.getDate(),
                        "MM/dd/yyyy hh:mm:ss a","dd-MM")));
            }

            list.add(new CellModel("3-" + i, Integer.valueOf(childDARSummaryDetailList.getTotalcalls())));
            list.add(new CellModel("4-" + i, Integer.valueOf(childDARSummaryDetailList.getPersonorderbooking())));
            list.add(new CellModel("5-" + i, Integer.valueOf(childDARSummaryDetailList.getKilometer())));
            list.add(new CellModel("6-" + i, Integer.valueOf(childDARSummaryDetailList.getAmount())));

            lists.add(list);
        }

        return lists;
    }

    /**
     * Labels rows from 1, so a size of 3 gives "1", "2", "3", and a size of 0 gives an empty list.
     */
    private List<RowHeaderModel> createRowHeaderList(int size) {
        List<RowHeaderModel> list = new ArrayList<>();
        // Create Row Headers
        for (int i = 0; i < size; i++) {
            list.add(new RowHeaderModel(String.valueOf(i +1)));
        }

        return list;
    }

    public List<ColumnHeaderModel> getColumHeaderModeList() {
        return mColumHeadeModeList;
    }

    public List<RowHeaderModel> getRowHeaderModelList() {
        return mRowHeaderModelList;
    }

    public List<List<CellModel>> getCellModelList() {
        return mCellModelList;
    }

    /**
     * Returns 0 for every column, so all cells share one view type.
     */
    public int getCellItemViewType(int column) {
        return 0;
    }

    public void generateListForTableView(List<DARSummaryDetailReportEntity.Data.ChildDARSummaryList> arr_daily_attendance_summary_detail_list, String DisplayName) {

        mColumHeadeModeList = createColumHeaderModelList(DisplayName);
        mCellModelList = createCellModelList(arr_daily_attendance_summary_detail_list, DisplayName);
        // Uses the same list size as the cells, which keeps row headers aligned one to one with
        // cell rows.
        mRowHeaderModelList = createRowHeaderList(arr_daily_attendance_summary_detail_list.size());

    }
}
