/*
 * Holds a reply whose status, status code and message are handled by BaseEntity. Its "data" array
 * is read into a list of stage id and stage name pairs, both kept as Strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadStageEntity extends BaseEntity implements Serializable
{

    public static class LeadStageData implements Serializable{
        public LeadStageData() {
        }

        public LeadStageData(String stageid, String stagename) {
            this.stageid = stageid;
            this.stagename = stagename;
        }

        @SerializedName("stageid")
        public String stageid;
        @SerializedName("stagename")
        public String stagename;

    }
    @SerializedName("data")
    private ArrayList<LeadStageEntity.LeadStageData> data;



    /**
     * Implicitly calls BaseEntity's no-arg constructor, so the inherited status values are
     * whatever that constructor sets; only the list is assigned here.
     */
    public LeadStageEntity(ArrayList<LeadStageEntity.LeadStageData> data) {
        this.data = data;
    }

    public LeadStageEntity(String status, String statuscode, String message, ArrayList<LeadStageEntity.LeadStageData> data) {
        super(status, statuscode, message);
        this.data = data;
    }

    public ArrayList<LeadStageEntity.LeadStageData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadStageEntity.LeadStageData> data) {
        this.data = data;
    }
}
