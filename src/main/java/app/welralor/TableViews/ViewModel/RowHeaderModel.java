package app.welralor.TableViews.ViewModel;

/**
 * Label of a table row.
 */
public class RowHeaderModel {

    private final String mData;

    public RowHeaderModel(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
