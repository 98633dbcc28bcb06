package app.welralor.TableViews.ViewModel;

/**
 * Title of a table column.
 */
public class ColumnHeaderModel {

    private final String mData;

    public ColumnHeaderModel(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
