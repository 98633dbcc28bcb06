/*
 * Wraps a list of lead category rows together with the status, message and error fields of
 * BaseEntity, and Gson binds the list to the JSON key data. The wrapper has no table annotation of
 * its own. Only the nested LeadCategoryData class maps to a table, named LeadCategoryData, so each
 * element of the list can be stored as its own row.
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

public class TabLeadCategoryMaster extends BaseEntity implements Serializable {

    /**
     * May be null when the object is built with the empty constructor or when the JSON has no data
     * key.
     */
    @SerializedName("data")
    private ArrayList<LeadCategoryData> data;

    public ArrayList<LeadCategoryData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadCategoryData> data) {
        this.data = data;
    }

    public TabLeadCategoryMaster() {

    }

    public TabLeadCategoryMaster(ArrayList<LeadCategoryData> data) {
        this.data = data;
    }

    /**
     * Passes the three status strings up to BaseEntity before storing the list.
     */
    public TabLeadCategoryMaster(String Status, String Message, String Error, ArrayList<LeadCategoryData> data) {
        super(Status, Message, Error);
        this.data = data;
    }

    @Table(database = WelralorDb.class, name = "LeadCategoryData")
    public static class LeadCategoryData extends Model {

        @SuppressWarnings("unused")
        @PrimaryKey(name = "Id")
        private Long Id;
        @Column(name = "categoryid")
        public String categoryid;

        public Long getId() {
            return Id;
        }

        public void setId(Long id) {
            Id = id;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        /**
         * Declared after the accessors, but still bound to the categoryname column like the fields
         * above it.
         */
        @Column(name = "categoryname")
        public String categoryname;

        public LeadCategoryData() {

        }

        public LeadCategoryData(String categoryid, String categoryname) {
            this.categoryid = categoryid;
            this.categoryname = categoryname;
        }
    }
}
