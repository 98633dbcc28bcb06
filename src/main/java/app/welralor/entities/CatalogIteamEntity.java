package app.welralor.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item being built on the catalogue creation screen: its details, a cover image path and
 * the paths of its product images.
 */
public class CatalogIteamEntity implements Serializable {
    private String itemname;

    private String itemcode;

    private double price;

    private String coverImage;

    private ArrayList<String> productImageList;

    public CatalogIteamEntity() {
    }

    public CatalogIteamEntity(String itemname, String itemcode, double price, String coverImage, ArrayList<String> productImageList) {
        this.itemname = itemname;
        this.itemcode = itemcode;
        this.price = price;
        this.coverImage = coverImage;
        this.productImageList = productImageList;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public ArrayList<String> getProductImageList() {
        return productImageList;
    }
}
