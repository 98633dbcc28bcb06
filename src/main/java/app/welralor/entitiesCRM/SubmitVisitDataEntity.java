/*
 * Models the reply to a visit submission: BaseEntity's error fields plus a data array in which
 * each element holds a tempid and a visitid as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitVisitDataEntity extends BaseEntity implements Serializable {

    /**
     * For {"data":[{"tempid":"t1","visitid":"v9"}]}, arr holds one Data whose tempid is t1 and
     * whose visitid is v9.
     */
    @SerializedName("data")
    public ArrayList<Data> arr;

    public SubmitVisitDataEntity() {
    }

    public SubmitVisitDataEntity(boolean error, errordata errordata, ArrayList<Data> arr) {
        super(error, errordata);
        this.arr = arr;
    }

    public ArrayList<SubmitVisitDataEntity.Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<SubmitVisitDataEntity.Data> arr) {
        this.arr = arr;
    }

    /**
     * Data is an inner class, not a static one, so code outside the entity creates it as
     * entity.new Data(tempid, visitid). Each instance also keeps a reference to its enclosing
     * entity.
     */
    public class Data implements Serializable {
        @SerializedName("tempid")
        public String tempid;
        @SerializedName("visitid")
        public String visitid;

        public String getTempid() {
            return tempid;
        }

        public void setTempid(String tempid) {
            this.tempid = tempid;
        }

        public String getVisitid() {
            return visitid;
        }

        public void setVisitid(String visitid) {
            this.visitid = visitid;
        }

        public Data() {
        }

        public Data(String tempid, String visitid) {
            this.tempid = tempid;
            this.visitid = visitid;
        }
    }
}
