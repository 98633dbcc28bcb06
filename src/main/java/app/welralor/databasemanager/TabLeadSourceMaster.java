/*
 * Wraps a list of lead source rows with the status, message and error fields of BaseEntity, and
 * Gson binds the list to the JSON key data. Only the nested LeadSourceData class carries a table
 * annotation, mapping each source id, name and reference marker to a row of LeadSourceData.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;
import app.welralor.entities.BaseEntity;

import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

public class TabLeadSourceMaster extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<LeadSourceData> data;

    public ArrayList<LeadSourceData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadSourceData> data) {
        this.data = data;
    }

    public TabLeadSourceMaster() {

    }

    public TabLeadSourceMaster(ArrayList<LeadSourceData> data) {
        this.data = data;
    }

    /**
     * Hands the status strings to BaseEntity first, then keeps the list reference as passed, so
     * later changes to that list show through getData.
     */
    public TabLeadSourceMaster(String Status, String Message, String Error, ArrayList<LeadSourceData> data) {
        super(Status, Message, Error);
        this.data = data;
    }

    @Table(database = WelralorDb.class, name = "LeadSourceData")
    public static class LeadSourceData extends Model {

        @SuppressWarnings("unused")
        @PrimaryKey(name = "Id")
        private Long Id;
        @Column(name = "sourceid")
        public String sourceid;
        @Column(name = "sourcename")
        public String sourcename;
        /**
         * A String rather than a boolean, so the reference marker is whatever text the source
         * supplies.
         */
        @Column(name = "isreference")
        public String isreference;

        public LeadSourceData() {

        }

        public LeadSourceData(String sourceid, String sourcename, String isreference) {
            this.sourceid = sourceid;
            this.sourcename = sourcename;
            this.isreference = isreference;
        }
    }
}
