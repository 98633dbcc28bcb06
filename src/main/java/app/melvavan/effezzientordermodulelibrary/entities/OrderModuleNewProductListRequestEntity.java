/*
 * Request body for fetching a page of products. It carries the user and company ids, search
 * string, selected filter values, page number, item id, wishlisted-only flag, sort column and
 * order, barcode text and counter id. The constructor is its only setter and stores each argument
 * as given, including the selectedValues list reference without copying it.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import java.util.ArrayList;

public class OrderModuleNewProductListRequestEntity {
    private int userid;
    private int companyid;
    private String searchstring;
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues>selectedValues;
    private int pagenumber;
    private int itemid;
    private boolean wishlistedonly;
    private String sortcolumn;
    private String sortorder;
    private String barcodetext;
    private int counterid;

    public OrderModuleNewProductListRequestEntity(int userid, int companyid, String searchstring, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues, int pagenumber, int itemid, boolean wishlistedonly, String sortcolumn, String sortorder, String barcodetext, int counterid) {
        this.userid = userid;
        this.companyid = companyid;
        this.searchstring = searchstring;
        this.selectedValues = selectedValues;
        this.pagenumber = pagenumber;
        this.itemid = itemid;
        this.wishlistedonly = wishlistedonly;
        this.sortcolumn = sortcolumn;
        this.sortorder = sortorder;
        this.barcodetext = barcodetext;
        this.counterid = counterid;
    }
}
