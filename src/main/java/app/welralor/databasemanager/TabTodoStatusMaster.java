/*
 * Holds one status row of TabTodoStatusMaster in WelralorDb as an id string and a status string.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabTodoStatusMaster")


public class TabTodoStatusMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * The field is named StatusID but its column is StatusId; the two differ only in the case of
     * the last letter.
     */
    @Column(name = "StatusId")
    public String StatusID;

    @Column(name = "Status")
    public String Status;

    public TabTodoStatusMaster() {
    }

    public TabTodoStatusMaster(String statusID, String status) {
        StatusID = statusID;
        Status = status;
    }
}
