/*
 * Maps one row of the TabEventStatusMaster table as a pair of strings: a status id and its status
 * text.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabEventStatusMaster")
public class TabEventStatusMaster extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "StatusId")
    public String StatusId;
    @Column(name = "Status")
    public String Status;

    public TabEventStatusMaster() {

    }

    public TabEventStatusMaster(String statusId, String status) {

        // No this prefix is needed because the parameter names differ from the fields in case.
        StatusId = statusId;
        Status = status;
    }
}
