/*
 * Maps a communication type id and name onto the TabCommunicationMaster table in WelralorDb, with
 * every field also marked with Gson's Expose.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.google.gson.annotations.Expose;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCommunicationMaster")
public class TabCommunicationMaster extends Model {

    /**
     * The Expose mark only matters under a Gson built to honour it; in that case the key is
     * serialized alongside the two columns.
     */
    @Expose
    @PrimaryKey(name = "Id")
    private Long Id;

    @Expose
    @Column(name = "CommunicationTypeID")
    public String CommunicationTypeID;
    @Expose
    @Column(name = "CommunicationType")
    public String CommunicationType;

    public TabCommunicationMaster() {

    }

    public TabCommunicationMaster(String communicationTypeID, String communicationType) {
        this.CommunicationTypeID = communicationTypeID;
        this.CommunicationType = communicationType;
    }
}
