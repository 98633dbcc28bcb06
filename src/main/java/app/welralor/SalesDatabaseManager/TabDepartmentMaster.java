package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;
import app.welralor.entities.BaseEntity;

import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper of the department list: BaseEntity fields plus a "data" list. Only the nested
 * DepartmentData is a table; the wrapper itself is not stored.
 */
public class TabDepartmentMaster extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<DepartmentData> data;

    public ArrayList<DepartmentData> getData() {
        return data;
    }

    public TabDepartmentMaster() {
    }

    /**
     * Stored in the DepartmentData table. isforlist ("1" or not) tells whether the department is
     * offered in the department filters.
     */
    @Table(database = WelralorDb.class, name = "DepartmentData")
    public static class DepartmentData extends Model implements Serializable {

        @PrimaryKey(name = "Id")
        private Long Id;
        @Column(name = "departmentid")
        public String departmentid;
        @Column(name = "departmentname")
        public String departmentname;
        @Column(name = "isforlist")
        public String isforlist;

        public DepartmentData() {
        }

        public DepartmentData(String departmentid, String departmentname) {
            this.departmentid = departmentid;
            this.departmentname = departmentname;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public String getIsforlist() {
            return isforlist;
        }
    }
}
