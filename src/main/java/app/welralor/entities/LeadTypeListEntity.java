/*
 * Holds a reply built on the BaseEntity from the entitiesCRM package, whose constructor takes a
 * boolean status and an errordata value. Its "data" array is read into a list of lead type id and
 * name pairs.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadTypeListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable
{

    /**
     * Data is an inner class, not a static one, so each instance keeps a reference to an enclosing
     * LeadTypeListEntity. Code outside this class must create it as outer.new Data(...). Its
     * leadtypeid is an int, unlike the String one in LeadRecordEntity.LeadData.
     */
    public class Data implements Serializable
    {
        @SerializedName("leadtypeid")
        private int leadtypeid;
        @SerializedName("leadtypename")
        private String leadtypename;

        public int getLeadtypeid() {
            return leadtypeid;
        }

        public void setLeadtypeid(int leadtypeid) {
            this.leadtypeid = leadtypeid;
        }

        public String getLeadtypename() {
            return leadtypename;
        }

        public void setLeadtypename(String leadtypename) {
            this.leadtypename = leadtypename;
        }

        public Data () {
        }

        public Data(int leadtypeid, String leadtypename) {
            this.leadtypeid = leadtypeid;
            this.leadtypename = leadtypename;
        }
    }

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public LeadTypeListEntity() {
    }

    public LeadTypeListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Passes status and errordata up to the entitiesCRM BaseEntity and keeps the given list
     * reference without copying it.
     */
    public LeadTypeListEntity(boolean status, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(status, errordata);
        this.arr_data = arr_data;
    }
}
