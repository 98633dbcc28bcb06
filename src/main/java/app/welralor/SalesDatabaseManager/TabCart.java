/*
 * Maps one cart line to the TabCart table: order and product ids, price, units, quantity, discount
 * and the tax columns. Every value, quantities and amounts included, is a String, so any
 * arithmetic on them needs parsing by the caller. One constructor fills only the pricing fields, a
 * second also fills the tax columns, and getters and setters give access to each column except the
 * key.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * Local cart line in WelralorDb. Column names come from the annotations, so renaming a Java field
 * leaves the schema alone, but changing a name string changes the column.
 */
@Table(database = WelralorDb.class, name = "TabCart")
public class TabCart extends Model
{
    /**
     * There is no getter or setter for the key here, so nothing in this class sets or reads it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "order_id")
    String order_id;

    @Column(name = "product_id")
    String product_id;

    @Column(name = "product_price")
    String product_price;

    @Column(name = "units")
    String units;

    @Column(name = "units_price")
    String units_price;

    @Column(name = "qty")
    String qty;

    @Column(name = "disc_in_per")
    String disc_in_per;

    @Column(name = "disc_in_amt")
    String disc_in_amt;

    @Column(name = "sgst")
    String sgst;

    @Column(name = "sgst_amt")
    String sgst_amt;

    @Column(name = "cgst")
    String cgst;

    @Column(name = "cgst_amt")
    String cgst_amt;

    @Column(name = "igst")
    String igst;

    @Column(name = "igst_amt")
    String igst_amt;

    @Column(name = "taxable_amt")
    String taxable_amt;

    @Column(name = "total_amt_with_tax")
    String total_amt_with_tax;

    /**
     * Fills only the eight non-tax columns and leaves sgst through total_amt_with_tax null; for
     * example new TabCart("5", "12", "100", "kg", "100", "2", "0", "0") leaves taxable_amt and
     * total_amt_with_tax as null, not "0".
     */
    public TabCart(String order_id, String product_id, String product_price, String units, String units_price, String qty, String disc_in_per, String disc_in_amt)
    {
        this.order_id = order_id;
        this.product_id = product_id;
        this.product_price = product_price;
        this.units = units;
        this.units_price = units_price;
        this.qty = qty;
        this.disc_in_per = disc_in_per;
        this.disc_in_amt = disc_in_amt;
    }

    /**
     * Same as the eight-argument form plus the eight tax columns, taken as rate then amount for
     * SGST, CGST and IGST, then taxable amount and total with tax; sixteen adjacent Strings mean a
     * misplaced argument compiles silently.
     */
    public TabCart(String order_id, String product_id, String product_price, String units, String units_price, String qty, String disc_in_per, String disc_in_amt, String sgst, String sgst_amt, String cgst, String cgst_amt, String igst, String igst_amt, String taxable_amt, String total_amt_with_tax)
    {
        this.order_id = order_id;
        this.product_id = product_id;
        this.product_price = product_price;
        this.units = units;
        this.units_price = units_price;
        this.qty = qty;
        this.disc_in_per = disc_in_per;
        this.disc_in_amt = disc_in_amt;
        this.sgst = sgst;
        this.sgst_amt = sgst_amt;
        this.cgst = cgst;
        this.cgst_amt = cgst_amt;
        this.igst = igst;
        this.igst_amt = igst_amt;
        this.taxable_amt = taxable_amt;
        this.total_amt_with_tax = total_amt_with_tax;
    }

    /**
     * Leaves every column null, so values must come from the setters.
     */
    public TabCart() {

    }


    public String getUnits_price() {
        return units_price;
    }

    public void setUnits_price(String units_price) {
        this.units_price = units_price;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Stores the text as given; no amount column is recalculated when the quantity changes, so
     * keeping the totals consistent is left to the caller.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getDisc_in_per() {
        return disc_in_per;
    }

    /**
     * Changing the percentage does not touch disc_in_amt; the two stay in step only if the caller
     * updates both.
     */
    public void setDisc_in_per(String disc_in_per) {
        this.disc_in_per = disc_in_per;
    }

    public String getDisc_in_amt() {
        return disc_in_amt;
    }

    public void setDisc_in_amt(String disc_in_amt) {
        this.disc_in_amt = disc_in_amt;
    }

    public String getSgst() {
        return sgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public String getSgst_amt() {
        return sgst_amt;
    }

    public void setSgst_amt(String sgst_amt) {
        this.sgst_amt = sgst_amt;
    }

    public String getCgst() {
        return cgst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public String getCgst_amt() {
        return cgst_amt;
    }

    public void setCgst_amt(String cgst_amt) {
        this.cgst_amt = cgst_amt;
    }

    public String getIgst() {
        return igst;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

    public String getIgst_amt() {
        return igst_amt;
    }

    public void setIgst_amt(String igst_amt) {
        this.igst_amt = igst_amt;
    }

    public String getTaxable_amt() {
        return taxable_amt;
    }

    public void setTaxable_amt(String taxable_amt) {
        this.taxable_amt = taxable_amt;
    }

    public String getTotal_amt_with_tax() {
        return total_amt_with_tax;
    }

    public void setTotal_amt_with_tax(String total_amt_with_tax) {
        this.total_amt_with_tax = total_amt_with_tax;
    }
}
