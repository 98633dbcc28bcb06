package app.melvavan.effezzientordermodulelibrary.utilities.tableview;

/**
 * One item row. data[0] is the item name and data[1..] the quantity per branch column. The array
 * is held as passed.
 */
public class ProductListTableEntity {
    public final String[] data;

    public ProductListTableEntity(final String[] data) {
        this.data = data;
    }
}
