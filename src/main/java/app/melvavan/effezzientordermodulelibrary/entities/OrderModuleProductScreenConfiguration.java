/*
 * Holds the display settings for a product screen: eight on/off flags and six label strings,
 * filled either by Gson from JSON keys or by the all-arguments constructor. There are no setters,
 * so after construction the values change only through reflection such as Gson's. With the
 * no-argument constructor, a key missing from the JSON leaves its flag false and its label null,
 * so a caller reading a label should expect null.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

public class OrderModuleProductScreenConfiguration {

    @SerializedName("showMRP")
    private boolean showMRP;

    @SerializedName("showDiscount")
    private boolean showDiscount;

    @SerializedName("showOfferPrice")
    private boolean showOfferPrice;

    @SerializedName("showSinglePcsPrice")
    private boolean showSinglePcsPrice;

    @SerializedName("showNOP")
    private boolean showNOP;

    @SerializedName("showCategory")
    private boolean showCategory;

    @SerializedName("showBrand")
    private boolean showBrand;

    @SerializedName("showProductAvailability")
    private boolean showProductAvailability;

    /**
     * Each annotation key matches its field name exactly, so renaming a Java field is harmless,
     * but editing a key string changes which JSON value is read.
     */
    @SerializedName("labelNOP")
    private String labelNOP;

    @SerializedName("labelCatalogName")
    private String labelCatalogName;

    @SerializedName("labelItemName")
    private String labelItemName;

    @SerializedName("labelBrand")
    private String labelBrand;

    @SerializedName("labelPrice")
    private String labelPrice;

    @SerializedName("labelCartQty")
    private String labelCartQty;

    /**
     * Gson can create the instance through this constructor before filling fields, so every field
     * starts here at false or null.
     */
    public OrderModuleProductScreenConfiguration() {
    }

    public boolean isShowMRP() {
        return showMRP;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public boolean isShowNOP() {
        return showNOP;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public boolean isShowProductAvailability() {
        return showProductAvailability;
    }

    public String getLabelNOP() {
        return labelNOP;
    }

    public String getLabelItemName() {
        return labelItemName;
    }

    public String getLabelBrand() {
        return labelBrand;
    }

    public String getLabelPrice() {
        return labelPrice;
    }

    public String getLabelCartQty() {
        return labelCartQty;
    }
    public String getLabelCatalogName() {
        return labelCatalogName;
    }

    public boolean isShowSinglePcsPrice() {
        return showSinglePcsPrice;
    }

    public boolean isShowOfferPrice() {
        return showOfferPrice;
    }

    public boolean isShowBrand() {
        return showBrand;
    }

    /**
     * The eight flags come first and the six labels after them, with labelCatalogName second among
     * the labels. Arguments are positional, so swapping two booleans or two strings still compiles
     * but sets the wrong field.
     */
    public OrderModuleProductScreenConfiguration(boolean showMRP, boolean showDiscount, boolean showOfferPrice, boolean showSinglePcsPrice, boolean showNOP, boolean showCategory, boolean showBrand, boolean showProductAvailability, String labelNOP, String labelCatalogName, String labelItemName, String labelBrand, String labelPrice, String labelCartQty) {
        this.showMRP = showMRP;
        this.showDiscount = showDiscount;
        this.showOfferPrice = showOfferPrice;
        this.showSinglePcsPrice = showSinglePcsPrice;
        this.showNOP = showNOP;
        this.showCategory = showCategory;
        this.showBrand = showBrand;
        this.showProductAvailability = showProductAvailability;
        this.labelNOP = labelNOP;
        this.labelCatalogName = labelCatalogName;
        this.labelItemName = labelItemName;
        this.labelBrand = labelBrand;
        this.labelPrice = labelPrice;
        this.labelCartQty = labelCartQty;
    }
}
