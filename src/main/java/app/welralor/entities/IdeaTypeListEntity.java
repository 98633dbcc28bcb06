/*
 * Models a list of idea types received as JSON. The data key fills a list of id and name pairs,
 * both kept as strings, while the result flag and error data go to the base entity through the
 * full constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdeaTypeListEntity extends BaseEntity {
    /**
     * An absent data key leaves this null, so a reply with no list gives null here and an empty
     * list gives an empty ArrayList.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;

    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public IdeaTypeListEntity() {

    }

    public IdeaTypeListEntity(boolean result, errordata errorData, ArrayList<Data> arr_data) {
        super(result, errorData);
        this.arr_data = arr_data;
    }

    /**
     * Has only the two-argument constructor. Both values are stored unchecked, so null ids pass
     * through.
     */
    public static class Data implements Serializable{
        @SerializedName("ideatypeid")
        private String ideatypeid;
        @SerializedName("ideatypename")
        private String ideatypename;

        public Data(String ideatypeid, String ideatypename) {
            this.ideatypeid = ideatypeid;
            this.ideatypename = ideatypename;
        }

        public String getIdeatypeid() {
            return ideatypeid;
        }

        public void setIdeatypeid(String ideatypeid) {
            this.ideatypeid = ideatypeid;
        }

        public String getIdeatypename() {
            return ideatypename;
        }

        public void setIdeatypename(String ideatypename) {
            this.ideatypename = ideatypename;
        }
    }
}
