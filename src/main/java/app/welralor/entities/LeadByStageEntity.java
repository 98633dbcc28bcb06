/*
 * Wraps a list of per-stage lead totals read from the JSON key "data", each entry pairing an
 * integer total with a stage name string. The success flag and error data reach BaseEntity only
 * through the three-argument constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class LeadByStageEntity extends BaseEntity implements Serializable
{
    public @SerializedName("data")
    ArrayList<Data> arr_data;

    public LeadByStageEntity() {
    }

    public LeadByStageEntity(boolean issuccess, errordata errordata, ArrayList<Data> arr_data) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * An inner class, not static, so each Data holds a reference to an enclosing
     * LeadByStageEntity. Code outside must create one as entity.new Data(total, name).
     */
    public class Data  implements Serializable{

        /**
         * A primitive int, so a missing key leaves 0, which cannot be told apart from a real zero
         * count.
         */
        @SerializedName("total")
        public int total;
        @SerializedName("leadstagename")
        public String leadstagename;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getLeadstagename() {
            return leadstagename;
        }

        public void setLeadstagename(String leadstagename) {
            this.leadstagename = leadstagename;
        }

        public Data() {
        }

        public Data(int total, String leadstagename) {
            this.total = total;
            this.leadstagename = leadstagename;
        }
    }
}
