/*
 * Holds the parameters of a product-list query: user and company ids, search text, chosen filter
 * values, page number, item id, a wishlist-only flag, and sort column and order. It has only a
 * constructor and no accessors, so its values can be read back only through reflection, as a JSON
 * serializer does.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class OrderModuleNewProductListRequestEntity {

    private int userid;
    private int companyid;
    private String searchstring;
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;
    private int pagenumber;
    private int itemid;
    private boolean wishlistedonly;
    private String sortcolumn;
    private String sortorder;

    public OrderModuleNewProductListRequestEntity(int userid, int companyid, String searchstring, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues, int pagenumber, int itemid, boolean wishlistedonly, String sortcolumn, String sortorder) {
        this.userid = userid;
        this.companyid = companyid;
        this.searchstring = searchstring;
        this.selectedValues = selectedValues;
        this.pagenumber = pagenumber;
        this.itemid = itemid;
        this.wishlistedonly = wishlistedonly;
        this.sortcolumn = sortcolumn;
        this.sortorder = sortorder;
    }
}
