package app.melvavan.effezzientordermodulelibrary.utilities.tableview;

import java.util.ArrayList;
import java.util.List;

/**
 * One category: its name and the item rows under it. The adapter fills list after construction.
 */
public class CategoryAndProductListTableEntity {
    public final String name;
    public final List<ProductListTableEntity> list;

    /**
     * Keeps the given list itself, so later changes to it change size() and the table's row
     * layout.
     */
    public CategoryAndProductListTableEntity(final String name, final List<ProductListTableEntity> list) {
        this.name = name;
        this.list = list;
    }

    public CategoryAndProductListTableEntity(final String name) {
        this.name = name;
        this.list = new ArrayList<>();
    }

    /**
     * Item count only. The adapter adds one for the category's header row.
     */
    public int size() {
        return list.size();
    }

    public ProductListTableEntity get(final int position) {
        return list.get(position);
    }
}
