/*
 * Maps one row of the TabDistributorProductMargin table to a rate keyed by a distributor id and a
 * product id, with each field bound to its column by the annotation above it.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabDistributorProductMargin")
public class TabDistributorProductMargin extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "distributorid")
    public int distributorid;
    @Column(name = "productid")
    public int productid;
    /**
     * Boxed, so a row may hold null here, where the two int ids cannot.
     */
    @Column(name = "rate")
    public Double rate;

    public TabDistributorProductMargin() {

    }

    public TabDistributorProductMargin(int distributorid, int productid, Double rate) {

        this.distributorid = distributorid;
        this.productid = productid;
        this.rate = rate;
    }
}
