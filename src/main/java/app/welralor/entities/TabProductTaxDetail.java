/*
 * Stores one tax entry for a product: a product key, a tax id and name, a numeric tax value and a
 * hassamestate flag. Rows are built with the full constructor or filled through setters. Because
 * the key is Id and not productid, several rows can share one productid.
 */
package app.welralor.entities;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * MelteTec table "TabProductTaxDetail" in WelralorDb. Each row names its product through
 * productid.
 */
@Table(database = WelralorDb.class, name = "TabProductTaxDetail")
public class TabProductTaxDetail extends Model {

    /**
     * A boxed Long, so it stays null until setId gives it a value. getId and setId are the only
     * outside access to it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * Public, unlike the other columns, so it can be set directly as well as through setProductid.
     */
    @Column(name = "productid")
    public String productid;

    @Column(name = "taxid")
    private int taxid;

    @Column(name = "taxname")
    private String taxname;

    /**
     * A double, so a value such as 18.5 is held exactly, while 0.1 is held as the nearest binary
     * fraction. Sums of such values can drift slightly.
     */
    @Column(name = "taxvalue")
    private double taxvalue;


    /**
     * A primitive boolean, so a row built with the no-argument constructor starts with it false.
     */
    @Column(name = "hassamestate")
    private boolean hassamestate;


    public TabProductTaxDetail() {
    }

    /**
     * Sets every column except Id, which stays null after this call.
     */
    public TabProductTaxDetail(String productid, int taxid, String taxname, double taxvalue, boolean hassamestate) {
        this.productid = productid;
        this.taxid = taxid;
        this.taxname = taxname;
        this.taxvalue = taxvalue;
        this.hassamestate = hassamestate;
    }

    public double getTaxvalue() {
        return taxvalue;
    }

    public void setTaxvalue(double taxvalue) {
        this.taxvalue = taxvalue;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getTaxid() {
        return taxid;
    }

    public void setTaxid(int taxid) {
        this.taxid = taxid;
    }

    public String getTaxname() {
        return taxname;
    }

    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    public boolean isHassamestate() {
        return hassamestate;
    }

    public void setHassamestate(boolean hassamestate) {
        this.hassamestate = hassamestate;
    }


}
