/*
 * Gson-mapped tax line for an order: a tax id, a tax value and a tax value in amount, both
 * doubles. It is Serializable, and nothing here derives one value from another.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ordertaxdetails implements Serializable {
    @SerializedName("taxid")
    private int taxid;
    @SerializedName("taxvalue")
    private double taxvalue;
    /**
     * Set independently of taxvalue; no code here keeps the two consistent.
     */
    @SerializedName("taxvalueinamt")
    private double taxvalueinamt;

    public ordertaxdetails() {
    }

    public ordertaxdetails(int taxid, double taxvalue, double taxvalueinamt) {
        this.taxid = taxid;
        this.taxvalue = taxvalue;
        this.taxvalueinamt = taxvalueinamt;
    }

    public int getTaxid() {
        return taxid;
    }

    public void setTaxid(int taxid) {
        this.taxid = taxid;
    }

    public double getTaxvalue() {
        return taxvalue;
    }

    public void setTaxvalue(double taxvalue) {
        this.taxvalue = taxvalue;
    }

    public double getTaxvalueinamt() {
        return taxvalueinamt;
    }

    public void setTaxvalueinamt(double taxvalueinamt) {
        this.taxvalueinamt = taxvalueinamt;
    }
}
