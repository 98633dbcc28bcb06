/*
 * Holds one row of TabProductUnits in WelralorDb that ties a product id to a specification id, a
 * specification value id and the value text. All four are strings, and there is a private Long key
 * under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabProductUnits")
public class TabProductUnits extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "productid")
    public String productid;

    @Column(name = "specificationvalueid")
    public String specificationvalueid;

    @Column(name = "specificationid")
    public String specificationid;

    @Column(name = "value")
    public String value;

    public TabProductUnits() {
    }

    /**
     * The value id comes before the specification id in this signature; since all four arguments
     * are strings, swapping any of them still compiles.
     */
    public TabProductUnits(String productid, String specificationvalueid, String specificationid, String value) {
        this.productid = productid;
        this.specificationvalueid = specificationvalueid;
        this.specificationid = specificationid;
        this.value = value;
    }
}
