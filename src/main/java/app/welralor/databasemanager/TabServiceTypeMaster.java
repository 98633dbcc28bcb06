/*
 * Holds one service-type row of TabServiceTypeMaster in WelralorDb as an id string and a type
 * string, plus a private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabServiceTypeMaster")


public class TabServiceTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ServiceId")
    public String ServiceId;

    @Column(name = "ServiceType")
    public String ServiceType;

    public TabServiceTypeMaster() {
    }

    /**
     * The id comes first and the type second; neither is checked.
     */
    public TabServiceTypeMaster(String serviceId, String serviceType) {
        ServiceId = serviceId;
        ServiceType = serviceType;
    }
}
