/*
 * Models a daily sales response: a list under 'data' of product lines, each with id, name, image,
 * price, discount, price after discount, quantity and amount. The outer class extends the
 * BaseEntity in this same package, built from mode, message and app. Each Data extends the
 * entitiesCRM BaseEntity instead, so the two levels inherit different base fields.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DailySalesDataEntity extends BaseEntity {

  @SerializedName("data")
  private ArrayList<Data> arr_data; // for get data

  public DailySalesDataEntity() {
  }

  public DailySalesDataEntity(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  /**
   * Passes mode, message and app to the same-package BaseEntity, not the status and error pair the
   * DAR entities use.
   */
  public DailySalesDataEntity(String mode, String message, String app, ArrayList<Data> arr_data) {
    super(mode, message, app);
    this.arr_data = arr_data;
  }

  public ArrayList<Data> getArr_data() {
    return arr_data;
  }

  public void setArr_data(ArrayList<Data> arr_data) {
    this.arr_data = arr_data;
  }

  // nested Class Data
  public static class Data extends app.welralor.entitiesCRM.BaseEntity implements Serializable{
    // Instance Variable
    @SerializedName("productid")
    private String productid;

    /**
     * The key is spelled 'producctname' and must match the JSON exactly, or Gson leaves this field
     * null.
     */
    @SerializedName("producctname")
    private String producctname;

    @SerializedName("productimage")
    private String productimage;

    /**
     * Price, discount, price after discount, quantity and amount are all Strings, so totals need
     * parsing first; sorted as text, '100' comes before '20'.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("disc")
    private String disc;

    @SerializedName("priceafterdisc")
    private String priceafterdisc;

    @SerializedName("qty")
    private String qty;

    @SerializedName("amount")
    private String amount;

    // Create Constructor Method
    public Data(String productid, String producctname, String productimage, String price, String disc, String priceafterdisc, String qty, String amount) {
      // All eight parameters are Strings in a fixed order, so passing price and disc the wrong way
      // round compiles and stores swapped values. Data is static, so it can be built as new
      // DailySalesDataEntity.Data(...) with no outer instance.
      this.productid = productid;
      this.producctname = producctname;
      this.productimage = productimage;
      this.price = price;
      this.disc = disc;
      this.priceafterdisc = priceafterdisc;
      this.qty = qty;
      this.amount = amount;
    }

    public String getAmount() {
      return amount;
    }

    public String getProductid() {
      return productid;
    }

    public String getProducctname() {
      return producctname;
    }

    public String getDisc() {
      return disc;
    }

    public String getPrice() {
      return price;
    }

    public String getPriceafterdisc() {
      return priceafterdisc;
    }

    public String getProductimage() {
      return productimage;
    }

    public String getQty() {
      return qty;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    public void setProductid(String productid) {
      this.productid = productid;
    }

    public void setDisc(String disc) {
      this.disc = disc;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public void setProducctname(String producctname) {
      this.producctname = producctname;
    }

    public void setPriceafterdisc(String priceafterdisc) {
      this.priceafterdisc = priceafterdisc;
    }

    public void setProductimage(String productimage) {
      this.productimage = productimage;
    }

    public void setQty(String qty) {
      this.qty = qty;
    }

  }
}
