package app.welralor.interfaces;

public interface ProductSelectable {

    /**
     * To set the current product selected.
     *
     * @param position Product's selected position.
     */
    void selectedProduct(int position);
}
