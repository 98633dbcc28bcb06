/*
 * Maps one unit-of-measure row onto the WelralorDb table, linking a unit ID and name to a piece
 * count and, optionally, a product ID; the fields are public and also reachable through plain
 * getters and setters.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabUnitofMeasure")
public class TabUnitofMeasure extends Model {


    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "unitid")
    public String unitId;

    @Column(name = "unitname")
    public String unitName;

    /**
     * The piece count is stored as a String, so any arithmetic on it needs parsing by the caller.
     */
    @Column(name = "noofpieces")
    public String nooFPieces;

    @Column(name = "productid")
    public String productid;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getNooFPieces() {
        return nooFPieces;
    }

    public void setNooFPieces(String nooFPieces) {
        this.nooFPieces = nooFPieces;
    }


    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Product ID comes first here, ahead of the unit fields.
     */
    public TabUnitofMeasure(String productid, String unitId, String unitName, String nooFPieces) {
        this.productid = productid;
        this.unitId = unitId;
        this.unitName = unitName;
        this.nooFPieces = nooFPieces;
    }

    /**
     * Leaves productid null; the first argument here is unitId, not productid as in the
     * four-argument form.
     */
    public TabUnitofMeasure(String unitId, String unitName, String nooFPieces) {
        this.unitId = unitId;
        this.unitName = unitName;
        this.nooFPieces = nooFPieces;
    }

    public TabUnitofMeasure() {
    }


}
