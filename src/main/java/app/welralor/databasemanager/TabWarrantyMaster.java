/*
 * Holds a warranty lookup row mapped by the meltetec annotations. It has a private key and two
 * public text columns, which are set directly or through the two-argument constructor.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * Warranty lookup rows in WelralorDb. WarrantyId is held as text, not as a number.
 */
@Table(database = WelralorDb.class, name = "TabWarrantyMaster")
public class TabWarrantyMaster extends Model {

    /**
     * Id has no getter or setter in this class.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * These columns are public fields, so callers read and write them directly.
     */
    @Column(name = "WarrantyName")
    public String WarrantyName;

    @Column(name = "WarrantyId")
    public String WarrantyId;

    public TabWarrantyMaster() {
    }

    public TabWarrantyMaster(String warrantyName, String warrantyId) {
        WarrantyName = warrantyName;
        WarrantyId = warrantyId;
    }
}
