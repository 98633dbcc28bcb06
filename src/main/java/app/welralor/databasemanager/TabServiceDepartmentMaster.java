/*
 * Holds one service-department row of TabServiceDepartmentMaster in WelralorDb: a name, an int id
 * and a default flag, plus a private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabServiceDepartmentMaster")
public class TabServiceDepartmentMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ServiceDepartment")
    public String ServiceDepartment;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    @Column(name = "ServiceDepartmentId")
    public int ServiceDepartmentId;


    @Column(name = "Isdefault")
    public Boolean Isdefault;

    public TabServiceDepartmentMaster() {
    }

    /**
     * The name comes before the id here; the third argument fills Isdefault and may be null.
     */
    public TabServiceDepartmentMaster(String serviceDepartment, int serviceDepartmentId, Boolean defaultdepartment) {
        ServiceDepartment = serviceDepartment;
        ServiceDepartmentId = serviceDepartmentId;
        Isdefault = defaultdepartment;
    }
}
