/*
 * Maps a remark master response: the JSON "data" array becomes arr, a list of Data items that each
 * hold a remark's id, name and type as strings, while status and errors go to the entitiesCRM
 * BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RemarkMasterListEntity extends BaseEntity {
    @SerializedName("data")
    public ArrayList<Data> arr;

    public RemarkMasterListEntity() {
    }

    public RemarkMasterListEntity(boolean status, errordata errorObject, ArrayList<Data> arr) {
        super(status, errorObject);
        this.arr = arr;
    }


    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }

    /**
     * Unlike the other Data classes in this package, this one is an inner class, not a static one.
     * Each instance keeps a reference to an enclosing RemarkMasterListEntity, so code outside must
     * create it as outer.new Data(...), and Java serialization of a Data also tries to serialize
     * that enclosing object.
     */
    public class Data implements Serializable {
        @SerializedName("remarkmasterid")
        private String remarkmasterid;
        @SerializedName("remarkmastername")
        private String remarkmastername;
        @SerializedName("remarktype")
        private String remarktype;

        public Data(String remarkmasterid, String remarkmastername, String remarktype) {
            this.remarkmasterid = remarkmasterid;
            this.remarkmastername = remarkmastername;
            this.remarktype = remarktype;
        }

        public String getRemarkmasterid() {
            return remarkmasterid;
        }

        public void setRemarkmasterid(String remarkmasterid) {
            this.remarkmasterid = remarkmasterid;
        }

        public String getRemarkmastername() {
            return remarkmastername;
        }

        public void setRemarkmastername(String remarkmastername) {
            this.remarkmastername = remarkmastername;
        }

        public String getRemarktype() {
            return remarktype;
        }

        public void setRemarktype(String remarktype) {
            this.remarktype = remarktype;
        }
    }
}
