package app.welralor.TableViews.ViewModel;

/**
 * One cell of a table: an id ("column-row") and the value it shows.
 */
public class CellModel {

    private final String mId;
    private final Object mData;

    public CellModel(String id, Object data) {
        this.mId = id;
        this.mData = data;
    }

    public String getId() {
        return mId;
    }

    public Object getData() {
        return mData;
    }
}
